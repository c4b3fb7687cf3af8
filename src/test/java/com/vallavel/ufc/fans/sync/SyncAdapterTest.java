/*
 * Tests run the sync adapter that SyncService creates against ContentServer, which serves the JSON
 * files each test writes under a temporary folder. They then check what landed in the provider,
 * the request paths the server logged and the SyncResult stats. sync builds an extras Bundle with
 * the app's key prefix and passes it to TestApp.sync. column reads a table back sorted by the
 * named column, and requests returns the server's log. serve runs before each test: it points the
 * server at a fresh folder, clears the static adapter and creates the service.
 */
package com.vallavel.ufc.fans.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.provider.UfcFansContract.Alerts;
import com.vallavel.ufc.fans.provider.UfcFansContract.EventMedia;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterMedia;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterNewsArticles;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterStatFilters;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterStats;
import com.vallavel.ufc.fans.provider.UfcFansContract.Fighters;
import com.vallavel.ufc.fans.provider.UfcFansContract.GalleryPictures;
import com.vallavel.ufc.fans.provider.UfcFansContract.Media;
import com.vallavel.ufc.fans.provider.UfcFansContract.NewsArticles;
import com.vallavel.ufc.fans.provider.UfcFansContract.OctagonGirls;
import com.vallavel.ufc.fans.provider.UfcFansContract.Regions;
import com.vallavel.ufc.fans.provider.UfcFansContract.Translations;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import contentserver.ContentServer;

/**
 * The content sync as the platform runs it: SyncService's adapter, given the extras the app's
 * callers put, fetches from the content stand-in (serving what each test writes) into the provider.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {
    /**
     * The account the app is expected to register; the first test checks that AccountManager holds
     * exactly this one of its type.
     */
    private static final Account ACCOUNT = TestApp.account();
    /**
     * Prefix for the app's extras keys: "sync_all" becomes "com.vallavel.ufc.fans.sync.sync_all",
     * and the periodic-sync check strips it again with substring(KEY.length()).
     */
    private static final String KEY = "com.vallavel.ufc.fans.sync.";

    /**
     * A new empty folder for each test, so files written by one test are never served in another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void serve() throws Exception {
        TestApp.serve(data.getRoot());
        // SyncService keeps its adapter in a static field; it is set to null before the service is
        // created so no adapter from an earlier test remains.
        SyncService.sSyncAdapter = null;
        Robolectric.buildService(SyncService.class).create();
    }

    /** Writes a data file; ' stands for " to keep the JSON short. */
    private void write(String name, String json) throws Exception {
        // {'id':1} becomes {"id":1}; any apostrophe inside a value would also become a quote, so
        // the data here contains none.
        TestApp.write(data.getRoot(), name + ".json", json.replace('\'', '"'));
    }

    /** Runs a sync with these extras (key, value...; the app's "sync..." keys without their prefix). */
    private SyncResult sync(Object... extras) {
        Bundle bundle = new Bundle();
        // Extras come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // reading extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            // Only keys starting with "sync" get the prefix, so platform keys such as
            // ContentResolver.SYNC_EXTRAS_MANUAL ("force") pass through unchanged.
            String key = ((String) extras[i]).startsWith("sync") ? KEY + extras[i] : (String) extras[i];
            Object value = extras[i + 1];
            // Boolean and Long values keep their types and everything else is cast to String, so
            // an int id would throw ClassCastException; ids are therefore written as 30L.
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else {
                bundle.putString(key, (String) value);
            }
        }
        // Passes the bundle for this account and the provider's authority; the returned SyncResult
        // is what the tests check for exception counts.
        return TestApp.sync(ACCOUNT, UfcFansContract.CONTENT_AUTHORITY, bundle);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static List<String> column(Uri uri, String name) {
        List<String> values = new ArrayList<String>();
        // A null projection returns every column, and the ascending sort on the read column makes
        // the list independent of insert order.
        Cursor c = resolver().query(uri, null, null, null, name + " asc");
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        c.close();
        return values;
    }

    private static List<String> requests() {
        // Paths in the order the server received them; the tests expect the log to be empty at the
        // start of each test.
        return ContentServer.requests();
    }

    @Test
    public void appStartCreatesTheSyncAccountWithItsPeriodicSyncs() {
        String authority = UfcFansContract.CONTENT_AUTHORITY;
        assertEquals(Arrays.asList(ACCOUNT), Arrays.asList(AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType(ACCOUNT.type)));
        assertEquals(1, ContentResolver.getIsSyncable(ACCOUNT, authority));
        assertTrue(ContentResolver.getSyncAutomatically(ACCOUNT, authority));
        List<String> periodic = new ArrayList<String>();
        for (PeriodicSync sync : ContentResolver.getPeriodicSyncs(ACCOUNT, authority)) {
            // Each periodic sync is named by the first key of its extras, without the prefix,
            // joined to its period in seconds, for example "sync_all=86400"; the list is sorted
            // because getPeriodicSyncs gives no fixed order.
            periodic.add(sync.extras.keySet().iterator().next().substring(KEY.length()) + "=" + sync.period);
        }
        Collections.sort(periodic);
        // seconds: daily, alerts hourly
        assertEquals(Arrays.asList("sync_all=86400", "sync_clean=86400", "sync_extras_alerts=3600",
                "sync_extras_regions=86400"), periodic);
    }

    @Test
    public void fullSyncFillsNewsMediaEventsFightersAndOctagonGirls() throws Exception {
        // A file named "1/news" answers /api/v2/1/news, as the request list below shows.
        write("1/news", "[{'id':1,'title':'Title fight','article_date':'2014-05-24T22:00:00+0000'}]");
        write("1/media", "[{'id':2,'title':'Highlights','type':'INTERNALVIDEO'}]");
        // Dates such as now-2d and now+9d are relative; the result puts one event in the past view
        // and one in the upcoming view.
        write("1/events", "[{'id':3,'base_title':'Past','event_dategmt':'now-2d'},"
                + "{'id':4,'base_title':'Next','event_dategmt':'now+9d'}]");
        // The two fighters' ranks come out as computed_rank 0 and 1000, 1000 being the value the
        // provider test treats as unranked.
        write("1/fighters", "[{'id':5,'last_name':'Reyes','rank':'C'},{'id':6,'last_name':'Brandt','rank':'x'}]");
        write("1/octagon_girls", "[{'id':7,'first_name':'Lena','gallery':[{'id':8,'media_id':9}]}]");

        SyncResult result = sync("sync_all", true);

        // The full sync fetches in this fixed order, not in the order the files were written.
        assertEquals(Arrays.asList("/api/v2/1/news", "/api/v2/1/media", "/api/v2/1/octagon_girls",
                "/api/v2/1/fighters", "/api/v2/1/events"), requests());
        // 2014-05-24T22:00:00+0000 is 16,214 days plus 22 hours after the epoch, which is
        // 1,400,968,800 seconds and is stored in milliseconds.
        assertEquals(Arrays.asList("1400968800000"), column(NewsArticles.CONTENT_URI, "article_date"));
        assertEquals(Arrays.asList("Highlights"), column(Media.CONTENT_URI, "title"));
        assertEquals(Arrays.asList("Past"), column(UfcFansContract.PastEvents.CONTENT_URI, "base_title"));
        assertEquals(Arrays.asList("Next"), column(UfcFansContract.UpcomingEvents.CONTENT_URI, "base_title"));
        assertEquals(Arrays.asList("0", "1000"), column(Fighters.CONTENT_URI, "computed_rank"));
        // The octagon girl's one gallery entry gives gallery_count 1 and one GalleryPictures row
        // carrying its media_id 9.
        assertEquals(Arrays.asList("1"), column(OctagonGirls.CONTENT_URI, "gallery_count"));
        assertEquals(Arrays.asList("9"), column(GalleryPictures.CONTENT_URI, "media_id"));
        // A clean run counts neither I/O nor auth exceptions.
        assertEquals(0, result.stats.numIoExceptions + result.stats.numAuthExceptions);
    }

    @Test
    public void regionsTranslationsAndFighterStatsSyncOnTheirOwnKeys() throws Exception {
        // Regions and translations sit at the top of the data folder, not under 1/, and both come
        // from the single regions sync.
        write("regions", "[{'id':1,'name':'United States'},{'id':2,'name':'Brasil'}]");
        write("translations", "[{'region_id':2,'translations':{'Ranked':'no ranking','Past':'passados'}}]");
        write("1/stats_filter_key_values", "[{'filter_key':'weight_class','filters':"
                + "[{'filter_value':'lightweight'},{'filter_value':'welterweight'}]}]");
        write("1/fighter_stats", "[{'LastName':'Reyes','WeightClassDescription':'Lightweight','Rank':'1'},"
                + "{'LastName':'Okafor','WeightClassDescription':'Welterweight','Rank':'2'}]");

        sync("sync_extras_regions", true);
        // Brasil sorts before United States because column orders by name, not by id.
        assertEquals(Arrays.asList("Brasil", "United States"), column(Regions.CONTENT_URI, "name"));
        assertEquals(Arrays.asList("no ranking", "passados"), column(Translations.CONTENT_URI, "translated_string"));

        // One filter_key with two filter_value entries becomes two FighterStatFilters rows.
        sync("sync_extras_fighter_statfilters", true);
        assertEquals(Arrays.asList("lightweight", "welterweight"), column(FighterStatFilters.CONTENT_URI, "filter_value"));

        // FighterStatsFragment's request for one weight class
        sync(ContentResolver.SYNC_EXTRAS_MANUAL, true, "sync_extras_fighter_stats", true, "sync_extras_filter", "weight_class/lightweight/");
        assertEquals(Arrays.asList("Reyes"), column(FighterStats.CONTENT_URI, "last_name"));
        // The filter extra is appended to the fighter stats path, including the double slash the
        // adapter builds after /1.
        assertEquals("/api/v2/1//fighters/stats/weight_class/lightweight/", requests().get(requests().size() - 1));
    }

    @Test
    public void alertsGalleriesAndTheNewsAndMediaOfAFighterOrEventSyncForTheirId() throws Exception {
        // Only an alert whose end_date lies in the future is kept: On ends in a day, Over ended a
        // day ago.
        write("alerts", "[{'id':1,'title':'On','end_date':'now+1d'},{'id':2,'title':'Over','end_date':'now-1d'}]");
        write("1/media", "[{'id':30,'title':'Gallery','photos':[{'id':31,'media_id':30},{'id':32,'media_id':30}]},"
                + "{'id':40,'title':'Video'}]");
        write("1/news", "[{'id':50,'article_date':'now-1d','article_fighter_id':5},{'id':51,'article_date':'now-1d'}]");
        write("1/fighters", "[{'id':5,'media_ids':[40]}]");
        write("1/events", "[{'id':6,'media_ids':[30,40]}]");

        sync("sync_extras_alerts", true);
        assertEquals(Arrays.asList("On"), column(Alerts.CONTENT_URI, "title"));

        // The id extra selects the gallery: /api/v2/1/media/30 is requested and its photos 31 and
        // 32 stored.
        sync("sync_extras_photos", true, "sync_extras_id", 30L);
        assertEquals(Arrays.asList("31", "32"), column(GalleryPictures.CONTENT_URI, "id"));

        // For fighter 5, only article 50 carries article_fighter_id 5, and media 40 comes from the
        // fighter's media_ids.
        sync("sync_extras_fighters_newsmedia", true, "sync_extras_id", 5L);
        assertEquals(Arrays.asList("50"), column(FighterNewsArticles.CONTENT_URI, "news_articles_id"));
        assertEquals(Arrays.asList("40"), column(FighterMedia.CONTENT_URI, "media_id"));

        sync("sync_extras_events_highlights", true, "sync_extras_id", 6L);
        assertEquals(Arrays.asList("30", "40"), column(EventMedia.CONTENT_URI, "media_id"));
        // Every one of these syncs makes its own request and nothing else is fetched, with alerts
        // at the top level, not under 1/.
        assertEquals(Arrays.asList("/api/v2/alerts", "/api/v2/1/media/30", "/api/v2/1//fighters/5/news",
                "/api/v2/1//fighters/5/media", "/api/v2/1//events/6/highlights"), requests());
    }

    @Test
    public void cleanDropsNewsOlderThanThirtyDaysAndMediaOlderThanSixty() throws Exception {
        // Both dates of article 1 are 40 days old; article 2's dates are 1 and 29 days old, inside
        // the 30-day limit.
        write("1/news", "[{'id':1,'article_date':'now-40d','last_modified':'now-40d'},"
                + "{'id':2,'article_date':'now-1d','last_modified':'now-29d'}]");
        sync("sync_extras_news_articles", true);
        // Milliseconds in a day; media 3 is 61 days old and media 4 is 59, on either side of the
        // 60-day limit.
        long day = 86400000L;
        Media.newBuilder().setId(3).setUpdated(System.currentTimeMillis() - 61 * day).insert();
        Media.newBuilder().setId(4).setUpdated(System.currentTimeMillis() - 59 * day).insert();

        sync("sync_clean", true);

        assertEquals(Arrays.asList("2"), column(NewsArticles.CONTENT_URI, "id"));
        assertEquals(Arrays.asList("4"), column(Media.CONTENT_URI, "id"));
    }

    @Test
    public void aSecondSyncInsideTheWindowFetchesOnlyWhenManual() throws Exception {
        write("1/news", "[{'id':1,'article_date':'now-1d'}]");
        sync("sync_extras_news_articles", true);
        // The second sync right after the first makes no request, so the count stays at 1.
        sync("sync_extras_news_articles", true);
        assertEquals(1, requests().size());

        // With SYNC_EXTRAS_MANUAL the same sync fetches again, bringing the count to 2.
        sync(ContentResolver.SYNC_EXTRAS_MANUAL, true, "sync_extras_news_articles", true);
        assertEquals(2, requests().size());
    }

    @Test
    public void onlyAnErrorAnswerMentioningAuthCountsAnAuthException() throws Exception {
        write("1/news", "[{'id':1,'article_date':'now-1d'}]");
        // There is no 1/events file, so the fetch fails with one I/O exception and no auth
        // exception.
        SyncResult missing = sync("sync_extras_events", true);
        assertEquals(0, missing.stats.numAuthExceptions);
        assertEquals(1, missing.stats.numIoExceptions);

        // Once the server requires auth, the news fetch counts one auth exception and stores no
        // article.
        ContentServer.setAuthRequired(true);
        SyncResult refused = sync("sync_extras_news_articles", true);
        assertEquals(1, refused.stats.numAuthExceptions);
        assertEquals(Arrays.asList(), column(NewsArticles.CONTENT_URI, "id"));
    }

    @Test
    public void aFailedFighterStatsFetchKeepsTheStoredStatsAndCountsTheError() throws Exception {
        write("1/fighter_stats", "[{'LastName':'Reyes','Rank':'1'}]");
        sync(ContentResolver.SYNC_EXTRAS_MANUAL, true, "sync_extras_fighter_stats", true);
        // Removing the file makes the next stats fetch fail; the row from the first fetch must
        // survive and the failure is counted once.
        new File(data.getRoot(), "1/fighter_stats.json").delete();
        SyncResult failed = sync(ContentResolver.SYNC_EXTRAS_MANUAL, true, "sync_extras_fighter_stats", true);
        assertEquals(Arrays.asList("Reyes"), column(FighterStats.CONTENT_URI, "last_name"));
        assertEquals(1, failed.stats.numIoExceptions);
    }

    @Test
    public void offlineNothingIsFetched() throws Exception {
        write("1/news", "[{'id':1,'article_date':'now-1d'}]");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network marks the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        sync(ContentResolver.SYNC_EXTRAS_MANUAL, true, "sync_all", true);
        sync(ContentResolver.SYNC_EXTRAS_MANUAL, true, "sync_extras_fighter_stats", true);

        // Even manual syncs make no request while offline, so the offline check comes before the
        // manual override.
        assertEquals(Arrays.asList(), requests());
    }
}
