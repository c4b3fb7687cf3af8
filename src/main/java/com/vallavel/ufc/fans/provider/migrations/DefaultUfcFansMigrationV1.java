/*
 * Creates the first schema version: tables for news articles, media, events, gallery pictures,
 * entity update stamps and fighters, plus views that filter or join them. Going by its comments,
 * the SQLiteMigration base runs onBeforeUp, then up, then onAfterUp; only up does work here. The
 * statements run one after another, and each view is created after the tables it reads.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV1 extends SQLiteMigration {

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		//RUN THIS FIRST
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		//RUN THIS SECOND
		
		String createNewsArticlessTable = "create table news_articles ( _id integer primary key autoincrement, id integer, article_media_id integer, article_fighter_id integer, title text, introduction text, author text, article_date integer, external_url text, external_url_text text, thumbnail text, featured_news_category text, url_name text, created integer, last_modified integer, updated integer not null, unique (id) on conflict replace ) ";
		// With unique (id) on conflict replace, inserting a row whose id already exists deletes
		// the old row and inserts the new one. The stored data is overwritten, and the replacement
		// row gets a new _id.
		db.execSQL(createNewsArticlessTable);
		String createMediaTable = "create table media ( _id integer primary key autoincrement, id integer, title text, description text, type text, media_date integer, more_linkurl text, more_link_text text, thumbnail text, url_name text, created integer, last_modified integer, updated integer not null, unique (id) on conflict replace ) ";
		// One table holds every kind of media, told apart by the type text. The photos and videos
		// views split it by that value.
		db.execSQL(createMediaTable);
		String createPhotosView = "create view photos as select m._id as _id, m.id as id, m.title as title, m.description as description, m.media_date as media_date, m.more_linkurl as more_linkurl, m.more_link_text as more_link_text, m.thumbnail as thumbnail, m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.updated as updated from media as m where m.type = 'PHOTOGALLERY' order by m.media_date desc ";
		// Shows only PHOTOGALLERY rows, newest media_date first.
		db.execSQL(createPhotosView);
		String createVideosView = "create view videos as select m._id as _id, m.id as id, m.title as title, m.description as description, m.media_date as media_date, m.more_linkurl as more_linkurl, m.more_link_text as more_link_text, m.thumbnail as thumbnail, m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.updated as updated from media as m where m.type = 'INTERNALVIDEO' or    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO' order by m.media_date desc ";
		// Matches the three video type values, newest first. The view's columns end at updated.
		db.execSQL(createVideosView);

		String createEventsTable = "create table events ( _id integer primary key autoincrement, id integer, base_title text, title_tag_line text, subtitle text, short_description text, arena text, location text, event_date text, event_dategmt integer, end_event_dategmt integer, feature_image text, secondary_feature_image text, event_time_text text, event_time_zone_text text, ticket_image text, ticket_general_sale_text text, ticket_general_sale_date integer, ticketurl text, ticket_seller_name text, event_status text, url_name text, created integer, last_modified integer, updated integer not null, unique (id) on conflict replace ) ";
		db.execSQL(createEventsTable);

		String createPicturesTable="create table gallery_pictures ( _id integer primary key autoincrement, id integer, media_id integer, path text, thumbnail_path text, caption text, gallery_order integer, created integer, updated integer not null, unique (id) on conflict ignore ) ";
		// on conflict ignore drops a later row that has the same id, so the first stored copy of a
		// picture stays.
		db.execSQL(createPicturesTable);
		
		String createMediaGalleryPictures = "create view media_gallery_pictures as select gp._id as _id, gp.id as id, gp.media_id as media_id, gp.path as path, gp.thumbnail_path as thumbnail_path, gp.caption as caption, m.url_name as media_url_name, gp.gallery_order as gallery_order, gp.created as created, gp.updated as updated from media as m inner join gallery_pictures as gp on m.id = gp.media_id order by gp.gallery_order ";
		// The inner join on m.id = gp.media_id leaves out pictures with no matching media row. The
		// view adds the media's url_name as media_url_name and sorts by gallery_order.
		db.execSQL(createMediaGalleryPictures);
		
		String createEntityUpdateTable = "create table entity_update( _id integer primary key autoincrement, table_name text, entity_id integer, updated integer not null, unique (entity_id, table_name) on conflict replace ) ";
		// Uniqueness covers the pair, so each table keeps one updated stamp per entity. For
		// example, entity 7 in media and entity 7 in events are stored as separate rows.
		db.execSQL(createEntityUpdateTable);
		
		String createFighterTable = "create table fighters( _id integer primary key autoincrement, id integer, first_name text, last_name text, wins integer, losses integer, draws integer, title_holder boolean, weight_class text, thumbnail text, belt_thumbnail text, updated integer not null, unique (id) on conflict replace ) ";
		db.execSQL(createFighterTable);
		
		String createTitleHolderFightersView = "create view title_holder_fighters as select f.* from fighters as f where f.title_holder = 1 ";
		// Matches rows whose title_holder is stored as 1, which is how SQLite stores a true
		// boolean.
		db.execSQL(createTitleHolderFightersView);
		
	
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		//RUN THIS LAST
		
	}
}
