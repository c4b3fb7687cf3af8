/*
 * Holds one row of the upcoming events table as a mutable record that can be loaded from a Cursor,
 * passed through a Parcel and turned into a values builder for writing back. Rows come in through
 * fromCursor or get(id), which read columns by the fixed positions in Indices against the
 * PROJECTION column list and then clear every dirty flag, so a freshly loaded record counts as
 * unchanged. Each setter raises a per-field dirty flag, and createBuilder copies only flagged
 * fields, so only fields set since the flags were last cleared reach the builder. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, followed by the 31
 * dirty flags, for a record to survive a Parcel round trip.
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
 * Record bound to the UpcomingEvents content URI in both constructors; each of its 31 data fields
 * has a matching dirty flag, and the "_id" and "id" columns both feed the single mId field.
 */
public class UpcomingEventsRecord extends ActiveRecord implements Parcelable {

    /**
     * Shared factory that builds records through fromCursor, so every record it creates starts
     * with all dirty flags cleared.
     */
    private static ActiveRecordFactory<UpcomingEventsRecord> sFactory
        = new ActiveRecordFactory<UpcomingEventsRecord>() {
        @Override
        public UpcomingEventsRecord create(Cursor c) {
            return UpcomingEventsRecord.fromCursor(c);
        }

        @Override
        public String[] getProjection() {
            // Returning the same PROJECTION array as _getProjection means a cursor queried through
            // the factory has exactly the column order that setPropertiesFromCursor reads by
            // index.
            return PROJECTION;
        }
    };

    /**
     * Creator used by Android's Parcelable mechanism to rebuild records; createFromParcel
     * delegates to the private Parcel constructor, which must consume the stream in the exact
     * order writeToParcel produced it.
     */
    public static final Parcelable.Creator<UpcomingEventsRecord> CREATOR
        = new Parcelable.Creator<UpcomingEventsRecord>() {
            public UpcomingEventsRecord createFromParcel(Parcel in) {

                return new UpcomingEventsRecord(in);
            }

            public UpcomingEventsRecord[] newArray(int size) {
                // Only allocates the array; its slots stay null until filled.
                return new UpcomingEventsRecord[size];
            }
    };

    /**
     * Column list in query order: position N here must be the column that Indices reads at N, for
     * example "ticketurl" sits at 19 and Indices.TICKETURL is 19. Adding, removing or reordering a
     * column needs the same change in Indices, otherwise setPropertiesFromCursor reads the wrong
     * column. Both "_id" and "id" are requested, giving 32 columns for 31 fields.
     */
    public static String[] PROJECTION = {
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
        "now"

    };

    /**
     * Zero-based cursor column positions matching PROJECTION; they are only valid for cursors
     * queried with that exact projection.
     */
    public interface Indices {
        public static final int _ID = 0;
        public static final int ID = 1;
        public static final int STATID = 2;
        public static final int BASE_TITLE = 3;
        public static final int TITLE_TAG_LINE = 4;
        public static final int SUBTITLE = 5;
        public static final int SHORT_DESCRIPTION = 6;
        public static final int ARENA = 7;
        public static final int LOCATION = 8;
        public static final int EVENT_DATE = 9;
        public static final int EVENT_DATEGMT = 10;
        public static final int END_EVENT_DATEGMT = 11;
        public static final int FEATURE_IMAGE = 12;
        public static final int SECONDARY_FEATURE_IMAGE = 13;
        public static final int EVENT_TIME_TEXT = 14;
        public static final int EVENT_TIME_ZONE_TEXT = 15;
        public static final int TICKET_IMAGE = 16;
        public static final int TICKET_GENERAL_SALE_TEXT = 17;
        public static final int TICKET_GENERAL_SALE_DATE = 18;
        public static final int TICKETURL = 19;
        public static final int TICKET_SELLER_NAME = 20;
        public static final int EVENT_STATUS = 21;
        public static final int URL_NAME = 22;
        public static final int CREATED = 23;
        public static final int LAST_MODIFIED = 24;
        public static final int UPDATED = 25;
        public static final int BLUE_CORNER_AUDIO_URL = 26;
        public static final int RED_CORNER_AUDIO_URL = 27;
        public static final int CORNER_AUDIO_AVAILABLE = 28;
        public static final int LATITUDE = 29;
        public static final int LONGITUDE = 30;
        /**
         * NOW is the last index, 31, so PROJECTION must keep exactly 32 entries for these
         * positions to line up.
         */
        public static final int NOW = 31;
    }

    /**
     * Hands out the one shared factory; the factory keeps no fields, so sharing it across callers
     * carries no per-call state.
     */
    public static ActiveRecordFactory<UpcomingEventsRecord> getFactory() {
        return sFactory;
    }

    /**
     * Supplies the column list the base class queries with; it is the same array used by the
     * factory and by get.
     */
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * Field values, one per projected column except that "_id" and "id" share mId; fields never
     * set keep the Java defaults 0, null or false.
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
    /**
     * Kept as a long, unlike mEventDate, which is a String; this class does no date conversion on
     * either.
     */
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
    private boolean mCornerAudioAvailable;
    /**
     * Coordinates are stored as Strings, so no numeric parsing happens in this class.
     */
    private String mLatitude;
    private String mLongitude;
    private String mNow;

    /**
     * One dirty flag per field, in the same order as the fields; that order matters because
     * writeToParcel and the Parcel constructor exchange the flags as a positional boolean array.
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
     * Every setter here stores the value and raises its dirty flag even when the new value equals
     * the old one, so any setter call marks that column for createBuilder.
     */
    @Override
    public void setId(long id) {
        mId = id;
        mIdDirty = true;
    }

    @Override
    public long getId() {
        return mId;
    }

    public void setStatid(long statid) {
        mStatid = statid;
        mStatidDirty = true;
    }

    public long getStatid() {
        return mStatid;
    }

    public void setBaseTitle(String baseTitle) {
        mBaseTitle = baseTitle;
        mBaseTitleDirty = true;
    }

    public String getBaseTitle() {
        return mBaseTitle;
    }

    public void setTitleTagLine(String titleTagLine) {
        mTitleTagLine = titleTagLine;
        mTitleTagLineDirty = true;
    }

    public String getTitleTagLine() {
        return mTitleTagLine;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        mSubtitleDirty = true;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setShortDescription(String shortDescription) {
        mShortDescription = shortDescription;
        mShortDescriptionDirty = true;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public void setArena(String arena) {
        mArena = arena;
        mArenaDirty = true;
    }

    public String getArena() {
        return mArena;
    }

    public void setLocation(String location) {
        mLocation = location;
        mLocationDirty = true;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setEventDate(String eventDate) {
        mEventDate = eventDate;
        mEventDateDirty = true;
    }

    public String getEventDate() {
        return mEventDate;
    }

    /**
     * As with the other setters there is no validation: any long, including 0 or a negative value,
     * is stored and flagged.
     */
    public void setEventDategmt(long eventDategmt) {
        mEventDategmt = eventDategmt;
        mEventDategmtDirty = true;
    }

    public long getEventDategmt() {
        return mEventDategmt;
    }

    public void setEndEventDategmt(long endEventDategmt) {
        mEndEventDategmt = endEventDategmt;
        mEndEventDategmtDirty = true;
    }

    public long getEndEventDategmt() {
        return mEndEventDategmt;
    }

    public void setFeatureImage(String featureImage) {
        mFeatureImage = featureImage;
        mFeatureImageDirty = true;
    }

    public String getFeatureImage() {
        return mFeatureImage;
    }

    public void setSecondaryFeatureImage(String secondaryFeatureImage) {
        mSecondaryFeatureImage = secondaryFeatureImage;
        mSecondaryFeatureImageDirty = true;
    }

    public String getSecondaryFeatureImage() {
        return mSecondaryFeatureImage;
    }

    public void setEventTimeText(String eventTimeText) {
        mEventTimeText = eventTimeText;
        mEventTimeTextDirty = true;
    }

    public String getEventTimeText() {
        return mEventTimeText;
    }

    public void setEventTimeZoneText(String eventTimeZoneText) {
        mEventTimeZoneText = eventTimeZoneText;
        mEventTimeZoneTextDirty = true;
    }

    public String getEventTimeZoneText() {
        return mEventTimeZoneText;
    }

    public void setTicketImage(String ticketImage) {
        mTicketImage = ticketImage;
        mTicketImageDirty = true;
    }

    public String getTicketImage() {
        return mTicketImage;
    }

    public void setTicketGeneralSaleText(String ticketGeneralSaleText) {
        mTicketGeneralSaleText = ticketGeneralSaleText;
        mTicketGeneralSaleTextDirty = true;
    }

    public String getTicketGeneralSaleText() {
        return mTicketGeneralSaleText;
    }

    public void setTicketGeneralSaleDate(long ticketGeneralSaleDate) {
        mTicketGeneralSaleDate = ticketGeneralSaleDate;
        mTicketGeneralSaleDateDirty = true;
    }

    public long getTicketGeneralSaleDate() {
        return mTicketGeneralSaleDate;
    }

    public void setTicketurl(String ticketurl) {
        mTicketurl = ticketurl;
        mTicketurlDirty = true;
    }

    public String getTicketurl() {
        return mTicketurl;
    }

    public void setTicketSellerName(String ticketSellerName) {
        mTicketSellerName = ticketSellerName;
        mTicketSellerNameDirty = true;
    }

    public String getTicketSellerName() {
        return mTicketSellerName;
    }

    public void setEventStatus(String eventStatus) {
        mEventStatus = eventStatus;
        mEventStatusDirty = true;
    }

    public String getEventStatus() {
        return mEventStatus;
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

    public void setBlueCornerAudioUrl(String blueCornerAudioUrl) {
        mBlueCornerAudioUrl = blueCornerAudioUrl;
        mBlueCornerAudioUrlDirty = true;
    }

    public String getBlueCornerAudioUrl() {
        return mBlueCornerAudioUrl;
    }

    public void setRedCornerAudioUrl(String redCornerAudioUrl) {
        mRedCornerAudioUrl = redCornerAudioUrl;
        mRedCornerAudioUrlDirty = true;
    }

    public String getRedCornerAudioUrl() {
        return mRedCornerAudioUrl;
    }

    public void setCornerAudioAvailable(boolean cornerAudioAvailable) {
        mCornerAudioAvailable = cornerAudioAvailable;
        mCornerAudioAvailableDirty = true;
    }

    public boolean getCornerAudioAvailable() {
        return mCornerAudioAvailable;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
        mLatitudeDirty = true;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
        mLongitudeDirty = true;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setNow(String now) {
        mNow = now;
        mNowDirty = true;
    }

    public String getNow() {
        return mNow;
    }

    /**
     * Starts with default field values and all dirty flags false, so createBuilder adds nothing
     * until a setter or makeDirty(true) runs.
     */
    public UpcomingEventsRecord() {
        super(UfcFansContract.UpcomingEvents.CONTENT_URI);
    }

    /**
     * Rebuilds a record in the exact order writeToParcel wrote it; a change to the field order in
     * one method must be mirrored in the other, or every later value shifts into the wrong field.
     */
    private UpcomingEventsRecord(Parcel in) {
        super(UfcFansContract.UpcomingEvents.CONTENT_URI);

        // The first long is passed through setId, which also sets mIdDirty; that flag is later
        // replaced by the value read from the dirty array.
        setId(in.readLong());

        // The second long is assigned straight to mId, so after both reads mId holds this value.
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
        // Booleans travel as an int, 1 for true and 0 for false, and anything above zero reads
        // back as true.
        mCornerAudioAvailable = in.readInt() > 0;
        mLatitude = in.readString();
        mLongitude = in.readString();
        mNow = in.readString();

        // Size must equal the 31 flags writeToParcel writes, since Parcel rejects a boolean array
        // of a different length when reading it back.
        final boolean[] dirty = new boolean[31];
        in.readBooleanArray(dirty);

        // Positions here follow field order rather than Indices: dirty[0] is mId and dirty[30] is
        // mNow, one fewer than PROJECTION because "_id" has no flag of its own.
        mIdDirty = dirty[0];
        mStatidDirty = dirty[1];
        mBaseTitleDirty = dirty[2];
        mTitleTagLineDirty = dirty[3];
        mSubtitleDirty = dirty[4];
        mShortDescriptionDirty = dirty[5];
        mArenaDirty = dirty[6];
        mLocationDirty = dirty[7];
        mEventDateDirty = dirty[8];
        mEventDategmtDirty = dirty[9];
        mEndEventDategmtDirty = dirty[10];
        mFeatureImageDirty = dirty[11];
        mSecondaryFeatureImageDirty = dirty[12];
        mEventTimeTextDirty = dirty[13];
        mEventTimeZoneTextDirty = dirty[14];
        mTicketImageDirty = dirty[15];
        mTicketGeneralSaleTextDirty = dirty[16];
        mTicketGeneralSaleDateDirty = dirty[17];
        mTicketurlDirty = dirty[18];
        mTicketSellerNameDirty = dirty[19];
        mEventStatusDirty = dirty[20];
        mUrlNameDirty = dirty[21];
        mCreatedDirty = dirty[22];
        mLastModifiedDirty = dirty[23];
        mUpdatedDirty = dirty[24];
        mBlueCornerAudioUrlDirty = dirty[25];
        mRedCornerAudioUrlDirty = dirty[26];
        mCornerAudioAvailableDirty = dirty[27];
        mLatitudeDirty = dirty[28];
        mLongitudeDirty = dirty[29];
        mNowDirty = dirty[30];
    }

    /**
     * Returns 0 because the parcel carries only primitives and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two id longs, then the 30 other fields in declaration order, then all dirty flags as
     * one boolean array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getId here returns mId, so the same value goes out twice; the Parcel constructor reads
        // both longs, and dropping either write without changing the reader would shift every
        // later field.
        dest.writeLong(getId());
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
        dest.writeInt(mCornerAudioAvailable ? 1 : 0);
        dest.writeString(mLatitude);
        dest.writeString(mLongitude);
        dest.writeString(mNow);

        // This order fixes the positions the Parcel constructor reads back, for example
        // mTicketurlDirty at index 18.
        final boolean[] dirty = new boolean[] {
            mIdDirty,
            mStatidDirty,
            mBaseTitleDirty,
            mTitleTagLineDirty,
            mSubtitleDirty,
            mShortDescriptionDirty,
            mArenaDirty,
            mLocationDirty,
            mEventDateDirty,
            mEventDategmtDirty,
            mEndEventDategmtDirty,
            mFeatureImageDirty,
            mSecondaryFeatureImageDirty,
            mEventTimeTextDirty,
            mEventTimeZoneTextDirty,
            mTicketImageDirty,
            mTicketGeneralSaleTextDirty,
            mTicketGeneralSaleDateDirty,
            mTicketurlDirty,
            mTicketSellerNameDirty,
            mEventStatusDirty,
            mUrlNameDirty,
            mCreatedDirty,
            mLastModifiedDirty,
            mUpdatedDirty,
            mBlueCornerAudioUrlDirty,
            mRedCornerAudioUrlDirty,
            mCornerAudioAvailableDirty,
            mLatitudeDirty,
            mLongitudeDirty,
            mNowDirty
        };

        // Written last so the reader takes all field values first and the flags after them.
        dest.writeBooleanArray(dirty);
    }

    /**
     * Copies into a new contract builder only the fields whose dirty flag is set; a record fresh
     * from fromCursor adds nothing here, while one where only setArena was called afterwards adds
     * just the arena value.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.UpcomingEvents.Builder builder = 
            UfcFansContract.UpcomingEvents.newBuilder();

        // The id is gated by its flag like every other field, so a loaded and then edited record
        // does not pass its id on unless setId or makeDirty(true) ran.
        if(mIdDirty) builder.setId(mId);
        if(mStatidDirty) builder.setStatid(mStatid);
        if(mBaseTitleDirty) builder.setBaseTitle(mBaseTitle);
        if(mTitleTagLineDirty) builder.setTitleTagLine(mTitleTagLine);
        if(mSubtitleDirty) builder.setSubtitle(mSubtitle);
        if(mShortDescriptionDirty) builder.setShortDescription(mShortDescription);
        if(mArenaDirty) builder.setArena(mArena);
        if(mLocationDirty) builder.setLocation(mLocation);
        if(mEventDateDirty) builder.setEventDate(mEventDate);
        if(mEventDategmtDirty) builder.setEventDategmt(mEventDategmt);
        if(mEndEventDategmtDirty) builder.setEndEventDategmt(mEndEventDategmt);
        if(mFeatureImageDirty) builder.setFeatureImage(mFeatureImage);
        if(mSecondaryFeatureImageDirty) builder.setSecondaryFeatureImage(mSecondaryFeatureImage);
        if(mEventTimeTextDirty) builder.setEventTimeText(mEventTimeText);
        if(mEventTimeZoneTextDirty) builder.setEventTimeZoneText(mEventTimeZoneText);
        if(mTicketImageDirty) builder.setTicketImage(mTicketImage);
        if(mTicketGeneralSaleTextDirty) builder.setTicketGeneralSaleText(mTicketGeneralSaleText);
        if(mTicketGeneralSaleDateDirty) builder.setTicketGeneralSaleDate(mTicketGeneralSaleDate);
        if(mTicketurlDirty) builder.setTicketurl(mTicketurl);
        if(mTicketSellerNameDirty) builder.setTicketSellerName(mTicketSellerName);
        if(mEventStatusDirty) builder.setEventStatus(mEventStatus);
        if(mUrlNameDirty) builder.setUrlName(mUrlName);
        if(mCreatedDirty) builder.setCreated(mCreated);
        if(mLastModifiedDirty) builder.setLastModified(mLastModified);
        if(mUpdatedDirty) builder.setUpdated(mUpdated);
        if(mBlueCornerAudioUrlDirty) builder.setBlueCornerAudioUrl(mBlueCornerAudioUrl);
        if(mRedCornerAudioUrlDirty) builder.setRedCornerAudioUrl(mRedCornerAudioUrl);
        if(mCornerAudioAvailableDirty) builder.setCornerAudioAvailable(mCornerAudioAvailable);
        if(mLatitudeDirty) builder.setLatitude(mLatitude);
        if(mLongitudeDirty) builder.setLongitude(mLongitude);
        if(mNowDirty) builder.setNow(mNow);

        // The builder is returned without being applied; using it is left to whoever calls this
        // method.
        return builder;
    }


    /**
     * Sets all 31 dirty flags to one value: true makes createBuilder emit every field, false makes
     * it emit none; fromCursor uses false to undo the flags its setters raised.
     */
    @Override
    public void makeDirty(boolean dirty) {
        mIdDirty = dirty;
        mStatidDirty = dirty;
        mBaseTitleDirty = dirty;
        mTitleTagLineDirty = dirty;
        mSubtitleDirty = dirty;
        mShortDescriptionDirty = dirty;
        mArenaDirty = dirty;
        mLocationDirty = dirty;
        mEventDateDirty = dirty;
        mEventDategmtDirty = dirty;
        mEndEventDategmtDirty = dirty;
        mFeatureImageDirty = dirty;
        mSecondaryFeatureImageDirty = dirty;
        mEventTimeTextDirty = dirty;
        mEventTimeZoneTextDirty = dirty;
        mTicketImageDirty = dirty;
        mTicketGeneralSaleTextDirty = dirty;
        mTicketGeneralSaleDateDirty = dirty;
        mTicketurlDirty = dirty;
        mTicketSellerNameDirty = dirty;
        mEventStatusDirty = dirty;
        mUrlNameDirty = dirty;
        mCreatedDirty = dirty;
        mLastModifiedDirty = dirty;
        mUpdatedDirty = dirty;
        mBlueCornerAudioUrlDirty = dirty;
        mRedCornerAudioUrlDirty = dirty;
        mCornerAudioAvailableDirty = dirty;
        mLatitudeDirty = dirty;
        mLongitudeDirty = dirty;
        mNowDirty = dirty;
    }

    /**
     * Copies every projected column into the record through the setters, so each call leaves all
     * dirty flags true; a caller wanting a clean record must follow it with makeDirty(false), as
     * fromCursor does. The cursor must already sit on a row and use PROJECTION's column order.
     */
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        // The "id" column overwrites the value taken from "_id".
        setId(c.getLong(Indices._ID));
        setId(c.getLong(Indices.ID));
        setStatid(c.getLong(Indices.STATID));
        setBaseTitle(c.getString(Indices.BASE_TITLE));
        setTitleTagLine(c.getString(Indices.TITLE_TAG_LINE));
        setSubtitle(c.getString(Indices.SUBTITLE));
        setShortDescription(c.getString(Indices.SHORT_DESCRIPTION));
        setArena(c.getString(Indices.ARENA));
        setLocation(c.getString(Indices.LOCATION));
        setEventDate(c.getString(Indices.EVENT_DATE));
        setEventDategmt(c.getLong(Indices.EVENT_DATEGMT));
        setEndEventDategmt(c.getLong(Indices.END_EVENT_DATEGMT));
        setFeatureImage(c.getString(Indices.FEATURE_IMAGE));
        setSecondaryFeatureImage(c.getString(Indices.SECONDARY_FEATURE_IMAGE));
        setEventTimeText(c.getString(Indices.EVENT_TIME_TEXT));
        setEventTimeZoneText(c.getString(Indices.EVENT_TIME_ZONE_TEXT));
        setTicketImage(c.getString(Indices.TICKET_IMAGE));
        setTicketGeneralSaleText(c.getString(Indices.TICKET_GENERAL_SALE_TEXT));
        setTicketGeneralSaleDate(c.getLong(Indices.TICKET_GENERAL_SALE_DATE));
        setTicketurl(c.getString(Indices.TICKETURL));
        setTicketSellerName(c.getString(Indices.TICKET_SELLER_NAME));
        setEventStatus(c.getString(Indices.EVENT_STATUS));
        setUrlName(c.getString(Indices.URL_NAME));
        setCreated(c.getLong(Indices.CREATED));
        setLastModified(c.getLong(Indices.LAST_MODIFIED));
        setUpdated(c.getLong(Indices.UPDATED));
        setBlueCornerAudioUrl(c.getString(Indices.BLUE_CORNER_AUDIO_URL));
        setRedCornerAudioUrl(c.getString(Indices.RED_CORNER_AUDIO_URL));
        // An int above zero becomes true, so 1 gives true while 0 or a negative value gives false.
        setCornerAudioAvailable(c.getInt(Indices.CORNER_AUDIO_AVAILABLE) > 0);
        setLatitude(c.getString(Indices.LATITUDE));
        setLongitude(c.getString(Indices.LONGITUDE));
        setNow(c.getString(Indices.NOW));
    }

    /**
     * Copies the current row and only then clears the flags; clearing first would leave every
     * field flagged, because each setter raises its flag.
     */
    public static UpcomingEventsRecord fromCursor(Cursor c) {
        UpcomingEventsRecord item = new UpcomingEventsRecord();
        item.setPropertiesFromCursor(c);
        item.makeDirty(false);
        return item;
    }

    /**
     * Reads a record stored under key; the class loader is set first so the Bundle can find this
     * class while unmarshalling. A missing key gives null.
     */
    public static UpcomingEventsRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(UpcomingEventsRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * Loads one row by appending id to the content URI as a path segment, so id 42 queries the URI
     * ending in "/42" with PROJECTION and no selection, arguments or sort order.
     */
    public static UpcomingEventsRecord get(long id) {
        ContentResolver contentResolver = Mechanoid.getContentResolver();
        Cursor c = null;

        try {
            c = contentResolver.query(
                    UfcFansContract.UpcomingEvents.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
                PROJECTION,
                null,
                null,
                null);

            // Only the first row is used, turned into a clean record through fromCursor; further
            // rows are ignored, and an empty result gives null.
            if(c.moveToFirst()) {
                return fromCursor(c);
            } else {
                return null;
            }
        } finally {
            // Runs after either return, so the cursor is closed whichever branch leaves the
            // method.
            Closeables.closeSilently(c);
        }
    }
}
