package com.vallavel.ufc.fans.io.fightmetrics;

import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.util.LogUtils;
import com.google.gson.Gson;

/**
 * Stateless Gson wrapper; a new Gson is built per call.
 */
public class FntHandler {
    private static final String TAG = LogUtils.makeLogTag(FntHandler.class);

    /**
     *
     * Fill a Fnt object with data from JSON string.
     *
     * @param jsonText
     * @return Fnt populated from Json
     */
    public Fnt parse(String jsonText) {
        // Every exception is swallowed, so null means the text was empty or could not be parsed.
        Fnt fnt = null;
        try {
            Gson gson = new Gson();
            fnt = gson.fromJson(jsonText, Fnt.class);
        } catch (Exception e){}

        return fnt;
    }
}
