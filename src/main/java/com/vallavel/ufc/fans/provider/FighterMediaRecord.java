/*
 * Maps one row of the fighter media link table, holding an id plus a fighter id and a media id, to
 * a record that loads from a Cursor, travels through a Parcel or Bundle and produces a values
 * builder. Setters raise per-field dirty flags that createBuilder reads so that only changed
 * fields are included. fromCursor clears those flags after loading. PROJECTION order must agree
 * with Indices, setPropertiesFromCursor and the Parcel order.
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

public class FighterMediaRecord extends ActiveRecord implements Parcelable {
	
	private static ActiveRecordFactory<FighterMediaRecord> sFactory = new ActiveRecordFactory<FighterMediaRecord>(){
		@Override
		public FighterMediaRecord create(Cursor c) {
			return fromCursor(c);
		}
		
		@Override
		public String[] getProjection(){
			return PROJECTION;
		}
		
	};

	public static ActiveRecordFactory<FighterMediaRecord> getFactory(){
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Cursor positions 0 to 2 follow this order, and both Indices and setPropertiesFromCursor
	 * depend on it.
	 */
	public static String[] PROJECTION = {
        "_id",
        "fighter_id",
        "media_id"
	};

    public interface Indices {
        public static final int _ID = 0;
        public static final int FIGHTER_ID = 1;
        public static final int MEDIA_ID = 2;
    }

	private long mFighterId;
	public void setFighterId(long fighterId){
		mFighterId = fighterId;
		mFighterIdDirty = true;
	}
	
	public long getFighterId(){
		return mFighterId;
	}
	
	private long mMediaId;
	public void setMediaId(long mediaId){
		mMediaId = mediaId;
		mMediaIdDirty = true;
	}
	
	public long getMediaId(){
		return mMediaId;
	}
	
	private boolean mFighterIdDirty;
	
	private boolean mMediaIdDirty;
	
	public FighterMediaRecord(){
		super(UfcFansContract.FighterMedia.CONTENT_URI);
	}
	
	/**
	 * Read order mirrors writeToParcel; the flag array length of 2 must match what was written, or
	 * readBooleanArray throws.
	 */
	private FighterMediaRecord(Parcel in){
	    super(UfcFansContract.FighterMedia.CONTENT_URI);
	    setId(in.readLong());
		mFighterId = in.readLong();
		mMediaId = in.readLong();
		
		boolean[] dirtyFlags = new boolean[2];
		in.readBooleanArray(dirtyFlags);
		
		mFighterIdDirty = dirtyFlags[0];
		mMediaIdDirty = dirtyFlags[1];
		
	}
	
	public int describeContents(){
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags){

		dest.writeLong(getId());
		dest.writeLong(mFighterId);
		dest.writeLong(mMediaId);

		boolean[] dirtyFlags = new boolean[]{
    		mFighterIdDirty,
    		mMediaIdDirty
        };
			
		dest.writeBooleanArray(dirtyFlags);	
	}
	
	public static final Parcelable.Creator<FighterMediaRecord> CREATOR
    	= new Parcelable.Creator<FighterMediaRecord>() {
		
		public FighterMediaRecord createFromParcel(Parcel in) {
			return new FighterMediaRecord(in);
		}

		public FighterMediaRecord[] newArray(int size) {
			return new FighterMediaRecord[size];
		}
	};

	/**
	 * With neither flag set the builder carries no fields, which is the state of a record from
	 * fromCursor until a setter runs.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.FighterMedia.Builder builder = UfcFansContract.FighterMedia.newBuilder();
		if (mFighterIdDirty){
			builder.setFighterId(mFighterId);
		}
		
		if (mMediaIdDirty){
			builder.setMediaId(mMediaId);
		}
		
		return builder;
	}
	
	@Override
	public void makeDirty(boolean dirty){
		mFighterIdDirty = dirty;
		mMediaIdDirty = dirty;
	}
	
	/**
	 * The setters used here mark both fields dirty, which fromCursor then undoes.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		setId(c.getLong(0));
		setFighterId(c.getLong(1));
		setMediaId(c.getLong(2));
	}
	
	public static FighterMediaRecord fromCursor(Cursor c){
		FighterMediaRecord item = new FighterMediaRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}
	
	public static FighterMediaRecord fromBundle(Bundle bundle, String key){
		bundle.setClassLoader(FighterMediaRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
	
	/**
	 * Looks up one row by appending the id to the content URI, e.g. 12 gives CONTENT_URI/12; it
	 * returns null when there is no row, and the finally block closes the cursor on every path.
	 */
	public static FighterMediaRecord get(long id){
		Cursor c = null;
		
		ContentResolver resolver = Mechanoid.getContentResolver();
		
		try{
			c = resolver.query(UfcFansContract.FighterMedia.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			
			if(!c.moveToFirst()){
				return null;
			}
			
			return fromCursor(c);
			
		} finally {
			Closeables.closeSilently(c);
		}
	}
	
}
