/*
 * Creates the my_ufc_articles_and_media view, which merges video and photo-gallery rows from media
 * with every row of news_articles into one feed sorted newest first. All the work is in up(), and
 * the hooks around it do nothing.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Adds my_ufc_articles_and_media view
 */
public class DefaultUfcFansMigrationV14  extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {
        // The branches of the union must yield the same columns in the same order. So media
        // columns take the article names (description becomes introduction, media_date becomes
        // article_date), and columns that media lacks are filled with a literal or null. SQLite
        // reads the double-quoted "Video", "News" and "Gallery" as string literals because no
        // column has those names, and this gives each row a _type tag. union drops rows that are
        // identical in every column. The closing order by article_date sorts the whole union, not
        // only the last branch.
        database.execSQL(
        "create view my_ufc_articles_and_media as " +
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
        " order by article_date desc ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
