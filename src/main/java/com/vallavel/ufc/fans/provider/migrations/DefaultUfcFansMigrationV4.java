package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Adds the fighters' statid, their id in the fight statistics
 */
public class DefaultUfcFansMigrationV4 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {

        // Rows already present get a null statid until the next fighters sync.
        database.execSQL("alter table fighters add column statid integer ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
