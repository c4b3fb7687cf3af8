/*
 * Lists the videos newest first in news-style rows and opens the tapped one. A support cursor
 * loader queries the videos content URI with VideosRecord.PROJECTION, sorted by
 * published_start_date descending, and hands each cursor to a SimpleCursorAdapter. VideoRowBinder
 * turns the time column into relative text and loads the thumbnail. The adapter must exist before
 * initLoader, because onLoadFinished swaps cursors into it. A tap starts an ACTION_VIEW intent
 * with share extras and sends a tracking view; a refresh requests a sync with the media extra.
 */
package com.vallavel.ufc.fans.ui.myufc.videos;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.provider.VideosRecord;
import com.vallavel.ufc.fans.ui.UfcListFragment;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * The videos list, newest first, in the news rows. A tap opens the video in the player.
 */
public class VideosListingFragment extends UfcListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * makeLogTag cuts to 23 characters: the 8-character prefix plus the 21-character simple name
     * makes 29, so the tag keeps only the first 23.
     */
    private static final String TAG = LogUtils.makeLogTag(VideosListingFragment.class.getSimpleName());

    /**
     * The only loader of this fragment; initLoader with the same id reconnects to the existing
     * loader and its data after a configuration change.
     */
    private static final int VIDEOS_QUERY = 0;

    private SimpleCursorAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_list_with_empty_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lv = getListView();
        // A transparent selector means tapped rows show no highlight.
        lv.setSelector(android.R.color.transparent);
        // The arguments are pauseOnScroll false and pauseOnFling true, so image loads pause only
        // while the list flings.
        lv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadBottomAd();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter outlives the view (onDestroyView only detaches it), so it is built once per
        // fragment; its cursor stays null until the loader delivers one, and flag 0 registers no
        // content observer of its own.
        if (mAdapter == null) {
            mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.list_item_news, null,
                    new String[] {"title", "description", "published_start_date", "thumbnail"},
                    new int[] {R.id.list_item_news_title, R.id.list_item_news_introduction,
                            R.id.list_item_news_time_since, R.id.list_item_news_image}, 0);
            // The binder takes over only the time and image columns; the two text columns keep the
            // adapter's default binding.
            mAdapter.setViewBinder(new VideoRowBinder());
        }
        setListAdapter(mAdapter);
        // This runs after setListAdapter because a loader that already holds data may call
        // onLoadFinished at once, which uses mAdapter.
        getLoaderManager().initLoader(VIDEOS_QUERY, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroyed view's list drops the adapter; mAdapter keeps it, and onActivityCreated
        // sets it on the next view.
        setListAdapter(null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Column indices refer to VideosRecord.PROJECTION
        final Cursor cursor = (Cursor) mAdapter.getItem(position);
        // The existing id column builds the item URI; column 8 is used both at the end of the
        // share URL and in the tracked view name, and column 2 is the share title.
        Intent i = new Intent(Intent.ACTION_VIEW, UfcFansContract.Videos.buildUriWithId(cursor.getLong(0)));
        i.putExtra("SHARE_URL", "http://www.ufc.com/media/" + cursor.getString(8));
        i.putExtra("SHARE_TITLE", cursor.getString(2));
        i.putExtra("IS_ALERT", false);
        EasyTracker.getTracker().sendView(getString(R.string.tracking_video) + "/" + cursor.getString(8));
        getActivity().startActivity(i);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection is given, so every video row is loaded, ordered newest first by
        // published_start_date.
        return SQuery.newQuery()
                .createSupportLoader(UfcFansContract.Videos.CONTENT_URI, VideosRecord.PROJECTION, "published_start_date desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor open; closing it is the loader's job.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is about to close its cursor, so the adapter must stop referencing it.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onRefresh() {
        LogUtils.LOGI(TAG, "OnRefresh()");
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_media", true);
    }

    /**
     * Shows the publishing time as "time ago" and loads the thumbnail; the texts bind as they are.
     */
    private class VideoRowBinder implements SimpleCursorAdapter.ViewBinder {
        /**
         * One options object per binder: the loading stub, an empty URI and a failed load all show
         * default_thumb, and results are cached in memory and on disc.
         */
        private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_thumb)
                .showImageForEmptyUri(R.drawable.default_thumb)
                .showImageOnFail(R.drawable.default_thumb)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // The column holds epoch milliseconds; getTimeAgo turns it into relative text, and
            // returning true stops the adapter from also binding the raw number.
            if (view.getId() == R.id.list_item_news_time_since) {
                ((TextView) view).setText(UIUtils.getTimeAgo(cursor.getLong(columnIndex), getActivity()));
                return true;
            }
            if (view.getId() == R.id.list_item_news_image) {
                String thumbnail = cursor.getString(columnIndex);
                // A null or empty thumbnail shows the default image without a load request; any
                // other value is resolved by getImagePath, so relative paths get the content host.
                if (thumbnail == null || thumbnail.length() == 0) {
                    ((ImageView) view).setImageResource(R.drawable.default_thumb);
                } else {
                    ImageLoader.getInstance().displayImage(UIUtils.getImagePath(thumbnail), (ImageView) view, mOptions);
                }
                return true;
            }
            // False hands title and description back to SimpleCursorAdapter, which sets them as
            // plain text.
            return false;
        }
    }
}
