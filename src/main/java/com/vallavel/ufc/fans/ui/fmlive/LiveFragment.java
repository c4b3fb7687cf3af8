/*
 * Hosts a tabbed pager of live-event screens and turns the live tabs on or off as the shared
 * LiveViewModel reports fight-night results. When its view is created it fills static lists of
 * fragments and titles, binds them through LiveFragmentAdapter, and then calls disableLiveFights.
 * The pager therefore starts on the instructions page with the tab strip hidden. onFNTUpdated adds
 * the live pages when results arrive and takes them out when results are null; round start and
 * round completion jump to the pulse and scoring pages. The model's refresh timer follows the
 * lifecycle: it starts in onActivityCreated and onResume and stops in onPause, onDetach and
 * onDestroy.
 */
package com.vallavel.ufc.fans.ui.fmlive;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.io.livemodel.LiveViewModel;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.UfcFragment;
import com.vallavel.ufc.fans.util.LogUtils;
import com.astuetz.PagerSlidingTabStrip;
import com.robotoworks.mechanoid.db.SQuery;
import com.xtify.sdk.api.XtifyLocation;

import java.util.ArrayList;
import java.util.List;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;

public class LiveFragment extends UfcFragment implements LiveViewModel.LiveViewObserver {

    /**
     * The same literal "eventid" is used as an extra name in onOptionsItemSelected.
     */
    public static final String EVENT_ID = "eventid";
    private static final String TAG = LogUtils.makeLogTag(LiveFragment.class);
    // The pager adapter is a special adapter class that allows for swiping between fragments.
    private FragmentPagerAdapter livePager;

    // The ViewPager is a custom view that supports swiping.
    private ViewPager liveViews;
    /**
     * Static, like the lists and page fragments below, so this state is shared by every instance
     * of the class and outlives any single view.
     */
    private static PagerSlidingTabStrip tabs;

    // Keep list of fragments
    private static List<Fragment> liveFragments;
    private static List<String> liveFragmentTitles;

    // Keep track of which fragment is for what purpose
    private static FightPulseFragment fightPulseFragment;
    private static RoundScoringFragment roundScoringFragment;
    private static InstructionsFragment instructionsFragment;
    private static ChartFragment fightChartFragment;

    // Keep track of state
    private static boolean isLiveEnabled = false;

    // Live Model, for determining appreciate fragments to make available and clearing
    private LiveViewModel liveModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable options menu.
        setHasOptionsMenu(true);

        int timeOut = 120000; // 2mins

        XtifyLocation xtifyLocation = new XtifyLocation(getActivity().getApplicationContext());
        LOGI(TAG, "xtifyLocation -> Calling updateLocation");

        // Requests a location update from the SDK. The callback only logs completion; the result
        // and location are not used here.
        xtifyLocation.updateLocation(timeOut,
                new XtifyLocation.LocationUpdateListener() {

                    @Override
                    public void onUpdateComplete(boolean result,
                                                 Location location) {

                        LOGI(TAG, "xtifyLocation -> onUpdateComplete");
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_pager_with_tabs, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup static variables
        liveFragments = new ArrayList<Fragment>();
        liveFragmentTitles = new ArrayList<String>();
        // The flag is static and could still be true from an earlier view, so it is reset here.
        isLiveEnabled = false;

        liveViews = (ViewPager)view.findViewById(R.id.pager_with_tabs);

        // Setup offscreen page limit(use it to show tabs based on live state)
        liveViews.setOffscreenPageLimit(0);

        tabs = (PagerSlidingTabStrip)view.findViewById(R.id.tabs);

        // Set up the ViewPager with the sections adapter.
        livePager = new LiveFragmentAdapter(getChildFragmentManager());

        // Add fragments
        addFragmentToPager(getInstructionsFragment(), getString(R.string.title_instructions));
        // All four pages are added first, and disableLiveFights below takes the last three out
        // again. This order fixes the page indexes used elsewhere: 0 instructions, 1 pulse, 2
        // charts, 3 scoring.
        addFragmentToPager(getFightPulseFragment(), getString(R.string.title_fight_pulse));
        addFragmentToPager(getFightChartFragment(), getString(R.string.title_charts));
        addFragmentToPager(getRoundScoringFragment(), getString(R.string.title_round_scoring));

        liveViews.setAdapter(livePager);
        tabs.setViewPager(liveViews);

        // Disable live fights initially
        disableLiveFights();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LOGI(TAG, "ATTACHED");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LOGI(TAG, "onActivityCreated");

        // Register for live updates
        liveModel = LiveViewModel.getInstance(getActivity());
        liveModel.registerObserver(this);
        // The timer is stopped again in onPause, onDetach and onDestroy, and onResume restarts it.
        liveModel.createOrContinueTimer(LiveViewModel.LIVE_VIEW_REFRESH_RATE_ENABLED);

        ((MainActivity)getActivity()).setActionBarTitle(liveModel.getCurrentEventTitle());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Release model
        liveModel.destroyTimer();
        // Pairs with registerObserver in onActivityCreated, so the model stops calling back into a
        // detached fragment.
        liveModel.unregisterObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        liveModel.destroyTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling stops in onPause, so it starts again here.
        liveModel.createOrContinueTimer(LiveViewModel.LIVE_VIEW_REFRESH_RATE_ENABLED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The static lists are nulled here and rebuilt by the next onViewCreated.
        liveViews = null;
        livePager = null;
        liveFragments = null;
        liveFragmentTitles = null;

        // Stop clock
        liveModel.destroyTimer();
    }

    /**
     * Skips a fragment already in the list, so enabling the live pages again adds no duplicate
     * tabs. Titles are stored translated and stay index-aligned with liveFragments, which the
     * adapter relies on.
     */
    private void addFragmentToPager(Fragment f, String p_title) {
        if (!liveFragments.contains(f)) {
            liveFragments.add(f);
            liveFragmentTitles.add(TranslationManager.get_default_instance().getTranslatedString(p_title));
        }
    }

    /**
     * The title is matched by its translated text, the form addFragmentToPager stored. Any
     * exception thrown while removing is ignored.
     */
    private void removeFragmentFromPager(Fragment f, String p_title) {

        if (!liveFragments.contains(f) || liveFragmentTitles.contains(TranslationManager.get_default_instance().getTranslatedString(p_title))) {
            try {

                liveFragments.remove(f);
                liveFragmentTitles.remove(TranslationManager.get_default_instance().getTranslatedString(p_title));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Creates the page once. The reference is static, so later LiveFragment instances reuse the
     * same fragment object.
     */
    private Fragment getFightPulseFragment() {
        if (null == fightPulseFragment) {
            fightPulseFragment = new FightPulseFragment();
        }
        return fightPulseFragment;
    }

    private Fragment getInstructionsFragment() {
        if (null == instructionsFragment) {
            instructionsFragment = new InstructionsFragment();
        }
        return instructionsFragment;
    }

    private Fragment getFightChartFragment() {
        if (null == fightChartFragment) {
            fightChartFragment = new ChartFragment();
        }
        return fightChartFragment;
    }

    private Fragment getRoundScoringFragment() {
        if (null == roundScoringFragment) {
            roundScoringFragment = new RoundScoringFragment();
        }
        return roundScoringFragment;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean showEvent = false;

        // Only these three items are handled here. Any other item returns false and is left to
        // other handlers.
        if (item.getItemId() == R.id.menu_live_fight_card
                || item.getItemId() == R.id.menu_live_highlights
                || item.getItemId() == R.id.menu_live_discuss) {

            // Get Uri for this event: its row _id, looked up by the event id.
            final Uri eventUri = UfcFansContract.Events.buildUriWithId(SQuery.newQuery()
                    .expr("id", " = ", liveModel.getCurrentEventId())
                    .firstLong(UfcFansContract.Events.CONTENT_URI, "_id", null));

            // Go into event detail.
            final Intent intent = new Intent(Intent.ACTION_VIEW, eventUri);
            // The event id is sent as an extra along with the row Uri.
            intent.putExtra("eventid", liveModel.getCurrentEventId());
            intent.putExtra("com.vallavel.ufc.fans.ui.events.EVENT_PAST", true);
            intent.putExtra("abTitle", TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_live)));

            // loadFragment picks the starting tab in event detail: 0 for the fight card, 1 for
            // highlights, 2 for discuss.
            if (item.getItemId() == R.id.menu_live_fight_card) {
                intent.putExtra("loadFragment", 0);
            } else if (item.getItemId() == R.id.menu_live_highlights) {
                intent.putExtra("loadFragment", 1);
            } else if (item.getItemId() == R.id.menu_live_discuss) {
                intent.putExtra("loadFragment", 2);
            } else {
                return showEvent;
            }

            startActivity(intent);
            showEvent = true;
        }

        return showEvent;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Each item may be missing from the inflated menu, hence the null checks. The live-event
        // entry and refresh are hidden and the live submenu is shown.
        MenuItem liveMenuItem = menu.findItem(R.id.menu_live_event);
        if (null != liveMenuItem) {
            liveMenuItem.setVisible(false);
        }

        MenuItem liveMenu = menu.findItem(R.id.menu_live_submenu);
        MenuItem refresh = menu.findItem(R.id.menu_refresh);

        if (null != liveMenu) {
            liveMenu.setVisible(true);
        }

        if (null != refresh) {
            refresh.setVisible(false);
        }
    }

    /**
     * Reads the shared static lists on every call, so after notifyDataSetChanged it reflects pages
     * that were added or removed. An out-of-range position returns an empty title or null instead
     * of throwing.
     */
    public class LiveFragmentAdapter extends FragmentPagerAdapter {

        public LiveFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveFragmentTitles.size() > position ? liveFragmentTitles.get(position) : "";
        }

        @Override
        public int getCount() {
            // The count comes from the titles list. It matches the fragment count while the two
            // lists stay aligned.
            return liveFragmentTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return liveFragments.size() > position ? liveFragments.get(position) : null;
        }
    }

    /**
     * Re-adds the three live pages, which addFragmentToPager keeps from duplicating, and then
     * tells the adapter.
     */
    private void enableLiveFights() {
        isLiveEnabled = true;
        addFragmentToPager(getFightPulseFragment(), getString(R.string.title_fight_pulse));
        addFragmentToPager(getFightChartFragment(), getString(R.string.title_charts));
        addFragmentToPager(getRoundScoringFragment(), getString(R.string.title_round_scoring));
        livePager.notifyDataSetChanged();
        // A limit of 3 keeps all three pages beside the current one loaded, covering all four
        // pages.
        liveViews.setOffscreenPageLimit(3);
        // Rebinding after the data change makes the strip rebuild its tabs.
        tabs.setViewPager(liveViews);
        tabs.setVisibility(View.VISIBLE);

        // Index 1 is the fight pulse page.
        liveViews.setCurrentItem(1);
    }

    private void disableLiveFights() {
        isLiveEnabled = false;
        // Moves to page 0 first, because the pages after it are about to be removed.
        liveViews.setCurrentItem(0);
        removeFragmentFromPager(getFightPulseFragment(), getString(R.string.title_fight_pulse));
        removeFragmentFromPager(getFightChartFragment(), getString(R.string.title_charts));
        removeFragmentFromPager(getRoundScoringFragment(), getString(R.string.title_round_scoring));
        livePager.notifyDataSetChanged();

        // Disable offscreen page limit
        liveViews.setOffscreenPageLimit(1);
        tabs.setVisibility(View.GONE);
        tabs.setViewPager(liveViews);
    }

    @Override
    public void onRoundComplete() {
        LOGI(TAG, "onRoundComplete()");
        try {
            // Index 3 is the round scoring page in the order built in onViewCreated. Any exception
            // is logged instead of being thrown.
            liveViews.setCurrentItem(3);
        } catch (Exception e) {
            LOGE(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onRoundStart() {
        LOGI(TAG, "onRoundStart()");
        try {
            // Index 1 is the fight pulse page.
            liveViews.setCurrentItem(1);
        } catch (Exception e) {
            LOGE(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onFNTUpdated(Fnt fightNameResults) {

        LOGI(TAG, "onFNTUpdated()");

        // Enable the live tabs once fnt results are available
        if (fightNameResults != null && !isLiveEnabled) {
            enableLiveFights();
        } else if (fightNameResults == null) {
            disableLiveFights();
        }
    }

    @Override
    public void onStatsUpdated(Stats fightStats) {

    }

    @Override
    public void onRhythmUpdated(FightRhythm fightRhythm) {

    }

    @Override
    public void onFightcardUpdated(FightCard fightCard) {

    }

    @Override
    public void onFightStart() {
    }

    @Override
    public void onFightComplete() {

    }

    @Override
    public void onVotingUpdated(Votes votes) {

    }
}
