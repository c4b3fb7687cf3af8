/*
 * Creates past_events and upcoming_events, two views over events that split the rows at the
 * current time. Each row also carries the current time in a now column.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Adds Past and Upcomming Events Views
 */
public class DefaultUfcFansMigrationV2 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {
        // event_dategmt is compared in milliseconds: strftime('%s','now') returns whole seconds,
        // and multiplying by 1000 turns a clock reading of 100 seconds into a bound of 100000. An
        // event at exactly that value counts as past because of <=. The bound is worked out
        // whenever the view is read, so an event leaves upcoming_events and joins past_events as
        // time passes, without any row changing.
        database.execSQL(
                "create view past_events as select e._id as _id, e.id as id, e.base_title as base_title, e.title_tag_line as title_tag_line, " +
                "e.subtitle as subtitle, e.short_description as short_description, e.arena as arena, e.location as location, " +
                "e.event_date as event_date, e.event_dategmt as event_dategmt, e.end_event_dategmt as end_event_dategmt, e.feature_image as feature_image, " +
                "e.secondary_feature_image as secondary_feature_image, e.event_time_text as event_time_text, e.event_time_zone_text as event_time_zone_text, " +
                "e.ticket_image as ticket_image, e.ticket_general_sale_text as ticket_general_sale_text, e.ticket_general_sale_date as ticket_general_sale_date, " +
                "e.ticketurl as ticketurl, e.ticket_seller_name as ticket_seller_name, e.event_status as event_status, e.url_name as url_name, " +
                "e.created as created, e.last_modified as last_modified, e.updated as updated, strftime('%s','now') as now " +
                "from events as e " +
                "where e.event_dategmt <= strftime('%s','now')*1000 " +
                "order by e.event_dategmt desc ");
        // The strict > is the complement of the past test, so every event with a non-null
        // event_dategmt appears in exactly one view, and an event with a null date appears in
        // neither. Rows are sorted ascending so that the nearest event comes first.
        database.execSQL(
                "create view upcoming_events as select e._id as _id, e.id as id, e.base_title as base_title, e.title_tag_line as title_tag_line, " +
                "e.subtitle as subtitle, e.short_description as short_description, e.arena as arena, e.location as location, " +
                "e.event_date as event_date, e.event_dategmt as event_dategmt, e.end_event_dategmt as end_event_dategmt, e.feature_image as feature_image, " +
                "e.secondary_feature_image as secondary_feature_image, e.event_time_text as event_time_text, e.event_time_zone_text as event_time_zone_text, " +
                "e.ticket_image as ticket_image, e.ticket_general_sale_text as ticket_general_sale_text, e.ticket_general_sale_date as ticket_general_sale_date, " +
                "e.ticketurl as ticketurl, e.ticket_seller_name as ticket_seller_name, e.event_status as event_status, e.url_name as url_name, " +
                "e.created as created, e.last_modified as last_modified, e.updated as updated, strftime('%s','now') as now " +
                "from events as e " +
                "where e.event_dategmt > strftime('%s','now')*1000 " +
                "order by e.event_dategmt asc ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
