/*
 * Wraps one parsed live-feed snapshot and answers questions about the fight it marks as current.
 * getCurrentFight resolves that fight lazily from FMLiveFeed and caches it in currentFight. The
 * fighter getters scan its Fighters array by corner colour, and the started and ended checks scan
 * its FightActions for type strings. FMLiveFeed must be filled before any lookup. The outcome,
 * round and win-method getters read currentFight directly, so getCurrentFight has to be called
 * first or they see no fight.
 */
package com.vallavel.ufc.fans.io.model.fightmetrics;

public class Fnt {

    /**
     * Root of the parsed feed; getCurrentFight, getEventId and getCurrentFightStatId dereference
     * it, so it must be non-null before they run.
     */
    public FntFMLiveFeed FMLiveFeed;
    /**
     * Cache for the resolved fight: once non-null it is returned as is, even if
     * FMLiveFeed.CurFight later changes, until setCurrentFight replaces it.
     */
    public FntFight currentFight;

    /**
     * Resolves on first use; when findCurrentFight returns null nothing is cached, so the search
     * runs again on every call.
     */
    public FntFight getCurrentFight() {
        if (currentFight == null)
            setCurrentFight(findCurrentFight());
        return currentFight;
    }

    /**
     * Returns the first fighter whose Color is "red" ignoring case, so "RED" matches too; gives ""
     * when there is no fight, no Fighters array or no red fighter. Every Color must be non-null.
     */
    public String getFightRedFighterLastName() {
        if (getCurrentFight() != null && getCurrentFight().Fighters != null) {
            for (FntFighter f : getCurrentFight().Fighters) {
                if (f.Color.equalsIgnoreCase("red")) {
                    return f.LastName;
                }
            }
        }
        return "";
    }

    public String getFightBlueFighterLastName() {
        if (getCurrentFight() != null && getCurrentFight().Fighters != null) {
            for (FntFighter f : getCurrentFight().Fighters) {
                if (f.Color.equalsIgnoreCase("blue")) {
                    return f.LastName;
                }
            }
        }
        return "";
    }

    /**
     * Same colour scan as the last-name getters, but returns FighterID; "" also covers a missing
     * fight or Fighters array.
     */
    public String getFightRedFighterStatId() {
        if (getCurrentFight() != null && getCurrentFight().Fighters != null) {
            for (FntFighter f : getCurrentFight().Fighters) {
                if (f.Color.equalsIgnoreCase("red")) {
                    return f.FighterID;
                }
            }
        }
        return "";
    }

    public String getFightBlueFighterStatId() {
        if (getCurrentFight() != null && getCurrentFight().Fighters != null) {
            for (FntFighter f : getCurrentFight().Fighters) {
                if (f.Color.equalsIgnoreCase("blue")) {
                    return f.FighterID;
                }
            }
        }
        return "";
    }

    public void setCurrentFight(FntFight f) {
        this.currentFight = f;
    }

    /**
     * Reads the cached field without resolving it, so this gives "" until getCurrentFight has run;
     * once a fight is set, its Fighters must be non-null.
     */
    public String getBlueOutcomeForCurrentFight() {
        if (currentFight != null) {
            for (FntFighter f : currentFight.Fighters) {
                if (f.Color.equalsIgnoreCase("Blue")) {
                    return f.Outcome;
                }
            }
        }
        return "";
    }

    public String getRedOutcomeForCurrentFight() {
        if (currentFight != null) {
            for (FntFighter f : currentFight.Fighters) {
                if (f.Color.equalsIgnoreCase("Red")) {
                    return f.Outcome;
                }
            }
        }
        return "";
    }

    /**
     * Throws NumberFormatException when EventID is null or not a whole number, unlike
     * getCurrentFightStatId below.
     */
    public long getEventId() {
        return Long.parseLong(FMLiveFeed.EventID);
    }

    /**
     * Falls back to 0 when CurFight is null or not numeric, e.g. "abc" gives 0; a null FMLiveFeed
     * still throws.
     */
    public long getCurrentFightStatId() {
        long fightStatid = 0;
        try {
            fightStatid = Long.parseLong(FMLiveFeed.CurFight);
        } catch (NumberFormatException e) {
        }
        return fightStatid;
    }

    /**
     * currentFight must already be resolved, since a null field throws here and in
     * getPossibleRoundsForCurrentFight.
     */
    public String getCurrentRoundForCurrentFight() {
        return currentFight.CurRd;
    }

    public String getPossibleRoundsForCurrentFight() {
        return currentFight.PossibleRds;
    }

    /**
     * CurRd is compared as a string with each action's Round, e.g. CurRd "2" only matches actions
     * whose Round is "2".
     */
    public boolean hasCurrentRoundStarted() {
        return hasRoundStarted(getCurrentRoundForCurrentFight());
    }

    public boolean hasCurrentRoundEnded() {
        return hasRoundEnded(getCurrentRoundForCurrentFight());
    }

    /**
     * True as soon as any action has type Fight_Open; once a fight exists, its FightActions must
     * be non-null.
     */
    public boolean hasCurrentFightStarted() {
        boolean result = false;
        if (getCurrentFight() != null) {
            for (FntFightAction a : getCurrentFight().FightActions) {
                if (a.Type.equalsIgnoreCase("Fight_Open")) {
                    return true;
                }
            }
        }
        return result;
    }

    public boolean hasCurrentFightEnded() {
        boolean result = false;
        if (getCurrentFight() != null) {
            for (FntFightAction a : getCurrentFight().FightActions) {
                if (a.Type.equalsIgnoreCase("Fight_Over")) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Both tests must hold on the same action, so a Round_Start logged for round 1 does not count
     * as a start of round 2; a null round never matches.
     */
    public boolean hasRoundStarted(String round) {
        boolean result = false;
        if (getCurrentFight() != null) {
            for (FntFightAction a : getCurrentFight().FightActions) {
                if (a.Round.equalsIgnoreCase(round)) {
                    if (a.Type.equalsIgnoreCase("Round_Start")) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    public boolean hasRoundEnded(String round) {
        boolean result = false;
        if (getCurrentFight() != null) {
            for (FntFightAction a : getCurrentFight().FightActions) {
                if (a.Round.equalsIgnoreCase(round)) {
                    if (a.Type.equalsIgnoreCase("Round_End")) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * First choice is the fight whose FightID equals CurFight ignoring case; the first such fight
     * in array order wins.
     */
    private FntFight findCurrentFight() {
        for (FntFight f : FMLiveFeed.Fights) {
            if (f.FightID.equalsIgnoreCase(FMLiveFeed.CurFight)) {
                return f;
            }
        }

        FntFight fallbackFight = null;

        // No fight matches CurFight, so fall back to one end of the list
        if (FMLiveFeed.Fights.length > 0) {
            // A non-empty EventEnd selects the first fight, otherwise the last; an empty Fights
            // array leaves the result null.
            if (FMLiveFeed.EventEnd.length() > 0) {
                // The event has ended
                fallbackFight = FMLiveFeed.Fights[0];
            } else {
                // The event has not started, or is in progress
                fallbackFight = FMLiveFeed.Fights[FMLiveFeed.Fights.length - 1];
            }
        }

        return fallbackFight;
    }

    /**
     * A missing Method becomes "" so callers can display it directly.
     */
    public String getCurrentFightWinMethod() {
        if (currentFight != null && currentFight.Method != null) {
            return currentFight.Method;
        }
        return "";
    }

    public static class FntFMLiveFeed {
        public String EventID;
        public String City;
        public String Country;
        public String Date;
        public String Timestamp;
        public String EventStart;
        public String EventEnd;
        public FntFight[] Fights;
        public String CurFight;
    }

    public static class FntFight {
        public String FightID;
        public String EndingRoundNum;
        public String PossibleRds;
        public String CurRd;
        public String Order;
        public String Status;
        public String Method;
        public FntFighter[] Fighters;
        public FntFightAction[] FightActions;
    }

    public static class FntFighter {
        public String FighterID;
        public String Color;
        public String FirstName;
        public String NickName;
        public String LastName;
        public String ShortName;
        public String FullName;
        public String Height;
        public String Weight;
        public String DOB;
        public String Stance;
        public String Outcome;
    }

    public static class FntFightAction {
        public String ActionID;
        public String Fighter;
        public String TruckTime;
        public String Time;
        public String Round;
        public String Type;
    }
}
