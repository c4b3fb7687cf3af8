/*
 * Adds the live-fight schema: tables for fights, fighters, rounds, actions, and per-corner strikes
 * and highlights, plus a view that puts each action and both corners' strike counts on one row.
 * Only up does work. Tables are linked by plain integer columns such as event_id, fight_statid and
 * actions_id, with no foreign keys, so nothing in this schema deletes child rows by itself.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV5 extends SQLiteMigration {
	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		// No actions needed before content provider
		// database change can be initiated.
	}

	@Override
	public void up(SQLiteDatabase db) {
	    // Each table pairs an autoincrement _id with a natural key under unique ... on conflict
	    // replace. Inserting a second row with an existing (id, fight_statid) deletes the old row
	    // and inserts the new one, so repeated syncs overwrite instead of failing, and the new row
	    // gets a fresh _id.
	    db.execSQL("create table live_event( " +
	            "_id integer primary key autoincrement, " +
	            "id integer, " +
	            "event_id integer, " +
	            "round_clock_time text, " +
	            "current_round integer, " +
	            "fight_statid integer, " +
	            "fight_num integer, " +
	            "event_status text, " +
	            "unique (id, fight_statid) " +
	            "on conflict replace " +
	            ") "
	            );
	    
        // Fighters are unique on statid alone, so the same statid arriving under another event or
        // fight replaces the earlier row.
        db.execSQL("create table live_event_fighters( " +
                "_id integer primary key autoincrement, " +
                "event_id integer, " +
                "fight_statid integer, " +
                "statid integer, " +
                "color text, " +
                "name text, " +
                "image text, " +
                "total_strike_attempts integer, " +
                "total_strike_hits integer, " +
                "takedown_attempts integer, " +
                "takedown_successes integer, " +
                "submission_attempts integer, " +
                "control_time text, " +
                "unique (statid) " +
                "on conflict replace " +
                ") "
                );
        
        // live_event_id is stored but is not part of the round's key.
        db.execSQL("create table live_event_rounds( " +
                "_id integer primary key autoincrement, " +
                "live_event_id integer, " +
                "event_id integer, " +
                "fight_statid integer, " +
                "num integer, " +
                "unique (event_id, fight_statid, num) " +
                "on conflict replace " +
                ") "
                );
        
        db.execSQL("create table live_event_actions( " +
                "_id integer primary key autoincrement, " +
                "id integer, " +
                "event_id integer, " +
                "round_num integer, " +
                "fight_statid integer, " +
                "position_control integer, " +
                "ord integer, " +
                "unique (id) " +
                "on conflict replace " +
                ") "
                );
        
        // Strikes hold one row per action and colour: (7, RED) and (7, BLUE) coexist, and a second
        // (7, RED) replaces the first.
        db.execSQL("create table live_event_strikes( " +
                "_id integer primary key autoincrement, " +
                "actions_id integer, " +
                "color text, " +
                "misses integer, " +
                "hits integer, " +
                "unique (actions_id, color) " +
                "on conflict replace " +
                ") "
                );
        
        db.execSQL("create table live_event_highlights( " +
                "_id integer primary key autoincrement, " +
                "actions_id integer, " +
                "color text, " +
                "type text, " +
                "success boolean, " +
                "unique (actions_id, color) " +
                "on conflict replace " +
                ") "
                );
        
        // The two left joins fetch the RED and BLUE strike rows, so an action with no strikes for
        // a colour still appears, with nulls in that colour's columns. The inner join drops
        // actions whose round_num matches no rounds.num. Because that match ignores event and
        // fight, one action can meet several round rows, and distinct folds the identical results
        // back into one.
        db.execSQL("create view live_event_actions_strikes as " + 
                "select distinct " + 
                    "actions._id as _id, " +
                    "actions.id as action_id, " +
                    "actions.event_id as event_id, " +
                    "actions.fight_statid as fight_statid, " + 
                    "actions.round_num as round_num, " +
                    "actions.position_control as position_control, " + 
                    "actions.ord as ord, " +
                    "red_strikes.misses as red_misses, " +
                    "red_strikes.hits as red_hits, " + 
                    "blue_strikes.misses as blue_misses, " + 
                    "blue_strikes.hits as blue_hits " + 
                "from live_event_actions as actions inner join live_event_rounds as rounds " +
                    "\t\ton actions.round_num = rounds.num left join live_event_strikes as red_strikes " + 
                    " on actions.id = red_strikes.actions_id and red_strikes.color = \"RED\" " + 
                    "left join live_event_strikes as blue_strikes " + 
                    "on actions.id = blue_strikes.actions_id and blue_strikes.color = \"BLUE\" " + 
                " order by round_num asc, action_id asc ");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		// Perform any necessary seed data creation,
		// create custom SQL functions, etc
	}
}
