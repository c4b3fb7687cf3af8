/*
 * Answers the app's content queries by sending each kind of request to its own query-action
 * object, and each object is bound to one table. The protected create methods build those objects,
 * and every one passes the table name as source and false for forUrisWithId. Each action's query
 * opens the provider's database and takes the URI's last path segment as a lookup value. It
 * filters one column on that value (or, for the fighter search, matches it against both name
 * columns), adds the caller's selection and arguments, and returns the resulting cursor. The only
 * state is the source and flag each action copies from its constructor.
 */
package com.vallavel.ufc.fans.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vallavel.ufc.fans.util.LogUtils;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.db.ContentProviderActions;
import com.robotoworks.mechanoid.db.DefaultContentProviderActions;
import com.robotoworks.mechanoid.db.MechanoidContentProvider;
import com.robotoworks.mechanoid.db.SQuery;

public class UfcFansContentProvider extends AbstractUfcFansContentProvider  {

    private static final String TAG = LogUtils.makeLogTag(UfcFansContentProvider.class);

    /**
     * Builds the free-text fighter search action over the fighters table. Unlike most factories
     * here, it passes the FightersRecord factory on to the default actions rather than null.
     */
    protected ContentProviderActions createFightersQueryActions() {
        return new FightersQueryContentProviderActions("fighters",false,FightersRecord.getFactory());
    }
    protected ContentProviderActions createFightersByWeightClassActions() {
        return new FightersByWeightClassContentProviderActions("fighters",false,FightersRecord.getFactory());
    }
    protected ContentProviderActions createEventNewsAndMediaByEventIdActions() {
        // Passes null as the record factory, so this action gives the superclass no record
        // factory. The same holds for every factory below; only the two fighter factories above
        // pass one.
        return new EventNewsAndMediaByEventIdContentProviderActions("event_news_and_media",false,null);
    }
    protected ContentProviderActions createEventByEventIdActions() {
        return new EventByEventIdContentProviderActions("events",false,null);
    }
    protected ContentProviderActions createFighterByFighterIdActions() {
        return new FighterByFighterIdContentProviderActions("fighters",false,null);
    }

    protected ContentProviderActions createNewsAndMediaByFighterIdActions() {
        return new NewsAndMediaByFighterIdContentProviderActions("fighter_news_and_media",false,null);
    }
    protected ContentProviderActions createTranslationsByRegionIdActions() {
        return new TranslationsByRegionIdContentProviderActions("translations",false,null);
    }
    protected ContentProviderActions createEventHighlightsByEventIdActions() {
        return new EventHighlightsByEventIdContentProviderActions("event_highlights",false,null);
    }

    protected ContentProviderActions createGetFighterStatFiltersByFilterSectionActions() {
        return new GetFighterStatFiltersByFilterSectionContentProviderActions("fighter_stat_filters",false,null);
    }

    protected ContentProviderActions createGetFighterStatsByFilterValueActions() {
        return new GetFighterStatsByFilterValueContentProviderActions("fighter_fighter_stats",false,null);
    }

    /**
     * Looks up rows of the fighters table keyed by the statid column rather than by id.
     */
    protected ContentProviderActions createFighterByStatIdActions() {
        return new FighterByStatIdContentProviderActions("fighters",false,null);
    }

    /**
     * Returns the events rows whose id equals the last URI segment. For example, a URI ending in
     * /42 yields the rows with id 42, narrowed by any selection the caller passed.
     */
    public class EventByEventIdContentProviderActions extends DefaultContentProviderActions {
        /**
         * Chooses, in query, between the superclass's default handling and the custom segment
         * lookup. It is kept as a field because query reads it on every call.
         */
        private boolean mForUrisWithId;
        /**
         * Table name that SQuery queries directly when the custom path runs.
         */
        private String mSource;
        public EventByEventIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The database is fetched before the branch, so it is opened even when the call is
            // handed to the superclass.
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            // True only if the constructor got true. Every factory in this class passes false, so
            // the branch below is the one that runs.
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
            String eventId = uri.getLastPathSegment();
            // The id column is compared with the raw segment text, and the caller's selection and
            // selectionArgs are added to this condition before the query runs.
            SQuery q = SQuery.newQuery()
            .expr("id", " = ", eventId).append(selection,selectionArgs);
            // Projection and sort order pass through unchanged, and the cursor goes back to the
            // caller without being moved or closed.
            c = q.query(db,mSource,projection,sortOrder);}
            return c;
        }
    }

    /**
     * Follows the same two-way pattern as the event lookup, but over the fighters table keyed by
     * id. A URI ending in /7 yields the fighter rows with id 7.
     */
    public class FighterByFighterIdContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public FighterByFighterIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                String itemID = uri.getLastPathSegment();
                SQuery q = SQuery.newQuery()
                        .expr("id", " = ", itemID).append(selection,selectionArgs);
                c = q.query(db,mSource,projection,sortOrder);}
            return c;
        }
    }

    /**
     * Follows the same two-way query, but filters the fighters table on statid. A URI ending in /3
     * returns the fighters whose statid is 3.
     */
    public class FighterByStatIdContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public FighterByStatIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                String fighterStatId = uri.getLastPathSegment();
                SQuery q = SQuery.newQuery()
                        .expr("statid", " = ", fighterStatId).append(selection,selectionArgs);
                c = q.query(db,mSource,projection,sortOrder);}
            return c;
        }
    }

    /**
     * Reads one event's news and media rows from event_news_and_media, keyed on the event_id
     * column rather than on id.
     */
    public class EventNewsAndMediaByEventIdContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public EventNewsAndMediaByEventIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<NewsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                // Here the last segment is an event id, not a row id, so one URI can return many
                // rows: every row linked to that event.
                String eventId = uri.getLastPathSegment();
                SQuery q = SQuery.newQuery()
                        .expr("event_id", " = ", eventId).append(selection,selectionArgs);
                c = q.query(db,mSource,projection,sortOrder);
            }
            return c;

        }

    }

    /**
     * Returns the translations rows for one region, filtered on region_id from the last URI
     * segment. A URI ending in /5 gives every translation with region_id 5.
     */
    public class TranslationsByRegionIdContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public TranslationsByRegionIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
            String regionId = uri.getLastPathSegment();
            SQuery q = SQuery.newQuery()
            .expr("region_id", " = ", regionId).append(selection,selectionArgs);
            c = q.query(db,mSource,projection,sortOrder);}
            return c;
            
        }
        
    }

    /**
     * Filters fighter_fighter_stats on filter_value. The last segment is compared with =, so it
     * has to match the stored value exactly rather than partially.
     */
    public class GetFighterStatsByFilterValueContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public GetFighterStatsByFilterValueContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                String filterValue = uri.getLastPathSegment();
                SQuery q = SQuery.newQuery()
                        .expr("filter_value", " = ", filterValue).append(selection,selectionArgs);
                c = q.query(db,mSource,projection,sortOrder);}
            return c;
        }

    }

    /**
     * Lists fighter_stat_filters rows whose filter_section equals the last URI segment. Its else
     * branch declares the segment on the same line as the opening brace, but it works like the
     * other actions.
     */
    public class GetFighterStatFiltersByFilterSectionContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public GetFighterStatFiltersByFilterSectionContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {String filterSection = uri.getLastPathSegment();
                SQuery q = SQuery.newQuery()
                        .expr("filter_section", " = ", filterSection).append(selection,selectionArgs);
                c = q.query(db,mSource,projection,sortOrder);
            }
            return c;
        }
    }

    /**
     * Reads event_highlights rows on event_id, like the event news action but over a different
     * table.
     */
    public class EventHighlightsByEventIdContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public EventHighlightsByEventIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
            String eventId = uri.getLastPathSegment();
            SQuery q = SQuery.newQuery()
            .expr("event_id", " = ", eventId).append(selection,selectionArgs);
            c = q.query(db,mSource,projection,sortOrder);}
            return c;
            
        }
    }

    /**
     * Returns fighter_news_and_media rows whose fighter_id equals the last URI segment, as the
     * per-fighter counterpart of the event news action.
     */
    public class NewsAndMediaByFighterIdContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public NewsAndMediaByFighterIdContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<EventsRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                String fighterId = uri.getLastPathSegment();
                SQuery q = SQuery.newQuery()
                        .expr("fighter_id", " = ", fighterId).append(selection,selectionArgs);
                c = q.query(db,mSource,projection,sortOrder);}
            return c;
            
        }
    }

    /**
     * Searches fighters by free text. The last URI segment is treated as a search term, not an id,
     * and is matched as a substring of either name column.
     */
    public class FightersQueryContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public FightersQueryContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<FightersRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();

            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                // The term is lower-cased first. SQLite's LIKE already ignores case for ASCII
                // letters, so "Ali" and "ali" find the same rows.
                String query = uri.getLastPathSegment().toLowerCase();
                // Wrapping the term in % lets it match anywhere in the name. The term "ali" builds
                // first_name LIKE %ali% or last_name LIKE %ali%, which matches a first or last
                // name containing it. The caller's selection is appended after this or-pair.
                c =
                        SQuery.newQuery().expr("first_name"," LIKE ","%"+ query + "%")
                        .or()
                        .expr("last_name"," LIKE ","%" + query + "%")
                        .append(selection,selectionArgs)
                        .query(db,mSource,projection,sortOrder);
            }
            return c;
        }

    }

    /**
     * Lists the fighters of one weight class, comparing weight_class with the last URI segment by
     * equality rather than LIKE, so only exact values match.
     */
    public class FightersByWeightClassContentProviderActions extends DefaultContentProviderActions {
        private boolean mForUrisWithId;
        private String mSource;
        public FightersByWeightClassContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<FightersRecord> recordFactory) {
            super(source, forUrisWithId, recordFactory);
            mForUrisWithId = forUrisWithId;
            mSource = source;
        }
        @Override
        public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteDatabase db = provider.getOpenHelper().getWritableDatabase();
            Cursor c = null;
            if(mForUrisWithId){
                c = super.query(provider, uri, projection,  selection, selectionArgs, sortOrder);
            }
            else {
                // The segment is used as given, without the lower-casing that the search action
                // applies.
                String weightClass = uri.getLastPathSegment();
                c =
                        SQuery.newQuery().expr("weight_class"," = ",weightClass).append(selection,selectionArgs)
                                .query(db,mSource,projection,sortOrder);
            }
            return c;
        }

    }
}
