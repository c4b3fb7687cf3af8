/*
 * Creates the alerts table, keyed by the server id; a later insert with the same id replaces the
 * earlier row. Only up does work.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV8 extends SQLiteMigration {
	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		// No actions needed before content provider
		// database change can be initiated.
	}

	@Override
	public void up(SQLiteDatabase db) {
	    // Only updated is declared not null, so an insert lacking it is rejected. start_date,
	    // end_date and updated are stored as integers.
	    db.execSQL("create table alerts " +
	            "( _id integer primary key autoincrement, " + 
	            "id integer, " + 
	            "link_url text, " + 
	            "title text, " + 
	            "priority integer, " + 
	            "alert_text text, " + 
	            "urgent boolean, " + 
	            "filter_url text, " + 
	            "mobile_alert text, " +
	            "mobile_link_url text, " + 
	            "links_to_streaming_video boolean, " + 
	            "start_date integer, " + 
	            "end_date integer, " + 
	            "updated integer not null, " + 
	            "unique (id) " +
	            "on conflict replace " +
	            ") ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		// Perform any necessary seed data creation,
		// create custom SQL functions, etc
	}
}
