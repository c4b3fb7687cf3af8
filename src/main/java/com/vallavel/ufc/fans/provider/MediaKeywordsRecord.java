/*
 * Maps one row of the media keywords table, with its media id and keyword id, to a record that
 * tracks which of these two columns have changed. Rows are loaded by get or the factory through
 * fromCursor, which fills the fields and clears both flags. Setters mark their column dirty, and
 * createBuilder passes only dirty columns to the contract builder. The row id, both values and
 * both flags are written to a Parcel and read back in the same order.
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

public class MediaKeywordsRecord extends ActiveRecord implements Parcelable {

	private static ActiveRecordFactory<MediaKeywordsRecord> sFactory = new ActiveRecordFactory<MediaKeywordsRecord>() {

		@Override
		public MediaKeywordsRecord create(Cursor c) {
			return MediaKeywordsRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return MediaKeywordsRecord.PROJECTION;
		}

	};

	public static final Parcelable.Creator<MediaKeywordsRecord> CREATOR = new Parcelable.Creator<MediaKeywordsRecord>() {
		@Override
		public MediaKeywordsRecord createFromParcel(Parcel in) {
			return new MediaKeywordsRecord(in);
		}

		@Override
		public MediaKeywordsRecord[] newArray(int size) {
			return new MediaKeywordsRecord[size];
		}
	};

	/**
	 * These positions match PROJECTION and the indexes read in setPropertiesFromCursor.
	 */
	public interface Indices {
		int _ID = 0;
		int MEDIA_ID = 1;
		int KEYWORD_ID = 2;
	}

	public static String[] PROJECTION = new String[] { "_id", "media_id", "keyword_id" };

	public static ActiveRecordFactory<MediaKeywordsRecord> getFactory() {
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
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

	private long mKeywordId;
	private boolean mKeywordIdDirty;

	public void setKeywordId(long value) {
		mKeywordId = value;
		mKeywordIdDirty = true;
	}

	public long getKeywordId() {
		return mKeywordId;
	}

	public MediaKeywordsRecord() {
		super(UfcFansContract.MediaKeywords.CONTENT_URI);
	}

	private MediaKeywordsRecord(Parcel in) {
		super(UfcFansContract.MediaKeywords.CONTENT_URI);

		// The row id must be read first because writeToParcel writes it first.
		setId(in.readLong());

		mMediaId = in.readLong();
		mKeywordId = in.readLong();

		// Length two matches the two flags written in writeToParcel, in the same order.
		boolean[] dirtyFlags = new boolean[2];
		in.readBooleanArray(dirtyFlags);

		mMediaIdDirty = dirtyFlags[0];
		mKeywordIdDirty = dirtyFlags[1];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(getId());

		dest.writeLong(mMediaId);
		dest.writeLong(mKeywordId);

		dest.writeBooleanArray(new boolean[] { mMediaIdDirty, mKeywordIdDirty });
	}

	/**
	 * The row id is never added here; only the media id and keyword id are added, and each only
	 * when set since the last clean load.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {

		UfcFansContract.MediaKeywords.Builder builder = UfcFansContract.MediaKeywords.newBuilder();

		if (mMediaIdDirty) {
			builder.setMediaId(mMediaId);
		}
		if (mKeywordIdDirty) {
			builder.setKeywordId(mKeywordId);
		}

		return builder;
	}

	@Override
	public void makeDirty(boolean dirty) {

		mMediaIdDirty = dirty;
		mKeywordIdDirty = dirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {

		// Column 0 is the row id, kept by the base class; it has no dirty flag in this class.
		setId(c.getLong(0));
		setMediaId(c.getLong(1));
		setKeywordId(c.getLong(2));
	}

	public static MediaKeywordsRecord fromCursor(Cursor c) {
		MediaKeywordsRecord item = new MediaKeywordsRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	public static MediaKeywordsRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(MediaKeywordsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Appends the id as a URI path segment and returns the first matching row, or null if there is
	 * none; the cursor is closed in finally whether or not a row was found.
	 */
	public static MediaKeywordsRecord get(long mediaKeywordsId) {
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();

		try {
			c = resolver.query(UfcFansContract.MediaKeywords.CONTENT_URI.buildUpon().appendPath(String.valueOf(mediaKeywordsId)).build(), PROJECTION, null,
					null, null);

			if (c.moveToFirst()) {
				return MediaKeywordsRecord.fromCursor(c);
			}

		} finally {
			Closeables.closeSilently(c);
		}

		return null;
	}

}
