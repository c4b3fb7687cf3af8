package com.vallavel.ufc.fans.ui.events;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.ui.UfcListFragment;

/**
 * Lists the events of the URI in the "_uri" argument (upcoming or past events). A tap opens the
 * event detail.
 */
public class EventsListingFragment extends UfcListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private Uri mEventsUri;
	private EventsCursorAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEventsUri = BaseActivity.fragmentArgumentsToIntent(getArguments()).getData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_with_empty_container, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new EventsCursorAdapter(getActivity());
		setListAdapter(mAdapter);
		if (mEventsUri != null) {
			getLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	protected void onRefresh() {
		triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_events", true);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Cursor cursor = (Cursor) mAdapter.getItem(position);
		// Column 0 is the row _id, column 1 the event id the event screens and the server use.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				UfcFansContract.Events.buildUriWithId(cursor.getLong(0)));
		intent.putExtra("eventid", cursor.getLong(1));
		intent.putExtra("com.vallavel.ufc.fans.ui.events.EVENT_PAST",
				UfcFansContract.PastEvents.CONTENT_URI.equals(mEventsUri));
		startActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The upcoming and past views hold every column of EventsRecord.PROJECTION, in their own
		// order; the adapter reads the positions of this projection. The views sort the rows.
		return new CursorLoader(getActivity(), mEventsUri, EventsRecord.PROJECTION, null, null,
				null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}
}
