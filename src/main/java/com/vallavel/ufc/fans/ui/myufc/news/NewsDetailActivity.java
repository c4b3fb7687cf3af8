package com.vallavel.ufc.fans.ui.myufc.news;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.NewsArticlesRecord;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneWebViewActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;

/**
 * Detail activity for a news article, shown in a {@link com.vallavel.ufc.fans.ui.WebViewFragment}.
 */
public class NewsDetailActivity extends SimpleSinglePaneWebViewActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private WebViewFragment webViewFragment;


    /**
     * The fragment is stored under this key so that onRestoreInstanceState can get the same
     * instance back. The two keys must match.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the fragment's instance
        if (webViewFragment != null)
            getSupportFragmentManager().putFragment(outState, "news_detail_webview_fragment", webViewFragment);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the fragment's instance

        if (webViewFragment == null)
            webViewFragment = (WebViewFragment) getSupportFragmentManager().getFragment(savedInstanceState, "news_detail_webview_fragment");

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Start listening for changes in the database.
        final Bundle loadDataArgs = new Bundle();
        // restartLoader rather than initLoader, so each onPostCreate builds a fresh query from the
        // current intent. The empty args bundle is not read by onCreateLoader.
        getSupportLoaderManager().restartLoader(0, loadDataArgs, this);

    }

    @Override
    protected Fragment onCreatePane() {

        webViewFragment = new WebViewFragment();
        return webViewFragment;

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The intent's data URI picks the article. No selection is given, and only the first row
        // is used.
        return new CursorLoader(
                this,
                getIntent().getData(),
                NewsArticlesRecord.PROJECTION,
                null, null, null);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // With an empty cursor the web view gets no URL. The loader owns the cursor and closes
        // it.
        if (!cursor.moveToFirst()) {
            // no data to display so just exit
            return;
        }
        // For example, region "en" and column 1 value "123" give
        // ".../api/v2/en/news/123.html".
        String newsUrl = "http://data-api.example/api/v2/" + _Application.getCurrentRegion()
                + "/news/" + cursor.getString(1) + ".html";

        // featured news category column
        String categoryText = cursor.getString(11);


        if (categoryText != null && categoryText.equalsIgnoreCase("LIVECHAT")) {
            // Live chat articles load the chat page instead of the article.
            newsUrl = "http://data-api.example/api/v2/" + _Application.getCurrentRegion() + "/chat";
        }

        webViewFragment.setAndLoadUrl(newsUrl);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // nothing to do here
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history. It leaves the activity only when there
        // is no history or no fragment.
        if (webViewFragment != null) {
            if (webViewFragment.canWebViewGoBack())
                webViewFragment.goBack();
            else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


}
