/*
 * Maps one row of the EventNewsAndMedia content table to an object with one field per projected
 * column, plus one dirty flag per column field. Rows come in through fromCursor, which the factory
 * and get both use: it copies each column by position and then clears every flag, so a freshly
 * loaded record has nothing pending. Each setter marks its field dirty, and createBuilder passes
 * only the dirty fields to the contract's builder. writeToParcel and the Parcel constructor copy
 * values and flags in one fixed order, so a record can be put in a Bundle and read back with
 * fromBundle.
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

public class EventNewsAndMediaRecord extends ActiveRecord implements Parcelable {
    /**
     * Shared factory that generic code uses to turn cursor rows into records. create goes through
     * fromCursor, so the records it builds start with no dirty fields. It reports PROJECTION so
     * that queries return columns in the order the positional reads expect.
     */
    private static ActiveRecordFactory<EventNewsAndMediaRecord> sFactory = new ActiveRecordFactory<EventNewsAndMediaRecord>() {
        @Override
        public EventNewsAndMediaRecord create(Cursor cursor) {
            return fromCursor(cursor);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };
    
    /**
     * Rebuilds a record through the private Parcel constructor, which reads fields in the same
     * order that writeToParcel wrote them.
     */
    public static final Creator<EventNewsAndMediaRecord> CREATOR = new Creator<EventNewsAndMediaRecord>() {
        @Override
        public EventNewsAndMediaRecord createFromParcel(Parcel in) {
            return new EventNewsAndMediaRecord(in);
        }

        @Override
        public EventNewsAndMediaRecord[] newArray(int size) {
            return new EventNewsAndMediaRecord[size];
        }
    };
    
    /**
     * Column order is fixed because setPropertiesFromCursor reads by position and Indices mirrors
     * it. A name added, removed or moved here must be matched in both places; for example, moving
     * event_id away from position 15 would make cursor.getLong(15) read a different column.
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
     * Positions of each PROJECTION column for callers that read a cursor queried with PROJECTION.
     * _ID at 0 is the row id, and ID at 1 is a separate id column.
     */
    public interface Indices {
        public static final int _ID = 0;
        public static final int ID = 1;
        public static final int TITLE = 2;
        public static final int INTRODUCTION = 3;
        public static final int AUTHOR = 4;
        public static final int ARTICLE_DATE = 5;
        public static final int EXTERNAL_URL = 6;
        public static final int EXTERNAL_URL_TEXT = 7;
        public static final int THUMBNAIL = 8;
        public static final int FEATURED_NEWS_CATEGORY = 9;
        public static final int URL_NAME = 10;
        public static final int CREATED = 11;
        public static final int LAST_MODIFIED = 12;
        public static final int UPDATED = 13;
        public static final int _TYPE = 14;
        public static final int EVENT_ID = 15;
        public static final int PUBLISHED_START_DATE = 16;
    }

    /**
     * Holds the value of the id column at position 1, not the row _id, which stays in the base
     * class. setId and getId below are overridden to use this field.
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
     * One flag per column field. True means the field was set since the flags were last cleared
     * and will be sent by createBuilder. The row _id has no flag.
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

    public static ActiveRecordFactory<EventNewsAndMediaRecord> getFactory() {
        return sFactory;
    }

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * This overrides the base setter, so any call to setId on this record, including from
     * base-class code, sets the id column and marks it dirty. The row _id is reachable only
     * through super.setId.
     */
    @Override
    public void setId(long id) {
        this.mId = id;
        this.mIdDirty = true;
    }

    /**
     * Returns the id column value. The row _id read at position 0 is reachable only through
     * super.getId, which is how writeToParcel gets it.
     */
    @Override
    public long getId() {
        return this.mId;
    }

    /**
     * Setters accept any value, null included, and only store it and flag the field. The change
     * reaches the provider only through the builder that createBuilder makes.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        this.mTitleDirty = true;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setIntroduction(String introduction) {
        this.mIntroduction = introduction;
        this.mIntroductionDirty = true;
    }

    public String getIntroduction() {
        return this.mIntroduction;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
        this.mAuthorDirty = true;
    }

    public String getAuthor() {
        return this.mAuthor;
    }

    public void setArticleDate(long articleDate) {
        this.mArticleDate = articleDate;
        this.mArticleDateDirty = true;
    }

    public long getArticleDate() {
        return this.mArticleDate;
    }

    public void setExternalUrl(String externalUrl) {
        this.mExternalUrl = externalUrl;
        this.mExternalUrlDirty = true;
    }

    public String getExternalUrl() {
        return this.mExternalUrl;
    }

    public void setExternalUrlText(String externalUrlText) {
        this.mExternalUrlText = externalUrlText;
        this.mExternalUrlTextDirty = true;
    }

    public String getExternalUrlText() {
        return this.mExternalUrlText;
    }

    public void setThumbnail(String thumbnail) {
        this.mThumbnail = thumbnail;
        this.mThumbnailDirty = true;
    }

    public String getThumbnail() {
        return this.mThumbnail;
    }

    public void setFeaturedNewsCategory(String featuredNewsCategory) {
        this.mFeaturedNewsCategory = featuredNewsCategory;
        this.mFeaturedNewsCategoryDirty = true;
    }

    public String getFeaturedNewsCategory() {
        return this.mFeaturedNewsCategory;
    }

    public void setUrlName(String urlName) {
        this.mUrlName = urlName;
        this.mUrlNameDirty = true;
    }

    public String getUrlName() {
        return this.mUrlName;
    }

    public void setCreated(long created) {
        this.mCreated = created;
        this.mCreatedDirty = true;
    }

    public long getCreated() {
        return this.mCreated;
    }

    public void setLastModified(long lastModified) {
        this.mLastModified = lastModified;
        this.mLastModifiedDirty = true;
    }

    public long getLastModified() {
        return this.mLastModified;
    }

    public void setUpdated(long updated) {
        this.mUpdated = updated;
        this.mUpdatedDirty = true;
    }

    public long getUpdated() {
        return this.mUpdated;
    }

    public void set_type(String _type) {
        this.m_type = _type;
        this.m_typeDirty = true;
    }

    public String get_type() {
        return this.m_type;
    }

    public void setEventId(long eventId) {
        this.mEventId = eventId;
        this.mEventIdDirty = true;
    }

    public long getEventId() {
        return this.mEventId;
    }

    public void setPublishedStartDate(long publishedStartDate) {
        this.mPublishedStartDate = publishedStartDate;
        this.mPublishedStartDateDirty = true;
    }

    public long getPublishedStartDate() {
        return this.mPublishedStartDate;
    }

    /**
     * Binds the record to the table's content URI. All fields start at 0 or null, and no field is
     * flagged dirty.
     */
    public EventNewsAndMediaRecord() {
        super(UfcFansContract.EventNewsAndMedia.CONTENT_URI);
    }
    
    /**
     * Reads in exactly the order writeToParcel writes: base row id, then the id column, then the
     * other columns, then the flag array. A change on either side must be mirrored on the other,
     * or every later field shifts. For example, dropping the first read would load the row id into
     * mId.
     */
    private EventNewsAndMediaRecord(Parcel in) {
        super(UfcFansContract.EventNewsAndMedia.CONTENT_URI);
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
        // The length must equal the 16-flag array written by writeToParcel, one flag per column
        // field, with none for the row _id. Parcel.readBooleanArray fails on a length mismatch.
        boolean[] dirty = new boolean[16];
        in.readBooleanArray(dirty);
        // Flags are restored after the values.
        mIdDirty = dirty[0];
        mTitleDirty = dirty[1];
        mIntroductionDirty = dirty[2];
        mAuthorDirty = dirty[3];
        mArticleDateDirty = dirty[4];
        mExternalUrlDirty = dirty[5];
        mExternalUrlTextDirty = dirty[6];
        mThumbnailDirty = dirty[7];
        mFeaturedNewsCategoryDirty = dirty[8];
        mUrlNameDirty = dirty[9];
        mCreatedDirty = dirty[10];
        mLastModifiedDirty = dirty[11];
        mUpdatedDirty = dirty[12];
        m_typeDirty = dirty[13];
        mEventIdDirty = dirty[14];
        mPublishedStartDateDirty = dirty[15];
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base row id goes first so the Parcel constructor can restore it with super.setId
        // before the column fields.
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
        // The flag order matches the dirty[] indices read back in the Parcel constructor, so a
        // record parcelled with unsaved edits keeps those edits pending.
        dest.writeBooleanArray(new boolean[] { mIdDirty, mTitleDirty, mIntroductionDirty, mAuthorDirty, mArticleDateDirty, mExternalUrlDirty, mExternalUrlTextDirty, mThumbnailDirty, mFeaturedNewsCategoryDirty, mUrlNameDirty, mCreatedDirty, mLastModifiedDirty, mUpdatedDirty, m_typeDirty, mEventIdDirty, mPublishedStartDateDirty });
    }

    /**
     * Copies only the dirty fields. A record loaded by fromCursor and then given one setter call
     * sends just that one column. After makeDirty(true), every column is sent, including nulls and
     * zeros.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.EventNewsAndMedia.Builder _Builder = UfcFansContract.EventNewsAndMedia.newBuilder();
        if (this.mIdDirty) {
            _Builder.setId(this.mId);
        }
        if (this.mTitleDirty) {
            _Builder.setTitle(this.mTitle);
        }
        if (this.mIntroductionDirty) {
            _Builder.setIntroduction(this.mIntroduction);
        }
        if (this.mAuthorDirty) {
            _Builder.setAuthor(this.mAuthor);
        }
        if (this.mArticleDateDirty) {
            _Builder.setArticleDate(this.mArticleDate);
        }
        if (this.mExternalUrlDirty) {
            _Builder.setExternalUrl(this.mExternalUrl);
        }
        if (this.mExternalUrlTextDirty) {
            _Builder.setExternalUrlText(this.mExternalUrlText);
        }
        if (this.mThumbnailDirty) {
            _Builder.setThumbnail(this.mThumbnail);
        }
        if (this.mFeaturedNewsCategoryDirty) {
            _Builder.setFeaturedNewsCategory(this.mFeaturedNewsCategory);
        }
        if (this.mUrlNameDirty) {
            _Builder.setUrlName(this.mUrlName);
        }
        if (this.mCreatedDirty) {
            _Builder.setCreated(this.mCreated);
        }
        if (this.mLastModifiedDirty) {
            _Builder.setLastModified(this.mLastModified);
        }
        if (this.mUpdatedDirty) {
            _Builder.setUpdated(this.mUpdated);
        }
        if (this.m_typeDirty) {
            _Builder.set_type(this.m_type);
        }
        if (this.mEventIdDirty) {
            _Builder.setEventId(this.mEventId);
        }
        if (this.mPublishedStartDateDirty) {
            _Builder.setPublishedStartDate(this.mPublishedStartDate);
        }

        return _Builder;
    }

    /**
     * Sets every flag at once. fromCursor passes false so loaded values don't count as changes;
     * passing true forces a full write.
     */
    @Override
    public void makeDirty(boolean isDirty) {
        this.mIdDirty = isDirty;
        this.mTitleDirty = isDirty;
        this.mIntroductionDirty = isDirty;
        this.mAuthorDirty = isDirty;
        this.mArticleDateDirty = isDirty;
        this.mExternalUrlDirty = isDirty;
        this.mExternalUrlTextDirty = isDirty;
        this.mThumbnailDirty = isDirty;
        this.mFeaturedNewsCategoryDirty = isDirty;
        this.mUrlNameDirty = isDirty;
        this.mCreatedDirty = isDirty;
        this.mLastModifiedDirty = isDirty;
        this.mUpdatedDirty = isDirty;
        this.m_typeDirty = isDirty;
        this.mEventIdDirty = isDirty;
        this.mPublishedStartDateDirty = isDirty;
    }

    /**
     * Positions must match PROJECTION. The first read goes through super.setId so the row _id
     * lands in the base class, while this.setId stores column 1 in mId. Each setter call marks its
     * field dirty, which is why fromCursor clears the flags afterwards.
     */
    @Override
    protected void setPropertiesFromCursor(Cursor cursor) {
        super.setId(cursor.getLong(0));
        this.setId(cursor.getLong(1));
        this.setTitle(cursor.getString(2));
        this.setIntroduction(cursor.getString(3));
        this.setAuthor(cursor.getString(4));
        this.setArticleDate(cursor.getLong(5));
        this.setExternalUrl(cursor.getString(6));
        this.setExternalUrlText(cursor.getString(7));
        this.setThumbnail(cursor.getString(8));
        this.setFeaturedNewsCategory(cursor.getString(9));
        this.setUrlName(cursor.getString(10));
        this.setCreated(cursor.getLong(11));
        this.setLastModified(cursor.getLong(12));
        this.setUpdated(cursor.getLong(13));
        this.set_type(cursor.getString(14));
        this.setEventId(cursor.getLong(15));
        this.setPublishedStartDate(cursor.getLong(16));
    }

    /**
     * Reads only the cursor's current row; the caller positions the cursor and keeps ownership of
     * it. Flags are cleared after loading because loading sets them all.
     */
    public static EventNewsAndMediaRecord fromCursor(Cursor cursor) {
        EventNewsAndMediaRecord _EventNewsAndMediaRecord = new EventNewsAndMediaRecord();
        _EventNewsAndMediaRecord.setPropertiesFromCursor(cursor);
        _EventNewsAndMediaRecord.makeDirty(false);

        return _EventNewsAndMediaRecord;
    }
    
    /**
     * Sets the class loader so the Bundle can find CREATOR when unparcelling. Returns null when
     * the key is absent.
     */
    public static EventNewsAndMediaRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(EventNewsAndMediaRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }
    /**
     * Queries the content URI with the given _id appended as a path segment, using PROJECTION.
     * Returns a record for the first row, or null when the cursor has no rows.
     */
    public static EventNewsAndMediaRecord get(long _id) {
        Cursor c = null;
        ContentResolver resolver = Mechanoid.getContentResolver();

        try
        {
            c = resolver.query(
                UfcFansContract.EventNewsAndMedia.CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(_id))
                    .build(),
                EventNewsAndMediaRecord.PROJECTION,
                null,
                null,
                null);

            if(c.moveToFirst()) {
                return fromCursor(c);
            }
        }
        finally
        {
            // Runs on both the return path and the no-row path, so the cursor is closed either
            // way. fromCursor has already copied the values by the time this runs.
            Closeables.closeSilently(c);
        }

        return null;
    }
}
