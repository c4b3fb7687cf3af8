/*
 * Holds one row of the alerts table as an active record, with fifteen values that each have a
 * dirty flag set by their setter. Rows come in through fromCursor or get, which read columns by
 * the positions in Indices from a cursor queried with PROJECTION. They then clear every flag, so
 * only later setter calls count as changes. createBuilder turns only the flagged values into a
 * builder for the Alerts contract. writeToParcel and the Parcel constructor carry both the values
 * and the flags, and the two must keep the same field order.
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

/**
* A Record in the alerts table
*
*/
public class AlertsRecord extends ActiveRecord implements Parcelable {

    /**
     * Shared factory that lets generic ActiveRecord code build AlertsRecord instances from
     * cursors. create delegates to fromCursor, so the records it makes start with no dirty flags,
     * and getProjection supplies the column list that the Indices positions assume.
     */
    private static ActiveRecordFactory<AlertsRecord> sFactory = new ActiveRecordFactory<AlertsRecord>() {

        @Override
        public AlertsRecord create(Cursor c) {
            return AlertsRecord.fromCursor(c);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    public static ActiveRecordFactory<AlertsRecord> getFactory() {
        return sFactory;
    }

    /**
     * Column positions within PROJECTION, and each constant must equal the index of its column
     * name there. For example, TITLE is 3 because "title" is the fourth entry. Reordering one list
     * without the other makes setPropertiesFromCursor read the wrong columns.
     */
    public interface Indices {
        public static final int _ID = 0;
        public static final int ID = 1;
        public static final int LINK_URL = 2;
        public static final int TITLE = 3;
        public static final int PRIORITY = 4;
        public static final int ALERT_TEXT = 5;
        public static final int URGENT = 6;
        public static final int FILTER_URL = 7;
        public static final int MOBILE_ALERT = 8;
        public static final int MOBILE_LINK_URL = 9;
        public static final int LINKS_TO_STREAMING_VIDEO = 10;
        public static final int START_DATE = 11;
        public static final int END_DATE = 12;
        public static final int UPDATED = 13;
        public static final int STREAM_URL = 14;
        public static final int THUMBNAIL = 15;
    }

    /**
     * Column list used by get and by the factory. Cursors built from it are what Indices
     * addresses, so its order is part of how rows are read.
     */
    public static String[] PROJECTION = new String [] {
        "_id",
        "id",
        "link_url",
        "title",
        "priority",
        "alert_text",
        "urgent",
        "filter_url",
        "mobile_alert",
        "mobile_link_url",
        "links_to_streaming_video",
        "start_date",
        "end_date",
        "updated",
        "stream_url",
        "thumbnail",
    };

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * mId backs the overridden setId and getId, so the row id lives in this field and is tracked
     * by mIdDirty like any other value.
     */
    private long mId;
    private boolean mIdDirty;

    @Override
    public void setId(long id) {
        mId = id;
        mIdDirty = true;
    }

    @Override
    public long getId() {
        return mId;
    }

    private String mLinkUrl;
    private boolean mLinkUrlDirty;

    /**
     * Each setter stores the value and marks its dirty flag. The flag, not a comparison with the
     * old value, decides whether createBuilder includes the field, so setting the same value again
     * still counts as a change.
     */
    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
        mLinkUrlDirty = true;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    private String mTitle;
    private boolean mTitleDirty;

    public void setTitle(String title) {
        mTitle = title;
        mTitleDirty = true;
    }

    public String getTitle() {
        return mTitle;
    }

    private long mPriority;
    private boolean mPriorityDirty;

    public void setPriority(long priority) {
        mPriority = priority;
        mPriorityDirty = true;
    }

    public long getPriority() {
        return mPriority;
    }

    private String mAlertText;
    private boolean mAlertTextDirty;

    public void setAlertText(String alertText) {
        mAlertText = alertText;
        mAlertTextDirty = true;
    }

    public String getAlertText() {
        return mAlertText;
    }

    /**
     * Booleans are kept as Java booleans here but travel as integers in both cursors and parcels:
     * 1 or 0 on write, and any value above zero reads back as true.
     */
    private boolean mUrgent;
    private boolean mUrgentDirty;

    public void setUrgent(boolean urgent) {
        mUrgent = urgent;
        mUrgentDirty = true;
    }

    public boolean getUrgent() {
        return mUrgent;
    }

    private String mFilterUrl;
    private boolean mFilterUrlDirty;

    public void setFilterUrl(String filterUrl) {
        mFilterUrl = filterUrl;
        mFilterUrlDirty = true;
    }

    public String getFilterUrl() {
        return mFilterUrl;
    }

    private String mMobileAlert;
    private boolean mMobileAlertDirty;

    public void setMobileAlert(String mobileAlert) {
        mMobileAlert = mobileAlert;
        mMobileAlertDirty = true;
    }

    public String getMobileAlert() {
        return mMobileAlert;
    }

    private String mMobileLinkUrl;
    private boolean mMobileLinkUrlDirty;

    public void setMobileLinkUrl(String mobileLinkUrl) {
        mMobileLinkUrl = mobileLinkUrl;
        mMobileLinkUrlDirty = true;
    }

    public String getMobileLinkUrl() {
        return mMobileLinkUrl;
    }

    private boolean mLinksToStreamingVideo;
    private boolean mLinksToStreamingVideoDirty;

    public void setLinksToStreamingVideo(boolean linksToStreamingVideo) {
        mLinksToStreamingVideo = linksToStreamingVideo;
        mLinksToStreamingVideoDirty = true;
    }

    public boolean getLinksToStreamingVideo() {
        return mLinksToStreamingVideo;
    }

    private long mStartDate;
    private boolean mStartDateDirty;

    public void setStartDate(long startDate) {
        mStartDate = startDate;
        mStartDateDirty = true;
    }

    public long getStartDate() {
        return mStartDate;
    }

    private long mEndDate;
    private boolean mEndDateDirty;

    public void setEndDate(long endDate) {
        mEndDate = endDate;
        mEndDateDirty = true;
    }

    public long getEndDate() {
        return mEndDate;
    }

    private long mUpdated;
    private boolean mUpdatedDirty;

    public void setUpdated(long updated) {
        mUpdated = updated;
        mUpdatedDirty = true;
    }

    public long getUpdated() {
        return mUpdated;
    }

    private String mStreamUrl;
    private boolean mStreamUrlDirty;

    public void setStreamUrl(String streamUrl) {
        mStreamUrl = streamUrl;
        mStreamUrlDirty = true;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    private String mThumbnail;
    private boolean mThumbnailDirty;

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
        mThumbnailDirty = true;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    /**
     * Create a new active AlertsRecord.
     */
    public AlertsRecord() {
        super(UfcFansContract.Alerts.CONTENT_URI);
    }

    /**
     * Rebuilds a record from writeToParcel output. Reads must follow the exact order and types of
     * the writes, since a Parcel carries no field names.
     */
    private AlertsRecord(Parcel in) {
        super(UfcFansContract.Alerts.CONTENT_URI);

        // The first long is the getId() value written at the head of writeToParcel. setId stores
        // it into mId and sets mIdDirty.
        setId(in.readLong());

        // The second long is the mId value written next. It is assigned to mId again, and mIdDirty
        // is later taken from the flag array.
        mId = in.readLong();
        mLinkUrl = in.readString();
        mTitle = in.readString();
        mPriority = in.readLong();
        mAlertText = in.readString();
        mUrgent = in.readInt() > 0;
        mFilterUrl = in.readString();
        mMobileAlert = in.readString();
        mMobileLinkUrl = in.readString();
        mLinksToStreamingVideo = in.readInt() > 0;
        mStartDate = in.readLong();
        mEndDate = in.readLong();
        mUpdated = in.readLong();
        mStreamUrl = in.readString();
        mThumbnail = in.readString();

        // The length must equal the 15 flags that writeToParcel writes, because
        // Parcel.readBooleanArray rejects an array of a different length. The flag order mirrors
        // the field order.
        boolean[] dirtyFlags = new boolean[15];
        in.readBooleanArray(dirtyFlags);

        // Restoring the flags keeps pending edits pending across a parcel round trip. For example,
        // a record loaded by fromCursor and then given only a new title arrives with only
        // mTitleDirty true.
        mIdDirty = dirtyFlags[0];
        mLinkUrlDirty = dirtyFlags[1];
        mTitleDirty = dirtyFlags[2];
        mPriorityDirty = dirtyFlags[3];
        mAlertTextDirty = dirtyFlags[4];
        mUrgentDirty = dirtyFlags[5];
        mFilterUrlDirty = dirtyFlags[6];
        mMobileAlertDirty = dirtyFlags[7];
        mMobileLinkUrlDirty = dirtyFlags[8];
        mLinksToStreamingVideoDirty = dirtyFlags[9];
        mStartDateDirty = dirtyFlags[10];
        mEndDateDirty = dirtyFlags[11];
        mUpdatedDirty = dirtyFlags[12];
        mStreamUrlDirty = dirtyFlags[13];
        mThumbnailDirty = dirtyFlags[14];

    }

	/**
	 * Returns 0 because the parcel holds only longs, ints, strings and a boolean array, with no
	 * file descriptors.
	 */
	@Override
    public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written twice: first through getId() and then as mId. Both read the same field
        // here, and the Parcel constructor consumes both longs in this order.
        dest.writeLong(getId());

        dest.writeLong(mId);
        dest.writeString(mLinkUrl);
        dest.writeString(mTitle);
        dest.writeLong(mPriority);
        dest.writeString(mAlertText);
        dest.writeInt(mUrgent ? 1 : 0);
        dest.writeString(mFilterUrl);
        dest.writeString(mMobileAlert);
        dest.writeString(mMobileLinkUrl);
        dest.writeInt(mLinksToStreamingVideo ? 1 : 0);
        dest.writeLong(mStartDate);
        dest.writeLong(mEndDate);
        dest.writeLong(mUpdated);
        dest.writeString(mStreamUrl);
        dest.writeString(mThumbnail);

        // The order in this array must match the indices the Parcel constructor reads, from 0 for
        // mIdDirty through 14 for mThumbnailDirty.
        dest.writeBooleanArray(new boolean[] {
            mIdDirty,
            mLinkUrlDirty,
            mTitleDirty,
            mPriorityDirty,
            mAlertTextDirty,
            mUrgentDirty,
            mFilterUrlDirty,
            mMobileAlertDirty,
            mMobileLinkUrlDirty,
            mLinksToStreamingVideoDirty,
            mStartDateDirty,
            mEndDateDirty,
            mUpdatedDirty,
            mStreamUrlDirty,
            mThumbnailDirty,
        });
    }

	/**
	 * Android looks up this public static CREATOR to unparcel an AlertsRecord, for example when
	 * fromBundle calls Bundle.getParcelable.
	 */
	public static final Parcelable.Creator<AlertsRecord> CREATOR
            = new Parcelable.Creator<AlertsRecord>() {
        public AlertsRecord createFromParcel(Parcel in) {
            return new AlertsRecord(in);
        }

        public AlertsRecord[] newArray(int size) {
            return new AlertsRecord[size];
        }
    };

    /**
     * Collects only values whose dirty flag is set. A record fresh from fromCursor yields an empty
     * builder, and one changed only by setPriority(5) yields a builder carrying just priority 5.
     */
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.Alerts.Builder builder = UfcFansContract.Alerts.newBuilder();

        if (mIdDirty) {
            builder.setId(mId);
        }
        if (mLinkUrlDirty) {
            builder.setLinkUrl(mLinkUrl);
        }
        if (mTitleDirty) {
            builder.setTitle(mTitle);
        }
        if (mPriorityDirty) {
            builder.setPriority(mPriority);
        }
        if (mAlertTextDirty) {
            builder.setAlertText(mAlertText);
        }
        if (mUrgentDirty) {
            builder.setUrgent(mUrgent);
        }
        if (mFilterUrlDirty) {
            builder.setFilterUrl(mFilterUrl);
        }
        if (mMobileAlertDirty) {
            builder.setMobileAlert(mMobileAlert);
        }
        if (mMobileLinkUrlDirty) {
            builder.setMobileLinkUrl(mMobileLinkUrl);
        }
        if (mLinksToStreamingVideoDirty) {
            builder.setLinksToStreamingVideo(mLinksToStreamingVideo);
        }
        if (mStartDateDirty) {
            builder.setStartDate(mStartDate);
        }
        if (mEndDateDirty) {
            builder.setEndDate(mEndDate);
        }
        if (mUpdatedDirty) {
            builder.setUpdated(mUpdated);
        }
        if (mStreamUrlDirty) {
            builder.setStreamUrl(mStreamUrl);
        }
        if (mThumbnailDirty) {
            builder.setThumbnail(mThumbnail);
        }

        return builder;
    }

    /**
     * Sets all fifteen flags at once. Passing false after loading keeps loaded values from
     * counting as changes, and passing true marks every value for createBuilder.
     */
    @Override
    public void makeDirty(boolean isDirty) {
        mIdDirty = isDirty;
        mLinkUrlDirty = isDirty;
        mTitleDirty = isDirty;
        mPriorityDirty = isDirty;
        mAlertTextDirty = isDirty;
        mUrgentDirty = isDirty;
        mFilterUrlDirty = isDirty;
        mMobileAlertDirty = isDirty;
        mMobileLinkUrlDirty = isDirty;
        mLinksToStreamingVideoDirty = isDirty;
        mStartDateDirty = isDirty;
        mEndDateDirty = isDirty;
        mUpdatedDirty = isDirty;
        mStreamUrlDirty = isDirty;
        mThumbnailDirty = isDirty;
    }

    /**
     * Reads each column through its setter, which leaves every flag true until fromCursor clears
     * them. Because setId stores into mId, the id column read second replaces the _id value read
     * first.
     */
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        setId(c.getLong(Indices._ID));
        setId(c.getLong(Indices.ID));
        setLinkUrl(c.getString(Indices.LINK_URL));
        setTitle(c.getString(Indices.TITLE));
        setPriority(c.getLong(Indices.PRIORITY));
        setAlertText(c.getString(Indices.ALERT_TEXT));
        setUrgent(c.getInt(Indices.URGENT) > 0);
        setFilterUrl(c.getString(Indices.FILTER_URL));
        setMobileAlert(c.getString(Indices.MOBILE_ALERT));
        setMobileLinkUrl(c.getString(Indices.MOBILE_LINK_URL));
        setLinksToStreamingVideo(c.getInt(Indices.LINKS_TO_STREAMING_VIDEO) > 0);
        setStartDate(c.getLong(Indices.START_DATE));
        setEndDate(c.getLong(Indices.END_DATE));
        setUpdated(c.getLong(Indices.UPDATED));
        setStreamUrl(c.getString(Indices.STREAM_URL));
        setThumbnail(c.getString(Indices.THUMBNAIL));
    }

    /**
    * Maps the cursor to an AlertsRecord object. 
    * This uses all columns from the Cursor and always returns a non-null instance.
    * @param c The Cursor containing the data for retrieving the AlertsRecord
    * @return alertsRecord
    */
    public static AlertsRecord fromCursor(Cursor c) {
        AlertsRecord item = new AlertsRecord();

        item.setPropertiesFromCursor(c);
        // This must run after setPropertiesFromCursor, or the flags the setters raised would make
        // every loaded value look changed.
        item.makeDirty(false);

        return item;
    }

    public static AlertsRecord fromBundle(Bundle bundle, String key) {
        // The class loader is set so the bundle can find this class's CREATOR when unparcelling.
        // Bundle.getParcelable returns null when the key has no mapping.
        bundle.setClassLoader(AlertsRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * Queries the single-row URI formed by appending the id as a path segment, so Id 42 gives
     * CONTENT_URI/42, using PROJECTION so the Indices line up. Returns a clean record built from
     * the first row, or null when the cursor has no rows.
     */
    public static AlertsRecord get(long Id) {
        Cursor c = null;

        ContentResolver resolver = Mechanoid.getContentResolver();

        try {
            c = resolver.query(UfcFansContract.Alerts
                    .CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(Id)).build(), PROJECTION, null, null, null);

            if (c.moveToFirst())
                return fromCursor(c);

                return null;
            } finally {
                // Runs on both the early return and the null return, so the cursor is passed to
                // closeSilently whether or not a row was found.
                Closeables.closeSilently(c);
            }	
        }
}
