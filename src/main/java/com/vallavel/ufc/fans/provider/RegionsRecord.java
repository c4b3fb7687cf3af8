/*
 * Maps one row of the regions content URI to a mutable object that can be loaded from a cursor,
 * turned into a values builder and passed between components as a Parcelable. Each setter stores a
 * value and flags it dirty, and createBuilder copies only the flagged fields. A record built by
 * fromCursor has every flag cleared, so it contributes nothing to the builder until a setter runs.
 * The row's _ID is kept in the ActiveRecord base through super.setId, while setId and getId here
 * hold the separate "id" column, so both identifiers travel side by side through the cursor, the
 * parcel and the builder.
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

public class RegionsRecord extends ActiveRecord implements Parcelable {
	
	/**
	 * Shared factory that lets generic query helpers build RegionsRecord instances from cursors
	 * using this class's projection.
	 */
	private static ActiveRecordFactory<RegionsRecord> sFactory = new ActiveRecordFactory<RegionsRecord>() {

		@Override
		public RegionsRecord create(Cursor c) {
			return RegionsRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return RegionsRecord.PROJECTION;
		}
	};
	
	public static ActiveRecordFactory<RegionsRecord> getFactory() {
		return sFactory;
	}		
	
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}
	/**
	 * Column order here is what Indices and the literal positions in setPropertiesFromCursor
	 * assume, so reordering means changing both.
	 */
	public static String[] PROJECTION = {
		BaseColumns._ID, 
		"id", 
		"preferred_language", 
		"name", 
		"updated"
	};
		
	/**
	 * Positions of each PROJECTION column in a cursor queried with PROJECTION.
	 */
	public static interface Indices {
		int _ID             = 0;
		int ID             = 1;
		int PREFERRED_LANGUAGE             = 2;
		int NAME             = 3;
		int UPDATED             = 4;
	}
	private long mId;
	private String mPreferredLanguage;
	private String  mName;
	private long mUpdated;
	

	/**
	 * These flags decide which fields createBuilder includes; each setter sets its own flag and
	 * makeDirty sets all four at once.
	 */
	private boolean mIdDirty;
	private boolean mPreferredLanguageDirty;
	private boolean mNameDirty;
	private boolean mUpdatedDirty;
	

	/**
	 * Overrides the base id to hold the "id" column rather than the row _ID; code that needs _ID
	 * calls super.setId or super.getId, as the parcel and cursor methods do.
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
	
	public void setPreferredLanguage(String preferredLanguage) {
		mPreferredLanguage = preferredLanguage;
		mPreferredLanguageDirty = true;
	}

	public String getPreferredLanguage() {
		return mPreferredLanguage;
	}
	
	public void setName(String name) {
		mName = name;
		mNameDirty = true;
	}

	public String getName() {
		return mName;
	}
	
	public void setUpdated(long updated) {
		mUpdated = updated;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}
	
	

	public RegionsRecord() {
		super(UfcFansContract.Regions.CONTENT_URI);
	}
		
	/**
	 * Reads in exactly the order writeToParcel writes: base row id, the four fields, then the four
	 * dirty flags; any change on one side must be mirrored on the other.
	 */
	private RegionsRecord(Parcel in) {
		super(UfcFansContract.Regions.CONTENT_URI);
		
		super.setId(in.readLong());
		mId = in.readLong();
		mPreferredLanguage = in.readString();
		mName = in.readString();
		mUpdated = in.readLong();
		
		// Length must match the four flags written by writeToParcel.
		boolean[] dirtyFlags = new boolean[4];		
		in.readBooleanArray(dirtyFlags);
		
		mIdDirty = dirtyFlags[0];
		mPreferredLanguageDirty = dirtyFlags[1];
		mNameDirty = dirtyFlags[2];
		mUpdatedDirty = dirtyFlags[3];
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	
		dest.writeLong(super.getId()); 
		dest.writeLong(mId); 
		dest.writeString(mPreferredLanguage); 
		dest.writeString(mName); 
		dest.writeLong(mUpdated); 
		
		dest.writeBooleanArray(
			new boolean[] { 
				mIdDirty, 
				mPreferredLanguageDirty, 
				mNameDirty, 
				mUpdatedDirty, 
				}		
		);
	}
	
	public static final Parcelable.Creator<RegionsRecord> CREATOR = new Parcelable.Creator<RegionsRecord>() {
        @Override
        public RegionsRecord createFromParcel(Parcel in) {
            return new RegionsRecord(in);
        }

        @Override
        public RegionsRecord[] newArray(int size) {
            return new RegionsRecord[size];
        }
	};
		
	/**
	 * Columns whose flag is false are left out of the values.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.Regions.Builder builder = UfcFansContract.Regions.newBuilder();
	
		if(mIdDirty) {
			builder.setId(mId);
		}
	
		if(mPreferredLanguageDirty) {
			builder.setPreferredLanguage(mPreferredLanguage);
		}
	
		if(mNameDirty) {
			builder.setName(mName);
		}
	
		if(mUpdatedDirty) {
			builder.setUpdated(mUpdated);
		}
	
		return builder;
	}
	
	@Override
	public void makeDirty(boolean dirty){
		mIdDirty = dirty; 
		mPreferredLanguageDirty = dirty; 
		mNameDirty = dirty; 
		mUpdatedDirty = dirty; 
	}
	
	@Override
	protected void setPropertiesFromCursor(Cursor c) {		
	
		// Position 0 is the row _ID and goes to the base class; position 1 is the "id" column and
		// goes through the overridden setId, which also marks it dirty.
		super.setId(c.getLong(0));
		setId(c.getLong(1));
		setPreferredLanguage(c.getString(2));
		setName(c.getString(3));
		setUpdated(c.getLong(4));
	}
	
	/**
	 * The setters mark every field dirty, so makeDirty(false) afterwards leaves a freshly loaded
	 * record with no pending changes.
	 */
	public static RegionsRecord fromCursor(Cursor c) {
		RegionsRecord item = new RegionsRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		
		return item;
	}
	
	public static RegionsRecord fromBundle(Bundle bundle, String key) {
		// The Bundle needs this class loader to rebuild the record through CREATOR; getParcelable
		// returns null when the key is absent.
		bundle.setClassLoader(RegionsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}	
	
	/**
	 * Appends the id as the last path segment, e.g. 7 gives CONTENT_URI/7. Returns the first row,
	 * or null when the cursor is empty, and closes the cursor in finally on both paths.
	 */
	public static RegionsRecord get(long id) {
		
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		
		try {
			c = resolver.query(UfcFansContract.Regions.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			
			if(c.moveToFirst()) {
				return fromCursor(c);
			}
			
			return null;
		} finally {
			Closeables.closeSilently(c);
		}
	}
}
