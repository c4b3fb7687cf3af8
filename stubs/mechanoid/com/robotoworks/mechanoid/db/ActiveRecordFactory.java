// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.database.Cursor;

/** Builds records of one type from cursor rows read with getProjection(). */
public abstract class ActiveRecordFactory<T extends ActiveRecord> {
    public abstract T create(Cursor c);

    public abstract String[] getProjection();
}
