/*
 * Maps one row of the articles-and-media content table to a mutable record that can be loaded from
 * a cursor, passed between Android components as a Parcelable, and saved through the Mechanoid
 * active-record base class. Each column has a value field and a dirty flag, and each setter raises
 * its flag. createBuilder copies only the flagged columns into a values builder, so a save sends
 * only the columns that were set. fromCursor and get build clean records by filling every field
 * through the setters and then clearing all flags. writeToParcel and the Parcel constructor must
 * write and read the same values in the same order.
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

public class MyUfcArticlesAndMediaRecord
    extends ActiveRecord
    implements Parcelable
{

    /**
     * Factory given to Mechanoid code that turns query rows into records; it pairs fromCursor with
     * PROJECTION so the positions fromCursor reads match the query's columns.
     */
    private static ActiveRecordFactory<MyUfcArticlesAndMediaRecord> sFactory = new ActiveRecordFactory<MyUfcArticlesAndMediaRecord>() {
        public MyUfcArticlesAndMediaRecord create(Cursor c) {
            return MyUfcArticlesAndMediaRecord.fromCursor(c);
        }

        public String[] getProjection(){
            return MyUfcArticlesAndMediaRecord.PROJECTION;
        }
    };

    public static final Parcelable.Creator<MyUfcArticlesAndMediaRecord> CREATOR = new Parcelable.Creator<MyUfcArticlesAndMediaRecord>() {
        public MyUfcArticlesAndMediaRecord createFromParcel(Parcel in) {
            return new MyUfcArticlesAndMediaRecord(in);
        }

        public MyUfcArticlesAndMediaRecord[] newArray(int size) {
            return new MyUfcArticlesAndMediaRecord[size];
        }
    };


    /**
     * setPropertiesFromCursor and Indices rely on this column order: position 0 is the table row
     * key "_id", and position 1 is the separate "id" column. Reordering, inserting or removing an
     * entry needs the same change in Indices and setPropertiesFromCursor. The array is public and
     * not final, so any code that changes it affects every later query through get or the factory.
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
        "published_start_date",
        "_type"};

    /**
     * Cursor position of each PROJECTION column; for example, TITLE is 2 because "title" is the
     * third entry. These positions hold only for cursors queried with PROJECTION.
     */
    public static interface Indices {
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
        public static final int PUBLISHED_START_DATE = 14;
        public static final int _TYPE = 15;
    }

    /**
     * Value of the "id" column, which is separate from the row key kept by the base class; getId
     * and setId below read and write this field, not the row key.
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
    private long mPublishedStartDate;
    private String m_type;
    /**
     * One flag per column, true when the value must be sent on the next save; the row key "_id"
     * has no flag.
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
    private boolean mPublishedStartDateDirty;
    private boolean m_typeDirty;

    public static ActiveRecordFactory<MyUfcArticlesAndMediaRecord> getFactory() {
        return sFactory;
    }

    protected String[] _getProjection() {
        return PROJECTION;
    }



    /**
     * Hides the base class setId: this sets the "id" column and marks it dirty, so the row key can
     * only be set through super.setId, as setPropertiesFromCursor and the Parcel constructor do.
     */
    public void setId(long value) {
        mId = value;
        mIdDirty = true;
    }

    /**
     * Returns the "id" column, not the row key; writeToParcel calls super.getId() to get the row
     * key.
     */
    public long getId() {
        return mId;
    }


    public void setTitle(String value) {
        mTitle = value;
        mTitleDirty = true;
    }

    public String getTitle() {
        return mTitle;
    }


    public void setIntroduction(String value) {
        mIntroduction = value;
        mIntroductionDirty = true;
    }

    public String getIntroduction() {
        return mIntroduction;
    }


    public void setAuthor(String value) {
        mAuthor = value;
        mAuthorDirty = true;
    }

    public String getAuthor() {
        return mAuthor;
    }


    public void setArticleDate(long value) {
        mArticleDate = value;
        mArticleDateDirty = true;
    }

    public long getArticleDate() {
        return mArticleDate;
    }


    public void setExternalUrl(String value) {
        mExternalUrl = value;
        mExternalUrlDirty = true;
    }

    public String getExternalUrl() {
        return mExternalUrl;
    }


    public void setExternalUrlText(String value) {
        mExternalUrlText = value;
        mExternalUrlTextDirty = true;
    }

    public String getExternalUrlText() {
        return mExternalUrlText;
    }


    public void setThumbnail(String value) {
        mThumbnail = value;
        mThumbnailDirty = true;
    }

    public String getThumbnail() {
        return mThumbnail;
    }


    public void setFeaturedNewsCategory(String value) {
        mFeaturedNewsCategory = value;
        mFeaturedNewsCategoryDirty = true;
    }

    public String getFeaturedNewsCategory() {
        return mFeaturedNewsCategory;
    }


    public void setUrlName(String value) {
        mUrlName = value;
        mUrlNameDirty = true;
    }

    public String getUrlName() {
        return mUrlName;
    }


    public void setCreated(long value) {
        mCreated = value;
        mCreatedDirty = true;
    }

    public long getCreated() {
        return mCreated;
    }


    public void setLastModified(long value) {
        mLastModified = value;
        mLastModifiedDirty = true;
    }

    public long getLastModified() {
        return mLastModified;
    }


    public void setUpdated(long value) {
        mUpdated = value;
        mUpdatedDirty = true;
    }

    public long getUpdated() {
        return mUpdated;
    }


    public void setPublishedStartDate(long value) {
        mPublishedStartDate = value;
        mPublishedStartDateDirty = true;
    }

    public long getPublishedStartDate() {
        return mPublishedStartDate;
    }


    public void set_type(String value) {
        m_type = value;
        m_typeDirty = true;
    }

    public String get_type() {
        return m_type;
    }


    /**
     * Binds the record to the articles-and-media content URI; fields start at Java defaults (0 or
     * null) and all dirty flags start false, so createBuilder adds no columns until a setter is
     * called.
     */
    public MyUfcArticlesAndMediaRecord() {
        super(UfcFansContract.MyUfcArticlesAndMedia.CONTENT_URI);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order: the row key, then the
     * fifteen column values, then the dirty flags. A change of order or type on either side shifts
     * every value that follows.
     */
    private MyUfcArticlesAndMediaRecord(Parcel in) {
        super(UfcFansContract.MyUfcArticlesAndMedia.CONTENT_URI);

        // Restores the row key through the base class, because this class's setId writes the "id"
        // column instead.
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
        mPublishedStartDate = in.readLong();
        m_type = in.readString();
        
        // The length 15 must equal the length of the array written in writeToParcel; index i
        // restores the flag of the i-th column after "_id", so index 1 is the title flag.
        boolean[] dirtyFlags = new boolean[15];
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
        mPublishedStartDateDirty = dirtyFlags[13];
        m_typeDirty = dirtyFlags[14];
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: the row key as a long, then the fields in PROJECTION order without "_id",
     * with strings written as possibly null, then one boolean array of dirty flags so that unsaved
     * edits survive the transfer.
     */
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeLong(mPublishedStartDate);
        dest.writeString(m_type);

        boolean[] dirtyFlags = new boolean[] {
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
            mPublishedStartDateDirty,
            m_typeDirty
        };
        dest.writeBooleanArray(dirtyFlags);
    }

    /**
     * Adds only flagged columns, so a record loaded by fromCursor and then given setTitle("x")
     * produces a builder holding only the title. Clean columns are left out rather than written
     * again with their current values.
     */
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.MyUfcArticlesAndMedia.Builder builder = UfcFansContract.MyUfcArticlesAndMedia.newBuilder();

        if (mIdDirty) {
            builder.setId(mId);
        }
        if (mTitleDirty) {
            builder.setTitle(mTitle);
        }
        if (mIntroductionDirty) {
            builder.setIntroduction(mIntroduction);
        }
        if (mAuthorDirty) {
            builder.setAuthor(mAuthor);
        }
        if (mArticleDateDirty) {
            builder.setArticleDate(mArticleDate);
        }
        if (mExternalUrlDirty) {
            builder.setExternalUrl(mExternalUrl);
        }
        if (mExternalUrlTextDirty) {
            builder.setExternalUrlText(mExternalUrlText);
        }
        if (mThumbnailDirty) {
            builder.setThumbnail(mThumbnail);
        }
        if (mFeaturedNewsCategoryDirty) {
            builder.setFeaturedNewsCategory(mFeaturedNewsCategory);
        }
        if (mUrlNameDirty) {
            builder.setUrlName(mUrlName);
        }
        if (mCreatedDirty) {
            builder.setCreated(mCreated);
        }
        if (mLastModifiedDirty) {
            builder.setLastModified(mLastModified);
        }
        if (mUpdatedDirty) {
            builder.setUpdated(mUpdated);
        }
        if (mPublishedStartDateDirty) {
            builder.setPublishedStartDate(mPublishedStartDate);
        }
        if (m_typeDirty) {
            builder.set_type(m_type);
        }

        return builder;
    }

    /**
     * Sets every flag at once: true makes the next save write all fifteen columns, and false marks
     * the record as matching the stored row.
     */
    public void makeDirty(boolean isDirty) {

        mIdDirty = isDirty;
        mTitleDirty = isDirty;
        mIntroductionDirty = isDirty;
        mAuthorDirty = isDirty;
        mArticleDateDirty = isDirty;
        mExternalUrlDirty = isDirty;
        mExternalUrlTextDirty = isDirty;
        mThumbnailDirty = isDirty;
        mFeaturedNewsCategoryDirty = isDirty;
        mUrlNameDirty = isDirty;
        mCreatedDirty = isDirty;
        mLastModifiedDirty = isDirty;
        mUpdatedDirty = isDirty;
        mPublishedStartDateDirty = isDirty;
        m_typeDirty = isDirty;
    }

    /**
     * Reads by fixed position, so the cursor must have been queried with PROJECTION. The column
     * setters mark every field dirty, so callers that need a clean record must clear the flags
     * afterwards, as fromCursor does.
     */
    protected void setPropertiesFromCursor(Cursor c) {

        // Position 0 is "_id", the row key held by the base class.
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
        setPublishedStartDate(c.getLong(14));
        set_type(c.getString(15));

    }

    /**
     * Reads only the cursor's current row and does not move the cursor. The flags are cleared
     * after loading because the values match what is stored.
     */
    public static MyUfcArticlesAndMediaRecord fromCursor(Cursor c) {
        MyUfcArticlesAndMediaRecord item = new MyUfcArticlesAndMediaRecord();

        item.setPropertiesFromCursor(c);

        item.makeDirty(false);

        return item;
    }

    /**
     * Sets the bundle's class loader to this class's loader so the record can be rebuilt through
     * CREATOR when the bundle is unparcelled.
     */
    public static MyUfcArticlesAndMediaRecord fromBundle(Bundle bundle, String key) {

        bundle.setClassLoader(MyUfcArticlesAndMediaRecord.class.getClassLoader());

        return bundle.getParcelable(key);
    }


    /**
     * Queries the content URI with the id appended as a path segment (id 42 gives CONTENT_URI/42).
     * It returns the first row as a clean record, or null when the cursor has no rows.
     */
    public static MyUfcArticlesAndMediaRecord get(long id) {

        ContentResolver resolver = Mechanoid.getContentResolver();

        Cursor c = null;

        try {

            c = resolver.query(UfcFansContract.MyUfcArticlesAndMedia.CONTENT_URI.buildUpon()
                .appendPath(String.valueOf(id)).build(),
                PROJECTION,
                null,
               null,
               null);

           if (c.moveToFirst()) {
               return MyUfcArticlesAndMediaRecord.fromCursor(c);
           }

            return null;

        } finally {
            // Runs on both the return and the exception paths, so the cursor is closed whether or
            // not a row was found.
            Closeables.closeSilently(c);
        }
    }

}
