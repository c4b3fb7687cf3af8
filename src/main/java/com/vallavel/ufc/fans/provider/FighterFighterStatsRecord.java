/*
 * Maps one row of the fighter stats table to a mutable record that can be filled from a Cursor,
 * passed through a Parcel or Bundle, and turned back into a values builder. Each setter stores a
 * value and raises a per-field dirty flag. createBuilder copies only the flagged fields, so
 * fromCursor clears every flag after loading. Column positions come from PROJECTION and must stay
 * aligned with Indices, setPropertiesFromCursor and the Parcel read and write order.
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

public class FighterFighterStatsRecord extends ActiveRecord implements Parcelable {
	
	/**
	 * Shared factory returned by getFactory; it builds records through fromCursor and asks for
	 * PROJECTION, so records made through it start with no dirty flags.
	 */
	private static ActiveRecordFactory<FighterFighterStatsRecord> sFactory = new ActiveRecordFactory<FighterFighterStatsRecord>(){
		@Override
		public FighterFighterStatsRecord create(Cursor c) {
			return fromCursor(c);
		}
		
		@Override
		public String[] getProjection(){
			return PROJECTION;
		}
		
	};

	public static ActiveRecordFactory<FighterFighterStatsRecord> getFactory(){
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * This order fixes the cursor positions used by Indices and setPropertiesFromCursor; inserting
	 * a column after "rank" would shift filter_value to position 8 while Indices.FILTER_VALUE and
	 * the cursor read still use 7.
	 */
	public static String[] PROJECTION = {
        "_id",
        "statid",
        "stat_id",
        "first_name",
        "last_name",
        "value",
        "rank",
        "filter_value",
        "born_country",
        "title_holder",
        "weight_class",
        "thumbnail",
        "updated"
	};

    /**
     * Constant positions into PROJECTION, valid only for a cursor queried with that projection.
     */
    public interface Indices {
        public static final int _ID = 0;
        public static final int STATID = 1;
        public static final int STAT_ID = 2;
        public static final int FIRST_NAME = 3;
        public static final int LAST_NAME = 4;
        public static final int VALUE = 5;
        public static final int RANK = 6;
        public static final int FILTER_VALUE = 7;
        public static final int BORN_COUNTRY = 8;
        public static final int TITLE_HOLDER = 9;
        public static final int WEIGHT_CLASS = 10;
        public static final int THUMBNAIL = 11;
        public static final int UPDATED = 12;
    }

	/**
	 * statid and stat_id are separate columns held in separate fields (mStatid and mStatId), whose
	 * names differ only by the case of "Id".
	 */
	private long mStatid;
	/**
	 * Every setter raises its dirty flag unconditionally, even when the new value equals the old
	 * one.
	 */
	public void setStatid(long statid){
		mStatid = statid;
		mStatidDirty = true;
	}
	
	public long getStatid(){
		return mStatid;
	}
	
	private long mStatId;
	public void setStatId(long statId){
		mStatId = statId;
		mStatIdDirty = true;
	}
	
	public long getStatId(){
		return mStatId;
	}
	
	private String mFirstName;
	public void setFirstName(String firstName){
		mFirstName = firstName;
		mFirstNameDirty = true;
	}
	
	public String getFirstName(){
		return mFirstName;
	}
	
	private String mLastName;
	public void setLastName(String lastName){
		mLastName = lastName;
		mLastNameDirty = true;
	}
	
	public String getLastName(){
		return mLastName;
	}
	
	private String mValue;
	public void setValue(String value){
		mValue = value;
		mValueDirty = true;
	}
	
	public String getValue(){
		return mValue;
	}
	
	private long mRank;
	public void setRank(long rank){
		mRank = rank;
		mRankDirty = true;
	}
	
	public long getRank(){
		return mRank;
	}
	
	private String mFilterValue;
	public void setFilterValue(String filterValue){
		mFilterValue = filterValue;
		mFilterValueDirty = true;
	}
	
	public String getFilterValue(){
		return mFilterValue;
	}
	
	private String mBornCountry;
	public void setBornCountry(String bornCountry){
		mBornCountry = bornCountry;
		mBornCountryDirty = true;
	}
	
	public String getBornCountry(){
		return mBornCountry;
	}
	
	/**
	 * Kept as a boolean here, but written to the Parcel as int 1 or 0 and read from the cursor as
	 * an int greater than zero.
	 */
	private boolean mTitleHolder;
	public void setTitleHolder(boolean titleHolder){
		mTitleHolder = titleHolder;
		mTitleHolderDirty = true;
	}
	
	public boolean getTitleHolder(){
		return mTitleHolder;
	}
	
	private String mWeightClass;
	public void setWeightClass(String weightClass){
		mWeightClass = weightClass;
		mWeightClassDirty = true;
	}
	
	public String getWeightClass(){
		return mWeightClass;
	}
	
	private String mThumbnail;
	public void setThumbnail(String thumbnail){
		mThumbnail = thumbnail;
		mThumbnailDirty = true;
	}
	
	public String getThumbnail(){
		return mThumbnail;
	}
	
	private long mUpdated;
	public void setUpdated(long updated){
		mUpdated = updated;
		mUpdatedDirty = true;
	}
	
	public long getUpdated(){
		return mUpdated;
	}
	
	/**
	 * One flag per settable field, twelve in all; _id has none because it is set through setId.
	 */
	private boolean mStatidDirty;
	
	private boolean mStatIdDirty;
	
	private boolean mFirstNameDirty;
	
	private boolean mLastNameDirty;
	
	private boolean mValueDirty;
	
	private boolean mRankDirty;
	
	private boolean mFilterValueDirty;
	
	private boolean mBornCountryDirty;
	
	private boolean mTitleHolderDirty;
	
	private boolean mWeightClassDirty;
	
	private boolean mThumbnailDirty;
	
	private boolean mUpdatedDirty;
	
	/**
	 * Binds the record to the fighter stats content URI; all dirty flags start false.
	 */
	public FighterFighterStatsRecord(){
		super(UfcFansContract.FighterFighterStats.CONTENT_URI);
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: id, the twelve values, then the flag array.
	 */
	private FighterFighterStatsRecord(Parcel in){
	    super(UfcFansContract.FighterFighterStats.CONTENT_URI);
	    setId(in.readLong());
		mStatid = in.readLong();
		mStatId = in.readLong();
		mFirstName = in.readString();
		mLastName = in.readString();
		mValue = in.readString();
		mRank = in.readLong();
		mFilterValue = in.readString();
		mBornCountry = in.readString();
		// Any positive int counts as true, matching the 1 or 0 written for the title holder.
		mTitleHolder = in.readInt() > 0;
		mWeightClass = in.readString();
		mThumbnail = in.readString();
		mUpdated = in.readLong();
		
		// The length must equal the twelve flags written, since Parcel.readBooleanArray throws
		// when the stored length differs.
		boolean[] dirtyFlags = new boolean[12];
		in.readBooleanArray(dirtyFlags);
		
		mStatidDirty = dirtyFlags[0];
		mStatIdDirty = dirtyFlags[1];
		mFirstNameDirty = dirtyFlags[2];
		mLastNameDirty = dirtyFlags[3];
		mValueDirty = dirtyFlags[4];
		mRankDirty = dirtyFlags[5];
		mFilterValueDirty = dirtyFlags[6];
		mBornCountryDirty = dirtyFlags[7];
		mTitleHolderDirty = dirtyFlags[8];
		mWeightClassDirty = dirtyFlags[9];
		mThumbnailDirty = dirtyFlags[10];
		mUpdatedDirty = dirtyFlags[11];
		
	}
	
	public int describeContents(){
		return 0;
	}

	/**
	 * String fields may be null; writeString and readString carry null through unchanged.
	 */
	public void writeToParcel(Parcel dest, int flags){

		dest.writeLong(getId());
		dest.writeLong(mStatid);
		dest.writeLong(mStatId);
		dest.writeString(mFirstName);
		dest.writeString(mLastName);
		dest.writeString(mValue);
		dest.writeLong(mRank);
		dest.writeString(mFilterValue);
		dest.writeString(mBornCountry);
		dest.writeInt(mTitleHolder ? 1 : 0);
		dest.writeString(mWeightClass);
		dest.writeString(mThumbnail);
		dest.writeLong(mUpdated);

		// Flag order must match the indexes read back in the Parcel constructor.
		boolean[] dirtyFlags = new boolean[]{
    		mStatidDirty,
    		mStatIdDirty,
    		mFirstNameDirty,
    		mLastNameDirty,
    		mValueDirty,
    		mRankDirty,
    		mFilterValueDirty,
    		mBornCountryDirty,
    		mTitleHolderDirty,
    		mWeightClassDirty,
    		mThumbnailDirty,
    		mUpdatedDirty
        };
			
		dest.writeBooleanArray(dirtyFlags);	
	}
	
	public static final Parcelable.Creator<FighterFighterStatsRecord> CREATOR
    	= new Parcelable.Creator<FighterFighterStatsRecord>() {
		
		public FighterFighterStatsRecord createFromParcel(Parcel in) {
			return new FighterFighterStatsRecord(in);
		}

		public FighterFighterStatsRecord[] newArray(int size) {
			return new FighterFighterStatsRecord[size];
		}
	};

	/**
	 * Adds only the fields whose flag is set, so an untouched field is left out of the builder
	 * rather than sent as 0, false or null.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.FighterFighterStats.Builder builder = UfcFansContract.FighterFighterStats.newBuilder();
		if (mStatidDirty){
			builder.setStatid(mStatid);
		}
		
		if (mStatIdDirty){
			builder.setStatId(mStatId);
		}
		
		if (mFirstNameDirty){
			builder.setFirstName(mFirstName);
		}
		
		if (mLastNameDirty){
			builder.setLastName(mLastName);
		}
		
		if (mValueDirty){
			builder.setValue(mValue);
		}
		
		if (mRankDirty){
			builder.setRank(mRank);
		}
		
		if (mFilterValueDirty){
			builder.setFilterValue(mFilterValue);
		}
		
		if (mBornCountryDirty){
			builder.setBornCountry(mBornCountry);
		}
		
		if (mTitleHolderDirty){
			builder.setTitleHolder(mTitleHolder);
		}
		
		if (mWeightClassDirty){
			builder.setWeightClass(mWeightClass);
		}
		
		if (mThumbnailDirty){
			builder.setThumbnail(mThumbnail);
		}
		
		if (mUpdatedDirty){
			builder.setUpdated(mUpdated);
		}
		
		return builder;
	}
	
	/**
	 * Passing true forces every field into the next builder; passing false marks the record as
	 * matching its source.
	 */
	@Override
	public void makeDirty(boolean dirty){
		mStatidDirty = dirty;
		mStatIdDirty = dirty;
		mFirstNameDirty = dirty;
		mLastNameDirty = dirty;
		mValueDirty = dirty;
		mRankDirty = dirty;
		mFilterValueDirty = dirty;
		mBornCountryDirty = dirty;
		mTitleHolderDirty = dirty;
		mWeightClassDirty = dirty;
		mThumbnailDirty = dirty;
		mUpdatedDirty = dirty;
	}
	
	/**
	 * Reads by fixed position, so the cursor must use PROJECTION's column order; going through the
	 * setters raises every dirty flag.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		setId(c.getLong(0));
		setStatid(c.getLong(1));
		setStatId(c.getLong(2));
		setFirstName(c.getString(3));
		setLastName(c.getString(4));
		setValue(c.getString(5));
		setRank(c.getLong(6));
		setFilterValue(c.getString(7));
		setBornCountry(c.getString(8));
		setTitleHolder(c.getInt(9) > 0);
		setWeightClass(c.getString(10));
		setThumbnail(c.getString(11));
		setUpdated(c.getLong(12));
	}
	
	public static FighterFighterStatsRecord fromCursor(Cursor c){
		FighterFighterStatsRecord item = new FighterFighterStatsRecord();
		item.setPropertiesFromCursor(c);
		// Clears the flags that setPropertiesFromCursor raised, so a freshly loaded record reports
		// no changes.
		item.makeDirty(false);
		return item;
	}
	
	/**
	 * Sets the class loader first so the Bundle can find CREATOR when unparcelling; getParcelable
	 * returns null when the key is absent.
	 */
	public static FighterFighterStatsRecord fromBundle(Bundle bundle, String key){
		bundle.setClassLoader(FighterFighterStatsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
	
	/**
	 * Queries the single-row URI made by appending the id, e.g. id 7 gives CONTENT_URI/7, and
	 * returns null when the cursor has no first row.
	 */
	public static FighterFighterStatsRecord get(long id){
		Cursor c = null;
		
		ContentResolver resolver = Mechanoid.getContentResolver();
		
		try{
			c = resolver.query(UfcFansContract.FighterFighterStats.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			
			if(!c.moveToFirst()){
				return null;
			}
			
			return fromCursor(c);
			
		} finally {
			// Runs on every exit, including the early null return, so the cursor is closed
			// whichever way the method leaves.
			Closeables.closeSilently(c);
		}
	}
	
}
