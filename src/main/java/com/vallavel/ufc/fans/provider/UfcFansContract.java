/*
 * Defines the contract between app code and a content provider. Each nested class fixes one
 * content URI, its dir and item MIME types, and the column-name constants it inherits from a
 * package-private interface. Each also offers static helpers that build item and lookup URIs or
 * delete rows through Mechanoid's content resolver, and a Builder that collects column values for
 * that URI. All URIs derive from BASE_CONTENT_URI, whose authority is read by reflection when the
 * class loads and otherwise falls back to a fixed string, so the static fields must initialise in
 * source order. Each class's VIEW_URIS lists other URIs of this contract, and REFERENCING_VIEWS
 * gathers those sets into one read-only map keyed by content URI.
 */
package com.vallavel.ufc.fans.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Constants class for interacting with content provider
 */
public class UfcFansContract {

    public static final String CONTENT_AUTHORITY = initAuthority();
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Returns the CONTENT_AUTHORITY value of a class named at runtime, looked up through this
     * class's own loader. When that class or field is absent or cannot be read, it returns the
     * fixed default string instead. Because the lookup is reflective, this file compiles whether
     * or not the named class exists.
     */
    private static String initAuthority() {
        String authority;
        try {
            // loadClass loads but does not initialise the named class; its static initialiser runs
            // when the field is read below. If no class by that name can be found,
            // ClassNotFoundException sends control to the first fallback.
            Class clazz = UfcFansContract.class.getClassLoader().loadClass("com.vallavel.ufc.fans.provider.UfcFansContentProviderAuthority");
            // getDeclaredField sees only fields declared on that exact class, private ones
            // included, but not inherited ones. An absent field raises NoSuchFieldException. A
            // private field is found but then fails at get with IllegalAccessException. Both cases
            // end in the default authority.
            Field contentAuthority = clazz.getDeclaredField("CONTENT_AUTHORITY");
            // get(null) works only for a static field. An instance field, or a static field whose
            // value is null, raises a NullPointerException here that none of the four catches
            // takes, so it propagates out of this class's static initialisation. toString lets a
            // value of any non-null type serve as the authority.
            authority = contentAuthority.get(null).toString();
        } catch (ClassNotFoundException e) {
            // Each of the four catch branches assigns the same default string, so every handled
            // failure gives one identical authority.
            authority = "com.vallavel.ufc.fans.provider.ufcfans";
        } catch (NoSuchFieldException e) {
            authority = "com.vallavel.ufc.fans.provider.ufcfans";
        } catch (IllegalArgumentException e) {
            authority = "com.vallavel.ufc.fans.provider.ufcfans";
        } catch (IllegalAccessException e) {
            authority = "com.vallavel.ufc.fans.provider.ufcfans";
        }

        return authority;
    }

    /**
     * Filled once by the static block below and then wrapped read-only. Keys are the CONTENT_URI
     * values of all thirty nested classes except the three live-event classes at the end; each
     * value is that class's own VIEW_URIS set. A lookup with Media.CONTENT_URI yields seven URIs,
     * and one with Photos.CONTENT_URI yields an empty set. Any unlisted URI, such as
     * Alerts.buildUriWithId(5), yields null, because Uri equality compares the full string.
     */
    static Map<Uri, Set<Uri>> REFERENCING_VIEWS;

    static {
        // Reading a nested CONTENT_URI here is the first use of that nested class, so its static
        // fields and VIEW_URIS block run now. Those fields call buildUpon on BASE_CONTENT_URI,
        // which is already set only because this block sits below both field declarations. If the
        // block were moved above them, the nested classes would call buildUpon on a null base URI
        // and fail.
        Map<Uri, Set<Uri>> tempMap = new HashMap<Uri, Set<Uri>>();
        // All thirty keys end in distinct path segments, so no put overwrites an earlier entry,
        // and the order of the puts has no effect on the resulting map.
        tempMap.put(Alerts.CONTENT_URI, Alerts.VIEW_URIS);
        tempMap.put(EntityUpdate.CONTENT_URI, EntityUpdate.VIEW_URIS);
        tempMap.put(EventMedia.CONTENT_URI, EventMedia.VIEW_URIS);
        tempMap.put(EventNewsArticles.CONTENT_URI, EventNewsArticles.VIEW_URIS);
        tempMap.put(Events.CONTENT_URI, Events.VIEW_URIS);
        tempMap.put(FighterMedia.CONTENT_URI, FighterMedia.VIEW_URIS);
        tempMap.put(FighterNewsArticles.CONTENT_URI, FighterNewsArticles.VIEW_URIS);
        tempMap.put(FighterStatFilters.CONTENT_URI, FighterStatFilters.VIEW_URIS);
        tempMap.put(FighterStats.CONTENT_URI, FighterStats.VIEW_URIS);
        tempMap.put(Fighters.CONTENT_URI, Fighters.VIEW_URIS);
        tempMap.put(GalleryPictures.CONTENT_URI, GalleryPictures.VIEW_URIS);
        tempMap.put(Media.CONTENT_URI, Media.VIEW_URIS);
        tempMap.put(MediaKeywords.CONTENT_URI, MediaKeywords.VIEW_URIS);
        tempMap.put(NewsArticleKeywords.CONTENT_URI, NewsArticleKeywords.VIEW_URIS);
        tempMap.put(NewsArticles.CONTENT_URI, NewsArticles.VIEW_URIS);
        tempMap.put(OctagonGirls.CONTENT_URI, OctagonGirls.VIEW_URIS);
        tempMap.put(Regions.CONTENT_URI, Regions.VIEW_URIS);
        tempMap.put(Translations.CONTENT_URI, Translations.VIEW_URIS);
        // The remaining twelve keys are URIs that appear inside other classes' VIEW_URIS sets.
        // Each of their own sets is empty, so the map never leads from one of them on to another.
        tempMap.put(EventHighlights.CONTENT_URI, EventHighlights.VIEW_URIS);
        tempMap.put(EventNewsAndMedia.CONTENT_URI, EventNewsAndMedia.VIEW_URIS);
        tempMap.put(FighterFighterStats.CONTENT_URI, FighterFighterStats.VIEW_URIS);
        tempMap.put(FighterNewsAndMedia.CONTENT_URI, FighterNewsAndMedia.VIEW_URIS);
        tempMap.put(MediaGalleryPictures.CONTENT_URI, MediaGalleryPictures.VIEW_URIS);
        tempMap.put(MyUfcArticlesAndMedia.CONTENT_URI, MyUfcArticlesAndMedia.VIEW_URIS);
        tempMap.put(News.CONTENT_URI, News.VIEW_URIS);
        tempMap.put(PastEvents.CONTENT_URI, PastEvents.VIEW_URIS);
        tempMap.put(Photos.CONTENT_URI, Photos.VIEW_URIS);
        tempMap.put(TitleHolderFighters.CONTENT_URI, TitleHolderFighters.VIEW_URIS);
        tempMap.put(UpcomingEvents.CONTENT_URI, UpcomingEvents.VIEW_URIS);
        tempMap.put(Videos.CONTENT_URI, Videos.VIEW_URIS);
        // The wrapper makes put, remove and clear on REFERENCING_VIEWS throw
        // UnsupportedOperationException. The values are the nested sets, which are already
        // unmodifiable wrappers, so neither level can be changed after class initialisation.
        REFERENCING_VIEWS = Collections.unmodifiableMap(tempMap);
    }

    /**
     * Private, so the class cannot be instantiated; it only holds static members and nested types.
     */
    private UfcFansContract(){}

    /**
     * Calls the no-argument delete of eighteen classes in sequence, namely exactly those whose
     * URIs appear in no VIEW_URIS set, and discards the row counts they return. The calls are
     * separate resolver operations with no grouping, so an exception from one leaves every later
     * class in this order untouched. The twelve URIs that appear only inside VIEW_URIS sets, and
     * the three live-event classes, get no call.
     */
    public static void deleteAll() {
        Alerts.delete();
        EntityUpdate.delete();
        EventMedia.delete();
        EventNewsArticles.delete();
        Events.delete();
        FighterMedia.delete();
        FighterNewsArticles.delete();
        FighterStatFilters.delete();
        FighterStats.delete();
        Fighters.delete();
        GalleryPictures.delete();
        Media.delete();
        MediaKeywords.delete();
        NewsArticleKeywords.delete();
        NewsArticles.delete();
        OctagonGirls.delete();
        Regions.delete();
        Translations.delete();
    }

    /**
     * Column names for the alerts URI, reached as constants of Alerts because Alerts implements
     * this package-private interface. ID is the string "id", a column separate from the "_id" that
     * BaseColumns contributes.
     */
    interface AlertsColumns {
        public static final String ID = "id";
        public static final String LINK_URL = "link_url";
        public static final String TITLE = "title";
        public static final String PRIORITY = "priority";
        public static final String ALERT_TEXT = "alert_text";
        /**
         * URGENT and LINKS_TO_STREAMING_VIDEO are the two alert columns the Builder fills with
         * booleans; every other alert column takes a String or a long.
         */
        public static final String URGENT = "urgent";
        public static final String FILTER_URL = "filter_url";
        public static final String MOBILE_ALERT = "mobile_alert";
        public static final String MOBILE_LINK_URL = "mobile_link_url";
        public static final String LINKS_TO_STREAMING_VIDEO = "links_to_streaming_video";
        /**
         * START_DATE, END_DATE and UPDATED are all written as longs, and this contract fixes no
         * unit for them.
         */
        public static final String START_DATE = "start_date";
        public static final String END_DATE = "end_date";
        public static final String UPDATED = "updated";
        public static final String STREAM_URL = "stream_url";
        public static final String THUMBNAIL = "thumbnail";
    }

    /**
     * Gives callers one place for the alerts URI, its MIME types, the id and delete helpers, and
     * the Builder. Its VIEW_URIS holds only MyUfcArticlesAndMedia, so REFERENCING_VIEWS maps
     * Alerts.CONTENT_URI to that single URI.
     */
    public static class Alerts implements AlertsColumns, BaseColumns {

        /**
         * Built when Alerts first initialises, at the latest during the outer static block; the
         * value is the base URI plus the segment "alerts".
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("alerts").build();

        /**
         * The dir type describes a cursor over many rows and the item type a single row, following
         * Android's vnd.android.cursor.dir and vnd.android.cursor.item convention. Only the part
         * after vnd.ufcfans. differs between classes.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.alerts";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.alerts";

        /**
         * Assigned once in the static block below. REFERENCING_VIEWS stores this very set object
         * as the value for Alerts.CONTENT_URI, so the two cannot drift apart.
         */
        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(MyUfcArticlesAndMedia.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /alerts/[_id]
         */
        public static Uri buildUriWithId(long id) {
            // Appends the decimal form of the id as one more segment: 42 gives .../alerts/42 and
            // -1 gives .../alerts/-1. No range check is made.
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * The only way to obtain a Builder, since its constructor is private. Each call creates a
         * new instance, so values collected on one builder never appear on another.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            // Passes where and selectionArgs to the resolver unchanged; under the usual
            // content-provider rule, each ? in where takes the next selectionArgs entry in order.
            // The return is the row count the provider reports, for example 0 when nothing
            // matched.
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            // Same as delete(null, null). deleteAll uses this form for each of its eighteen
            // classes.
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        /**
         * Collects values for the alerts URI in the inherited mValues, each keyed by an Alerts
         * column constant. Anything done with the collected values afterwards comes from
         * AbstractValuesBuilder.
         */
        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                // Asks Mechanoid for the application context at construction time, so Mechanoid
                // has to be able to supply one whenever newBuilder is called.
                super(Mechanoid.getApplicationContext(), Alerts.CONTENT_URI);
            }

            /**
             * Fills the "id" column, not BaseColumns._ID. Each setter returns this so calls chain,
             * as in newBuilder().setId(7).setTitle(text).
             */
            public Builder setId(long value) {
                mValues.put(Alerts.ID, value);
                return this;
            }

            public Builder setLinkUrl(String value) {
                mValues.put(Alerts.LINK_URL, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(Alerts.TITLE, value);
                return this;
            }

            public Builder setPriority(long value) {
                mValues.put(Alerts.PRIORITY, value);
                return this;
            }

            public Builder setAlertText(String value) {
                mValues.put(Alerts.ALERT_TEXT, value);
                return this;
            }

            /**
             * Stores a boolean under URGENT; how that boolean becomes a stored value is decided
             * outside this class.
             */
            public Builder setUrgent(boolean value) {
                mValues.put(Alerts.URGENT, value);
                return this;
            }

            public Builder setFilterUrl(String value) {
                mValues.put(Alerts.FILTER_URL, value);
                return this;
            }

            public Builder setMobileAlert(String value) {
                mValues.put(Alerts.MOBILE_ALERT, value);
                return this;
            }

            public Builder setMobileLinkUrl(String value) {
                mValues.put(Alerts.MOBILE_LINK_URL, value);
                return this;
            }

            public Builder setLinksToStreamingVideo(boolean value) {
                mValues.put(Alerts.LINKS_TO_STREAMING_VIDEO, value);
                return this;
            }

            /**
             * Takes a long, like END_DATE and UPDATED; nothing here ties the start date to the end
             * date.
             */
            public Builder setStartDate(long value) {
                mValues.put(Alerts.START_DATE, value);
                return this;
            }

            public Builder setEndDate(long value) {
                mValues.put(Alerts.END_DATE, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Alerts.UPDATED, value);
                return this;
            }

            public Builder setStreamUrl(String value) {
                mValues.put(Alerts.STREAM_URL, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(Alerts.THUMBNAIL, value);
                return this;
            }
        }
    }

    /**
     * Three columns: a table name, an entity id and an updated value. Unlike most column
     * interfaces here, it declares no "id" column.
     */
    interface EntityUpdateColumns {
        public static final String TABLE_NAME = "table_name";
        public static final String ENTITY_ID = "entity_id";
        public static final String UPDATED = "updated";
    }

    /**
     * EntityUpdate lists no view URIs, so its REFERENCING_VIEWS entry maps to an empty set.
     */
    public static class EntityUpdate implements EntityUpdateColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("entity_update").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.entity_update";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.entity_update";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            // Wrapped even though it stays empty, so that every value in REFERENCING_VIEWS is an
            // unmodifiable set.
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /entity_update/[_id]
         */
        public static Uri buildUriWithId(long id) {
            // Id 3 yields .../entity_update/3.
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                // Binds the builder to EntityUpdate.CONTENT_URI; the table name written through
                // setTableName does not change this target URI.
                super(Mechanoid.getApplicationContext(), EntityUpdate.CONTENT_URI);
            }

            /**
             * TABLE_NAME is free text; nothing here checks it against the path segments the other
             * classes use.
             */
            public Builder setTableName(String value) {
                mValues.put(EntityUpdate.TABLE_NAME, value);
                return this;
            }

            /**
             * ENTITY_ID takes a long; no link to any other class's ids is enforced by this
             * builder.
             */
            public Builder setEntityId(long value) {
                mValues.put(EntityUpdate.ENTITY_ID, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(EntityUpdate.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * Sixteen column names, identical name for name to EventNewsAndMediaColumns.
     * FighterNewsAndMediaColumns differs from this set only by having FIGHTER_ID in place of
     * EVENT_ID.
     */
    interface EventHighlightsColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String INTRODUCTION = "introduction";
        public static final String AUTHOR = "author";
        public static final String ARTICLE_DATE = "article_date";
        public static final String EXTERNAL_URL = "external_url";
        public static final String EXTERNAL_URL_TEXT = "external_url_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String FEATURED_NEWS_CATEGORY = "featured_news_category";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
        /**
         * _TYPE is the literal column "_type", with the leading underscore kept in both the
         * constant and its setter set_type.
         */
        public static final String _TYPE = "_type";
        public static final String EVENT_ID = "event_id";
    }

    /**
     * EventHighlights appears in the VIEW_URIS of EventMedia and Media, while its own set is
     * empty. deleteAll never calls its delete.
     */
    public static class EventHighlights implements EventHighlightsColumns, BaseColumns {

        /**
         * Uses the segment "event_highlights"; the lookup method below writes the same literal
         * again rather than reading this field, so both must be changed together.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("event_highlights").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.event_highlights";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.event_highlights";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /event_highlights/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /event_highlights/event_id/[event_id]
         */
        public static Uri buildEventHighlightsByEventIdUri(long event_id) {
            // Event 12 gives .../event_highlights/event_id/12, one segment deeper than
            // buildUriWithId(12), which gives .../event_highlights/12. The literal "event_id"
            // segment is fixed; only the final segment varies.
            return BASE_CONTENT_URI.buildUpon().appendPath("event_highlights").appendPath("event_id").appendPath(String.valueOf(event_id)).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            // Not reached by deleteAll; a caller who wants this URI emptied must call it directly.
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), EventHighlights.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(EventHighlights.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(EventHighlights.TITLE, value);
                return this;
            }

            public Builder setIntroduction(String value) {
                mValues.put(EventHighlights.INTRODUCTION, value);
                return this;
            }

            public Builder setAuthor(String value) {
                mValues.put(EventHighlights.AUTHOR, value);
                return this;
            }

            /**
             * The article date and the other date-like columns in this builder all take longs.
             */
            public Builder setArticleDate(long value) {
                mValues.put(EventHighlights.ARTICLE_DATE, value);
                return this;
            }

            public Builder setExternalUrl(String value) {
                mValues.put(EventHighlights.EXTERNAL_URL, value);
                return this;
            }

            public Builder setExternalUrlText(String value) {
                mValues.put(EventHighlights.EXTERNAL_URL_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(EventHighlights.THUMBNAIL, value);
                return this;
            }

            public Builder setFeaturedNewsCategory(String value) {
                mValues.put(EventHighlights.FEATURED_NEWS_CATEGORY, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(EventHighlights.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(EventHighlights.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(EventHighlights.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(EventHighlights.UPDATED, value);
                return this;
            }

            /**
             * Writes the "_type" column with a String value.
             */
            public Builder set_type(String value) {
                mValues.put(EventHighlights._TYPE, value);
                return this;
            }

            public Builder setEventId(long value) {
                mValues.put(EventHighlights.EVENT_ID, value);
                return this;
            }

            /**
             * Placed last, although PUBLISHED_START_DATE comes before _TYPE in the interface; the
             * order of setter calls has no effect because each writes its own key.
             */
            public Builder setPublishedStartDate(long value) {
                mValues.put(EventHighlights.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * Link rows that pair an event id with a media id; no "id" column is declared.
     */
    interface EventMediaColumns {
        public static final String EVENT_ID = "event_id";
        public static final String MEDIA_ID = "media_id";
    }

    /**
     * Lists two view URIs, EventHighlights and EventNewsAndMedia, so a REFERENCING_VIEWS lookup
     * with EventMedia.CONTENT_URI returns both.
     */
    public static class EventMedia implements EventMediaColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("event_media").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.event_media";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.event_media";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            // Both URIs added here are also listed by Media's VIEW_URIS.
            tempSet.add(EventHighlights.CONTENT_URI);
            tempSet.add(EventNewsAndMedia.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /event_media/[_id]
         */
        public static Uri buildUriWithId(long id) {
            // Id 8 yields .../event_media/8.
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), EventMedia.CONTENT_URI);
            }

            /**
             * Either id may be left out: a setter that is never called leaves its key out of
             * mValues, and any rule that both must be present lies outside this class.
             */
            public Builder setEventId(long value) {
                mValues.put(EventMedia.EVENT_ID, value);
                return this;
            }

            public Builder setMediaId(long value) {
                mValues.put(EventMedia.MEDIA_ID, value);
                return this;
            }
        }
    }

    /**
     * The string of EVENT_ID, event_id, is also the literal segment of the lookup URI built
     * further down in EventNewsAndMedia.
     */
    interface EventNewsAndMediaColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String INTRODUCTION = "introduction";
        public static final String AUTHOR = "author";
        public static final String ARTICLE_DATE = "article_date";
        public static final String EXTERNAL_URL = "external_url";
        public static final String EXTERNAL_URL_TEXT = "external_url_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String FEATURED_NEWS_CATEGORY = "featured_news_category";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
        public static final String _TYPE = "_type";
        public static final String EVENT_ID = "event_id";
    }

    /**
     * Listed by four classes, EventMedia, EventNewsArticles, Media and NewsArticles; only
     * FighterNewsAndMedia is listed by as many. Its own set is empty.
     */
    public static class EventNewsAndMedia implements EventNewsAndMediaColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("event_news_and_media").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.event_news_and_media";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.event_news_and_media";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /event_news_and_media/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /event_news_and_media/event_id/[event_id]
         */
        public static Uri buildEventNewsAndMediaByEventIdUri(long event_id) {
            // Event 5 yields .../event_news_and_media/event_id/5.
            return BASE_CONTENT_URI.buildUpon().appendPath("event_news_and_media").appendPath("event_id").appendPath(String.valueOf(event_id)).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            // deleteAll does not call this; emptying this URI takes a direct call.
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                // Binds to EventNewsAndMedia.CONTENT_URI itself, not to any of the four URIs that
                // list it.
                super(Mechanoid.getApplicationContext(), EventNewsAndMedia.CONTENT_URI);
            }

            /**
             * One setter per column constant, sixteen in all, each writing the matching column
             * name.
             */
            public Builder setId(long value) {
                mValues.put(EventNewsAndMedia.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(EventNewsAndMedia.TITLE, value);
                return this;
            }

            public Builder setIntroduction(String value) {
                mValues.put(EventNewsAndMedia.INTRODUCTION, value);
                return this;
            }

            public Builder setAuthor(String value) {
                mValues.put(EventNewsAndMedia.AUTHOR, value);
                return this;
            }

            public Builder setArticleDate(long value) {
                mValues.put(EventNewsAndMedia.ARTICLE_DATE, value);
                return this;
            }

            public Builder setExternalUrl(String value) {
                mValues.put(EventNewsAndMedia.EXTERNAL_URL, value);
                return this;
            }

            public Builder setExternalUrlText(String value) {
                mValues.put(EventNewsAndMedia.EXTERNAL_URL_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(EventNewsAndMedia.THUMBNAIL, value);
                return this;
            }

            public Builder setFeaturedNewsCategory(String value) {
                mValues.put(EventNewsAndMedia.FEATURED_NEWS_CATEGORY, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(EventNewsAndMedia.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(EventNewsAndMedia.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(EventNewsAndMedia.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(EventNewsAndMedia.UPDATED, value);
                return this;
            }

            public Builder set_type(String value) {
                mValues.put(EventNewsAndMedia._TYPE, value);
                return this;
            }

            /**
             * Takes the event id as a long, the same type buildEventNewsAndMediaByEventIdUri
             * accepts.
             */
            public Builder setEventId(long value) {
                mValues.put(EventNewsAndMedia.EVENT_ID, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(EventNewsAndMedia.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * Link rows pairing an event id with a news_articles_id.
     */
    interface EventNewsArticlesColumns {
        public static final String EVENT_ID = "event_id";
        public static final String NEWS_ARTICLES_ID = "news_articles_id";
    }

    /**
     * Lists only EventNewsAndMedia; unlike EventMedia, it does not list EventHighlights.
     */
    public static class EventNewsArticles implements EventNewsArticlesColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("event_news_articles").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.event_news_articles";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.event_news_articles";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(EventNewsAndMedia.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /event_news_articles/[_id]
         */
        public static Uri buildUriWithId(long id) {
            // Id 21 yields .../event_news_articles/21.
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), EventNewsArticles.CONTENT_URI);
            }

            public Builder setEventId(long value) {
                mValues.put(EventNewsArticles.EVENT_ID, value);
                return this;
            }

            /**
             * Writes news_articles_id, plural, whereas NewsArticleKeywords writes news_article_id;
             * the two names are different columns.
             */
            public Builder setNewsArticlesId(long value) {
                mValues.put(EventNewsArticles.NEWS_ARTICLES_ID, value);
                return this;
            }
        }
    }

    /**
     * PastEventsColumns and UpcomingEventsColumns repeat every name here and add NOW.
     */
    interface EventsColumns {
        public static final String ID = "id";
        public static final String BASE_TITLE = "base_title";
        public static final String TITLE_TAG_LINE = "title_tag_line";
        public static final String SUBTITLE = "subtitle";
        public static final String SHORT_DESCRIPTION = "short_description";
        public static final String ARENA = "arena";
        public static final String LOCATION = "location";
        /**
         * EVENT_DATE is written as a String, while EVENT_DATEGMT and END_EVENT_DATEGMT below are
         * written as longs.
         */
        public static final String EVENT_DATE = "event_date";
        public static final String EVENT_DATEGMT = "event_dategmt";
        public static final String END_EVENT_DATEGMT = "end_event_dategmt";
        public static final String FEATURE_IMAGE = "feature_image";
        public static final String SECONDARY_FEATURE_IMAGE = "secondary_feature_image";
        public static final String EVENT_TIME_TEXT = "event_time_text";
        public static final String EVENT_TIME_ZONE_TEXT = "event_time_zone_text";
        public static final String TICKET_IMAGE = "ticket_image";
        public static final String TICKET_GENERAL_SALE_TEXT = "ticket_general_sale_text";
        public static final String TICKET_GENERAL_SALE_DATE = "ticket_general_sale_date";
        /**
         * TICKETURL is "ticketurl" with no underscore, and setTicketurl keeps the same spelling.
         */
        public static final String TICKETURL = "ticketurl";
        public static final String TICKET_SELLER_NAME = "ticket_seller_name";
        public static final String EVENT_STATUS = "event_status";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String BLUE_CORNER_AUDIO_URL = "blue_corner_audio_url";
        public static final String RED_CORNER_AUDIO_URL = "red_corner_audio_url";
        public static final String CORNER_AUDIO_AVAILABLE = "corner_audio_available";
        /**
         * LATITUDE and LONGITUDE are written as Strings, not as numbers.
         */
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        /**
         * STATID is "statid", a column apart from ID ("id") and from BaseColumns._ID ("_id").
         */
        public static final String STATID = "statid";
    }

    /**
     * Lists PastEvents and UpcomingEvents as view URIs. Neither of those lists anything further,
     * so the REFERENCING_VIEWS chain stops there.
     */
    public static class Events implements EventsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("events").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.events";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.events";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(PastEvents.CONTENT_URI);
            tempSet.add(UpcomingEvents.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /events/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /events/event_id/[event_id]
         */
        public static Uri buildEventByEventIdUri(long event_id) {
            // buildEventByEventIdUri(100) gives .../events/event_id/100, whereas
            // buildUriWithId(100) gives .../events/100; the fixed "event_id" segment keeps the two
            // forms apart.
            return BASE_CONTENT_URI.buildUpon().appendPath("events").appendPath("event_id").appendPath(String.valueOf(event_id)).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Events.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(Events.ID, value);
                return this;
            }

            public Builder setBaseTitle(String value) {
                mValues.put(Events.BASE_TITLE, value);
                return this;
            }

            public Builder setTitleTagLine(String value) {
                mValues.put(Events.TITLE_TAG_LINE, value);
                return this;
            }

            public Builder setSubtitle(String value) {
                mValues.put(Events.SUBTITLE, value);
                return this;
            }

            public Builder setShortDescription(String value) {
                mValues.put(Events.SHORT_DESCRIPTION, value);
                return this;
            }

            public Builder setArena(String value) {
                mValues.put(Events.ARENA, value);
                return this;
            }

            public Builder setLocation(String value) {
                mValues.put(Events.LOCATION, value);
                return this;
            }

            /**
             * Takes the event date as text; setEventDategmt below takes a long for its date.
             */
            public Builder setEventDate(String value) {
                mValues.put(Events.EVENT_DATE, value);
                return this;
            }

            public Builder setEventDategmt(long value) {
                mValues.put(Events.EVENT_DATEGMT, value);
                return this;
            }

            public Builder setEndEventDategmt(long value) {
                mValues.put(Events.END_EVENT_DATEGMT, value);
                return this;
            }

            public Builder setFeatureImage(String value) {
                mValues.put(Events.FEATURE_IMAGE, value);
                return this;
            }

            public Builder setSecondaryFeatureImage(String value) {
                mValues.put(Events.SECONDARY_FEATURE_IMAGE, value);
                return this;
            }

            public Builder setEventTimeText(String value) {
                mValues.put(Events.EVENT_TIME_TEXT, value);
                return this;
            }

            public Builder setEventTimeZoneText(String value) {
                mValues.put(Events.EVENT_TIME_ZONE_TEXT, value);
                return this;
            }

            public Builder setTicketImage(String value) {
                mValues.put(Events.TICKET_IMAGE, value);
                return this;
            }

            public Builder setTicketGeneralSaleText(String value) {
                mValues.put(Events.TICKET_GENERAL_SALE_TEXT, value);
                return this;
            }

            /**
             * The general-sale date is a long, even though the matching sale text is a String.
             */
            public Builder setTicketGeneralSaleDate(long value) {
                mValues.put(Events.TICKET_GENERAL_SALE_DATE, value);
                return this;
            }

            public Builder setTicketurl(String value) {
                mValues.put(Events.TICKETURL, value);
                return this;
            }

            public Builder setTicketSellerName(String value) {
                mValues.put(Events.TICKET_SELLER_NAME, value);
                return this;
            }

            public Builder setEventStatus(String value) {
                mValues.put(Events.EVENT_STATUS, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(Events.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(Events.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(Events.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Events.UPDATED, value);
                return this;
            }

            public Builder setBlueCornerAudioUrl(String value) {
                mValues.put(Events.BLUE_CORNER_AUDIO_URL, value);
                return this;
            }

            public Builder setRedCornerAudioUrl(String value) {
                mValues.put(Events.RED_CORNER_AUDIO_URL, value);
                return this;
            }

            /**
             * Writes a boolean. The two audio URL setters around it take Strings, and nothing here
             * links the flag to them.
             */
            public Builder setCornerAudioAvailable(boolean value) {
                mValues.put(Events.CORNER_AUDIO_AVAILABLE, value);
                return this;
            }

            public Builder setLatitude(String value) {
                mValues.put(Events.LATITUDE, value);
                return this;
            }

            public Builder setLongitude(String value) {
                mValues.put(Events.LONGITUDE, value);
                return this;
            }

            /**
             * Last setter here; the PastEvents and UpcomingEvents builders place setStatid second
             * instead, which does not change the values collected.
             */
            public Builder setStatid(long value) {
                mValues.put(Events.STATID, value);
                return this;
            }
        }
    }

    /**
     * Every FighterStatsColumns name plus TITLE_HOLDER, WEIGHT_CLASS, THUMBNAIL and STATID, all
     * four of which also appear in FightersColumns.
     */
    interface FighterFighterStatsColumns {
        /**
         * STAT_ID ("stat_id") and STATID ("statid") further down are two different columns.
         */
        public static final String STAT_ID = "stat_id";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String VALUE = "value";
        public static final String RANK = "rank";
        public static final String FILTER_VALUE = "filter_value";
        public static final String BORN_COUNTRY = "born_country";
        public static final String TITLE_HOLDER = "title_holder";
        public static final String WEIGHT_CLASS = "weight_class";
        public static final String THUMBNAIL = "thumbnail";
        public static final String UPDATED = "updated";
        public static final String STATID = "statid";
    }

    /**
     * Listed by both FighterStats and Fighters. Its own set is empty, and deleteAll never touches
     * it.
     */
    public static class FighterFighterStats implements FighterFighterStatsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighter_fighter_stats").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighter_fighter_stats";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighter_fighter_stats";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighter_fighter_stats/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /fighter_fighter_stats/filter_value/[filter_value]
         */
        public static Uri buildGetFighterStatsByFilterValueUri(String filter_value) {
            // appendPath percent-encodes the value, so "a b/c" stays one segment, written as
            // a%20b%2Fc, and cannot add extra path levels.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighter_fighter_stats").appendPath("filter_value").appendPath(filter_value).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), FighterFighterStats.CONTENT_URI);
            }

            /**
             * setStatid and setStatId differ only in the case of one letter, yet they write
             * different columns: setStatid fills "statid" and setStatId fills "stat_id".
             */
            public Builder setStatid(long value) {
                mValues.put(FighterFighterStats.STATID, value);
                return this;
            }

            public Builder setStatId(long value) {
                mValues.put(FighterFighterStats.STAT_ID, value);
                return this;
            }

            public Builder setFirstName(String value) {
                mValues.put(FighterFighterStats.FIRST_NAME, value);
                return this;
            }

            public Builder setLastName(String value) {
                mValues.put(FighterFighterStats.LAST_NAME, value);
                return this;
            }

            public Builder setValue(String value) {
                mValues.put(FighterFighterStats.VALUE, value);
                return this;
            }

            /**
             * Rank is a long here, as in FighterStats, but a String in Fighters.Builder.
             */
            public Builder setRank(long value) {
                mValues.put(FighterFighterStats.RANK, value);
                return this;
            }

            public Builder setFilterValue(String value) {
                mValues.put(FighterFighterStats.FILTER_VALUE, value);
                return this;
            }

            public Builder setBornCountry(String value) {
                mValues.put(FighterFighterStats.BORN_COUNTRY, value);
                return this;
            }

            /**
             * A boolean, as in Fighters.Builder.setTitleHolder.
             */
            public Builder setTitleHolder(boolean value) {
                mValues.put(FighterFighterStats.TITLE_HOLDER, value);
                return this;
            }

            public Builder setWeightClass(String value) {
                mValues.put(FighterFighterStats.WEIGHT_CLASS, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(FighterFighterStats.THUMBNAIL, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(FighterFighterStats.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * Link rows pairing a fighter id with a media id, the fighter-side counterpart of
     * EventMediaColumns.
     */
    interface FighterMediaColumns {
        public static final String FIGHTER_ID = "fighter_id";
        public static final String MEDIA_ID = "media_id";
    }

    /**
     * Lists only FighterNewsAndMedia; unlike EventMedia, its set has no highlights URI.
     */
    public static class FighterMedia implements FighterMediaColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighter_media").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighter_media";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighter_media";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(FighterNewsAndMedia.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighter_media/[_id]
         */
        public static Uri buildUriWithId(long id) {
            // Id 4 yields .../fighter_media/4.
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), FighterMedia.CONTENT_URI);
            }

            public Builder setFighterId(long value) {
                mValues.put(FighterMedia.FIGHTER_ID, value);
                return this;
            }

            public Builder setMediaId(long value) {
                mValues.put(FighterMedia.MEDIA_ID, value);
                return this;
            }
        }
    }

    /**
     * EventNewsAndMediaColumns with FIGHTER_ID ("fighter_id") in place of EVENT_ID.
     */
    interface FighterNewsAndMediaColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String INTRODUCTION = "introduction";
        public static final String AUTHOR = "author";
        public static final String ARTICLE_DATE = "article_date";
        public static final String EXTERNAL_URL = "external_url";
        public static final String EXTERNAL_URL_TEXT = "external_url_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String FEATURED_NEWS_CATEGORY = "featured_news_category";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
        public static final String _TYPE = "_type";
        public static final String FIGHTER_ID = "fighter_id";
    }

    /**
     * Listed by FighterMedia, FighterNewsArticles, Media and NewsArticles; its own set is empty.
     */
    public static class FighterNewsAndMedia implements FighterNewsAndMediaColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighter_news_and_media").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighter_news_and_media";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighter_news_and_media";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighter_news_and_media/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /fighter_news_and_media/fighter_id/[fighter_id]
         */
        public static Uri buildNewsAndMediaByFighterIdUri(long fighter_id) {
            // Fighter 9 gives .../fighter_news_and_media/fighter_id/9; the literal fighter_id
            // segment matches the FIGHTER_ID column string.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighter_news_and_media").appendPath("fighter_id").appendPath(String.valueOf(fighter_id)).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            // Not called by deleteAll.
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), FighterNewsAndMedia.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(FighterNewsAndMedia.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(FighterNewsAndMedia.TITLE, value);
                return this;
            }

            public Builder setIntroduction(String value) {
                mValues.put(FighterNewsAndMedia.INTRODUCTION, value);
                return this;
            }

            public Builder setAuthor(String value) {
                mValues.put(FighterNewsAndMedia.AUTHOR, value);
                return this;
            }

            public Builder setArticleDate(long value) {
                mValues.put(FighterNewsAndMedia.ARTICLE_DATE, value);
                return this;
            }

            public Builder setExternalUrl(String value) {
                mValues.put(FighterNewsAndMedia.EXTERNAL_URL, value);
                return this;
            }

            public Builder setExternalUrlText(String value) {
                mValues.put(FighterNewsAndMedia.EXTERNAL_URL_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(FighterNewsAndMedia.THUMBNAIL, value);
                return this;
            }

            public Builder setFeaturedNewsCategory(String value) {
                mValues.put(FighterNewsAndMedia.FEATURED_NEWS_CATEGORY, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(FighterNewsAndMedia.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(FighterNewsAndMedia.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(FighterNewsAndMedia.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(FighterNewsAndMedia.UPDATED, value);
                return this;
            }

            public Builder set_type(String value) {
                mValues.put(FighterNewsAndMedia._TYPE, value);
                return this;
            }

            /**
             * Takes the fighter id as a long, the same type buildNewsAndMediaByFighterIdUri
             * accepts.
             */
            public Builder setFighterId(long value) {
                mValues.put(FighterNewsAndMedia.FIGHTER_ID, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(FighterNewsAndMedia.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * Link rows pairing a fighter id with a news_articles_id, parallel to
     * EventNewsArticlesColumns.
     */
    interface FighterNewsArticlesColumns {
        public static final String FIGHTER_ID = "fighter_id";
        public static final String NEWS_ARTICLES_ID = "news_articles_id";
    }

    /**
     * Lists only FighterNewsAndMedia.
     */
    public static class FighterNewsArticles implements FighterNewsArticlesColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighter_news_articles").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighter_news_articles";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighter_news_articles";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(FighterNewsAndMedia.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighter_news_articles/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), FighterNewsArticles.CONTENT_URI);
            }

            public Builder setFighterId(long value) {
                mValues.put(FighterNewsArticles.FIGHTER_ID, value);
                return this;
            }

            /**
             * Writes news_articles_id, the same column name EventNewsArticles uses.
             */
            public Builder setNewsArticlesId(long value) {
                mValues.put(FighterNewsArticles.NEWS_ARTICLES_ID, value);
                return this;
            }
        }
    }

    /**
     * FILTER_VALUE has the same string, filter_value, as columns of FighterStats and
     * FighterFighterStats; nothing in this file joins them.
     */
    interface FighterStatFiltersColumns {
        public static final String FILTER_SECTION = "filter_section";
        public static final String FILTER_VALUE = "filter_value";
        public static final String DISPLAY_NAME = "display_name";
        /**
         * FILTER_ORDER is written as a long.
         */
        public static final String FILTER_ORDER = "filter_order";
        public static final String UPDATED = "updated";
    }

    /**
     * Lists no view URIs, so its REFERENCING_VIEWS entry is empty.
     */
    public static class FighterStatFilters implements FighterStatFiltersColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighter_stat_filters").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighter_stat_filters";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighter_stat_filters";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighter_stat_filters/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /fighter_stat_filters/filter_section/[filter_section]
         */
        public static Uri buildGetFighterStatFiltersByFilterSectionUri(String filter_section) {
            // A section of "weight" gives .../fighter_stat_filters/filter_section/weight. Like the
            // other String lookups, the value is percent-encoded into a single segment.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighter_stat_filters").appendPath("filter_section").appendPath(filter_section).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), FighterStatFilters.CONTENT_URI);
            }

            public Builder setFilterSection(String value) {
                mValues.put(FighterStatFilters.FILTER_SECTION, value);
                return this;
            }

            public Builder setFilterValue(String value) {
                mValues.put(FighterStatFilters.FILTER_VALUE, value);
                return this;
            }

            public Builder setDisplayName(String value) {
                mValues.put(FighterStatFilters.DISPLAY_NAME, value);
                return this;
            }

            public Builder setFilterOrder(long value) {
                mValues.put(FighterStatFilters.FILTER_ORDER, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(FighterStatFilters.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * Eight names, all repeated in FighterFighterStatsColumns; there is STAT_ID but no STATID
     * here.
     */
    interface FighterStatsColumns {
        public static final String STAT_ID = "stat_id";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String VALUE = "value";
        public static final String RANK = "rank";
        public static final String FILTER_VALUE = "filter_value";
        public static final String BORN_COUNTRY = "born_country";
        public static final String UPDATED = "updated";
    }

    /**
     * Its single view URI is FighterFighterStats, which Fighters also lists.
     */
    public static class FighterStats implements FighterStatsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighter_stats").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighter_stats";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighter_stats";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(FighterFighterStats.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighter_stats/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), FighterStats.CONTENT_URI);
            }

            /**
             * Writes "stat_id"; FighterStats has no setter for "statid".
             */
            public Builder setStatId(long value) {
                mValues.put(FighterStats.STAT_ID, value);
                return this;
            }

            public Builder setFirstName(String value) {
                mValues.put(FighterStats.FIRST_NAME, value);
                return this;
            }

            public Builder setLastName(String value) {
                mValues.put(FighterStats.LAST_NAME, value);
                return this;
            }

            public Builder setValue(String value) {
                mValues.put(FighterStats.VALUE, value);
                return this;
            }

            /**
             * Rank is a long here but a String in Fighters.Builder.setRank.
             */
            public Builder setRank(long value) {
                mValues.put(FighterStats.RANK, value);
                return this;
            }

            /**
             * The filter value is a String, the same type the filter_value lookup URI of
             * FighterFighterStats takes.
             */
            public Builder setFilterValue(String value) {
                mValues.put(FighterStats.FILTER_VALUE, value);
                return this;
            }

            public Builder setBornCountry(String value) {
                mValues.put(FighterStats.BORN_COUNTRY, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(FighterStats.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * RANK is written as a String, while COMPUTED_RANK and POUND_FOR_POUND_RANK are written as
     * longs.
     */
    interface FightersColumns {
        public static final String ID = "id";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String WINS = "wins";
        public static final String LOSSES = "losses";
        public static final String DRAWS = "draws";
        public static final String TITLE_HOLDER = "title_holder";
        public static final String WEIGHT_CLASS = "weight_class";
        public static final String THUMBNAIL = "thumbnail";
        public static final String BELT_THUMBNAIL = "belt_thumbnail";
        public static final String UPDATED = "updated";
        public static final String STATID = "statid";
        public static final String RANK = "rank";
        public static final String COMPUTED_RANK = "computed_rank";
        public static final String POUND_FOR_POUND_RANK = "pound_for_pound_rank";
        public static final String PROFILE_IMAGE = "profile_image";
    }

    /**
     * Lists FighterFighterStats and TitleHolderFighters. Fighters has four lookup builders, more
     * than any other class in this contract.
     */
    public static class Fighters implements FightersColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("fighters").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fighters";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.fighters";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(FighterFighterStats.CONTENT_URI);
            tempSet.add(TitleHolderFighters.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /fighters/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /fighters/query/[query]
         */
        public static Uri buildFightersQueryUri(String query) {
            // The search text becomes one encoded segment after "query": "abc def" gives
            // .../fighters/query/abc%20def.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighters").appendPath("query").appendPath(query).build();
        }

        /**
         * Matches: /fighters/weight_class/[weight_class]
         */
        public static Uri buildFightersByWeightClassUri(String weight_class) {
            // A weight class of "light heavyweight" gives
            // .../fighters/weight_class/light%20heavyweight.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighters").appendPath("weight_class").appendPath(weight_class).build();
        }

        /**
         * Matches: /fighters/fighter_id/[fighter_id]
         */
        public static Uri buildFighterByFighterIdUri(long fighter_id) {
            // Fighter 9 gives .../fighters/fighter_id/9, distinct from buildUriWithId(9), which
            // gives .../fighters/9.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighters").appendPath("fighter_id").appendPath(String.valueOf(fighter_id)).build();
        }

        /**
         * Matches: /fighters/statid/[statid]
         */
        public static Uri buildFighterByStatIdUri(long statid) {
            // Looks up by the statid value rather than the id: statid 77 gives
            // .../fighters/statid/77.
            return BASE_CONTENT_URI.buildUpon().appendPath("fighters").appendPath("statid").appendPath(String.valueOf(statid)).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Fighters.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(Fighters.ID, value);
                return this;
            }

            public Builder setFirstName(String value) {
                mValues.put(Fighters.FIRST_NAME, value);
                return this;
            }

            public Builder setLastName(String value) {
                mValues.put(Fighters.LAST_NAME, value);
                return this;
            }

            /**
             * Wins, losses and draws are each separate longs; nothing here relates them.
             */
            public Builder setWins(long value) {
                mValues.put(Fighters.WINS, value);
                return this;
            }

            public Builder setLosses(long value) {
                mValues.put(Fighters.LOSSES, value);
                return this;
            }

            public Builder setDraws(long value) {
                mValues.put(Fighters.DRAWS, value);
                return this;
            }

            public Builder setTitleHolder(boolean value) {
                mValues.put(Fighters.TITLE_HOLDER, value);
                return this;
            }

            public Builder setWeightClass(String value) {
                mValues.put(Fighters.WEIGHT_CLASS, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(Fighters.THUMBNAIL, value);
                return this;
            }

            public Builder setBeltThumbnail(String value) {
                mValues.put(Fighters.BELT_THUMBNAIL, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Fighters.UPDATED, value);
                return this;
            }

            public Builder setStatid(long value) {
                mValues.put(Fighters.STATID, value);
                return this;
            }

            /**
             * The only rank setter in this contract that takes a String.
             */
            public Builder setRank(String value) {
                mValues.put(Fighters.RANK, value);
                return this;
            }

            public Builder setComputedRank(long value) {
                mValues.put(Fighters.COMPUTED_RANK, value);
                return this;
            }

            public Builder setPoundForPoundRank(long value) {
                mValues.put(Fighters.POUND_FOR_POUND_RANK, value);
                return this;
            }

            public Builder setProfileImage(String value) {
                mValues.put(Fighters.PROFILE_IMAGE, value);
                return this;
            }
        }
    }

    /**
     * MEDIA_ID and GALLERY_ORDER are written as longs; PATH, THUMBNAIL_PATH and CAPTION as
     * Strings.
     */
    interface GalleryPicturesColumns {
        public static final String ID = "id";
        public static final String MEDIA_ID = "media_id";
        public static final String PATH = "path";
        public static final String THUMBNAIL_PATH = "thumbnail_path";
        public static final String CAPTION = "caption";
        public static final String GALLERY_ORDER = "gallery_order";
        public static final String CREATED = "created";
        public static final String UPDATED = "updated";
    }

    /**
     * Listed only by MediaGalleryPictures, whose columns are these plus MEDIA_URL_NAME.
     */
    public static class GalleryPictures implements GalleryPicturesColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("gallery_pictures").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.gallery_pictures";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.gallery_pictures";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(MediaGalleryPictures.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /gallery_pictures/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), GalleryPictures.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(GalleryPictures.ID, value);
                return this;
            }

            public Builder setMediaId(long value) {
                mValues.put(GalleryPictures.MEDIA_ID, value);
                return this;
            }

            /**
             * PATH and THUMBNAIL_PATH are separate String columns.
             */
            public Builder setPath(String value) {
                mValues.put(GalleryPictures.PATH, value);
                return this;
            }

            public Builder setThumbnailPath(String value) {
                mValues.put(GalleryPictures.THUMBNAIL_PATH, value);
                return this;
            }

            public Builder setCaption(String value) {
                mValues.put(GalleryPictures.CAPTION, value);
                return this;
            }

            public Builder setGalleryOrder(long value) {
                mValues.put(GalleryPictures.GALLERY_ORDER, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(GalleryPictures.CREATED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(GalleryPictures.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * The same names as PhotosColumns and VideosColumns, plus TYPE, which those two lack.
     */
    interface MediaColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        /**
         * TYPE is the column "type", distinct from the "_type" column used by the
         * article-and-media classes.
         */
        public static final String TYPE = "type";
        public static final String MEDIA_DATE = "media_date";
        public static final String MORE_LINKURL = "more_linkurl";
        public static final String MORE_LINK_TEXT = "more_link_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
    }

    /**
     * Lists seven view URIs, the most of any class in this contract.
     */
    public static class Media implements MediaColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("media").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.media";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.media";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            // REFERENCING_VIEWS maps Media.CONTENT_URI to exactly these seven URIs; a URI left out
            // of this block is absent from that entry.
            tempSet.add(EventHighlights.CONTENT_URI);
            tempSet.add(EventNewsAndMedia.CONTENT_URI);
            tempSet.add(FighterNewsAndMedia.CONTENT_URI);
            tempSet.add(MediaGalleryPictures.CONTENT_URI);
            tempSet.add(MyUfcArticlesAndMedia.CONTENT_URI);
            tempSet.add(Photos.CONTENT_URI);
            tempSet.add(Videos.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /media/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Media.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(Media.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(Media.TITLE, value);
                return this;
            }

            public Builder setDescription(String value) {
                mValues.put(Media.DESCRIPTION, value);
                return this;
            }

            /**
             * Type is a free String; nothing here limits its values.
             */
            public Builder setType(String value) {
                mValues.put(Media.TYPE, value);
                return this;
            }

            public Builder setMediaDate(long value) {
                mValues.put(Media.MEDIA_DATE, value);
                return this;
            }

            /**
             * MORE_LINKURL has no underscore between link and url, while MORE_LINK_TEXT has one;
             * each setter name follows its column's spelling.
             */
            public Builder setMoreLinkurl(String value) {
                mValues.put(Media.MORE_LINKURL, value);
                return this;
            }

            public Builder setMoreLinkText(String value) {
                mValues.put(Media.MORE_LINK_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(Media.THUMBNAIL, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(Media.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(Media.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(Media.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Media.UPDATED, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(Media.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * GalleryPicturesColumns plus MEDIA_URL_NAME.
     */
    interface MediaGalleryPicturesColumns {
        public static final String ID = "id";
        public static final String MEDIA_ID = "media_id";
        public static final String PATH = "path";
        public static final String THUMBNAIL_PATH = "thumbnail_path";
        public static final String CAPTION = "caption";
        public static final String GALLERY_ORDER = "gallery_order";
        public static final String CREATED = "created";
        public static final String UPDATED = "updated";
        public static final String MEDIA_URL_NAME = "media_url_name";
    }

    /**
     * Listed by GalleryPictures and Media; it defines no lookup URI besides the id form.
     */
    public static class MediaGalleryPictures implements MediaGalleryPicturesColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("media_gallery_pictures").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.media_gallery_pictures";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.media_gallery_pictures";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /media_gallery_pictures/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), MediaGalleryPictures.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(MediaGalleryPictures.ID, value);
                return this;
            }

            public Builder setMediaId(long value) {
                mValues.put(MediaGalleryPictures.MEDIA_ID, value);
                return this;
            }

            public Builder setPath(String value) {
                mValues.put(MediaGalleryPictures.PATH, value);
                return this;
            }

            public Builder setThumbnailPath(String value) {
                mValues.put(MediaGalleryPictures.THUMBNAIL_PATH, value);
                return this;
            }

            public Builder setCaption(String value) {
                mValues.put(MediaGalleryPictures.CAPTION, value);
                return this;
            }

            /**
             * The one setter here without a counterpart in GalleryPictures.Builder.
             */
            public Builder setMediaUrlName(String value) {
                mValues.put(MediaGalleryPictures.MEDIA_URL_NAME, value);
                return this;
            }

            public Builder setGalleryOrder(long value) {
                mValues.put(MediaGalleryPictures.GALLERY_ORDER, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(MediaGalleryPictures.CREATED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(MediaGalleryPictures.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * Link rows pairing a media id with a keyword id. keyword_id also appears in
     * NewsArticleKeywordsColumns, and no class in this contract has a keywords URI.
     */
    interface MediaKeywordsColumns {
        public static final String MEDIA_ID = "media_id";
        public static final String KEYWORD_ID = "keyword_id";
    }

    /**
     * Lists no view URIs.
     */
    public static class MediaKeywords implements MediaKeywordsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("media_keywords").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.media_keywords";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.media_keywords";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /media_keywords/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), MediaKeywords.CONTENT_URI);
            }

            public Builder setMediaId(long value) {
                mValues.put(MediaKeywords.MEDIA_ID, value);
                return this;
            }

            public Builder setKeywordId(long value) {
                mValues.put(MediaKeywords.KEYWORD_ID, value);
                return this;
            }
        }
    }

    /**
     * The article-and-media column set without any event or fighter id column, fifteen names in
     * all.
     */
    interface MyUfcArticlesAndMediaColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String INTRODUCTION = "introduction";
        public static final String AUTHOR = "author";
        public static final String ARTICLE_DATE = "article_date";
        public static final String EXTERNAL_URL = "external_url";
        public static final String EXTERNAL_URL_TEXT = "external_url_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String FEATURED_NEWS_CATEGORY = "featured_news_category";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
        public static final String _TYPE = "_type";
    }

    /**
     * Listed by Alerts, Media and NewsArticles, and the only URI Alerts lists.
     */
    public static class MyUfcArticlesAndMedia implements MyUfcArticlesAndMediaColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("my_ufc_articles_and_media").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.my_ufc_articles_and_media";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.my_ufc_articles_and_media";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /my_ufc_articles_and_media/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), MyUfcArticlesAndMedia.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(MyUfcArticlesAndMedia.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(MyUfcArticlesAndMedia.TITLE, value);
                return this;
            }

            public Builder setIntroduction(String value) {
                mValues.put(MyUfcArticlesAndMedia.INTRODUCTION, value);
                return this;
            }

            public Builder setAuthor(String value) {
                mValues.put(MyUfcArticlesAndMedia.AUTHOR, value);
                return this;
            }

            public Builder setArticleDate(long value) {
                mValues.put(MyUfcArticlesAndMedia.ARTICLE_DATE, value);
                return this;
            }

            public Builder setExternalUrl(String value) {
                mValues.put(MyUfcArticlesAndMedia.EXTERNAL_URL, value);
                return this;
            }

            public Builder setExternalUrlText(String value) {
                mValues.put(MyUfcArticlesAndMedia.EXTERNAL_URL_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(MyUfcArticlesAndMedia.THUMBNAIL, value);
                return this;
            }

            public Builder setFeaturedNewsCategory(String value) {
                mValues.put(MyUfcArticlesAndMedia.FEATURED_NEWS_CATEGORY, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(MyUfcArticlesAndMedia.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(MyUfcArticlesAndMedia.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(MyUfcArticlesAndMedia.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(MyUfcArticlesAndMedia.UPDATED, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(MyUfcArticlesAndMedia.PUBLISHED_START_DATE, value);
                return this;
            }

            /**
             * Writes "_type" as a String, like set_type in the event and fighter article-and-media
             * builders.
             */
            public Builder set_type(String value) {
                mValues.put(MyUfcArticlesAndMedia._TYPE, value);
                return this;
            }
        }
    }

    /**
     * Link rows pairing a news_article_id, singular, with a keyword id.
     */
    interface NewsArticleKeywordsColumns {
        public static final String NEWS_ARTICLE_ID = "news_article_id";
        public static final String KEYWORD_ID = "keyword_id";
    }

    /**
     * Lists no view URIs.
     */
    public static class NewsArticleKeywords implements NewsArticleKeywordsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("news_article_keywords").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.news_article_keywords";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.news_article_keywords";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /news_article_keywords/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), NewsArticleKeywords.CONTENT_URI);
            }

            /**
             * Writes news_article_id; the event and fighter link classes write news_articles_id
             * instead.
             */
            public Builder setNewsArticleId(long value) {
                mValues.put(NewsArticleKeywords.NEWS_ARTICLE_ID, value);
                return this;
            }

            public Builder setKeywordId(long value) {
                mValues.put(NewsArticleKeywords.KEYWORD_ID, value);
                return this;
            }
        }
    }

    /**
     * ARTICLE_MEDIA_ID and ARTICLE_FIGHTER_ID are long columns; NewsColumns repeats all sixteen
     * names exactly.
     */
    interface NewsArticlesColumns {
        public static final String ID = "id";
        public static final String ARTICLE_MEDIA_ID = "article_media_id";
        public static final String ARTICLE_FIGHTER_ID = "article_fighter_id";
        public static final String TITLE = "title";
        public static final String INTRODUCTION = "introduction";
        public static final String AUTHOR = "author";
        public static final String ARTICLE_DATE = "article_date";
        public static final String EXTERNAL_URL = "external_url";
        public static final String EXTERNAL_URL_TEXT = "external_url_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String FEATURED_NEWS_CATEGORY = "featured_news_category";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
    }

    /**
     * Lists four view URIs: EventNewsAndMedia, FighterNewsAndMedia, MyUfcArticlesAndMedia and
     * News.
     */
    public static class NewsArticles implements NewsArticlesColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("news_articles").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.news_articles";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.news_articles";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            tempSet.add(EventNewsAndMedia.CONTENT_URI);
            tempSet.add(FighterNewsAndMedia.CONTENT_URI);
            tempSet.add(MyUfcArticlesAndMedia.CONTENT_URI);
            tempSet.add(News.CONTENT_URI);
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /news_articles/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), NewsArticles.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(NewsArticles.ID, value);
                return this;
            }

            /**
             * Media and fighter ids are plain longs; this builder enforces no link to Media or
             * Fighters.
             */
            public Builder setArticleMediaId(long value) {
                mValues.put(NewsArticles.ARTICLE_MEDIA_ID, value);
                return this;
            }

            public Builder setArticleFighterId(long value) {
                mValues.put(NewsArticles.ARTICLE_FIGHTER_ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(NewsArticles.TITLE, value);
                return this;
            }

            public Builder setIntroduction(String value) {
                mValues.put(NewsArticles.INTRODUCTION, value);
                return this;
            }

            public Builder setAuthor(String value) {
                mValues.put(NewsArticles.AUTHOR, value);
                return this;
            }

            public Builder setArticleDate(long value) {
                mValues.put(NewsArticles.ARTICLE_DATE, value);
                return this;
            }

            public Builder setExternalUrl(String value) {
                mValues.put(NewsArticles.EXTERNAL_URL, value);
                return this;
            }

            public Builder setExternalUrlText(String value) {
                mValues.put(NewsArticles.EXTERNAL_URL_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(NewsArticles.THUMBNAIL, value);
                return this;
            }

            public Builder setFeaturedNewsCategory(String value) {
                mValues.put(NewsArticles.FEATURED_NEWS_CATEGORY, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(NewsArticles.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(NewsArticles.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(NewsArticles.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(NewsArticles.UPDATED, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(NewsArticles.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * A name-for-name copy of NewsArticlesColumns.
     */
    interface NewsColumns {
        public static final String ID = "id";
        public static final String ARTICLE_MEDIA_ID = "article_media_id";
        public static final String ARTICLE_FIGHTER_ID = "article_fighter_id";
        public static final String TITLE = "title";
        public static final String INTRODUCTION = "introduction";
        public static final String AUTHOR = "author";
        public static final String ARTICLE_DATE = "article_date";
        public static final String EXTERNAL_URL = "external_url";
        public static final String EXTERNAL_URL_TEXT = "external_url_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String FEATURED_NEWS_CATEGORY = "featured_news_category";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
    }

    /**
     * Listed only by NewsArticles; deleteAll never calls its delete.
     */
    public static class News implements NewsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("news").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.news";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.news";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /news/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), News.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(News.ID, value);
                return this;
            }

            public Builder setArticleMediaId(long value) {
                mValues.put(News.ARTICLE_MEDIA_ID, value);
                return this;
            }

            public Builder setArticleFighterId(long value) {
                mValues.put(News.ARTICLE_FIGHTER_ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(News.TITLE, value);
                return this;
            }

            public Builder setIntroduction(String value) {
                mValues.put(News.INTRODUCTION, value);
                return this;
            }

            public Builder setAuthor(String value) {
                mValues.put(News.AUTHOR, value);
                return this;
            }

            public Builder setArticleDate(long value) {
                mValues.put(News.ARTICLE_DATE, value);
                return this;
            }

            public Builder setExternalUrl(String value) {
                mValues.put(News.EXTERNAL_URL, value);
                return this;
            }

            public Builder setExternalUrlText(String value) {
                mValues.put(News.EXTERNAL_URL_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(News.THUMBNAIL, value);
                return this;
            }

            public Builder setFeaturedNewsCategory(String value) {
                mValues.put(News.FEATURED_NEWS_CATEGORY, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(News.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(News.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(News.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(News.UPDATED, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(News.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * GALLERY_COUNT and MEDIA_ID are longs; the picture, Twitter and YouTube columns are Strings.
     */
    interface OctagonGirlsColumns {
        public static final String ID = "id";
        public static final String MEDIA_ID = "media_id";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String LARGE_BODY_PICTURE = "large_body_picture";
        public static final String LARGE_PROFILE_PICTURE = "large_profile_picture";
        public static final String MEDIUM_PROFILE_PICTURE = "medium_profile_picture";
        public static final String TWITTER_USERNAME = "twitter_username";
        public static final String TWITTER_HASHTAG = "twitter_hashtag";
        public static final String YOUTUBE_CHANNELURL = "youtube_channelurl";
        public static final String UPDATED = "updated";
        public static final String GALLERY_COUNT = "gallery_count";
    }

    /**
     * Lists no view URIs.
     */
    public static class OctagonGirls implements OctagonGirlsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("octagon_girls").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.octagon_girls";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.octagon_girls";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /octagon_girls/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), OctagonGirls.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(OctagonGirls.ID, value);
                return this;
            }

            public Builder setMediaId(long value) {
                mValues.put(OctagonGirls.MEDIA_ID, value);
                return this;
            }

            public Builder setFirstName(String value) {
                mValues.put(OctagonGirls.FIRST_NAME, value);
                return this;
            }

            public Builder setLastName(String value) {
                mValues.put(OctagonGirls.LAST_NAME, value);
                return this;
            }

            public Builder setLargeBodyPicture(String value) {
                mValues.put(OctagonGirls.LARGE_BODY_PICTURE, value);
                return this;
            }

            public Builder setLargeProfilePicture(String value) {
                mValues.put(OctagonGirls.LARGE_PROFILE_PICTURE, value);
                return this;
            }

            public Builder setMediumProfilePicture(String value) {
                mValues.put(OctagonGirls.MEDIUM_PROFILE_PICTURE, value);
                return this;
            }

            public Builder setTwitterUsername(String value) {
                mValues.put(OctagonGirls.TWITTER_USERNAME, value);
                return this;
            }

            public Builder setTwitterHashtag(String value) {
                mValues.put(OctagonGirls.TWITTER_HASHTAG, value);
                return this;
            }

            public Builder setYoutubeChannelurl(String value) {
                mValues.put(OctagonGirls.YOUTUBE_CHANNELURL, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(OctagonGirls.UPDATED, value);
                return this;
            }

            /**
             * Gallery count is a stored long, not derived from GalleryPictures by anything in this
             * file.
             */
            public Builder setGalleryCount(long value) {
                mValues.put(OctagonGirls.GALLERY_COUNT, value);
                return this;
            }
        }
    }

    /**
     * Every Events column plus NOW, which the builder writes as a String.
     */
    interface PastEventsColumns {
        public static final String ID = "id";
        public static final String BASE_TITLE = "base_title";
        public static final String TITLE_TAG_LINE = "title_tag_line";
        public static final String SUBTITLE = "subtitle";
        public static final String SHORT_DESCRIPTION = "short_description";
        public static final String ARENA = "arena";
        public static final String LOCATION = "location";
        public static final String EVENT_DATE = "event_date";
        public static final String EVENT_DATEGMT = "event_dategmt";
        public static final String END_EVENT_DATEGMT = "end_event_dategmt";
        public static final String FEATURE_IMAGE = "feature_image";
        public static final String SECONDARY_FEATURE_IMAGE = "secondary_feature_image";
        public static final String EVENT_TIME_TEXT = "event_time_text";
        public static final String EVENT_TIME_ZONE_TEXT = "event_time_zone_text";
        public static final String TICKET_IMAGE = "ticket_image";
        public static final String TICKET_GENERAL_SALE_TEXT = "ticket_general_sale_text";
        public static final String TICKET_GENERAL_SALE_DATE = "ticket_general_sale_date";
        public static final String TICKETURL = "ticketurl";
        public static final String TICKET_SELLER_NAME = "ticket_seller_name";
        public static final String EVENT_STATUS = "event_status";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String BLUE_CORNER_AUDIO_URL = "blue_corner_audio_url";
        public static final String RED_CORNER_AUDIO_URL = "red_corner_audio_url";
        public static final String CORNER_AUDIO_AVAILABLE = "corner_audio_available";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String NOW = "now";
        public static final String STATID = "statid";
    }

    /**
     * Listed by Events; unlike Events, it has no event_id lookup URI.
     */
    public static class PastEvents implements PastEventsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("past_events").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.past_events";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.past_events";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /past_events/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), PastEvents.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(PastEvents.ID, value);
                return this;
            }

            /**
             * Placed second, right after setId; setter order has no effect because each writes its
             * own key.
             */
            public Builder setStatid(long value) {
                mValues.put(PastEvents.STATID, value);
                return this;
            }

            public Builder setBaseTitle(String value) {
                mValues.put(PastEvents.BASE_TITLE, value);
                return this;
            }

            public Builder setTitleTagLine(String value) {
                mValues.put(PastEvents.TITLE_TAG_LINE, value);
                return this;
            }

            public Builder setSubtitle(String value) {
                mValues.put(PastEvents.SUBTITLE, value);
                return this;
            }

            public Builder setShortDescription(String value) {
                mValues.put(PastEvents.SHORT_DESCRIPTION, value);
                return this;
            }

            public Builder setArena(String value) {
                mValues.put(PastEvents.ARENA, value);
                return this;
            }

            public Builder setLocation(String value) {
                mValues.put(PastEvents.LOCATION, value);
                return this;
            }

            public Builder setEventDate(String value) {
                mValues.put(PastEvents.EVENT_DATE, value);
                return this;
            }

            public Builder setEventDategmt(long value) {
                mValues.put(PastEvents.EVENT_DATEGMT, value);
                return this;
            }

            public Builder setEndEventDategmt(long value) {
                mValues.put(PastEvents.END_EVENT_DATEGMT, value);
                return this;
            }

            public Builder setFeatureImage(String value) {
                mValues.put(PastEvents.FEATURE_IMAGE, value);
                return this;
            }

            public Builder setSecondaryFeatureImage(String value) {
                mValues.put(PastEvents.SECONDARY_FEATURE_IMAGE, value);
                return this;
            }

            public Builder setEventTimeText(String value) {
                mValues.put(PastEvents.EVENT_TIME_TEXT, value);
                return this;
            }

            public Builder setEventTimeZoneText(String value) {
                mValues.put(PastEvents.EVENT_TIME_ZONE_TEXT, value);
                return this;
            }

            public Builder setTicketImage(String value) {
                mValues.put(PastEvents.TICKET_IMAGE, value);
                return this;
            }

            public Builder setTicketGeneralSaleText(String value) {
                mValues.put(PastEvents.TICKET_GENERAL_SALE_TEXT, value);
                return this;
            }

            public Builder setTicketGeneralSaleDate(long value) {
                mValues.put(PastEvents.TICKET_GENERAL_SALE_DATE, value);
                return this;
            }

            public Builder setTicketurl(String value) {
                mValues.put(PastEvents.TICKETURL, value);
                return this;
            }

            public Builder setTicketSellerName(String value) {
                mValues.put(PastEvents.TICKET_SELLER_NAME, value);
                return this;
            }

            public Builder setEventStatus(String value) {
                mValues.put(PastEvents.EVENT_STATUS, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(PastEvents.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(PastEvents.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(PastEvents.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(PastEvents.UPDATED, value);
                return this;
            }

            public Builder setBlueCornerAudioUrl(String value) {
                mValues.put(PastEvents.BLUE_CORNER_AUDIO_URL, value);
                return this;
            }

            public Builder setRedCornerAudioUrl(String value) {
                mValues.put(PastEvents.RED_CORNER_AUDIO_URL, value);
                return this;
            }

            public Builder setCornerAudioAvailable(boolean value) {
                mValues.put(PastEvents.CORNER_AUDIO_AVAILABLE, value);
                return this;
            }

            public Builder setLatitude(String value) {
                mValues.put(PastEvents.LATITUDE, value);
                return this;
            }

            public Builder setLongitude(String value) {
                mValues.put(PastEvents.LONGITUDE, value);
                return this;
            }

            /**
             * NOW takes a String, and nothing in this builder fills it automatically.
             */
            public Builder setNow(String value) {
                mValues.put(PastEvents.NOW, value);
                return this;
            }
        }
    }

    /**
     * MediaColumns without TYPE.
     */
    interface PhotosColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String MEDIA_DATE = "media_date";
        public static final String MORE_LINKURL = "more_linkurl";
        public static final String MORE_LINK_TEXT = "more_link_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
    }

    /**
     * Listed only by Media, as is Videos.
     */
    public static class Photos implements PhotosColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("photos").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.photos";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.photos";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /photos/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Photos.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(Photos.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(Photos.TITLE, value);
                return this;
            }

            public Builder setDescription(String value) {
                mValues.put(Photos.DESCRIPTION, value);
                return this;
            }

            public Builder setMediaDate(long value) {
                mValues.put(Photos.MEDIA_DATE, value);
                return this;
            }

            public Builder setMoreLinkurl(String value) {
                mValues.put(Photos.MORE_LINKURL, value);
                return this;
            }

            public Builder setMoreLinkText(String value) {
                mValues.put(Photos.MORE_LINK_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(Photos.THUMBNAIL, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(Photos.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(Photos.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(Photos.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Photos.UPDATED, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(Photos.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * PREFERRED_LANGUAGE and NAME are Strings; ID and UPDATED are longs.
     */
    interface RegionsColumns {
        public static final String ID = "id";
        public static final String PREFERRED_LANGUAGE = "preferred_language";
        public static final String NAME = "name";
        public static final String UPDATED = "updated";
    }

    /**
     * Lists no view URIs. Translations rows carry a region_id, but Regions does not list
     * Translations here.
     */
    public static class Regions implements RegionsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("regions").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.regions";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.regions";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /regions/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Regions.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(Regions.ID, value);
                return this;
            }

            public Builder setPreferredLanguage(String value) {
                mValues.put(Regions.PREFERRED_LANGUAGE, value);
                return this;
            }

            public Builder setName(String value) {
                mValues.put(Regions.NAME, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Regions.UPDATED, value);
                return this;
            }
        }
    }

    /**
     * Declares no column names at all.
     */
    interface TitleHolderFightersColumns {
    }

    /**
     * Implements only the empty interface, not BaseColumns, so it has no _ID constant. It declares
     * a dir MIME type but no item type, while buildUriWithId still builds
     * /title_holder_fighters/[id] URIs.
     */
    public static class TitleHolderFighters implements TitleHolderFightersColumns {

        /**
         * Listed by Fighters.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("title_holder_fighters").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.title_holder_fighters";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /title_holder_fighters/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        /**
         * Declares no setters; only members inherited from AbstractValuesBuilder are available on
         * it.
         */
        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), TitleHolderFighters.CONTENT_URI);
            }
        }
    }

    /**
     * KEY is the column "key" and TRANSLATED_STRING the text; both are Strings, and REGION_ID is a
     * long.
     */
    interface TranslationsColumns {
        public static final String REGION_ID = "region_id";
        public static final String KEY = "key";
        public static final String TRANSLATED_STRING = "translated_string";
    }

    /**
     * Lists no view URIs.
     */
    public static class Translations implements TranslationsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("translations").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.translations";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.translations";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /translations/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Matches: /translations/region_id/[region_id]
         */
        public static Uri buildTranslationsByRegionIdUri(long region_id) {
            // Region 2 gives .../translations/region_id/2.
            return BASE_CONTENT_URI.buildUpon().appendPath("translations").appendPath("region_id").appendPath(String.valueOf(region_id)).build();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Translations.CONTENT_URI);
            }

            public Builder setRegionId(long value) {
                mValues.put(Translations.REGION_ID, value);
                return this;
            }

            public Builder setKey(String value) {
                mValues.put(Translations.KEY, value);
                return this;
            }

            public Builder setTranslatedString(String value) {
                mValues.put(Translations.TRANSLATED_STRING, value);
                return this;
            }
        }
    }

    /**
     * The same names as PastEventsColumns, including NOW.
     */
    interface UpcomingEventsColumns {
        public static final String ID = "id";
        public static final String BASE_TITLE = "base_title";
        public static final String TITLE_TAG_LINE = "title_tag_line";
        public static final String SUBTITLE = "subtitle";
        public static final String SHORT_DESCRIPTION = "short_description";
        public static final String ARENA = "arena";
        public static final String LOCATION = "location";
        public static final String EVENT_DATE = "event_date";
        public static final String EVENT_DATEGMT = "event_dategmt";
        public static final String END_EVENT_DATEGMT = "end_event_dategmt";
        public static final String FEATURE_IMAGE = "feature_image";
        public static final String SECONDARY_FEATURE_IMAGE = "secondary_feature_image";
        public static final String EVENT_TIME_TEXT = "event_time_text";
        public static final String EVENT_TIME_ZONE_TEXT = "event_time_zone_text";
        public static final String TICKET_IMAGE = "ticket_image";
        public static final String TICKET_GENERAL_SALE_TEXT = "ticket_general_sale_text";
        public static final String TICKET_GENERAL_SALE_DATE = "ticket_general_sale_date";
        public static final String TICKETURL = "ticketurl";
        public static final String TICKET_SELLER_NAME = "ticket_seller_name";
        public static final String EVENT_STATUS = "event_status";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String BLUE_CORNER_AUDIO_URL = "blue_corner_audio_url";
        public static final String RED_CORNER_AUDIO_URL = "red_corner_audio_url";
        public static final String CORNER_AUDIO_AVAILABLE = "corner_audio_available";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String NOW = "now";
        public static final String STATID = "statid";
    }

    /**
     * Listed by Events, alongside PastEvents.
     */
    public static class UpcomingEvents implements UpcomingEventsColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("upcoming_events").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.upcoming_events";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.upcoming_events";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /upcoming_events/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), UpcomingEvents.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(UpcomingEvents.ID, value);
                return this;
            }

            /**
             * The second setter, as in PastEvents.Builder.
             */
            public Builder setStatid(long value) {
                mValues.put(UpcomingEvents.STATID, value);
                return this;
            }

            public Builder setBaseTitle(String value) {
                mValues.put(UpcomingEvents.BASE_TITLE, value);
                return this;
            }

            public Builder setTitleTagLine(String value) {
                mValues.put(UpcomingEvents.TITLE_TAG_LINE, value);
                return this;
            }

            public Builder setSubtitle(String value) {
                mValues.put(UpcomingEvents.SUBTITLE, value);
                return this;
            }

            public Builder setShortDescription(String value) {
                mValues.put(UpcomingEvents.SHORT_DESCRIPTION, value);
                return this;
            }

            public Builder setArena(String value) {
                mValues.put(UpcomingEvents.ARENA, value);
                return this;
            }

            public Builder setLocation(String value) {
                mValues.put(UpcomingEvents.LOCATION, value);
                return this;
            }

            public Builder setEventDate(String value) {
                mValues.put(UpcomingEvents.EVENT_DATE, value);
                return this;
            }

            public Builder setEventDategmt(long value) {
                mValues.put(UpcomingEvents.EVENT_DATEGMT, value);
                return this;
            }

            public Builder setEndEventDategmt(long value) {
                mValues.put(UpcomingEvents.END_EVENT_DATEGMT, value);
                return this;
            }

            public Builder setFeatureImage(String value) {
                mValues.put(UpcomingEvents.FEATURE_IMAGE, value);
                return this;
            }

            public Builder setSecondaryFeatureImage(String value) {
                mValues.put(UpcomingEvents.SECONDARY_FEATURE_IMAGE, value);
                return this;
            }

            public Builder setEventTimeText(String value) {
                mValues.put(UpcomingEvents.EVENT_TIME_TEXT, value);
                return this;
            }

            public Builder setEventTimeZoneText(String value) {
                mValues.put(UpcomingEvents.EVENT_TIME_ZONE_TEXT, value);
                return this;
            }

            public Builder setTicketImage(String value) {
                mValues.put(UpcomingEvents.TICKET_IMAGE, value);
                return this;
            }

            public Builder setTicketGeneralSaleText(String value) {
                mValues.put(UpcomingEvents.TICKET_GENERAL_SALE_TEXT, value);
                return this;
            }

            public Builder setTicketGeneralSaleDate(long value) {
                mValues.put(UpcomingEvents.TICKET_GENERAL_SALE_DATE, value);
                return this;
            }

            public Builder setTicketurl(String value) {
                mValues.put(UpcomingEvents.TICKETURL, value);
                return this;
            }

            public Builder setTicketSellerName(String value) {
                mValues.put(UpcomingEvents.TICKET_SELLER_NAME, value);
                return this;
            }

            public Builder setEventStatus(String value) {
                mValues.put(UpcomingEvents.EVENT_STATUS, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(UpcomingEvents.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(UpcomingEvents.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(UpcomingEvents.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(UpcomingEvents.UPDATED, value);
                return this;
            }

            public Builder setBlueCornerAudioUrl(String value) {
                mValues.put(UpcomingEvents.BLUE_CORNER_AUDIO_URL, value);
                return this;
            }

            public Builder setRedCornerAudioUrl(String value) {
                mValues.put(UpcomingEvents.RED_CORNER_AUDIO_URL, value);
                return this;
            }

            public Builder setCornerAudioAvailable(boolean value) {
                mValues.put(UpcomingEvents.CORNER_AUDIO_AVAILABLE, value);
                return this;
            }

            public Builder setLatitude(String value) {
                mValues.put(UpcomingEvents.LATITUDE, value);
                return this;
            }

            public Builder setLongitude(String value) {
                mValues.put(UpcomingEvents.LONGITUDE, value);
                return this;
            }

            /**
             * NOW is a String here, as in PastEvents.
             */
            public Builder setNow(String value) {
                mValues.put(UpcomingEvents.NOW, value);
                return this;
            }
        }
    }

    /**
     * The same twelve names as PhotosColumns.
     */
    interface VideosColumns {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String MEDIA_DATE = "media_date";
        public static final String MORE_LINKURL = "more_linkurl";
        public static final String MORE_LINK_TEXT = "more_link_text";
        public static final String THUMBNAIL = "thumbnail";
        public static final String URL_NAME = "url_name";
        public static final String CREATED = "created";
        public static final String LAST_MODIFIED = "last_modified";
        public static final String UPDATED = "updated";
        public static final String PUBLISHED_START_DATE = "published_start_date";
    }

    /**
     * Listed only by Media.
     */
    public static class Videos implements VideosColumns, BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("videos").build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.videos";
        public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.ufcfans.videos";

        static final Set<Uri> VIEW_URIS;
        static {
            Set<Uri> tempSet = new HashSet<Uri>();
            VIEW_URIS = Collections.unmodifiableSet(tempSet);
        }

        /**
         * Matches: /videos/[_id]
         */
        public static Uri buildUriWithId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Delete a list of rows matching the query.
         */
        public static int delete(String where, String[] selectionArgs) {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, where, selectionArgs);
        }

        /**
         * Delete all rows in the table.
         */
        public static int delete() {
            return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
        }

        public static class Builder extends AbstractValuesBuilder {
            private Builder() {
                super(Mechanoid.getApplicationContext(), Videos.CONTENT_URI);
            }

            public Builder setId(long value) {
                mValues.put(Videos.ID, value);
                return this;
            }

            public Builder setTitle(String value) {
                mValues.put(Videos.TITLE, value);
                return this;
            }

            public Builder setDescription(String value) {
                mValues.put(Videos.DESCRIPTION, value);
                return this;
            }

            public Builder setMediaDate(long value) {
                mValues.put(Videos.MEDIA_DATE, value);
                return this;
            }

            public Builder setMoreLinkurl(String value) {
                mValues.put(Videos.MORE_LINKURL, value);
                return this;
            }

            public Builder setMoreLinkText(String value) {
                mValues.put(Videos.MORE_LINK_TEXT, value);
                return this;
            }

            public Builder setThumbnail(String value) {
                mValues.put(Videos.THUMBNAIL, value);
                return this;
            }

            public Builder setUrlName(String value) {
                mValues.put(Videos.URL_NAME, value);
                return this;
            }

            public Builder setCreated(long value) {
                mValues.put(Videos.CREATED, value);
                return this;
            }

            public Builder setLastModified(long value) {
                mValues.put(Videos.LAST_MODIFIED, value);
                return this;
            }

            public Builder setUpdated(long value) {
                mValues.put(Videos.UPDATED, value);
                return this;
            }

            public Builder setPublishedStartDate(long value) {
                mValues.put(Videos.PUBLISHED_START_DATE, value);
                return this;
            }
        }
    }

    /**
     * Only a dir MIME type and one lookup builder: no CONTENT_URI, columns, VIEW_URIS, Builder or
     * delete. It is therefore absent from REFERENCING_VIEWS and deleteAll.
     */
    public static class LiveEventFighters {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.live_event_fighters";

        /**
         * Matches: /live_event_fighters/fight_statid/[fight_statid]
         */
        public static Uri buildLiveEventFightersByFightStatIdUri(long fight_statid) {
            // A fight_statid of 15 gives .../live_event_fighters/fight_statid/15.
            return BASE_CONTENT_URI.buildUpon().appendPath("live_event_fighters").appendPath("fight_statid").appendPath(String.valueOf(fight_statid)).build();
        }

    }

    /**
     * The same shape as LiveEventFighters, under the segment live_event_actions_strikes.
     */
    public static class LiveEventActionsStrikes {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.live_event_actions_strikes";

        /**
         * Matches: /live_event_actions_strikes/fight_statid/[fight_statid]
         */
        public static Uri buildLiveEventActionsStrikesByFightStatIdUri(long fight_statid) {
            // A fight_statid of 15 gives .../live_event_actions_strikes/fight_statid/15.
            return BASE_CONTENT_URI.buildUpon().appendPath("live_event_actions_strikes").appendPath("fight_statid").appendPath(String.valueOf(fight_statid)).build();
        }

    }

    /**
     * The same shape again; its method name speaks of fight metrics, but the path segment is
     * fm_rhythm_strikes.
     */
    public static class FmRhythmStrikes {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ufcfans.fm_rhythm_strikes";

        /**
         * Matches: /fm_rhythm_strikes/fight_statid/[fight_statid]
         */
        public static Uri buildFightMetricsStrikesByFightStatIdUri(long fight_statid) {
            // A fight_statid of 15 gives .../fm_rhythm_strikes/fight_statid/15.
            return BASE_CONTENT_URI.buildUpon().appendPath("fm_rhythm_strikes").appendPath("fight_statid").appendPath(String.valueOf(fight_statid)).build();
        }

    }

}
