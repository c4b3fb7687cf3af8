// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.database.sqlite.SQLiteDatabase;

/** One schema step; MechanoidSQLiteOpenHelper runs onBeforeUp, up and onAfterUp in that order. */
public abstract class SQLiteMigration {
    public void onBeforeUp(SQLiteDatabase db) {
    }

    public abstract void up(SQLiteDatabase db);

    public void onAfterUp(SQLiteDatabase db) {
    }
}
