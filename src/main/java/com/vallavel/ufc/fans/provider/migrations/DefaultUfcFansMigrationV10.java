/*
 * Recreates gallery_pictures with the same columns but with on conflict replace instead of ignore,
 * so a repeated id overwrites the stored picture. Dropping the table first discards every existing
 * picture row.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV10 extends SQLiteMigration {

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		//RUN THIS FIRST
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		//RUN THIS SECOND
		
		String dropGalleryPictures = "drop table gallery_pictures ";		
		// The drop comes first because create table fails while a table with that name exists.
		db.execSQL(dropGalleryPictures);
		
        String createPicturesTable = "create table gallery_pictures ( _id integer primary key autoincrement, id integer, media_id integer, path text, thumbnail_path text, caption text, gallery_order integer, created integer, updated integer not null, unique (id) on conflict replace ) ";
		db.execSQL(createPicturesTable);

	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		//RUN THIS LAST
		
	}
}
