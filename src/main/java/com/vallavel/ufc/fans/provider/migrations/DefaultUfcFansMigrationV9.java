/*
 * Creates a regions table and a translations table holding one string per key for each region;
 * both replace rows on a repeated key.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV9 extends SQLiteMigration {
	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		// No actions needed before content provider
		// database change can be initiated.
	}

	@Override
	public void up(SQLiteDatabase db) {
	    db.execSQL("create table regions " + 
	            "( _id integer primary key autoincrement, " +
	            "id integer, " + 
	            "preferred_language text, " + 
	            "name text, " + 
	            "updated integer not null, " + 
	            "unique (id) " + 
	            "on conflict replace " + 
	            ") ");
	    
	    // region_id matches regions.id by value only. Under unique (region_id, key), syncing key X
	    // for region 3 twice leaves one row with the newer string.
	    db.execSQL("create table translations " + 
	            "( _id integer primary key autoincrement, " +
	            "region_id integer, " + 
	            "key text, " + 
	            "translated_string text, " + 
	            "unique (region_id, key) " + 
	            "on conflict replace " + 
	            ") ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		// Perform any necessary seed data creation,
		// create custom SQL functions, etc
	}
}
