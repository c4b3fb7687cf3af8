/*
 * Maps one row of the event highlights content provider table to an object that can be loaded,
 * changed, saved and passed between Android components. A cursor queried with PROJECTION is copied
 * into the private fields by setPropertiesFromCursor, reached through fromCursor, the shared
 * factory, or get, which fetches one row by id. Each setter marks its column dirty, and
 * createBuilder copies only dirty columns into the contract's values builder, so only changed
 * columns are written back. writeToParcel and the Parcel constructor carry the row id, the sixteen
 * column values and the sixteen dirty flags in one fixed order that both must keep.
 */
package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.util.Closeables;

public class EventHighlightsRecord extends ActiveRecord implements Parcelable {

    /**
     * Each constant is the position of its column in PROJECTION, so TITLE is 2 because "title" is
     * the third entry; this list, PROJECTION and the literal positions in setPropertiesFromCursor
     * must change together.
     */
    public interface Indices {
        int _ID = 0;
        int ID = 1;
        int TITLE = 2;
        int INTRODUCTION = 3;
        int AUTHOR = 4;
        int ARTICLE_DATE = 5;
        int EXTERNAL_URL = 6;
        int EXTERNAL_URL_TEXT = 7;
        int THUMBNAIL = 8;
        int FEATURED_NEWS_CATEGORY = 9;
        int URL_NAME = 10;
        int CREATED = 11;
        int LAST_MODIFIED = 12;
        int UPDATED = 13;
        int _TYPE = 14;
        int EVENT_ID = 15;
        int PUBLISHED_START_DATE = 16;
    }

    /**
     * Shared factory that builds each record through fromCursor, so records it returns start with
     * no dirty columns, and that asks for PROJECTION so column positions match Indices.
     */
    private static ActiveRecordFactory<EventHighlightsRecord> sFactory = new ActiveRecordFactory<EventHighlightsRecord>() {
        public EventHighlightsRecord create(Cursor c) {
            return fromCursor(c);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    /**
     * Returns the same shared factory instance on every call.
     */
    public static ActiveRecordFactory<EventHighlightsRecord> getFactory() {
        return sFactory;
    }

    /**
     * Android looks up this static field to rebuild records from a parcel; it goes through the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<EventHighlightsRecord> CREATOR = new Parcelable.Creator<EventHighlightsRecord>() {
        public EventHighlightsRecord createFromParcel(Parcel in) {
            return new EventHighlightsRecord(in);
        }

        public EventHighlightsRecord[] newArray(int size) {
            return new EventHighlightsRecord[size];
        }
    };

    /**
     * Order is fixed: setPropertiesFromCursor reads by position, so adding or moving a column here
     * needs the same change in Indices and in the cursor reads.
     */
    public static String[] PROJECTION = new String[] {
                "_id",
                "id",
                "title",
                "introduction",
                "author",
                "article_date",
                "external_url",
                "external_url_text",
                "thumbnail",
                "featured_news_category",
                "url_name",
                "created",
                "last_modified",
                "updated",
                "_type",
                "event_id",
                "published_start_date",
            };

    /**
     * Gives the ActiveRecord base class the same column list the factory and get use.
     */
    @Override
    protected String[] _getProjection() { return PROJECTION; }

    /**
     * Dates and timestamps are held as long values read with Cursor.getLong; every other column is
     * a String.
     */
    private long mId;
    private String mTitle;
    private String mIntroduction;
    private String mAuthor;
    private long mArticleDate;
    private String mExternalUrl;
    private String mExternalUrlText;
    private String mThumbnail;
    private String mFeaturedNewsCategory;
    private String mUrlName;
    private long mCreated;
    private long mLastModified;
    private long mUpdated;
    private String m_type;
    private long mEventId;
    private long mPublishedStartDate;

    /**
     * Holds the "id" column. getId returns this same field, and writeToParcel writes it second.
     */
    public void setId(long id) {
        mId = id;
        mIdDirty = true;
    }

    public long getId() {
        return mId;
    }

    /**
     * Like every setter here, this marks the column dirty even when the new value equals the old
     * one, so createBuilder includes it in the next write.
     */
    public void setTitle(String title) {
        mTitle = title;
        mTitleDirty = true;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
        mIntroductionDirty = true;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setAuthor(String author) {
        mAuthor = author;
        mAuthorDirty = true;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setArticleDate(long articleDate) {
        mArticleDate = articleDate;
        mArticleDateDirty = true;
    }

    public long getArticleDate() {
        return mArticleDate;
    }

    public void setExternalUrl(String externalUrl) {
        mExternalUrl = externalUrl;
        mExternalUrlDirty = true;
    }

    public String getExternalUrl() {
        return mExternalUrl;
    }

    public void setExternalUrlText(String externalUrlText) {
        mExternalUrlText = externalUrlText;
        mExternalUrlTextDirty = true;
    }

    public String getExternalUrlText() {
        return mExternalUrlText;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
        mThumbnailDirty = true;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setFeaturedNewsCategory(String featuredNewsCategory) {
        mFeaturedNewsCategory = featuredNewsCategory;
        mFeaturedNewsCategoryDirty = true;
    }

    public String getFeaturedNewsCategory() {
        return mFeaturedNewsCategory;
    }

    public void setUrlName(String urlName) {
        mUrlName = urlName;
        mUrlNameDirty = true;
    }

    public String getUrlName() {
        return mUrlName;
    }

    public void setCreated(long created) {
        mCreated = created;
        mCreatedDirty = true;
    }

    public long getCreated() {
        return mCreated;
    }

    public void setLastModified(long lastModified) {
        mLastModified = lastModified;
        mLastModifiedDirty = true;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public void setUpdated(long updated) {
        mUpdated = updated;
        mUpdatedDirty = true;
    }

    public long getUpdated() {
        return mUpdated;
    }

    /**
     * Holds the "_type" column; the names keep the column's leading underscore.
     */
    public void set_type(String _type) {
        m_type = _type;
        m_typeDirty = true;
    }

    public String get_type() {
        return m_type;
    }

    public void setEventId(long eventId) {
        mEventId = eventId;
        mEventIdDirty = true;
    }

    public long getEventId() {
        return mEventId;
    }

    public void setPublishedStartDate(long publishedStartDate) {
        mPublishedStartDate = publishedStartDate;
        mPublishedStartDateDirty = true;
    }

    public long getPublishedStartDate() {
        return mPublishedStartDate;
    }

    
    /**
     * Binds the record to the event highlights content URI, the same base URI get extends for
     * single-row lookups; all fields start at zero or null and none is dirty.
     */
    public EventHighlightsRecord() {
        super(UfcFansContract.EventHighlights.CONTENT_URI);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value into the wrong field.
     */
    private EventHighlightsRecord(Parcel in) {
        super(UfcFansContract.EventHighlights.CONTENT_URI);

        // The first long is the row id written by writeToParcel, the next one the "id" column.
        super.setId(in.readLong());

        mId = in.readLong();
        mTitle = in.readString();
        mIntroduction = in.readString();
        mAuthor = in.readString();
        mArticleDate = in.readLong();
        mExternalUrl = in.readString();
        mExternalUrlText = in.readString();
        mThumbnail = in.readString();
        mFeaturedNewsCategory = in.readString();
        mUrlName = in.readString();
        mCreated = in.readLong();
        mLastModified = in.readLong();
        mUpdated = in.readLong();
        m_type = in.readString();
        mEventId = in.readLong();
        mPublishedStartDate = in.readLong();

        // The array length must match the sixteen flags writeToParcel writes, and index i restores
        // the flag of the i-th column after the row id, so the dirty state survives the trip
        // through the parcel.
        final boolean[] dirtyFlags = new boolean[16];
        in.readBooleanArray(dirtyFlags);
        mIdDirty = dirtyFlags[0];
        mTitleDirty = dirtyFlags[1];
        mIntroductionDirty = dirtyFlags[2];
        mAuthorDirty = dirtyFlags[3];
        mArticleDateDirty = dirtyFlags[4];
        mExternalUrlDirty = dirtyFlags[5];
        mExternalUrlTextDirty = dirtyFlags[6];
        mThumbnailDirty = dirtyFlags[7];
        mFeaturedNewsCategoryDirty = dirtyFlags[8];
        mUrlNameDirty = dirtyFlags[9];
        mCreatedDirty = dirtyFlags[10];
        mLastModifiedDirty = dirtyFlags[11];
        mUpdatedDirty = dirtyFlags[12];
        m_typeDirty = dirtyFlags[13];
        mEventIdDirty = dirtyFlags[14];
        mPublishedStartDateDirty = dirtyFlags[15];
    }

    /**
     * No file descriptors are written into the parcel, so no special content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the row id, each column in PROJECTION order after "_id", then the dirty flags, so a
     * record rebuilt in another component still saves only the columns changed before it was sent.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The row id, then the "id" column; the Parcel constructor reads both.
        dest.writeLong(super.getId());

        dest.writeLong(mId);
        dest.writeString(mTitle);
        dest.writeString(mIntroduction);
        dest.writeString(mAuthor);
        dest.writeLong(mArticleDate);
        dest.writeString(mExternalUrl);
        dest.writeString(mExternalUrlText);
        dest.writeString(mThumbnail);
        dest.writeString(mFeaturedNewsCategory);
        dest.writeString(mUrlName);
        dest.writeLong(mCreated);
        dest.writeLong(mLastModified);
        dest.writeLong(mUpdated);
        dest.writeString(m_type);
        dest.writeLong(mEventId);
        dest.writeLong(mPublishedStartDate);
        final boolean[] dirtyFlags = new boolean[] {
            mIdDirty,
            mTitleDirty,
            mIntroductionDirty,
            mAuthorDirty,
            mArticleDateDirty,
            mExternalUrlDirty,
            mExternalUrlTextDirty,
            mThumbnailDirty,
            mFeaturedNewsCategoryDirty,
            mUrlNameDirty,
            mCreatedDirty,
            mLastModifiedDirty,
            mUpdatedDirty,
            m_typeDirty,
            mEventIdDirty,
            mPublishedStartDateDirty,
        };
        dest.writeBooleanArray(dirtyFlags);
    }

    /**
     * Only dirty columns reach the builder: after fromCursor followed by a single setTitle call,
     * the builder holds title alone.
     */
    protected AbstractValuesBuilder createBuilder() {
        final UfcFansContract.EventHighlights.Builder builder = UfcFansContract.EventHighlights.newBuilder();
        if (mIdDirty)
            builder.setId(mId);
        if (mTitleDirty)
            builder.setTitle(mTitle);
        if (mIntroductionDirty)
            builder.setIntroduction(mIntroduction);
        if (mAuthorDirty)
            builder.setAuthor(mAuthor);
        if (mArticleDateDirty)
            builder.setArticleDate(mArticleDate);
        if (mExternalUrlDirty)
            builder.setExternalUrl(mExternalUrl);
        if (mExternalUrlTextDirty)
            builder.setExternalUrlText(mExternalUrlText);
        if (mThumbnailDirty)
            builder.setThumbnail(mThumbnail);
        if (mFeaturedNewsCategoryDirty)
            builder.setFeaturedNewsCategory(mFeaturedNewsCategory);
        if (mUrlNameDirty)
            builder.setUrlName(mUrlName);
        if (mCreatedDirty)
            builder.setCreated(mCreated);
        if (mLastModifiedDirty)
            builder.setLastModified(mLastModified);
        if (mUpdatedDirty)
            builder.setUpdated(mUpdated);
        if (m_typeDirty)
            builder.set_type(m_type);
        if (mEventIdDirty)
            builder.setEventId(mEventId);
        if (mPublishedStartDateDirty)
            builder.setPublishedStartDate(mPublishedStartDate);
        return builder;
    }

    /**
     * Sets all sixteen flags at once; false marks the record as matching what was loaded, true
     * makes createBuilder emit every column.
     */
    public void makeDirty(boolean val) {
        mIdDirty = val;
        mTitleDirty = val;
        mIntroductionDirty = val;
        mAuthorDirty = val;
        mArticleDateDirty = val;
        mExternalUrlDirty = val;
        mExternalUrlTextDirty = val;
        mThumbnailDirty = val;
        mFeaturedNewsCategoryDirty = val;
        mUrlNameDirty = val;
        mCreatedDirty = val;
        mLastModifiedDirty = val;
        mUpdatedDirty = val;
        m_typeDirty = val;
        mEventIdDirty = val;
        mPublishedStartDateDirty = val;
    }

    /**
     * One flag per column, set by its setter, cleared or set by makeDirty, and read by
     * createBuilder and writeToParcel.
     */
    private boolean mIdDirty;
    private boolean mTitleDirty;
    private boolean mIntroductionDirty;
    private boolean mAuthorDirty;
    private boolean mArticleDateDirty;
    private boolean mExternalUrlDirty;
    private boolean mExternalUrlTextDirty;
    private boolean mThumbnailDirty;
    private boolean mFeaturedNewsCategoryDirty;
    private boolean mUrlNameDirty;
    private boolean mCreatedDirty;
    private boolean mLastModifiedDirty;
    private boolean mUpdatedDirty;
    private boolean m_typeDirty;
    private boolean mEventIdDirty;
    private boolean mPublishedStartDateDirty;

    /**
     * Loads every column through the public setters, which marks them all dirty, so callers such
     * as fromCursor clear the flags afterwards; the cursor must follow PROJECTION's order because
     * positions are literal.
     */
    protected void setPropertiesFromCursor(Cursor c) {
        // column 0 is the row id, column 1 the "id" column
        super.setId(c.getLong(0));
        setId(c.getLong(1));
        setTitle(c.getString(2));
        setIntroduction(c.getString(3));
        setAuthor(c.getString(4));
        setArticleDate(c.getLong(5));
        setExternalUrl(c.getString(6));
        setExternalUrlText(c.getString(7));
        setThumbnail(c.getString(8));
        setFeaturedNewsCategory(c.getString(9));
        setUrlName(c.getString(10));
        setCreated(c.getLong(11));
        setLastModified(c.getLong(12));
        setUpdated(c.getLong(13));
        set_type(c.getString(14));
        setEventId(c.getLong(15));
        setPublishedStartDate(c.getLong(16));
    }

    /**
     * Reads the cursor's current row without moving the cursor, then clears the dirty flags so
     * createBuilder holds no columns until a setter is called.
     */
    public static EventHighlightsRecord fromCursor(Cursor c) {
        EventHighlightsRecord item = new EventHighlightsRecord();
        item.setPropertiesFromCursor(c);
        item.makeDirty(false);
        return item;
    }

    /**
     * Sets the bundle's class loader first so it can recreate this class from parcelled data; the
     * result is null when nothing is stored under key.
     */
    public static EventHighlightsRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(EventHighlightsRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    
    
    /**
     * Appends the id as a path segment, so id 42 queries the content URI followed by "/42" with
     * PROJECTION; returns null when the query yields no rows.
     */
    public static EventHighlightsRecord get(long id){
	Cursor c = null;
	ContentResolver resolver = Mechanoid.getContentResolver();
	try {
	    c = resolver.query(UfcFansContract.EventHighlights.CONTENT_URI
			   .buildUpon()
			   .appendPath(String.valueOf(id))
			   .build(),
	               PROJECTION,
	               null,
	               null,
	               null);
	    if (!c.moveToFirst())
		return null;
	    
	    return fromCursor(c);
	} finally {
	    // Runs on every exit, including the early null return, so the cursor is closed either way.
	    Closeables.closeSilently(c);
	}
    }
    
    
}
