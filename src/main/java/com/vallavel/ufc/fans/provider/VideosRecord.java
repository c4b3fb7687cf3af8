/*
 * Holds one row of the videos content URI as a mutable record that loads from a cursor, saves only
 * the columns that changed, and passes between Android components as a Parcelable. Each setter
 * stores a value and marks its column dirty, and createBuilder turns the dirty columns into the
 * values builder that the ActiveRecord base class writes. fromCursor clears every flag after
 * loading, so a freshly read record has no pending changes. PROJECTION and Indices must stay
 * aligned for cursor reads to hit the right columns, and the Parcel constructor must read fields
 * in the same order that writeToParcel writes them.
 */
package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallavel.ufc.fans.provider.UfcFansContract.Videos;
import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.util.Closeables;

@SuppressWarnings("unused")
public class VideosRecord extends ActiveRecord implements Parcelable {
    
    /**
     * Gives generic query helpers a way to build VideosRecord objects from cursors opened with
     * this class's PROJECTION.
     */
    public static ActiveRecordFactory<VideosRecord> getFactory() {
        return sFactory;
    }
    
    private static ActiveRecordFactory<VideosRecord> sFactory = new ActiveRecordFactory<VideosRecord>() {
    
        // Delegates to fromCursor, so records built by the factory come back with every dirty flag
        // cleared.
        @Override
        public VideosRecord create(Cursor c) {
            return VideosRecord.fromCursor(c);
        }

        // Returns the same array the record uses itself, so cursors opened through the factory
        // have the column order that Indices expects.
        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
        
    };
    
    /**
     * The base class uses this projection for its own queries; it is the same array the factory
     * returns.
     */
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }
    
    /**
     * Android's Parcelable contract requires this creator; createFromParcel relies on the private
     * constructor reading in writeToParcel's order.
     */
    public static final Parcelable.Creator<VideosRecord> CREATOR = new Parcelable.Creator<VideosRecord>() {
        @Override
        public VideosRecord createFromParcel(Parcel in) {
            return new VideosRecord(in);
        }

        @Override
        public VideosRecord[] newArray(int size) {
            return new VideosRecord[size];
        }
    };
    
    /**
     * The position of each name here is the cursor column index used by setPropertiesFromCursor
     * through Indices. "_id" is the row id kept by the base class, while "id" is a separate column
     * held in mId.
     */
    public static String[] PROJECTION = new String[] {
        "_id", 
        "id", 
        "title", 
        "description", 
        "media_date", 
        "more_linkurl", 
        "more_link_text", 
        "thumbnail", 
        "url_name", 
        "created", 
        "last_modified", 
        "updated", 
        "published_start_date"
    };
    
    /**
     * Each constant is the position of the same-named column in PROJECTION; for example, TITLE is
     * 2 because "title" is the third entry. Adding a column means changing both in step.
     */
    public interface Indices {
        public static final int _ID = 0;
        
        public static final int ID = 1;
        
        public static final int TITLE = 2;
        
        public static final int DESCRIPTION = 3;
        
        public static final int MEDIA_DATE = 4;
        
        public static final int MORE_LINKURL = 5;
        
        public static final int MORE_LINK_TEXT = 6;
        
        public static final int THUMBNAIL = 7;
        
        public static final int URL_NAME = 8;
        
        public static final int CREATED = 9;
        
        public static final int LAST_MODIFIED = 10;
        
        public static final int UPDATED = 11;
        
        public static final int PUBLISHED_START_DATE = 12;
        
    }
    
    
    /**
    * Corresponds to the id column
    */
    @Override
    public void setId(long id) {
        // Overrides the base setter but stores the value in mId for the id column and marks it
        // dirty. The base class's own row id, read from _id, is set only through super.setId, as
        // in setPropertiesFromCursor and the Parcel constructor.
        mId = id;
        mIdDirty = true;
    }
    
    @Override
    public long getId() {
        // Returns the id column rather than the base row id; writeToParcel reaches the base value
        // through super.getId.
        return mId; 
    }
    
    /**
    * Corresponds to the title column
    */
    public void setTitle(String title) {
        mTitle = title;
        // The flag makes createBuilder include this column even when the value is null or
        // unchanged, so setTitle(null) writes a null title on the next save. The other setters
        // follow the same pattern.
        mTitleDirty = true;
    }
    
    public String getTitle() {
        return mTitle; 
    }
    
    /**
    * Corresponds to the description column
    */
    public void setDescription(String description) {
        mDescription = description;
        mDescriptionDirty = true;
    }
    
    public String getDescription() {
        return mDescription; 
    }
    
    /**
    * Corresponds to the media_date column
    */
    public void setMediaDate(long mediaDate) {
        mMediaDate = mediaDate;
        mMediaDateDirty = true;
    }
    
    public long getMediaDate() {
        return mMediaDate; 
    }
    
    /**
    * Corresponds to the more_linkurl column
    */
    public void setMoreLinkurl(String moreLinkurl) {
        mMoreLinkurl = moreLinkurl;
        mMoreLinkurlDirty = true;
    }
    
    public String getMoreLinkurl() {
        return mMoreLinkurl; 
    }
    
    /**
    * Corresponds to the more_link_text column
    */
    public void setMoreLinkText(String moreLinkText) {
        mMoreLinkText = moreLinkText;
        mMoreLinkTextDirty = true;
    }
    
    public String getMoreLinkText() {
        return mMoreLinkText; 
    }
    
    /**
    * Corresponds to the thumbnail column
    */
    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
        mThumbnailDirty = true;
    }
    
    public String getThumbnail() {
        return mThumbnail; 
    }
    
    /**
    * Corresponds to the url_name column
    */
    public void setUrlName(String urlName) {
        mUrlName = urlName;
        mUrlNameDirty = true;
    }
    
    public String getUrlName() {
        return mUrlName; 
    }
    
    /**
    * Corresponds to the created column
    */
    public void setCreated(long created) {
        mCreated = created;
        mCreatedDirty = true;
    }
    
    public long getCreated() {
        return mCreated; 
    }
    
    /**
    * Corresponds to the last_modified column
    */
    public void setLastModified(long lastModified) {
        mLastModified = lastModified;
        mLastModifiedDirty = true;
    }
    
    public long getLastModified() {
        return mLastModified; 
    }
    
    /**
    * Corresponds to the updated column
    */
    public void setUpdated(long updated) {
        mUpdated = updated;
        mUpdatedDirty = true;
    }
    
    public long getUpdated() {
        return mUpdated; 
    }
    
    /**
    * Corresponds to the published_start_date column
    */
    public void setPublishedStartDate(long publishedStartDate) {
        mPublishedStartDate = publishedStartDate;
        mPublishedStartDateDirty = true;
    }
    
    public long getPublishedStartDate() {
        return mPublishedStartDate; 
    }
    
    
    /**
     * Column values, one per PROJECTION entry after _id; they hold Java defaults (0 or null) until
     * set or loaded.
     */
    private long mId;
    private String mTitle;
    private String mDescription;
    private long mMediaDate;
    private String mMoreLinkurl;
    private String mMoreLinkText;
    private String mThumbnail;
    private String mUrlName;
    private long mCreated;
    private long mLastModified;
    private long mUpdated;
    private long mPublishedStartDate;
    
    
    /**
     * A true flag means the column goes into the next builder. Setters set their own flag, and
     * makeDirty sets or clears all of them.
     */
    private boolean mIdDirty;
    private boolean mTitleDirty;
    private boolean mDescriptionDirty;
    private boolean mMediaDateDirty;
    private boolean mMoreLinkurlDirty;
    private boolean mMoreLinkTextDirty;
    private boolean mThumbnailDirty;
    private boolean mUrlNameDirty;
    private boolean mCreatedDirty;
    private boolean mLastModifiedDirty;
    private boolean mUpdatedDirty;
    private boolean mPublishedStartDateDirty;
    
    /**
     * Binds the record to Videos.CONTENT_URI with every flag false, so a new record saves only the
     * columns set on it.
     */
    public VideosRecord() {
        super(Videos.CONTENT_URI);
    }
    
    private VideosRecord(Parcel in) {
        super(Videos.CONTENT_URI);
        // The base row id is read first because writeToParcel writes it first.
        super.setId(in.readLong());
        mId = in.readLong();
        mTitle = in.readString();
        mDescription = in.readString();
        mMediaDate = in.readLong();
        mMoreLinkurl = in.readString();
        mMoreLinkText = in.readString();
        mThumbnail = in.readString();
        mUrlName = in.readString();
        mCreated = in.readLong();
        mLastModified = in.readLong();
        mUpdated = in.readLong();
        mPublishedStartDate = in.readLong();
        // Twelve flags, one per column field; the length must match the array writeToParcel
        // writes. Index 0 is id and index 11 is published_start_date.
        boolean[] dirtyFlags = new boolean[12];
        in.readBooleanArray(dirtyFlags);
        mIdDirty = dirtyFlags[0];
        mTitleDirty = dirtyFlags[1];
        mDescriptionDirty = dirtyFlags[2];
        mMediaDateDirty = dirtyFlags[3];
        mMoreLinkurlDirty = dirtyFlags[4];
        mMoreLinkTextDirty = dirtyFlags[5];
        mThumbnailDirty = dirtyFlags[6];
        mUrlNameDirty = dirtyFlags[7];
        mCreatedDirty = dirtyFlags[8];
        mLastModifiedDirty = dirtyFlags[9];
        mUpdatedDirty = dirtyFlags[10];
        mPublishedStartDateDirty = dirtyFlags[11];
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
        // Writes the base row id ahead of the column fields; the Parcel constructor depends on
        // this order.
        dest.writeLong(super.getId());
        dest.writeLong(mId);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeLong(mMediaDate);
        dest.writeString(mMoreLinkurl);
        dest.writeString(mMoreLinkText);
        dest.writeString(mThumbnail);
        dest.writeString(mUrlName);
        dest.writeLong(mCreated);
        dest.writeLong(mLastModified);
        dest.writeLong(mUpdated);
        dest.writeLong(mPublishedStartDate);
        // The order of the flags here must match the indices the Parcel constructor assigns from.
        dest.writeBooleanArray(new boolean[]{
            mIdDirty, 
            mTitleDirty, 
            mDescriptionDirty, 
            mMediaDateDirty, 
            mMoreLinkurlDirty, 
            mMoreLinkTextDirty, 
            mThumbnailDirty, 
            mUrlNameDirty, 
            mCreatedDirty, 
            mLastModifiedDirty, 
            mUpdatedDirty, 
            mPublishedStartDateDirty
        });
    }
    
    /**
     * Adds only the dirty columns. For example, after fromCursor followed by setTitle("x"), the
     * builder holds just title, so an update leaves every other column as stored. The base row id
     * is never added here.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        Videos.Builder builder = Videos.newBuilder();
        if(mIdDirty) {
            builder.setId(mId);
        }
        
        if(mTitleDirty) {
            builder.setTitle(mTitle);
        }
        
        if(mDescriptionDirty) {
            builder.setDescription(mDescription);
        }
        
        if(mMediaDateDirty) {
            builder.setMediaDate(mMediaDate);
        }
        
        if(mMoreLinkurlDirty) {
            builder.setMoreLinkurl(mMoreLinkurl);
        }
        
        if(mMoreLinkTextDirty) {
            builder.setMoreLinkText(mMoreLinkText);
        }
        
        if(mThumbnailDirty) {
            builder.setThumbnail(mThumbnail);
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
     * Passing true marks every column so the next save writes all of them; fromCursor passes false
     * to discard the flags its setters raised.
     */
    @Override
    public void makeDirty(boolean dirty) {
        mIdDirty = dirty;
        mTitleDirty = dirty;
        mDescriptionDirty = dirty;
        mMediaDateDirty = dirty;
        mMoreLinkurlDirty = dirty;
        mMoreLinkTextDirty = dirty;
        mThumbnailDirty = dirty;
        mUrlNameDirty = dirty;
        mCreatedDirty = dirty;
        mLastModifiedDirty = dirty;
        mUpdatedDirty = dirty;
        mPublishedStartDateDirty = dirty;
    }
    
    /**
     * Goes through the setters, so every flag ends up true; fromCursor resets them afterwards. The
     * cursor must have PROJECTION's column order, because columns are read by fixed index.
     */
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        super.setId(c.getLong(Indices._ID));
        setId(c.getLong(Indices.ID));
        setTitle(c.getString(Indices.TITLE));
        setDescription(c.getString(Indices.DESCRIPTION));
        setMediaDate(c.getLong(Indices.MEDIA_DATE));
        setMoreLinkurl(c.getString(Indices.MORE_LINKURL));
        setMoreLinkText(c.getString(Indices.MORE_LINK_TEXT));
        setThumbnail(c.getString(Indices.THUMBNAIL));
        setUrlName(c.getString(Indices.URL_NAME));
        setCreated(c.getLong(Indices.CREATED));
        setLastModified(c.getLong(Indices.LAST_MODIFIED));
        setUpdated(c.getLong(Indices.UPDATED));
        setPublishedStartDate(c.getLong(Indices.PUBLISHED_START_DATE));
    }
    
    /**
     * Reads the cursor's current row and does not move the cursor, so callers position it first.
     */
    public static VideosRecord fromCursor(Cursor c) {
        VideosRecord item = new VideosRecord();
        item.setPropertiesFromCursor(c);
        // Without clearing the flags, saving an unchanged record would rewrite every column.
        item.makeDirty(false);
        return item;
    }
    
    public static VideosRecord fromBundle(Bundle bundle, String key) {
        // Sets the class loader so the bundle can find CREATOR when it unparcels the record;
        // getParcelable returns null when the key has no value.
        bundle.setClassLoader(VideosRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }
    
	/**
	 * Queries CONTENT_URI with the id appended as a path segment and returns the first row as a
	 * record, or null when there are no rows.
	 */
	public static VideosRecord get(long id) {
        Cursor c = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        
        try {
            c =  resolver.query(Videos.CONTENT_URI
            		.buildUpon()
            		.appendPath(String.valueOf(id))
            		.build(), PROJECTION, null, null, null);
            // An empty result returns null instead of reading from a cursor that has no row.
            if(!c.moveToFirst()) {
                return null;
            }
            return VideosRecord.fromCursor(c);
        } finally {
            // Runs on both return paths and when the query throws, so the cursor is closed either
            // way.
            Closeables.closeSilently(c);
        }
    }
}
