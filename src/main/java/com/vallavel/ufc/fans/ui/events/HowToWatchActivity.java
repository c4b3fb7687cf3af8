/*
 * Shows the viewing-options page for one event in a single web-view pane. After creation it
 * queries the event row named by the intent's data URI with a support loader. The first row's
 * column 1 gives the region-specific /watch page, and column 21 gives the share URL, which is
 * stored on the intent before the menu is redrawn. Back moves through the web page history before
 * closing the activity, and the refresh menu item is hidden. The pane fragment is saved and
 * recovered under one instance-state key.
 */
package com.vallavel.ufc.fans.ui.events;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneWebViewActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.robotoworks.mechanoid.db.SQuery;

public class HowToWatchActivity extends SimpleSinglePaneWebViewActivity implements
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

		// Set before initLoader, since onCreateLoader builds its query from this URI.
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
		// An empty cursor leaves the pane unloaded. With column 1 "42", the page path ends in
		// /events/42/watch.
		if (cursor.moveToFirst()) {
			String currentRegion = _Application.getCurrentRegion();
			String webviewUrl = "http://ufc-data-api.ufc.com/api/v2/"
					+ currentRegion + "/events/" + cursor.getString(1)
					+ "/watch";

			// The menu redrawn below builds its share action from these extras.
			getIntent().putExtra("SHARE_URL",
					"http://www.ufc.com/events/" + cursor.getString(21)
							+ "/watch").putExtra("SHARE_TITLE",
					getResources().getString(R.string.title_how_to_watch));

			redrawOptionsMenu();
			webViewFragment.setAndLoadUrl(webviewUrl);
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
		if (webViewFragment == null) {
			webViewFragment = (WebViewFragment) getSupportFragmentManager().getFragment(savedInstanceState, "webview_fragment");
		}
	}

	@Override
	public void onBackPressed() {
		// Without a pane, or with no page history left, back closes the activity.
		if (webViewFragment != null && webViewFragment.canWebViewGoBack()) {
			webViewFragment.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
		// The item is hidden only when the inflated menu contains it, and returning true keeps the
		// menu shown.
		if (refreshItem != null) {
			refreshItem.setVisible(false);
		}

		return true;
	}
}
