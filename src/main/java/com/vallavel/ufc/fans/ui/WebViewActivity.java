/*
 * Hosts a single WebViewFragment as its pane and keeps a reference to it across state saving.
 * onSaveInstanceState stores the fragment through the fragment manager under the key
 * webview_fragment. onRestoreInstanceState reads it back only if onCreatePane has not already set
 * the field.
 */
package com.vallavel.ufc.fans.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class WebViewActivity extends SimpleSinglePaneWebViewActivity {

	private WebViewFragment webViewFragment;
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected Fragment onCreatePane() {
		webViewFragment = new WebViewFragment();
		return webViewFragment;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webViewFragment != null) {
			getSupportFragmentManager().putFragment(outState, "webview_fragment", webViewFragment);
		}
	}
	 
	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (webViewFragment == null) {
			webViewFragment = (WebViewFragment)getSupportFragmentManager().getFragment(savedInstanceState, "webview_fragment");
		}
	}
	
}
