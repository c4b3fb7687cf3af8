/*
 * Shows a fantasy page in a single web-view pane, with the action bar's home/up button turned off
 * and a share action for a fixed link. onCreatePane creates the WebViewFragment and keeps it in a
 * field. onPostCreate then sets the share intent, loads the page into that fragment and redraws
 * the options menu. The fragment reference is saved with the instance state and taken back on
 * restore if the field is still null. Back presses go to the fragment first.
 */
package com.vallavel.ufc.fans.ui.fantasy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneWebViewActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.google.analytics.tracking.android.EasyTracker;

public class FantasyActivity extends SimpleSinglePaneWebViewActivity {

    protected ShareActionProvider mShareActionProvider;
    private Menu mOptionsMenu;
    private WebViewFragment webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports a screen view each time the activity becomes visible, not only when it is first
        // created.
        EasyTracker.getTracker().sendView(getString(R.string.tracking_fantasy));
    }

    @Override
    protected Fragment onCreatePane() {
        webViewFragment = new WebViewFragment();
        return webViewFragment;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // This runs after onStart and onRestoreInstanceState, so by now webViewFragment has been
        // set either by onCreatePane or by the restore step before the URL is loaded into it.
        setShareIntent("http://www.promotion.example/fantasy", getString(R.string.fantasy_share_title));

        webViewFragment.setAndLoadUrl("http://pickem.stats.example/?mobile=1&ufcapp=1");

        redrawOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.fantasy, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
        mShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(shareItem);
        try {
            // A null history file name keeps the share provider from saving share history to a
            // file.
            mShareActionProvider.setShareHistoryFileName(null);
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        if (webViewFragment == null || !webViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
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
            webViewFragment = (WebViewFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "webview_fragment");
        }
    }
}
