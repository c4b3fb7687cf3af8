// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Builds and upgrades the schema by running numbered migrations. createMigration(v) returns the
 * step that takes the database from version v to v + 1.
 */
public abstract class MechanoidSQLiteOpenHelper extends SQLiteOpenHelper {

    public MechanoidSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    protected abstract SQLiteMigration createMigration(int version);

    protected void applyMigrations(SQLiteDatabase db, int from, int to) {
        for (int version = from; version < to; version++) {
            SQLiteMigration migration = createMigration(version);
            migration.onBeforeUp(db);
            migration.up(db);
            migration.onAfterUp(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        applyMigrations(db, oldVersion, newVersion);
    }
}
