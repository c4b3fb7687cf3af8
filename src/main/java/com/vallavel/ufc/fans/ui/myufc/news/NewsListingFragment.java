/*
 * Lists the news articles newest first, with a bottom ad. A tap either offers to open an external
 * article in the browser or opens the article screen in the app. The adapter outlives the view:
 * onActivityCreated creates it once and sets it on each new list, onDestroyView detaches it, and
 * the single loader swaps its cursors in. Taps read NewsRecord.PROJECTION columns by position from
 * the adapter's current row. onRefresh logs and asks for a news sync.
 */
package com.vallavel.ufc.fans.ui.myufc.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.NewsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.UfcListFragment;
import com.vallavel.ufc.fans.util.LogUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * The news list, newest first. A tap opens the article as the home feed does.
 */
public class NewsListingFragment extends UfcListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = LogUtils.makeLogTag(NewsListingFragment.class.getSimpleName());

    /**
     * Id of the only loader this fragment runs.
     */
    private static final int NEWS_QUERY = 0;

    private NewsCursorAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_empty_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lv = getListView();
        // A transparent selector means a tapped row shows no highlight.
        lv.setSelector(android.R.color.transparent);
        // The arguments are pauseOnScroll false and pauseOnFling true: images keep loading during
        // a slow scroll and pause only while the list flings.
        lv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadBottomAd();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field is not cleared in onDestroyView, so a recreated view gets the same adapter and
        // its current cursor.
        if (mAdapter == null) {
            mAdapter = new NewsCursorAdapter(getActivity());
        }
        setListAdapter(mAdapter);
        getLoaderManager().initLoader(NEWS_QUERY, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the list being destroyed; onActivityCreated sets it on the
        // next list.
        setListAdapter(null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Column indices refer to NewsRecord.PROJECTION
        final Cursor cursor = (Cursor) mAdapter.getItem(position);
        final String featuredNewsCategory = cursor.getString(11);
        final String externalUrl = cursor.getString(8);
        // An article kept on another site opens in the browser after the user confirms; live-chat
        // articles stay in the app.
        if (externalUrl != null && externalUrl.length() > 0
                && (featuredNewsCategory == null || !featuredNewsCategory.equalsIgnoreCase("LIVECHAT"))) {
            // One listener serves both buttons; which tells them apart, and only the positive
            // button opens the URL, while both dismiss the dialog.
            DialogInterface.OnClickListener loadExternalUrlClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // ACTION_VIEW with the parsed URL lets the system choose the app that
                        // opens it.
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(externalUrl)));
                    }
                }
            };

            new AlertDialog.Builder(getActivity())
                    .setTitle("Load in Browser?")
                    .setMessage("Do you want to leave the app and open this article in a browser?")
                    .setNegativeButton("No", loadExternalUrlClickListener)
                    .setPositiveButton("Yes", loadExternalUrlClickListener)
                    .show();
        } else {
            // Column 0 is the article id in the in-app URI.
            Intent i = new Intent(Intent.ACTION_VIEW, UfcFansContract.NewsArticles.buildUriWithId(cursor.getLong(0)));
            // Column 12 is appended to the ufc.com news path to form the share URL; column 4 is
            // the share title.
            i.putExtra("SHARE_URL", "http://www.ufc.com/news/" + cursor.getString(12));
            i.putExtra("SHARE_TITLE", cursor.getString(4));
            // The tracked view name is the news tracking string, a slash, then the same column 12
            // value used in the share URL.
            EasyTracker.getTracker().sendView(getString(R.string.tracking_news) + "/" + cursor.getString(12));
            getActivity().startActivity(i);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows are ordered by published_start_date descending, so the newest article comes first.
        return SQuery.newQuery()
                .createSupportLoader(UfcFansContract.News.CONTENT_URI, NewsRecord.PROJECTION, "published_start_date desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor open; the loader owns and closes it.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the cursor before the loader closes it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
        LogUtils.LOGI(TAG, "OnRefresh()");
        // Requests a news sync; new rows reach the list through the loader.
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_news_articles", true);
    }
}
