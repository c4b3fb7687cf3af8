/*
 * Shows a ranked list of fighter stats under three filter spinners (weight class, country and
 * stat), each filled by its own cursor loader from one section of the stat-filter data. A fourth
 * loader queries the stats for the current stat value and passes its cursor to the list adapter.
 * Choosing a stat restarts that stats loader. Choosing a weight class or country only asks the
 * sync framework for a fighter-stats sync, and data changes come back through content observers
 * that force the loaders to reload. The hosting activity must implement Callbacks, and list taps
 * are passed to it.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentResolver;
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
import com.vallavel.ufc.fans.provider.FighterFighterStatsRecord;
import com.vallavel.ufc.fans.provider.FighterStatFiltersRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.DataUtils;
import com.vallavel.ufc.fans.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

public class FighterStatsFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    /**
     * Bundle keys. Only the stat filter and the selected fighter are saved; the weight and country
     * filters start empty again after recreation.
     */
    private static final String STATE_SELECTED_ID = "selectedId";
    private static final String STATE_STAT_FILTER = "statFilter";
    /**
     * Loader ids. onCreateLoader, onLoadFinished and the observers all branch on them, so each id
     * must stay distinct.
     */
    private static final int LOADER_FILTER_COUNTRY_QUERY = 1;
    private static final int LOADER_FILTER_WEIGHTCLASS_QUERY = 2;
    private static final int LOADER_FILTER_STAT_QUERY = 3;
    private static final int LOADER_STATS_QUERY = 4;
    private final static String TAG = LogUtils.makeLogTag(FighterStatsFragment.class
            .getSimpleName());
    /**
     * -1 means no fighter is selected. onSaveInstanceState skips the key in that case, and
     * onCreate reads it back with -1 as the default.
     */
    private long mSelectedFighterId=-1;
    /**
     * This counter is shared by all three spinners and is reset only in onCreate. It counts the
     * first three selection events from any spinner, not one event per spinner. The events of the
     * adapters a reload sets later are told apart in onItemSelected.
     */
    private int spinnerCount = 0;

    private Account account;

    /**
     * Never null: it points at the no-op callbacks until onAttach and again after onDetach, so
     * callers need no null check.
     */
    private Callbacks mCallbacks = sDummyCallbacks;

    /**
     * Fallback used while detached. Its onFighterSelected returns true, so a tap in that state
     * still records the selected id.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public boolean onFighterSelected(long _id) {
            return true;
        }

        @Override
        public void onFragmentLoadFinished() {
            // do nothing
        }

		@Override
		public void onGridPhotoTapped(long _id, int pos) {
		}
    };

    /**
     * Created once in onActivityCreated and kept when only the view is rebuilt; only the stats
     * loader feeds it cursors.
     */
    private FighterStatCursorAdapter mAdapter;

    private Spinner weightClassFilter;
    private Spinner countryFilter;
    private Spinner statFilter;
    /**
     * These hold filter values, not labels. Weight and country start empty, which
     * performSyncSearch treats as no filter, and the stat filter starts at the default_stat_filter
     * string.
     */
    private String mWeightFilter; // Currently Selected Filter
    private String mCountryFilter; // Currently Selected Filter
    private String mStatFilter; // Currently Selected Filter

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // performSyncSearch passes this account to requestSync, so syncs run for this account name
        // and type.
        account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

        // The filters are reset before saved state is read, so after a restart only the saved stat
        // filter comes back, and a missing key leaves the default in place.
        mWeightFilter = "";
        mCountryFilter = "";
        mStatFilter = this.getString(R.string.default_stat_filter);
        // Each new fragment instance ignores its first three spinner events again.
        spinnerCount = 0;

        if (savedInstanceState != null) {
            mSelectedFighterId = savedInstanceState.getLong(STATE_SELECTED_ID, -1);
            String savedStat = savedInstanceState.getString(STATE_STAT_FILTER);
            if (savedStat != null) {
                mStatFilter = savedStat;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_fighter_stats_with_list, container, false);
        return root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = this.getListView();
        listView.setSelector(android.R.color.transparent);
        // The flags are pauseOnScroll false and pauseOnFling true, so image loading pauses only
        // while the list flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(
                ImageLoader.getInstance(), false, true);
        listView.setOnScrollListener(listener);

        // Set up the filter spinners
        weightClassFilter = (Spinner) view
                .findViewById(R.id.stats_filter_weightclass);
        countryFilter = (Spinner) view
                .findViewById(R.id.stats_filter_country);
        statFilter = (Spinner) view.findViewById(R.id.stats_filter_stat);
        // All three spinners share this one listener; onItemSelected tells them apart by adapter
        // type, not by view.
        weightClassFilter.setOnItemSelectedListener(this);
        countryFilter.setOnItemSelectedListener(this);
        statFilter.setOnItemSelectedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The null check keeps the existing adapter and its cursor when only the view is
        // recreated.
        if (mAdapter == null) {
            mAdapter = new FighterStatCursorAdapter(getActivity());
        }
        this.setListAdapter(mAdapter);

        // initLoader reuses a loader that already exists for an id, so after a configuration
        // change the last result is delivered again instead of being queried anew. The four loads
        // run independently and may finish in any order.
        getLoaderManager().initLoader(LOADER_FILTER_WEIGHTCLASS_QUERY, null,
                this);
        getLoaderManager()
                .initLoader(LOADER_FILTER_COUNTRY_QUERY, null, this);
        getLoaderManager().initLoader(LOADER_FILTER_STAT_QUERY, null, this);
        getLoaderManager().initLoader(LOADER_STATS_QUERY, null, this);
    }

    public void onAttach(Activity activity) {
    	super.onAttach(activity);
        // This throws before any observer is registered, so a host without Callbacks leaves
        // nothing to unregister.
        if (!(activity instanceof Callbacks)) {
            throw new ClassCastException(
                    "Activity must implement fragment's callbacks.");
        }
        mCallbacks = (Callbacks) activity;
        // notifyForDescendants is true, so changes to any URI below each content URI also reach
        // the observers. The filter observer reloads the three spinner loaders; the other two
        // reload the stats loader.
        activity.getContentResolver()
        	.registerContentObserver(UfcFansContract.FighterStatFilters.CONTENT_URI, true,
            mFilterObserver);
        activity.getContentResolver()
        	.registerContentObserver(UfcFansContract.FighterStats.CONTENT_URI, true,
            mStatObserver);
        activity.getContentResolver()
       		.registerContentObserver(UfcFansContract.Fighters.CONTENT_URI, true,
           	mFighterObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Falling back to the no-op callbacks drops the reference to the activity being detached.
        mCallbacks = sDummyCallbacks;
        getActivity().getContentResolver().unregisterContentObserver(mFilterObserver);
        getActivity().getContentResolver().unregisterContentObserver(mStatObserver);
        getActivity().getContentResolver().unregisterContentObserver(mFighterObserver);

    }
    /**
     * Each Handler is built in a field initializer, so onChange runs on the thread that created
     * the fragment. A change posted before onDetach can still arrive afterwards, so each observer
     * checks getActivity(). A change reloads the loaders in place: a restartLoader that comes
     * while the last load has finished but not yet arrived drops that load, and the list stays
     * stale until the next change.
     */
    private final ContentObserver mFilterObserver = new ContentObserver(
            new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (getActivity() != null) {
                // A loader can be missing here, for example before onActivityCreated has started
                // it, so a null result is skipped.
                Loader<Cursor> loader = getLoaderManager().getLoader(
                        LOADER_FILTER_WEIGHTCLASS_QUERY);
                if (loader != null) {
                    loader.forceLoad();
                }
                loader = getLoaderManager().getLoader(LOADER_FILTER_COUNTRY_QUERY);
                if (loader != null) {
                    loader.forceLoad();
                }
                loader = getLoaderManager().getLoader(LOADER_FILTER_STAT_QUERY);
                if (loader != null) {
                    loader.forceLoad();
                }

            }
        }
    };
    private final ContentObserver mStatObserver = new ContentObserver(
            new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (getActivity() != null) {
                Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_STATS_QUERY);
                if (loader != null) {
                    loader.forceLoad();
                }
            }
        }
    };

    /**
     * Fighter changes reload the stats list in the same way as mStatObserver.
     */
    private final ContentObserver mFighterObserver = new ContentObserver(
        new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (getActivity() != null) {
                Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_STATS_QUERY);
                if (loader != null) {
                    loader.forceLoad();
                }
            }
        }
    };

    public void setSelectedFighterId(long _id) {
        mSelectedFighterId = _id;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {

        // Each filter loader queries one filter section by name, ordered by filter_order so the
        // spinner entries follow that column.
        if (loaderId == LOADER_FILTER_WEIGHTCLASS_QUERY) {
            return SQuery
                    .newQuery()
                    .createSupportLoader(
                            UfcFansContract.FighterStatFilters
                                    .buildGetFighterStatFiltersByFilterSectionUri("weight_class"),
                            FighterStatFiltersRecord.PROJECTION,
                            "filter_order ASC");
        } else if (loaderId == LOADER_FILTER_COUNTRY_QUERY) {
            return SQuery
                    .newQuery()
                    .createSupportLoader(
                            UfcFansContract.FighterStatFilters
                                    .buildGetFighterStatFiltersByFilterSectionUri("born_country"),
                            FighterStatFiltersRecord.PROJECTION,
                            "filter_order ASC");
        } else if (loaderId == LOADER_FILTER_STAT_QUERY) {
            return SQuery
                    .newQuery()
                    .createSupportLoader(
                            UfcFansContract.FighterStatFilters
                                    .buildGetFighterStatFiltersByFilterSectionUri("stat"),
                            FighterStatFiltersRecord.PROJECTION,
                            "filter_order ASC");
        } else if (loaderId == LOADER_STATS_QUERY) {
            // mStatFilter is read when the loader is created, so a new stat takes effect only
            // through restartLoader in performFilterSearch. forceLoad in the observers reruns the
            // URI built here.
            return SQuery
                    .newQuery()
                    .createSupportLoader(
                            UfcFansContract.FighterFighterStats
                                    .buildGetFighterStatsByFilterValueUri(mStatFilter),
                            FighterFighterStatsRecord.PROJECTION,
                            "Rank ASC"
                                    + " Limit 10");
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Spinner adapter types: 2 = weight class, 1 = country, 3 = stat;
        // cursor column 3 holds the description, column 2 the value
        if (loader.getId() == LOADER_FILTER_WEIGHTCLASS_QUERY) {

            // A new adapter is built on every load, so a reload replaces all entries. setSelection
            // then moves to the position of the value held in mWeightFilter.
            ValuesSpinnerAdapter adapter = new ValuesSpinnerAdapter(
                    getActivity(), 2,
                    android.R.layout.simple_spinner_item,
                    DataUtils.cursorColumnToStringArrayList(cursor, 3),
                    DataUtils.cursorColumnToStringArrayList(cursor, 2), "");
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            weightClassFilter.setAdapter(adapter);
            weightClassFilter.setSelection(adapter.getValuePosition(mWeightFilter));

        } else if (loader.getId() == LOADER_FILTER_COUNTRY_QUERY) {
            // Same steps for the born_country section, with adapter type 1.
            ValuesSpinnerAdapter adapter = new ValuesSpinnerAdapter(
                    getActivity(), 1,
                    android.R.layout.simple_spinner_item,
                    DataUtils.cursorColumnToStringArrayList(cursor, 3),
                    DataUtils.cursorColumnToStringArrayList(cursor, 2), "");
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            countryFilter.setAdapter(adapter);
            countryFilter.setSelection(adapter.getValuePosition(mCountryFilter));
        } else if (loader.getId() == LOADER_FILTER_STAT_QUERY) {
            // Only the stat adapter gets the default_stat_filter string as its last argument; the
            // other two get an empty string.
            ValuesSpinnerAdapter adapter = new ValuesSpinnerAdapter(
                    getActivity(), 3,
                    android.R.layout.simple_spinner_item,
                    DataUtils.cursorColumnToStringArrayList(cursor, 3),
                    DataUtils.cursorColumnToStringArrayList(cursor, 2), this.getString(R.string.default_stat_filter));
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            statFilter.setAdapter(adapter);
            statFilter.setSelection(adapter.getValuePosition(mStatFilter));
        } else if (loader.getId() == LOADER_STATS_QUERY) {
            // swapCursor does not close the old cursor; the loader that produced it manages it.
            mAdapter.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Called when the loader is being destroyed; nothing to release
        if (loader.getId() == LOADER_FILTER_WEIGHTCLASS_QUERY) {
        } else if (loader.getId() == LOADER_FILTER_COUNTRY_QUERY) {
        } else if (loader.getId() == LOADER_FILTER_STAT_QUERY) {
        } else if (loader.getId() == LOADER_STATS_QUERY) {
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position,
            long id) {

        // Ignore the initial selection events fired by the three spinners
        if (spinnerCount > 2) {

            ValuesSpinnerAdapter adapter = (ValuesSpinnerAdapter) spinner
                    .getAdapter();
            // A new adapter fires for the filter it keeps selected (onLoadFinished); only a
            // user's choice of another position filters.
            String current = adapter.getType() == 2 ? mWeightFilter
                    : adapter.getType() == 1 ? mCountryFilter : mStatFilter;
            if (position == adapter.getValuePosition(current)) {
                return;
            }
            // Weight and country choices only store the value and request a sync; the list itself
            // is not reloaded here.
            if (adapter.getType() == 2
                    || adapter.getType() == 1) {
                if (adapter.getType() == 2) {
                    mWeightFilter = adapter.getValue(position);
                } else if (adapter.getType() == 1) {
                    mCountryFilter = adapter.getValue(position);
                }
                performSyncSearch();
            } else if (adapter.getType() == 3) {
                // The stat value is stored before the restart because onCreateLoader reads
                // mStatFilter when restartLoader builds the new loader.
                mStatFilter = adapter.getValue(position);
                performFilterSearch();
            }

        } else {
            spinnerCount++;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> spinner) {
        // do nothing.
    }

    /**
     * Reload the stats list for the currently selected stat filter
     * 
     */
    private void performFilterSearch() {
        // restartLoader discards the current stats loader and builds a new one through
        // onCreateLoader, so the query uses the current mStatFilter.
        getLoaderManager().restartLoader(LOADER_STATS_QUERY, null, this);
    }

    /**
     * Request a sync of fighter stats for the selected weight class or country
     * 
     */
    public void performSyncSearch() {
        Bundle settingsBundle = new Bundle();
        // SYNC_EXTRAS_MANUAL asks the sync framework to run this sync even when automatic sync is
        // off for the account.
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        settingsBundle.putBoolean("com.vallavel.ufc.fans.sync.sync_extras_fighter_stats", true);

        // Only one filter goes into the path. With both set, the country path is assigned second
        // and replaces the weight path. Example: weight lightweight with an empty country gives
        // weight_class/lightweight/, and two empty filters send an empty string.
        String filter = "";
        if (mWeightFilter.length() > 0) {
            filter = "weight_class" + "/"
                    + mWeightFilter + "/";
        }
        if (mCountryFilter.length() > 0) {
            filter = "born_country" + "/"
                    + mCountryFilter + "/";
        }
        settingsBundle.putString("com.vallavel.ufc.fans.sync.sync_extras_filter", filter);

        ContentResolver.requestSync(account, UfcFansContract.CONTENT_AUTHORITY, settingsBundle);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getItem returns the adapter's cursor moved to this row. Column 0 is read as the fighter
        // id, and an id of 0 is ignored.
        Cursor cur = (Cursor) mAdapter.getItem(position);
        long fighterId = cur
                .getLong(0);
        if (fighterId != 0L) {
            // The selection is kept only when the host returns true; FightersDetailActivity
            // returns false.
            if (mCallbacks.onFighterSelected(fighterId)) {
                setSelectedFighterId(fighterId);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Weight and country filters are not saved, so after recreation they are empty and their
        // spinners select the positions of empty values.
        outState.putString(STATE_STAT_FILTER, mStatFilter);
        if (mSelectedFighterId != -1) {
            outState.putLong(STATE_SELECTED_ID, mSelectedFighterId);
        }
    }

}
