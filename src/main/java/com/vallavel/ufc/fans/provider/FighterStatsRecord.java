/*
 * Maps rows of the fighter stats table, meaning per-fighter values with a rank, a filter value and
 * a birth country, to editable, parcelable objects. Records come from fromCursor, the shared
 * factory or get(id). Each of these reads columns by the Indices positions, which mirror
 * PROJECTION, and then clears all dirty flags. Each setter marks its column dirty, and
 * createBuilder turns only those columns into the values written back. Writing to and reading from
 * a Parcel keeps the id, the eight column values and their eight dirty flags in one fixed order.
 */
package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallavel.ufc.fans.provider.UfcFansContract.FighterStats;
import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.util.Closeables;

public class FighterStatsRecord
    extends com.robotoworks.mechanoid.db.ActiveRecord
    implements Parcelable
{

    /**
     * Lets generic list or query code turn cursor rows into records without knowing this class's
     * columns.
     */
    public static com.robotoworks.mechanoid.db.ActiveRecordFactory<FighterStatsRecord> getFactory() {
        return sFactory;
    }

    /**
     * create goes through fromCursor, so records start clean. getProjection returns the column
     * list that Indices relies on.
     */
    private static com.robotoworks.mechanoid.db.ActiveRecordFactory<FighterStatsRecord> sFactory
        = new com.robotoworks.mechanoid.db.ActiveRecordFactory<FighterStatsRecord>() {

            @Override
            public FighterStatsRecord create(Cursor c) {
                return FighterStatsRecord.fromCursor(c);
            }

            @Override
            public String[] getProjection() {
                return PROJECTION;
            }

        };

    /**
     * Supplies the base class with the column list, keeping its queries consistent with the
     * Indices positions.
     */
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    private long mStatId;

    private String mFirstName;

    private String mLastName;

    private String mValue;

    private long mRank;

    private String mFilterValue;

    private String mBornCountry;

    private long mUpdated;

    /**
     * These flags mirror the eight writable columns one to one. They are raised by setters and by
     * cursor loading, and cleared in bulk by makeDirty(false). createBuilder reads them to pick
     * columns.
     */
    private boolean mStatIdDirty;

    private boolean mFirstNameDirty;

    private boolean mLastNameDirty;

    private boolean mValueDirty;

    private boolean mRankDirty;

    private boolean mFilterValueDirty;

    private boolean mBornCountryDirty;

    private boolean mUpdatedDirty;

    /**
     * Required by Android to rebuild records from a Parcel. It uses the private Parcel
     * constructor.
     */
    public static final Creator<FighterStatsRecord> CREATOR = new Creator<FighterStatsRecord>() {

        @Override
        public FighterStatsRecord createFromParcel(Parcel in) {
            return new FighterStatsRecord(in);
        }

        @Override
        public FighterStatsRecord[] newArray(int size) {
            return new FighterStatsRecord[size];
        }
    };

    /**
     * Column order here defines the cursor positions. Both Indices and setPropertiesFromCursor
     * depend on it.
     */
    public static String[] PROJECTION = {
        "_id",
        "stat_id",
        "first_name",
        "last_name",
        "value",
        "rank",
        "filter_value",
        "born_country",
        "updated"};

    /**
     * These are offsets into PROJECTION. For example, "rank" is the sixth entry, so RANK is 5, and
     * "_id" is always 0.
     */
    public interface Indices {
        int _ID = 0;
        int STAT_ID = 1;
        int FIRST_NAME = 2;
        int LAST_NAME = 3;
        int VALUE = 4;
        int RANK = 5;
        int FILTER_VALUE = 6;
        int BORN_COUNTRY = 7;
        int UPDATED = 8;
    }

    /**
     * Like every setter here, it flags the column dirty unconditionally, even when the value is
     * unchanged.
     */
    public void setStatId(long statId) {
        mStatId = statId;
        mStatIdDirty = true;
    }

    public long getStatId() {
        return mStatId;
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

    /**
     * The value is held as a string, not a number, so createBuilder passes it to the builder's
     * string setter.
     */
    public void setValue(String value) {
        mValue = value;
        mValueDirty = true;
    }

    public String getValue() {
        return mValue;
    }

    public void setRank(long rank) {
        mRank = rank;
        mRankDirty = true;
    }

    public long getRank() {
        return mRank;
    }

    public void setFilterValue(String filterValue) {
        mFilterValue = filterValue;
        mFilterValueDirty = true;
    }

    public String getFilterValue() {
        return mFilterValue;
    }

    public void setBornCountry(String bornCountry) {
        mBornCountry = bornCountry;
        mBornCountryDirty = true;
    }

    public String getBornCountry() {
        return mBornCountry;
    }

    public void setUpdated(long updated) {
        mUpdated = updated;
        mUpdatedDirty = true;
    }

    public long getUpdated() {
        return mUpdated;
    }

    /**
     * Creates an empty record bound to the fighter stats content URI.
     */
    public FighterStatsRecord() {
        super(FighterStats.CONTENT_URI);
    }

    /**
     * The read order must match writeToParcel exactly: the id, stat id, three strings, the rank,
     * two strings, the updated time, then the flags. Swapping any two string reads would silently
     * exchange their values.
     */
    private FighterStatsRecord(Parcel in) {
        super(FighterStats.CONTENT_URI);
        setId(in.readLong());
        mStatId = in.readLong();
        mFirstName = in.readString();
        mLastName = in.readString();
        mValue = in.readString();
        mRank = in.readLong();
        mFilterValue = in.readString();
        mBornCountry = in.readString();
        mUpdated = in.readLong();
        // The array length of 8 must match the length of the array written in writeToParcel. Index
        // i holds the flag of the i-th column after the id.
        boolean[] dirtyFlags = new boolean[8];
        in.readBooleanArray(dirtyFlags);
        mStatIdDirty = dirtyFlags[0];
        mFirstNameDirty = dirtyFlags[1];
        mLastNameDirty = dirtyFlags[2];
        mValueDirty = dirtyFlags[3];
        mRankDirty = dirtyFlags[4];
        mFilterValueDirty = dirtyFlags[5];
        mBornCountryDirty = dirtyFlags[6];
        mUpdatedDirty = dirtyFlags[7];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel also carries the dirty flags, so a record that was edited and handed to another
     * component still saves only its pending changes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeLong(mStatId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mValue);
        dest.writeLong(mRank);
        dest.writeString(mFilterValue);
        dest.writeString(mBornCountry);
        dest.writeLong(mUpdated);
        dest.writeBooleanArray(new boolean[] {
                mStatIdDirty,
                mFirstNameDirty,
                mLastNameDirty,
                mValueDirty,
                mRankDirty,
                mFilterValueDirty,
                mBornCountryDirty,
                mUpdatedDirty
        });
    }

    /**
     * Each column is copied only if its flag is set. For example, after fromCursor followed by
     * setRank(3) and setValue("12"), the builder holds only rank and value.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        FighterStats.Builder builder = FighterStats.newBuilder();
        if(mStatIdDirty) {
            builder.setStatId(mStatId);
        }
        if(mFirstNameDirty) {
            builder.setFirstName(mFirstName);
        }
        if(mLastNameDirty) {
            builder.setLastName(mLastName);
        }
        if(mValueDirty) {
            builder.setValue(mValue);
        }
        if(mRankDirty) {
            builder.setRank(mRank);
        }
        if(mFilterValueDirty) {
            builder.setFilterValue(mFilterValue);
        }
        if(mBornCountryDirty) {
            builder.setBornCountry(mBornCountry);
        }
        if(mUpdatedDirty) {
            builder.setUpdated(mUpdated);
        }
        return builder;
    }

    /**
     * true makes the next builder write all eight columns. false marks the record as matching
     * storage.
     */
    @Override
    public void makeDirty(boolean dirty) {
        mStatIdDirty = dirty;
        mFirstNameDirty = dirty;
        mLastNameDirty = dirty;
        mValueDirty = dirty;
        mRankDirty = dirty;
        mFilterValueDirty = dirty;
        mBornCountryDirty = dirty;
        mUpdatedDirty = dirty;
    }

    /**
     * The cursor must be positioned on a row and queried with PROJECTION. Every setter call here
     * marks its column dirty, which fromCursor then undoes.
     */
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        setId(c.getLong(Indices._ID));
        setStatId(c.getLong(Indices.STAT_ID));
        setFirstName(c.getString(Indices.FIRST_NAME));
        setLastName(c.getString(Indices.LAST_NAME));
        setValue(c.getString(Indices.VALUE));
        setRank(c.getLong(Indices.RANK));
        setFilterValue(c.getString(Indices.FILTER_VALUE));
        setBornCountry(c.getString(Indices.BORN_COUNTRY));
        setUpdated(c.getLong(Indices.UPDATED));
    }

    /**
     * Loads the current row, then calls makeDirty(false). Without that call, saving an untouched
     * record would rewrite every column.
     */
    public static FighterStatsRecord fromCursor(Cursor c) {
        FighterStatsRecord item = new FighterStatsRecord();
        item.setPropertiesFromCursor(c);
        item.makeDirty(false);
        return item;
    }

    /**
     * Sets the class loader so the Bundle can find CREATOR when unmarshalling. A missing key gives
     * null.
     */
    public static FighterStatsRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(FighterStatsRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * Looks up one row through the content resolver by appending the id to the content URI. It
     * returns null when the row does not exist.
     */
    public static FighterStatsRecord get(long id) {
        Cursor c = null;
        FighterStatsRecord result = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
            c = resolver.query(
                FighterStats.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build()
                , PROJECTION, null, null, null);
            // If the cursor has no first row, the method returns null. The finally block still
            // closes the cursor on this path.
            if(!c.moveToFirst()) {
                return null;
            }
            result = fromCursor(c);
        } finally {
            Closeables.closeSilently(c);
        }
        return result;
    }

}
