/*
 * Tests drive the content provider through the app's ContentResolver. Each test writes rows with
 * the contract's generated builders, a ContentProviderOperation batch or SQuery, then reads them
 * back through content URIs with the record classes' projections and compares column values as
 * joined strings. startProvider must run before every test. The column helper drains and closes a
 * cursor. Observer collects change notifications so tests can count which views a write touched.
 * The checks cover every record projection, the ordering of the merged news and media view,
 * fighter search, the event split by date, batch inserts and notification fan-out.
 */
package com.vallavel.ufc.fans.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.robotoworks.mechanoid.db.SQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The data layer as the sync and the screens use it: rows written with the contract's builders
 * and read back through the app's ContentResolver from the provider the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class UfcFansContentProviderTest {
    /**
     * One day in milliseconds, 86,400,000, used to place rows on distinct days relative to now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Fetched on each call rather than kept in a field, so it always comes from the application of
     * the running test.
     */
    private ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Robolectric creates the manifest's provider on the first resolver call to its authority,
     * where a device creates it as the process starts: reach it before the builders are used.
     */
    @Before
    public void startProvider() {
        // Asserting the MIME type makes the first call to the authority and also checks that the
        // Fighters URI resolves to this provider, so a failure here points at registration rather
        // than at the test body.
        assertEquals(UfcFansContract.Fighters.CONTENT_TYPE, resolver().getType(UfcFansContract.Fighters.CONTENT_URI));
    }

    /**
     * Collects one named column as strings from every remaining row, in cursor order;
     * getColumnIndexOrThrow throws IllegalArgumentException for an unknown name, and the finally
     * still closes the cursor.
     */
    private List<String> column(Cursor c, String name) {
        List<String> values = new ArrayList<String>();
        try {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow(name)));
            }
        } finally {
            c.close();
        }
        return values;
    }

    /** Records which URIs were notified. */
    private static class Observer extends ContentObserver {
        /**
         * Kept in delivery order with duplicates, so its size is the number of notifications
         * received.
         */
        final List<Uri> changed = new ArrayList<Uri>();

        Observer(ContentResolver resolver, Uri... uris) {
            // With a null Handler, ContentObserver calls onChange directly instead of posting it,
            // so changed can be read right after the write returns.
            super(null);
            for (Uri uri : uris) {
                // notifyForDescendants is false: only notifications for exactly this URI are
                // counted, not those for a child URI such as one with a row id appended.
                resolver.registerContentObserver(uri, false, this);
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The two-argument onChange carries the notified URI, which lets one observer
            // registered on several URIs tell them apart.
            changed.add(uri);
        }
    }

    @Test
    public void freshDatabaseServesEveryRecordProjection() throws Exception {
        int records = 0;
        // Pairs each nested contract class with a top-level Record class of the same simple name;
        // nested classes without one are skipped.
        for (Class<?> contract : UfcFansContract.class.getDeclaredClasses()) {
            Class<?> record;
            try {
                // For the nested class Fighters this loads
                // com.vallavel.ufc.fans.provider.FightersRecord, because getSimpleName drops the
                // outer class name.
                record = Class.forName(UfcFansContract.class.getPackage().getName() + "." + contract.getSimpleName() + "Record");
            } catch (ClassNotFoundException e) {
                continue;
            }
            // Static fields are read with get(null); a paired class lacking CONTENT_URI or
            // PROJECTION throws NoSuchFieldException and fails the test.
            Uri uri = (Uri) contract.getField("CONTENT_URI").get(null);
            String[] projection = (String[]) record.getField("PROJECTION").get(null);
            Cursor c = resolver().query(uri, projection, null, null, null);
            // The URI is the assertion message, so a mismatch names the table or view whose
            // columns differ from its projection.
            assertEquals(uri.toString(), projection.length, c.getColumnCount());
            c.close();
            records++;
        }
        // 29 is the number of contract classes that have a Record class; adding or removing a
        // table or view means changing it.
        assertEquals(29, records);
    }

    @Test
    public void myUfcListsArticlesAndMediaNewestFirst() {
        // Dates are 3, 1, 2 and 0 days ago across two tables, so only a merged sort by
        // published_start_date gives new news, video, gallery, old news.
        long now = System.currentTimeMillis();
        UfcFansContract.NewsArticles.newBuilder().setId(1).setTitle("old news")
                .setArticleDate(now - 3 * DAY).setPublishedStartDate(now - 3 * DAY).setUpdated(now).insert();
        UfcFansContract.Media.newBuilder().setId(2).setTitle("video").setType("INTERNALVIDEO")
                .setMediaDate(now - DAY).setPublishedStartDate(now - DAY).setUpdated(now).insert();
        UfcFansContract.Media.newBuilder().setId(3).setTitle("gallery").setType("PHOTOGALLERY")
                .setMediaDate(now - 2 * DAY).setPublishedStartDate(now - 2 * DAY).setUpdated(now).insert();
        UfcFansContract.NewsArticles.newBuilder().setId(4).setTitle("new news")
                .setArticleDate(now).setPublishedStartDate(now).setUpdated(now).insert();

        Cursor c = resolver().query(UfcFansContract.MyUfcArticlesAndMedia.CONTENT_URI,
                MyUfcArticlesAndMediaRecord.PROJECTION, null, null, "published_start_date desc");
        List<String> titles = new ArrayList<String>();
        List<String> types = new ArrayList<String>();
        while (c.moveToNext()) {
            MyUfcArticlesAndMediaRecord r = MyUfcArticlesAndMediaRecord.fromCursor(c);
            titles.add(r.getTitle());
            // The _type column is read by name; its expected values show the view labels articles
            // News, INTERNALVIDEO media Video and PHOTOGALLERY media Gallery.
            types.add(c.getString(c.getColumnIndexOrThrow("_type")));
        }
        c.close();
        assertEquals("[new news, video, gallery, old news]", titles.toString());
        assertEquals("[News, Video, Gallery, News]", types.toString());
    }

    /**
     * statid is id + 100, so buildFighterByStatIdUri(104) below has to find fighter 4.
     */
    private void fighter(long id, String first, String last, long rank) {
        UfcFansContract.Fighters.newBuilder().setId(id).setFirstName(first).setLastName(last)
                .setComputedRank(rank).setStatid(id + 100).setUpdated(1).insert();
    }

    @Test
    public void fighterSearchMatchesEitherNameWithinTheCallersSelection() {
        fighter(1, "Anderson", "Silva", 1);
        fighter(2, "Silvana", "Reyes", 2);
        fighter(3, "Silvano", "Unranked", 1000);
        fighter(4, "Jon", "Jones", 3);

        // "SILVA" in upper case matches Silva as a last name and Silvana and Silvano as first
        // names; the caller's computed_rank != 1000 condition then drops Silvano, proving the
        // search keeps the extra selection.
        Cursor c = SQuery.newQuery().expr("computed_rank", " != ", 1000)
                .select(UfcFansContract.Fighters.buildFightersQueryUri("SILVA"), FightersRecord.PROJECTION);
        assertEquals("[Anderson, Silvana]", column(c, "first_name").toString());

        c = resolver().query(UfcFansContract.Fighters.buildFighterByStatIdUri(104), FightersRecord.PROJECTION, null, null, null);
        assertEquals("[Jones]", column(c, "last_name").toString());
    }

    @Test
    public void eventsSplitIntoUpcomingAndPast() {
        long now = System.currentTimeMillis();
        // Events at now - 1 day, now + 1 day and now + 2 days: one past and two upcoming, the
        // upcoming ones expected in ascending date order.
        UfcFansContract.Events.newBuilder().setId(10).setBaseTitle("past").setEventDategmt(now - DAY).setUpdated(now).insert();
        UfcFansContract.Events.newBuilder().setId(11).setBaseTitle("next").setEventDategmt(now + DAY).setUpdated(now).insert();
        UfcFansContract.Events.newBuilder().setId(12).setBaseTitle("later").setEventDategmt(now + 2 * DAY).setUpdated(now).insert();

        assertEquals("[next, later]", column(resolver().query(UfcFansContract.UpcomingEvents.CONTENT_URI,
                UpcomingEventsRecord.PROJECTION, null, null, null), "base_title").toString());
        assertEquals("[past]", column(resolver().query(UfcFansContract.PastEvents.CONTENT_URI,
                PastEventsRecord.PROJECTION, null, null, null), "base_title").toString());
    }

    @Test
    public void batchOfInsertsAppliesAndNotifiesTheViewsOnce() throws Exception {
        // Only the TitleHolderFighters view is observed, so any notification counted comes from
        // the view rather than the Fighters table.
        Observer observer = new Observer(resolver(), UfcFansContract.TitleHolderFighters.CONTENT_URI);
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(UfcFansContract.Fighters.newBuilder().setId(1).setFirstName("Anderson").setTitleHolder(true)
                .setUpdated(1).toInsertOperationBuilder().build());
        batch.add(UfcFansContract.Fighters.newBuilder().setId(2).setFirstName("Jon").setTitleHolder(false)
                .setUpdated(1).toInsertOperationBuilder().build());

        // Results follow the operations' order, so results[1] is Jon's insert and its uri ends in
        // the new row id that ContentUris.parseId reads.
        ContentProviderResult[] results = resolver().applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);

        assertEquals("Jon", FightersRecord.get(ContentUris.parseId(results[1].uri)).getFirstName());
        assertEquals("[Anderson]", column(resolver().query(UfcFansContract.TitleHolderFighters.CONTENT_URI,
                FightersRecord.PROJECTION, null, null, null), "first_name").toString());
        // Two inserts produce one notification for the view, so the batch notifies once rather
        // than once per operation.
        assertEquals(1, observer.changed.size());
    }

    @Test
    public void writeToATableNotifiesTheViewsBuiltOnIt() {
        Observer observer = new Observer(resolver(), UfcFansContract.MyUfcArticlesAndMedia.CONTENT_URI,
                UfcFansContract.Photos.CONTENT_URI);
        // An alert insert notifies one of the two observed URIs.
        UfcFansContract.Alerts.newBuilder().setId(1).setTitle("live now").setUpdated(1).insert();
        assertEquals(1, observer.changed.size());

        UfcFansContract.Media.newBuilder().setId(2).setType("PHOTOGALLERY").setUpdated(1).insert();
        // Deletes the media row just inserted, selected by id = 2 against the Media table's URI.
        SQuery.newQuery().expr("id", " = ", 2).delete(UfcFansContract.Media.CONTENT_URI);
        // The media insert and delete add four more notifications to the one from the alert, and
        // Photos must be among them.
        assertEquals(5, observer.changed.size());
        assertTrue(observer.changed.contains(UfcFansContract.Photos.CONTENT_URI));
    }
}
