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

            JSONArray jArray  = new JSONArray(jsonRegionTranslations);


            for(int j = 0; j < jArray.length(); j++) {
                try {

                    TranslationRegion tmpTransRegion = null;
                    JSONObject irobj = jArray.getJSONObject(j);

                    long _rid = getLong(irobj, "region_id");
                    if(_rid != 0) {
                        if(hasTranslations(irobj)) {
                            tmpTransRegion = new TranslationRegion();
                            tmpTransRegion.region_name = getString(irobj, "region_name");
                            tmpTransRegion.region_id = getLong(irobj, "region_id");

                            JSONObject jsonTrans = irobj.getJSONObject("translations");
                            Iterator<String> keys = jsonTrans.keys();
                            tmpTransRegion.translations = new HashMap<String, String>();

                            while (keys.hasNext()) {
                                String currentKey = keys.next();
                                if(!tmpTransRegion.translations.containsKey(currentKey )) {
                                    tmpTransRegion.translations.put(currentKey, jsonTrans.getString(currentKey));
                                }
                            }

                            results.add(tmpTransRegion);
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

    private String getString(JSONObject item, String key) {
        String tempStr = "";
        if(item.has(key)) {
            try {
                tempStr = item.getString(key);
            } catch(JSONException e) { }
        }
        return tempStr;
    }

    private long getLong(JSONObject item, String key) {
        long tempLong = 0;
        if(item.has(key)) {
            try {
                tempLong = item.getLong(key);
            } catch(JSONException e) { }
        }
        return tempLong;
    }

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
