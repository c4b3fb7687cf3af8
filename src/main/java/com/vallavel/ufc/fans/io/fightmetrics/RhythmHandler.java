package com.vallavel.ufc.fans.io.fightmetrics;

import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.util.LogUtils;
import com.google.gson.Gson;

public class RhythmHandler {
    private static final String TAG = LogUtils.makeLogTag(RhythmHandler.class.getSimpleName());

    /**
     * Fill a FightRhythm object with data from JSON string.
     *
     * @param jsonText
     * @return FightRhythm populated from Json
     */
    public FightRhythm parse(String jsonText) {
        // Parse errors are swallowed. A null result means the text was empty or malformed, and
        // callers must check for it.
        FightRhythm rhythm = null;
        try {
            Gson gson = new Gson();
            rhythm = gson.fromJson(jsonText, FightRhythm.class);
        } catch (Exception e){}

        return rhythm;
    }
}
