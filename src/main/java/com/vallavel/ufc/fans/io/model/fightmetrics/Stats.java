/*
 * Maps a live fight-metrics JSON feed onto nested public fields through Gson, then derives display
 * values from them: integer counts, percentages, "m:ss" times and 0–1 ratios for sizing bars.
 * Every count and time in the feed is held as a String, so each getter parses on demand rather
 * than storing results. Fight-wide getters read FMLiveFeed.FightStats, while the "InCurrentRound"
 * getters read the cached currentRound, which stays null until getCurrentRoundStats or
 * findAndSetCurrentStatRound resolves it from CurrentRound. Many getters catch every exception and
 * fall back to 0, "0", "0:00" or "0%", but the raw seconds parsers and the two total-attempt
 * parsers let exceptions reach the caller.
 */
package com.vallavel.ufc.fans.io.model.fightmetrics;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * Root object for one feed message; Gson matches the capitalised public fields to JSON keys of the
 * same spelling.
 */
public class Stats {

	public String Timestamp;
	public String Type;

	/**
	 * Root of the parsed payload; every fight-wide getter walks down from here, so a null value
	 * makes those getters fall back to defaults or throw, depending on whether they catch.
	 */
	public StatsFMLiveFeed FMLiveFeed;
	/**
	 * Per-round stats picked out of FMLiveFeed.RoundStats by findAndSetCurrentStatRound; the
	 * round-level string getters read this field directly and do not resolve it themselves.
	 */
	private StatsRound currentRound;

	/**
	 * Lazily resolves the round. While the result is null the lookup is retried on every call, but
	 * once it is set it is not refreshed, so after FMLiveFeed changes findAndSetCurrentStatRound
	 * must be called again.
	 */
	public StatsRound getCurrentRoundStats() {
		if (currentRound == null) findAndSetCurrentStatRound();

		return currentRound;
	}

	/**
	 * Maps the CurrentRound text "1" to "5" onto Round1 to Round5 and stores the result in
	 * currentRound; any other text, including "6" or an empty string, stores null.
	 */
	public void findAndSetCurrentStatRound() {
		// A missing feed or round number clears the cache instead of throwing, so
		// hasStatsForCurrentRound sees null and reports false.
		if (FMLiveFeed == null || FMLiveFeed.CurrentRound == null) {
			this.currentRound = null;
		} else if (FMLiveFeed.CurrentRound.equalsIgnoreCase("1")) {
			this.currentRound = FMLiveFeed.RoundStats.Round1;
		} else if (FMLiveFeed.CurrentRound.equalsIgnoreCase("2")) {
			this.currentRound = FMLiveFeed.RoundStats.Round2;
		} else if (FMLiveFeed.CurrentRound.equalsIgnoreCase("3")) {
			this.currentRound = FMLiveFeed.RoundStats.Round3;
		} else if (FMLiveFeed.CurrentRound.equalsIgnoreCase("4")) {
			this.currentRound = FMLiveFeed.RoundStats.Round4;
		} else if (FMLiveFeed.CurrentRound.equalsIgnoreCase("5")) {
			this.currentRound = FMLiveFeed.RoundStats.Round5;
		} else {
			this.currentRound = null;
		}
	}

	/**
	 * Returns the raw round text without the 1–5 mapping, and throws a NullPointerException when
	 * FMLiveFeed is null.
	 */
	public String getCurrentRound() {
		return FMLiveFeed.CurrentRound;
	}

	/**
	 * Reports whether the current round has its strike block filled in, by probing the nested
	 * chain and treating any exception as "no stats".
	 */
	public boolean hasStatsForCurrentRound() {
		boolean retVal = false;
		if (getCurrentRoundStats() != null) {
			try {
				// The read throws if Blue, Strikes or TotalStrikes is null, so reaching the next
				// line means that whole chain exists; Attempts itself may still be null.
				String temp = getCurrentRoundStats().Blue.Strikes.TotalStrikes.Attempts;
				retVal = true;
			} catch (Exception e) {

			}
		}

		return retVal;
	}

	/**
	 * Catches parse and null errors alike, so a missing or non-numeric Attempts value yields 0.
	 */
	public int getBlueTotalStrikesAttempted() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.TotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalStrikesAttempted() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.TotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}
	
	/**
	 * Sum of both corners' landed totals, for example red "30" plus blue "10" gives 40; a value
	 * that fails to parse counts as 0.
	 */
	public int getTotalStrikesLandedInFight() {
		return getBlueTotalStrikesLanded() + getRedTotalStrikesLanded();
	}

	/**
	 * Returns red's share of all landed strikes as a fraction from 0 to 1, not a percentage. With
	 * red 30 and blue 10 the result is 30 / 40 = 0.75.
	 */
	public double getRedTotalStrikesLandedPercentage() {
		// Checking the fight total first avoids 0.0 / 0.0, which would produce NaN.
		if (getTotalStrikesLandedInFight() == 0) return 0;
		if (getRedTotalStrikesLanded() == 0) return 0;
		return ((double) getRedTotalStrikesLanded() / ((double) getTotalStrikesLandedInFight()));
	}

	public double getBlueTotalStrikesLandedPercentage() {
		if (getTotalStrikesLandedInFight() == 0) return 0;
		if (getBlueTotalStrikesLanded() == 0) return 0;
		return ((double) getBlueTotalStrikesLanded() / ((double) getTotalStrikesLandedInFight()));
	}

	/**
	 * Size of the lead in landed strikes regardless of corner, for example |30 − 10| = 20.
	 */
	public int getStrikeDifferentialAbsoluteValue() {
		return Math.abs(getRedTotalStrikesLanded() - getBlueTotalStrikesLanded());
	}

	/**
	 * These current-round getters return the feed's text as is, so the result may be null or empty
	 * when the feed sends that. "0" is returned only when the chain throws, which includes the
	 * case where currentRound has not yet been resolved.
	 */
	public String getBlueStrikesAttemptedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.Strikes.TotalStrikes.Attempts;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueStrikesLandedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.Strikes.TotalStrikes.Landed;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedStrikesAttemptedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.Strikes.TotalStrikes.Attempts;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedStrikesLandedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.Strikes.TotalStrikes.Landed;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueTakedownsAttemptedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.Grappling.Takedowns.Attempts;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueTakedownsLandedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.Grappling.Takedowns.Landed;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedTakedownsAttemptedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.Grappling.Takedowns.Attempts;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedTakedownsLandedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.Grappling.Takedowns.Landed;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueSubmissionsAttemptedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.Grappling.Submissions.Attempts;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueSubmissionsLandedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.Grappling.Submissions.Landed;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedSubmissionsAttemptedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.Grappling.Submissions.Attempts;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedSubmissionsLandedInCurrentRound() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.Grappling.Submissions.Landed;
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Reads the current round's Blue TIP block instead of FightStats, unlike the fight-wide time
	 * getters further down.
	 */
	public String getBlueRoundControlTime() {
		String retVal = "0";
		try {
			retVal = currentRound.Blue.TIP.ControlTime;
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedRoundControlTime() {
		String retVal = "0";
		try {
			retVal = currentRound.Red.TIP.ControlTime;
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Has no try block, so a null chain or a non-numeric value throws to the caller. The
	 * percentage and ratio methods that use it depend on their own catch to return 0.
	 */
	public int getBlueTotalStrikeAttempts() {
		return Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.TotalStrikes.Attempts);
	}

	public int getRedTotalStrikeAttempts() {
		return Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.TotalStrikes.Attempts);
	}

	/**
	 * Adds the distance, clinch and ground attempt counts, each of which already falls back to 0,
	 * so this sum never throws.
	 */
	public int getBlueTotalPositionStrikeAttempts() {
		return (getBlueTotalPositionDistanceAttempts() + getBlueTotalPositionClinchAttempts() + getBlueTotalPositionGroundAttempts());
	}

	public int getRedTotalPositionStrikeAttempts() {
		return (getRedTotalPositionDistanceAttempts() + getRedTotalPositionClinchAttempts() + getRedTotalPositionGroundAttempts());
	}

	/**
	 * An empty string or "0" returns early without parsing, and a null Attempts value throws
	 * inside the try and also gives 0.
	 */
	public int getRedTotalHeadStrikeAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Red.Strikes.HeadTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Red.Strikes.HeadTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.HeadTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalHeadStrikeAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Blue.Strikes.HeadTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Blue.Strikes.HeadTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.HeadTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Head attempts as a whole-number percentage of all blue attempts, for example 45 of 120 gives
	 * 37.5, which rounds to 38. If the denominator's parse fails, the exception is caught and 0 is
	 * returned.
	 */
	public int getBlueTotalHeadStrikePercentage() {
		int retVal = 0;
		try {
			// When both counts are 0, 0.0 / 0.0 gives NaN and Math.round(NaN) is 0, so the result
			// is 0.
			retVal = (int) Math.round(((double) getBlueTotalHeadStrikeAttempts() / (double) getBlueTotalStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalHeadStrikePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getRedTotalHeadStrikeAttempts() / (double) getRedTotalStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Scales a caller-supplied count against blue's total attempts, for example 20 of 80 gives
	 * 0.25. A zero total or a parse failure leaves 0.
	 */
	public double getDisplayRatioForBlueStrikeBar(int blueBar) {
		double retVal = 0;
		try {
			int total = getBlueTotalStrikeAttempts();
			if (total != 0) retVal = (double) blueBar / (double) total;
		} catch (Exception e) {
		}
		return retVal;
	}

	public double getDisplayRatioForRedStrikeBar(int redBar) {
		double retVal = 0;
		try {
			int total = getRedTotalStrikeAttempts();
			if (total != 0) retVal = (double) redBar / (double) total;
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalBodyStrikeAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Red.Strikes.BodyTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Red.Strikes.BodyTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.BodyTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalBodyStrikeAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Blue.Strikes.BodyTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Blue.Strikes.BodyTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.BodyTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalBodyStrikePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getBlueTotalBodyStrikeAttempts() / (double) getBlueTotalStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalBodyStrikePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getRedTotalBodyStrikeAttempts() / (double) getRedTotalStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalLegStrikeAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Red.Strikes.LegTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Red.Strikes.LegTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.LegTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalLegStrikeAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Blue.Strikes.LegTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Blue.Strikes.LegTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.LegTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalLegStrikePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getBlueTotalLegStrikeAttempts() / (double) getBlueTotalStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalLegStrikePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getRedTotalLegStrikeAttempts() / (double) getRedTotalStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalPositionDistanceAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Red.Strikes.DistanceStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Red.Strikes.DistanceStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.DistanceStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalPositionDistanceAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Blue.Strikes.DistanceStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Blue.Strikes.DistanceStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.DistanceStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * The denominator is the sum of the three position counts, not TotalStrikes, so the distance,
	 * clinch and ground percentages for one corner add up to about 100.
	 */
	public int getBlueTotalPositionDistancePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getBlueTotalPositionDistanceAttempts() / (double) getBlueTotalPositionStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalPositionDistancePercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getRedTotalPositionDistanceAttempts() / (double) getRedTotalPositionStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalPositionClinchAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Red.Strikes.ClinchTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Red.Strikes.ClinchTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.ClinchTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalPositionClinchAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Blue.Strikes.ClinchTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Blue.Strikes.ClinchTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.ClinchTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalPositionClinchPercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getBlueTotalPositionClinchAttempts() / (double) getBlueTotalPositionStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalPositionClinchPercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getRedTotalPositionClinchAttempts() / (double) getRedTotalPositionStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalPositionGroundAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Red.Strikes.GroundTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Red.Strikes.GroundTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.GroundTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalPositionGroundAttempts() {
		int retVal = 0;
		try {
			if (FMLiveFeed.FightStats.Blue.Strikes.GroundTotalStrikes.Attempts.length() == 0 || FMLiveFeed.FightStats.Blue.Strikes.GroundTotalStrikes.Attempts.equalsIgnoreCase("0"))
				return retVal;

			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.GroundTotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalPositionGroundPercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getBlueTotalPositionGroundAttempts() / (double) getBlueTotalPositionStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalPositionGroundPercentage() {
		int retVal = 0;
		try {
			retVal = (int) Math.round(((double) getRedTotalPositionGroundAttempts() / (double) getRedTotalPositionStrikeAttempts()) * 100);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Passes the feed's "m:ss" text through unchanged and substitutes "0:00" when it is empty or
	 * when the chain throws.
	 */
	public String getRedGroundControlTime() {
		String retVal = "0:00";
		try {
			retVal = (FMLiveFeed.FightStats.Red.TIP.GroundControlTime.length() == 0) ? "0:00" : FMLiveFeed.FightStats.Red.TIP.GroundControlTime;
		} catch (Exception e) {
		}
		return retVal;

	}

	/**
	 * Clinch control is derived, not read from the feed: total control seconds minus ground
	 * control seconds, formatted as m:ss.
	 */
	public String getRedClinchControlTime() {
		String retVal = "0:00";
		try {
			// Any exception from the seconds parsers, such as a null FMLiveFeed or non-numeric
			// text, lands in the catch and leaves "0:00".
			int redClinchControlTimeInSeconds = getRedClinchControlTimeInSeconds();

			// Ground control larger than total control would make the difference negative; this
			// shows "0:00" instead of a negative time.
			if (redClinchControlTimeInSeconds < 0) return "0:00";

			// Example: control "2:02" is 122 seconds and ground "1:30" is 90 seconds, giving 32,
			// which splits into 0 minutes and 32 seconds and formats as "0:32".
			int minutes = redClinchControlTimeInSeconds / 60;
			int seconds = redClinchControlTimeInSeconds % 60;

			if (seconds < 0) seconds = 0;

			retVal = String.format("%d:%02d", minutes, seconds);
		} catch (Exception e) {
		}

		return retVal;
	}

	/**
	 * Reads NeutralTime from the Red corner only; the same source is used by
	 * getNeutralControlTimeInSeconds.
	 */
	public String getNeutralControlTime() {
		String retVal = "0:00";
		try {
			retVal = (FMLiveFeed.FightStats.Red.TIP.NeutralTime.length() == 0) ? "0:00" : FMLiveFeed.FightStats.Red.TIP.NeutralTime;
		} catch (Exception e) {
		}
		return retVal;

	}

	public String getBlueGroundControlTime() {
		String retVal = "0:00";
		try {
			retVal = (FMLiveFeed.FightStats.Blue.TIP.GroundControlTime.length() == 0) ? "0:00" : FMLiveFeed.FightStats.Blue.TIP.GroundControlTime;
		} catch (Exception e) {
		}
		return retVal;

	}

	public String getBlueClinchControlTime() {
		String retVal = "0:00";
		try {
			int blueClinchControlTimeInSeconds = getBlueClinchControlTimeInSeconds();

			if (blueClinchControlTimeInSeconds < 0) return "0:00";

			int minutes = blueClinchControlTimeInSeconds / 60;
			int seconds = blueClinchControlTimeInSeconds % 60;

			if (seconds < 0) seconds = 0;

			retVal = String.format("%d:%02d", minutes, seconds);
		} catch (Exception e) {
		}

		return retVal;
	}

	/**
	 * Converts "m:ss" text into whole seconds. It has no try block, so a null chain or non-numeric
	 * part throws to the caller.
	 */
	public int getRedGroundControlTimeInSeconds() {
		int retVal = 0;
		if (FMLiveFeed.FightStats.Red.TIP.GroundControlTime == null || FMLiveFeed.FightStats.Red.TIP.GroundControlTime.length() == 0) return retVal;

		// StringUtils.split drops empty tokens, so "2:57" becomes ["2", "57"] and "2::57" also
		// becomes ["2", "57"].
		String[] time = StringUtils.split(FMLiveFeed.FightStats.Red.TIP.GroundControlTime, ":");

		// With two or more parts only the first two are used, for example "2:57" gives 2 × 60 + 57
		// = 177. A single part is taken as plain seconds, so "45" gives 45.
		if (time.length >= 2) {
			retVal = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
		} else {
			retVal = Integer.parseInt(time[0]);
		}

		return retVal;
	}

	/**
	 * Can go negative when ground exceeds total control; the formatting methods turn a negative
	 * result into "0:00".
	 */
	public int getRedClinchControlTimeInSeconds() {
		return getRedControlTimeInSeconds() - getRedGroundControlTimeInSeconds();
	}

	/**
	 * Parses the same way as the ground-time parser but reads ControlTime, which is the minuend
	 * for the clinch difference.
	 */
	public int getRedControlTimeInSeconds() {
		int retVal = 0;
		if (FMLiveFeed.FightStats.Red.TIP.ControlTime == null || FMLiveFeed.FightStats.Red.TIP.ControlTime.length() == 0) return retVal;

		String[] time = StringUtils.split(FMLiveFeed.FightStats.Red.TIP.ControlTime, ":");

		if (time.length >= 2) {
			retVal = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
		} else {
			retVal = Integer.parseInt(time[0]);
		}
		return retVal;
	}

	public int getNeutralControlTimeInSeconds() {
		int retVal = 0;
		if (FMLiveFeed.FightStats.Red.TIP.NeutralTime == null || FMLiveFeed.FightStats.Red.TIP.NeutralTime.length() == 0) return retVal;

		String[] time = StringUtils.split(FMLiveFeed.FightStats.Red.TIP.NeutralTime, ":");

		if (time.length >= 2) {
			retVal = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
		} else {
			retVal = Integer.parseInt(time[0]);
		}
		return retVal;
	}

	public int getBlueGroundControlTimeInSeconds() {
		int retVal = 0;
		if (FMLiveFeed.FightStats.Blue.TIP.GroundControlTime == null || FMLiveFeed.FightStats.Blue.TIP.GroundControlTime.length() == 0) return retVal;

		String[] time = StringUtils.split(FMLiveFeed.FightStats.Blue.TIP.GroundControlTime, ":");

		if (time.length >= 2) {
			retVal = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
		} else {
			retVal = Integer.parseInt(time[0]);
		}
		return retVal;
	}

	public int getBlueClinchControlTimeInSeconds() {
		return getBlueControlTimeInSeconds() - getBlueGroundControlTimeInSeconds();
	}

	public int getBlueControlTimeInSeconds() {
		int retVal = 0;
		if (FMLiveFeed.FightStats.Blue.TIP.ControlTime == null || FMLiveFeed.FightStats.Blue.TIP.ControlTime.length() == 0) return retVal;

		String[] time = StringUtils.split(FMLiveFeed.FightStats.Blue.TIP.ControlTime, ":");

		if (time.length >= 2) {
			retVal = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
		} else {
			retVal = Integer.parseInt(time[0]);
		}
		return retVal;
	}

	/**
	 * Takes the maximum of the five segments drawn as bars: red ground, red clinch, neutral, blue
	 * ground and blue clinch. Total control time is not included, and exceptions from the parsers
	 * are not caught.
	 */
	public int getLargestControlTimeInSeconds() {
		int largest = getRedGroundControlTimeInSeconds();

		if (getRedClinchControlTimeInSeconds() > largest) largest = getRedClinchControlTimeInSeconds();
		if (getNeutralControlTimeInSeconds() > largest) largest = getNeutralControlTimeInSeconds();
		if (getBlueGroundControlTimeInSeconds() > largest) largest = getBlueGroundControlTimeInSeconds();
		if (getBlueClinchControlTimeInSeconds() > largest) largest = getBlueClinchControlTimeInSeconds();

		return largest;
	}

	/**
	 * Scales one segment against the largest segment, so the longest bar gets 1.0, for example 60
	 * of 120 seconds gives 0.5.
	 */
	public double getDisplayRatioForBar(int comp) {
		// A zero component or zero maximum returns before dividing, which also keeps 0 / 0 from
		// producing NaN.
		if (comp == 0 || getLargestControlTimeInSeconds() == 0) return 0;

		double retVal = (double) comp / (double) getLargestControlTimeInSeconds();
		return retVal;
	}

	/**
	 * Body of the FMLiveFeed key: fight identifiers and metadata as strings, plus whole-fight and
	 * per-round stat blocks.
	 */
	public static class StatsFMLiveFeed {

		public String EventID;
		public String FightID;
		public String WeightClass;
		/**
		 * The round counters are strings; findAndSetCurrentStatRound compares CurrentRound as
		 * text, not as a number.
		 */
		public String MaxRounds;
		public String CurrentRound;
		public String Status; // "UNDER REVIEW"
		public String Referee;
		public String Accolade;

		public StatsCorners Fighters; // {}
		/**
		 * Uses the same shape as a single round, so the fight-wide getters and the round getters
		 * walk identical paths below the corner.
		 */
		public StatsRound FightStats; // {}
		public StatsRoundStats RoundStats; // {}
	}

	public static class StatsCorners {
		public StatsFighter Blue; // {}
		public StatsFighter Red; // {}
	}

	public static class StatsFighter {
		public String FighterID;
		public String Name;
	}

	/**
	 * Pairs the two corners' stats; it serves both as FightStats for the whole fight and as each
	 * RoundN entry.
	 */
	public static class StatsRound {
		public StatsRoundCorner Blue; // {}
		public StatsRoundCorner Red; // {}
	}

	/**
	 * One corner's grappling, striking and time-in-position blocks, each of which may be absent in
	 * the JSON and is then left null.
	 */
	public static class StatsRoundCorner {
		public String FighterID;
		public StatsRoundCornerGrappling Grappling; // {}
		public StatsRoundCornerStrikes Strikes; // {}
		public StatsRoundCornerTIP TIP; // {}
	}

	public static class StatsRoundCornerGrappling {
		public StatsRoundCornerLandedAttempts Takedowns; // {}
		public StatsRoundCornerLandedAttempts Submissions; // {}
		public StatsRoundCornerLandedAttempts Standups; // {}
		public StatsRoundCornerLandedAttempts Reversals; // {}
	}

	/**
	 * Landed and attempted counts stay as strings, and the getters convert them with
	 * Integer.parseInt.
	 */
	public static class StatsRoundCornerLandedAttempts {
		public String Landed; // "1"
		public String Attempts; // "5"
	}

	public static class StatsRoundCornerStrikes {
		@SerializedName("Total Strikes") public StatsRoundCornerLandedAttempts TotalStrikes; // {}
		@SerializedName("Knock Down") public StatsRoundCornerLandedAttempts KnockDown; // {}
		@SerializedName("Significant Strikes") public StatsRoundCornerLandedAttempts SignificantStrikes; // {}
		public StatsRoundCornerLandedAttempts Kicks; // {}

		@SerializedName("Clinch Total Strikes") public StatsRoundCornerLandedAttempts ClinchTotalStrikes; // {}
		@SerializedName("Clinch Significant Strikes") public StatsRoundCornerLandedAttempts ClinchSignificantStrikes; // null
		@SerializedName("Clinch Head Strikes") public StatsRoundCornerLandedAttempts ClinchHeadStrikes; // null
		@SerializedName("Clinch Body Strikes") public StatsRoundCornerLandedAttempts ClinchBodyStrikes; // null
		@SerializedName("Clinch Leg Strikes") public StatsRoundCornerLandedAttempts ClinchLegStrikes; // null

		@SerializedName("Ground Total Strikes") public StatsRoundCornerLandedAttempts GroundTotalStrikes; // {}
		@SerializedName("Ground Significant Strikes") public StatsRoundCornerLandedAttempts GroundSignificantStrikes; // null
		@SerializedName("Ground Head Strikes") public StatsRoundCornerLandedAttempts GroundHeadStrikes; // null
		@SerializedName("Ground Body Strikes") public StatsRoundCornerLandedAttempts GroundBodyStrikes; // null
		@SerializedName("Ground Leg Strikes") public StatsRoundCornerLandedAttempts GroundLegStrikes; // null

		@SerializedName("Distance Strikes") public StatsRoundCornerLandedAttempts DistanceStrikes; // {}
		@SerializedName("Distance Head Strikes") public StatsRoundCornerLandedAttempts DistanceHeadStrikes; // null
		@SerializedName("Distance Body Strikes") public StatsRoundCornerLandedAttempts DistanceBodyStrikes; // null
		@SerializedName("Distance Leg Strikes") public StatsRoundCornerLandedAttempts DistanceLegStrikes; // null

		@SerializedName("Distance Head Kicks") public StatsRoundCornerLandedAttempts DistanceHeadKicks; // {}
		@SerializedName("Distance Body Kicks") public StatsRoundCornerLandedAttempts DistanceBodyKicks; // null
		@SerializedName("Distance Leg Kicks") public StatsRoundCornerLandedAttempts DistanceLegKicks; // null

		@SerializedName("Distance Head Punches") public StatsRoundCornerLandedAttempts DistanceHeadPunches; // {}
		@SerializedName("Distance Body Punches") public StatsRoundCornerLandedAttempts DistanceBodyPunches; // null

		@SerializedName("Clinch Significant Punches") public StatsRoundCornerLandedAttempts ClinchSignificantPunches; // {}
		@SerializedName("Ground Significant Punches") public StatsRoundCornerLandedAttempts GroundSignificantPunches; // {}
		@SerializedName("Clinch Significant Kicks") public StatsRoundCornerLandedAttempts ClinchSignificantKicks; // {}
		@SerializedName("Ground Significant Kicks") public StatsRoundCornerLandedAttempts GroundSignificantKicks; // {}

		@SerializedName("Head Total Strikes") public StatsRoundCornerLandedAttempts HeadTotalStrikes; // {}
		@SerializedName("Body Total Strikes") public StatsRoundCornerLandedAttempts BodyTotalStrikes; // {}
		@SerializedName("Legs Total Strikes") public StatsRoundCornerLandedAttempts LegTotalStrikes; // {}

		@SerializedName("Legs Significant Strikes") public StatsRoundCornerLandedAttempts LegsSignificantStrikes; // {}
		@SerializedName("Head Significant Strikes") public StatsRoundCornerLandedAttempts HeadSignificantStrikes; // {}
		@SerializedName("Body Significant Strikes") public StatsRoundCornerLandedAttempts BodySignificantStrikes; // {}

		public StatsRoundCornerLandedAttempts Punches; // {}

	}

	/**
	 * Time-in-position values as "m:ss" strings; only ControlTime, GroundControlTime and
	 * NeutralTime are parsed by the getters above.
	 */
	public static class StatsRoundCornerTIP {
		@SerializedName("Standing Time") public String StandingTime; // "1:53"
		@SerializedName("Ground Time") public String GroundTime; // "3:07"
		@SerializedName("Neutral Time") public String NeutralTime; // "1:00"

		@SerializedName("Control Time") public String ControlTime; // "2:02"
		@SerializedName("Ground Control Time") public String GroundControlTime; // "2:57"

		@SerializedName("Clinch Time") public String ClinchTime; // "0:00"
		@SerializedName("Distance Time") public String DistanceTime; // "0:10"
		@SerializedName("Half Guard Control Time") public String HalfGuardControlTime; // "0:00"
		@SerializedName("Guard Control Time") public String GuardControlTime; // "0:00"
		@SerializedName("Mount Control Time") public String MountControlTime; // "0:00"
		@SerializedName("Side Control Time") public String SideControlTime; // "0:00"
		@SerializedName("Back Control Time") public String BackControlTime; // "2:47"
		@SerializedName("Misc. Ground Control Time") public String MiscGroundControlTime; // "0:10"

	}

	/**
	 * Fixed slots for rounds one to five, matching the five cases in findAndSetCurrentStatRound.
	 */
	public static class StatsRoundStats {
		public StatsRound Round1; // {}
		public StatsRound Round2; // {}
		public StatsRound Round3; // {}
		public StatsRound Round4; // {}
		public StatsRound Round5; // {}
	}

	/**
	 * Knockdowns are taken from the Landed count; a missing block or non-numeric value yields 0.
	 */
	public int getRedKD() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.KnockDown.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueKD() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.KnockDown.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedSignificantStrikesLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.SignificantStrikes.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueSignificantStrikesLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.SignificantStrikes.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedSignificantStrikesAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.SignificantStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueSignificantStrikesAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.SignificantStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Accuracy as landed / attempts, rounded to a whole number with "%" appended, for example 7 of
	 * 9 gives 77.78, which becomes "78%".
	 */
	public String getRedSignificantStrikePercentage() {
		// A zero in either count returns "0%" before dividing, so attempts of 0 never reach the
		// division.
		if (getRedSignificantStrikesAttempts() == 0 || getRedSignificantStrikesLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			// Math.round returns a long, which is concatenated directly, so no decimal point
			// appears in the text.
			retVal = (Math.round(((double) getRedSignificantStrikesLanded() / getRedSignificantStrikesAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueSignificantStrikePercentage() {
		if (getBlueSignificantStrikesAttempts() == 0 || getBlueSignificantStrikesLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getBlueSignificantStrikesLanded() / getBlueSignificantStrikesAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalStrikesLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.TotalStrikes.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalStrikesLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.TotalStrikes.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTotalStrikesAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Strikes.TotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTotalStrikesAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Strikes.TotalStrikes.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getRedTotalStrikePercentage() {
		if (getRedTotalStrikesAttempts() == 0 || getRedTotalStrikesLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getRedTotalStrikesLanded() / getRedTotalStrikesAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueTotalStrikePercentage() {

		if (getBlueTotalStrikesAttempts() == 0 || getBlueTotalStrikesLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getBlueTotalStrikesLanded() / getBlueTotalStrikesAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTDLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Grappling.Takedowns.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTDLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Grappling.Takedowns.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedTDAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Grappling.Takedowns.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Takedown accuracy with the same rounding as the strike percentages, for example 2 of 3 gives
	 * 66.7, which becomes "67%".
	 */
	public String getRedTDPercentage() {
		if (getRedTDAttempts() == 0 || getRedTDLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getRedTDLanded() / getRedTDAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueTDPercentage() {
		if (getBlueTDAttempts() == 0 || getBlueTDLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getBlueTDLanded() / getBlueTDAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueTDAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Grappling.Takedowns.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Produces the same result as getRedTDPercentage, from the same two counts.
	 */
	public String getRedTakedownPercentage() {
		if (getRedTDAttempts() == 0 || getRedTDLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getRedTDLanded() / getRedTDAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	public String getBlueTakedownPercentage() {
		if (getBlueTDAttempts() == 0 || getBlueTDLanded() == 0) return "0%";

		String retVal = "0%";
		try {
			retVal = (Math.round(((double) getBlueTDLanded() / getBlueTDAttempts()) * 100)) + "%";
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Only Attempts is read for submissions; the Landed value in the same block is not used at
	 * fight level.
	 */
	public int getRedSubmissionAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Grappling.Submissions.Attempts);
		} catch (Exception e) {
		}
		return retVal;

	}

	public int getBlueSubmissionAttempts() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Grappling.Submissions.Attempts);
		} catch (Exception e) {
		}
		return retVal;
	}

	/**
	 * Standups and reversals expose only their Landed counts, each defaulting to 0 when absent or
	 * unparsable.
	 */
	public int getRedStandupsLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Grappling.Standups.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueStandupsLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Grappling.Standups.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getRedReversalsLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Red.Grappling.Reversals.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

	public int getBlueReversalsLanded() {
		int retVal = 0;
		try {
			retVal = Integer.parseInt(FMLiveFeed.FightStats.Blue.Grappling.Reversals.Landed);
		} catch (Exception e) {
		}
		return retVal;
	}

}
