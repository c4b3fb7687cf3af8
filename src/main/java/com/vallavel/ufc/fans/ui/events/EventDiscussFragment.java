/*
 * Web-view fragment that shows the discussion page for one event, whose id comes from the
 * "eventid" extra in the fragment arguments. onCreate reads the arguments, and onViewCreated then
 * builds the region-specific discuss.html URL and loads it. The refresh menu item reloads whatever
 * page is currently shown.
 */
package com.vallavel.ufc.fans.ui.events;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.vallavel.ufc.fans.util.LogUtils;

public class EventDiscussFragment extends WebViewFragment {
	private static final String TAG = LogUtils.makeLogTag(EventDiscussFragment.class);

	private Uri mEventsUri;

	private long eventId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.LOGI(TAG, "onCreate");

		final Intent intent = BaseActivity.fragmentArgumentsToIntent(getArguments());

		mEventsUri = intent.getData();

		// Zero is both the default and the marker for a missing id, and with it onViewCreated
		// loads nothing.
		eventId = intent.getLongExtra("eventid", 0);

		// Retaining keeps this instance, and with it the id, across configuration changes while an
		// event URI is present.
		if (mEventsUri != null) {
			setRetainInstance(true);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.menu_refresh) {
			getWebView().reload();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (eventId != 0) {
			String currentRegion = _Application.getCurrentRegion();
			String webviewUrl = "http://ufc-data-api.ufc.com/api/v2/"
					+ currentRegion + "/events/" + eventId
					+ "/discuss.html";
			setAndLoadUrl(webviewUrl);
		}
	}
}
