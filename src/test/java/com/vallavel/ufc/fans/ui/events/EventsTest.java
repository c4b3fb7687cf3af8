/*
 * Tests the events screens of the started app over the sample data: the upcoming and results
 * listings in MainActivity, the event detail with its ViewPager tabs, the highlights tab with its
 * sync and its tap, and the tickets and how-to-watch pages reached through the fight card's
 * JavaScript bridge. Intents are first checked by resolving them through the package manager with
 * the provider's type, as the platform would. They are then launched with Robolectric's activity
 * builder, and TestApp.idle lets pending work settle before any reading. Helpers find fragments
 * and list views and read row texts. They call the bridge and appcompat's share history model by
 * reflection.
 */
package com.vallavel.ufc.fans.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ShareActionProvider;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.WebViewFragment;
import com.vallavel.ufc.fans.ui.myufc.videos.VideoPlayerActivity;
import com.robotoworks.mechanoid.db.SQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Upcoming events and results, the event detail and its tabs, buy tickets and how to watch, from
 * the started app with the sample events synced: 501 is two days past, 502 and 503 are to come.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * The started MainActivity; setUp serves the data and starts a new one for each test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.serve(TestApp.SAMPLE_DATA);
        main = TestApp.start();
    }

    @Test
    public void upcomingListsEventsToComeAndResultsThePast() {
        TestApp.open(main, "nav_upcoming");
        ListView upcoming = listOf(main, EventsListingFragment.class);
        // Only the events still to come, 502 then 503, and eventIds reads each row's server id
        // from cursor column 1.
        assertEquals(ids(502, 503), eventIds(upcoming.getAdapter()));
        // The row binds the columns of EventsRecord.PROJECTION: title, names, location.
        android.view.View row = upcoming.getAdapter().getView(0, null, upcoming);
        assertEquals("Welterweight main event", text(row, R.id.list_item_news_title));
        assertTrue(text(row, R.id.list_item_news_introduction).startsWith("Fight Night 13"));

        TestApp.open(main, "nav_results");
        ListView results = listOf(main, EventsListingFragment.class);
        // Results holds only the past event 501.
        assertEquals(ids(501), eventIds(results.getAdapter()));
        row = results.getAdapter().getView(0, null, results);
        assertEquals("Lightweight title", text(row, R.id.list_item_news_title));
        assertEquals("Fight Night 12 Reyes vs. Lindqvist", text(row, R.id.list_item_news_introduction));
        assertEquals("Portland, OR", text(row, R.id.list_item_event_location));
    }

    @Test
    public void tapOpensTheEventOnItsFightCardAndTheHighlightsTabListsItsHighlights() {
        TestApp.open(main, "nav_results");
        ListView results = listOf(main, EventsListingFragment.class);
        // Passes the adapter's item id, the row's _id, just as a real tap would hand it to the
        // click listener.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0,
                results.getAdapter().getItemId(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The detail is asked for by the event's server id, 501, not by its row id.
        assertEquals(501L, intent.getLongExtra("eventid", 0));
        // resolve types the intent by the provider before matching, so this also checks that the
        // manifest routes that type to the detail activity.
        assertEquals(EventsDetailActivity.class.getName(), resolve(intent));

        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class, intent)
                .setup().get();
        // Lets loaders and posted work finish before the pager and the web views are read.
        TestApp.idle();
        // Without a loadFragment extra, the pager opens on tab 0, the fight card.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(urlOf(fragment(detail, FightCardFragment.class)).endsWith("/events/501.html"));
        assertTrue(urlOf(fragment(detail, EventDiscussFragment.class)).endsWith("/events/501/discuss.html"));

        // Choosing action bar tab 1 moves the pager to the highlights tab.
        detail.getSupportActionBar().setSelectedNavigationItem(1);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        // The tab asked for the event's highlights; once synced, the event lists them. (Robolectric,
        // unlike the platform, tells an observer of event_highlights/event_id/501 nothing of a
        // change to event_highlights, so the event is opened again.)
        TestApp.runSyncs();
        // The detail is rebuilt from the same intent so that its loader reads the highlights the
        // sync just wrote.
        detail = Robolectric.buildActivity(EventsDetailActivity.class, intent).setup().get();
        TestApp.idle();
        assertEquals(titles("Reyes vs. Lindqvist highlights"), highlightTitles(detail));

        // A tap on the highlight plays it, by its row with its link.
        ListView highlights = fragment(detail, EventHighlightsListingFragment.class).getListView();
        // A null view is enough here, because the listener works from the position and the id it
        // is given.
        highlights.performItemClick(null, 0, highlights.getItemIdAtPosition(0));
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), resolve(video));
        // The player is opened on the Videos URI built from the highlight's row id, with the link
        // and title as share extras.
        assertEquals(UfcFansContract.Videos.buildUriWithId(highlights.getItemIdAtPosition(0)), video.getData());
        assertEquals("http://www.ufc.com/media/reyes-lindqvist-highlights", video.getStringExtra("SHARE_URL"));
        assertEquals("Reyes vs. Lindqvist highlights", video.getStringExtra("SHARE_TITLE"));
    }

    @Test
    public void theLiveScreenOpensTheEventByItsServerIdOnTheTabItAsks() {
        // As LiveFragment asks: the URI is built from the server id where the row _id belongs.
        Intent intent = new Intent(Intent.ACTION_VIEW, UfcFansContract.Events.buildUriWithId(501))
                .putExtra("eventid", 501L)
                .putExtra("com.vallavel.ufc.fans.ui.events.EVENT_PAST", true)
                .putExtra("abTitle", "Live")
                .putExtra("loadFragment", 1);
        // This intent carries loadFragment 1 and an action bar title, where the tap test carried
        // neither.
        assertEquals(EventsDetailActivity.class.getName(), resolve(intent));

        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class, intent)
                .setup().get();
        TestApp.idle();
        // loadFragment 1 opens the pager on tab 1 instead of the fight card.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        // The action bar title is "| " followed by the abTitle extra.
        assertEquals("| Live", String.valueOf(detail.getSupportActionBar().getTitle()));
        assertTrue(urlOf(fragment(detail, FightCardFragment.class)).endsWith("/events/501.html"));
        // Opening on the highlights tab queues a highlights sync for server id 501. It is the
        // first pending sync, and nothing has run yet.
        Bundle highlights = TestApp.pendingSyncs().get(0);
        assertTrue(highlights.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_events_highlights"));
        assertEquals(501L, highlights.getLong("com.vallavel.ufc.fans.sync.sync_extras_id"));
    }

    @Test
    public void buyTicketsAndHowToWatchOpenTheEventsPagesWithItsShareLink() throws Exception {
        // Looks up the row _id of server event 502: the first _id where the id column equals 502.
        long row = SQuery.newQuery().expr("id", " = ", 502)
                .firstLong(UfcFansContract.Events.CONTENT_URI, "_id", null);
        // The URI takes the row id, while the eventid extra takes the server id 502.
        Intent intent = new Intent(Intent.ACTION_VIEW, UfcFansContract.Events.buildUriWithId(row))
                .putExtra("eventid", 502L);
        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class, intent)
                .setup().get();
        TestApp.idle();
        // The fight card's page calls the app through its JavaScript bridge.
        WebView card = fragment(detail, FightCardFragment.class).getWebView();
        // The object the fight card's page calls under the name AndroidBridge; the test calls its
        // methods directly, as the page's script would.
        Object bridge = shadowOf(card).getJavascriptInterface("AndroidBridge");

        // The bridge starts BuyTicketsActivity for 502. That start is taken from the detail and
        // built so that its web view's URL and share link can be read.
        call(bridge, "openBuyTicketsActivity", 502L);
        BuyTicketsActivity tickets = Robolectric.buildActivity(BuyTicketsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestApp.idle();
        assertTrue(urlOf(fragment(tickets, WebViewFragment.class)).endsWith("/events/502/tickets"));
        assertEquals("http://www.ufc.com/events/fight-night-13/tickets", shareLink(tickets));

        // The method name is spelled as the bridge declares it; getMethod needs the exact name.
        call(bridge, "openHowToWatchActivty", 502L);
        HowToWatchActivity watch = Robolectric.buildActivity(HowToWatchActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestApp.idle();
        assertTrue(urlOf(fragment(watch, WebViewFragment.class)).endsWith("/events/502/watch"));
        assertEquals("http://www.ufc.com/events/fight-night-13/watch", shareLink(watch));
    }

    /**
     * Boxes the ids into a List so they compare equal to the list eventIds builds.
     */
    private static List<Long> ids(long... ids) {
        List<Long> list = new ArrayList<Long>();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    /**
     * Puts the expected titles in a List to compare with highlightTitles.
     */
    private static List<String> titles(String... titles) {
        List<String> list = new ArrayList<String>();
        for (String t : titles) {
            list.add(t);
        }
        return list;
    }

    /**
     * Reads column 1 of each row's cursor, which holds the event's server id in the listing's
     * projection. Asking for the item moves the adapter's cursor to that row first.
     */
    private static List<Long> eventIds(ListAdapter adapter) {
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add(((Cursor) adapter.getItem(i)).getLong(1));
        }
        return list;
    }

    /**
     * Binds each highlight row anew and reads its title view, so the result follows the adapter's
     * current data.
     */
    private static List<String> highlightTitles(FragmentActivity detail) {
        ListView list = fragment(detail, EventHighlightsListingFragment.class).getListView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.list_item_news_title));
        }
        return titles;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list MainActivity shows now. */
    private static ListView listOf(MainActivity activity, Class<? extends ListFragment> type) {
        // content_frame holds the fragment MainActivity shows now; the cast throws if a fragment
        // of another type is shown.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return type.cast(shown).getListView();
    }

    /**
     * Returns the first added fragment of that type. It fails with an AssertionError naming the
     * type when there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    private static String urlOf(WebViewFragment fragment) {
        // The shadow records the last URL the web view was asked to load; the check fails when the
        // fragment loaded nothing.
        String url = shadowOf(fragment.getWebView()).getLastLoadedUrl();
        assertNotNull(url);
        return url;
    }

    /** The activity the platform starts for the intent, typed by the provider as it does. */
    private static String resolve(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the provider's MIME type for the data URI, since an intent filter that names a type
        // matches only a typed intent.
        Intent typed = new Intent(intent).setDataAndType(intent.getData(),
                intent.resolveType(context));
        return typed.resolveActivity(context.getPackageManager()).getClassName();
    }

    private static void call(Object bridge, String method, long id) throws Exception {
        // getMethod finds only public methods taking one long; setAccessible lets the call through
        // even when the bridge's class itself is not public.
        Method m = bridge.getClass().getMethod(method, long.class);
        m.setAccessible(true);
        m.invoke(bridge, id);
    }

    /** The text the share action sends (appcompat keeps it in the share history's model). */
    private static String shareLink(Context context) throws Exception {
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getMethod("get", Context.class, String.class);
        get.setAccessible(true);
        // Gets the model for ShareActionProvider's default history file in this activity; its
        // getIntent returns the share intent the activity last set.
        Object m = get.invoke(null, context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method intent = model.getMethod("getIntent");
        intent.setAccessible(true);
        return ((Intent) intent.invoke(m)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
