/*
 * Shows the news and videos of one fighter, newest first, once a fighter id is known, and opens a
 * tapped row as a video or a news article. The id comes from loadNewsForFighter, which may run
 * before or after the fragment is attached, or from saved state. loadNews runs only when both the
 * id and the adapter exist: it asks the sync for that fighter's news and restarts the loader.
 * While the fragment is attached, a content observer forces the loader to reload when the news
 * data changes, so rows written by the sync appear on the list.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.FighterNewsAndMediaRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncHelper;
import com.vallavel.ufc.fans.ui.UfcListFragment;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * The news and media tab of FightersDetailActivity: the news and videos of one fighter.
 */
public class FighterNewsListingFragment extends UfcListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private static final String STATE_FIGHTER_ID = "fighterId";
    private static final int LOADER_FIGHTER_NEWS = 0;

    /**
     * 0 until the activity has read the fighter; no news is loaded before that.
     */
    private long mFighterId = 0;

    private FighterNewsMediaCursorAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mFighterId == 0 check keeps an id passed through loadNewsForFighter before onCreate,
        // instead of overwriting it with the saved one.
        if (savedInstanceState != null && mFighterId == 0) {
            mFighterId = savedInstanceState.getLong(STATE_FIGHTER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_with_empty_container, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new FighterNewsMediaCursorAdapter(getActivity());
        setListAdapter(mAdapter);
        // A fighter handed over before the fragment was attached is loaded now.
        if (mFighterId != 0) {
            loadNews();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With notifyForDescendants true, changes notified on URIs below this one also reach the
        // observer.
        activity.getContentResolver().registerContentObserver(
                UfcFansContract.FighterNewsAndMedia.CONTENT_URI, true, mObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so the observer only works while the fragment
        // is attached.
        getActivity().getContentResolver().unregisterContentObserver(mObserver);
    }

    /**
     * Shows the news of the fighter with this id (the API's id), and asks the sync for it. It may
     * come before the fragment is attached; the load then waits for onActivityCreated.
     */
    public void loadNewsForFighter(long fighterId) {
        mFighterId = fighterId;
        // Before onActivityCreated the adapter is null, so the id is only stored here, and
        // onActivityCreated loads it later.
        if (mAdapter != null && getActivity() != null) {
            loadNews();
        }
    }

    private void loadNews() {
        triggerRefresh(SyncHelper.SYNC_EXTRAS_FIGHTER_NEWSMEDIA, false, mFighterId);
        // restartLoader, not initLoader, so a new fighter id replaces the earlier query;
        // onCreateLoader reads mFighterId when the loader is rebuilt.
        getLoaderManager().restartLoader(LOADER_FIGHTER_NEWS, null, this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Column indices refer to FighterNewsAndMediaRecord.PROJECTION; column 14 is "video" or
        // "News".
        final Cursor cursor = (Cursor) mAdapter.getItem(position);
        Intent i;
        // equalsIgnoreCase matches "video" in any case, and every other value opens a news
        // article.
        if (cursor.getString(14).equalsIgnoreCase("video")) {
            i = new Intent(Intent.ACTION_VIEW, UfcFansContract.Videos.buildUriWithId(cursor.getLong(0)));
            i.putExtra("SHARE_URL", "http://www.ufc.com/media/" + cursor.getString(10));
            i.putExtra("IS_ALERT", false);
        } else {
            i = new Intent(Intent.ACTION_VIEW, UfcFansContract.NewsArticles.buildUriWithId(cursor.getLong(0)));
            i.putExtra("SHARE_URL", "http://www.ufc.com/news/" + cursor.getString(10));
        }
        i.putExtra("SHARE_TITLE", cursor.getString(2));
        getActivity().startActivity(i);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Sorting by article_date descending puts the newest item first.
        return SQuery.newQuery().createSupportLoader(
                UfcFansContract.FighterNewsAndMedia.buildNewsAndMediaByFighterIdUri(mFighterId),
                FighterNewsAndMediaRecord.PROJECTION, "article_date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment can load the same fighter in onActivityCreated
        // without another call to loadNewsForFighter.
        outState.putLong(STATE_FIGHTER_ID, mFighterId);
    }

    /**
     * The Handler is created while the fragment is constructed, so onChange is posted to the
     * looper of the thread that constructs the fragment.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A change can arrive after the fragment has lost its activity, and then there is no
            // loader to reload.
            if (getActivity() == null) {
                return;
            }
            Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_FIGHTER_NEWS);
            // The loader exists only after loadNews has run, so changes that come before a fighter
            // is chosen are ignored.
            if (loader != null) {
                // forceLoad runs the query again with the loader's current fighter URI.
                loader.forceLoad();
            }
        }
    };
}
