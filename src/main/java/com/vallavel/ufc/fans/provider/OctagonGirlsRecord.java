/*
 * Wraps one row of the OctagonGirls content table as an active record that the Mechanoid
 * ActiveRecord base can read, save and pass between components. Rows come in through fromCursor or
 * get, which fill the fields from a cursor laid out as PROJECTION and then clear every dirty flag.
 * Setters record each change in a per-field dirty flag, and createBuilder turns only the flagged
 * fields into content values. writeToParcel and the private Parcel constructor carry the values
 * and the flags across a Parcel in one fixed order.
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

public class OctagonGirlsRecord extends ActiveRecord implements Parcelable {	
	
	/**
	 * Shared factory that builds records from a cursor through fromCursor and names the columns
	 * that cursor must hold, so callers can load rows without knowing this class.
	 */
	private static ActiveRecordFactory<OctagonGirlsRecord> sFactory = new ActiveRecordFactory<OctagonGirlsRecord>(){
		@Override
		public OctagonGirlsRecord create(Cursor c) {
			return OctagonGirlsRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
	};
	public static ActiveRecordFactory<OctagonGirlsRecord> getFactory() {
		return sFactory;
	}

	/**
	 * The base class gets the same column list as the factory, so both query with one layout.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Parcelable hook that rebuilds a record with the private Parcel constructor.
	 */
	public static final Creator<OctagonGirlsRecord> CREATOR = new Creator<OctagonGirlsRecord>() {

		@Override
		public OctagonGirlsRecord createFromParcel(Parcel in) {
			return new OctagonGirlsRecord(in);
		}

		@Override
		public OctagonGirlsRecord[] newArray(int size) {
			return new OctagonGirlsRecord[size];
		}

	};

	/**
	 * Column order is positional: Indices and the hard-coded indexes in setPropertiesFromCursor
	 * must follow this array, so adding or reordering a column means changing all three.
	 */
	public static String[] PROJECTION = {
		"_id",
		"id",
		"media_id",
		"first_name",
		"last_name",
		"large_body_picture",
		"large_profile_picture",
		"medium_profile_picture",
		"twitter_username",
		"twitter_hashtag",
		"youtube_channelurl",
		"updated",
		"gallery_count"
	};
	
	/**
	 * Positions of each column in PROJECTION, e.g. FIRST_NAME = 3 matches "first_name" at index 3.
	 */
	public interface Indices {
		public static final int _ID = 0;
		public static final int ID = 1;
		public static final int MEDIA_ID = 2;
		public static final int FIRST_NAME = 3;
		public static final int LAST_NAME = 4;
		public static final int LARGE_BODY_PICTURE = 5;
		public static final int LARGE_PROFILE_PICTURE = 6;
		public static final int MEDIUM_PROFILE_PICTURE = 7;
		public static final int TWITTER_USERNAME = 8;
		public static final int TWITTER_HASHTAG = 9;
		public static final int YOUTUBE_CHANNELURL = 10;
		public static final int UPDATED = 11;
		public static final int GALLERY_COUNT = 12;	
	}
	
	/**
	 * Values of the "id" column onward; the "_id" row key is kept by the base class instead.
	 */
	private long mId;
	private long mMediaId;
	private String mFirstName;
	private String mLastName;
	private String mLargeBodyPicture;
	private String mLargeProfilePicture;
	private String mMediumProfilePicture;
	private String mTwitterUsername;
	private String mTwitterHashtag;
	private String mYoutubeChannelurl;
	private long mUpdated;
	private long mGalleryCount;

	/**
	 * One flag per field; only flagged fields reach createBuilder, so a field never set after
	 * loading is left out of a save.
	 */
	private boolean mIdDirty;
	private boolean mMediaIdDirty;
	private boolean mFirstNameDirty;
	private boolean mLastNameDirty;
	private boolean mLargeBodyPictureDirty;
	private boolean mLargeProfilePictureDirty;
	private boolean mMediumProfilePictureDirty;
	private boolean mTwitterUsernameDirty;
	private boolean mTwitterHashtagDirty;
	private boolean mYoutubeChannelurlDirty;
	private boolean mUpdatedDirty;
	private boolean mGalleryCountDirty;
	
	/**
	 * Overrides the base id: it stores the "id" column value in mId and marks it dirty, while the
	 * "_id" key goes through super.setId.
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
	
	/**
	 * Each setter here and below stores the value and raises its flag, even when the new value
	 * equals the old one.
	 */
	public void setMediaId(long mediaId) {
		mMediaId = mediaId;
		mMediaIdDirty = true;
	}

	public long getMediaId() {
		return mMediaId;
	}

	public void setFirstName(String firstName) {
		mFirstName = firstName;
		mFirstNameDirty = true;
	}

	public String getFirstName() {
		return mFirstName;
	}
	
	public void setLastName(String lastName) {
		mLastName = lastName;
		mLastNameDirty = true;
	}

	public String getLastName() {
		return mLastName;
	}
	
	public void setLargeBodyPicture(String largeBodyPicture) {
		mLargeBodyPicture = largeBodyPicture;
		mLargeBodyPictureDirty = true;
	}

	public String getLargeBodyPicture() {
		return mLargeBodyPicture;
	}
	
	public void setLargeProfilePicture(String largeProfilePicture) {
		mLargeProfilePicture = largeProfilePicture;
		mLargeProfilePictureDirty = true;
	}

	public String getLargeProfilePicture() {
		return mLargeProfilePicture;
	}
	
	public void setMediumProfilePicture(String mediumProfilePicture) {
		mMediumProfilePicture = mediumProfilePicture;
		mMediumProfilePictureDirty = true;
	}

	public String getMediumProfilePicture() {
		return mMediumProfilePicture;
	}
	
	public void setTwitterUsername(String twitterUsername) {
		mTwitterUsername = twitterUsername;
		mTwitterUsernameDirty = true;
	}

	public String getTwitterUsername() {
		return mTwitterUsername;
	}
	
	public void setTwitterHashtag(String twitterHashtag) {
		mTwitterHashtag = twitterHashtag;
		mTwitterHashtagDirty = true;
	}

	public String getTwitterHashtag() {
		return mTwitterHashtag;
	}
	
	public void setYoutubeChannelurl(String youtubeChannelurl) {
		mYoutubeChannelurl = youtubeChannelurl;
		mYoutubeChannelurlDirty = true;
	}

	public String getYoutubeChannelurl() {
		return mYoutubeChannelurl;
	}
	
	public void setUpdated(long updated) {
		mUpdated = updated;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}
	
	public void setGalleryCount(long galleryCount) {
		mGalleryCount = galleryCount;
		mGalleryCountDirty = true;
	}

	public long getGalleryCount() {
		return mGalleryCount;
	}
	
	/**
	 * Binds the record to the OctagonGirls content URI; all fields start at Java defaults and no
	 * flag is set.
	 */
	public OctagonGirlsRecord() {
		super(UfcFansContract.OctagonGirls.CONTENT_URI);
	}
	
	private OctagonGirlsRecord(Parcel in) {
		super(UfcFansContract.OctagonGirls.CONTENT_URI);
		// The first long is the base class id written by writeToParcel; every later read must
		// follow the exact write order there.
		super.setId(in.readLong());
		mId = in.readLong();
		mMediaId = in.readLong();
		mFirstName = in.readString();
		mLastName = in.readString();
		mLargeBodyPicture = in.readString();
		mLargeProfilePicture = in.readString();
		mMediumProfilePicture = in.readString();
		mTwitterUsername = in.readString();
		mTwitterHashtag = in.readString();
		mYoutubeChannelurl = in.readString();
		mUpdated = in.readLong();
		mGalleryCount = in.readLong();
		
		// The array size of 12 matches the twelve flags written by writeToParcel; flag indexes
		// follow field declaration order.
		boolean[] dirtyFlags = new boolean[12];
		in.readBooleanArray(dirtyFlags);
		mIdDirty = dirtyFlags[0];
		mMediaIdDirty = dirtyFlags[1];
		mFirstNameDirty = dirtyFlags[2];
		mLastNameDirty = dirtyFlags[3];
		mLargeBodyPictureDirty = dirtyFlags[4];
		mLargeProfilePictureDirty = dirtyFlags[5];
		mMediumProfilePictureDirty = dirtyFlags[6];
		mTwitterUsernameDirty = dirtyFlags[7];
		mTwitterHashtagDirty = dirtyFlags[8];
		mYoutubeChannelurlDirty = dirtyFlags[9];
		mUpdatedDirty = dirtyFlags[10];
		mGalleryCountDirty = dirtyFlags[11];			
	}

	@Override
	public int describeContents() {
		// No file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class id goes first, then the fields, then the flag array; the Parcel
		// constructor reads them back in this same sequence.
		dest.writeLong(super.getId());
		dest.writeLong(mId);
		dest.writeLong(mMediaId);
		dest.writeString(mFirstName);
		dest.writeString(mLastName);
		dest.writeString(mLargeBodyPicture);
		dest.writeString(mLargeProfilePicture);
		dest.writeString(mMediumProfilePicture);
		dest.writeString(mTwitterUsername);
		dest.writeString(mTwitterHashtag);
		dest.writeString(mYoutubeChannelurl);
		dest.writeLong(mUpdated);
		dest.writeLong(mGalleryCount);
		
		dest.writeBooleanArray(new boolean[] {
			mIdDirty, 
			mMediaIdDirty, 
			mFirstNameDirty, 
			mLastNameDirty, 
			mLargeBodyPictureDirty, 
			mLargeProfilePictureDirty, 
			mMediumProfilePictureDirty, 
			mTwitterUsernameDirty, 
			mTwitterHashtagDirty, 
			mYoutubeChannelurlDirty, 
			mUpdatedDirty, 
			mGalleryCountDirty 
		});
	}
	
	/**
	 * Puts only the dirty fields into a fresh builder. For example, after fromCursor and then
	 * setFirstName("A"), only first_name is set and the other eleven columns stay out of the
	 * values.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.OctagonGirls.Builder builder = UfcFansContract.OctagonGirls.newBuilder();
		
		if(mIdDirty)
			builder.setId(mId);
		if(mMediaIdDirty)
			builder.setMediaId(mMediaId);
		if(mFirstNameDirty)
			builder.setFirstName(mFirstName);
		if(mLastNameDirty)
			builder.setLastName(mLastName);
		if(mLargeBodyPictureDirty)
			builder.setLargeBodyPicture(mLargeBodyPicture);
		if(mLargeProfilePictureDirty)
			builder.setLargeProfilePicture(mLargeProfilePicture);
		if(mMediumProfilePictureDirty)
			builder.setMediumProfilePicture(mMediumProfilePicture);
		if(mTwitterUsernameDirty)
			builder.setTwitterUsername(mTwitterUsername);
		if(mTwitterHashtagDirty)
			builder.setTwitterHashtag(mTwitterHashtag);
		if(mYoutubeChannelurlDirty)
			builder.setYoutubeChannelurl(mYoutubeChannelurl);
		if(mUpdatedDirty)
			builder.setUpdated(mUpdated);
		if(mGalleryCountDirty)
			builder.setGalleryCount(mGalleryCount);
		
		return builder;
	}

	/**
	 * Sets all twelve flags at once: false marks the record as matching storage, true forces every
	 * field into the next builder.
	 */
	@Override
	public void makeDirty(boolean isDirty) {
		mIdDirty = isDirty;
		mMediaIdDirty = isDirty;
		mFirstNameDirty = isDirty;
		mLastNameDirty = isDirty;
		mLargeBodyPictureDirty = isDirty;
		mLargeProfilePictureDirty = isDirty;
		mMediumProfilePictureDirty = isDirty;
		mTwitterUsernameDirty = isDirty;
		mTwitterHashtagDirty = isDirty;
		mYoutubeChannelurlDirty = isDirty;
		mUpdatedDirty = isDirty;
		mGalleryCountDirty = isDirty;
	}

	/**
	 * Reads columns by fixed position, so the cursor must use PROJECTION; each setter call also
	 * marks its field dirty.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		// Column 0 is "_id" and goes to the base class id, not to mId.
		super.setId(c.getLong(0));
		setId(c.getLong(1));
		setMediaId(c.getLong(2));
		setFirstName(c.getString(3));
		setLastName(c.getString(4));
		setLargeBodyPicture(c.getString(5));
		setLargeProfilePicture(c.getString(6));
		setMediumProfilePicture(c.getString(7));
		setTwitterUsername(c.getString(8));
		setTwitterHashtag(c.getString(9));
		setYoutubeChannelurl(c.getString(10));
		setUpdated(c.getLong(11));
		setGalleryCount(c.getLong(12));		
	}

	/**
	 * Loads one row into a new record from the cursor's current position.
	 */
	public static OctagonGirlsRecord fromCursor(Cursor c) {
		OctagonGirlsRecord item = new OctagonGirlsRecord();
		item.setPropertiesFromCursor(c);
		// The setters above flagged every field; clearing them makes a freshly loaded record start
		// unchanged.
		item.makeDirty(false);
		return item;
	}
	
	/**
	 * The class loader is set before reading so the Bundle can find CREATOR; getParcelable gives
	 * null when the key is absent.
	 */
	public static OctagonGirlsRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(OctagonGirlsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Looks up one row by its id appended to the content URI and returns null when no row matches.
	 */
	public static OctagonGirlsRecord get(long idValue) {
		ContentResolver cr = Mechanoid.getContentResolver();
		OctagonGirlsRecord result = null;
		
		Cursor cursor = null;
	    try {
			// The id is added as the last path segment and the query has no selection or sort
			// order.
			cursor = cr.query(UfcFansContract.OctagonGirls.CONTENT_URI.buildUpon().appendPath(String.valueOf(idValue)).build(), PROJECTION, null, null, null);
	    
		    // moveToFirst is false for an empty result, so that case returns null without building
		    // a record.
		    if (!cursor.moveToFirst()) {
		        return null;
		    }
		    
		    result = OctagonGirlsRecord.fromCursor(cursor);
		    
		    return result;
	    } finally {
	    	// The finally block closes the cursor on every path, including the early null return.
	    	Closeables.closeSilently(cursor);
	    }
	}
}
