/*
 * Maps one row of the translations content URI, holding a region id, a key and a translated
 * string, to an object that can be loaded from a cursor, turned into a values builder and passed
 * as a Parcelable. Setters flag their field dirty, and createBuilder copies only flagged fields.
 * Unlike the regions record, getId and setId here are the inherited ones that hold the row _ID,
 * which has no dirty flag of its own here and is never put into the builder.
 */
package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.util.Closeables;

public class TranslationsRecord extends ActiveRecord implements Parcelable {
	
	/**
	 * Shared factory that lets generic query helpers build TranslationsRecord instances using this
	 * class's projection.
	 */
	private static ActiveRecordFactory<TranslationsRecord> sFactory = new ActiveRecordFactory<TranslationsRecord>() {

		@Override
		public TranslationsRecord create(Cursor c) {
			return TranslationsRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return TranslationsRecord.PROJECTION;
		}
	};
	
	public static ActiveRecordFactory<TranslationsRecord> getFactory() {
		return sFactory;
	}		
	
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}
	/**
	 * Column order must match Indices and the literal positions used in setPropertiesFromCursor.
	 */
	public static String[] PROJECTION = {
		BaseColumns._ID, 
		"region_id", 
		"key", 
		"translated_string"
	};
		
	public static interface Indices {
		int _ID             = 0;
		int REGION_ID             = 1;
		int KEY             = 2;
		int TRANSLATED_STRING             = 3;
	}
	private long mRegionId;
	private String mKey;
	private String  mTranslatedString;
	

	/**
	 * Read by createBuilder to pick the fields to include; makeDirty sets all three together.
	 */
	private boolean mRegionIdDirty;
	private boolean mKeyDirty;
	private boolean mTranslatedStringDirty;
	

	
	public void setRegionId(long regionId) {
		mRegionId = regionId;
		mRegionIdDirty = true;
	}

	public long getRegionId() {
		return mRegionId;
	}
	
	public void setKey(String key) {
		mKey = key;
		mKeyDirty = true;
	}

	public String getKey() {
		return mKey;
	}
	
	public void setTranslatedString(String translatedString) {
		mTranslatedString = translatedString;
		mTranslatedStringDirty = true;
	}

	public String getTranslatedString() {
		return mTranslatedString;
	}
	
	

	public TranslationsRecord() {
		super(UfcFansContract.Translations.CONTENT_URI);
	}
		
	/**
	 * Reads in the same order writeToParcel writes: row id, region id, key, translated string,
	 * then the three dirty flags.
	 */
	private TranslationsRecord(Parcel in) {
		super(UfcFansContract.Translations.CONTENT_URI);
		
		setId(in.readLong());
		mRegionId = in.readLong();
		mKey = in.readString();
		mTranslatedString = in.readString();
		
		// Length must match the three flags written by writeToParcel.
		boolean[] dirtyFlags = new boolean[3];		
		in.readBooleanArray(dirtyFlags);
		
		mRegionIdDirty = dirtyFlags[0];
		mKeyDirty = dirtyFlags[1];
		mTranslatedStringDirty = dirtyFlags[2];
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	
		dest.writeLong(getId()); 
		dest.writeLong(mRegionId); 
		dest.writeString(mKey); 
		dest.writeString(mTranslatedString); 
		
		dest.writeBooleanArray(
			new boolean[] { 
				mRegionIdDirty, 
				mKeyDirty, 
				mTranslatedStringDirty, 
				}		
		);
	}
	
	public static final Parcelable.Creator<TranslationsRecord> CREATOR = new Parcelable.Creator<TranslationsRecord>() {
        @Override
        public TranslationsRecord createFromParcel(Parcel in) {
            return new TranslationsRecord(in);
        }

        @Override
        public TranslationsRecord[] newArray(int size) {
            return new TranslationsRecord[size];
        }
	};
		
	/**
	 * Only the fields changed since loading, or since the last makeDirty(false), are added; the
	 * row id is not included.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.Translations.Builder builder = UfcFansContract.Translations.newBuilder();
	
		if(mRegionIdDirty) {
			builder.setRegionId(mRegionId);
		}
	
		if(mKeyDirty) {
			builder.setKey(mKey);
		}
	
		if(mTranslatedStringDirty) {
			builder.setTranslatedString(mTranslatedString);
		}
	
		return builder;
	}
	
	@Override
	public void makeDirty(boolean dirty){
		mRegionIdDirty = dirty; 
		mKeyDirty = dirty; 
		mTranslatedStringDirty = dirty; 
	}
	
	@Override
	protected void setPropertiesFromCursor(Cursor c) {		
	
		// The inherited setId stores the _ID at position 0, and the three setters that follow mark
		// their fields dirty.
		setId(c.getLong(0));
		setRegionId(c.getLong(1));
		setKey(c.getString(2));
		setTranslatedString(c.getString(3));
	}
	
	/**
	 * makeDirty(false) clears the flags the setters just raised, so a loaded record reports no
	 * pending changes.
	 */
	public static TranslationsRecord fromCursor(Cursor c) {
		TranslationsRecord item = new TranslationsRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		
		return item;
	}
	
	/**
	 * Setting the class loader lets the Bundle rebuild the record through CREATOR; getParcelable
	 * returns null when the key is absent.
	 */
	public static TranslationsRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(TranslationsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}	
	
	/**
	 * Queries CONTENT_URI with the id appended as a path segment, returns the first row or null
	 * when none match, and closes the cursor in finally.
	 */
	public static TranslationsRecord get(long id) {
		
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		
		try {
			c = resolver.query(UfcFansContract.Translations.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			
			if(c.moveToFirst()) {
				return fromCursor(c);
			}
			
			return null;
		} finally {
			Closeables.closeSilently(c);
		}
	}
}
