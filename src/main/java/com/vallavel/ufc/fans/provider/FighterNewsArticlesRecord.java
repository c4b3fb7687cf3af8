/*
 * Represents one row linking a fighter to a news article, using the same load, dirty-tracking,
 * write and Parcel flow. Setters mark their column dirty, createBuilder copies only dirty columns,
 * and fromCursor clears the flags after loading. Unlike FighterNewsAndMediaRecord, setId/getId
 * here are not overridden, so they act on the superclass's row _id, which has no dirty flag.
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

public class FighterNewsArticlesRecord extends ActiveRecord implements Parcelable {
    
    /**
     * Positions within PROJECTION that setPropertiesFromCursor reads by; each must equal its
     * name's index, for example NEWS_ARTICLES_ID = 2 for the third entry.
     */
    public interface Indices {
        int _ID = 0;
        int FIGHTER_ID = 1;
        int NEWS_ARTICLES_ID = 2;
    }


    // Static Factory
    
    private static ActiveRecordFactory<FighterNewsArticlesRecord> sFactory = new ActiveRecordFactory<FighterNewsArticlesRecord>() {
    	
    	@Override
		public FighterNewsArticlesRecord create(Cursor c) {
			return FighterNewsArticlesRecord.fromCursor(c);
		}
		
		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
	};
	
    public static ActiveRecordFactory<FighterNewsArticlesRecord> getFactory() {
    	return sFactory;
    }
    
    public static String[] PROJECTION = new String[] {
        "_id",
        "fighter_id",
        "news_articles_id"
    };
    
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * Flags for the two link columns only. The _id has none and is never added by createBuilder.
     */
    private boolean mFighterIdDirty, mNewsArticlesIdDirty;
	private long mFighterId;
	private long mNewsArticlesId;
	
	
	public void setFighterId(long fighterId) {
		
		this.mFighterId = fighterId;
		mFighterIdDirty = true;
	}
	
	public long getFighterId() {
		return mFighterId;
	}
	
	public void setNewsArticlesId(long newsArticlesId) {
		
		this.mNewsArticlesId = newsArticlesId;
		mNewsArticlesIdDirty = true;
	}
	
	public long getNewsArticlesId() {
		return mNewsArticlesId;
	}
	



	public FighterNewsArticlesRecord() {
		super(UfcFansContract.FighterNewsArticles.CONTENT_URI);
	}

	/**
	 * Reads fields in writeToParcel's order: row id, fighter id, article id, then the two flags.
	 */
	private FighterNewsArticlesRecord(Parcel in) {
		super(UfcFansContract.FighterNewsArticles.CONTENT_URI);
		
		setId(in.readLong());
		
		mFighterId = in.readLong();
		mNewsArticlesId = in.readLong();
		
		// Must match the length of the two-element flag array writeToParcel writes; a new column
		// must extend both sides in the same position.
		boolean[] dirtyFlags = new boolean[2];
		in.readBooleanArray(dirtyFlags);
		
		mFighterIdDirty = dirtyFlags[0];
		mNewsArticlesIdDirty = dirtyFlags[1];
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
				
		// Writes the row id first, ahead of the columns and flags, matching the order the Parcel
		// constructor reads.
		dest.writeLong(getId());
		
		dest.writeLong(mFighterId);
		dest.writeLong(mNewsArticlesId);
		
		boolean[] dirtyFlags = new boolean[] {
			mFighterIdDirty,
			mNewsArticlesIdDirty
		};
		
		dest.writeBooleanArray(dirtyFlags);
	}

	/**
	 * Only flagged columns reach the builder; for example, after fromCursor plus setFighterId(5),
	 * the builder carries only fighter_id = 5.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.FighterNewsArticles.Builder builder = UfcFansContract.FighterNewsArticles.newBuilder();
		
		if(mFighterIdDirty)
			builder.setFighterId(mFighterId);
		if(mNewsArticlesIdDirty)
			builder.setNewsArticlesId(mNewsArticlesId);
		
		return builder;
	}
	
	@Override
	public void makeDirty(boolean dirty) {
		
		mFighterIdDirty = dirty;
		mNewsArticlesIdDirty = dirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		
		// Here setId is the superclass's row id, since it is not overridden. The two column
		// setters mark their flags, which fromCursor then clears.
		setId(c.getLong(Indices._ID));
		setFighterId(c.getLong(Indices.FIGHTER_ID));
		setNewsArticlesId(c.getLong(Indices.NEWS_ARTICLES_ID));
	}

	/**
	 * Builds a record from the cursor's current row and clears its flags, so a later save writes
	 * nothing until a setter is called.
	 */
	public static FighterNewsArticlesRecord fromCursor(Cursor c) {
		FighterNewsArticlesRecord item = new FighterNewsArticlesRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	public static FighterNewsArticlesRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(FighterNewsArticlesRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

    /**
     * Looks up one row through the table URI with id appended as a path segment. It returns null
     * when the cursor has no first row, and always closes the cursor in finally.
     */
    public static FighterNewsArticlesRecord get(long id) {
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		try {
			c = resolver.query(
				UfcFansContract.FighterNewsArticles.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), 
				PROJECTION, 
				null, 
				null,
				null);
			if(!c.moveToFirst()) {
				return null;
			}

			return fromCursor(c);
		}
		finally {
			Closeables.closeSilently(c);
		}
	}
    
    /**
     * Parcelable entry point. createFromParcel delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<FighterNewsArticlesRecord> CREATOR 
        = new Parcelable.Creator<FighterNewsArticlesRecord>() {
        @Override
        public FighterNewsArticlesRecord createFromParcel(Parcel in) {
            return new FighterNewsArticlesRecord(in);
        }

        @Override
        public FighterNewsArticlesRecord[] newArray(int size) {
            return new FighterNewsArticlesRecord[size];
        }
    };

}
