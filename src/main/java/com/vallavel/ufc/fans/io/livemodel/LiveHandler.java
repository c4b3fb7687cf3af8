package com.vallavel.ufc.fans.io.livemodel;

import com.vallavel.ufc.fans.io.model.fightmetrics.FightCard;
import com.vallavel.ufc.fans.io.model.fightmetrics.FightRhythm;
import com.vallavel.ufc.fans.io.model.fightmetrics.Fnt;
import com.vallavel.ufc.fans.io.model.fightmetrics.Stats;
import com.vallavel.ufc.fans.io.model.fightmetrics.Votes;
import com.vallavel.ufc.fans.util.LogUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHandler {
    private static final String TAG = LogUtils.makeLogTag(LiveHandler.class.getSimpleName());

    /**
     * Parses a Fnt json feed and returns a Fnt object
     *
     * @param jsonText
     */
    public Fnt parseFnt(String jsonText) {
        Fnt fnt = null;
        try {
            Gson gson = new Gson();
            fnt = gson.fromJson(jsonText, Fnt.class);

            // Gson returns null for empty text, so only a real object gets its current fight
            // resolved.
            if (fnt != null) {
                // The current fight is resolved once here, so observers read it from the Fnt
                // instead of repeating the lookup.
                fnt.setCurrentFight(findCurrentFight(fnt));
            }

        } catch (Exception e){
            fnt = null;
        }

        return fnt;
    }

    /**
     * Matches CurFight against FightID ignoring case. With no match, it falls back to the first
     * fight once EventEnd is non-empty, otherwise to the last fight. Returns null only when Fights
     * is empty.
     */
    private Fnt.FntFight findCurrentFight(Fnt fnt) {
        Fnt.FntFight curFight = null;

        for (Fnt.FntFight fight : fnt.FMLiveFeed.Fights) {
            if (fight.FightID.equalsIgnoreCase(fnt.FMLiveFeed.CurFight)) {
                curFight = fight;
                break;
            }
        }
        if (curFight == null) {
            if (fnt.FMLiveFeed.Fights.length > 0) {
                if (fnt.FMLiveFeed.EventEnd.length() > 0) {
                    //when event ends....
                    curFight = fnt.FMLiveFeed.Fights[0];
                } else {
                    //assume event hasn't started, set to last fight in card
                    curFight = fnt.FMLiveFeed.Fights[fnt.FMLiveFeed.Fights.length - 1];
                }
            }
        }

        return curFight;
    }

    /**
     * Fill a FightRhythm object with the json data string and return.
     *
     * @param jsonText
     * @return fight rhythm information based on json data
     */
    public FightRhythm parseFightRhythm(String jsonText) {
        FightRhythm rhythm = null;
        try {
            Gson gson = new Gson();
            rhythm = gson.fromJson(jsonText, FightRhythm.class);
        } catch (Exception e) {
        }
        return rhythm;
    }

    /**
     *
     * Fill a Stats object with JSON data string and return.
     *
     * @param jsonText
     * @return a Stats object populated with data from JSON string
     */
    public Stats parseStats(String jsonText) {
        Stats stats = null;

        try {
            Gson gson = new Gson();
            stats = gson.fromJson(jsonText, Stats.class);
            stats.findAndSetCurrentStatRound();
        } catch (Exception e) {
            stats = null;
        }
        return stats;
    }

    /**
     *
     * @param jsonText
     * @return FightCard[] array based on jsonText passed in
     */
    public FightCard[] parseFightCard(String jsonText) {
        FightCard[] fcs = null;

        try {
            Gson gson = new Gson();
            // A lone object is wrapped in a one-element array, so callers always get an array. Any
            // other text is parsed as an array, and failures leave null.
            if (jsonText.startsWith("{")) {
                FightCard fc = gson.fromJson(jsonText, FightCard.class);
                fcs = new FightCard[]{fc};
            } else {
                fcs = gson.fromJson(jsonText, FightCard[].class);
            }
        } catch (Exception e) {
        }

        return fcs;
    }

    public FightCard getFightCardForCurrentFight(FightCard[] fcs, long statId) {
        FightCard fc = null;

        // A statId of zero or less means no current fight, so null is returned without scanning.
        if (fcs != null && statId > 0) {
            for (FightCard f : fcs) {
                if (f.statid == statId) {
                    fc = f;
                    break;
                }
            }
        }

        return fc;
    }

    /**
     * This method gets the vote count for red and blue by parsing a mess of json numbers ;]
     *
     * @param jsonText
     * @param redFighterId
     * @param blueFighterId
     * @param currentRound
     */
    public Votes parseVoteCounts(String jsonText, String redFighterId, String blueFighterId, String currentRound) {
        // Reads {"round": {"<n>": {"fighter": {"<fighterId>": count}}}}. If the text, "round" or
        // the current round is missing, a zero vote object with round "0" is returned.
        Votes votes = null;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(jsonText);
        } catch (Exception e) {
            return getDefaultVoteObject();
        }

        JSONObject roundObject;
        try {
            roundObject = jsonObject.getJSONObject("round");
        } catch (JSONException e) {
            return getDefaultVoteObject();
        }

        JSONObject fightersObject;
        try {
            fightersObject = roundObject.getJSONObject(currentRound).getJSONObject("fighter");
        } catch (Exception e) {
            return getDefaultVoteObject();
        }

        votes = new Votes();
        votes.round = currentRound;

        votes.redFighterVoteCount = getFighterVoteCount(fightersObject, redFighterId);
        votes.blueFighterVoteCount = getFighterVoteCount(fightersObject, blueFighterId);

        //get total votes across all rounds, up to the five a fight can have
        String []rounds = {"1", "2", "3", "4", "5"};
        int tempRedCount = 0;
        int tempBlueCount = 0;

        for (String round : rounds) {
            try {
                JSONObject fightersObject2 = roundObject.getJSONObject(round).getJSONObject("fighter");
                tempRedCount += getFighterVoteCount(fightersObject2, redFighterId);
                tempBlueCount += getFighterVoteCount(fightersObject2, blueFighterId);
            } catch (Exception e) {}
        }

        votes.redFighterTotalVoteCount = tempRedCount;
        votes.blueFighterTotalVoteCount = tempBlueCount;

        return votes;
    }

    /**
     * A missing or non-numeric entry for the fighter counts as 0.
     */
    private int getFighterVoteCount(JSONObject fightersObject, String fighterId) {
        int count=0;
        try {
            count = fightersObject.getInt(fighterId);
        } catch (Exception e) {}

        return count;
    }

    private Votes getDefaultVoteObject() {
        return getDefaultVoteObject("0");
    }

    /**
     * Round "0" tells observers that no round data was found.
     */
    private Votes getDefaultVoteObject(String round) {
        Votes v = new Votes();
        v.blueFighterVoteCount=0;
        v.redFighterVoteCount=0;
        v.round=round;
        return v;
    }
}
