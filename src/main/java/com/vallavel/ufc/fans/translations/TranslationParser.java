/*
 * Turns a JSON array of region objects into TranslationRegion entries, each holding a region name,
 * a numeric region ID and a map from translation keys to text. parse walks the array and keeps
 * only objects whose region_id reads as non-zero and whose translations member is a non-empty
 * object. The small helpers read fields with defaults instead of throwing. Failures stay local: a
 * bad element drops only that region, and input that is not a JSON array yields an empty list.
 */
package com.vallavel.ufc.fans.translations;

import com.vallavel.ufc.fans.io.model.TranslationRegion;
import com.vallavel.ufc.fans.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationParser {
    private static final String TAG = LogUtils.makeLogTag(TranslationParser.class.getSimpleName());

    public TranslationParser() {
    }

    public ArrayList<TranslationRegion> parse(String jsonRegionTranslations) {
        ArrayList<TranslationRegion> results = new ArrayList<TranslationRegion>();

        LogUtils.LOGI(TAG, "Translation Parser starting");


        try{

            // Throws for null or non-array input, and the outer catch turns that into an empty
            // result.
            JSONArray jArray  = new JSONArray(jsonRegionTranslations);


            for(int j = 0; j < jArray.length(); j++) {
                try {

                    TranslationRegion region = null;
                    JSONObject regionJson = jArray.getJSONObject(j);

                    // A missing or unreadable ID reads as 0, so the element is skipped.
                    long regionId = getLong(regionJson, "region_id");
                    if(regionId != 0) {
                        if(hasTranslations(regionJson)) {
                            region = new TranslationRegion();
                            region.region_name = getString(regionJson, "region_name");
                            region.region_id = getLong(regionJson, "region_id");

                            JSONObject jsonTrans = regionJson.getJSONObject("translations");
                            Iterator<String> keys = jsonTrans.keys();
                            region.translations = new HashMap<String, String>();

                            while (keys.hasNext()) {
                                String currentKey = keys.next();
                                if(!region.translations.containsKey(currentKey )) {
                                    // getString turns numeric values into text. If a value cannot
                                    // be read, the exception reaches the per-element catch and
                                    // abandons this whole region, including keys already copied.
                                    region.translations.put(currentKey, jsonTrans.getString(currentKey));
                                }
                            }

                            results.add(region);
                        }
                    }

                } catch(Exception itemEx) {
                    //Skip regions that cannot be parsed.
                }
            }

        } catch(Exception mainEx) {
            //Input is not a valid JSON array.
        }

        return results;
    }

    /**
     * Returns an empty string when the key is missing or its value cannot be read.
     */
    private String getString(JSONObject item, String key) {
        String tempStr = "";
        if(item.has(key)) {
            try {
                tempStr = item.getString(key);
            } catch(JSONException e) { }
        }
        return tempStr;
    }

    /**
     * Returns 0 for a missing key or for a value that cannot be read as a long, and parse treats 0
     * as having no ID.
     */
    private long getLong(JSONObject item, String key) {
        long tempLong = 0;
        if(item.has(key)) {
            try {
                tempLong = item.getLong(key);
            } catch(JSONException e) { }
        }
        return tempLong;
    }

    /**
     * True only when translations is a JSON object with at least one key. An array, a string or
     * any other type makes getJSONObject throw, which gives false.
     */
    private boolean hasTranslations(JSONObject item) {
        boolean success = false;
        if(item.has("translations")) {
            JSONObject jSonItem;

            try {
                jSonItem = item.getJSONObject("translations");
                if(jSonItem.length() > 0) {
                    success = true;
                }
            } catch(JSONException e) {
                success = false;
            }
        }

        return success;
    }

}
