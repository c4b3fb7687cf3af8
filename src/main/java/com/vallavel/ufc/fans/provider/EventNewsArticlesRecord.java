/*
 * Maps a row of the EventNewsArticles content table (a row _id plus the long columns event_id and
 * news_articles_id) to an object with a dirty flag for each of the two long columns. fromCursor
 * loads a row and clears the flags, setters mark fields dirty, and createBuilder sends only the
 * dirty fields. writeToParcel and the Parcel constructor copy the same fields in one fixed order.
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

public class EventNewsArticlesRecord extends ActiveRecord implements Parcelable {
    private static ActiveRecordFactory<EventNewsArticlesRecord> sFactory = new ActiveRecordFactory<EventNewsArticlesRecord>() {
        @Override
        public EventNewsArticlesRecord create(Cursor cursor) {
            return fromCursor(cursor);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };
    
    public static final Creator<EventNewsArticlesRecord> CREATOR = new Creator<EventNewsArticlesRecord>() {
        @Override
        public EventNewsArticlesRecord createFromParcel(Parcel in) {
            return new EventNewsArticlesRecord(in);
        }

        @Override
        public EventNewsArticlesRecord[] newArray(int size) {
            return new EventNewsArticlesRecord[size];
        }
    };
    
    /**
     * The order must match the positional reads in setPropertiesFromCursor and the Indices
     * constants, e.g. news_articles_id at 2.
     */
    public static String[] PROJECTION = new String[] {
        "_id",
        "event_id",
        "news_articles_id",
    };
    
    public interface Indices {
        public static final int _ID = 0;
        public static final int EVENT_ID = 1;
        public static final int NEWS_ARTICLES_ID = 2;
    }

    private long mEventId;

    private long mNewsArticlesId;

    /**
     * Only the two link columns have flags, and the row _id is never put into the builder.
     */
    private boolean mEventIdDirty;

    private boolean mNewsArticlesIdDirty;

    public static ActiveRecordFactory<EventNewsArticlesRecord> getFactory() {
        return sFactory;
    }

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    public void setEventId(long eventId) {
        this.mEventId = eventId;
        this.mEventIdDirty = true;
    }

    public long getEventId() {
        return this.mEventId;
    }

    public void setNewsArticlesId(long newsArticlesId) {
        this.mNewsArticlesId = newsArticlesId;
        this.mNewsArticlesIdDirty = true;
    }

    public long getNewsArticlesId() {
        return this.mNewsArticlesId;
    }

    public EventNewsArticlesRecord() {
        super(UfcFansContract.EventNewsArticles.CONTENT_URI);
    }
    
    /**
     * Reads in the order writeToParcel writes: row id, event_id, news_articles_id, then the flag
     * array. That array must have the two elements that were written, or readBooleanArray fails.
     */
    private EventNewsArticlesRecord(Parcel in) {
        super(UfcFansContract.EventNewsArticles.CONTENT_URI);
        // setId is not overridden in this class, so this sets the base record's row id.
        setId(in.readLong());
        mEventId = in.readLong();
        mNewsArticlesId = in.readLong();
        boolean[] dirty = new boolean[2];
        in.readBooleanArray(dirty);
        mEventIdDirty = dirty[0];
        mNewsArticlesIdDirty = dirty[1];
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeLong(mEventId);
        dest.writeLong(mNewsArticlesId);
        dest.writeBooleanArray(new boolean[] { mEventIdDirty, mNewsArticlesIdDirty });
    }

    /**
     * Sends only flagged columns, so a record loaded by fromCursor and left unchanged yields a
     * builder with no columns set.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.EventNewsArticles.Builder _Builder = UfcFansContract.EventNewsArticles.newBuilder();
        if (this.mEventIdDirty) {
            _Builder.setEventId(this.mEventId);
        }
        if (this.mNewsArticlesIdDirty) {
            _Builder.setNewsArticlesId(this.mNewsArticlesId);
        }

        return _Builder;
    }

    @Override
    public void makeDirty(boolean isDirty) {
        this.mEventIdDirty = isDirty;
        this.mNewsArticlesIdDirty = isDirty;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor cursor) {
        // Column 0 is the row _id and goes to the base id. The other two setters mark their fields
        // dirty, and fromCursor clears those flags afterwards.
        this.setId(cursor.getLong(0));
        this.setEventId(cursor.getLong(1));
        this.setNewsArticlesId(cursor.getLong(2));
    }

    public static EventNewsArticlesRecord fromCursor(Cursor cursor) {
        EventNewsArticlesRecord _EventNewsArticlesRecord = new EventNewsArticlesRecord();
        _EventNewsArticlesRecord.setPropertiesFromCursor(cursor);
        _EventNewsArticlesRecord.makeDirty(false);

        return _EventNewsArticlesRecord;
    }
    
    public static EventNewsArticlesRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(EventNewsArticlesRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }
    /**
     * Queries the content URI with the given _id appended and returns a record for the first row,
     * or null when there is none. The finally block closes the cursor on both paths.
     */
    public static EventNewsArticlesRecord get(long _id) {
        Cursor c = null;
        ContentResolver resolver = Mechanoid.getContentResolver();

        try
        {
            c = resolver.query(
                UfcFansContract.EventNewsArticles.CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(_id))
                    .build(),
                EventNewsArticlesRecord.PROJECTION,
                null,
                null,
                null);

            if(c.moveToFirst()) {
                return fromCursor(c);
            }
        }
        finally
        {
            Closeables.closeSilently(c);
        }

        return null;
    }
}
