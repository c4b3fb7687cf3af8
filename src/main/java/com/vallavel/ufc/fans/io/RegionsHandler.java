/*
 * Reads a JSON array of regions into a ContentValues array meant for bulk insert, instead of a
 * list of provider operations. The array is sized to the number of regions and filled in order,
 * one entry per region. A non-empty payload also records an update time for the regions table. No
 * data gives an empty array, never null.
 */
package com.vallavel.ufc.fans.io;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.Region;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Lists;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

public class RegionsHandler extends JSONBulkInsertHandler {
    private static final String TAG = makeLogTag(RegionsHandler.class);

    public RegionsHandler(Context context, boolean isSyncAssets) {
        super(context);
    }

    @Override
    public ContentValues[] parse(String payload) throws IOException {
        return parse(payload, 0);
    }

    @Override
    public ContentValues[] parse(String payload, long id) throws IOException {
        final ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
        Region[] response;
        ContentValues[] contentValues;
        // The payload is always parsed as an array, so a single JSON object makes Gson throw out
        // of parse.
        response= new Gson().fromJson(payload, Region[].class);

        int regionCount = 0;

        if (response != null)
            regionCount = response.length;

        if (regionCount > 0) {
            LOGI(TAG, "Updating region data");
            //Update each entry

            int counter = 0;

            // If an exception stops the loop, the slots from that index onward stay null in the
            // returned array. For example, a failure on the third of five regions leaves slots 2
            // to 4 null.
            contentValues = new ContentValues[regionCount];
            try {
                for (Region region : response) {

                    ContentValues regionVal = new ContentValues();
                    // Column names are written as literal keys, so they must match the table's
                    // column names exactly.
                    regionVal.put("preferred_language", region.preferred_language);
                    regionVal.put("id", region.id);
                    regionVal.put("updated", System.currentTimeMillis());
                    regionVal.put("name", region.name);


                    contentValues[counter] = regionVal;

                    counter++;
                }

            } catch (Exception ex) {
                Crittercism.logHandledException(ex);
                LOGE(TAG, ex.getMessage(), ex.getCause());

            }

            // The count logged is the payload size, not the number of slots that were filled.
            LOGI(TAG, "Processed " + Integer.toString(regionCount) +
                    " region records");

            //Update the entity updated time
            UfcFansContract.EntityUpdate.newBuilder()
                    .setTableName(UfcFansContract.Regions.class.getCanonicalName())
                    .setEntityId(0)
                    .setUpdated(System.currentTimeMillis())
                    .insert();
        } else {
            // An empty array lets callers treat "no regions" the same as an empty bulk insert.
            contentValues = new ContentValues[0];
        }

        return contentValues;
    }
}
