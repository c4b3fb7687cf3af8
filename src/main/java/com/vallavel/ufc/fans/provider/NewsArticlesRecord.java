package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallavel.ufc.fans.provider.UfcFansContract.NewsArticles;
import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.util.Closeables;

/**
 * Row object for the news articles table that records which fields were set, so only those are
 * written, and that can be passed in a Parcel or Bundle.
 */
public class NewsArticlesRecord extends ActiveRecord implements Parcelable
{
	/**
	 * Lets generic query code build records of this type, pairing fromCursor with the projection
	 * it expects.
	 */
	private static ActiveRecordFactory<NewsArticlesRecord> sFactory = new ActiveRecordFactory<NewsArticlesRecord>() {
		public NewsArticlesRecord create(Cursor c) {
			return NewsArticlesRecord.fromCursor(c);
		}
			
		public String[] getProjection() {
			return PROJECTION;
		}
	};

	public static ActiveRecordFactory<NewsArticlesRecord> getFactory() {
		return sFactory;
	}
	
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}
			
	
	/**
	 * The unique ID for a row.
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mId;
	/**
	 * The id of the article media
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mArticleMediaId;
	/**
	 * The id of the article fighter
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mArticleFighterId;
	/**
	 * The title of the article.
	 * <P>Type: TEXT</P>
	 */
	private String mTitle;
	/**
	 * The introduction of the article.
	 * <P>Type: TEXT</P>
	 */
	private String mIntroduction;
	/**
	 * The author of the article.
	 * <P>Type: TEXT</P>
	 */
	private String mAuthor;
	/**
	 * The date of the article.
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mArticleDate;
	/**
	 * The external url of the article.
	 * <P>Type: TEXT</P>
	 */
	private String mExternalUrl;
	/**
	 * The external url text.
	 * <P>Type: TEXT</P>
	 */
	private String mExternalUrlText;
	/**
	 * The thumbnail image.
	 * <P>Type: TEXT</P>
	 */
	private String mThumbnail;
	/**
	 * The featured news category of the article.
	 * <P>Type: TEXT</P>
	 */
	private String mFeaturedNewsCategory;
	/**
	 * The url name of the article.
	 * <P>Type: TEXT</P>
	 */
	private String mUrlName;
	/**
	 * The date created.
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mCreated;
	/**
	 * The last time modified.
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mLastModified;
	/**
	 * The last time updated.
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mUpdated;
	/**
	 * The date the publishing starts.
	 * <P>Type: INTEGER (long)</P>
	 */
	private long mPublishedStartDate;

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
	 * The unique ID for a row.
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setId(long id)
	{
		mId = id;
		mIdDirty = true;
	}
	
	/**
	 * The unique ID for a row.
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getId()
	{
		return mId;
	}
	
	/**
	 * The id of the article media
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setArticleMediaId(long articleMediaId)
	{
		mArticleMediaId = articleMediaId;
		mArticleMediaIdDirty = true;
	}
	
	/**
	 * The id of the article media
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getArticleMediaId()
	{
		return mArticleMediaId;
	}
	
	/**
	 * The id of the article fighter
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setArticleFighterId(long articleFighterId)
	{
		mArticleFighterId = articleFighterId;
		mArticleFighterIdDirty = true;
	}
	
	/**
	 * The id of the article fighter
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getArticleFighterId()
	{
		return mArticleFighterId;
	}
	
	/**
	 * The title of the article.
	 * <P>Type: TEXT</P>
	 */
	public void setTitle(String title)
	{
		mTitle = title;
		mTitleDirty = true;
	}
	
	/**
	 * The title of the article.
	 * <P>Type: TEXT</P>
	 */
	public String getTitle()
	{
		return mTitle;
	}
	
	/**
	 * The introduction of the article.
	 * <P>Type: TEXT</P>
	 */
	public void setIntroduction(String introduction)
	{
		mIntroduction = introduction;
		mIntroductionDirty = true;
	}
	
	/**
	 * The introduction of the article.
	 * <P>Type: TEXT</P>
	 */
	public String getIntroduction()
	{
		return mIntroduction;
	}
	
	/**
	 * The author of the article.
	 * <P>Type: TEXT</P>
	 */
	public void setAuthor(String author)
	{
		mAuthor = author;
		mAuthorDirty = true;
	}
	
	/**
	 * The author of the article.
	 * <P>Type: TEXT</P>
	 */
	public String getAuthor()
	{
		return mAuthor;
	}
	
	/**
	 * The date of the article.
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setArticleDate(long articleDate)
	{
		mArticleDate = articleDate;
		mArticleDateDirty = true;
	}
	
	/**
	 * The date of the article.
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getArticleDate()
	{
		return mArticleDate;
	}
	
	/**
	 * The external url of the article.
	 * <P>Type: TEXT</P>
	 */
	public void setExternalUrl(String externalUrl)
	{
		mExternalUrl = externalUrl;
		mExternalUrlDirty = true;
	}
	
	/**
	 * The external url of the article.
	 * <P>Type: TEXT</P>
	 */
	public String getExternalUrl()
	{
		return mExternalUrl;
	}
	
	/**
	 * The external url text.
	 * <P>Type: TEXT</P>
	 */
	public void setExternalUrlText(String externalUrlText)
	{
		mExternalUrlText = externalUrlText;
		mExternalUrlTextDirty = true;
	}
	
	/**
	 * The external url text.
	 * <P>Type: TEXT</P>
	 */
	public String getExternalUrlText()
	{
		return mExternalUrlText;
	}
	
	/**
	 * The thumbnail image.
	 * <P>Type: TEXT</P>
	 */
	public void setThumbnail(String thumbnail)
	{
		mThumbnail = thumbnail;
		mThumbnailDirty = true;
	}
	
	/**
	 * The thumbnail image.
	 * <P>Type: TEXT</P>
	 */
	public String getThumbnail()
	{
		return mThumbnail;
	}
	
	/**
	 * The featured news category of the article.
	 * <P>Type: TEXT</P>
	 */
	public void setFeaturedNewsCategory(String featuredNewsCategory)
	{
		mFeaturedNewsCategory = featuredNewsCategory;
		mFeaturedNewsCategoryDirty = true;
	}
	
	/**
	 * The featured news category of the article.
	 * <P>Type: TEXT</P>
	 */
	public String getFeaturedNewsCategory()
	{
		return mFeaturedNewsCategory;
	}
	
	/**
	 * The url name of the article.
	 * <P>Type: TEXT</P>
	 */
	public void setUrlName(String urlName)
	{
		mUrlName = urlName;
		mUrlNameDirty = true;
	}
	
	/**
	 * The url name of the article.
	 * <P>Type: TEXT</P>
	 */
	public String getUrlName()
	{
		return mUrlName;
	}
	
	/**
	 * The date created.
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setCreated(long created)
	{
		mCreated = created;
		mCreatedDirty = true;
	}
	
	/**
	 * The date created.
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getCreated()
	{
		return mCreated;
	}
	
	/**
	 * The last time modified.
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setLastModified(long lastModified)
	{
		mLastModified = lastModified;
		mLastModifiedDirty = true;
	}
	
	/**
	 * The last time modified.
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getLastModified()
	{
		return mLastModified;
	}
	
	/**
	 * The last time updated.
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setUpdated(long updated)
	{
		mUpdated = updated;
		mUpdatedDirty = true;
	}
	
	/**
	 * The last time updated.
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getUpdated()
	{
		return mUpdated;
	}
	
	/**
	 * The date the publishing starts.
	 * <P>Type: INTEGER (long)</P>
	 */
	public void setPublishedStartDate(long publishedStartDate)
	{
		mPublishedStartDate = publishedStartDate;
		mPublishedStartDateDirty = true;
	}
	
	/**
	 * The date the publishing starts.
	 * <P>Type: INTEGER (long)</P>
	 */
	public long getPublishedStartDate()
	{
		return mPublishedStartDate;
	}
	
	/**
	 * Binds the record to the news articles content URI used for its reads and writes.
	 */
	public NewsArticlesRecord()
	{
		super(NewsArticles.CONTENT_URI);
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them, so any field added, removed or
	 * moved must change both methods the same way.
	 */
	private NewsArticlesRecord(Parcel in)
	{
		super(NewsArticles.CONTENT_URI);
		// This first long pairs with the row id written at the start of writeToParcel and must
		// stay first on both sides.
		super.setId(in.readLong());
		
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
		
		// The length must equal the count written by writeToParcel, 16, because readBooleanArray
		// fails when the stored length differs from the array passed in.
		final boolean[] dirtyFlags = new boolean[16];
		in.readBooleanArray(dirtyFlags);
		// Index positions follow the order of the array built in writeToParcel, so dirty state
		// survives the parcel round trip per field.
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

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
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
		
		// Dirty flags travel with the values so that a record still holding unsaved edits keeps
		// them after passing through a Parcel.
		dest.writeBooleanArray(new boolean[] { 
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
				mPublishedStartDateDirty });
	}

	/**
	 * Only fields whose setter was called since the last clear are put in the builder, so
	 * untouched columns are left out of the values written.
	 */
	@Override
	protected AbstractValuesBuilder createBuilder() {
		NewsArticles.Builder builder = NewsArticles.newBuilder();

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
	 * Passing true marks every column for the next write, and passing false makes the next write
	 * send nothing until a setter is called.
	 */
	@Override
	public void makeDirty(boolean isDirty)
	{
		mIdDirty = isDirty;
		mArticleMediaIdDirty = isDirty;
		mArticleFighterIdDirty = isDirty;
		mTitleDirty = isDirty;
		mIntroductionDirty = isDirty;
		mAuthorDirty = isDirty;
		mArticleDateDirty = isDirty;
		mExternalUrlDirty = isDirty;
		mExternalUrlTextDirty = isDirty;
		mThumbnailDirty = isDirty;
		mFeaturedNewsCategoryDirty = isDirty;
		mUrlNameDirty = isDirty;
		mCreatedDirty = isDirty;
		mLastModifiedDirty = isDirty;
		mUpdatedDirty = isDirty;
		mPublishedStartDateDirty = isDirty;
	}

	/**
	 * Used by the Parcel machinery to rebuild records; createFromParcel runs the private Parcel
	 * constructor.
	 */
	public static final Creator<NewsArticlesRecord> CREATOR = new Creator<NewsArticlesRecord>()
	{
		public NewsArticlesRecord createFromParcel(Parcel in)
		{
			return new NewsArticlesRecord(in);
		}

		public NewsArticlesRecord[] newArray(int size)
		{
			return new NewsArticlesRecord[size];
		}
	};

	/**
	 * Each constant is a column position in PROJECTION, so the two must be kept in the same order;
	 * a shift here reads the wrong column in setPropertiesFromCursor.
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

	/**
	 * Used as the query columns by get and by the factory, and read back by position through
	 * Indices; the trailing numbers give each position.
	 */
	public static String[] PROJECTION = new String[] {	
		"_id", //0
		"id", //1
		"article_media_id", //2
		"article_fighter_id", //3
		"title", //4
		"introduction", //5
		"author", //6
		"article_date", //7
		"external_url", //8
		"external_url_text", //9
		"thumbnail", //10
		"featured_news_category", //11
		"url_name", //12
		"created", //13
		"last_modified", //14
		"updated", //15
		"published_start_date", //16
		};

	/**
	 * Assumes the cursor was queried with PROJECTION, because columns are read by fixed position
	 * rather than by name.
	 */
	@Override
	protected void setPropertiesFromCursor(Cursor c)
	{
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
	 * Gets an instance of NewsArticlesRecord from the current row of a cursor
	 * 
	 * @param c 	the cursor
	 * @return 			a NewsArticlesRecord
	 */
	public static NewsArticlesRecord fromCursor(Cursor c)
	{
		final NewsArticlesRecord item = new NewsArticlesRecord();
		// Every setter marks its field dirty, so the record is dirty for every column at this
		// point.
		item.setPropertiesFromCursor(c);
		// Clearing the flags makes a freshly loaded row count as unchanged; without this, saving
		// it would write every column back even when nothing was edited.
		item.makeDirty(false);
		
		return item;
	}

	/**
	 * Creates an instance of NewsArticlesRecord from a bundle
	 * 
	 * @param b 	The bundle
	 * @param key	The key
	 * @return 			A NewsArticlesRecord
	 */
	public static NewsArticlesRecord fromBundle(Bundle b, String key) {
		// Unparcelling a custom Parcelable needs a class loader that can find this class.
		b.setClassLoader(NewsArticlesRecord.class.getClassLoader());
		return b.getParcelable(key);
	}

	/**
	 * Queries the content provider for a NewsArticlesRecord by id
	 * 
	 * @param _id 	The _id row id
	 * @return 		A NewsArticlesRecord, or null if one cannot be found
	 */
	public static NewsArticlesRecord get(long _id) {
		Cursor c = null;
		final ContentResolver resolver = Mechanoid.getContentResolver();

		try {
			c = resolver.query(NewsArticles.CONTENT_URI.buildUpon().appendPath(String.valueOf(_id)).build(), PROJECTION, null, null, null);

			// Only the first row is read; an empty cursor gives null.
			if (c.moveToFirst()) {
				return NewsArticlesRecord.fromCursor(c);
			}
			return null;
		} finally {
			Closeables.closeSilently(c);
		}
	}
}
