/*
 * Shows fighters in two titled sections, ranked and unranked, each fed by its own CursorLoader
 * over the same fighters URI taken from the fragment arguments. onCreate calls
 * reloadFromArguments, which restarts both loaders, and onCreateLoader splits the rows by
 * computed_rank. Each onLoadFinished swaps the cursor into that section's adapter and rebuilds the
 * SeparatedListAdapter from both sections. A ContentObserver registered in onAttach and removed in
 * onDetach forces both loaders to reload when fighter data changes. Row clicks go to the host
 * activity through Callbacks, and the row is marked selected only when the callback returns true.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavel.adapter.SeparatedListAdapter;
import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.FightersRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.DataUtils;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * A list fragment representing a list of Fighters, split into a ranked and an unranked section.
 * <p/>
 * Activities containing this fragment MUST implement the {@link Callbacks}
 * interface.
 */
public class FightersRankedListingFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = LogUtils.makeLogTag(FightersRankedListingFragment.class);

    public static final String FIGHTER_ID = "fighterid";
    private static final String STATE_SELECTED_ID = "selectedId";
    /**
     * Loader ids; onLoadFinished and the content observer tell the two sections apart by these
     * values, so they must stay distinct.
     */
    private static final int LOADER_FIGHTERS_RANKED = 0;
    private static final int LOADER_FIGHTERS_UNRANKED = 1;

    /**
     * -1 means no fighter is selected; onSaveInstanceState stores the id only when it differs from
     * this.
     */
    private long mSelectedFighterId = -1;

    /**
     * A dummy implementation of the {@link Callbacks} interface that does
     * nothing. Used only when this fragment is not attached to an activity.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public boolean onFighterSelected(long _id) {
            // Reports the selection as accepted, so onListItemClick still records it while no
            // activity is attached.
            return true;
        }

        @Override
        public void onGridPhotoTapped(long fighterId, int lastRank) {

        }

        @Override
        public void onFragmentLoadFinished() {
            // do nothing
        }
    };

    /**
     * Combined adapter set on the list; onLoadFinished replaces it with a fresh instance on every
     * load, so a reference kept to an older instance goes stale.
     */
    private SeparatedListAdapter mFighterListAdapter;

    /**
     * Section adapters are created once in onAttach and kept across loads; only their cursors
     * change, through swapCursor.
     */
    private FightersListingCursorAdapter mRankedAdapter;
    private FightersListingCursorAdapter mUnrankedAdapter;


    /**
     * Section header texts, computed in reloadFromArguments and read in onLoadFinished each time
     * the combined adapter is rebuilt.
     */
    private String rankedTitle;
    private String unrankedTitle;


    /**
     * Keeps the empty-list text from being written more than once.
     */
    private boolean mHasSetEmptyText = false;
    private int mQueryToken;

    private SearchView mSearchView;

    private boolean isSearch = false;
    /**
     * The fragment's current callback object, which is notified of list item
     * clicks.
     */
    private Callbacks mCallbacks = sDummyCallbacks;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FightersRankedListingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSearch = false;
        setHasOptionsMenu(true);
        // Restore the previously selected fighter id.
        if (savedInstanceState != null) {
            mSelectedFighterId = savedInstanceState.getLong(STATE_SELECTED_ID);
        }

        // onAttach has already run at this point, so the section adapters exist before any loader
        // result can arrive.
        reloadFromArguments(getArguments());
    }

    /**
     * Rebuilds the listing from an argument bundle: recomputes both section titles and restarts
     * both loaders with the bundle, which onCreateLoader reads again.
     */
    protected void reloadFromArguments(Bundle arguments) {

        // Since we're changing loaders midstream, we must unbind our CursorAdapter from
        // the ListView to prevent any runtime exceptions
        setListAdapter(null);

        String weight_class = "";
        if(arguments != null) {
            // For example "light_heavyweight" becomes "LIGHT HEAVYWEIGHT"; a missing key gives the
            // empty string.
            weight_class = DataUtils.getString(arguments, "fighters_weight_class", "").toUpperCase().replace("_", " ");
        }

        rankedTitle = TranslationManager.get_default_instance().getTranslatedStringUppercase(getString(R.string.fighters_ranked));
        unrankedTitle = TranslationManager.get_default_instance().getTranslatedStringUppercase(getString(R.string.fighters_unranked));

        // Only a non-empty weight class is appended, giving titles of the form "<ranked title> /
        // LIGHT HEAVYWEIGHT".
        if(weight_class.length() > 0){
            rankedTitle += " / " + weight_class;
            unrankedTitle += " / " + weight_class;
        }

        // The fighters URI is carried as the data of the intent built from the arguments
        Intent intent = BaseActivity.fragmentArgumentsToIntent(arguments);
        Uri fightersUri = intent.getData();

        // Without a URI no loader starts and the list keeps the null adapter set above;
        // restartLoader discards any loader with the same id, so repeated calls take up the new
        // arguments.
        if (fightersUri != null) {
            getLoaderManager().restartLoader(LOADER_FIGHTERS_RANKED, arguments, this);
            getLoaderManager().restartLoader(LOADER_FIGHTERS_UNRANKED, arguments, this);
        }
    }

    /**
     * Stores the id and redraws the rows through the combined adapter; onListItemClick calls this
     * once the host accepts a click.
     */
    public void setSelectedFighterId(long _id) {
        mSelectedFighterId = _id;
        if (mFighterListAdapter != null) {
            mFighterListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout supplies the list and its own empty view, which onLoadFinished casts to
        // TextView.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_list_with_empty_container, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView lv = getListView();
        // A transparent selector removes the default press highlight on rows.
        lv.setSelector(android.R.color.transparent);

        // Pause image loading while the list is being flung
        PauseOnScrollListener pScrollListener = new PauseOnScrollListener(
                ImageLoader.getInstance(),
                false,
                true
        );
        // The two flags keep images loading during ordinary scrolling and pause them only during a
        // fling.
        lv.setOnScrollListener(pScrollListener);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities containing this fragment must implement its callbacks.
        if (!(activity instanceof Callbacks)) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }


      	// onAttach runs before onCreate, so these adapters exist when the loaders start; the
      	// combined adapter set here is cleared again by reloadFromArguments.
      	mFighterListAdapter = new SeparatedListAdapter(activity, R.layout.fighter_section_header);
        mRankedAdapter = new FightersListingCursorAdapter(activity);
        mUnrankedAdapter = new FightersListingCursorAdapter(activity);
        setListAdapter(mFighterListAdapter);

        mCallbacks = (Callbacks) activity;
        // Passing true also reports changes to URIs beneath the fighters content URI, such as a
        // single fighter's row.
        activity.getContentResolver().registerContentObserver(UfcFansContract.Fighters.CONTENT_URI, true, mObserver);
        getArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the active callbacks interface to the dummy implementation.
        mCallbacks = sDummyCallbacks;
        // Pairs with the registration in onAttach, so the observer stops forcing reloads once the
        // fragment is detached.
        getActivity().getContentResolver().unregisterContentObserver(mObserver);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mSelectedFighterId != -1) {
            outState.putLong(STATE_SELECTED_ID, mSelectedFighterId);
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The item is cast to Cursor and read from its _id column, so the position is expected to
        // land on a fighter row.
        Cursor cursor = (Cursor) l.getAdapter().getItem(position);

        long fighterId = cursor.getLong(cursor.getColumnIndex("_id"));

        cursor.getLong(1);

        // A selection is recorded only when the host returns true; FightersWeightClassActivity
        // returns false after opening the detail screen, so no row is marked there.
        if (mCallbacks.onFighterSelected(fighterId)) {

            // set the newly selected item as checked in the list and highlight the selected row
            setSelectedFighterId(fighterId);

        }
    }

    /**
     * Both loaders share the URI, taken from the arguments, and the projection; they differ only
     * in the rank filter and the sort order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle data) {

        // The fighters URI is carried as the data of the intent built from the arguments
        Intent intent = BaseActivity.fragmentArgumentsToIntent(data);
        Uri fightersUri = intent.getData();
        CursorLoader cursorLoader = null;
        String sortAttributes = "";
        //First we'll do the ranked fighters, then the unranked

        if (id == LOADER_FIGHTERS_RANKED) {
            sortAttributes = "computed_rank,last_name,first_name ASC";
            // Ranked rows have computed_rank at most 15 and not 1000, ordered by rank and then by
            // name; a fighter with rank 3 lands here, and one with 20 or 1000 goes to the unranked
            // loader.
            cursorLoader = SQuery.newQuery().expr("computed_rank", " != ", 1000)
                    .expr("computed_rank", " <= ", 15)
                    .createSupportLoader(fightersUri, FightersRecord.PROJECTION, sortAttributes);


        }else if (id == LOADER_FIGHTERS_UNRANKED) {
            // The rest of the fighters the URI returns: those the ranked loader leaves out (1000
            // and ranks past 15), sorted by name.
            sortAttributes = "last_name,first_name ASC";
            cursorLoader = SQuery.newQuery().expr("computed_rank", " > ", 15)
                    .createSupportLoader(fightersUri, FightersRecord.PROJECTION, sortAttributes);
        }

        // Null for any other loader id.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results can arrive after the fragment is detached; without an activity the combined
        // adapter cannot be rebuilt.
        if (getActivity() == null) {
            return;
        }

        if(loader.getId() == LOADER_FIGHTERS_RANKED){
            // A null cursor leaves the section's previous cursor in place.
            if(data != null)
                mRankedAdapter.swapCursor(data);

        }else if(loader.getId() == LOADER_FIGHTERS_UNRANKED){
            if(data != null){
                mUnrankedAdapter.swapCursor(data);

            }
        }

        // The combined adapter is rebuilt from both sections after every load, so whichever loader
        // finishes first shows its rows while the other section keeps whatever cursor it held
        // before.
        mFighterListAdapter = new SeparatedListAdapter(getActivity(), R.layout.fighter_section_header);
        mFighterListAdapter.addSection(rankedTitle, mRankedAdapter);
        mFighterListAdapter.addSection(unrankedTitle, mUnrankedAdapter);
        setListAdapter(mFighterListAdapter);

        // Checked after each load; the first load that reports zero items writes the empty text,
        // and the flag keeps later loads from writing it again.
        if(mFighterListAdapter.getCount() == 0 && mHasSetEmptyText == false){
            // The layout brings its own empty view, which ListFragment's setEmptyText refuses.
            ((TextView) getListView().getEmptyView()).setText(getString(R.string.empty_fighters));
            mHasSetEmptyText = true;
        }


    }

    /**
     * Nothing is released here; the section adapters keep their last cursors.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.fighters, menu);
        // The search view is wired only after inflation, because its menu item must exist first.
        setupSearchMenuItem(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Links the menu's SearchView to the host activity's searchable configuration, so submitted
     * queries go out as the system search intent.
     */
    private void setupSearchMenuItem(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (mSearchView != null && getActivity() != null) {

            if (mSearchView != null) {
                SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
                mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_search:
                if ( !UIUtils.hasHoneycomb()) {
                    // On pre-Honeycomb, we launch the search dialog manually.
                    getActivity().startSearch(null, false, Bundle.EMPTY, false);
                    return true;
                }
                // On Honeycomb and later the SearchView action view handles the item through the
                // default path.
                return super.onOptionsItemSelected(item);
            default: return super.onOptionsItemSelected(item);
        }
    }

    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (getActivity() == null) return;

            // forceLoad runs the query again even when the loader already holds data; a loader not
            // yet created is skipped.
            Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_FIGHTERS_RANKED);
            if (loader != null) {
                loader.forceLoad();
            }

            loader = getLoaderManager().getLoader(LOADER_FIGHTERS_UNRANKED);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    };
}
