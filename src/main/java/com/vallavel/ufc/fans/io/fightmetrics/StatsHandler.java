package com.vallavel.ufc.fans.io.fightmetrics;

import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;

public class StatsHandler {
    private static final String TAG = LogUtils.makeLogTag(StatsHandler.class);

    /**
     * Fill a Stats object with JSON data string and return.
     *
     * @param jsonText
     * @return Stats populated with data from JSON string
     * @throws IOException
     */
    public Stats parse(String jsonText) throws IOException{
        // Unlike the sibling handlers, nothing is caught here. Malformed JSON throws, and empty
        // text makes Gson return null, so the next line throws.
        Gson gson = new Gson();
        Stats stats = gson.fromJson(jsonText, Stats.class);
        stats.findAndSetCurrentStatRound();
        return stats;
    }
}
