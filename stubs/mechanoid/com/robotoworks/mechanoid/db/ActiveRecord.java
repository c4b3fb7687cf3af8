// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.database.Cursor;
import android.net.Uri;

/** Base of the generated *Record classes: one row of a table or view. */
public abstract class ActiveRecord {
    private long mId;

    protected ActiveRecord(Uri contentUri) {
    }

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

    protected abstract String[] _getProjection();

    protected abstract AbstractValuesBuilder createBuilder();

    public abstract void makeDirty(boolean dirty);

    protected abstract void setPropertiesFromCursor(Cursor c);
}
