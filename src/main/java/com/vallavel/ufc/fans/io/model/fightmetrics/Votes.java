/*
 * Holds red and blue vote counts for one round and for the running total, and turns each pair into
 * a rounded whole-number percentage string such as "67%".
 */
package com.vallavel.ufc.fans.io.model.fightmetrics;

public class Votes {

    public String round;
    public int redFighterVoteCount;
    public int redFighterTotalVoteCount;
    public int blueFighterVoteCount;
    public int blueFighterTotalVoteCount;

    /**
     * Share of the round's votes: red 2 and blue 1 gives 2/3*100 = 66.67, which rounds to "67%";
     * when both counts are zero it returns "0%" instead of dividing by zero.
     */
    public String getRedVotePercentage() {
        String percentage = "0%";
        if (redFighterVoteCount != 0 || blueFighterVoteCount != 0) {
            try {
                percentage = Math.round(((double) redFighterVoteCount / (redFighterVoteCount + blueFighterVoteCount) * 100.0)) + "%";
            } catch (Exception e) { }
        }
        return percentage;
    }

    public String getBlueVotePercentage() {
        String percentage = "0%";
        if (redFighterVoteCount != 0 || blueFighterVoteCount != 0) {
            try {
                percentage = Math.round(((double) blueFighterVoteCount / (redFighterVoteCount + blueFighterVoteCount) * 100.0)) + "%";
            } catch (Exception e) { }
        }
        return percentage;
    }

    /**
     * Same calculation over the running totals; each side is rounded on its own, so red 1 and blue
     * 7 give "13%" and "88%", which add up to 101.
     */
    public String getRedTotalVotePercentage() {
        String percentage = "0%";
        if (redFighterTotalVoteCount != 0 || blueFighterTotalVoteCount != 0) {
            try {
                percentage = Math.round(((double) redFighterTotalVoteCount / (redFighterTotalVoteCount + blueFighterTotalVoteCount) * 100.0)) + "%";
            } catch (Exception e) { }
        }
        return percentage;
    }

    public String getBlueTotalVotePercentage() {
        String percentage = "0%";
        if (redFighterTotalVoteCount != 0 || blueFighterTotalVoteCount != 0) {
            try {
                percentage = Math.round(((double) blueFighterTotalVoteCount / (redFighterTotalVoteCount + blueFighterTotalVoteCount) * 100.0)) + "%";
            } catch (Exception e) { }
        }
        return percentage;
    }
}
