/*
 * Tests the fighters screens of the started app over a copy of the sample data whose fighters file
 * is replaced by FIGHTERS. It covers the champions grid and a weight class roster, the rankings
 * with their weight class spinner, the stats with filters that queue new syncs, search, and a
 * fighter's detail with its tabs. Syncs are read while queued through TestApp.pendingSyncs and run
 * with TestApp.runSyncs. forcedSync runs one in place to check that open screens keep their
 * choices. rows turns any adapter view into a list of strings, and views and list search view
 * trees for lists and web views.
 */
package com.vallavel.ufc.fans.ui.fighters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.myufc.news.NewsDetailActivity;
import com.vallavel.ufc.fans.ui.myufc.videos.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fighters screens from the started app, over fighters, stat filters and stats synced from the
 * content stand-in: champions, a weight class's roster, rankings, stats, search and a fighter.
 */
@RunWith(RobolectricTestRunner.class)
public class FightersTest {
    /**
     * Prefix shared by the app's sync extra keys; a kind such as "sync_extras_fighters" is
     * appended to it.
     */
    private static final String SYNC = "com.vallavel.ufc.fans.sync.";
    /** Two weight classes, each with its champion; ' stands for ". */
    private static final String FIGHTERS = "["
            + f(201, "Mateo", "Reyes", "lightweight", true, "C", "3", 9001) + ",'media_ids':[301]},"
            + f(202, "Erik", "Lindqvist", "lightweight", false, "2", "1", 9002) + "},"
            + f(205, "Ivan", "Petrov", "lightweight", false, "1", null, 9005) + "},"
            + f(206, "Leo", "Santos", "lightweight", false, "NR", null, 9006) + "},"
            + f(203, "Chidi", "Okafor", "welterweight", true, "C", "2", 9003) + "},"
            + f(204, "Jonas", "Brandt", "welterweight", false, "1", null, 9004) + "}]";

    /**
     * The started MainActivity, new for each test.
     */
    private MainActivity mMain;

    /**
     * Builds one fighter object without its closing brace, so FIGHTERS can append more fields such
     * as media_ids before closing it. Wins are id - 190, so 201 has 11 and 206 has 16, with 2
     * losses and 0 draws: 201's record reads 11-2-0. A null p4p leaves out pound_for_pound_rank
     * entirely.
     */
    private static String f(int id, String first, String last, String weightClass, boolean champion,
            String rank, String p4p, int statId) {
        return "{'id':" + id + ",'first_name':'" + first + "','last_name':'" + last + "','wins':" + (id - 190)
                + ",'losses':2,'draws':0,'weight_class':'" + weightClass + "','title_holder':" + champion
                + ",'rank':'" + rank + "'" + (p4p == null ? "" : ",'pound_for_pound_rank':'" + p4p + "'")
                + ",'statid':" + statId;
    }

    @Before
    public void startApp() throws Exception {
        // Serves a copy of the sample data, so writing into it leaves the shared sample unchanged.
        File data = TestApp.serveSampleCopy();
        // Replaces the fighters file in folder 1, with every ' turned into " so the text becomes
        // valid JSON.
        TestApp.write(data, "1/fighters.json", FIGHTERS.replace('\'', '"'));
        mMain = TestApp.start();
    }

    @Test
    public void championsGridShowsEachTitleHolderAndOpensTheirWeightClass() {
        TestApp.open(mMain, "nav_weightclasses");
        AdapterView<?> grid = (AdapterView<?>) mMain.findViewById(R.id.gridview);
        // One cell per title holder, each with its weight class upper-cased; the four fighters who
        // are not champions get none.
        assertEquals(Arrays.asList("Mateo Reyes LIGHTWEIGHT", "Chidi Okafor WELTERWEIGHT"),
                rows(grid, R.id.grid_item_title_holder_name, R.id.grid_item_title_holder_weight_class));
        // Refresh asks for the fighters, as a user's refresh.
        shadowOf(mMain).clickMenuItem(R.id.menu_refresh);
        // The refresh is queued, not run: it is the first pending sync, with the fighters flag and
        // the manual flag set.
        assertTrue(TestApp.pendingSyncs().get(0).getBoolean(SYNC + "sync_extras_fighters"));
        assertTrue(TestApp.pendingSyncs().get(0).getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));

        // Taps the first cell, the lightweight champion.
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        Intent roster = shadowOf(mMain).getNextStartedActivity();
        assertEquals(FightersWeightClassActivity.class.getName(), roster.getComponent().getClassName());
        FightersWeightClassActivity activity = Robolectric.buildActivity(FightersWeightClassActivity.class, roster)
                .setup().get();
        TestApp.idle();
        // The roster's title is "| " followed by the weight class as stored.
        assertEquals("| lightweight", activity.getSupportActionBar().getTitle().toString());
        // Ranked by rank, champion first; the rest unranked.
        assertEquals(Arrays.asList("RANKED / LIGHTWEIGHT", "Mateo Reyes C 11-2-0", "Ivan Petrov 1 15-2-0",
                "Erik Lindqvist 2 12-2-0", "UNRANKED / LIGHTWEIGHT", "Leo Santos NR 16-2-0"),
                rows(list(activity.findViewById(android.R.id.content)), R.id.list_item_fighter_name,
                        R.id.list_item_fighter_rank, R.id.list_item_fighter_record));
    }

    @Test
    public void rankingsArePoundForPoundUntilAWeightClassIsChosen() {
        TestApp.open(mMain, "nav_fighter_rankings");
        // The content frame's first ListView, found depth-first.
        ListView list = list(mMain.findViewById(R.id.content_frame));
        // Only fighters with a pound-for-pound rank appear, ordered 1, 2, 3: 202, 203 and 201. The
        // other three have none and are left out.
        assertEquals(Arrays.asList("Erik Lindqvist 1", "Chidi Okafor 2", "Mateo Reyes 3"),
                rows(list, R.id.list_item_fighter_name, R.id.list_item_fighter_rank));

        Spinner filter = (Spinner) mMain.findViewById(R.id.fighter_ranking_filter);
        // The spinner lists Pound-For-Pound first, then each weight class.
        assertEquals(Arrays.asList("Pound-For-Pound", "lightweight", "welterweight"), rows(filter, android.R.id.text1));
        // Position 2 is welterweight, so the list turns into that class's ranking: the champion as
        // C, then rank 1.
        filter.setSelection(2);
        TestApp.idle();
        assertEquals(Arrays.asList("Chidi Okafor C", "Jonas Brandt 1"),
                rows(list, R.id.list_item_fighter_name, R.id.list_item_fighter_rank));

        // A fighters sync while the screen is open keeps the chosen class.
        forcedSync("sync_extras_fighters");
        // The fighters sync reloads the lists, yet the spinner stays on position 2 and the list
        // stays welterweight.
        assertEquals(2, filter.getSelectedItemPosition());
        assertEquals(Arrays.asList("Chidi Okafor C", "Jonas Brandt 1"),
                rows(list, R.id.list_item_fighter_name, R.id.list_item_fighter_rank));
    }

    @Test
    public void statsFiltersComeFromTheSyncAndAWeightClassOrCountrySyncsItsStats() {
        TestApp.open(mMain, "nav_fighter_stats");
        Spinner weightClass = (Spinner) mMain.findViewById(R.id.stats_filter_weightclass);
        Spinner country = (Spinner) mMain.findViewById(R.id.stats_filter_country);
        // The choices come from the synced stat filters, not from FIGHTERS.
        assertEquals(Arrays.asList("Lightweight", "Welterweight"), rows(weightClass, android.R.id.text1));
        assertEquals(Arrays.asList("Mexico", "Nigeria", "Sweden"), rows(country, android.R.id.text1));
        assertEquals(Arrays.asList("Wins"),
                rows((Spinner) mMain.findViewById(R.id.stats_filter_stat), android.R.id.text1));
        ListView list = list(mMain.findViewById(R.id.content_frame));
        // statRows joins rank, name and value for each row.
        assertEquals(Arrays.asList("1 Mateo Reyes 21", "2 Erik Lindqvist 17", "3 Chidi Okafor 14"), statRows(list));

        // Empties the queue, so statsSyncFilter reads only syncs asked for after this point.
        TestApp.clearSyncs();
        // Choosing a class queues a stats sync filtered by it. The list changes only after
        // runSyncs.
        weightClass.setSelection(1);
        TestApp.idle();
        assertEquals("weight_class/welterweight/", statsSyncFilter());
        TestApp.runSyncs();
        assertEquals(Arrays.asList("3 Chidi Okafor 14"), statRows(list));

        // Position 2 of the countries queues a born_country filter. The filter carries no weight
        // class, and the list then shows a lightweight fighter although welterweight is still
        // chosen.
        country.setSelection(2);
        TestApp.idle();
        assertEquals("born_country/sweden/", statsSyncFilter());
        TestApp.runSyncs();
        assertEquals(Arrays.asList("2 Erik Lindqvist 17"), statRows(list));

        // A new sync of the filter lists keeps the choices and asks the server for nothing.
        forcedSync("sync_extras_fighter_statfilters");
        assertEquals(1, weightClass.getSelectedItemPosition());
        assertEquals(2, country.getSelectedItemPosition());
        // The filters sync queued nothing, not even a stats sync for the chosen filters.
        assertEquals(Arrays.asList(), TestApp.pendingSyncs());
        assertEquals(Arrays.asList("2 Erik Lindqvist 17"), statRows(list));
    }

    @Test
    public void searchListsTheFightersWhoseNameHoldsTheQuery() {
        TestApp.open(mMain, "nav_weightclasses");
        // A search intent for "an" as the platform delivers it.
        ActivityController<FightersSearchActivity> controller = Robolectric.buildActivity(
                FightersSearchActivity.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "an"));
        FightersSearchActivity search = controller.setup().get();
        TestApp.idle();
        assertEquals("Search: an", search.getTitle().toString());
        ListView list = list(search.findViewById(R.id.fragment_container_master));
        // Names holding "an", split under the RANKED and UNRANKED headers, with the unranked one
        // after them. The names without it are missing.
        assertEquals(Arrays.asList("RANKED", "Jonas Brandt", "Ivan Petrov", "UNRANKED", "Leo Santos"),
                rows(list, R.id.list_item_fighter_name));

        // A new search in the same screen; one that finds nobody lists nobody.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "xyz"));
        // newIntent delivers the second search to the same activity, and its list reloads in
        // place.
        TestApp.idle();
        assertEquals(0, list.getAdapter().getCount());
        // The list's empty view shows this text when nothing matches.
        assertEquals("No fighters yet", ((TextView) list.getEmptyView()).getText().toString());
    }

    @Test
    public void fighterOpensTheDetailWithItsPagesAndNews() {
        TestApp.open(mMain, "nav_fighter_rankings");
        ListView list = list(mMain.findViewById(R.id.content_frame));
        // Position 2 in the pound-for-pound list is 201, the only fighter whose media_ids link
        // item 301. The detail therefore has news to show.
        list.performItemClick(null, 2, list.getItemIdAtPosition(2));
        Intent view = shadowOf(mMain).getNextStartedActivity();
        assertEquals(FightersDetailActivity.class.getName(), resolve(view));

        ActivityController<FightersDetailActivity> controller = Robolectric.buildActivity(FightersDetailActivity.class, view).setup();
        FightersDetailActivity detail = controller.get();
        TestApp.idle();
        // Runs the syncs the detail asked for, so its news tab has rows to list.
        TestApp.runSyncs();
        assertEquals(3, detail.getSupportActionBar().getTabCount());
        assertEquals("News", detail.getSupportActionBar().getTabAt(1).getText().toString());
        // The news tab: Reyes' article and video, not the others'.
        List<String> news = new ArrayList<String>();
        // Gathers titles from every ListView in the pager, so a row from another fighter in any
        // tab would show up in the check.
        for (View v : views(detail.findViewById(R.id.pager), ListView.class)) {
            news.addAll(rows((ListView) v, R.id.list_item_news_title));
        }
        assertEquals(Arrays.asList("Reyes keeps the lightweight belt", "Reyes vs. Lindqvist highlights"), news);
        // A tap on the article opens it, on the video plays it, each by its row with its link.
        ListView newsList = list(detail.findViewById(R.id.pager));
        newsList.performItemClick(null, 0, newsList.getItemIdAtPosition(0));
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), resolve(article));
        // The article opens on the NewsArticles URI built from its row id, with the share link and
        // title as extras.
        assertEquals(UfcFansContract.NewsArticles.buildUriWithId(newsList.getItemIdAtPosition(0)), article.getData());
        assertEquals("http://www.ufc.com/news/reyes-keeps-belt", article.getStringExtra("SHARE_URL"));
        assertEquals("Reyes keeps the lightweight belt", article.getStringExtra("SHARE_TITLE"));
        newsList.performItemClick(null, 1, newsList.getItemIdAtPosition(1));
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), resolve(video));
        assertEquals(UfcFansContract.Videos.buildUriWithId(newsList.getItemIdAtPosition(1)), video.getData());
        assertEquals("http://www.ufc.com/media/reyes-lindqvist-highlights", video.getStringExtra("SHARE_URL"));
        assertEquals("Reyes vs. Lindqvist highlights", video.getStringExtra("SHARE_TITLE"));
        List<String> urls = new ArrayList<String>();
        // Every web view in the pager is read, because the checks look for the fighter's page and
        // feed URLs wherever they are loaded.
        for (View v : views(detail.findViewById(R.id.pager), WebView.class)) {
            urls.add(shadowOf((WebView) v).getLastLoadedUrl());
        }
        assertTrue(urls.toString(), urls.contains("http://stats-api.example/api/v2/1/fighters/201.html"));
        assertTrue(urls.toString(), urls.contains("http://stats-api.example/api/v2/1/fighters/201/twitter"));

        // Turned twice, the detail keeps its restored news page.
        detail = controller.recreate().recreate().get();
        TestApp.idle();
        news.clear();
        for (View v : views(detail.findViewById(R.id.pager), ListView.class)) {
            news.addAll(rows((ListView) v, R.id.list_item_news_title));
        }
        assertEquals(Arrays.asList("Reyes keeps the lightweight belt", "Reyes vs. Lindqvist highlights"), news);
    }

    /** Runs a sync of that kind as a user's refresh asks it, while the screen stays open. */
    private static void forcedSync(String kind) {
        // The manual flag plus the kind's flag form the extras a user's refresh of that kind would
        // send.
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(SYNC + kind, true);
        // Runs the sync at once with the app's account and authority, instead of queuing it.
        TestApp.sync(TestApp.account(), TestApp.authority(), extras);
        TestApp.idle();
    }

    /** The activity the platform starts for the intent, typed by the provider as it does. */
    private String resolve(Intent intent) {
        // Types the intent by the provider's MIME type before matching, as the platform does for a
        // content URI.
        return mMain.getPackageManager().resolveActivity(
                new Intent(intent).setDataAndType(intent.getData(), intent.resolveType(mMain)), 0).activityInfo.name;
    }

    /** The filter of the last stats sync requested. */
    private static String statsSyncFilter() {
        // Only the last pending sync is read; it must be a stats sync, and its filter string is
        // returned.
        List<Bundle> syncs = TestApp.pendingSyncs();
        Bundle last = syncs.get(syncs.size() - 1);
        assertTrue(last.getBoolean(SYNC + "sync_extras_fighter_stats"));
        return last.getString(SYNC + "sync_extras_filter");
    }

    private static List<String> statRows(ListView list) {
        return rows(list, R.id.list_item_fighter_stat_rank, R.id.list_item_fighter_stat_name,
                R.id.list_item_fighter_stat_value);
    }

    /** Each row's text: a header's own, else the texts of those views joined by spaces. */
    private static List<String> rows(AdapterView<?> view, int... ids) {
        // Each row is bound anew with no view to reuse, so every string reflects the adapter's
        // current data.
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, (ViewGroup) view);
            StringBuilder text = new StringBuilder();
            // A header row is one TextView, so its whole text is taken and the ids are ignored.
            if (row instanceof TextView) {
                text.append(((TextView) row).getText());
            } else {
                for (int id : ids) {
                    // Joins the views' texts with single spaces, in the order the ids are given. A
                    // missing id throws.
                    text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * Takes the first ListView under root in depth-first order; it throws when there is none.
     */
    private static ListView list(View root) {
        return (ListView) views(root, ListView.class).get(0);
    }

    /**
     * Searches depth-first. A view that matches is added without searching its children.
     */
    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<View>();
        if (type.isInstance(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
