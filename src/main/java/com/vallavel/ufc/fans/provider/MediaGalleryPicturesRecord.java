/*
 * Maps one row of the media gallery pictures table, reached through
 * UfcFansContract.MediaGalleryPictures.CONTENT_URI, to an object with one field and one dirty flag
 * per column. Records are loaded by get or the shared factory through fromCursor, which fills
 * every field and then clears the flags. Each setter marks its column dirty, and createBuilder
 * copies only the dirty columns into a contract builder. Values and flags travel through a Parcel
 * in a fixed order, so a record keeps its pending changes when passed between components.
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

public class MediaGalleryPicturesRecord extends ActiveRecord implements Parcelable {

	/**
	 * Lets generic query code turn cursor rows into records; it pairs fromCursor with PROJECTION,
	 * so the cursor columns are in the order setPropertiesFromCursor reads them.
	 */
	private static ActiveRecordFactory<MediaGalleryPicturesRecord> sFactory = new ActiveRecordFactory<MediaGalleryPicturesRecord>() {

		@Override
		public MediaGalleryPicturesRecord create(Cursor c) {
			return MediaGalleryPicturesRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return MediaGalleryPicturesRecord.PROJECTION;
		}

	};

	public static final Parcelable.Creator<MediaGalleryPicturesRecord> CREATOR = new Parcelable.Creator<MediaGalleryPicturesRecord>() {
		@Override
		public MediaGalleryPicturesRecord createFromParcel(Parcel in) {
			return new MediaGalleryPicturesRecord(in);
		}

		@Override
		public MediaGalleryPicturesRecord[] newArray(int size) {
			return new MediaGalleryPicturesRecord[size];
		}
	};

	/**
	 * Positions here, the order of PROJECTION and the indexes read in setPropertiesFromCursor must
	 * stay in step; reordering one means reordering all three.
	 */
	public interface Indices {
		int _ID = 0;
		int ID = 1;
		int MEDIA_ID = 2;
		int PATH = 3;
		int THUMBNAIL_PATH = 4;
		int CAPTION = 5;
		int MEDIA_URL_NAME = 6;
		int GALLERY_ORDER = 7;
		int CREATED = 8;
		int UPDATED = 9;
	}

	public static String[] PROJECTION = new String[] { "_id", "id", "media_id", "path", "thumbnail_path", "caption", "media_url_name",
			"gallery_order", "created", "updated" };

	public static ActiveRecordFactory<MediaGalleryPicturesRecord> getFactory() {
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Holds the "id" column, which is separate from the row id kept by the base class; setId and
	 * getId are overridden so that they reach only this column.
	 */
	private long mId;
	private boolean mIdDirty;

	/**
	 * Like every setter here, it marks the column dirty, so createBuilder will include it.
	 */
	@Override
	public void setId(long value) {
		mId = value;
		mIdDirty = true;
	}

	@Override
	public long getId() {
		return mId;
	}

	private long mMediaId;
	private boolean mMediaIdDirty;

	public void setMediaId(long value) {
		mMediaId = value;
		mMediaIdDirty = true;
	}

	public long getMediaId() {
		return mMediaId;
	}

	private String mPath;
	private boolean mPathDirty;

	public void setPath(String value) {
		mPath = value;
		mPathDirty = true;
	}

	public String getPath() {
		return mPath;
	}

	private String mThumbnailPath;
	private boolean mThumbnailPathDirty;

	public void setThumbnailPath(String value) {
		mThumbnailPath = value;
		mThumbnailPathDirty = true;
	}

	public String getThumbnailPath() {
		return mThumbnailPath;
	}

	private String mCaption;
	private boolean mCaptionDirty;

	public void setCaption(String value) {
		mCaption = value;
		mCaptionDirty = true;
	}

	public String getCaption() {
		return mCaption;
	}

	private String mMediaUrlName;
	private boolean mMediaUrlNameDirty;

	public void setMediaUrlName(String value) {
		mMediaUrlName = value;
		mMediaUrlNameDirty = true;
	}

	public String getMediaUrlName() {
		return mMediaUrlName;
	}

	private long mGalleryOrder;
	private boolean mGalleryOrderDirty;

	public void setGalleryOrder(long value) {
		mGalleryOrder = value;
		mGalleryOrderDirty = true;
	}

	public long getGalleryOrder() {
		return mGalleryOrder;
	}

	private long mCreated;
	private boolean mCreatedDirty;

	public void setCreated(long value) {
		mCreated = value;
		mCreatedDirty = true;
	}

	public long getCreated() {
		return mCreated;
	}

	private long mUpdated;
	private boolean mUpdatedDirty;

	public void setUpdated(long value) {
		mUpdated = value;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}

	public MediaGalleryPicturesRecord() {
		super(UfcFansContract.MediaGalleryPictures.CONTENT_URI);
	}

	/**
	 * Reads must mirror writeToParcel field for field and in the same order. The stream starts
	 * with the row id and then the "id" column from mId, so both reads are needed to keep the later
	 * fields aligned.
	 */
	private MediaGalleryPicturesRecord(Parcel in) {
		super(UfcFansContract.MediaGalleryPictures.CONTENT_URI);

		// Calling super.setId stores the row id in the base class without touching mId or
		// mIdDirty; those come from the reads that follow.
		super.setId(in.readLong());

		mId = in.readLong();
		mMediaId = in.readLong();
		mPath = in.readString();
		mThumbnailPath = in.readString();
		mCaption = in.readString();
		mMediaUrlName = in.readString();
		mGalleryOrder = in.readLong();
		mCreated = in.readLong();
		mUpdated = in.readLong();

		// The array length must equal the nine flags written in writeToParcel, and index i pairs
		// with the same field there.
		boolean[] dirtyFlags = new boolean[9];
		in.readBooleanArray(dirtyFlags);

		mIdDirty = dirtyFlags[0];
		mMediaIdDirty = dirtyFlags[1];
		mPathDirty = dirtyFlags[2];
		mThumbnailPathDirty = dirtyFlags[3];
		mCaptionDirty = dirtyFlags[4];
		mMediaUrlNameDirty = dirtyFlags[5];
		mGalleryOrderDirty = dirtyFlags[6];
		mCreatedDirty = dirtyFlags[7];
		mUpdatedDirty = dirtyFlags[8];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The row id and the "id" column match the two id reads in the Parcel constructor. Dropping
		// either write shifts every field after it.
		dest.writeLong(super.getId());

		dest.writeLong(mId);
		dest.writeLong(mMediaId);
		dest.writeString(mPath);
		dest.writeString(mThumbnailPath);
		dest.writeString(mCaption);
		dest.writeString(mMediaUrlName);
		dest.writeLong(mGalleryOrder);
		dest.writeLong(mCreated);
		dest.writeLong(mUpdated);

		// Flag order here fixes the indexes 0 to 8 that the constructor reads back.
		dest.writeBooleanArray(new boolean[] { mIdDirty, mMediaIdDirty, mPathDirty, mThumbnailPathDirty, mCaptionDirty, mMediaUrlNameDirty, mGalleryOrderDirty,
				mCreatedDirty, mUpdatedDirty });
	}

	/**
	 * Only columns set since the last makeDirty(false) are added; for example, fromCursor followed
	 * by setCaption yields a builder carrying just the caption.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {

		UfcFansContract.MediaGalleryPictures.Builder builder = UfcFansContract.MediaGalleryPictures.newBuilder();

		if (mIdDirty) {
			builder.setId(mId);
		}
		if (mMediaIdDirty) {
			builder.setMediaId(mMediaId);
		}
		if (mPathDirty) {
			builder.setPath(mPath);
		}
		if (mThumbnailPathDirty) {
			builder.setThumbnailPath(mThumbnailPath);
		}
		if (mCaptionDirty) {
			builder.setCaption(mCaption);
		}
		if (mMediaUrlNameDirty) {
			builder.setMediaUrlName(mMediaUrlName);
		}
		if (mGalleryOrderDirty) {
			builder.setGalleryOrder(mGalleryOrder);
		}
		if (mCreatedDirty) {
			builder.setCreated(mCreated);
		}
		if (mUpdatedDirty) {
			builder.setUpdated(mUpdated);
		}

		return builder;
	}

	/**
	 * True marks all nine columns so the builder carries every one; false clears them, as
	 * fromCursor does after loading.
	 */
	@Override
	public void makeDirty(boolean dirty) {

		mIdDirty = dirty;
		mMediaIdDirty = dirty;
		mPathDirty = dirty;
		mThumbnailPathDirty = dirty;
		mCaptionDirty = dirty;
		mMediaUrlNameDirty = dirty;
		mGalleryOrderDirty = dirty;
		mCreatedDirty = dirty;
		mUpdatedDirty = dirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {

		// column 0 is the row id, column 1 the "id" column
		super.setId(c.getLong(0));
		// This goes through the overridden setter, so it fills mId and sets its flag; the flags
		// set by this method stay until the caller clears them.
		setId(c.getLong(1));
		setMediaId(c.getLong(2));
		setPath(c.getString(3));
		setThumbnailPath(c.getString(4));
		setCaption(c.getString(5));
		setMediaUrlName(c.getString(6));
		setGalleryOrder(c.getLong(7));
		setCreated(c.getLong(8));
		setUpdated(c.getLong(9));
	}

	/**
	 * Reads the cursor's current row without moving it, then clears the flags so a freshly loaded
	 * record reports no changes.
	 */
	public static MediaGalleryPicturesRecord fromCursor(Cursor c) {
		MediaGalleryPicturesRecord item = new MediaGalleryPicturesRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	/**
	 * Setting the class loader lets the Bundle find this class's CREATOR when it unparcels the
	 * value.
	 */
	public static MediaGalleryPicturesRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(MediaGalleryPicturesRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * The id is appended as a path segment of the content URI; the first row is converted, or null
	 * is returned when the cursor is empty, and the cursor is closed in the finally block after
	 * its values are copied.
	 */
	public static MediaGalleryPicturesRecord get(long mediaGalleryPicturesId) {
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();

		try {
			c = resolver.query(UfcFansContract.MediaGalleryPictures.CONTENT_URI.buildUpon().appendPath(String.valueOf(mediaGalleryPicturesId)).build(),
					PROJECTION, null, null, null);

			if (c.moveToFirst()) {
				return MediaGalleryPicturesRecord.fromCursor(c);
			}

		} finally {
			Closeables.closeSilently(c);
		}

		return null;
	}

}
