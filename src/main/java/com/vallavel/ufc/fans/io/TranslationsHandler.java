/*
 * Flattens translation data into ContentValues for bulk insert. TranslationParser turns the
 * payload into regions, and each region holds a map from key to translated string. Every key of
 * every region becomes one row carrying region_id, key and translated_string. A non-empty result
 * also records an update time for the translations table.
 */
package com.vallavel.ufc.fans.io;

import android.content.ContentValues;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.TranslationRegion;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.translations.TranslationParser;
import com.crittercism.app.Crittercism;

import java.io.IOException;
import java.util.ArrayList;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

public class TranslationsHandler extends JSONBulkInsertHandler {
    private static final String TAG = makeLogTag(TranslationsHandler.class);

    public TranslationsHandler(Context context, boolean isSyncAssets) {
        super(context);
    }

    @Override
    public ContentValues[] parse(String payload) throws IOException {
        return parse(payload, 0);
    }

    @Override
    public ContentValues[] parse(String payload, long id) throws IOException {
        ArrayList<TranslationRegion> response;

        TranslationParser parser = new TranslationParser();
        response = parser.parse(payload);

        int translationCount = 0;
        ArrayList<ContentValues> contentValues = new ArrayList<ContentValues>();


        // An empty parser result skips both the rows and the update time, and an empty array is
        // returned.
        if (response.size() > 0) {
            LOGI(TAG, "Updating translation data");
            //Update each entry

            try {
                for (TranslationRegion region : response) {

                    // Rows are one per key per region, so two regions with three keys each give
                    // six rows.
                    for (String key : region.translations.keySet()) {
                        ContentValues transVal = new ContentValues();
                        transVal.put("region_id", region.region_id);
                        transVal.put("key", key);
                        transVal.put("translated_string", region.translations.get(key));

                        contentValues.add(transVal);
                        translationCount++;
                    }

                }

            } catch (Exception ex) {
                Crittercism.logHandledException(ex);
                LOGE(TAG, ex.getMessage(), ex.getCause());

            }

            LOGI(TAG, "Processed " + Integer.toString(translationCount) +
                    " translation records");

            //Update the entity updated time
            UfcFansContract.EntityUpdate.newBuilder()
                    .setTableName(UfcFansContract.Translations.class.getCanonicalName())
                    .setEntityId(0)
                    .setUpdated(System.currentTimeMillis())
                    .insert();
        }

        // The list is copied into an array of exactly its size, so the array has no null slots.
        return contentValues.toArray(new ContentValues[contentValues.size()]);
    }
}
