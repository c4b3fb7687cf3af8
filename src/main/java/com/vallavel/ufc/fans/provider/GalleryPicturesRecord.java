/*
 * Holds one gallery picture row from the content provider as an editable, Parcelable object. Each
 * of the eight columns after _id has a value field and a dirty flag. Setters raise the flag, and
 * createBuilder passes only flagged columns into a contract builder. The cursor reads, Indices,
 * PROJECTION and the parcel order all depend on one fixed column order, and loading through
 * fromCursor or get leaves every flag cleared.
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

public class GalleryPicturesRecord extends ActiveRecord implements Parcelable {

	/**
	 * Builds records from cursors for shared Mechanoid code; create goes through fromCursor, so
	 * results carry no dirty flags, and getProjection gives the column list the positional reads
	 * assume.
	 */
	private static ActiveRecordFactory<GalleryPicturesRecord> sFactory = new ActiveRecordFactory<GalleryPicturesRecord>() {

		public GalleryPicturesRecord create(Cursor c) {
			return GalleryPicturesRecord.fromCursor(c);
		}

		public String[] getProjection() {
			return PROJECTION;
		}
	};

	public static ActiveRecordFactory<GalleryPicturesRecord> getFactory() {
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Position 0 is the _id row key and position 1 the separate id column; Indices,
	 * setPropertiesFromCursor and the parcel code depend on this order.
	 */
	public static String[] PROJECTION = new String[] { 
		"_id",
		"id",
		"media_id",
		"path",
		"thumbnail_path",
		"caption",
		"gallery_order",
		"created",
		"updated"
	};

	public interface Indices {
			int _ID = 0;
			int ID = 1;
			int MEDIA_ID = 2;
			int PATH = 3;
			int THUMBNAIL_PATH = 4;
			int CAPTION = 5;
			int GALLERY_ORDER = 6;
			int CREATED = 7;
			int UPDATED = 8;
	}

	/**
	 * Id column value, separate from the base record's _id; setId and getId below are overridden
	 * to use it, and each dirty flag here is raised by its setter.
	 */
	private long mId;
    private boolean mIdDirty;
	private long mMediaId;
    private boolean mMediaIdDirty;
	private String mPath;
    private boolean mPathDirty;
	private String mThumbnailPath;
    private boolean mThumbnailPathDirty;
	private String mCaption;
    private boolean mCaptionDirty;
	private long mGalleryOrder;
    private boolean mGalleryOrderDirty;
	private long mCreated;
    private boolean mCreatedDirty;
	private long mUpdated;
    private boolean mUpdatedDirty;

    /**
     * Overrides the base accessor, so setId changes the id column, not the _id row key.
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

	public void setMediaId(long mediaId) {
		mMediaId = mediaId;
		mMediaIdDirty = true;
	}

	public long getMediaId() {
		return mMediaId;
	}

	public void setPath(String path) {
		mPath = path;
		mPathDirty = true;
	}

	public String getPath() {
		return mPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		mThumbnailPath = thumbnailPath;
		mThumbnailPathDirty = true;
	}

	public String getThumbnailPath() {
		return mThumbnailPath;
	}

	public void setCaption(String caption) {
		mCaption = caption;
		mCaptionDirty = true;
	}

	public String getCaption() {
		return mCaption;
	}

	public void setGalleryOrder(long galleryOrder) {
		mGalleryOrder = galleryOrder;
		mGalleryOrderDirty = true;
	}

	public long getGalleryOrder() {
		return mGalleryOrder;
	}

	public void setCreated(long created) {
		mCreated = created;
		mCreatedDirty = true;
	}

	public long getCreated() {
		return mCreated;
	}

	public void setUpdated(long updated) {
		mUpdated = updated;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}

	/**
	 * Binds the record to the gallery pictures content URI with every field at its default and no
	 * flag set.
	 */
	public GalleryPicturesRecord() {
        super(UfcFansContract.GalleryPictures.CONTENT_URI);
	}

	/**
	 * Reads fields in the exact order writeToParcel wrote them: base _id, the id column, the
	 * remaining columns, then the flags.
	 */
	private GalleryPicturesRecord(Parcel in) {
        super(UfcFansContract.GalleryPictures.CONTENT_URI);
		super.setId(in.readLong());
		this.mId = in.readLong();
		this.mMediaId = in.readLong();
		this.mPath = in.readString();
		this.mThumbnailPath = in.readString();
		this.mCaption = in.readString();
		this.mGalleryOrder = in.readLong();
		this.mCreated = in.readLong();
		this.mUpdated = in.readLong();

		// Eight flags, one per column except _id; the size and order must match the array
		// writeToParcel writes.
		boolean[] dirtyFlags = new boolean[8];
		in.readBooleanArray(dirtyFlags);

		this.mIdDirty = dirtyFlags[0];
		this.mMediaIdDirty = dirtyFlags[1];
		this.mPathDirty = dirtyFlags[2];
		this.mThumbnailPathDirty = dirtyFlags[3];
		this.mCaptionDirty = dirtyFlags[4];
		this.mGalleryOrderDirty = dirtyFlags[5];
		this.mCreatedDirty = dirtyFlags[6];
		this.mUpdatedDirty = dirtyFlags[7];
	}

	public int describeContents(){
		return 0;
	}

	/**
	 * Writes the base _id first, then every column in PROJECTION order, then the dirty flags, so
	 * pending changes survive the trip; any change here needs the same change in the Parcel
	 * constructor.
	 */
	public void writeToParcel(Parcel dest, int flags){
		dest.writeLong(super.getId());
		dest.writeLong(this.mId);
		dest.writeLong(this.mMediaId);
		dest.writeString(this.mPath);
		dest.writeString(this.mThumbnailPath);
		dest.writeString(this.mCaption);
		dest.writeLong(this.mGalleryOrder);
		dest.writeLong(this.mCreated);
		dest.writeLong(this.mUpdated);

		dest.writeBooleanArray(new boolean[]{
			this.mIdDirty,
			this.mMediaIdDirty,
			this.mPathDirty,
			this.mThumbnailPathDirty,
			this.mCaptionDirty,
			this.mGalleryOrderDirty,
			this.mCreatedDirty,
			this.mUpdatedDirty
		});
	}

	/**
	 * Copies only flagged columns into the builder; for example, after fromCursor and
	 * setGalleryOrder(3), it holds just gallery_order = 3.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {

		UfcFansContract.GalleryPictures.Builder builder = UfcFansContract.GalleryPictures.newBuilder();

		if(mIdDirty) {
			builder.setId(mId);
		}

		if(mMediaIdDirty) {
			builder.setMediaId(mMediaId);
		}

		if(mPathDirty) {
			builder.setPath(mPath);
		}

		if(mThumbnailPathDirty) {
			builder.setThumbnailPath(mThumbnailPath);
		}

		if(mCaptionDirty) {
			builder.setCaption(mCaption);
		}

		if(mGalleryOrderDirty) {
			builder.setGalleryOrder(mGalleryOrder);
		}

		if(mCreatedDirty) {
			builder.setCreated(mCreated);
		}

		if(mUpdatedDirty) {
			builder.setUpdated(mUpdated);
		}

		return builder;
	}

	/**
	 * Sets all eight column flags together; false means nothing is pending, true makes
	 * createBuilder include every column.
	 */
	@Override
	public void makeDirty(boolean dirty) {
		this.mIdDirty = dirty;
		this.mMediaIdDirty = dirty;
		this.mPathDirty = dirty;
		this.mThumbnailPathDirty = dirty;
		this.mCaptionDirty = dirty;
		this.mGalleryOrderDirty = dirty;
		this.mCreatedDirty = dirty;
		this.mUpdatedDirty = dirty;
	}

	/**
	 * Reads by fixed position, so the cursor must use PROJECTION; the setters raise every flag,
	 * which fromCursor clears afterwards.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		super.setId(c.getLong(0));
		this.setId(c.getLong(1));
		this.setMediaId(c.getLong(2));
		this.setPath(c.getString(3));
		this.setThumbnailPath(c.getString(4));
		this.setCaption(c.getString(5));
		this.setGalleryOrder(c.getLong(6));
		this.setCreated(c.getLong(7));
		this.setUpdated(c.getLong(8));
	}

	/**
	 * Builds a record from the cursor's current row with no pending changes; the cursor is not
	 * moved or closed.
	 */
	public static GalleryPicturesRecord fromCursor(Cursor c) {
		GalleryPicturesRecord item = new GalleryPicturesRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	/**
	 * Sets the class loader so the bundle can unmarshal this type, then returns the record under
	 * key, or null if none is stored.
	 */
	public static GalleryPicturesRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(GalleryPicturesRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Queries the gallery pictures URI with the value appended as a path segment and returns the
	 * first row as a record with no dirty flags, or null if none; the cursor is closed in finally
	 * on every path.
	 */
	public static GalleryPicturesRecord get(long id) {

		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();

		try {
			c = resolver.query(UfcFansContract.GalleryPictures.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			if(c.moveToFirst())
			{
				return GalleryPicturesRecord.fromCursor(c);
			}

			return null;
		} finally {
			Closeables.closeSilently(c);
		}
	}

	/**
	 * Recreates records from parcels through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<GalleryPicturesRecord> CREATOR = new Parcelable.Creator<GalleryPicturesRecord>() {
		public GalleryPicturesRecord createFromParcel(Parcel in) {
			return new GalleryPicturesRecord(in);
		}

		public GalleryPicturesRecord[] newArray(int size) {
			return new GalleryPicturesRecord[size];
		}
	};
}
