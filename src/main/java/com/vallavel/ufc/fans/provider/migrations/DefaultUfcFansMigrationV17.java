/*
 * Drops the live-event tables and the live_event_actions_strikes view in a single up() step.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Remove live event tables and views
 */
public class DefaultUfcFansMigrationV17 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {

        // No statement here uses if exists, so execSQL throws if any of these objects is already
        // gone, and the statements after the failing one do not run.
        database.execSQL("drop table live_event ");
        database.execSQL("drop table live_event_fighters ");
        database.execSQL("drop table live_event_rounds ");
        database.execSQL("drop table live_event_actions ");
        database.execSQL("drop table live_event_strikes ");
        database.execSQL("drop table live_event_highlights ");
        database.execSQL("drop view live_event_actions_strikes ");
        database.execSQL("drop table live_event_url ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
