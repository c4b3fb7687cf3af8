/*
 * Adds a share button to the action bar of a single-pane screen and feeds it a plain-text send
 * intent built from the SHARE_URL and SHARE_TITLE extras of the launching intent. The menu must be
 * created first, because onCreateOptionsMenu is where mShareActionProvider is obtained. Every path
 * that builds an intent ends in setShareIntent(Intent), which does nothing while the provider is
 * null.
 */
package com.vallavel.ufc.fans.ui;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.util.DataUtils;
import com.vallavel.ufc.fans.util.LogUtils;

public abstract class SimpleSinglePaneWebViewActivity extends
		SimpleSinglePaneActivity implements
		ShareActionProvider.OnShareTargetSelectedListener {

	private static final String TAG = "ufcfans-singlepanew";

	/**
	 * Null until onCreateOptionsMenu runs. The share-intent setters and the menu-selection handler
	 * both read it.
	 */
	protected ShareActionProvider mShareActionProvider;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// add the share action menu
		getMenuInflater().inflate(R.menu.webview, menu);

		MenuItem shareItem = menu
				.findItem(R.id.menu_item_share_action_provider_action_bar);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(shareItem);

		// Builds the first share intent as soon as the provider exists, using the URL and title
		// extras of the launching intent.
		if (getIntent() != null) {
			setShareIntent(DataUtils.getString(getIntent().getExtras(),
					"SHARE_URL", ""), DataUtils.getString(getIntent()
					.getExtras(), "SHARE_TITLE", ""));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;

		LogUtils.LOGI(TAG, "onOptionsItemSelected() " + item.getTitleCondensed());
		switch (item.getItemId()) {
		case R.id.menu_item_share_action_provider_action_bar:
			
			// With a provider present, the click counts as handled and the superclass is not
			// called.
			if (mShareActionProvider != null) {
				LogUtils.LOGI(TAG, "onOptionsItemSelected() Sharing");
				retVal = true;
				break;
			}
			// without a share provider, fall through to the default handling
		default:

			retVal = super.onOptionsItemSelected(item);
			break;
		}
		return retVal;
	}

	protected void makeShareIntent() {
		// Unlike setShareIntent(String, String), this leaves the provider's current intent alone
		// when the URL extra is absent. The subject is added only if the title extra exists.
		if (getIntent().hasExtra("SHARE_URL")) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					getIntent().getStringExtra("SHARE_URL"));
			if (getIntent().hasExtra("SHARE_TITLE")) {
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						getIntent().getStringExtra("SHARE_TITLE"));
			}

			setShareIntent(shareIntent);
		}
	}

	public void setShareIntent(final String shareLink,
			final String shareSubject) {
		// A null link leaves the current share intent unchanged, while a null subject only omits
		// EXTRA_SUBJECT.
		if (shareLink != null) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
			if (shareSubject != null) {
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
			}
			setShareIntent(shareIntent);
		}
	}

	@Override
	public boolean onShareTargetSelected(ShareActionProvider source,
			Intent intent) {
		try {
			(source).setShareHistoryFileName(null);
		} catch (Exception ex) {
		}

		redrawOptionsMenu();
		// The provider starts the chosen target itself.
		return true;
	}

	protected void setShareIntent(Intent shareIntent) {
		if (mShareActionProvider != null) {
			LogUtils.LOGI(TAG, "setShareIntent(i,a) - SAP not null");
			mShareActionProvider.setShareIntent(shareIntent);
		}
	}

}
