/*
 * Maps one row of the event media table, holding an event id and a media id, to an object that can
 * be loaded, changed, saved and parcelled. Rows arrive through setPropertiesFromCursor, reached
 * from fromCursor, the shared factory or get, and each setter marks its column dirty so
 * createBuilder writes only changed columns. The parcel carries the row id, both column values and
 * both dirty flags in an order writeToParcel and the Parcel constructor share.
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

public class EventMediaRecord extends ActiveRecord implements Parcelable {

    /**
     * Positions match PROJECTION entries, since setPropertiesFromCursor reads columns 0 to 2 by
     * literal index.
     */
    public interface Indices {
        int _ID = 0;
        int EVENT_ID = 1;
        int MEDIA_ID = 2;
    }

    /**
     * Builds records through fromCursor, so they start clean, and asks for PROJECTION so positions
     * match Indices.
     */
    private static ActiveRecordFactory<EventMediaRecord> sFactory = new ActiveRecordFactory<EventMediaRecord>() {
        public EventMediaRecord create(Cursor c) {
            return fromCursor(c);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    public static ActiveRecordFactory<EventMediaRecord> getFactory() {
        return sFactory;
    }

    public static final Parcelable.Creator<EventMediaRecord> CREATOR = new Parcelable.Creator<EventMediaRecord>() {
        public EventMediaRecord createFromParcel(Parcel in) {
            return new EventMediaRecord(in);
        }

        public EventMediaRecord[] newArray(int size) {
            return new EventMediaRecord[size];
        }
    };

    public static String[] PROJECTION = new String[] {
                "_id",
                "event_id",
                "media_id",
            };

    @Override
    protected String[] _getProjection() { return PROJECTION; }

    private long mEventId;
    private long mMediaId;

    /**
     * Marks the column dirty so the next createBuilder call includes it.
     */
    public void setEventId(long eventId) {
        mEventId = eventId;
        mEventIdDirty = true;
    }

    public long getEventId() {
        return mEventId;
    }

    public void setMediaId(long mediaId) {
        mMediaId = mediaId;
        mMediaIdDirty = true;
    }

    public long getMediaId() {
        return mMediaId;
    }

    
    public EventMediaRecord() {
        super(UfcFansContract.EventMedia.CONTENT_URI);
    }

    /**
     * Reads back in writeToParcel's order: row id, event id, media id, then the two-element flag
     * array, whose length must match what was written.
     */
    private EventMediaRecord(Parcel in) {
        super(UfcFansContract.EventMedia.CONTENT_URI);

        setId(in.readLong());

        mEventId = in.readLong();
        mMediaId = in.readLong();

        final boolean[] dirtyFlags = new boolean[2];
        in.readBooleanArray(dirtyFlags);
        mEventIdDirty = dirtyFlags[0];
        mMediaIdDirty = dirtyFlags[1];
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The row id travels first but has no dirty flag; only the two columns carry one.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());

        dest.writeLong(mEventId);
        dest.writeLong(mMediaId);
        final boolean[] dirtyFlags = new boolean[] {
            mEventIdDirty,
            mMediaIdDirty,
        };
        dest.writeBooleanArray(dirtyFlags);
    }

    /**
     * Only dirty columns go into the builder, and the row id is never added here.
     */
    protected AbstractValuesBuilder createBuilder() {
        final UfcFansContract.EventMedia.Builder builder = UfcFansContract.EventMedia.newBuilder();
        if (mEventIdDirty)
            builder.setEventId(mEventId);
        if (mMediaIdDirty)
            builder.setMediaId(mMediaId);
        return builder;
    }

    /**
     * Sets both flags at once; false makes createBuilder return an empty builder.
     */
    public void makeDirty(boolean val) {
        mEventIdDirty = val;
        mMediaIdDirty = val;
    }

    private boolean mEventIdDirty;
    private boolean mMediaIdDirty;

    /**
     * Column 0 goes to the base class's row id; the two setters mark both columns dirty, which
     * fromCursor then clears.
     */
    protected void setPropertiesFromCursor(Cursor c) {
        setId(c.getLong(0));
        setEventId(c.getLong(1));
        setMediaId(c.getLong(2));
    }

    public static EventMediaRecord fromCursor(Cursor c) {
        EventMediaRecord item = new EventMediaRecord();
        item.setPropertiesFromCursor(c);
        item.makeDirty(false);
        return item;
    }

    public static EventMediaRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(EventMediaRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    
    
    /**
     * Queries the content URI with the id appended as a path segment, for example "/7" for id 7;
     * returns null when no row comes back.
     */
    public static EventMediaRecord get(long id){
	Cursor c = null;
	ContentResolver resolver = Mechanoid.getContentResolver();
	try {
	    c = resolver.query(UfcFansContract.EventMedia.CONTENT_URI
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
	    // Runs on every exit, including the null return, so the cursor is always closed.
	    Closeables.closeSilently(c);
	}
    }
    
    
}
