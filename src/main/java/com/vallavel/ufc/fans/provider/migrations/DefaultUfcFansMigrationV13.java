/*
 * Adds the octagon_girls table, keyed by a unique id that replaces on conflict. It stores profile
 * and body picture paths, social handles, a media_id and a gallery count, and requires a non-null
 * updated stamp.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV13 extends SQLiteMigration {

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		//RUN THIS FIRST
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		//RUN THIS SECOND
		
		String createOctagonGirlsTable = "create table octagon_girls ( _id integer primary key autoincrement, id integer, media_id integer, first_name text, last_name text, large_body_picture text, large_profile_picture text, medium_profile_picture text, twitter_username text, twitter_hashtag text, youtube_channelurl text, updated integer not null, gallery_count integer, unique (id) on conflict replace ) ";
		db.execSQL(createOctagonGirlsTable);		
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		//RUN THIS LAST
		
	}
}
