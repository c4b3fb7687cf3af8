/*
 * Maps one row of the media table to a Java object that can be read, edited and passed between
 * components. Rows arrive through fromCursor or get(id): setPropertiesFromCursor fills every field
 * through its setter, and then makeDirty(false) clears the dirty flags, so createBuilder reports
 * only the fields changed after loading. The record keeps two ids, the row id held by the base
 * class and mId for the "id" column, and the parcel and cursor code must keep them apart.
 * writeToParcel and the Parcel constructor copy values and dirty flags in one fixed order, so a
 * record sent through a Bundle keeps its pending changes.
 */
package com.vallavel.ufc.fans.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

public class MediaRecord extends ActiveRecord
    implements Parcelable {

    /**
     * Returns a factory that creates new models from cursor rows.
     * @see MediaRecord#fromCursor(android.database.Cursor)
     */
    public static ActiveRecordFactory<MediaRecord> getFactory() {
        return sFactory;
    }
    
    /**
     * create goes through fromCursor, so records built by this factory start with no dirty fields.
     * getProjection hands back the same PROJECTION so that queried columns line up with Indices.
     */
    private static ActiveRecordFactory<MediaRecord> sFactory
        = new ActiveRecordFactory<MediaRecord>() {
            @Override
            public MediaRecord create(android.database.Cursor c) {
                return fromCursor(c);
            }
            @Override
            public String[] getProjection() {
                return PROJECTION;
            }
        };

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }
    
    /**
     * Holds the "id" column, not the row id. The row id lives in the base class and is reached
     * only through super.getId() and super.setId().
     */
    private long	mId;
    private String   mTitle;
    private String   mDescription;
    private String   mType;
    private long	mMediaDate;
    private String   mMoreLinkurl;
    private String   mMoreLinkText;
    private String   mThumbnail;
    private String   mUrlName;
    private long	mCreated;
    private long	mLastModified;
    private long	mUpdated;
    private long	mPublishedStartDate;
    
    /**
     * One flag per field, set by its setter and read by createBuilder to decide which columns to
     * include. A record made with new MediaRecord() starts with every flag false, so only fields
     * set afterwards are reported.
     */
    private boolean  mIdDirty;
    private boolean  mTitleDirty;
    private boolean  mDescriptionDirty;
    private boolean  mTypeDirty;
    private boolean  mMediaDateDirty;
    private boolean  mMoreLinkurlDirty;
    private boolean  mMoreLinkTextDirty;
    private boolean  mThumbnailDirty;
    private boolean  mUrlNameDirty;
    private boolean  mCreatedDirty;
    private boolean  mLastModifiedDirty;
    private boolean  mUpdatedDirty;
    private boolean  mPublishedStartDateDirty;


    /**
     * Column order here is a contract: Indices and the literal positions in
     * setPropertiesFromCursor both assume "_id" at 0 and "id" at 1. Reordering or inserting a
     * column means updating both.
     */
    public static String[] PROJECTION = new String[] {
            "_id",
            "id",
            "title",
            "description",
            "type",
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
     * Positions within PROJECTION. setPropertiesFromCursor reads by literal numbers rather than
     * these constants, so the two must be kept equal by hand.
     */
    public interface Indices {
        int _ID = 0;
        int ID = 1;
        int TITLE = 2;
        int DESCRIPTION = 3;
        int TYPE = 4;
        int MEDIA_DATE = 5;
        int MORE_LINKURL = 6;
        int MORE_LINK_TEXT = 7;
        int THUMBNAIL = 8;
        int URL_NAME = 9;
        int CREATED = 10;
        int LAST_MODIFIED = 11;
        int UPDATED = 12;
        int PUBLISHED_START_DATE = 13;
    }
    
    /**
     * Overrides the base setter, so callers of setId on this record change mId and mark it dirty
     * rather than changing the row id.
     */
    @Override
    public void setId(long id) {
        mId = id;
        mIdDirty = true;
    }
    
    /**
     * Returns the "id" column, not the row id; code needing the row id must call super.getId(), as
     * writeToParcel does.
     */
    @Override
    public long getId() {
        return mId;
    }
    
    public void setTitle(String title) {
        mTitle = title;
        mTitleDirty = true;
    }
    
    public String getTitle() {
        return mTitle;
    }
    
    public void setDescription(String description) {
        mDescription = description;
        mDescriptionDirty = true;
    }
    
    public String getDescription() {
        return mDescription;
    }
    
    public void setType(String type) {
        mType = type;
        mTypeDirty = true;
    }
    
    public String getType() {
        return mType;
    }
    
    public void setMediaDate(long mediaDate) {
        mMediaDate = mediaDate;
        mMediaDateDirty = true;
    }
    
    public long getMediaDate() {
        return mMediaDate;
    }
    
    public void setMoreLinkurl(String moreLinkurl) {
        mMoreLinkurl = moreLinkurl;
        mMoreLinkurlDirty = true;
    }
    
    public String getMoreLinkurl() {
        return mMoreLinkurl;
    }
    
    public void setMoreLinkText(String moreLinkText) {
        mMoreLinkText = moreLinkText;
        mMoreLinkTextDirty = true;
    }
    
    public String getMoreLinkText() {
        return mMoreLinkText;
    }
    
    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
        mThumbnailDirty = true;
    }
    
    public String getThumbnail() {
        return mThumbnail;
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
     * Binds the record to the media content URI; numeric fields start at 0 and strings at null.
     */
    public MediaRecord() {
        super(UfcFansContract.Media.CONTENT_URI);
    }
    
    private MediaRecord(Parcel in) {
        super(UfcFansContract.Media.CONTENT_URI);
        // The parcel starts with the row id, read here, and then the "id" column, read into mId.
        // The count and order of reads below must match writeToParcel exactly, or every later
        // field is read from the wrong bytes.
        super.setId(in.readLong());
    
        // Second long in the parcel; the first, already consumed, is the row id.
        mId = in.readLong();    
        mTitle = in.readString();    
        mDescription = in.readString();    
        mType = in.readString();    
        mMediaDate = in.readLong();    
        mMoreLinkurl = in.readString();    
        mMoreLinkText = in.readString();    
        mThumbnail = in.readString();    
        mUrlName = in.readString();    
        mCreated = in.readLong();    
        mLastModified = in.readLong();    
        mUpdated = in.readLong();    
        mPublishedStartDate = in.readLong();    
        // The length of this array and its index order must match the array built in
        // writeToParcel. Adding a field means growing both and keeping the same position on each
        // side.
        boolean[] dirtyFlags = new boolean[13];
        
        in.readBooleanArray(dirtyFlags);
        
        mIdDirty = dirtyFlags[0];
        mTitleDirty = dirtyFlags[1];
        mDescriptionDirty = dirtyFlags[2];
        mTypeDirty = dirtyFlags[3];
        mMediaDateDirty = dirtyFlags[4];
        mMoreLinkurlDirty = dirtyFlags[5];
        mMoreLinkTextDirty = dirtyFlags[6];
        mThumbnailDirty = dirtyFlags[7];
        mUrlNameDirty = dirtyFlags[8];
        mCreatedDirty = dirtyFlags[9];
        mLastModifiedDirty = dirtyFlags[10];
        mUpdatedDirty = dirtyFlags[11];
        mPublishedStartDateDirty = dirtyFlags[12];
        
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This leading long, the row id, pairs with the first read in the Parcel constructor.
        // Removing it on one side only shifts every later field by one slot.
        dest.writeLong(super.getId());
    
        dest.writeLong(mId);    
        dest.writeString(mTitle);    
        dest.writeString(mDescription);    
        dest.writeString(mType);    
        dest.writeLong(mMediaDate);    
        dest.writeString(mMoreLinkurl);    
        dest.writeString(mMoreLinkText);    
        dest.writeString(mThumbnail);    
        dest.writeString(mUrlName);    
        dest.writeLong(mCreated);    
        dest.writeLong(mLastModified);    
        dest.writeLong(mUpdated);    
        dest.writeLong(mPublishedStartDate);    
        // Index order here defines the mapping the Parcel constructor reads back, e.g. index 1 is
        // the title flag on both sides.
        boolean[] dirtyFlags = new boolean[] {
            mIdDirty, mTitleDirty, mDescriptionDirty, mTypeDirty, mMediaDateDirty, mMoreLinkurlDirty, mMoreLinkTextDirty, mThumbnailDirty, mUrlNameDirty, mCreatedDirty, mLastModifiedDirty, mUpdatedDirty, mPublishedStartDateDirty
        };
        
        dest.writeBooleanArray(dirtyFlags);
        
    }
    
    /**
     * Parcelable requires this static field; createFromParcel delegates to the private Parcel
     * constructor so that reading stays in one place.
     */
    public static final Creator<MediaRecord> CREATOR = new Creator<MediaRecord>() {
        
        @Override
        public MediaRecord createFromParcel(Parcel in) {
            return new MediaRecord(in);
        }
        
        @Override
        public MediaRecord[] newArray(int size) {
            return new MediaRecord[size];
        }
      
    };    
    
    /**
     * Collects only fields whose flag is set. For example, after fromCursor followed by
     * setTitle("x"), only the title is put on the builder. The row id is never added here, and mId
     * only when it is dirty.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.Media.Builder builder = UfcFansContract.Media.newBuilder();

        if(mIdDirty) {
            builder.setId(mId);
        }
    
        if(mTitleDirty) {
            builder.setTitle(mTitle);
        }
    
        if(mDescriptionDirty) {
            builder.setDescription(mDescription);
        }
    
        if(mTypeDirty) {
            builder.setType(mType);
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
     * Sets all thirteen flags at once; false right after loading, true to make createBuilder
     * report every column.
     */
    @Override
    public void makeDirty(boolean dirty) {
        mIdDirty = dirty;
        mTitleDirty = dirty;
        mDescriptionDirty = dirty;
        mTypeDirty = dirty;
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
     * Each setter call below marks its field dirty, so a caller using this method directly ends
     * with all fields dirty unless it clears them afterwards, as fromCursor does.
     */
    @Override
    protected void setPropertiesFromCursor(android.database.Cursor c) {
        
        // Column 0 is the row id, and mId holds column 1, the "id" column.
        super.setId(c.getLong(0));
    
        // This is the overriding setId, so column 1 goes into mId while column 0 above went to the
        // base class.
        setId(c.getLong(1));
    
        setTitle(c.getString(2));
    
        setDescription(c.getString(3));
    
        setType(c.getString(4));
    
        setMediaDate(c.getLong(5));
    
        setMoreLinkurl(c.getString(6));
    
        setMoreLinkText(c.getString(7));
    
        setThumbnail(c.getString(8));
    
        setUrlName(c.getString(9));
    
        setCreated(c.getLong(10));
    
        setLastModified(c.getLong(11));
    
        setUpdated(c.getLong(12));
    
        setPublishedStartDate(c.getLong(13));
    
    }
    
    /**
     * Create model from a specific row. It is the caller's responsibility to insure that the Projection matches the Indices Interface provided for this record.
     */
    public static MediaRecord fromCursor(android.database.Cursor c) {
        // The cursor must already point at the wanted row; this method does not move it.
        MediaRecord item = new MediaRecord(); 
        item.setPropertiesFromCursor(c);
        // Must run after setPropertiesFromCursor; in the reverse order, every loaded field would
        // stay dirty.
        item.makeDirty(false);
        return item;
    } 

    /**
     * Create model from bundled parcelable
     */
    public static MediaRecord fromBundle(android.os.Bundle bundle, String key) {
        // Points the Bundle at this class's loader so the parcelled record can be rebuilt;
        // getParcelable yields null when the key has no mapping.
        bundle.setClassLoader(MediaRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * Looks up one record by appending id to the media content URI as a path segment.
     */
    public static MediaRecord get(long id) {
        android.database.Cursor c = null;
        android.content.ContentResolver resolver = com.robotoworks.mechanoid.Mechanoid.getContentResolver();    

        try {
            // Uses the full PROJECTION so the column positions assumed by setPropertiesFromCursor
            // hold.
            c = resolver.query(UfcFansContract.Media.CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(id)).build(), PROJECTION, null, null,null);

            // An empty result gives null rather than an exception; if several rows came back, only
            // the first is used.
            if(!c.moveToFirst()) {
                return null;
            }

            return fromCursor(c);
        }
        finally {
            // Runs on both the found and the not-found return paths, so the cursor is closed
            // either way.
            com.robotoworks.mechanoid.util.Closeables.closeSilently(c);
        }
    }
}
