/*
 * Converts a JSON payload of news articles into content provider insert operations. Each article
 * gets one row, plus one keyword link row per keyword id. A nonzero id is treated as a fighter id
 * and adds a row linking that fighter to every article. The payload may be a single object, when
 * it starts with "{", or an array. Each insert has its own try block, so a failing row is reported
 * and skipped without stopping the rest. A non-empty payload also records an update time for the
 * news article table.
 */
package com.vallavel.ufc.fans.io;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.NewsArticle;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Lists;
import com.vallavel.ufc.fans.util.ParserUtils;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

public class NewsArticlesHandler extends JSONHandler {
    private static final String TAG = makeLogTag(NewsArticlesHandler.class);

    public NewsArticlesHandler(Context context, boolean isSyncAssets) {
        super(context);
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String payload) throws IOException {
        // Id 0 means no FighterNewsArticles rows are added.
        return parse(payload, 0);
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String payload, long id) throws IOException {
        final ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
        NewsArticle[] response;

        // A single object is wrapped in a one-element array, so the loop below handles both shapes
        // the same way.
        if (payload.startsWith("{")) {
            NewsArticle p = new Gson().fromJson(payload, NewsArticle.class);
            response = new NewsArticle[1];
            response[0] = p;
        } else {
            response= new Gson().fromJson(payload, NewsArticle[].class);
        }

        int newsArticlesCount = 0, keywordCount = 0;

        // A null result, such as from an empty payload, keeps the count at 0. The method then
        // returns an empty batch and writes no update time.
        if (response != null)
            newsArticlesCount = response.length;

        if (newsArticlesCount > 0) {
            LOGI(TAG, "Updating news article data");
            //Update each entry
            for (NewsArticle newsArticle : response) {

                try {
                    // article_date goes to parseTime without the null check that the three dates
                    // below get. Any exception here skips this article's row, but its keyword and
                    // fighter rows are still added.
                    final UfcFansContract.NewsArticles.Builder col = UfcFansContract.NewsArticles.newBuilder()
                            .setId(newsArticle.id)
                            .setArticleDate(ParserUtils.parseTime(newsArticle.article_date))
                            .setArticleFighterId(newsArticle.article_fighter_id)
                            .setArticleMediaId(newsArticle.article_media_id)
                            .setAuthor(newsArticle.author)
                            .setExternalUrl(newsArticle.external_url)
                            .setExternalUrlText(newsArticle.external_url_text)
                            .setFeaturedNewsCategory(newsArticle.featured_news_category)
                            .setIntroduction(newsArticle.introduction)
                            .setThumbnail(newsArticle.thumbnail)
                            .setTitle(newsArticle.title)
                            .setUrlName(newsArticle.url_name)
                            .setUpdated(System.currentTimeMillis());

                    if (newsArticle.created != null)
                        col.setCreated(ParserUtils.parseTime(newsArticle.created));
                    if (newsArticle.last_modified != null)
                        col.setLastModified(ParserUtils.parseTime(newsArticle.last_modified));
                    if (newsArticle.published_start_date != null)
                        col.setPublishedStartDate(ParserUtils.parseTime(newsArticle.published_start_date));

                    batch.add(col.toInsertOperationBuilder().build());

                } catch (Exception ex) {
                    Crittercism.logHandledException(ex);
                    LOGE(TAG, ex.getMessage(), ex.getCause());
                }

                //Process Keywords if they exist
                if (newsArticle.keyword_ids != null) {

                    // The keyword count includes ids whose insert later fails, and it is reported
                    // in the closing log line.
                    keywordCount += newsArticle.keyword_ids.length;

                    //Update each entry
                    for (long l : newsArticle.keyword_ids) {
                        try {
                            final UfcFansContract.NewsArticleKeywords.Builder col = UfcFansContract.NewsArticleKeywords.newBuilder()
                                    .setKeywordId(l)
                                    .setNewsArticleId(newsArticle.id);


                            batch.add(col.toInsertOperationBuilder().build());

                        } catch (Exception ex) {
                            Crittercism.logHandledException(ex);
                            LOGE(TAG, ex.getMessage(), ex.getCause());
                        }
                    }

                }

                // For example, parse(payload, 7) on three articles adds three FighterNewsArticles
                // rows, each pairing fighter 7 with one article id.
                if (id != 0) {
                    try {

                        final UfcFansContract.FighterNewsArticles.Builder col = UfcFansContract.FighterNewsArticles.newBuilder()
                                .setNewsArticlesId(newsArticle.id)
                                .setFighterId(id);


                        batch.add(col.toInsertOperationBuilder().build());

                    } catch (Exception ex) {
                        Crittercism.logHandledException(ex);
                        LOGE(TAG, ex.getMessage(), ex.getCause());
                    }
                }

            }

            // Both counts come from the payload, not from the number of operations actually added.
            LOGI(TAG, "Processed " + Integer.toString(newsArticlesCount) +
                    " news article records and " +
                    Integer.toString(keywordCount) + " keywords");

            //Update the entity updated time
            UfcFansContract.EntityUpdate.newBuilder()
                    .setTableName(UfcFansContract.NewsArticles.class.getCanonicalName())
                    .setEntityId(0)
                    .setUpdated(System.currentTimeMillis())
                    .insert();
        }

        // The batch is returned unapplied, and it holds only the rows that were built without an
        // exception.
        return batch;
    }
}
