/*
 * Maps one row of the table that links a news article id to a keyword id, as a record that can be
 * loaded from a cursor, parcelled, and saved through the Mechanoid active-record base class. Each
 * of the two link columns has a dirty flag that its setter raises, and createBuilder sends only
 * the flagged columns. fromCursor and get return records with the flags cleared. writeToParcel and
 * the Parcel constructor share one field order.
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

public class NewsArticleKeywordsRecord
    extends ActiveRecord
    implements Parcelable
{

    private static ActiveRecordFactory<NewsArticleKeywordsRecord> sFactory = new ActiveRecordFactory<NewsArticleKeywordsRecord>() {
        public NewsArticleKeywordsRecord create(Cursor c) {
            return NewsArticleKeywordsRecord.fromCursor(c);
        }

        public String[] getProjection(){
            return NewsArticleKeywordsRecord.PROJECTION;
        }
    };

    public static final Parcelable.Creator<NewsArticleKeywordsRecord> CREATOR = new Parcelable.Creator<NewsArticleKeywordsRecord>() {
        public NewsArticleKeywordsRecord createFromParcel(Parcel in) {
            return new NewsArticleKeywordsRecord(in);
        }

        public NewsArticleKeywordsRecord[] newArray(int size) {
            return new NewsArticleKeywordsRecord[size];
        }
    };


    /**
     * The order must match Indices and setPropertiesFromCursor: the "_id" row key is at 0,
     * followed by the two link ids.
     */
    public static String[] PROJECTION = new String[] {
        "_id",
        "news_article_id",
        "keyword_id"};

    public static interface Indices {
        public static final int _ID = 0;
        public static final int NEWS_ARTICLE_ID = 1;
        public static final int KEYWORD_ID = 2;
    }

    /**
     * These fields hold only the two link columns; the "_id" row key is kept by the base class
     * through setId and getId, which this class does not override.
     */
    private long mNewsArticleId;
    private long mKeywordId;
    private boolean mNewsArticleIdDirty;
    private boolean mKeywordIdDirty;

    public static ActiveRecordFactory<NewsArticleKeywordsRecord> getFactory() {
        return sFactory;
    }

    protected String[] _getProjection() {
        return PROJECTION;
    }



    public void setNewsArticleId(long value) {
        mNewsArticleId = value;
        mNewsArticleIdDirty = true;
    }

    public long getNewsArticleId() {
        return mNewsArticleId;
    }


    public void setKeywordId(long value) {
        mKeywordId = value;
        mKeywordIdDirty = true;
    }

    public long getKeywordId() {
        return mKeywordId;
    }


    public NewsArticleKeywordsRecord() {
        super(UfcFansContract.NewsArticleKeywords.CONTENT_URI);
    }

    /**
     * Reads in the order writeToParcel writes: row key, article id, keyword id, then the two dirty
     * flags. The setId here belongs to the base class, so it restores the row key.
     */
    private NewsArticleKeywordsRecord(Parcel in) {
        super(UfcFansContract.NewsArticleKeywords.CONTENT_URI);

        setId(in.readLong());

        mNewsArticleId = in.readLong();
        mKeywordId = in.readLong();
        
        // The length 2 matches the array written in writeToParcel: index 0 is the article id flag
        // and index 1 is the keyword id flag.
        boolean[] dirtyFlags = new boolean[2];
        in.readBooleanArray(dirtyFlags);

        mNewsArticleIdDirty = dirtyFlags[0];
        mKeywordIdDirty = dirtyFlags[1];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());

        dest.writeLong(mNewsArticleId);
        dest.writeLong(mKeywordId);

        boolean[] dirtyFlags = new boolean[] {
            mNewsArticleIdDirty,
            mKeywordIdDirty
        };
        dest.writeBooleanArray(dirtyFlags);
    }

    /**
     * Only flagged ids enter the builder; a record from fromCursor followed by setKeywordId(7)
     * yields a builder holding only the keyword id.
     */
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.NewsArticleKeywords.Builder builder = UfcFansContract.NewsArticleKeywords.newBuilder();

        if (mNewsArticleIdDirty) {
            builder.setNewsArticleId(mNewsArticleId);
        }
        if (mKeywordIdDirty) {
            builder.setKeywordId(mKeywordId);
        }

        return builder;
    }

    public void makeDirty(boolean isDirty) {

        mNewsArticleIdDirty = isDirty;
        mKeywordIdDirty = isDirty;
    }

    /**
     * Fixed positions require a cursor queried with PROJECTION; the two setters flag both ids
     * dirty, and fromCursor then clears those flags.
     */
    protected void setPropertiesFromCursor(Cursor c) {

        setId(c.getLong(0));
        setNewsArticleId(c.getLong(1));
        setKeywordId(c.getLong(2));

    }

    public static NewsArticleKeywordsRecord fromCursor(Cursor c) {
        NewsArticleKeywordsRecord item = new NewsArticleKeywordsRecord();

        item.setPropertiesFromCursor(c);

        item.makeDirty(false);

        return item;
    }

    public static NewsArticleKeywordsRecord fromBundle(Bundle bundle, String key) {

        // Uses this class's loader so the record can be rebuilt through CREATOR when the bundle is
        // unparcelled.
        bundle.setClassLoader(NewsArticleKeywordsRecord.class.getClassLoader());

        return bundle.getParcelable(key);
    }


    /**
     * Queries the content URI with the id appended as a path segment and returns the first row as
     * a clean record, or null when there are no rows. The cursor is closed in the finally block on
     * every path.
     */
    public static NewsArticleKeywordsRecord get(long id) {

        ContentResolver resolver = Mechanoid.getContentResolver();

        Cursor c = null;

        try {

            c = resolver.query(UfcFansContract.NewsArticleKeywords.CONTENT_URI.buildUpon()
                .appendPath(String.valueOf(id)).build(),
                PROJECTION,
                null,
               null,
               null);

           if (c.moveToFirst()) {
               return NewsArticleKeywordsRecord.fromCursor(c);
           }

            return null;

        } finally {
            Closeables.closeSilently(c);
        }
    }

}
