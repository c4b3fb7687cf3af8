/*
 * Lists the highlight videos of one event from the provider and opens a tapped video in the video
 * screen. onCreate reads the event id and asks the sync for that event's highlights,
 * onActivityCreated sets the cursor adapter and starts the loader, and the loader's cursor goes to
 * the adapter until the loader resets. An id of 0, from an absent argument, skips both the sync
 * request and the loader, so the list stays empty.
 */
package com.vallavel.ufc.fans.ui.events;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.EventHighlightsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncHelper;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.ui.UfcListFragment;

/**
 * The highlight videos of the event in the "eventid" argument (the event's server id), synced on
 * opening and on refresh.
 */
public class EventHighlightsListingFragment extends UfcListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private long eventId = 0;
	private EventHighlightsCursorAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are read back through an intent so getLongExtra can be used; a missing
		// "eventid" gives 0.
		eventId = BaseActivity.fragmentArgumentsToIntent(getArguments()).getLongExtra("eventid", 0);
		if (eventId != 0) {
			triggerRefresh(SyncHelper.SYNC_EXTRAS_EVENT_HIGHLIGHTS, false, eventId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_with_empty_container, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new EventHighlightsCursorAdapter(getActivity());
		setListAdapter(mAdapter);
		if (eventId != 0) {
			getLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	protected void onRefresh() {
		// Unlike onCreate, this sends the request even when eventId is 0.
		triggerRefresh(SyncHelper.SYNC_EXTRAS_EVENT_HIGHLIGHTS, true, eventId);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Column indices refer to EventHighlightsRecord.PROJECTION
		final Cursor cursor = (Cursor) mAdapter.getItem(position);
		// Column 0 (the row _id) picks the video, column 10 is added to the media base address for
		// sharing, and column 2 gives the share title.
		Intent i = new Intent(Intent.ACTION_VIEW, UfcFansContract.Videos.buildUriWithId(cursor.getLong(0)));
		i.putExtra("SHARE_URL", "http://www.ufc.com/media/" + cursor.getString(10));
		i.putExtra("SHARE_TITLE", cursor.getString(2));
		i.putExtra("IS_ALERT", false);
		getActivity().startActivity(i);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(getActivity(),
				UfcFansContract.EventHighlights.buildEventHighlightsByEventIdUri(eventId),
				EventHighlightsRecord.PROJECTION, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// swapCursor, unlike changeCursor, leaves the old cursor open, because the loader closes
		// it.
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the loader's cursor before the loader closes it, so the list never reads a closed
		// cursor.
		mAdapter.swapCursor(null);
	}
}
