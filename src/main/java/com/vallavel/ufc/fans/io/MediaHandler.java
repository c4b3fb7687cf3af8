/*
 * Turns a JSON payload of media items into a batch of content provider insert operations. Each
 * medium gets one row, one keyword link row per keyword id, and, when a nonzero id is passed, a
 * fighter or event link row chosen by parseType. A payload starting with "{" is read as a single
 * object and anything else as an array. Each insert is built in its own try block, so an item that
 * throws is reported and skipped while the others still reach the batch. Call setParseType before
 * parse, or no link rows are made. A non-empty payload also records an update time for the media
 * table outside the returned batch.
 */
package com.vallavel.ufc.fans.io;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.Medium;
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

public class MediaHandler extends JSONHandler {
    private static final String TAG = makeLogTag(MediaHandler.class);

    /**
     * These values select which link table parse writes with its id argument; the default writes
     * no link row at all.
     */
    public static final int PARSE_TYPE_DEFAULT = 0;
    public static final int PARSE_TYPE_FIGHTER_MEDIA = 1;
    public static final int PARSE_TYPE_EVENT_MEDIA = 2;

    /**
     * Held per instance, and each new instance starts with the default.
     */
    private int parseType = PARSE_TYPE_DEFAULT;

    public MediaHandler(Context context, boolean isSyncAssets) {
        super(context);
        parseType = PARSE_TYPE_DEFAULT;
    }

    /**
     * The value is stored unchecked, and any value other than 1 or 2 behaves like the default, so
     * parse then adds no fighter or event rows.
     */
    public void setParseType(int pType) {
        this.parseType = pType;
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String payload) throws IOException {
        // Passes id 0, which skips the fighter and event link rows whatever parseType is set to.
        return parse(payload, 0);
    }


    @Override
    public ArrayList<ContentProviderOperation> parse(String payload, long id) throws IOException {
        final ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
        Medium[] response;

        // Only the first character is checked, so leading whitespace before "{" sends an object
        // payload to the array branch, where Gson fails and the exception leaves parse.
        if (payload.startsWith("{")) {
            Medium p = new Gson().fromJson(payload, Medium.class);
            response = new Medium[1];
            response[0] = p;
        } else {
            response= new Gson().fromJson(payload, Medium[].class);
        }

        int mediaCount = 0, keywordCount = 0;

        // Gson yields null for an empty payload, and the count then stays 0. In that case the
        // batch comes back empty and no update time is recorded.
        if (response != null)
            mediaCount = response.length;

        if (mediaCount > 0) {
            LOGI(TAG, "Updating media data");
            //Update each entry
            for (Medium medium : response) {

                try {
                    // Identity and text fields are copied as they come, and updated is stamped
                    // with the current time for every row built in this pass.
                    final UfcFansContract.Media.Builder col = UfcFansContract.Media.newBuilder()
                            .setId(medium.id)
                            .setDescription(medium.description)
                            .setMoreLinkText(medium.more_link_text)
                            .setMoreLinkurl(medium.more_linkurl)
                            .setThumbnail(medium.thumbnail)
                            .setTitle(medium.title)
                            .setType(medium.type)
                            .setUrlName(medium.url_name)
                            .setUpdated(System.currentTimeMillis());


                    // Dates are set only when present. If parseTime throws, this medium's own row
                    // is dropped, but its keyword and link rows are still added because they sit
                    // outside this try.
                    if (medium.published_start_date != null)
                        col.setPublishedStartDate(ParserUtils.parseTime(medium.published_start_date));
                    if (medium.created != null)
                        col.setCreated(ParserUtils.parseTime(medium.created));
                    if (medium.last_modified != null)
                        col.setLastModified(ParserUtils.parseTime(medium.last_modified));
                    if (medium.media_date != null)
                        col.setMediaDate(ParserUtils.parseTime(medium.media_date));

                    batch.add(col.toInsertOperationBuilder().build());

                } catch (Exception ex) {
                    Crittercism.logHandledException(ex);
                    LOGE(TAG, ex.getMessage(), ex.getCause());
                }

                //Process Keywords if they exist
                if (medium.keyword_ids != null) {

                    keywordCount += medium.keyword_ids.length;

                    //Update each entry
                    for (long l : medium.keyword_ids) {
                        try {

                            final UfcFansContract.MediaKeywords.Builder col = UfcFansContract.MediaKeywords.newBuilder()
                                    .setKeywordId(l)
                                    .setMediaId(medium.id);



                            batch.add(col.toInsertOperationBuilder().build());

                        } catch (Exception ex) {
                            Crittercism.logHandledException(ex);
                            LOGE(TAG, ex.getMessage(), ex.getCause());
                        }
                    }

                }

                // For example, parse(payload, 42) with PARSE_TYPE_EVENT_MEDIA adds an EventMedia
                // row pairing event 42 with each medium's id. The same call with
                // PARSE_TYPE_FIGHTER_MEDIA adds a FighterMedia row instead.
                if (id != 0) {
                    if (parseType == PARSE_TYPE_FIGHTER_MEDIA) {
                        try {

                            final UfcFansContract.FighterMedia.Builder col = UfcFansContract.FighterMedia.newBuilder()
                                    .setFighterId(id)
                                    .setMediaId(medium.id);


                            batch.add(col.toInsertOperationBuilder().build());

                        } catch (Exception ex) {
                            Crittercism.logHandledException(ex);
                            LOGE(TAG, ex.getMessage(), ex.getCause());
                        }
                    } else if (parseType == PARSE_TYPE_EVENT_MEDIA) {
                        try {

                            final UfcFansContract.EventMedia.Builder col = UfcFansContract.EventMedia.newBuilder()
                                    .setEventId(id)
                                    .setMediaId(medium.id);


                            batch.add(col.toInsertOperationBuilder().build());

                        } catch (Exception ex) {
                            Crittercism.logHandledException(ex);
                            LOGE(TAG, ex.getMessage(), ex.getCause());
                        }

                    }
                }
            }

            // The count is the payload size, which includes media whose insert failed. The update
            // time that follows is written straight away through the builder's insert, not through
            // the batch.
            LOGI(TAG, "Processed " + Integer.toString(mediaCount) +
                    " media records");

            //Update the entity updated time
            UfcFansContract.EntityUpdate.newBuilder()
                    .setTableName(UfcFansContract.Media.class.getCanonicalName())
                    .setEntityId(0)
                    .setUpdated(System.currentTimeMillis())
                    .insert();

        }

        // The operations are only built here; nothing in this method applies them.
        return batch;
    }
}
