/*
 * Shows the ticket page for one event in a single web-view pane. After creation it loads the event
 * row named by the intent's data URI through a support loader. When the first row arrives, it
 * builds the region-specific ticket URL from column 1, stores share extras on the intent built
 * from column 21, loads the page in the pane fragment, redraws the menu and sends a tracking view.
 * The pane fragment is saved into the instance state and recovered from it under one key.
 */
package com.vallavel.ufc.fans.ui.events;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneWebViewActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.robotoworks.mechanoid.db.SQuery;

public class BuyTicketsActivity extends SimpleSinglePaneWebViewActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private Uri mEventsUri;

	private WebViewFragment webViewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The URI must be read before initLoader is called, because onCreateLoader builds its
		// query from it.
		mEventsUri = getIntent().getData();
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	protected Fragment onCreatePane() {
		webViewFragment = new WebViewFragment();
		return webViewFragment;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return SQuery.newQuery().createSupportLoader(mEventsUri,
				EventsRecord.PROJECTION);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// An empty result leaves the pane unloaded and sends no tracking view. With region "xx"
		// and column 1 "42", the page path ends in /api/v2/xx/events/42/tickets.
		if (cursor.moveToFirst()) {
			String currentRegion = _Application.getCurrentRegion();
			String webviewUrl = "http://ufc-data-api.ufc.com/api/v2/"
					+ currentRegion + "/events/" + cursor.getString(1)
					+ "/tickets";

			// The menu redrawn below builds its share action from these extras.
			getIntent().putExtra("SHARE_URL",
					"http://www.ufc.com/events/" + cursor.getString(21)
							+ "/tickets").putExtra("SHARE_TITLE",
					getResources().getString(R.string.title_how_to_watch));

			webViewFragment.setAndLoadUrl(webviewUrl);
			redrawOptionsMenu();

			EasyTracker
					.getTracker()
					.sendView(
							getString(R.string.tracking_events) + "/"
									+ cursor.getString(21) + "/buy_tickets");

		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (webViewFragment != null) {
			getSupportFragmentManager().putFragment(outState, "webview_fragment", webViewFragment);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A pane reference that is already set is kept; otherwise the fragment saved under the
		// same key in onSaveInstanceState is taken.
		if (webViewFragment == null) {
			webViewFragment = (WebViewFragment) getSupportFragmentManager().getFragment(savedInstanceState, "webview_fragment");
		}
	}
}
