/*
 * Maps one row of the fighters content provider table to a mutable object that can be loaded,
 * edited, turned into a contract builder and passed between Android components as a Parcelable.
 * Each column has a value field and a dirty flag. Setters raise the flag, and createBuilder copies
 * only flagged values into a builder, so the builder describes only changed columns. Rows come in
 * through setPropertiesFromCursor by fixed column position, so PROJECTION, Indices, the cursor
 * reads and the parcel order all follow one column order, and fromCursor and get clear every flag
 * after loading.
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

public class FightersRecord extends ActiveRecord implements Parcelable {

	/**
	 * Lets shared Mechanoid code build records from cursors without knowing this class; create
	 * goes through fromCursor, so records it returns start with no dirty flags, and getProjection
	 * hands back the column list the cursor reads assume.
	 */
	private static ActiveRecordFactory<FightersRecord> sFactory = new ActiveRecordFactory<FightersRecord>() {

		public FightersRecord create(Cursor c) {
			return FightersRecord.fromCursor(c);
		}

		public String[] getProjection() {
			return PROJECTION;
		}
	};

	public static ActiveRecordFactory<FightersRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Returns the same array as the factory, so any query built from it yields the column
	 * positions setPropertiesFromCursor expects.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Order matters: position 0 is the provider's _id row key and position 1 the separate id
	 * column; Indices, setPropertiesFromCursor and the parcel code all rely on this order, so a
	 * new column must be added at the same place in each.
	 */
	public static String[] PROJECTION = new String[] { 
		"_id",
		"id",
		"first_name",
		"last_name",
		"wins",
		"losses",
		"draws",
		"title_holder",
		"weight_class",
		"thumbnail",
		"belt_thumbnail",
		"updated",
		"statid",
		"rank",
		"computed_rank",
		"pound_for_pound_rank",
		"profile_image"
	};

	/**
	 * Cursor positions of the PROJECTION columns; they hold only for cursors queried with
	 * PROJECTION.
	 */
	public interface Indices {
			int _ID = 0;
			int ID = 1;
			int FIRST_NAME = 2;
			int LAST_NAME = 3;
			int WINS = 4;
			int LOSSES = 5;
			int DRAWS = 6;
			int TITLE_HOLDER = 7;
			int WEIGHT_CLASS = 8;
			int THUMBNAIL = 9;
			int BELT_THUMBNAIL = 10;
			int UPDATED = 11;
			int STATID = 12;
			int RANK = 13;
			int COMPUTED_RANK = 14;
			int POUND_FOR_POUND_RANK = 15;
			int PROFILE_IMAGE = 16;
	}

	/**
	 * Value of the id column, kept apart from the base record's _id; the overrides below send
	 * setId and getId to this field, so the base id is reached only through super, as the parcel
	 * and cursor code do.
	 */
	private long mId;
    /**
     * Each dirty flag is raised by its setter and cleared by makeDirty(false); createBuilder
     * copies a field only while its flag is set.
     */
    private boolean mIdDirty;
	private String mFirstName;
    private boolean mFirstNameDirty;
	private String mLastName;
    private boolean mLastNameDirty;
	private long mWins;
    private boolean mWinsDirty;
	private long mLosses;
    private boolean mLossesDirty;
	private long mDraws;
    private boolean mDrawsDirty;
	private boolean mTitleHolder;
    private boolean mTitleHolderDirty;
	private String mWeightClass;
    private boolean mWeightClassDirty;
	private String mThumbnail;
    private boolean mThumbnailDirty;
	private String mBeltThumbnail;
    private boolean mBeltThumbnailDirty;
	private long mUpdated;
    private boolean mUpdatedDirty;
	private long mStatid;
    private boolean mStatidDirty;
	private String mRank;
    private boolean mRankDirty;
	private long mComputedRank;
    private boolean mComputedRankDirty;
	private long mPoundForPoundRank;
    private boolean mPoundForPoundRankDirty;
	private String mProfileImage;
    private boolean mProfileImageDirty;

    /**
     * Overrides the base accessor, so a setId call changes the id column value rather than the _id
     * row key and marks it for the next builder.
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

	public void setWins(long wins) {
		mWins = wins;
		mWinsDirty = true;
	}

	public long getWins() {
		return mWins;
	}

	public void setLosses(long losses) {
		mLosses = losses;
		mLossesDirty = true;
	}

	public long getLosses() {
		return mLosses;
	}

	public void setDraws(long draws) {
		mDraws = draws;
		mDrawsDirty = true;
	}

	public long getDraws() {
		return mDraws;
	}

	public void setTitleHolder(boolean titleHolder) {
		mTitleHolder = titleHolder;
		mTitleHolderDirty = true;
	}

	public boolean getTitleHolder() {
		return mTitleHolder;
	}

	public void setWeightClass(String weightClass) {
		mWeightClass = weightClass;
		mWeightClassDirty = true;
	}

	public String getWeightClass() {
		return mWeightClass;
	}

	public void setThumbnail(String thumbnail) {
		mThumbnail = thumbnail;
		mThumbnailDirty = true;
	}

	public String getThumbnail() {
		return mThumbnail;
	}

	public void setBeltThumbnail(String beltThumbnail) {
		mBeltThumbnail = beltThumbnail;
		mBeltThumbnailDirty = true;
	}

	public String getBeltThumbnail() {
		return mBeltThumbnail;
	}

	public void setUpdated(long updated) {
		mUpdated = updated;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}

	public void setStatid(long statid) {
		mStatid = statid;
		mStatidDirty = true;
	}

	public long getStatid() {
		return mStatid;
	}

	public void setRank(String rank) {
		mRank = rank;
		mRankDirty = true;
	}

	public String getRank() {
		return mRank;
	}

	public void setComputedRank(long computedRank) {
		mComputedRank = computedRank;
		mComputedRankDirty = true;
	}

	public long getComputedRank() {
		return mComputedRank;
	}

	public void setPoundForPoundRank(long poundForPoundRank) {
		mPoundForPoundRank = poundForPoundRank;
		mPoundForPoundRankDirty = true;
	}

	public long getPoundForPoundRank() {
		return mPoundForPoundRank;
	}

	public void setProfileImage(String profileImage) {
		mProfileImage = profileImage;
		mProfileImageDirty = true;
	}

	public String getProfileImage() {
		return mProfileImage;
	}

	/**
	 * Binds the record to the fighters content URI; fields start at Java defaults with no dirty
	 * flags set.
	 */
	public FightersRecord() {
        super(UfcFansContract.Fighters.CONTENT_URI);
	}

	/**
	 * Rebuilds a record written by writeToParcel; reads must follow the write order exactly: base
	 * _id first, then each column in PROJECTION order, then the flag array.
	 */
	private FightersRecord(Parcel in) {
        super(UfcFansContract.Fighters.CONTENT_URI);
		super.setId(in.readLong());
		this.mId = in.readLong();
		this.mFirstName = in.readString();
		this.mLastName = in.readString();
		this.mWins = in.readLong();
		this.mLosses = in.readLong();
		this.mDraws = in.readLong();
		// Booleans travel as ints; any positive value reads back as true.
		this.mTitleHolder = in.readInt() > 0;
		this.mWeightClass = in.readString();
		this.mThumbnail = in.readString();
		this.mBeltThumbnail = in.readString();
		this.mUpdated = in.readLong();
		this.mStatid = in.readLong();
		this.mRank = in.readString();
		this.mComputedRank = in.readLong();
		this.mPoundForPoundRank = in.readLong();
		this.mProfileImage = in.readString();

		// Sixteen flags, one per column except _id; the size must match the array writeToParcel
		// writes, and index order matches the assignments below.
		boolean[] dirtyFlags = new boolean[16];
		in.readBooleanArray(dirtyFlags);

		this.mIdDirty = dirtyFlags[0];
		this.mFirstNameDirty = dirtyFlags[1];
		this.mLastNameDirty = dirtyFlags[2];
		this.mWinsDirty = dirtyFlags[3];
		this.mLossesDirty = dirtyFlags[4];
		this.mDrawsDirty = dirtyFlags[5];
		this.mTitleHolderDirty = dirtyFlags[6];
		this.mWeightClassDirty = dirtyFlags[7];
		this.mThumbnailDirty = dirtyFlags[8];
		this.mBeltThumbnailDirty = dirtyFlags[9];
		this.mUpdatedDirty = dirtyFlags[10];
		this.mStatidDirty = dirtyFlags[11];
		this.mRankDirty = dirtyFlags[12];
		this.mComputedRankDirty = dirtyFlags[13];
		this.mPoundForPoundRankDirty = dirtyFlags[14];
		this.mProfileImageDirty = dirtyFlags[15];
	}

	public int describeContents(){
		return 0;
	}

	/**
	 * Writes the base _id, then the id column and every other column in PROJECTION order, then the
	 * dirty flags, so a record passed between components keeps its pending changes. A column added
	 * here must be read at the same position in the Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int flags){
		dest.writeLong(super.getId());
		dest.writeLong(this.mId);
		dest.writeString(this.mFirstName);
		dest.writeString(this.mLastName);
		dest.writeLong(this.mWins);
		dest.writeLong(this.mLosses);
		dest.writeLong(this.mDraws);
		// Encoded as 1 or 0, matching the above-zero test on read.
		dest.writeInt(this.mTitleHolder ? 1 : 0);
		dest.writeString(this.mWeightClass);
		dest.writeString(this.mThumbnail);
		dest.writeString(this.mBeltThumbnail);
		dest.writeLong(this.mUpdated);
		dest.writeLong(this.mStatid);
		dest.writeString(this.mRank);
		dest.writeLong(this.mComputedRank);
		dest.writeLong(this.mPoundForPoundRank);
		dest.writeString(this.mProfileImage);

		dest.writeBooleanArray(new boolean[]{
			this.mIdDirty,
			this.mFirstNameDirty,
			this.mLastNameDirty,
			this.mWinsDirty,
			this.mLossesDirty,
			this.mDrawsDirty,
			this.mTitleHolderDirty,
			this.mWeightClassDirty,
			this.mThumbnailDirty,
			this.mBeltThumbnailDirty,
			this.mUpdatedDirty,
			this.mStatidDirty,
			this.mRankDirty,
			this.mComputedRankDirty,
			this.mPoundForPoundRankDirty,
			this.mProfileImageDirty
		});
	}

	/**
	 * Puts only flagged columns into a fresh contract builder; for example, after fromCursor and a
	 * single setWins(10), the builder holds just wins = 10. The _id row key is never copied.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {

		UfcFansContract.Fighters.Builder builder = UfcFansContract.Fighters.newBuilder();

		if(mIdDirty) {
			builder.setId(mId);
		}

		if(mFirstNameDirty) {
			builder.setFirstName(mFirstName);
		}

		if(mLastNameDirty) {
			builder.setLastName(mLastName);
		}

		if(mWinsDirty) {
			builder.setWins(mWins);
		}

		if(mLossesDirty) {
			builder.setLosses(mLosses);
		}

		if(mDrawsDirty) {
			builder.setDraws(mDraws);
		}

		if(mTitleHolderDirty) {
			builder.setTitleHolder(mTitleHolder);
		}

		if(mWeightClassDirty) {
			builder.setWeightClass(mWeightClass);
		}

		if(mThumbnailDirty) {
			builder.setThumbnail(mThumbnail);
		}

		if(mBeltThumbnailDirty) {
			builder.setBeltThumbnail(mBeltThumbnail);
		}

		if(mUpdatedDirty) {
			builder.setUpdated(mUpdated);
		}

		if(mStatidDirty) {
			builder.setStatid(mStatid);
		}

		if(mRankDirty) {
			builder.setRank(mRank);
		}

		if(mComputedRankDirty) {
			builder.setComputedRank(mComputedRank);
		}

		if(mPoundForPoundRankDirty) {
			builder.setPoundForPoundRank(mPoundForPoundRank);
		}

		if(mProfileImageDirty) {
			builder.setProfileImage(mProfileImage);
		}

		return builder;
	}

	/**
	 * Sets all sixteen column flags at once: false makes the record match its loaded row, true
	 * makes createBuilder copy every column.
	 */
	@Override
	public void makeDirty(boolean dirty) {
		this.mIdDirty = dirty;
		this.mFirstNameDirty = dirty;
		this.mLastNameDirty = dirty;
		this.mWinsDirty = dirty;
		this.mLossesDirty = dirty;
		this.mDrawsDirty = dirty;
		this.mTitleHolderDirty = dirty;
		this.mWeightClassDirty = dirty;
		this.mThumbnailDirty = dirty;
		this.mBeltThumbnailDirty = dirty;
		this.mUpdatedDirty = dirty;
		this.mStatidDirty = dirty;
		this.mRankDirty = dirty;
		this.mComputedRankDirty = dirty;
		this.mPoundForPoundRankDirty = dirty;
		this.mProfileImageDirty = dirty;
	}

	/**
	 * Reads by fixed position, so the cursor must come from a query with PROJECTION. The base _id
	 * goes through super.setId, while the column setters raise every dirty flag, which fromCursor
	 * then clears. Position 7 is read as an integer and taken as true when above 0.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		super.setId(c.getLong(0));
		this.setId(c.getLong(1));
		this.setFirstName(c.getString(2));
		this.setLastName(c.getString(3));
		this.setWins(c.getLong(4));
		this.setLosses(c.getLong(5));
		this.setDraws(c.getLong(6));
		this.setTitleHolder(c.getInt(7) > 0);
		this.setWeightClass(c.getString(8));
		this.setThumbnail(c.getString(9));
		this.setBeltThumbnail(c.getString(10));
		this.setUpdated(c.getLong(11));
		this.setStatid(c.getLong(12));
		this.setRank(c.getString(13));
		this.setComputedRank(c.getLong(14));
		this.setPoundForPoundRank(c.getLong(15));
		this.setProfileImage(c.getString(16));
	}

	/**
	 * Loads the cursor's current row and clears all flags, so the new record reports no pending
	 * changes; the cursor is neither moved nor closed here.
	 */
	public static FightersRecord fromCursor(Cursor c) {
		FightersRecord item = new FightersRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	/**
	 * The class loader is set first so the bundle can unmarshal this Parcelable type; returns
	 * whatever is stored under key, or null if nothing is.
	 */
	public static FightersRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(FightersRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Queries the fighters URI with the given value appended as a path segment, using PROJECTION,
	 * and returns the first row as a record with no dirty flags, or null when no row comes back.
	 * The finally block closes the cursor on the return and on any exception.
	 */
	public static FightersRecord get(long id) {

		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();

		try {
			c = resolver.query(UfcFansContract.Fighters.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
			if(c.moveToFirst())
			{
				return FightersRecord.fromCursor(c);
			}

			return null;
		} finally {
			Closeables.closeSilently(c);
		}
	}

	/**
	 * Lets Android recreate records from parcels through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<FightersRecord> CREATOR = new Parcelable.Creator<FightersRecord>() {
		public FightersRecord createFromParcel(Parcel in) {
			return new FightersRecord(in);
		}

		public FightersRecord[] newArray(int size) {
			return new FightersRecord[size];
		}
	};
}
