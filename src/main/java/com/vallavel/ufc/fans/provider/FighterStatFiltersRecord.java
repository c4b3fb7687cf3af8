/*
 * Maps rows of the fighter stat filters table to objects that can be read, edited, written back
 * and passed between Android components. Rows enter through fromCursor, the shared factory or
 * get(id). Each of these reads columns by the Indices positions, which match PROJECTION, and then
 * clears every dirty flag. Setters mark their column dirty, so createBuilder later emits only the
 * columns changed since loading. The Parcelable support carries the id, the values and the dirty
 * flags, so a record can be sent to another component and still be saved with only its pending
 * changes.
 */
package com.vallavel.ufc.fans.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallavel.ufc.fans.provider.UfcFansContract.FighterStatFilters;
import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.util.Closeables;

public class FighterStatFiltersRecord
    extends com.robotoworks.mechanoid.db.ActiveRecord
    implements Parcelable
{

    /**
     * Gives generic code a way to build these records from any cursor that was queried with
     * PROJECTION.
     */
    public static com.robotoworks.mechanoid.db.ActiveRecordFactory<FighterStatFiltersRecord> getFactory() {
        return sFactory;
    }

    /**
     * Delegates to fromCursor, so factory-built records start with no dirty columns. It returns
     * the same PROJECTION that the Indices positions are based on.
     */
    private static com.robotoworks.mechanoid.db.ActiveRecordFactory<FighterStatFiltersRecord> sFactory
        = new com.robotoworks.mechanoid.db.ActiveRecordFactory<FighterStatFiltersRecord>() {

            @Override
            public FighterStatFiltersRecord create(Cursor c) {
                return FighterStatFiltersRecord.fromCursor(c);
            }

            @Override
            public String[] getProjection() {
                return PROJECTION;
            }

        };

    /**
     * Gives the base class the same column list used by get and the factory, so its queries line
     * up with Indices.
     */
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    private String mFilterSection;

    private String mFilterValue;

    private String mDisplayName;

    private long mFilterOrder;

    private long mUpdated;

    /**
     * There is one flag per writable column. Setters set it, makeDirty sets or clears all of them
     * at once, and createBuilder reads them to decide which columns to write.
     */
    private boolean mFilterSectionDirty;

    private boolean mFilterValueDirty;

    private boolean mDisplayNameDirty;

    private boolean mFilterOrderDirty;

    private boolean mUpdatedDirty;

    /**
     * This is the Android Parcelable entry point. It unmarshals through the private Parcel
     * constructor.
     */
    public static final Creator<FighterStatFiltersRecord> CREATOR = new Creator<FighterStatFiltersRecord>() {

        @Override
        public FighterStatFiltersRecord createFromParcel(Parcel in) {
            return new FighterStatFiltersRecord(in);
        }

        @Override
        public FighterStatFiltersRecord[] newArray(int size) {
            return new FighterStatFiltersRecord[size];
        }
    };

    /**
     * Array order fixes the cursor column positions. Any change here must be mirrored in Indices,
     * or reads will fetch the wrong column.
     */
    public static String[] PROJECTION = {
        "_id",
        "filter_section",
        "filter_value",
        "display_name",
        "filter_order",
        "updated"};

    /**
     * These are positions in PROJECTION. For example, "display_name" is the fourth entry, so its
     * index is 3.
     */
    public interface Indices {
        int _ID = 0;
        int FILTER_SECTION = 1;
        int FILTER_VALUE = 2;
        int DISPLAY_NAME = 3;
        int FILTER_ORDER = 4;
        int UPDATED = 5;
    }

    /**
     * Assigning a value always marks the column dirty, even when it equals the old value, so the
     * column will be included in the next builder.
     */
    public void setFilterSection(String filterSection) {
        mFilterSection = filterSection;
        mFilterSectionDirty = true;
    }

    public String getFilterSection() {
        return mFilterSection;
    }

    public void setFilterValue(String filterValue) {
        mFilterValue = filterValue;
        mFilterValueDirty = true;
    }

    public String getFilterValue() {
        return mFilterValue;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
        mDisplayNameDirty = true;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setFilterOrder(long filterOrder) {
        mFilterOrder = filterOrder;
        mFilterOrderDirty = true;
    }

    public long getFilterOrder() {
        return mFilterOrder;
    }

    public void setUpdated(long updated) {
        mUpdated = updated;
        mUpdatedDirty = true;
    }

    public long getUpdated() {
        return mUpdated;
    }

    /**
     * Creates a record with no values set, bound to the filters content URI.
     */
    public FighterStatFiltersRecord() {
        super(FighterStatFilters.CONTENT_URI);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the id, three strings, two
     * longs, then the flag array. Any mismatch shifts every later field.
     */
    private FighterStatFiltersRecord(Parcel in) {
        super(FighterStatFilters.CONTENT_URI);
        setId(in.readLong());
        mFilterSection = in.readString();
        mFilterValue = in.readString();
        mDisplayName = in.readString();
        mFilterOrder = in.readLong();
        mUpdated = in.readLong();
        // The array size 5 must equal the length of the array written in writeToParcel. Flag
        // positions follow the same column order.
        boolean[] dirtyFlags = new boolean[5];
        in.readBooleanArray(dirtyFlags);
        mFilterSectionDirty = dirtyFlags[0];
        mFilterValueDirty = dirtyFlags[1];
        mDisplayNameDirty = dirtyFlags[2];
        mFilterOrderDirty = dirtyFlags[3];
        mUpdatedDirty = dirtyFlags[4];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(mFilterSection);
        dest.writeString(mFilterValue);
        dest.writeString(mDisplayName);
        dest.writeLong(mFilterOrder);
        dest.writeLong(mUpdated);
        // Flags are written in column order so that a receiving copy knows which edits are still
        // unsaved.
        dest.writeBooleanArray(new boolean[] {
                mFilterSectionDirty,
                mFilterValueDirty,
                mDisplayNameDirty,
                mFilterOrderDirty,
                mUpdatedDirty
        });
    }

    /**
     * Adds only the dirty columns. For example, a record loaded from a cursor and then given
     * setDisplayName("x") yields a builder holding display_name alone.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        FighterStatFilters.Builder builder = FighterStatFilters.newBuilder();
        if(mFilterSectionDirty) {
            builder.setFilterSection(mFilterSection);
        }
        if(mFilterValueDirty) {
            builder.setFilterValue(mFilterValue);
        }
        if(mDisplayNameDirty) {
            builder.setDisplayName(mDisplayName);
        }
        if(mFilterOrderDirty) {
            builder.setFilterOrder(mFilterOrder);
        }
        if(mUpdatedDirty) {
            builder.setUpdated(mUpdated);
        }
        return builder;
    }

    /**
     * Passing true forces every column into the next builder. Passing false makes the record look
     * unchanged.
     */
    @Override
    public void makeDirty(boolean dirty) {
        mFilterSectionDirty = dirty;
        mFilterValueDirty = dirty;
        mDisplayNameDirty = dirty;
        mFilterOrderDirty = dirty;
        mUpdatedDirty = dirty;
    }

    /**
     * Expects a cursor positioned on a row whose columns follow PROJECTION. Because it goes
     * through the setters, every column ends up marked dirty.
     */
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        setId(c.getLong(Indices._ID));
        setFilterSection(c.getString(Indices.FILTER_SECTION));
        setFilterValue(c.getString(Indices.FILTER_VALUE));
        setDisplayName(c.getString(Indices.DISPLAY_NAME));
        setFilterOrder(c.getLong(Indices.FILTER_ORDER));
        setUpdated(c.getLong(Indices.UPDATED));
    }

    /**
     * Clears the flags that setPropertiesFromCursor just set. Without this step, a freshly loaded
     * record would report every column as changed.
     */
    public static FighterStatFiltersRecord fromCursor(Cursor c) {
        FighterStatFiltersRecord item = new FighterStatFiltersRecord();
        item.setPropertiesFromCursor(c);
        item.makeDirty(false);
        return item;
    }

    /**
     * Sets the class loader before unmarshalling so the Bundle can locate CREATOR.
     * Bundle.getParcelable yields null when the key is absent.
     */
    public static FighterStatFiltersRecord fromBundle(Bundle bundle, String key) {
        bundle.setClassLoader(FighterStatFiltersRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * Queries the single-row URI formed by appending the id to the content URI. For example, id 7
     * gives CONTENT_URI/7.
     */
    public static FighterStatFiltersRecord get(long id) {
        Cursor c = null;
        FighterStatFiltersRecord result = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
            c = resolver.query(
                FighterStatFilters.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build()
                , PROJECTION, null, null, null);
            // The early return still runs the finally block, so the cursor is closed whether or
            // not a row was found.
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
