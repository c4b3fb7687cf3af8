/*
 * Lists ranked fighters under a spinner that chooses either the pound-for-pound list or one weight
 * class. At startup only the filter loader over title-holder fighters runs. When it finishes, its
 * column 8 values, with the default filter at the front, become the spinner entries, the current
 * filter is reselected, and loadFromFilter restarts whichever fighters loader fits mFilter. User
 * picks on the spinner set mFilter and also go through loadFromFilter. A content observer on the
 * fighters URI forces the filter loader to reload, which rebuilds the spinner and restarts the
 * list loader; row clicks pass the fighter id to the host activity's Callbacks.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.vallavel.adapter.ValuesSpinnerAdapter;
import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.FightersRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.DataUtils;
import com.vallavel.ufc.fans.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

public class FighterRankingFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    /**
     * Loader ids: 0 loads fighters of one weight class, 1 the pound-for-pound list, 2 the
     * spinner's filter values.
     */
    public static final int LOADER_FIGHTERS_QUERY = 0;
    public static final int LOADER_FIGHTERS_PBP_QUERY = 1;
    public static final int LOADER_FILTER_QUERY = 2;
    private static final String TAG = LogUtils.makeLogTag(FighterStatsFragment.class.getSimpleName());

    private FightersRankingCursorAdapter mAdapter;
    private static final String STATE_SELECTED_ID = "selectedId";
    /**
     * Restored from saved state in onCreate and written back only when it holds a real row id.
     */
    private long mSelectedFighterId = AdapterView.INVALID_ROW_ID;
    private Spinner mSortSpinner;
    /**
     * Either the default rankings filter string, which stands for pound-for-pound, or a
     * weight-class value from the spinner; it picks both the loader and the rank column.
     */
    private String mFilter;
    /**
     * Kept at 0 until the first onItemSelected call, so that call is ignored; from then on it
     * stays 1.
     */
    private int spinnerCount = 0;

    private Callbacks mCallbacks = sDummyCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // mFilter starts at the default filter on every creation, so a recreated fragment shows
        // pound-for-pound again even though mSelectedFighterId is restored.
        mFilter = getString(R.string.default_rankings_filter);
        spinnerCount = 0;

        if (savedInstanceState != null) {
            mSelectedFighterId = savedInstanceState.getLong(STATE_SELECTED_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_fighter_ranking_with_list, container,
                false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = getListView();
        listView.setSelector(android.R.color.transparent);

        // Create a PauseOnScrollListener
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        // Image loads keep running during a normal scroll and pause only while the list is flung.
        listView.setOnScrollListener(listener);

        mSortSpinner = (Spinner) view.findViewById(R.id.fighter_ranking_filter);
        mSortSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mAdapter == null) {
            mAdapter = new FightersRankingCursorAdapter(getActivity());
        }
        setListAdapter(mAdapter);

        // Only the filter loader starts here; the fighters loaders start from loadFromFilter once
        // filter values exist.
        getLoaderManager().initLoader(LOADER_FILTER_QUERY, null, this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities containing this fragment must implement its callbacks.
        if (!(activity instanceof Callbacks)) {
            throw new ClassCastException(
                    "Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) activity;

        // Registered with descendant notification on, so changes under any Fighters sub-URI also
        // trigger mObserver; it is unregistered in onDetach.
        activity.getContentResolver().registerContentObserver(
                UfcFansContract.Fighters.CONTENT_URI, true, mObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the active callbacks interface to the dummy implementation.
        mCallbacks = sDummyCallbacks;

        getActivity().getContentResolver().unregisterContentObserver(mObserver);
    }

    public void setSelectedFighterId(long fighterId) {
        mSelectedFighterId = fighterId;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Loader<Cursor> loader = null;
        if (loaderId == LOADER_FILTER_QUERY) {
            loader = SQuery.newQuery().createSupportLoader(UfcFansContract.TitleHolderFighters.CONTENT_URI,
                    FightersRecord.PROJECTION);
        }
        else if (loaderId == LOADER_FIGHTERS_QUERY) {
            // Weight-class list: fighters of mFilter's class, leaving out rows whose computed_rank
            // is 1000, sorted by computed_rank ascending.
            loader = SQuery.newQuery()
                    .expr("computed_rank", " != ", 1000)
                    .createSupportLoader(UfcFansContract.Fighters.buildFightersByWeightClassUri(mFilter),
                            FightersRecord.PROJECTION, "computed_rank ASC");
        }
        else if (loaderId == LOADER_FIGHTERS_PBP_QUERY) {
            loader = SQuery.newQuery()
                    .expr("pound_for_pound_rank", " != ", 1000)
                    .createSupportLoader(UfcFansContract.Fighters.CONTENT_URI, FightersRecord.PROJECTION, "pound_for_pound_rank ASC");
        }

        // Stays null for any id other than the three constants.
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == LOADER_FILTER_QUERY) {
            // Display labels come from one DataUtils conversion of column 8 and values from
            // another; both lists get the default filter inserted first so positions line up, e.g.
            // column values A and B give values [default, A, B].
            ValuesSpinnerAdapter spinnerAdapter = new ValuesSpinnerAdapter(
                    getActivity(),
                    LOADER_FILTER_QUERY,
                    android.R.layout.simple_spinner_item,
                    DataUtils.addItemToArrayListFront(DataUtils.cursorColumnToStringArrayListWithSpaces(cursor,
                            8), getString(R.string.default_rankings_filter)), //$NON-NLS-1$
                    DataUtils.addItemToArrayListFront(DataUtils.cursorColumnToStringArrayList(cursor,
                            8), getString(R.string.default_rankings_filter)), //$NON-NLS-1$
                    "Pound-For-Pound");
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            mSortSpinner.setAdapter(spinnerAdapter);
            // The new adapter keeps the chosen filter selected, so its own selection event picks
            // that filter again.
            mSortSpinner.setSelection(spinnerAdapter.getValuePosition(mFilter));

            // Restarting here also refreshes the shown list after a data change, because mObserver
            // reloads this filter loader.
            loadFromFilter();
        }
        // Both list loaders stay and reload on each fighters change; only the one of the current
        // mFilter is shown.
        else if (loader.getId() == LOADER_FIGHTERS_QUERY
                && !mFilter.equalsIgnoreCase(getString(R.string.default_rankings_filter))) {
            // Weight-class rows take their rank from column 13, pound-for-pound rows from column
            // 15.
            mAdapter.useRankField(13);
            mAdapter.swapCursor(cursor);
        }
        else if (loader.getId() == LOADER_FIGHTERS_PBP_QUERY
                && mFilter.equalsIgnoreCase(getString(R.string.default_rankings_filter))) {
            mAdapter.useRankField(15);
            mAdapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
            long id) {

        // The first selection event, which follows the first adapter being set, is skipped because
        // onLoadFinished has already restarted the list loader; later events, including those from
        // rebuilt adapters, set mFilter from the chosen value and restart the matching loader.
        if (spinnerCount > 0) {
            final ValuesSpinnerAdapter spinnerAdapter = (ValuesSpinnerAdapter) parent.getAdapter();
            mFilter = spinnerAdapter.getValue(pos);
            loadFromFilter();
        }

        spinnerCount = 1;
    }

    private void loadFromFilter() {
        // The comparison ignores case, the same test onLoadFinished uses to decide which loader's
        // cursor to show.
        if (mFilter.equalsIgnoreCase(getString(R.string.default_rankings_filter))) {
            getLoaderManager().restartLoader(LOADER_FIGHTERS_PBP_QUERY, null, this);
        } else {
            getLoaderManager().restartLoader(LOADER_FIGHTERS_QUERY, null, this);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * A dummy implementation of the {@link Callbacks} interface that does nothing. Used only when this fragment is
     * not attached to an activity.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {

        @Override
        public boolean onFighterSelected(long id) {
            return true;
        }

        @Override
        public void onFragmentLoadFinished() {
        }

        @Override
        public void onGridPhotoTapped(long _id, int position) {
        }

    };

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter's item is its cursor moved to that row; column 0 is read as the fighter id,
        // and an id of 0 is ignored.
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        long _id = cursor.getLong(0);
        if (_id != 0L) {
            // The selection is remembered only when the host's callback returns true.
            if (mCallbacks.onFighterSelected(_id)) {
                setSelectedFighterId(_id);
            }
        }
    }

    /**
     * The Handler is created on the thread that constructs the fragment, so onChange runs there;
     * it returns early once the fragment has no activity.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {

            if (getActivity() == null) {
                return;
            }
            Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_FILTER_QUERY);
            if (loader != null) {
                // forceLoad reloads the existing filter loader without restarting it; its
                // onLoadFinished then drives the rest of the refresh.
                loader.forceLoad();
            }
        }

    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When nothing is selected the key is left out, so onCreate's getLong on a restored bundle
        // then yields 0.
        if (mSelectedFighterId != ListView.INVALID_ROW_ID) {
            outState.putLong(STATE_SELECTED_ID, mSelectedFighterId);
        }
    }
}
