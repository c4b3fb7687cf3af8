/*
 * Adds a statid column to events and rebuilds past_events and upcoming_events so that both expose
 * it. Both views are dropped first and then recreated with the full events column list plus
 * statid. The date split between the two views is the same as the one set up in the V2 migration.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Add statid to past_events and upcomming_events
 */
public class DefaultUfcFansMigrationV16 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {
        // Existing events rows hold a null statid until they are written again.
        database.execSQL("alter table events add column statid integer ");

        // Neither drop uses if exists, so execSQL throws unless both views already exist.
        // Recreating the views is the only way to add the column, because a view exposes only the
        // columns its select names.
        database.execSQL("drop view upcoming_events ");
        database.execSQL("drop view past_events ");

        // Selects events whose event_dategmt is at or before the current time.
        // strftime('%s','now') gives whole seconds since the epoch, and multiplying by 1000 lets
        // it be compared with event_dategmt as milliseconds. If the clock reads 100 seconds, the
        // bound is 100000, so an event at 100000 lands here and one at 100001 does not. The bound
        // is worked out each time the view is queried, so events move from upcoming to past with
        // no write. The now column returns the seconds value, not the millisecond bound. Newest
        // events come first.
        database.execSQL(
                "create view past_events as " +
                "select e._id as _id, " +
                "e.id as id, " +
                "e.statid as statid, " +
                "e.base_title as base_title, " +
                "e.title_tag_line as title_tag_line, " +
                "e.subtitle as subtitle, " +
                "e.short_description as short_description, " +
                "e.arena as arena, " +
                "e.location as location, " +
                "e.event_date as event_date, " +
                "e.event_dategmt as event_dategmt, " +
                "e.end_event_dategmt as end_event_dategmt, " +
                "e.feature_image as feature_image, " +
                "e.secondary_feature_image as secondary_feature_image, " +
                "e.event_time_text as event_time_text, " +
                "e.event_time_zone_text as event_time_zone_text, " +
                "e.ticket_image as ticket_image, " +
                "e.ticket_general_sale_text as ticket_general_sale_text, " +
                "e.ticket_general_sale_date as ticket_general_sale_date, " +
                "e.ticketurl as ticketurl, " +
                "e.ticket_seller_name as ticket_seller_name, " +
                "e.event_status as event_status, " +
                "e.url_name as url_name, " +
                "e.created as created, " +
                "e.last_modified as last_modified, " +
                "e.updated as updated, " +
                "e.blue_corner_audio_url as blue_corner_audio_url, " +
                "e.red_corner_audio_url as red_corner_audio_url, " +
                "e.corner_audio_available as corner_audio_available, " +
                "e.latitude as latitude, " +
                "e.longitude as longitude, " +
                "strftime('%s','now') as now " +
                "from events as e " +
                "where e.event_dategmt <= strftime('%s','now')*1000 " +
                "order by e.event_dategmt desc ");
        // Uses a strict >, the opposite of the past_events test, so each event with a non-null
        // event_dategmt falls in exactly one of the two views. A null date compares as null and
        // appears in neither view. Soonest events come first.
        database.execSQL(
                "create view upcoming_events as " +
                        "select e._id as _id, " +
                        "e.id as id, " +
                        "e.statid as statid, " +
                        "e.base_title as base_title, " +
                        "e.title_tag_line as title_tag_line, " +
                        "e.subtitle as subtitle, " +
                        "e.short_description as short_description, " +
                        "e.arena as arena, " +
                        "e.location as location, " +
                        "e.event_date as event_date, " +
                        "e.event_dategmt as event_dategmt, " +
                        "e.end_event_dategmt as end_event_dategmt, " +
                        "e.feature_image as feature_image, " +
                        "e.secondary_feature_image as secondary_feature_image, " +
                        "e.event_time_text as event_time_text, " +
                        "e.event_time_zone_text as event_time_zone_text, " +
                        "e.ticket_image as ticket_image, " +
                        "e.ticket_general_sale_text as ticket_general_sale_text, " +
                        "e.ticket_general_sale_date as ticket_general_sale_date, " +
                        "e.ticketurl as ticketurl, " +
                        "e.ticket_seller_name as ticket_seller_name, " +
                        "e.event_status as event_status, " +
                        "e.url_name as url_name, " +
                        "e.created as created, " +
                        "e.last_modified as last_modified, " +
                        "e.updated as updated, " +
                        "e.blue_corner_audio_url as blue_corner_audio_url, " +
                        "e.red_corner_audio_url as red_corner_audio_url, " +
                        "e.corner_audio_available as corner_audio_available, " +
                        "e.latitude as latitude, " +
                        "e.longitude as longitude, " +
                        "strftime('%s','now') as now " +
                        "from events as e " +
                        "where e.event_dategmt > strftime('%s','now')*1000 " +
                        "order by e.event_dategmt asc ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
