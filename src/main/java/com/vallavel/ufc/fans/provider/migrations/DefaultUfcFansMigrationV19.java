/*
 * Adds a published_start_date integer column to news_articles and media, then drops and recreates
 * six views built on those tables so that they expose it. For my_ufc_articles_and_media and news,
 * the new column is the only change from their definitions in the V15 and V18 migrations. Every
 * drop is a plain drop view, so all six views must already exist, or execSQL throws partway
 * through and the views after it are not rebuilt.
 */
package com.vallavel.ufc.fans.provider.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 *  Add published_start_date to media and news articles, and to the views built on them
 */
public class DefaultUfcFansMigrationV19 extends SQLiteMigration {

    @Override
    public void onBeforeUp(SQLiteDatabase database) {

    }

    @Override
    public void up(SQLiteDatabase database) {

        // Rows already present get a null published_start_date, which the views pass through
        // unchanged. None of the views orders by this column, so the null does not change their
        // sort order.
        database.execSQL("alter table news_articles add column published_start_date integer ");
        database.execSQL("alter table media add column published_start_date integer ");

        database.execSQL("drop view my_ufc_articles_and_media ");
        // The media and news branches read published_start_date from the new table columns. Alerts
        // have no such column, so the alerts branch reuses start_date, the same value it supplies
        // for article_date, created, last_modified and updated. union pairs columns by position,
        // and the combined result takes its column names from the first branch. The closing order
        // by still sorts all four branches together by article_date.
        database.execSQL("create view my_ufc_articles_and_media as select m._id as _id, m.id as id, m.title as title," +
                " m.description as introduction, \"\" as author, m.media_date as article_date, m.more_linkurl as external_url," +
                " m.more_link_text as external_url_text, m.thumbnail as thumbnail, null as featured_news_category, m.url_name as url_name," +
                " m.created as created, m.last_modified as last_modified, m.published_start_date as published_start_date, m.updated as updated," +
                " \"Video\" as _type from media as m where m.type = 'INTERNALVIDEO' or    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO' union" +
                " select na._id as _id, na.id as id, na.title as title, na.introduction as introduction, na.author as author, na.article_date as article_date," +
                " na.external_url as external_url, na.external_url_text as external_url_text, na.thumbnail as thumbnail, na.featured_news_category as featured_news_category," +
                " na.url_name as url_name, na.created as created, na.last_modified as last_modified, na.published_start_date as published_start_date, na.updated as updated," +
                " \"News\" as _type from news_articles as na union select m._id as _id, m.id as id, m.title as title, m.description as introduction, \"\" as author," +
                " m.media_date as article_date, m.more_linkurl as external_url, m.more_link_text as external_url_text, m.thumbnail as thumbnail, null as featured_news_category," +
                " m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.published_start_date as published_start_date, m.updated as updated," +
                " \"Gallery\" as _type from media as m where m.type = 'PHOTOGALLERY' union select a._id as _id, a.id as id, a.title as title, a.alert_text as introduction," +
                " \"\" as author, a.start_date as article_date, a.link_url as external_url, \"\" as external_url_text, a.thumbnail as thumbnail," +
                " null as featured_news_category, \"\" as url_name, a.start_date as created, a.start_date as last_modified, a.start_date as updated, a.start_date as published_start_date," +
                " \"Live\" as _type from alerts as a  order by article_date desc ");

        database.execSQL("drop view news ");
        // news keeps article_media_id and article_fighter_id, which the combined feeds leave out,
        // and adds published_start_date as its last column.
        database.execSQL("create view news as select na._id as _id, na.id as id, na.article_media_id as article_media_id," +
                " na.article_fighter_id as article_fighter_id, na.title as title, na.introduction as introduction, na.author as author," +
                " na.article_date as article_date, na.external_url as external_url, na.external_url_text as external_url_text," +
                " na.thumbnail as thumbnail, na.featured_news_category as featured_news_category, na.url_name as url_name," +
                " na.created as created, na.last_modified as last_modified, na.updated as updated, na.published_start_date as published_start_date" +
                " from news_articles as na order by na.article_date desc ");

        database.execSQL("drop view photos ");
        // photos keeps only PHOTOGALLERY media, newest media_date first. It uses the media column
        // names (description, media_date) rather than the article names used by the combined
        // views.
        database.execSQL("create view photos as select m._id as _id, m.id as id, m.title as title, m.description as description," +
                " m.media_date as media_date, m.more_linkurl as more_linkurl, m.more_link_text as more_link_text, m.thumbnail as thumbnail," +
                " m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.updated as updated, m.published_start_date as published_start_date" +
                " from media as m where m.type = 'PHOTOGALLERY' order by m.media_date desc ");

        database.execSQL("drop view videos ");
        // videos takes the three video types, so media of any other type appears in neither photos
        // nor videos.
        database.execSQL("create view videos as select m._id as _id, m.id as id," +
                " m.title as title, m.description as description, m.media_date as media_date," +
                " m.more_linkurl as more_linkurl, m.more_link_text as more_link_text," +
                " m.thumbnail as thumbnail, m.url_name as url_name, m.created as created," +
                " m.last_modified as last_modified, m.updated as updated, m.published_start_date as published_start_date from media as m where m.type = 'INTERNALVIDEO' or" +
                "    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO' order by m.media_date desc ");

        database.execSQL("drop view fighter_news_and_media ");
        // The inner joins list a video or article once for each fighter linked to it, with that
        // fighter in fighter_id, so callers must filter on fighter_id; items with no link are left
        // out. The where clause applies only to the media branch. The tags are "video" and "News",
        // spelled differently from the other feeds, so code that matches _type must use these
        // exact strings.
        database.execSQL("create view fighter_news_and_media as select m._id as _id, m.id as id, m.title as title, m.description as introduction, \"\" as author," +
                " m.media_date as article_date, m.more_linkurl as external_url, m.more_link_text as external_url_text, m.thumbnail as thumbnail," +
                " null as featured_news_category, m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.updated as updated," +
                " \"video\" as _type, fm.fighter_id as fighter_id, m.published_start_date as published_start_date from media as m inner join fighter_media as fm on m.id = fm.media_id" +
                " where m.type = 'INTERNALVIDEO' or    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO' union select na._id as _id, na.id as id, na.title as title," +
                " na.introduction as introduction, na.author as author, na.article_date as article_date, na.external_url as external_url, na.external_url_text as external_url_text, na.thumbnail as thumbnail," +
                " na.featured_news_category as featured_news_category, na.url_name as url_name, na.created as created, na.last_modified as last_modified, na.updated as updated, \"News\" as _type," +
                " fna.fighter_id as fighter_id, na.published_start_date as published_start_date from news_articles as na inner join fighter_news_articles as fna on na.id = fna.news_articles_id" +
                "  order by article_date desc ");

        database.execSQL("drop view event_news_and_media ");
        // This view has the same shape as the fighter view but is keyed by event, through
        // event_media and event_news_articles, and its news rows are tagged "news_article". union
        // removes only rows identical in every column, and event_id is one of those columns, so an
        // item linked to two events still yields two rows.
        database.execSQL("create view event_news_and_media as select m._id as _id, m.id as id, m.title as title, m.description as introduction, \"\" as author," +
                " m.media_date as article_date, m.more_linkurl as external_url, m.more_link_text as external_url_text, m.thumbnail as thumbnail, null as featured_news_category," +
                " m.url_name as url_name, m.created as created, m.last_modified as last_modified, m.updated as updated, \"video\" as _type," +
                " em.event_id as event_id, m.published_start_date as published_start_date from media as m inner join event_media as em on" +
                " m.id = em.media_id where m.type = 'INTERNALVIDEO' or    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO' union select na._id as _id," +
                " na.id as id, na.title as title, na.introduction as introduction, na.author as author, na.article_date as article_date, na.external_url as external_url," +
                " na.external_url_text as external_url_text, na.thumbnail as thumbnail, na.featured_news_category as featured_news_category, na.url_name as url_name," +
                " na.created as created, na.last_modified as last_modified, na.updated as updated, \"news_article\" as _type, ena.event_id as event_id, na.published_start_date as published_start_date" +
                " from news_articles as na inner join event_news_articles as ena on na.id = ena.news_articles_id  order by article_date desc ");

        database.execSQL("drop view event_highlights ");
        // This is only the video half of event_news_and_media, tagged "Video" with a capital V and
        // joined through event_media, so one row appears for each linked event.
        database.execSQL("create view event_highlights as select m._id as _id, m.id as id, m.title as title, m.description as introduction," +
                " \"\" as author, m.media_date as article_date, m.more_linkurl as external_url, m.more_link_text as external_url_text," +
                " m.thumbnail as thumbnail, null as featured_news_category, m.url_name as url_name, m.created as created, m.last_modified as last_modified," +
                " m.updated as updated, \"Video\" as _type, em.event_id as event_id, m.published_start_date as published_start_date from media as m inner join event_media as em" +
                " on m.id = em.media_id where m.type = 'INTERNALVIDEO' or    m.type = 'EXTERNALVIDEO' or    m.type = 'EMBEDDEDVIDEO'" +
                " order by article_date desc ");
    }

    @Override
    public void onAfterUp(SQLiteDatabase database) {

    }

}
