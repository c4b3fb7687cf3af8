/*
 * Links news articles and media items to events through two join tables. Builds a view that merges
 * an event's videos and articles into one list, newest first, with a shared column layout. Only up
 * does work.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV6 extends SQLiteMigration {
	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		// No actions needed before content provider
		// database change can be initiated.
	}

	@Override
	public void up(SQLiteDatabase db) {
        // Each (event_id, news_articles_id) pair is stored once; linking the same pair again
        // replaces the row instead of failing.
        db.execSQL("create table event_news_articles( " +
                "_id integer primary key autoincrement, " +
                "event_id integer, " +
                "news_articles_id integer, " +
                "unique (event_id, news_articles_id) " +
                "on conflict replace " +
                ") "
                );
        
        // Same pairing rule as the article links, keyed on media ids.
        db.execSQL("create table event_media( " +
                "_id integer primary key autoincrement, " +
                "event_id integer, " +
                "media_id integer, " +
                "unique (event_id, media_id) " +
                "on conflict replace " +
                ") "
                );
        
        
        // Both halves of the union must return the same columns in the same order. Media fields
        // therefore take the article names (description becomes introduction, media_date becomes
        // article_date), and columns media lacks are filled with constants. _type tells the two
        // sources apart. Only the three video media types are included. A plain union also drops
        // rows identical in every column, and the final order by sorts the combined result.
        db.execSQL("create view event_news_and_media as " + 
                "select " + 
                    "m._id as _id, " + 
                    "m.id as id, " + 
                    "m.title as title, " + 
                    "m.description as introduction, " + 
                    "\"\" as author, " + 
                    "m.media_date as article_date, " + 
                    "m.more_linkurl as external_url, " +
                    "m.more_link_text as external_url_text, " + 
                    "m.thumbnail as thumbnail, " + 
                    "null as featured_news_category, " + 
                    "m.url_name as url_name, " +
                    "m.created as created, " + 
                    "m.last_modified as last_modified, " + 
                    "m.updated as updated, " +
                    "\"video\" as _type, " + 
                    "em.event_id as event_id " +
                "from media as m inner join event_media as em on " + 
                    "m.id = em.media_id " +
                "where m.type = 'INTERNALVIDEO' or " +
                    "   m.type = 'EXTERNALVIDEO' or " +
                    "   m.type = 'EMBEDDEDVIDEO' " + 
                "union " + 
                "select " + 
                    "na._id as _id, " + 
                    "na.id as id, " + 
                    "na.title as title, " + 
                    "na.introduction as introduction, " + 
                    "na.author as author, " + 
                    "na.article_date as article_date, " + 
                    "na.external_url as external_url, " +
                    "na.external_url_text as external_url_text, " + 
                    "na.thumbnail as thumbnail, " + 
                    "na.featured_news_category as featured_news_category, " + 
                    "na.url_name as url_name, " +
                    "na.created as created, " + 
                    "na.last_modified as last_modified, " + 
                    "na.updated as updated, " +
                    "\"news_article\" as _type, " + 
                    "ena.event_id as event_id " +
                "from news_articles as na inner join event_news_articles as ena on " + 
                    "na.id = ena.news_articles_id " + 
                " order by article_date desc ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		// Perform any necessary seed data creation,
		// create custom SQL functions, etc
	}
}
