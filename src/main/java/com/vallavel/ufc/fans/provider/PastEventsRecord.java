/*
 * Maps one row of the past events table to a mutable Java object and moves it between a database
 * cursor, an Android Parcel and a values builder. Loading goes through fromCursor or get, which
 * read the cursor columns by position in PROJECTION order, copy them through the setters and then
 * clear every change flag. Each setter stores its value and sets a matching dirty flag, and
 * createBuilder copies only the flagged columns, so the builder holds just what changed since
 * loading. writeToParcel and the Parcel constructor write and read the values and flags in one
 * fixed order, so a record passed through a Bundle keeps its pending changes. Two ids coexist: the
 * base class id read from "_id", and mId from the "id" column, which the overridden setId and
 * getId use.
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
 * ActiveRecord for the past_events table
 */
public class PastEventsRecord extends ActiveRecord implements
        Parcelable {

    /** Column Indices for the past_events table */
    public interface Indices {
        /**
         * Each constant is a position in PROJECTION and in the cursor rows it produces; _ID is the
         * row id and ID is the separate "id" column. Keep this list, PROJECTION and the column
         * numbers in setPropertiesFromCursor in the same order when a column is added or moved.
         */
        int _ID = 0;

        int ID = 1;

        int STATID = 2;

        int BASE_TITLE = 3;

        int TITLE_TAG_LINE = 4;

        int SUBTITLE = 5;

        int SHORT_DESCRIPTION = 6;

        int ARENA = 7;

        int LOCATION = 8;

        int EVENT_DATE = 9;

        int EVENT_DATEGMT = 10;

        int END_EVENT_DATEGMT = 11;

        int FEATURE_IMAGE = 12;

        int SECONDARY_FEATURE_IMAGE = 13;

        int EVENT_TIME_TEXT = 14;

        int EVENT_TIME_ZONE_TEXT = 15;

        int TICKET_IMAGE = 16;

        int TICKET_GENERAL_SALE_TEXT = 17;

        int TICKET_GENERAL_SALE_DATE = 18;

        int TICKETURL = 19;

        int TICKET_SELLER_NAME = 20;

        int EVENT_STATUS = 21;

        int URL_NAME = 22;

        int CREATED = 23;

        int LAST_MODIFIED = 24;

        int UPDATED = 25;

        int BLUE_CORNER_AUDIO_URL = 26;

        int RED_CORNER_AUDIO_URL = 27;

        int CORNER_AUDIO_AVAILABLE = 28;

        int LATITUDE = 29;

        int LONGITUDE = 30;

        /**
         * NOW is the last position, 31, so PROJECTION holds 32 names while the record tracks 31
         * fields; _ID has no field or dirty flag of its own here.
         */
        int NOW = 31;

    }

    /**
     * Shared factory that turns each cursor row into a record through fromCursor, so every record
     * it builds starts with all flags cleared, and it reports PROJECTION so the positional reads
     * line up with the queried columns.
     */
    private static ActiveRecordFactory<PastEventsRecord> sFactory = new ActiveRecordFactory<PastEventsRecord>() {
        @Override
        public PastEventsRecord create(Cursor c) {
            return PastEventsRecord.fromCursor(c);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    /**
     * Returns the single shared factory instance; it keeps no per-call state.
     */
    public static ActiveRecordFactory<PastEventsRecord> getFactory() {
        return sFactory;
    }

    /**
     * Gives the base class the same column list that the factory and get use, so every query path
     * reads columns in Indices order.
     */
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * Value of the "id" column, kept apart from the row id held by the base class; the overridden
     * setId and getId read and write this field, not the base one.
     */
    private long mId;

    private long mStatid;

    private String mBaseTitle;

    private String mTitleTagLine;

    private String mSubtitle;

    private String mShortDescription;

    private String mArena;

    private String mLocation;

    private String mEventDate;

    private long mEventDategmt;

    private long mEndEventDategmt;

    private String mFeatureImage;

    private String mSecondaryFeatureImage;

    private String mEventTimeText;

    private String mEventTimeZoneText;

    private String mTicketImage;

    private String mTicketGeneralSaleText;

    private long mTicketGeneralSaleDate;

    private String mTicketurl;

    private String mTicketSellerName;

    private String mEventStatus;

    private String mUrlName;

    private long mCreated;

    private long mLastModified;

    private long mUpdated;

    private String mBlueCornerAudioUrl;

    private String mRedCornerAudioUrl;

    /**
     * Backed by an integer column: written as 1 or 0, and read back as true for any value above
     * zero.
     */
    private boolean mCornerAudioAvailable;

    private String mLatitude;

    private String mLongitude;

    private String mNow;

    /**
     * One flag per field, set by its setter and otherwise changed only through makeDirty or parcel
     * restore; createBuilder includes a column only when its flag is true. The parcel stores them
     * in this same order.
     */
    private boolean mIdDirty;
    private boolean mStatidDirty;
    private boolean mBaseTitleDirty;
    private boolean mTitleTagLineDirty;
    private boolean mSubtitleDirty;
    private boolean mShortDescriptionDirty;
    private boolean mArenaDirty;
    private boolean mLocationDirty;
    private boolean mEventDateDirty;
    private boolean mEventDategmtDirty;
    private boolean mEndEventDategmtDirty;
    private boolean mFeatureImageDirty;
    private boolean mSecondaryFeatureImageDirty;
    private boolean mEventTimeTextDirty;
    private boolean mEventTimeZoneTextDirty;
    private boolean mTicketImageDirty;
    private boolean mTicketGeneralSaleTextDirty;
    private boolean mTicketGeneralSaleDateDirty;
    private boolean mTicketurlDirty;
    private boolean mTicketSellerNameDirty;
    private boolean mEventStatusDirty;
    private boolean mUrlNameDirty;
    private boolean mCreatedDirty;
    private boolean mLastModifiedDirty;
    private boolean mUpdatedDirty;
    private boolean mBlueCornerAudioUrlDirty;
    private boolean mRedCornerAudioUrlDirty;
    private boolean mCornerAudioAvailableDirty;
    private boolean mLatitudeDirty;
    private boolean mLongitudeDirty;
    private boolean mNowDirty;

    /**
     * Overrides the base setter without calling it, so only mId changes and is marked dirty; code
     * that must set the base row id calls super.setId, as the cursor and parcel paths do.
     */
    @Override
    public void setId(long value) {
        mId = value;
        mIdDirty = true;
    }

    /**
     * Returns the "id" column value, not the row id; writeToParcel calls super.getId to reach the
     * latter.
     */
    @Override
    public long getId() {
        return mId;
    }
    
    /**
     * Like every setter below, stores the value and marks just this field dirty, even when the new
     * value equals the old one, so the field is copied into the next builder.
     */
    public void setStatid(long value) {
        mStatid = value;
        mStatidDirty = true;
    }

    public long getStatid() {
        return mStatid;
    }
    
    public void setBaseTitle(String value) {
        mBaseTitle = value;
        mBaseTitleDirty = true;
    }

    public String getBaseTitle() {
        return mBaseTitle;
    }
    
    public void setTitleTagLine(String value) {
        mTitleTagLine = value;
        mTitleTagLineDirty = true;
    }

    public String getTitleTagLine() {
        return mTitleTagLine;
    }
    
    public void setSubtitle(String value) {
        mSubtitle = value;
        mSubtitleDirty = true;
    }

    public String getSubtitle() {
        return mSubtitle;
    }
    
    public void setShortDescription(String value) {
        mShortDescription = value;
        mShortDescriptionDirty = true;
    }

    public String getShortDescription() {
        return mShortDescription;
    }
    
    public void setArena(String value) {
        mArena = value;
        mArenaDirty = true;
    }

    public String getArena() {
        return mArena;
    }
    
    public void setLocation(String value) {
        mLocation = value;
        mLocationDirty = true;
    }

    public String getLocation() {
        return mLocation;
    }
    
    public void setEventDate(String value) {
        mEventDate = value;
        mEventDateDirty = true;
    }

    public String getEventDate() {
        return mEventDate;
    }
    
    public void setEventDategmt(long value) {
        mEventDategmt = value;
        mEventDategmtDirty = true;
    }

    public long getEventDategmt() {
        return mEventDategmt;
    }
    
    public void setEndEventDategmt(long value) {
        mEndEventDategmt = value;
        mEndEventDategmtDirty = true;
    }

    public long getEndEventDategmt() {
        return mEndEventDategmt;
    }
    
    public void setFeatureImage(String value) {
        mFeatureImage = value;
        mFeatureImageDirty = true;
    }

    public String getFeatureImage() {
        return mFeatureImage;
    }
    
    public void setSecondaryFeatureImage(String value) {
        mSecondaryFeatureImage = value;
        mSecondaryFeatureImageDirty = true;
    }

    public String getSecondaryFeatureImage() {
        return mSecondaryFeatureImage;
    }
    
    public void setEventTimeText(String value) {
        mEventTimeText = value;
        mEventTimeTextDirty = true;
    }

    public String getEventTimeText() {
        return mEventTimeText;
    }
    
    public void setEventTimeZoneText(String value) {
        mEventTimeZoneText = value;
        mEventTimeZoneTextDirty = true;
    }

    public String getEventTimeZoneText() {
        return mEventTimeZoneText;
    }
    
    public void setTicketImage(String value) {
        mTicketImage = value;
        mTicketImageDirty = true;
    }

    public String getTicketImage() {
        return mTicketImage;
    }
    
    public void setTicketGeneralSaleText(String value) {
        mTicketGeneralSaleText = value;
        mTicketGeneralSaleTextDirty = true;
    }

    public String getTicketGeneralSaleText() {
        return mTicketGeneralSaleText;
    }
    
    public void setTicketGeneralSaleDate(long value) {
        mTicketGeneralSaleDate = value;
        mTicketGeneralSaleDateDirty = true;
    }

    public long getTicketGeneralSaleDate() {
        return mTicketGeneralSaleDate;
    }
    
    public void setTicketurl(String value) {
        mTicketurl = value;
        mTicketurlDirty = true;
    }

    public String getTicketurl() {
        return mTicketurl;
    }
    
    public void setTicketSellerName(String value) {
        mTicketSellerName = value;
        mTicketSellerNameDirty = true;
    }

    public String getTicketSellerName() {
        return mTicketSellerName;
    }
    
    public void setEventStatus(String value) {
        mEventStatus = value;
        mEventStatusDirty = true;
    }

    public String getEventStatus() {
        return mEventStatus;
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
    
    public void setBlueCornerAudioUrl(String value) {
        mBlueCornerAudioUrl = value;
        mBlueCornerAudioUrlDirty = true;
    }

    public String getBlueCornerAudioUrl() {
        return mBlueCornerAudioUrl;
    }
    
    public void setRedCornerAudioUrl(String value) {
        mRedCornerAudioUrl = value;
        mRedCornerAudioUrlDirty = true;
    }

    public String getRedCornerAudioUrl() {
        return mRedCornerAudioUrl;
    }
    
    public void setCornerAudioAvailable(boolean value) {
        mCornerAudioAvailable = value;
        mCornerAudioAvailableDirty = true;
    }

    public boolean getCornerAudioAvailable() {
        return mCornerAudioAvailable;
    }
    
    public void setLatitude(String value) {
        mLatitude = value;
        mLatitudeDirty = true;
    }

    public String getLatitude() {
        return mLatitude;
    }
    
    public void setLongitude(String value) {
        mLongitude = value;
        mLongitudeDirty = true;
    }

    public String getLongitude() {
        return mLongitude;
    }
    
    public void setNow(String value) {
        mNow = value;
        mNowDirty = true;
    }

    public String getNow() {
        return mNow;
    }
    

    /**
     * Creates an empty record bound to the table's content URI; fields hold Java defaults (0,
     * null, false) and no flag is set, so createBuilder yields an empty builder until setters are
     * called.
     */
    public PastEventsRecord() {
        super(UfcFansContract.PastEvents.CONTENT_URI);
    }

    /**
     * Used only by CREATOR; it must read fields in exactly the order writeToParcel writes them,
     * because a Parcel carries no field names.
     */
    private PastEventsRecord(Parcel in) {
        super(UfcFansContract.PastEvents.CONTENT_URI);
        // The parcel opens with the row id and then the "id" column, matching writeToParcel.
        super.setId(in.readLong());
        
		// Each read matches the type written for that field: longs with readLong and text with
		// readString, which also carries null strings through.
		mId = in.readLong();
    
		mStatid = in.readLong();
    
		mBaseTitle = in.readString();
    
		mTitleTagLine = in.readString();
    
		mSubtitle = in.readString();
    
		mShortDescription = in.readString();
    
		mArena = in.readString();
    
		mLocation = in.readString();
    
		mEventDate = in.readString();
    
		mEventDategmt = in.readLong();
    
		mEndEventDategmt = in.readLong();
    
		mFeatureImage = in.readString();
    
		mSecondaryFeatureImage = in.readString();
    
		mEventTimeText = in.readString();
    
		mEventTimeZoneText = in.readString();
    
		mTicketImage = in.readString();
    
		mTicketGeneralSaleText = in.readString();
    
		mTicketGeneralSaleDate = in.readLong();
    
		mTicketurl = in.readString();
    
		mTicketSellerName = in.readString();
    
		mEventStatus = in.readString();
    
		mUrlName = in.readString();
    
		mCreated = in.readLong();
    
		mLastModified = in.readLong();
    
		mUpdated = in.readLong();
    
		mBlueCornerAudioUrl = in.readString();
    
		mRedCornerAudioUrl = in.readString();
    
		// The boolean was written as an int, 1 or 0.
		mCornerAudioAvailable = in.readInt() > 0;
    
		mLatitude = in.readString();
    
		mLongitude = in.readString();
    
		mNow = in.readString();
    

        // The size must stay equal to the number of flags writeToParcel puts in its array, 31;
        // index i maps to the i-th dirty field in declaration order, so index 27 is the corner
        // audio flag.
        boolean[] dirtyFlags = new boolean[31];
        in.readBooleanArray(dirtyFlags);

		// Indices run from mIdDirty at 0 to mNowDirty at 30, the same order as the array built in
		// writeToParcel.
		mIdDirty = dirtyFlags[0];
    
		mStatidDirty = dirtyFlags[1];
    
		mBaseTitleDirty = dirtyFlags[2];
    
		mTitleTagLineDirty = dirtyFlags[3];
    
		mSubtitleDirty = dirtyFlags[4];
    
		mShortDescriptionDirty = dirtyFlags[5];
    
		mArenaDirty = dirtyFlags[6];
    
		mLocationDirty = dirtyFlags[7];
    
		mEventDateDirty = dirtyFlags[8];
    
		mEventDategmtDirty = dirtyFlags[9];
    
		mEndEventDategmtDirty = dirtyFlags[10];
    
		mFeatureImageDirty = dirtyFlags[11];
    
		mSecondaryFeatureImageDirty = dirtyFlags[12];
    
		mEventTimeTextDirty = dirtyFlags[13];
    
		mEventTimeZoneTextDirty = dirtyFlags[14];
    
		mTicketImageDirty = dirtyFlags[15];
    
		mTicketGeneralSaleTextDirty = dirtyFlags[16];
    
		mTicketGeneralSaleDateDirty = dirtyFlags[17];
    
		mTicketurlDirty = dirtyFlags[18];
    
		mTicketSellerNameDirty = dirtyFlags[19];
    
		mEventStatusDirty = dirtyFlags[20];
    
		mUrlNameDirty = dirtyFlags[21];
    
		mCreatedDirty = dirtyFlags[22];
    
		mLastModifiedDirty = dirtyFlags[23];
    
		mUpdatedDirty = dirtyFlags[24];
    
		mBlueCornerAudioUrlDirty = dirtyFlags[25];
    
		mRedCornerAudioUrlDirty = dirtyFlags[26];
    
		mCornerAudioAvailableDirty = dirtyFlags[27];
    
		mLatitudeDirty = dirtyFlags[28];
    
		mLongitudeDirty = dirtyFlags[29];
    
		mNowDirty = dirtyFlags[30];
    
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base row id, then the 31 field values, then one boolean array of their dirty
     * flags, in the order the private Parcel constructor reads them back; adding a field means
     * changing both methods and the array size there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.getId is needed because getId is overridden to return mId.
        dest.writeLong(super.getId());
        
		dest.writeLong(mId);
    
		dest.writeLong(mStatid);
    
		dest.writeString(mBaseTitle);
    
		dest.writeString(mTitleTagLine);
    
		dest.writeString(mSubtitle);
    
		dest.writeString(mShortDescription);
    
		dest.writeString(mArena);
    
		dest.writeString(mLocation);
    
		dest.writeString(mEventDate);
    
		dest.writeLong(mEventDategmt);
    
		dest.writeLong(mEndEventDategmt);
    
		dest.writeString(mFeatureImage);
    
		dest.writeString(mSecondaryFeatureImage);
    
		dest.writeString(mEventTimeText);
    
		dest.writeString(mEventTimeZoneText);
    
		dest.writeString(mTicketImage);
    
		dest.writeString(mTicketGeneralSaleText);
    
		dest.writeLong(mTicketGeneralSaleDate);
    
		dest.writeString(mTicketurl);
    
		dest.writeString(mTicketSellerName);
    
		dest.writeString(mEventStatus);
    
		dest.writeString(mUrlName);
    
		dest.writeLong(mCreated);
    
		dest.writeLong(mLastModified);
    
		dest.writeLong(mUpdated);
    
		dest.writeString(mBlueCornerAudioUrl);
    
		dest.writeString(mRedCornerAudioUrl);
    
		// Written as an int, 1 for true and 0 for false, matching the readInt check in the
		// constructor.
		dest.writeInt(mCornerAudioAvailable ? 1 : 0);
    
		dest.writeString(mLatitude);
    
		dest.writeString(mLongitude);
    
		dest.writeString(mNow);
    

        // Carrying the flags lets a record changed before parceling still report those same
        // columns as changed after it is rebuilt on the other side.
        dest.writeBooleanArray(new boolean[] { mIdDirty, mStatidDirty, mBaseTitleDirty,
                mTitleTagLineDirty, mSubtitleDirty, mShortDescriptionDirty, mArenaDirty,
                mLocationDirty, mEventDateDirty, mEventDategmtDirty, mEndEventDategmtDirty,
                mFeatureImageDirty, mSecondaryFeatureImageDirty, mEventTimeTextDirty,
                mEventTimeZoneTextDirty, mTicketImageDirty, mTicketGeneralSaleTextDirty,
                mTicketGeneralSaleDateDirty, mTicketurlDirty, mTicketSellerNameDirty,
                mEventStatusDirty, mUrlNameDirty, mCreatedDirty, mLastModifiedDirty,
                mUpdatedDirty, mBlueCornerAudioUrlDirty, mRedCornerAudioUrlDirty,
                mCornerAudioAvailableDirty, mLatitudeDirty, mLongitudeDirty, mNowDirty

        });
    }

    /**
     * Starts a fresh values builder for the table and copies in only fields whose dirty flag is
     * set. Example: after fromCursor clears all flags, setArena followed by this call gives a
     * builder with just the arena column; a new record with no setter calls gives an empty one.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.PastEvents.Builder builder = UfcFansContract.PastEvents
                .newBuilder();

        if (mIdDirty) {
            builder.setId(mId);
        }
    
		if (mStatidDirty) {
            builder.setStatid(mStatid);
        }
    
		if (mBaseTitleDirty) {
            builder.setBaseTitle(mBaseTitle);
        }
    
		if (mTitleTagLineDirty) {
            builder.setTitleTagLine(mTitleTagLine);
        }
    
		if (mSubtitleDirty) {
            builder.setSubtitle(mSubtitle);
        }
    
		if (mShortDescriptionDirty) {
            builder.setShortDescription(mShortDescription);
        }
    
		if (mArenaDirty) {
            builder.setArena(mArena);
        }
    
		if (mLocationDirty) {
            builder.setLocation(mLocation);
        }
    
		if (mEventDateDirty) {
            builder.setEventDate(mEventDate);
        }
    
		if (mEventDategmtDirty) {
            builder.setEventDategmt(mEventDategmt);
        }
    
		if (mEndEventDategmtDirty) {
            builder.setEndEventDategmt(mEndEventDategmt);
        }
    
		if (mFeatureImageDirty) {
            builder.setFeatureImage(mFeatureImage);
        }
    
		if (mSecondaryFeatureImageDirty) {
            builder.setSecondaryFeatureImage(mSecondaryFeatureImage);
        }
    
		if (mEventTimeTextDirty) {
            builder.setEventTimeText(mEventTimeText);
        }
    
		if (mEventTimeZoneTextDirty) {
            builder.setEventTimeZoneText(mEventTimeZoneText);
        }
    
		if (mTicketImageDirty) {
            builder.setTicketImage(mTicketImage);
        }
    
		if (mTicketGeneralSaleTextDirty) {
            builder.setTicketGeneralSaleText(mTicketGeneralSaleText);
        }
    
		if (mTicketGeneralSaleDateDirty) {
            builder.setTicketGeneralSaleDate(mTicketGeneralSaleDate);
        }
    
		if (mTicketurlDirty) {
            builder.setTicketurl(mTicketurl);
        }
    
		if (mTicketSellerNameDirty) {
            builder.setTicketSellerName(mTicketSellerName);
        }
    
		if (mEventStatusDirty) {
            builder.setEventStatus(mEventStatus);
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
    
		if (mBlueCornerAudioUrlDirty) {
            builder.setBlueCornerAudioUrl(mBlueCornerAudioUrl);
        }
    
		if (mRedCornerAudioUrlDirty) {
            builder.setRedCornerAudioUrl(mRedCornerAudioUrl);
        }
    
		if (mCornerAudioAvailableDirty) {
            builder.setCornerAudioAvailable(mCornerAudioAvailable);
        }
    
		if (mLatitudeDirty) {
            builder.setLatitude(mLatitude);
        }
    
		if (mLongitudeDirty) {
            builder.setLongitude(mLongitude);
        }
    
		if (mNowDirty) {
            builder.setNow(mNow);
        }
    

        return builder;
    }

    /**
     * Sets all 31 field flags to one value: false makes the record look unchanged, as fromCursor
     * needs, and true makes createBuilder copy every field, including ones never set. The base row
     * id has no flag and is not affected.
     */
    @Override
    public void makeDirty(boolean isDirty) {
        mIdDirty = isDirty;
        mStatidDirty = isDirty;
        mBaseTitleDirty = isDirty;
        mTitleTagLineDirty = isDirty;
        mSubtitleDirty = isDirty;
        mShortDescriptionDirty = isDirty;
        mArenaDirty = isDirty;
        mLocationDirty = isDirty;
        mEventDateDirty = isDirty;
        mEventDategmtDirty = isDirty;
        mEndEventDategmtDirty = isDirty;
        mFeatureImageDirty = isDirty;
        mSecondaryFeatureImageDirty = isDirty;
        mEventTimeTextDirty = isDirty;
        mEventTimeZoneTextDirty = isDirty;
        mTicketImageDirty = isDirty;
        mTicketGeneralSaleTextDirty = isDirty;
        mTicketGeneralSaleDateDirty = isDirty;
        mTicketurlDirty = isDirty;
        mTicketSellerNameDirty = isDirty;
        mEventStatusDirty = isDirty;
        mUrlNameDirty = isDirty;
        mCreatedDirty = isDirty;
        mLastModifiedDirty = isDirty;
        mUpdatedDirty = isDirty;
        mBlueCornerAudioUrlDirty = isDirty;
        mRedCornerAudioUrlDirty = isDirty;
        mCornerAudioAvailableDirty = isDirty;
        mLatitudeDirty = isDirty;
        mLongitudeDirty = isDirty;
        mNowDirty = isDirty;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        // Column numbers are positions in PROJECTION, the same as Indices. The cursor must come
        // from a query with PROJECTION, as get and the factory use, or values land in the wrong
        // fields. Column 0 is the row id, and mId holds column 1, the "id"
        // column.
        super.setId(c.getLong(0));
        setId(c.getLong(1));
        // Because these go through the public setters, every flag ends up true; a caller that
        // wants a clean record must clear them afterwards, as fromCursor does.
        setStatid(c.getLong(2));
        setBaseTitle(c.getString(3));
        setTitleTagLine(c.getString(4));
        setSubtitle(c.getString(5));
        setShortDescription(c.getString(6));
        setArena(c.getString(7));
        setLocation(c.getString(8));
        setEventDate(c.getString(9));
        setEventDategmt(c.getLong(10));
        setEndEventDategmt(c.getLong(11));
        setFeatureImage(c.getString(12));
        setSecondaryFeatureImage(c.getString(13));
        setEventTimeText(c.getString(14));
        setEventTimeZoneText(c.getString(15));
        setTicketImage(c.getString(16));
        setTicketGeneralSaleText(c.getString(17));
        setTicketGeneralSaleDate(c.getLong(18));
        setTicketurl(c.getString(19));
        setTicketSellerName(c.getString(20));
        setEventStatus(c.getString(21));
        setUrlName(c.getString(22));
        setCreated(c.getLong(23));
        setLastModified(c.getLong(24));
        setUpdated(c.getLong(25));
        setBlueCornerAudioUrl(c.getString(26));
        setRedCornerAudioUrl(c.getString(27));
        // Any integer above zero maps to true; zero or a negative value maps to false.
        setCornerAudioAvailable(c.getInt(28) > 0);
        setLatitude(c.getString(29));
        setLongitude(c.getString(30));
        setNow(c.getString(31));
    }

    /**
     * Reads the cursor's current row without moving it, so the caller must position the cursor
     * first. Flags are cleared last because setPropertiesFromCursor leaves them all set.
     */
    public static PastEventsRecord fromCursor(Cursor c) {
        PastEventsRecord item = new PastEventsRecord();
        item.setPropertiesFromCursor(c);
        item.makeDirty(false);
        return item;
    }

    /**
     * The class loader is set first so the Bundle can find this class when it unparcels the entry
     * through CREATOR. Returns whatever getParcelable finds under name, which is null when no
     * entry has that key.
     */
    public static PastEventsRecord fromBundle(Bundle bundle, String name) {
        bundle.setClassLoader(PastEventsRecord.class.getClassLoader());
        return bundle.getParcelable(name);
    }

    /**
     * Looks up one row by appending id as the last path segment of the table URI and querying with
     * PROJECTION. Returns null when the query yields no rows, otherwise the first row as a record
     * with all flags cleared.
     */
    public static PastEventsRecord get(long id) {
        Cursor c = null;

        ContentResolver resolver = Mechanoid.getContentResolver();

        try {
            c = resolver.query(UfcFansContract.PastEvents.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);

            // moveToFirst both checks that a row exists and positions the cursor on it, which
            // fromCursor relies on.
            if (!c.moveToFirst()) {
                return null;
            }

            return fromCursor(c);
        } finally {
            // Runs on both return paths, so the cursor is closed whether the row was found or not.
            Closeables.closeSilently(c);
        }
    }

    /**
     * Android's Parcelable lookup uses this field to rebuild records through the private Parcel
     * constructor; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PastEventsRecord> CREATOR = new Parcelable.Creator<PastEventsRecord>() {
        @Override
        public PastEventsRecord createFromParcel(Parcel in) {
            return new PastEventsRecord(in);
        }

        @Override
        public PastEventsRecord[] newArray(int size) {
            return new PastEventsRecord[size];
        }
    };

    /**
     * Column names in positional order: index 0 is "_id", 1 is "id", and so on up to 31, "now".
     * Indices and the numbers in setPropertiesFromCursor depend on this order, and a cursor from a
     * query with another list would fill the wrong fields.
     */
    public static String[] PROJECTION = new String[] {
            "_id",
			
			"id",
            
			"statid",
            
			"base_title",
            
			"title_tag_line",
            
			"subtitle",
            
			"short_description",
            
			"arena",
            
			"location",
            
			"event_date",
            
			"event_dategmt",
            
			"end_event_dategmt",
            
			"feature_image",
            
			"secondary_feature_image",
            
			"event_time_text",
            
			"event_time_zone_text",
            
			"ticket_image",
            
			"ticket_general_sale_text",
            
			"ticket_general_sale_date",
            
			"ticketurl",
            
			"ticket_seller_name",
            
			"event_status",
            
			"url_name",
            
			"created",
            
			"last_modified",
            
			"updated",
            
			"blue_corner_audio_url",
            
			"red_corner_audio_url",
            
			"corner_audio_available",
            
			"latitude",
            
			"longitude",
            
			"now",
            
    };

}
