/*
 * Web-view fragment that shows the fight card page for one event. onCreate reads the "eventid"
 * extra and the data URI from the fragment arguments. When a URI is present, it enables the
 * options menu and retains the instance. onViewCreated then loads the region-specific page for
 * that id, and the refresh menu item reloads the web view.
 */
package com.vallavel.ufc.fans.ui.events;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.vallavel.ufc.fans.util.LogUtils;

public class FightCardFragment extends WebViewFragment {
	private static final String TAG = LogUtils.makeLogTag(FightCardFragment.class);

	private Uri mEventsUri;
	private TextView eventTitleTextView;
	private TextView eventDateTime;
	private TextView eventArenaTextView;

	private long eventId = 0;

	private String trackingPrefix = "/events";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = BaseActivity
				.fragmentArgumentsToIntent(getArguments());

		mEventsUri = intent.getData();

		// A missing extra yields 0, which onViewCreated treats as no event, so it loads no page.
		eventId = intent.getLongExtra("eventid", 0);

		if (mEventsUri != null) {
			setHasOptionsMenu(true);
			setRetainInstance(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// With region "xx" and id 42, the page path ends in /api/v2/xx/events/42.html.
		if (eventId != 0) {
			String currentRegion = _Application.getCurrentRegion();
			String webviewUrl = "http://ufc-data-api.ufc.com/api/v2/"
					+ currentRegion + "/events/" + eventId + ".html";

			setAndLoadUrl(webviewUrl);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		LogUtils.LOGI(TAG, "onActivityCreated");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.menu_refresh) {
			// Returns true so that the item is not passed on to other handlers.
			getWebView().reload();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
