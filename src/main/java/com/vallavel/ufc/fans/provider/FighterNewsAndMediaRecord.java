/*
 * Maps one row of the fighter news-and-media table to an object that can be loaded from a Cursor,
 * changed through setters, turned into a values builder for writing, and carried through a Parcel.
 * Each setter stores a value and marks its column dirty. createBuilder copies only dirty columns,
 * and fromCursor clears every flag after loading, so a freshly read record has nothing pending.
 * The row's own _id lives in the ActiveRecord superclass and is reached through
 * super.setId/super.getId, while this class's setId/getId hold the separate "id" column. Parcel
 * writing and reading share one fixed field order.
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

public class FighterNewsAndMediaRecord extends ActiveRecord implements Parcelable {
    
    /**
     * Column positions within PROJECTION. setPropertiesFromCursor reads columns by these numbers,
     * so each constant must equal its name's index there; for example, TITLE = 2 matches "title"
     * as the third entry.
     */
    public interface Indices {
        int _ID = 0;
        int ID = 1;
        int TITLE = 2;
        int INTRODUCTION = 3;
        int AUTHOR = 4;
        int ARTICLE_DATE = 5;
        int EXTERNAL_URL = 6;
        int EXTERNAL_URL_TEXT = 7;
        int THUMBNAIL = 8;
        int FEATURED_NEWS_CATEGORY = 9;
        int URL_NAME = 10;
        int CREATED = 11;
        int LAST_MODIFIED = 12;
        int UPDATED = 13;
        int _TYPE = 14;
        int FIGHTER_ID = 15;
        int PUBLISHED_START_DATE = 16;
    }


    // Static Factory
    
    private static ActiveRecordFactory<FighterNewsAndMediaRecord> sFactory = new ActiveRecordFactory<FighterNewsAndMediaRecord>() {
    	
    	// Lets generic query code build records. create delegates to fromCursor, so results start
    	// with no dirty flags, and getProjection supplies the column order that the Indices
    	// positions assume.
    	@Override
		public FighterNewsAndMediaRecord create(Cursor c) {
			return FighterNewsAndMediaRecord.fromCursor(c);
		}
		
		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
	};
	
    public static ActiveRecordFactory<FighterNewsAndMediaRecord> getFactory() {
    	return sFactory;
    }
    
    /**
     * Column names requested from the provider. Their order fixes the positions in Indices, so
     * adding, removing or reordering a name needs the matching Indices change.
     */
    public static String[] PROJECTION = new String[] {
        "_id",
        "id",
        "title",
        "introduction",
        "author",
        "article_date",
        "external_url",
        "external_url_text",
        "thumbnail",
        "featured_news_category",
        "url_name",
        "created",
        "last_modified",
        "updated",
        "_type",
        "fighter_id",
        "published_start_date"
    };
    
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    /**
     * One flag per writable column; a true flag makes createBuilder include that column. There is
     * no flag for _id, which is never put into the builder.
     */
    private boolean mIdDirty, mTitleDirty, mIntroductionDirty, mAuthorDirty, mArticleDateDirty,
                    mExternalUrlDirty, mExternalUrlTextDirty, mThumbnailDirty, mFeaturedNewsCategoryDirty,
                    mUrlNameDirty, mCreatedDirty, mLastModifiedDirty, mUpdatedDirty, m_typeDirty,
                    mFighterIdDirty, mPublishedStartDateDirty;
	/**
	 * Value of the "id" column, kept apart from the superclass's row id (_id).
	 */
	private long mId;
	private String mTitle;
	private String mIntroduction;
	private String mAuthor;
	private long mArticleDate;
	private String mExternalUrl;
	private String mExternalUrlText;
	private String mThumbnail;
	private String mFeaturedNewsCategory;
	private String mUrlName;
	private long mCreated;
	private long mLastModified;
	private long mUpdated;
	private String m_type;
	private long mFighterId;
	private long mPublishedStartDate;
	
	
	/**
	 * Overrides the superclass id, so setId/getId on this class work on the "id" column. Code
	 * needing the row _id must call super.setId/super.getId, as the Parcel and Cursor code here
	 * does.
	 */
	@Override
	public void setId(long id) {
		
		this.mId = id;
		mIdDirty = true;
	}
	
	@Override
	public long getId() {
		return mId;
	}
	
	/**
	 * Every setter follows this pattern: it stores the value and marks the column dirty, even when
	 * the value is unchanged, so the column will be written.
	 */
	public void setTitle(String title) {
		
		this.mTitle = title;
		mTitleDirty = true;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public void setIntroduction(String introduction) {
		
		this.mIntroduction = introduction;
		mIntroductionDirty = true;
	}
	
	public String getIntroduction() {
		return mIntroduction;
	}
	
	public void setAuthor(String author) {
		
		this.mAuthor = author;
		mAuthorDirty = true;
	}
	
	public String getAuthor() {
		return mAuthor;
	}
	
	public void setArticleDate(long articleDate) {
		
		this.mArticleDate = articleDate;
		mArticleDateDirty = true;
	}
	
	public long getArticleDate() {
		return mArticleDate;
	}
	
	public void setExternalUrl(String externalUrl) {
		
		this.mExternalUrl = externalUrl;
		mExternalUrlDirty = true;
	}
	
	public String getExternalUrl() {
		return mExternalUrl;
	}
	
	public void setExternalUrlText(String externalUrlText) {
		
		this.mExternalUrlText = externalUrlText;
		mExternalUrlTextDirty = true;
	}
	
	public String getExternalUrlText() {
		return mExternalUrlText;
	}
	
	public void setThumbnail(String thumbnail) {
		
		this.mThumbnail = thumbnail;
		mThumbnailDirty = true;
	}
	
	public String getThumbnail() {
		return mThumbnail;
	}
	
	public void setFeaturedNewsCategory(String featuredNewsCategory) {
		
		this.mFeaturedNewsCategory = featuredNewsCategory;
		mFeaturedNewsCategoryDirty = true;
	}
	
	public String getFeaturedNewsCategory() {
		return mFeaturedNewsCategory;
	}
	
	public void setUrlName(String urlName) {
		
		this.mUrlName = urlName;
		mUrlNameDirty = true;
	}
	
	public String getUrlName() {
		return mUrlName;
	}
	
	public void setCreated(long created) {
		
		this.mCreated = created;
		mCreatedDirty = true;
	}
	
	public long getCreated() {
		return mCreated;
	}
	
	public void setLastModified(long lastModified) {
		
		this.mLastModified = lastModified;
		mLastModifiedDirty = true;
	}
	
	public long getLastModified() {
		return mLastModified;
	}
	
	public void setUpdated(long updated) {
		
		this.mUpdated = updated;
		mUpdatedDirty = true;
	}
	
	public long getUpdated() {
		return mUpdated;
	}
	
	public void set_type(String _type) {
		
		this.m_type = _type;
		m_typeDirty = true;
	}
	
	public String get_type() {
		return m_type;
	}
	
	public void setFighterId(long fighterId) {
		
		this.mFighterId = fighterId;
		mFighterIdDirty = true;
	}
	
	public long getFighterId() {
		return mFighterId;
	}
	
	public void setPublishedStartDate(long publishedStartDate) {
		
		this.mPublishedStartDate = publishedStartDate;
		mPublishedStartDateDirty = true;
	}
	
	public long getPublishedStartDate() {
		return mPublishedStartDate;
	}
	



	/**
	 * Creates an empty record bound to the table's content URI. All flags start false, so nothing
	 * is written until a setter is called.
	 */
	public FighterNewsAndMediaRecord() {
		super(UfcFansContract.FighterNewsAndMedia.CONTENT_URI);
	}

	/**
	 * Rebuilds a record from a Parcel filled by writeToParcel. Reads must follow that exact order
	 * and those types, because a Parcel carries no field names and one mismatch shifts every later
	 * value.
	 */
	private FighterNewsAndMediaRecord(Parcel in) {
		super(UfcFansContract.FighterNewsAndMedia.CONTENT_URI);
		
		// The leading long is the row id, the next one the "id" column.
		super.setId(in.readLong());
		
		mId = in.readLong();
		mTitle = in.readString();
		mIntroduction = in.readString();
		mAuthor = in.readString();
		mArticleDate = in.readLong();
		mExternalUrl = in.readString();
		mExternalUrlText = in.readString();
		mThumbnail = in.readString();
		mFeaturedNewsCategory = in.readString();
		mUrlName = in.readString();
		mCreated = in.readLong();
		mLastModified = in.readLong();
		mUpdated = in.readLong();
		m_type = in.readString();
		mFighterId = in.readLong();
		mPublishedStartDate = in.readLong();
		
		// Sized to the 16 flags writeToParcel writes, in the same order as the fields above; index
		// 13, for example, is the _type flag. A new column must grow both arrays and keep the
		// positions aligned.
		boolean[] dirtyFlags = new boolean[16];
		in.readBooleanArray(dirtyFlags);
		
		mIdDirty = dirtyFlags[0];
		mTitleDirty = dirtyFlags[1];
		mIntroductionDirty = dirtyFlags[2];
		mAuthorDirty = dirtyFlags[3];
		mArticleDateDirty = dirtyFlags[4];
		mExternalUrlDirty = dirtyFlags[5];
		mExternalUrlTextDirty = dirtyFlags[6];
		mThumbnailDirty = dirtyFlags[7];
		mFeaturedNewsCategoryDirty = dirtyFlags[8];
		mUrlNameDirty = dirtyFlags[9];
		mCreatedDirty = dirtyFlags[10];
		mLastModifiedDirty = dirtyFlags[11];
		mUpdatedDirty = dirtyFlags[12];
		m_typeDirty = dirtyFlags[13];
		mFighterIdDirty = dirtyFlags[14];
		mPublishedStartDateDirty = dirtyFlags[15];
		
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
				
		// Writes the row id first, then the columns in PROJECTION order without _id, then the
		// dirty flags. The Parcel constructor depends on this exact sequence.
		dest.writeLong(super.getId());
		
		dest.writeLong(mId);
		dest.writeString(mTitle);
		dest.writeString(mIntroduction);
		dest.writeString(mAuthor);
		dest.writeLong(mArticleDate);
		dest.writeString(mExternalUrl);
		dest.writeString(mExternalUrlText);
		dest.writeString(mThumbnail);
		dest.writeString(mFeaturedNewsCategory);
		dest.writeString(mUrlName);
		dest.writeLong(mCreated);
		dest.writeLong(mLastModified);
		dest.writeLong(mUpdated);
		dest.writeString(m_type);
		dest.writeLong(mFighterId);
		dest.writeLong(mPublishedStartDate);
		
		// The dirty flags travel with the record, so a record changed before parceling still knows
		// which columns to write after it is rebuilt.
		boolean[] dirtyFlags = new boolean[] {
			mIdDirty,
			mTitleDirty,
			mIntroductionDirty,
			mAuthorDirty,
			mArticleDateDirty,
			mExternalUrlDirty,
			mExternalUrlTextDirty,
			mThumbnailDirty,
			mFeaturedNewsCategoryDirty,
			mUrlNameDirty,
			mCreatedDirty,
			mLastModifiedDirty,
			mUpdatedDirty,
			m_typeDirty,
			mFighterIdDirty,
			mPublishedStartDateDirty
		};
		
		dest.writeBooleanArray(dirtyFlags);
	}

	/**
	 * Builds the values to write, copying only flagged columns. For example, a record from
	 * fromCursor followed only by setTitle("x") yields a builder holding just title, and a record
	 * with no flags set yields an empty builder.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		UfcFansContract.FighterNewsAndMedia.Builder builder = UfcFansContract.FighterNewsAndMedia.newBuilder();
		
		if(mIdDirty)
			builder.setId(mId);
		if(mTitleDirty)
			builder.setTitle(mTitle);
		if(mIntroductionDirty)
			builder.setIntroduction(mIntroduction);
		if(mAuthorDirty)
			builder.setAuthor(mAuthor);
		if(mArticleDateDirty)
			builder.setArticleDate(mArticleDate);
		if(mExternalUrlDirty)
			builder.setExternalUrl(mExternalUrl);
		if(mExternalUrlTextDirty)
			builder.setExternalUrlText(mExternalUrlText);
		if(mThumbnailDirty)
			builder.setThumbnail(mThumbnail);
		if(mFeaturedNewsCategoryDirty)
			builder.setFeaturedNewsCategory(mFeaturedNewsCategory);
		if(mUrlNameDirty)
			builder.setUrlName(mUrlName);
		if(mCreatedDirty)
			builder.setCreated(mCreated);
		if(mLastModifiedDirty)
			builder.setLastModified(mLastModified);
		if(mUpdatedDirty)
			builder.setUpdated(mUpdated);
		if(m_typeDirty)
			builder.set_type(m_type);
		if(mFighterIdDirty)
			builder.setFighterId(mFighterId);
		if(mPublishedStartDateDirty)
			builder.setPublishedStartDate(mPublishedStartDate);
		
		return builder;
	}
	
	/**
	 * Sets or clears all 16 flags at once. fromCursor passes false after loading, and passing true
	 * makes createBuilder include every column.
	 */
	@Override
	public void makeDirty(boolean dirty) {
		
		mIdDirty = dirty;
		mTitleDirty = dirty;
		mIntroductionDirty = dirty;
		mAuthorDirty = dirty;
		mArticleDateDirty = dirty;
		mExternalUrlDirty = dirty;
		mExternalUrlTextDirty = dirty;
		mThumbnailDirty = dirty;
		mFeaturedNewsCategoryDirty = dirty;
		mUrlNameDirty = dirty;
		mCreatedDirty = dirty;
		mLastModifiedDirty = dirty;
		mUpdatedDirty = dirty;
		m_typeDirty = dirty;
		mFighterIdDirty = dirty;
		mPublishedStartDateDirty = dirty;
	}

	/**
	 * Loads every column by its Indices position. The setters used here mark each column dirty,
	 * which is why fromCursor clears the flags afterwards.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		
		// The _id goes straight to the superclass, because setId in this class targets the "id"
		// column.
		super.setId(c.getLong(Indices._ID));
		setId(c.getLong(Indices.ID));
		setTitle(c.getString(Indices.TITLE));
		setIntroduction(c.getString(Indices.INTRODUCTION));
		setAuthor(c.getString(Indices.AUTHOR));
		setArticleDate(c.getLong(Indices.ARTICLE_DATE));
		setExternalUrl(c.getString(Indices.EXTERNAL_URL));
		setExternalUrlText(c.getString(Indices.EXTERNAL_URL_TEXT));
		setThumbnail(c.getString(Indices.THUMBNAIL));
		setFeaturedNewsCategory(c.getString(Indices.FEATURED_NEWS_CATEGORY));
		setUrlName(c.getString(Indices.URL_NAME));
		setCreated(c.getLong(Indices.CREATED));
		setLastModified(c.getLong(Indices.LAST_MODIFIED));
		setUpdated(c.getLong(Indices.UPDATED));
		set_type(c.getString(Indices._TYPE));
		setFighterId(c.getLong(Indices.FIGHTER_ID));
		setPublishedStartDate(c.getLong(Indices.PUBLISHED_START_DATE));
	}

	/**
	 * Reads the row the cursor currently points at without moving the cursor, and returns a record
	 * with no pending changes.
	 */
	public static FighterNewsAndMediaRecord fromCursor(Cursor c) {
		FighterNewsAndMediaRecord item = new FighterNewsAndMediaRecord();
		item.setPropertiesFromCursor(c);
		item.makeDirty(false);
		return item;
	}

	/**
	 * Sets the bundle's class loader to this class's loader before unparceling, so CREATOR can be
	 * found. If the key has no mapping, getParcelable returns null.
	 */
	public static FighterNewsAndMediaRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(FighterNewsAndMediaRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

    /**
     * Queries the item URI formed by appending id to the table URI, for example ".../7" for id 7.
     * It returns null when the cursor has no first row. The finally block closes the cursor on
     * both paths, including when fromCursor throws.
     */
    public static FighterNewsAndMediaRecord get(long id) {
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		try {
			c = resolver.query(
				UfcFansContract.FighterNewsAndMedia.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), 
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
     * Required by Parcelable. createFromParcel hands the Parcel to the private constructor, and
     * newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<FighterNewsAndMediaRecord> CREATOR 
        = new Parcelable.Creator<FighterNewsAndMediaRecord>() {
        @Override
        public FighterNewsAndMediaRecord createFromParcel(Parcel in) {
            return new FighterNewsAndMediaRecord(in);
        }

        @Override
        public FighterNewsAndMediaRecord[] newArray(int size) {
            return new FighterNewsAndMediaRecord[size];
        }
    };

}
