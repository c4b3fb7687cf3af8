/*
 * Adds delete triggers that act as cascading deletes, removing rows keyed to the deleted parent.
 * They chain: deleting a live_event row removes that event's actions, which fires
 * delete_action_children for each action and clears its highlights and strikes.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV7 extends SQLiteMigration {

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		// No actions needed before content provider
		// database change can be initiated.
	}

	@Override
	public void up(SQLiteDatabase db) {
        db.execSQL("create trigger delete_new_article_keywords after delete on news_articles " +
                "begin " +
                    "delete from news_article_keywords where news_article_id = old.id; " +
                "end ");
        
        // Deleting one media item clears both its keywords and its gallery pictures.
        db.execSQL("create trigger delete_media_keywords after delete on media " +
                "begin " +
                    "delete from media_keywords where media_id = old.id; " +
                    "delete from gallery_pictures where media_id = old.id; " +
                "end ");
        
        // Children are matched on old.event_id, not on the row's id. Deleting any one live_event
        // row for event 12 clears the actions, fighters and rounds of every fight in event 12.
        db.execSQL("create trigger delete_live_event after delete on live_event " + 
                "begin " + 
                    "delete from live_event_actions where event_id = old.event_id; " +
                    "delete from live_event_fighters where event_id = old.event_id; " + 
                    "delete from live_event_rounds where event_id = old.event_id; " +
                "end ");
        
        db.execSQL("create trigger delete_action_children after delete on live_event_actions " + 
                "begin " + 
                    "delete from live_event_highlights where actions_id = old.id; " +
                    "delete from live_event_strikes where actions_id = old.id; " + 
                "end ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		// Perform any necessary seed data creation,
		// create custom SQL functions, etc
	}
}
