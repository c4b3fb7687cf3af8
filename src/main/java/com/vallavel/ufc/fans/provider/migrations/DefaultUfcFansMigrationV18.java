/*
 * Drops the two keyword-filtered metro views and recreates the news view with no keyword filter.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Drop metro views and rebuild news view
 */
public class DefaultUfcFansMigrationV18 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {

        // Both drops need the views made by the V3 migration; execSQL throws if either one is
        // missing.
        database.execSQL("drop view metro_videos ");
        database.execSQL("drop view metro_news_articles ");

        database.execSQL("drop view news ");
        // news now lists every news_articles row, newest article_date first. The V3 definition
        // left out the newest article linked to keyword_id 68047.
        database.execSQL("create view news as select na._id as _id, na.id as id, na.article_media_id as article_media_id," +
                " na.article_fighter_id as article_fighter_id, na.title as title, na.introduction as introduction," +
                " na.author as author, na.article_date as article_date, na.external_url as external_url," +
                " na.external_url_text as external_url_text, na.thumbnail as thumbnail, na.featured_news_category as featured_news_category," +
                " na.url_name as url_name, na.created as created, na.last_modified as last_modified, na.updated" +
                " as updated from news_articles as na order by na.article_date desc ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
