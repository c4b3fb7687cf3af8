/*
 * Maps one row of the Photos content table to a Mechanoid active record that can be loaded, saved
 * and sent inside a Parcel. fromCursor and get fill the fields from a cursor shaped by PROJECTION
 * and then reset the change tracking. Each setter marks its field as changed, and createBuilder
 * copies only those fields into a values builder for writing back. Parcel writing and reading use
 * one shared order: base id, then twelve fields, then a twelve-entry flag array.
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

public class PhotosRecord extends ActiveRecord implements Parcelable {	
	
	/**
	 * Exposes record creation and the column list to generic Mechanoid code that loads rows
	 * without naming this class.
	 */
	private static ActiveRecordFactory<PhotosRecord> sFactory = new ActiveRecordFactory<PhotosRecord>(){
		@Override
		public PhotosRecord create(Cursor c) {
			return PhotosRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
	};
	public static ActiveRecordFactory<PhotosRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Returns the same array the factory uses, keeping the base class and the factory on one
	 * column layout.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Recreates a record from a Parcel through the private constructor, and sizes arrays for
	 * Parcel reads.
	 */
	public static final Creator<PhotosRecord> CREATOR = new Creator<PhotosRecord>() {

		@Override
		public PhotosRecord createFromParcel(Parcel in) {
			return new PhotosRecord(in);
		}

		@Override
		public PhotosRecord[] newArray(int size) {
			return new PhotosRecord[size];
		}

	};

	/**
	 * Indexes here must match Indices and the positions read in setPropertiesFromCursor; column 0
	 * is the "_id" key.
	 */
	public static String[] PROJECTION = {
		"_id",
		"id",
		"title",
		"description",
		"media_date",
		"more_linkurl",
		"more_link_text",
		"thumbnail",
		"url_name",
		"created",
		"last_modified",
		"updated",
		"published_start_date"
	};
	
	/**
	 * Position constants for PROJECTION, e.g. THUMBNAIL = 7 is "thumbnail".
	 */
	public interface Indices {
		public static final int _ID = 0;
		public static final int ID = 1;
		public static final int TITLE = 2;
		public static final int DESCRIPTION = 3;
		public static final int MEDIA_DATE = 4;
		public static final int MORE_LINKURL = 5;
		public static final int MORE_LINK_TEXT = 6;
		public static final int THUMBNAIL = 7;
		public static final int URL_NAME = 8;
		public static final int CREATED = 9;
		public static final int LAST_MODIFIED = 10;
		public static final int UPDATED = 11;
		public static final int PUBLISHED_START_DATE = 12;	
	}
	
	/**
	 * Fields for columns 1 to 12; the "_id" key lives in the base class.
	 */
	private long mId;
	private String mTitle;
	private String mDescription;
	private long mMediaDate;
	private String mMoreLinkurl;
	private String mMoreLinkText;
	private String mThumbnail;
	private String mUrlName;
	private long mCreated;
	private long mLastModified;
	private long mUpdated;
	private long mPublishedStartDate;

	/**
	 * Change flags for the fields above; createBuilder skips any field whose flag is false.
	 */
	private boolean mIdDirty;
	private boolean mTitleDirty;
	private boolean mDescriptionDirty;
	private boolean mMediaDateDirty;
	private boolean mMoreLinkurlDirty;
	private boolean mMoreLinkTextDirty;
	private boolean mThumbnailDirty;
	private boolean mUrlNameDirty;
	private boolean mCreatedDirty;
	private boolean mLastModifiedDirty;
	private boolean mUpdatedDirty;
	private boolean mPublishedStartDateDirty;
	
	/**
	 * mId holds the "id" column, separate from the base class "_id" set through super.setId.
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
	 * Like every setter below, this marks the field dirty on each call, whatever the value.
	 */
	public void setTitle(String title) {
		mTitle = title;
		mTitleDirty = true;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setDescription(String description) {
		mDescription = description;
		mDescriptionDirty = true;
	}

	public String getDescription() {
		return mDescription;
	}
	
	public void setMediaDate(long mediaDate) {
		mMediaDate = mediaDate;
		mMediaDateDirty = true;
	}

	public long getMediaDate() {
		return mMediaDate;
	}
	
	public void setMoreLinkurl(String moreLinkurl) {
		mMoreLinkurl = moreLinkurl;
		mMoreLinkurlDirty = true;
	}

	public String getMoreLinkurl() {
		return mMoreLinkurl;
	}
	
	public void setMoreLinkText(String moreLinkText) {
		mMoreLinkText = moreLinkText;
		mMoreLinkTextDirty = true;
	}

	public String getMoreLinkText() {
		return mMoreLinkText;
	}
	
	public void setThumbnail(String thumbnail) {
		mThumbnail = thumbnail;
		mThumbnailDirty = true;
	}

	public String getThumbnail() {
		return mThumbnail;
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
	
	public void setPublishedStartDate(long publishedStartDate) {
		mPublishedStartDate = publishedStartDate;
		mPublishedStartDateDirty = true;
	}

	public long getPublishedStartDate() {
		return mPublishedStartDate;
	}
	
	/**
	 * Binds the record to the Photos content URI with no field marked dirty.
	 */
	public PhotosRecord() {
		super(UfcFansContract.Photos.CONTENT_URI);
	}
	
	private PhotosRecord(Parcel in) {
		super(UfcFansContract.Photos.CONTENT_URI);
		// Reads the base class id first; each read below must match writeToParcel's write order
		// and types, or later values shift.
		super.setId(in.readLong());
		mId = in.readLong();
		mTitle = in.readString();
		mDescription = in.readString();
		mMediaDate = in.readLong();
		mMoreLinkurl = in.readString();
		mMoreLinkText = in.readString();
		mThumbnail = in.readString();
		mUrlName = in.readString();
		mCreated = in.readLong();
		mLastModified = in.readLong();
		mUpdated = in.readLong();
		mPublishedStartDate = in.readLong();
		
		// Twelve entries, one per flag in declaration order, matching the array writeToParcel
		// sends.
		boolean[] dirtyFlags = new boolean[12];
		in.readBooleanArray(dirtyFlags);
		mIdDirty = dirtyFlags[0];
		mTitleDirty = dirtyFlags[1];
		mDescriptionDirty = dirtyFlags[2];
		mMediaDateDirty = dirtyFlags[3];
		mMoreLinkurlDirty = dirtyFlags[4];
		mMoreLinkTextDirty = dirtyFlags[5];
		mThumbnailDirty = dirtyFlags[6];
		mUrlNameDirty = dirtyFlags[7];
		mCreatedDirty = dirtyFlags[8];
		mLastModifiedDirty = dirtyFlags[9];
		mUpdatedDirty = dirtyFlags[10];
		mPublishedStartDateDirty = dirtyFlags[11];			
	}

	/**
	 * Returns 0 because the Parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the base id, the twelve fields and then the flags, so a record keeps its pending
	 * changes after it is unparcelled.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(super.getId());
		dest.writeLong(mId);
		dest.writeString(mTitle);
		dest.writeString(mDescription);
		dest.writeLong(mMediaDate);
		dest.writeString(mMoreLinkurl);
		dest.writeString(mMoreLinkText);
		dest.writeString(mThumbnail);
		dest.writeString(mUrlName);
		dest.writeLong(mCreated);
		dest.writeLong(mLastModified);
		dest.writeLong(mUpdated);
		dest.writeLong(mPublishedStartDate);
		
		dest.writeBooleanArray(new boolean[] {
			mIdDirty, 
			mTitleDirty, 
			mDescriptionDirty, 
			mMediaDateDirty, 
			mMoreLinkurlDirty, 
			mMoreLinkTextDirty, 
			mThumbnailDirty, 
			mUrlNameDirty, 
			mCreatedDirty, 
			mLastModifiedDirty, 
			mUpdatedDirty, 
			mPublishedStartDateDirty 
		});
	}
	
	/**
	 * Copies just the changed fields into a new builder. For example, on a loaded record,
	 * setTitle("x") followed by setUpdated(5) yields values for title and updated only.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.Photos.Builder builder = UfcFansContract.Photos.newBuilder();
		
		if(mIdDirty)
			builder.setId(mId);
		if(mTitleDirty)
			builder.setTitle(mTitle);
		if(mDescriptionDirty)
			builder.setDescription(mDescription);
		if(mMediaDateDirty)
			builder.setMediaDate(mMediaDate);
		if(mMoreLinkurlDirty)
			builder.setMoreLinkurl(mMoreLinkurl);
		if(mMoreLinkTextDirty)
			builder.setMoreLinkText(mMoreLinkText);
		if(mThumbnailDirty)
			builder.setThumbnail(mThumbnail);
		if(mUrlNameDirty)
			builder.setUrlName(mUrlName);
		if(mCreatedDirty)
			builder.setCreated(mCreated);
		if(mLastModifiedDirty)
			builder.setLastModified(mLastModified);
		if(mUpdatedDirty)
			builder.setUpdated(mUpdated);
		if(mPublishedStartDateDirty)
			builder.setPublishedStartDate(mPublishedStartDate);
		
		return builder;
	}

	/**
	 * false marks all fields unchanged; true makes the next save send every field.
	 */
	@Override
	public void makeDirty(boolean isDirty) {
		mIdDirty = isDirty;
		mTitleDirty = isDirty;
		mDescriptionDirty = isDirty;
		mMediaDateDirty = isDirty;
		mMoreLinkurlDirty = isDirty;
		mMoreLinkTextDirty = isDirty;
		mThumbnailDirty = isDirty;
		mUrlNameDirty = isDirty;
		mCreatedDirty = isDirty;
		mLastModifiedDirty = isDirty;
		mUpdatedDirty = isDirty;
		mPublishedStartDateDirty = isDirty;
	}

	/**
	 * Reads by fixed column index, so the cursor has to follow PROJECTION; each setter call here
	 * also raises its flag.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		super.setId(c.getLong(0));
		setId(c.getLong(1));
		setTitle(c.getString(2));
		setDescription(c.getString(3));
		setMediaDate(c.getLong(4));
		setMoreLinkurl(c.getString(5));
		setMoreLinkText(c.getString(6));
		setThumbnail(c.getString(7));
		setUrlName(c.getString(8));
		setCreated(c.getLong(9));
		setLastModified(c.getLong(10));
		setUpdated(c.getLong(11));
		setPublishedStartDate(c.getLong(12));		
	}

	/**
	 * Builds a record from the cursor's current row.
	 */
	public static PhotosRecord fromCursor(Cursor c) {
		PhotosRecord item = new PhotosRecord();
		item.setPropertiesFromCursor(c);
		// Clears the flags raised while loading, so a save sends only fields changed later.
		item.makeDirty(false);
		return item;
	}
	
	/**
	 * Sets this class's loader so the Bundle can find CREATOR; returns null if the key has no
	 * entry.
	 */
	public static PhotosRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(PhotosRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Queries the row whose id is appended to the Photos URI; an empty result returns null.
	 */
	public static PhotosRecord get(long idValue) {
		ContentResolver cr = Mechanoid.getContentResolver();
		PhotosRecord result = null;
		
		Cursor cursor = null;
	    try {
			// The projection fixes the column order that fromCursor relies on.
			cursor = cr.query(UfcFansContract.Photos.CONTENT_URI.buildUpon().appendPath(String.valueOf(idValue)).build(), PROJECTION, null, null, null);
	    
		    if (!cursor.moveToFirst()) {
		        return null;
		    }
		    
		    result = PhotosRecord.fromCursor(cursor);
		    
		    return result;
	    } finally {
	    	// Closes the cursor whether the method returns a record, returns null or throws.
	    	Closeables.closeSilently(cursor);
	    }
	}
}
