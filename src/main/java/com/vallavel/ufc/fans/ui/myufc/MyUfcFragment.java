/*
 * Shows one newest-first list mixing news articles, videos, galleries and live alerts, read from a
 * single content URI by a support cursor loader into NewsMediaCursorAdapter. The host activity
 * must implement Callbacks: onAttach enforces this and registers two content observers, on the
 * news-article and alert URIs, and each observer forces the loader to reload. onDetach restores
 * no-op callbacks and unregisters both observers. onActivityCreated creates the adapter and starts
 * the loader, whose cursor is swapped into the adapter when loading finishes and cleared on reset.
 * A tapped row either offers to open its external URL in a browser or opens a screen chosen by its
 * type column.
 */
package com.vallavel.ufc.fans.ui.myufc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.MyUfcArticlesAndMediaRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.UfcListFragment;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * A list fragment representing a list of MyUfcs.
 * <p />
 * <p />
 * Activities containing this fragment MUST implement the {@link Callbacks} interface.
 */

public class MyUfcFragment extends UfcListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = LogUtils.makeLogTag(MyUfcFragment.class.getSimpleName());
    /**
     * Created only when null in onActivityCreated, so the same adapter and its cursor outlive a
     * destroyed view while the fragment instance survives.
     */
    private NewsMediaCursorAdapter mAdapter;

    /**
     * Loader id, checked in onCreateLoader, onLoadFinished and onLoaderReset, and used by both
     * observers to find the running loader.
     */
    private static final int NEWS_MEDIA_QUERY = 0;

    /**
     * Starts as the no-op implementation so that calls made before attach or after detach do
     * nothing.
     */
    private Callbacks mCallbacks = sDummyCallbacks;

    /**
     * The Handler binds to the looper of the thread that constructs the fragment, so onChange runs
     * on that thread.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Skips change notices that arrive once the fragment is no longer attached to an
            // activity.
            if (getActivity() == null) {
                return;
            }
            Loader<Cursor> loader = getLoaderManager().getLoader(NEWS_MEDIA_QUERY);
            if (loader != null) {
                // Reruns the query; the fresh cursor comes back through onLoadFinished.
                loader.forceLoad();
            }
        }
    };

    /**
     * Reloads the same loader as mObserver, but stays a separate instance so each URI has its own
     * registration to undo in onDetach.
     */
    private final ContentObserver mAlertsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }

            Loader<Cursor> loader = getLoaderManager().getLoader(NEWS_MEDIA_QUERY);
            if (loader != null) {
                loader.forceLoad();
            }

        }
    };

    /**
     * Shared no-op callbacks; onFighterSelected reports false, meaning nothing handled the
     * selection.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {

        @Override
        public void onFragmentLoadFinished() {

        }

        @Override
        public boolean onFighterSelected(long fighterId) {
            return false;
        }

        @Override
        public void onGridPhotoTapped(long clickedId, int position) {
        }
    };

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MyUfcFragment() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_list_with_empty_container, container,
                false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lv = getListView();

        // A transparent selector hides the pressed-row highlight.
        lv.setSelector(android.R.color.transparent);
        // With pauseOnScroll false and pauseOnFling true, image loading pauses only while the list
        // is flung, not during a slow drag.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        lv.setOnScrollListener(listener);

        loadBottomAd();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reuses the existing adapter when only the view was recreated.
        if (mAdapter == null) {
            mAdapter = new NewsMediaCursorAdapter(getActivity());
        }
        setListAdapter(mAdapter);

        // With an existing loader for this id, initLoader reuses it and redelivers its last
        // cursor; otherwise it calls onCreateLoader.
        getLoaderManager().initLoader(NEWS_MEDIA_QUERY, null, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the list that is being destroyed; the adapter itself is kept.
        setListAdapter(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time rather than at the first callback.
        if (!(activity instanceof Callbacks)) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) activity;

        // notifyForDescendants is true, so a change to any URI below these roots, such as one
        // item's URI, also triggers a reload.
        activity.getContentResolver().registerContentObserver(UfcFansContract.NewsArticles.CONTENT_URI, true, mObserver);
        activity.getContentResolver().registerContentObserver(UfcFansContract.Alerts.CONTENT_URI, true, mAlertsObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the active callbacks interface to the dummy implementation.
        mCallbacks = sDummyCallbacks;

        // Undoes both registrations made in onAttach.
        getActivity().getContentResolver().unregisterContentObserver(mObserver);
        getActivity().getContentResolver().unregisterContentObserver(mAlertsObserver);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Column indices refer to MyUfcArticlesAndMediaRecord.PROJECTION
        final Cursor cursor = (Cursor) mAdapter.getItem(position);
        // The row id builds the detail URIs for news, video and live items.
        final long _id = cursor.getLong(0);
        // The type must be non-null, since both branches below dereference it.
        String type = cursor.getString(15);

        final String featuredNewsCategory = cursor.getString(9);
        final String externalUrl = cursor.getString(6);
        // The dialog is shown only when column 6 holds a non-empty URL, the category is not
        // LIVECHAT (null counts as not LIVECHAT), and the type is not Live; for example, a News
        // row with a URL and a null category gets the dialog, while a Live row with a URL goes to
        // the alert screen.
        if (externalUrl != null && externalUrl.length() > 0 && (featuredNewsCategory == null || (featuredNewsCategory != null && !featuredNewsCategory.equalsIgnoreCase("LIVECHAT"))) &&
                !type.equalsIgnoreCase("Live")) {
            DialogInterface.OnClickListener loadExternalUrlClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            // Yes opens the URL with a plain ACTION_VIEW intent; No only closes
                            // the dialog.
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(externalUrl)));
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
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
            // Types match case-insensitively; a row of any other type does nothing when tapped.
            if (type.equalsIgnoreCase("News")) {
                Uri uri = UfcFansContract.NewsArticles.buildUriWithId(_id);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // The share URL is the news path plus the slug in column 10, and the same slug
                // tags the analytics view. The share title is the title in column 2, as for the
                // other types.
                i.putExtra("SHARE_URL", "http://www.ufc.com/news/" + cursor.getString(10));
                i.putExtra("SHARE_TITLE", cursor.getString(2));
                EasyTracker.getTracker().sendView(getString(R.string.tracking_news) + "/" + cursor.getString(10));
                getActivity().startActivity(i);
            } else if (type.equalsIgnoreCase("Video")) {
                Uri uri = UfcFansContract.Videos.buildUriWithId(_id);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.putExtra("SHARE_URL", "http://www.ufc.com/media/" + cursor.getString(10));
                i.putExtra("SHARE_TITLE", cursor.getString(2));
                i.putExtra("IS_ALERT", false);
                EasyTracker.getTracker().sendView(getString(R.string.tracking_video) + "/" + cursor.getString(10));
                getActivity().startActivity(i);
            } else if (type.equalsIgnoreCase("Gallery")) {
                // Galleries open with the id from column 1, not the row id used by the other
                // types.
                long gallery_id = cursor.getLong(1);
                String urlName = cursor.getString(10);
                String shareTitle = cursor.getString(2);
                EasyTracker.getTracker().sendView(getString(R.string.tracking_photos) + "/" + cursor.getString(10));
                UIUtils.launchGalleryPicturesActivity(getActivity(), urlName, gallery_id, shareTitle);
            } else if (type.equalsIgnoreCase("Live")) {
                Uri uri = UfcFansContract.Alerts.buildUriWithId(_id);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // Live items share the raw URL from column 6 and tag the analytics view with the
                // title, not a slug.
                i.putExtra("SHARE_URL", cursor.getString(6));
                i.putExtra("SHARE_TITLE", cursor.getString(2));
                i.putExtra("IS_ALERT", true);
                EasyTracker.getTracker().sendView(getString(R.string.tracking_alert) + "/" + cursor.getString(2));
                getActivity().startActivity(i);
            }
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == NEWS_MEDIA_QUERY) {
            // Loads every row of the combined URI in the record's projection, with no selection,
            // newest published_start_date first.
            return SQuery.newQuery()
                    .createSupportLoader(UfcFansContract.MyUfcArticlesAndMedia.CONTENT_URI, MyUfcArticlesAndMediaRecord.PROJECTION, "published_start_date desc");
        }

        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The host is told only when rows exist; an empty result sends no callback.
        if (data.getCount() > 0) {
            mCallbacks.onFragmentLoadFinished();
        }

        if (loader.getId() == NEWS_MEDIA_QUERY) {
            // swapCursor leaves the old cursor open, because the loader owns and closes it.
            mAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == NEWS_MEDIA_QUERY) {
            // Drops the adapter's reference before the loader closes the cursor.
            mAdapter.swapCursor(null);
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.LOGI(TAG, "OnRefresh()");
        // Requests a refresh once for each of three sync extras: news articles, media and alerts.
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_news_articles", true);
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_media", true);
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_alerts", true);
    }
}
