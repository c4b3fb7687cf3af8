/*
 * Holds one row of the entity_update table, a table name, an entity id and an updated value, each
 * paired with a dirty flag that its setter raises. The row id has no field here and goes through
 * the inherited setId and getId. fromCursor and get load a row by the positions in Indices, then
 * clear the flags. createBuilder passes only the flagged values to the EntityUpdate contract
 * builder. writeToParcel and the Parcel constructor carry the values and flags in one fixed order.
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

/**
* A Record in the entity_update table
*
*/
public class EntityUpdateRecord extends ActiveRecord implements Parcelable {

    /**
     * Factory for generic record code. create goes through fromCursor, so its records start with
     * no dirty flags, and getProjection returns the list that Indices is based on.
     */
    private static ActiveRecordFactory<EntityUpdateRecord> sFactory = new ActiveRecordFactory<EntityUpdateRecord>() {

        @Override
        public EntityUpdateRecord create(Cursor c) {
            return EntityUpdateRecord.fromCursor(c);
        }

        @Override
        public String[] getProjection() {
            return PROJECTION;
        }
    };

    public static ActiveRecordFactory<EntityUpdateRecord> getFactory() {
        return sFactory;
    }

    /**
     * Positions in PROJECTION. ENTITY_ID is 2 because "entity_id" is the third name, so the two
     * lists must change together.
     */
    public interface Indices {
        public static final int _ID = 0;
        public static final int TABLE_NAME = 1;
        public static final int ENTITY_ID = 2;
        public static final int UPDATED = 3;
    }

    /**
     * Every query in get and in the factory uses this order, which setPropertiesFromCursor depends
     * on through Indices.
     */
    public static String[] PROJECTION = new String [] {
        "_id",
        "table_name",
        "entity_id",
        "updated",
    };

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    private String mTableName;
    private boolean mTableNameDirty;

    /**
     * Marks the flag even when the value is unchanged, and createBuilder includes a field only on
     * the strength of this flag.
     */
    public void setTableName(String tableName) {
        mTableName = tableName;
        mTableNameDirty = true;
    }

    public String getTableName() {
        return mTableName;
    }

    private long mEntityId;
    private boolean mEntityIdDirty;

    public void setEntityId(long entityId) {
        mEntityId = entityId;
        mEntityIdDirty = true;
    }

    public long getEntityId() {
        return mEntityId;
    }

    private long mUpdated;
    private boolean mUpdatedDirty;

    public void setUpdated(long updated) {
        mUpdated = updated;
        mUpdatedDirty = true;
    }

    public long getUpdated() {
        return mUpdated;
    }

    /**
     * Create a new active EntityUpdateRecord.
     */
    public EntityUpdateRecord() {
        super(UfcFansContract.EntityUpdate.CONTENT_URI);
    }

    /**
     * Reads in writeToParcel's order: the row id through setId, then the three values, then a
     * three-element flag array. That array's length must match the written one for
     * Parcel.readBooleanArray to accept it.
     */
    private EntityUpdateRecord(Parcel in) {
        super(UfcFansContract.EntityUpdate.CONTENT_URI);

        setId(in.readLong());

        mTableName = in.readString();
        mEntityId = in.readLong();
        mUpdated = in.readLong();

        boolean[] dirtyFlags = new boolean[3];
        in.readBooleanArray(dirtyFlags);

        mTableNameDirty = dirtyFlags[0];
        mEntityIdDirty = dirtyFlags[1];
        mUpdatedDirty = dirtyFlags[2];

    }

	@Override
    public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id comes first and has no dirty flag in this class. Only the three column flags
        // follow the values.
        dest.writeLong(getId());

        dest.writeString(mTableName);
        dest.writeLong(mEntityId);
        dest.writeLong(mUpdated);

        dest.writeBooleanArray(new boolean[] {
            mTableNameDirty,
            mEntityIdDirty,
            mUpdatedDirty,
        });
    }

	public static final Parcelable.Creator<EntityUpdateRecord> CREATOR
            = new Parcelable.Creator<EntityUpdateRecord>() {
        public EntityUpdateRecord createFromParcel(Parcel in) {
            return new EntityUpdateRecord(in);
        }

        public EntityUpdateRecord[] newArray(int size) {
            return new EntityUpdateRecord[size];
        }
    };

    /**
     * Builds values from flagged fields only. For example, after fromCursor and then
     * setUpdated(t), the builder carries just updated.
     */
    protected AbstractValuesBuilder createBuilder() {
        UfcFansContract.EntityUpdate.Builder builder = UfcFansContract.EntityUpdate.newBuilder();

        if (mTableNameDirty) {
            builder.setTableName(mTableName);
        }
        if (mEntityIdDirty) {
            builder.setEntityId(mEntityId);
        }
        if (mUpdatedDirty) {
            builder.setUpdated(mUpdated);
        }

        return builder;
    }

    /**
     * Covers only the three column flags, because this class keeps no flag for the id.
     */
    @Override
    public void makeDirty(boolean isDirty) {
        mTableNameDirty = isDirty;
        mEntityIdDirty = isDirty;
        mUpdatedDirty = isDirty;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        // The setters flag every column here, and fromCursor resets the flags after this call
        // returns.
        setId(c.getLong(Indices._ID));
        setTableName(c.getString(Indices.TABLE_NAME));
        setEntityId(c.getLong(Indices.ENTITY_ID));
        setUpdated(c.getLong(Indices.UPDATED));
    }

    /**
    * Maps the cursor to an EntityUpdateRecord object. 
    * This uses all columns from the Cursor and always returns a non-null instance.
    * @param c The Cursor containing the data for retrieving the EntityUpdateRecord
    * @return entityUpdateRecord
    */
    public static EntityUpdateRecord fromCursor(Cursor c) {
        EntityUpdateRecord item = new EntityUpdateRecord();

        item.setPropertiesFromCursor(c);
        // Clearing after population is what makes a freshly loaded record produce an empty
        // builder.
        item.makeDirty(false);

        return item;
    }

    public static EntityUpdateRecord fromBundle(Bundle bundle, String key) {
        // Lets the bundle resolve this class's CREATOR while unparcelling. The call yields null
        // when the key is absent.
        bundle.setClassLoader(EntityUpdateRecord.class.getClassLoader());
        return bundle.getParcelable(key);
    }

    /**
     * Appends the id to the content URI as a path segment, so Id 7 queries CONTENT_URI/7. Returns
     * a clean record from the first row, or null when no row matches.
     */
    public static EntityUpdateRecord get(long Id) {
        Cursor c = null;

        ContentResolver resolver = Mechanoid.getContentResolver();

        try {
            c = resolver.query(UfcFansContract.EntityUpdate
                    .CONTENT_URI
                    .buildUpon()
                    .appendPath(String.valueOf(Id)).build(), PROJECTION, null, null, null);

            if (c.moveToFirst())
                return fromCursor(c);

                return null;
            } finally {
                // Reached on both return paths, so the cursor is always handed to closeSilently.
                Closeables.closeSilently(c);
            }	
        }
}
