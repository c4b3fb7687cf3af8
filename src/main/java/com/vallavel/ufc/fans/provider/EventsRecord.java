/*
 * Holds one row of the events content-provider table as a mutable object, loads it from a cursor,
 * moves it between Android components as a Parcelable, and turns changed fields into a values
 * builder for writing back. Each value field has a paired dirty flag, and every setter raises its
 * flag. createBuilder copies only flagged fields, so a write carries just the columns a caller
 * changed. fromCursor fills fields through the setters and then clears every flag, leaving a
 * freshly loaded record with nothing pending. PROJECTION, Indices, the parcel write and read order
 * and the dirty-flag array all follow one shared column order, so they must change together.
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
 * The persistence hooks here (createBuilder, makeDirty, setPropertiesFromCursor, _getProjection)
 * override the ActiveRecord base. Both constructors hand that base the events content URI.
 */
public class EventsRecord extends ActiveRecord implements Parcelable {

	/**
	 * Shared factory that lets generic code build records from a query. create delegates to
	 * fromCursor, so records it produces start with all dirty flags cleared. getProjection returns
	 * the same PROJECTION array whose order Indices depends on.
	 */
	private static ActiveRecordFactory<EventsRecord> sFactory = new ActiveRecordFactory<EventsRecord>() {
		@Override
		public EventsRecord create(Cursor c) {
			return EventsRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
	};
	/**
	 * Required by Parcelable. createFromParcel delegates to the private Parcel constructor, which
	 * must read fields in exactly the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator<EventsRecord> CREATOR = new Parcelable.Creator<EventsRecord>() {
		public EventsRecord createFromParcel(Parcel in) {
			return new EventsRecord(in);
		}

		public EventsRecord[] newArray(int size) {
			return new EventsRecord[size];
		}
	};
	/**
	 * Column list used by every query in this class. Its order is the contract behind Indices:
	 * position 0 is _id, 1 is id, and so on up to 30 for statid. Inserting a column anywhere but
	 * the end shifts every later index.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"id",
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
		"statid",
	};
	/**
	 * Zero-based positions into PROJECTION, read by setPropertiesFromCursor. Each constant must
	 * equal its column's place in that array; for example, ARENA is 6 because "arena" is the
	 * seventh entry.
	 */
	public interface Indices {
		int _ID = 0;
		int ID = 1;
		int BASE_TITLE = 2;
		int TITLE_TAG_LINE = 3;
		int SUBTITLE = 4;
		int SHORT_DESCRIPTION = 5;
		int ARENA = 6;
		int LOCATION = 7;
		int EVENT_DATE = 8;
		int EVENT_DATEGMT = 9;
		int END_EVENT_DATEGMT = 10;
		int FEATURE_IMAGE = 11;
		int SECONDARY_FEATURE_IMAGE = 12;
		int EVENT_TIME_TEXT = 13;
		int EVENT_TIME_ZONE_TEXT = 14;
		int TICKET_IMAGE = 15;
		int TICKET_GENERAL_SALE_TEXT = 16;
		int TICKET_GENERAL_SALE_DATE = 17;
		int TICKETURL = 18;
		int TICKET_SELLER_NAME = 19;
		int EVENT_STATUS = 20;
		int URL_NAME = 21;
		int CREATED = 22;
		int LAST_MODIFIED = 23;
		int UPDATED = 24;
		int BLUE_CORNER_AUDIO_URL = 25;
		int RED_CORNER_AUDIO_URL = 26;
		int CORNER_AUDIO_AVAILABLE = 27;
		int LATITUDE = 28;
		int LONGITUDE = 29;
		int STATID = 30;
	}
	private long mId;
	private String mBaseTitle;
	private String mTitleTagLine;
	private String mSubtitle;
	private String mShortDescription;
	private String mArena;
	private String mLocation;
	private String mEventDate;
	/**
	 * The dategmt, sale date, created, modified and updated values are kept as raw longs, copied
	 * from the cursor and parcel without any conversion.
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
	private String mLatitude;
	private String mLongitude;
	private long mStatid;
	/**
	 * One dirty flag per value field, 30 in all, declared in the same order as the value fields.
	 * That order is also each flag's index in the parcel array. A flag set to true puts its column
	 * into the next createBuilder result.
	 */
	private boolean mIdDirty;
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
	private boolean mStatidDirty;

	/**
	 * Exposes the shared factory so callers building records from their own cursors get the same
	 * fromCursor behaviour, including cleared flags.
	 */
	public static ActiveRecordFactory<EventsRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Gives the base class the same column order that Indices relies on.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Like every setter here, it raises its flag even when the new value equals the old one, so
	 * any setter call puts that column into the next builder.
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

	public void setStatid(long statid) {
		mStatid = statid;
		mStatidDirty = true;
	}

	public long getStatid() {
		return mStatid;
	}

	// Private constructor for Parcel deserialization
	private EventsRecord(Parcel in) {
		// Binds the record to the events content URI, the same target the public constructor uses.
		super(UfcFansContract.Events.CONTENT_URI);
		// The parcel carries the id twice, getId() and then mId. This first read goes through
		// setId, which also raises mIdDirty, and the second read on the next line overwrites mId
		// directly. mIdDirty is later replaced by the parceled flag, so the side effect of setId
		// does not survive.
		setId(in.readLong());
		mId = in.readLong();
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
		// Booleans travel as an int: writeToParcel writes 1 for true and 0 for false, and any
		// value above zero reads back as true.
		mCornerAudioAvailable = (in.readInt() > 0);
		mLatitude = in.readString();
		mLongitude = in.readString();
		mStatid = in.readLong();
		// The size 30 must match the 30 flags writeToParcel writes, because readBooleanArray fills
		// the array it is given and fails on a length mismatch.
		boolean[] dirtyFlags = new boolean[30];
		in.readBooleanArray(dirtyFlags);
		// Restores the flags by position, so a change that was still unsaved before parceling is
		// still pending after the record is rebuilt.
		mIdDirty = dirtyFlags[0];
		mBaseTitleDirty = dirtyFlags[1];
		mTitleTagLineDirty = dirtyFlags[2];
		mSubtitleDirty = dirtyFlags[3];
		mShortDescriptionDirty = dirtyFlags[4];
		mArenaDirty = dirtyFlags[5];
		mLocationDirty = dirtyFlags[6];
		mEventDateDirty = dirtyFlags[7];
		mEventDategmtDirty = dirtyFlags[8];
		mEndEventDategmtDirty = dirtyFlags[9];
		mFeatureImageDirty = dirtyFlags[10];
		mSecondaryFeatureImageDirty = dirtyFlags[11];
		mEventTimeTextDirty = dirtyFlags[12];
		mEventTimeZoneTextDirty = dirtyFlags[13];
		mTicketImageDirty = dirtyFlags[14];
		mTicketGeneralSaleTextDirty = dirtyFlags[15];
		mTicketGeneralSaleDateDirty = dirtyFlags[16];
		mTicketurlDirty = dirtyFlags[17];
		mTicketSellerNameDirty = dirtyFlags[18];
		mEventStatusDirty = dirtyFlags[19];
		mUrlNameDirty = dirtyFlags[20];
		mCreatedDirty = dirtyFlags[21];
		mLastModifiedDirty = dirtyFlags[22];
		mUpdatedDirty = dirtyFlags[23];
		mBlueCornerAudioUrlDirty = dirtyFlags[24];
		mRedCornerAudioUrlDirty = dirtyFlags[25];
		mCornerAudioAvailableDirty = dirtyFlags[26];
		mLatitudeDirty = dirtyFlags[27];
		mLongitudeDirty = dirtyFlags[28];
		mStatidDirty = dirtyFlags[29];
	}

	/**
	 * Creates a new, empty record with all fields at Java defaults (null, 0, false) and no flag
	 * raised. createBuilder on such a record yields a builder with nothing set until setters are
	 * called.
	 */
	public EventsRecord() {
		super(UfcFansContract.Events.CONTENT_URI);
	}

	/**
	 * Returns 0 because writeToParcel writes only primitives, strings and a boolean array.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every value field and then the dirty flags; the flags argument is not used. This
	 * order is the wire format the private constructor reads, so any added field must be written
	 * and read at the same position in both.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		// getId() returns mId, so these two lines write the same id twice, and the reader consumes
		// both longs in the same order.
		dest.writeLong(getId());
		dest.writeLong(mId);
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
		dest.writeLong(mStatid);
		// Flag order matches the reads in the private constructor, from index 0 for the id through
		// index 29 for statid.
		dest.writeBooleanArray(new boolean[] {
			mIdDirty,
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
			mStatidDirty,
		});
	}

	/**
	 * Builds the values for an insert or update from flagged fields only. Example: a record loaded
	 * by fromCursor and then given setArena("X") and setLatitude("1.5") produces a builder with
	 * just arena and latitude set. Any field whose flag is false is left out of the builder
	 * entirely.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.Events.Builder builder = UfcFansContract.Events.newBuilder();
		if(mIdDirty) {
			builder.setId(mId);
		}
		if(mBaseTitleDirty) {
			builder.setBaseTitle(mBaseTitle);
		}
		if(mTitleTagLineDirty) {
			builder.setTitleTagLine(mTitleTagLine);
		}
		if(mSubtitleDirty) {
			builder.setSubtitle(mSubtitle);
		}
		if(mShortDescriptionDirty) {
			builder.setShortDescription(mShortDescription);
		}
		if(mArenaDirty) {
			builder.setArena(mArena);
		}
		if(mLocationDirty) {
			builder.setLocation(mLocation);
		}
		if(mEventDateDirty) {
			builder.setEventDate(mEventDate);
		}
		if(mEventDategmtDirty) {
			builder.setEventDategmt(mEventDategmt);
		}
		if(mEndEventDategmtDirty) {
			builder.setEndEventDategmt(mEndEventDategmt);
		}
		if(mFeatureImageDirty) {
			builder.setFeatureImage(mFeatureImage);
		}
		if(mSecondaryFeatureImageDirty) {
			builder.setSecondaryFeatureImage(mSecondaryFeatureImage);
		}
		if(mEventTimeTextDirty) {
			builder.setEventTimeText(mEventTimeText);
		}
		if(mEventTimeZoneTextDirty) {
			builder.setEventTimeZoneText(mEventTimeZoneText);
		}
		if(mTicketImageDirty) {
			builder.setTicketImage(mTicketImage);
		}
		if(mTicketGeneralSaleTextDirty) {
			builder.setTicketGeneralSaleText(mTicketGeneralSaleText);
		}
		if(mTicketGeneralSaleDateDirty) {
			builder.setTicketGeneralSaleDate(mTicketGeneralSaleDate);
		}
		if(mTicketurlDirty) {
			builder.setTicketurl(mTicketurl);
		}
		if(mTicketSellerNameDirty) {
			builder.setTicketSellerName(mTicketSellerName);
		}
		if(mEventStatusDirty) {
			builder.setEventStatus(mEventStatus);
		}
		if(mUrlNameDirty) {
			builder.setUrlName(mUrlName);
		}
		if(mCreatedDirty) {
			builder.setCreated(mCreated);
		}
		if(mLastModifiedDirty) {
			builder.setLastModified(mLastModified);
		}
		if(mUpdatedDirty) {
			builder.setUpdated(mUpdated);
		}
		if(mBlueCornerAudioUrlDirty) {
			builder.setBlueCornerAudioUrl(mBlueCornerAudioUrl);
		}
		if(mRedCornerAudioUrlDirty) {
			builder.setRedCornerAudioUrl(mRedCornerAudioUrl);
		}
		if(mCornerAudioAvailableDirty) {
			builder.setCornerAudioAvailable(mCornerAudioAvailable);
		}
		if(mLatitudeDirty) {
			builder.setLatitude(mLatitude);
		}
		if(mLongitudeDirty) {
			builder.setLongitude(mLongitude);
		}
		if(mStatidDirty) {
			builder.setStatid(mStatid);
		}
		return builder;
	}

	/**
	 * Sets all 30 flags to one value. Passing false, as fromCursor does after loading, makes the
	 * record clean; passing true makes createBuilder copy every field.
	 */
	@Override
	public void makeDirty(boolean dirty) {
		mIdDirty = dirty;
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
		mStatidDirty = dirty;
	}

	/**
	 * Reads each column at its Indices position and passes it through the public setters, so every
	 * flag ends up true. A caller that wants a clean record must clear the flags afterwards, as
	 * fromCursor does.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		// Both the _id and the id columns go into mId through setId, and the id column is applied
		// second, so it is the value that remains. For example, _id 3 with id 1207 leaves getId()
		// returning 1207.
		setId(c.getLong(Indices._ID));
		setId(c.getLong(Indices.ID));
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
		// The stored int becomes a boolean by the same > 0 rule used for the parcel: 1 gives true
		// and 0 gives false.
		setCornerAudioAvailable(c.getInt(Indices.CORNER_AUDIO_AVAILABLE) > 0);
		setLatitude(c.getString(Indices.LATITUDE));
		setLongitude(c.getString(Indices.LONGITUDE));
		setStatid(c.getLong(Indices.STATID));
	}

	/**
	 * Load path used by the factory and by get: fill the record from the cursor's current row,
	 * then clear the flags so it reports no pending changes. The caller owns the cursor and its
	 * position, and only the row it points at is read.
	 */
	public static EventsRecord fromCursor(Cursor c) {
		EventsRecord item = new EventsRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	/**
	 * Sets the bundle's class loader to this class's loader before unparceling, so the
	 * EventsRecord Creator can be found. Returns whatever getParcelable finds under key, or null
	 * when the key is absent.
	 */
	public static EventsRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(EventsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Fetches one record by id through the shared Mechanoid content resolver and returns null when
	 * no row comes back.
	 */
	public static EventsRecord get(long id) {
		Cursor c = null;
		EventsRecord item = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		try {
			// The URI is the events URI with the id appended as a path segment, so id 42 adds
			// "/42" to CONTENT_URI. No selection, arguments or sort order are passed, leaving the
			// URI alone to pick the row.
			c = resolver.query(
				UfcFansContract.Events.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
				PROJECTION,
				null,
				null,
				null);
			// Only the first row is read, and an empty result leaves item null.
			if(c.moveToFirst()) {
				item = EventsRecord.fromCursor(c);
			}
		} finally {
			// Closing in finally releases the cursor even if fromCursor throws, and it happens
			// before item is returned.
			Closeables.closeSilently(c);
		}
		return item;
	}
}
