/*
 * Tests start MainActivity against a fresh copy of the sample data with the provider created. They
 * check the fragment in the content frame, the action bar title, the drawer sections and entries,
 * link entries, the live-event icon and the splash dialog with the syncs it queues. content and
 * title read what the activity shows, and TestApp.open is given a drawer identifier. setEvent502
 * edits event 502 in the copied events file so that a later sync picks up new dates.
 * launchedBefore stages preferences for a returning launch, and fullSyncRequested scans the
 * pending syncs.
 */
package com.vallavel.ufc.fans.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.Gravity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallavel.adapter.SeparatedListAdapter;
import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncHelper;
import com.vallavel.ufc.fans.ui.events.EventsListingFragment;
import com.vallavel.ufc.fans.ui.myufc.MyUfcFragment;
import com.vallavel.ufc.fans.ui.myufc.news.NewsListingFragment;
import com.vallavel.ufc.fans.ui.navigation.NavigationDrawerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Folder of this test's sample copy, kept so tests can edit its files mid-test.
     */
    private File data;

    @Before
    public void serve() throws Exception {
        data = TestApp.serveSampleCopy();
        TestApp.createProvider();
    }

    private Fragment content(MainActivity activity) {
        // The fragment currently in content_frame, or null if none has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String title(MainActivity activity) {
        // String.valueOf turns a null title into "null" rather than throwing, so a missing title
        // fails the comparison with a readable message.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    @Test
    public void startsOnHomeFeedWithDrawerSections() {
        MainActivity activity = TestApp.start();

        assertTrue(content(activity) instanceof MyUfcFragment);
        assertEquals("| My Feed", title(activity));
        ListAdapter drawer = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
        // The five section headers, read from the adapter's sections map in its key order.
        assertEquals(Arrays.asList("MY FEED", "EVENTS", "FIGHTERS", "MORE", "LINKS"),
                new ArrayList<String>(((SeparatedListAdapter) drawer).sections.keySet()));
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < drawer.getCount(); i++) {
            Object item = drawer.getItem(i);
            // Non-empty NavigationDrawerItems must be selectable and are collected by identifier;
            // section headers and empty items must be disabled.
            if (item instanceof NavigationDrawerItem && !((NavigationDrawerItem) item).isEmpty) {
                assertTrue(drawer.isEnabled(i));
                entries.add(((NavigationDrawerItem) item).identifier);
            } else {
                assertFalse(drawer.isEnabled(i));
            }
        }
        assertEquals(Arrays.asList("nav_myufc", "nav_news", "nav_videos", "nav_photos",
                "nav_upcoming", "nav_results", "nav_live", "nav_weightclasses", "nav_fighter_rankings",
                "nav_fighter_stats", "nav_fantasy", "nav_autographs", "nav_octagon", "nav_fightclub",
                "nav_bars", "nav_settings", "nav_links_ufctv", "nav_links_shop", "nav_links_tickets",
                "nav_links_gym", "nav_links_fit", "nav_links_magazine"), entries);
    }

    @Test
    public void drawerEntrySwitchesContentAndTitle() {
        MainActivity activity = TestApp.start();

        TestApp.open(activity, "nav_upcoming");
        assertTrue(content(activity) instanceof EventsListingFragment);
        // The upcoming listing gets its data URI from the fragment arguments under "_uri".
        assertEquals(UfcFansContract.UpcomingEvents.CONTENT_URI, content(activity).getArguments().getParcelable("_uri"));
        assertEquals("| Upcoming", title(activity));

        TestApp.open(activity, "nav_news");
        assertTrue(content(activity) instanceof NewsListingFragment);
        assertEquals("| News", title(activity));
        // Choosing an entry also closes the drawer.
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void linkEntryOpensItsUrlAndKeepsTheContent() {
        MainActivity activity = TestApp.start();
        Fragment before = content(activity);
        // Clears activities started during launch, so the next started activity can only be the
        // one opened by the link.
        shadowOf(activity).clearNextStartedActivities();

        TestApp.open(activity, "nav_links_shop");

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.league.example", opened.getDataString());
        // A link entry only fires the ACTION_VIEW intent: the same fragment instance stays and the
        // title is unchanged.
        assertSame(before, content(activity));
        assertEquals("| My Feed", title(activity));
    }

    private void setEvent502(String start, String end) throws Exception {
        // Both start and end are rewritten with relative values such as now-1h, so the event's
        // live state depends only on these two.
        TestApp.edit(data, "1/events.json", 502, "event_dategmt", start);
        TestApp.edit(data, "1/events.json", 502, "end_event_dategmt", end);
    }

    private Drawable liveIcon(MainActivity activity) {
        // Icons are compared by ConstantState because each getDrawable call returns a new Drawable
        // while drawables from the same resource share their constant state.
        return ((ActionMenuItemView) activity.findViewById(R.id.menu_live_event)).getItemData().getIcon();
    }

    @Test
    public void liveIconIsOnWhileAnEventRunsNow() throws Exception {
        // Started an hour ago and ending in three hours, event 502 is running at launch.
        setEvent502("now-1h", "now+3h");
        MainActivity activity = TestApp.start();
        Drawable.ConstantState on = activity.getResources().getDrawable(R.drawable.ic_live_on).getConstantState();
        Drawable.ConstantState off = activity.getResources().getDrawable(R.drawable.ic_live_off).getConstantState();
        assertSame(on, liveIcon(activity).getConstantState());

        // the event moves to next week: the events sync of the upcoming list turns the icon off
        setEvent502("now+7d", "now+7d");
        TestApp.open(activity, "nav_upcoming");
        assertSame(off, liveIcon(activity).getConstantState());
    }

    private static void launchedBefore(boolean splashWithinHour) {
        // A stored version code and splash time mark a returning launch: a minute ago keeps the
        // last splash within the hour, while 1 puts it far in the past.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("com.vallavel.ufc.fans.version_code", 1)
                .putLong("com.vallavel.ufc.fans.splash_shown_at",
                        splashWithinHour ? System.currentTimeMillis() - 60000 : 1)
                .commit();
    }

    private static boolean fullSyncRequested() {
        // getBoolean returns false when SYNC_EXTRAS_ALL is absent, so only a sync queued with it
        // set to true counts.
        for (Bundle extras : TestApp.pendingSyncs()) {
            if (extras.getBoolean(SyncHelper.SYNC_EXTRAS_ALL)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashShowsRequestsFullSyncAndGoesAway() {
        launchedBefore(false);
        // Only create has run, so the splash and the full sync request must both come from
        // onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        DialogFragment splash = controller.get().mSplashDialog;
        assertTrue(splash instanceof SplashDialogFragment);
        assertTrue(fullSyncRequested());

        controller.start().postCreate(null).resume().visible();
        // Advances the main looper six seconds, long enough for the splash to be dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Dialog shown = null;
        // Of every dialog shown so far, the last one holding splash_adView is taken as the splash.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog.findViewById(R.id.splash_adView) != null ? dialog : shown;
        }
        assertNotNull(shown);
        assertFalse(shown.isShowing());
        assertFalse(splash.isAdded());
        // After dismissal the activity drops its reference to the splash.
        assertNull(controller.get().mSplashDialog);
    }

    @Test
    public void splashSkipsFullSyncWhileSyncsArePendingAndWithinTheHour() {
        // the first launch after an update queues its own syncs: the splash adds no full sync
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(first.mSplashDialog);
        assertFalse(fullSyncRequested());
        assertFalse(TestApp.pendingSyncs().isEmpty());
        // the first splash stays for its time even when the feed has loaded
        TestApp.runSyncs();
        TestApp.idle();
        assertTrue(((MyUfcFragment) content(first)).getListView().getCount() > 0);
        assertNotNull(first.mSplashDialog);

        // Pending syncs from the first launch are cleared so fullSyncRequested sees only what the
        // second launch queues.
        TestApp.clearSyncs();
        launchedBefore(true);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A returning launch whose splash was shown a minute ago gets no splash and queues no full
        // sync.
        assertNull(again.mSplashDialog);
        assertFalse(fullSyncRequested());
    }
}
