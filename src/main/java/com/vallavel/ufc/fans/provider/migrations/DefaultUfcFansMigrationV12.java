/*
 * Adds corner-audio and coordinate columns to events, rebuilds past_events and upcoming_events to
 * expose them, and creates event_highlights for videos linked to events. The two event views list
 * their columns by name, so they are dropped and recreated to include the new ones.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultUfcFansMigrationV12 extends SQLiteMigration {

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		//RUN THIS FIRST
		
	}

	@Override
	public void up(SQLiteDatabase db) {
		//RUN THIS SECOND
		
		String addFighterColumns = "alter table events add column blue_corner_audio_url text ";		
		// Existing events get null in each added column; latitude and longitude are stored as
		// text.
		db.execSQL(addFighterColumns);

		addFighterColumns = "alter table events add column red_corner_audio_url text ";
		db.execSQL(addFighterColumns);		
		
		addFighterColumns = "alter table events add column corner_audio_available boolean ";
		db.execSQL(addFighterColumns);	

		addFighterColumns = "alter table events add column latitude text ";
		db.execSQL(addFighterColumns);	
		
		addFighterColumns = "alter table events add column longitude text ";
		db.execSQL(addFighterColumns);	
		
		String dropViews = "drop view upcoming_events ";
		// A plain drop view requires the view to exist, so both views must be present before this
		// migration runs.
		db.execSQL(dropViews);
		dropViews = "drop view past_events ";
		db.execSQL(dropViews);
		
		// strftime('%s','now') is the current time in seconds, and multiplying by 1000 compares it
		// against event_dategmt as milliseconds. For example, at now = 1000 s the bound is
		// 1,000,000, so an event at 999,999 is past. The view is evaluated per query, so the split
		// moves with the clock, and the now column shows the seconds value used.
		String createPastEventsView = "create view past_events as select e._id as _id, e.id as id, e.base_title as base_title, e.title_tag_line as title_tag_line, e.subtitle as subtitle, e.short_description as short_description, e.arena as arena, e.location as location, e.event_date as event_date, e.event_dategmt as event_dategmt, e.end_event_dategmt as end_event_dategmt, e.feature_image as feature_image, e.secondary_feature_image as secondary_feature_image, e.event_time_text as event_time_text, e.event_time_zone_text as event_time_zone_text, e.ticket_image as ticket_image, e.ticket_general_sale_text as ticket_general_sale_text, e.ticket_general_sale_date as ticket_general_sale_date, e.ticketurl as ticketurl, e.ticket_seller_name as ticket_seller_name, e.event_status as event_status, e.url_name as url_name, e.created as created, e.last_modified as last_modified, e.updated as updated, e.blue_corner_audio_url as blue_corner_audio_url, e.red_corner_audio_url as red_corner_audio_url, e.corner_audio_available as corner_audio_available, e.latitude as latitude, e.longitude as longitude, strftime('%s','now') as now from events as e where e.event_dategmt <= strftime('%s','now')*1000 order by e.event_dategmt desc ";
		
		db.execSQL(createPastEventsView);
		
		// Uses > where past_events uses <=, so every event with a date falls in exactly one of the
		// two views; soonest events come first.
		String createUpcomingEventsView = "create view upcoming_events as select e._id as _id, e.id as id, e.base_title as base_title, e.title_tag_line as title_tag_line, e.subtitle as subtitle, e.short_description as short_description, e.arena as arena, e.location as location, e.event_date as event_date, e.event_dategmt as event_dategmt, e.end_event_dategmt as end_event_dategmt, e.feature_image as feature_image, e.secondary_feature_image as secondary_feature_image, e.event_time_text as event_time_text, e.event_time_zone_text as event_time_zone_text, e.ticket_image as ticket_image, e.ticket_general_sale_text as ticket_general_sale_text, e.ticket_general_sale_date as ticket_general_sale_date, e.ticketurl as ticketurl, e.ticket_seller_name as ticket_seller_name, e.event_status as event_status, e.url_name as url_name, e.created as created, e.last_modified as last_modified, e.updated as updated, e.blue_corner_audio_url as blue_corner_audio_url, e.red_corner_audio_url as red_corner_audio_url, e.corner_audio_available as corner_audio_available, e.latitude as latitude, e.longitude as longitude, strftime('%s','now') as now from events as e where e.event_dategmt > strftime('%s','now')*1000 order by e.event_dategmt asc ";
		
		db.execSQL(createUpcomingEventsView);
		
		// Gives videos the same column layout as fighter_news_and_media, tagged "Video", with
		// event_id from the event_media join, newest first.
		String createAfterEventHighlightsView = "create view event_highlights as select m._id as _id, m.id as id, m.title as title, m.description as introduction, \"\" as author, m.media_date as article_date, m.more_linkurl as external_url, m.more_link_text as external_url_text, m.thumbnail as thumbnail, null as featured_news_category, m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.updated as updated, \"Video\" as _type, em.event_id as event_id from media as m inner join event_media as em on m.id = em.media_id where m.type = 'INTERNALVIDEO' or    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO' order by article_date desc ";
		
		db.execSQL(createAfterEventHighlightsView);
		
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		//RUN THIS LAST
		
	}
}
