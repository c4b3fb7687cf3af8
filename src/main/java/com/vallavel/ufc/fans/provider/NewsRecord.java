/*
 * NewsRecord holds one row of the news table as plain fields, each paired with a dirty flag that
 * its setter raises. Rows come in through fromCursor, get or the factory, which read columns by
 * the fixed positions in Indices and then clear every flag, so a freshly loaded record has nothing
 * pending. Changes go out through createBuilder, which copies only the flagged fields into a
 * values builder for the superclass to save. Parcelable support carries both the values and the
 * flags, so a partly edited record keeps its pending changes when passed between components.
 */
package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

public class NewsRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements android.os.Parcelable {

	/**
	 * Lets Mechanoid build records from query results: create delegates to fromCursor, so every
	 * record it makes starts with no dirty flags, and getProjection hands back the same PROJECTION
	 * array that the Indices positions were written against.
	 */
	private static ActiveRecordFactory<NewsRecord> sFactory = new ActiveRecordFactory<NewsRecord>() {
		@Override
		public NewsRecord create(Cursor c) {
			return NewsRecord.fromCursor(c);
		}

		@Override
		public String[] getProjection() {
			return PROJECTION;
		}
	};

	/**
	 * Parcelable requires this creator for unpacking; createFromParcel goes through the private
	 * parcel constructor, which reads fields in the exact order writeToParcel wrote them.
	 */
	public static final android.os.Parcelable.Creator<NewsRecord> CREATOR = new android.os.Parcelable.Creator<NewsRecord>() {
		@Override
		public NewsRecord createFromParcel(android.os.Parcel in) {
			return new NewsRecord(in);
		}

		@Override
		public NewsRecord[] newArray(int size) {
			return new NewsRecord[size];
		}

	};

	public static ActiveRecordFactory<NewsRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Entry order here is the contract for Indices: Indices.TITLE is 4 only because "title" is the
	 * fifth entry. Adding, removing or moving a column means changing both, or
	 * setPropertiesFromCursor reads the wrong column.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"id",
		"article_media_id",
		"article_fighter_id",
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
		"published_start_date"
	};

	/**
	 * Positions into PROJECTION, used when reading a cursor. "_id" at 0 is the row id handed to
	 * the superclass, while "id" at 1 is a separate column stored in mId.
	 */
	public interface Indices {
		int _ID = 0;
		int ID = 1;
		int ARTICLE_MEDIA_ID = 2;
		int ARTICLE_FIGHTER_ID = 3;
		int TITLE = 4;
		int INTRODUCTION = 5;
		int AUTHOR = 6;
		int ARTICLE_DATE = 7;
		int EXTERNAL_URL = 8;
		int EXTERNAL_URL_TEXT = 9;
		int THUMBNAIL = 10;
		int FEATURED_NEWS_CATEGORY = 11;
		int URL_NAME = 12;
		int CREATED = 13;
		int LAST_MODIFIED = 14;
		int UPDATED = 15;
		int PUBLISHED_START_DATE = 16;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Values for every column after "_id"; the row id itself is kept by the superclass through
	 * super.setId.
	 */
	private long mId;
	private long mArticleMediaId;
	private long mArticleFighterId;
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
	private long mPublishedStartDate;
	/**
	 * One flag per field, raised by its setter. createBuilder writes only flagged columns, so a
	 * save sends just the fields changed since the flags were last cleared.
	 */
	private boolean mIdDirty;
	private boolean mArticleMediaIdDirty;
	private boolean mArticleFighterIdDirty;
	private boolean mTitleDirty;
	private boolean mIntroductionDirty;
	private boolean mAuthorDirty;
	private boolean mArticleDateDirty;
	private boolean mExternalUrlDirty;
	private boolean mExternalUrlTextDirty;
	private boolean mThumbnailDirty;
	private boolean mFeaturedNewsCategoryDirty;
	private boolean mUrlNameDirty;
	private boolean mCreatedDirty;
	private boolean mLastModifiedDirty;
	private boolean mUpdatedDirty;
	private boolean mPublishedStartDateDirty;

	/**
	 * Overrides the superclass id setter, so here "id" means the "id" column: it lands in mId and
	 * is marked dirty. The row "_id" is set with super.setId instead, as setPropertiesFromCursor
	 * and the parcel constructor do.
	 */
	@Override
	public void setId(long id) {
		mId = id;
		mIdDirty = true;
	}

	/**
	 * Returns the "id" column value held in mId, not the row "_id".
	 */
	@Override
	public long getId() {
		return mId;
	}

	public void setArticleMediaId(long articleMediaId) {
		mArticleMediaId = articleMediaId;
		mArticleMediaIdDirty = true;
	}

	public long getArticleMediaId() {
		return mArticleMediaId;
	}

	public void setArticleFighterId(long articleFighterId) {
		mArticleFighterId = articleFighterId;
		mArticleFighterIdDirty = true;
	}

	public long getArticleFighterId() {
		return mArticleFighterId;
	}

	public void setTitle(String title) {
		mTitle = title;
		mTitleDirty = true;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setIntroduction(String introduction) {
		mIntroduction = introduction;
		mIntroductionDirty = true;
	}

	public String getIntroduction() {
		return mIntroduction;
	}

	public void setAuthor(String author) {
		mAuthor = author;
		mAuthorDirty = true;
	}

	public String getAuthor() {
		return mAuthor;
	}

	public void setArticleDate(long articleDate) {
		mArticleDate = articleDate;
		mArticleDateDirty = true;
	}

	public long getArticleDate() {
		return mArticleDate;
	}

	public void setExternalUrl(String externalUrl) {
		mExternalUrl = externalUrl;
		mExternalUrlDirty = true;
	}

	public String getExternalUrl() {
		return mExternalUrl;
	}

	public void setExternalUrlText(String externalUrlText) {
		mExternalUrlText = externalUrlText;
		mExternalUrlTextDirty = true;
	}

	public String getExternalUrlText() {
		return mExternalUrlText;
	}

	public void setThumbnail(String thumbnail) {
		mThumbnail = thumbnail;
		mThumbnailDirty = true;
	}

	public String getThumbnail() {
		return mThumbnail;
	}

	public void setFeaturedNewsCategory(String featuredNewsCategory) {
		mFeaturedNewsCategory = featuredNewsCategory;
		mFeaturedNewsCategoryDirty = true;
	}

	public String getFeaturedNewsCategory() {
		return mFeaturedNewsCategory;
	}

	public void setUrlName(String urlName) {
		mUrlName = urlName;
		mUrlNameDirty = true;
	}

	public String getUrlName() {
		return mUrlName;
	}

	public void setCreated(long created) {
		mCreated = created;
		mCreatedDirty = true;
	}

	public long getCreated() {
		return mCreated;
	}

	public void setLastModified(long lastModified) {
		mLastModified = lastModified;
		mLastModifiedDirty = true;
	}

	public long getLastModified() {
		return mLastModified;
	}

	public void setUpdated(long updated) {
		mUpdated = updated;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}
	
	public void setPublishedStartDate(long publishedStartDate) {
		mPublishedStartDate = publishedStartDate;
		mPublishedStartDateDirty = true;
	}

	public long getPublishedStartDate() {
		return mPublishedStartDate;
	}

	/**
	 * A new record points at the news content URI with all fields at 0 or null and no flags
	 * raised, so nothing is written for a field until its setter runs.
	 */
	public NewsRecord() {
			super(UfcFansContract.News.CONTENT_URI);
	}

	private NewsRecord(android.os.Parcel in) {
		super(UfcFansContract.News.CONTENT_URI);

		// Read order must mirror writeToParcel exactly, because a Parcel carries no field names.
		super.setId(in.readLong());
				// Fields are assigned directly rather than through setters, so their dirty flags
				// come from the parcel instead of all being forced to true.
				mId = in.readLong();
				mArticleMediaId = in.readLong();
				mArticleFighterId = in.readLong();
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
				mPublishedStartDate = in.readLong();
		

		// Sixteen slots, one per field in the order writeToParcel builds its flag array; the index
		// mapping below must match that order entry for entry, or flags land on the wrong fields.
		final boolean[] dirtyFlags = new boolean[16];
		in.readBooleanArray(dirtyFlags);

		mIdDirty = dirtyFlags[0]; 
		mArticleMediaIdDirty = dirtyFlags[1]; 
		mArticleFighterIdDirty = dirtyFlags[2]; 
		mTitleDirty = dirtyFlags[3]; 
		mIntroductionDirty = dirtyFlags[4]; 
		mAuthorDirty = dirtyFlags[5]; 
		mArticleDateDirty = dirtyFlags[6]; 
		mExternalUrlDirty = dirtyFlags[7]; 
		mExternalUrlTextDirty = dirtyFlags[8]; 
		mThumbnailDirty = dirtyFlags[9]; 
		mFeaturedNewsCategoryDirty = dirtyFlags[10]; 
		mUrlNameDirty = dirtyFlags[11]; 
		mCreatedDirty = dirtyFlags[12]; 
		mLastModifiedDirty = dirtyFlags[13]; 
		mUpdatedDirty = dirtyFlags[14]; 
		mPublishedStartDateDirty = dirtyFlags[15]; 
	}

	@Override
	public int describeContents() {
		// None of the fields is a file descriptor, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		// The row id and then the "id" column from mId are written, and the parcel
		// constructor reads two longs to match. Removing or reordering either side shifts every
		// later field out of place.
		dest.writeLong(super.getId());
				dest.writeLong(mId);
				dest.writeLong(mArticleMediaId);
				dest.writeLong(mArticleFighterId);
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
				dest.writeLong(mPublishedStartDate);
		

		// Flags follow the same field order as the values above, index 0 for mIdDirty through 15
		// for mPublishedStartDateDirty, so a state such as "only the title edited" survives the
		// round trip.
		final boolean[] dirtyFlags = new boolean[] {
			mIdDirty,
			mArticleMediaIdDirty,
			mArticleFighterIdDirty,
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
			mPublishedStartDateDirty
		};

		dest.writeBooleanArray(dirtyFlags);
	}

	/**
	 * Builds the values for a save from the contract's News builder, copying only fields whose
	 * flag is set. Example: after fromCursor and then setTitle("x"), only mTitleDirty is true, so
	 * the builder carries the title alone and other columns are left as they are.
	 */
	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		UfcFansContract.News.Builder builder = UfcFansContract.News.newBuilder();
		
	 	if(mIdDirty) {
			builder.setId(mId);
	 	}
	 	if(mArticleMediaIdDirty) {
			builder.setArticleMediaId(mArticleMediaId);
	 	}
	 	if(mArticleFighterIdDirty) {
			builder.setArticleFighterId(mArticleFighterId);
	 	}
	 	if(mTitleDirty) {
			builder.setTitle(mTitle);
	 	}
	 	if(mIntroductionDirty) {
			builder.setIntroduction(mIntroduction);
	 	}
	 	if(mAuthorDirty) {
			builder.setAuthor(mAuthor);
	 	}
	 	if(mArticleDateDirty) {
			builder.setArticleDate(mArticleDate);
	 	}
	 	if(mExternalUrlDirty) {
			builder.setExternalUrl(mExternalUrl);
	 	}
	 	if(mExternalUrlTextDirty) {
			builder.setExternalUrlText(mExternalUrlText);
	 	}
	 	if(mThumbnailDirty) {
			builder.setThumbnail(mThumbnail);
	 	}
	 	if(mFeaturedNewsCategoryDirty) {
			builder.setFeaturedNewsCategory(mFeaturedNewsCategory);
	 	}
	 	if(mUrlNameDirty) {
			builder.setUrlName(mUrlName);
	 	}
	 	if(mCreatedDirty) {
			builder.setCreated(mCreated);
	 	}
	 	if(mLastModifiedDirty) {
			builder.setLastModified(mLastModified);
	 	}
	 	if(mUpdatedDirty) {
			builder.setUpdated(mUpdated);
	 	}
	 	if(mPublishedStartDateDirty) {
			builder.setPublishedStartDate(mPublishedStartDate);
	 	}

		return builder;
	}

	/**
	 * Sets all sixteen flags at once: true forces the next save to write every field, false marks
	 * the record as matching what is stored.
	 */
	@Override
	public void makeDirty(boolean dirty) {
		
		mIdDirty = dirty;
		mArticleMediaIdDirty = dirty;
		mArticleFighterIdDirty = dirty;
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
		mPublishedStartDateDirty = dirty;
	}

	/**
	 * Reads by fixed position, so the cursor must use PROJECTION's column order. Each setter
	 * raises its field's flag along the way, which is why fromCursor clears the flags right after
	 * this call.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		
		super.setId(c.getLong(Indices._ID));
		setId(c.getLong(Indices.ID));
		setArticleMediaId(c.getLong(Indices.ARTICLE_MEDIA_ID));
		setArticleFighterId(c.getLong(Indices.ARTICLE_FIGHTER_ID));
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
				setPublishedStartDate(c.getLong(Indices.PUBLISHED_START_DATE));
		
	}

	/**
	 * Builds a record from the cursor's current row without moving the cursor; clearing the flags
	 * afterwards means a later save writes nothing until some field is changed.
	 */
	public static NewsRecord fromCursor(Cursor c) {
		NewsRecord item = new NewsRecord();

		item.setPropertiesFromCursor(c);
		item.makeDirty(false);

		return item;
	}

	/**
	 * The bundle's class loader is set first so unparcelling can find NewsRecord and its CREATOR;
	 * the result is whatever is stored under key, or null if the key has no entry.
	 */
	public static NewsRecord fromBundle(Bundle bundle, final String key) {
		bundle.setClassLoader(NewsRecord.class.getClassLoader());

		return bundle.getParcelable(key);
	}

	/**
	 * Looks up one row by appending the id as a path segment to the news content URI, so id 42
	 * queries CONTENT_URI/42 with the full PROJECTION and returns a record with no dirty flags.
	 */
	public static NewsRecord get(long id) {

		ContentResolver resolver = null;

		Cursor c = null;
		
				resolver = Mechanoid.getContentResolver();
		

		try {
			c = resolver.query(UfcFansContract.News.CONTENT_URI
						.buildUpon()
						.appendPath(String.valueOf(id))
					.build() , PROJECTION, null, null, null);

			// An empty result gives null rather than a record; the cursor is still closed by the
			// finally block.
			if (!c.moveToFirst())
				return null;

			return NewsRecord.fromCursor(c);
		} finally {
			// Runs on every way out, including the null return and an exception thrown by the
			// query or by fromCursor.
			com.robotoworks.mechanoid.util.Closeables.closeSilently(c);
		}

	}

	
}
