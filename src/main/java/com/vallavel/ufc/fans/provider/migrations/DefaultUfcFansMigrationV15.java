/*
 * Adds stream_url and thumbnail columns to alerts and rebuilds my_ufc_articles_and_media so that
 * alerts join the feed as a fourth branch. SQLite cannot change a view in place, so the view is
 * dropped and then created again under the freed name.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Add thumbnail to alerts
 *  change my_ufc view
 */
public class DefaultUfcFansMigrationV15 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {
        // The alter statements give no default, so existing alert rows get null in both new
        // columns.
        database.execSQL("alter table alerts add column stream_url text ");
        database.execSQL("alter table alerts add column thumbnail text ");

        // This is a plain drop view without if exists, so execSQL throws if the view is missing;
        // this step needs the view created by the V14 migration.
        database.execSQL("drop view my_ufc_articles_and_media ");

        // The first three branches match the V14 definition, and the fourth maps alerts onto the
        // same columns. An alert has one date, start_date, which fills article_date, created,
        // last_modified and updated alike, so alerts sort in the feed by their start date.
        // alert_text stands in for introduction, link_url for external_url, and every alert row is
        // tagged "Live". The view's thumbnail comes from the newly added alerts column, so alerts
        // stored before this migration show null there until they are written again.
        database.execSQL("create view my_ufc_articles_and_media as " +
                "select m._id as _id, " +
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
                "\"Video\" as _type " +
                "from media as m " +
                "where m.type = 'INTERNALVIDEO' or " +
                "   m.type = 'EXTERNALVIDEO' or " +
                "   m.type = 'EMBEDDEDVIDEO' " +
                "union " +
                "select na._id as _id, " +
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
                "\"News\" as _type " +
                "from news_articles as na " +
                "union " +
                "select m._id as _id, " +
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
                "\"Gallery\" as _type " +
                "from media as m " +
                "where m.type = 'PHOTOGALLERY' " +
                "union " +
                "select a._id as _id, " +
                "a.id as id, " +
                "a.title as title, " +
                "a.alert_text as introduction, " +
                "\"\" as author, " +
                "a.start_date as article_date, " +
                "a.link_url as external_url, " +
                "\"\" as external_url_text, " +
                "a.thumbnail as thumbnail, " +
                "null as featured_news_category, " +
                "\"\" as url_name, " +
                "a.start_date as created, " +
                "a.start_date as last_modified, " +
                "a.start_date as updated, " +
                "\"Live\" as _type " +
                "from alerts as a " +
                " order by article_date desc ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
