/*
 * Holds fight-rhythm data for up to five rounds and turns the current round into display values.
 * CurrentRound picks which RoundN field the methods read, and RoundTimeElapsed drives both the
 * remaining-time clock and the vertical scale of the control line. getCurrentRoundStrikesAndFlags
 * builds one map per six-second interval, keyed by the constants below.
 * getControlPointArrayForCurrentRound maps control pairs to screen points. Nested static classes
 * hold the per-round strike arrays, flag lists, control pairs and the two corners' fighters.
 */
package com.vallavel.ufc.fans.io.model.fightmetrics;

import android.graphics.Point;

import com.vallavel.ufc.fans.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FightRhythm {

	private static final String TAG = LogUtils.makeLogTag(FightRhythm.class);

	/**
	 * These are the round slots, and any of them may be null. Which one is read depends on
	 * CurrentRound.
	 */
	public FightRhythmRound Round1;
	public FightRhythmRound Round2;
	public FightRhythmRound Round3;
	public FightRhythmRound Round4;
	public FightRhythmRound Round5;
	public String EventID;
	/**
	 * Holds the round number as text. The strike getters match it against 1 to 5. The two list
	 * builders parse it with Integer.parseInt, which throws NumberFormatException on null or
	 * non-numeric text.
	 */
	public String CurrentRound;
	public int Stop;
	/**
	 * Holds the seconds elapsed in the current round. roundClock subtracts it from 300, and the
	 * control-point builder divides the view height by it.
	 */
	public int RoundTimeElapsed;
	public String FightID;
	public int FightTimeElapsed;
	public FightRhythmFighters Fighters;
	public int Pause;
	
	/**
	 * These are the keys of the maps built by getCurrentRoundStrikesAndFlags.
	 */
	public final static String RED_CORNER_STRIKES_LANDED = "redCornerStrikesLanded";
	public final static String RED_CORNER_STRIKES_ATTEMPTED = "redCornerStrikesAttempted";
	public final static String RED_CORNER_FLAGS = "redCornerFlags";
	public final static String BLUE_CORNER_FLAGS = "blueCornerFlags";
	public final static String BLUE_CORNER_STRIKES_ATTEMPTED = "blueCornerStrikesAttempted";
	public final static String BLUE_CORNER_STRIKES_LANDED = "blueCornerStrikesLanded";
	public final static String SECONDS = "seconds";

	public FightRhythm() {

	}

	/**
	 * Matches CurrentRound against 1 through 5 and returns that round, which may itself be null.
	 * Any other text returns null. A null CurrentRound throws NullPointerException from
	 * equalsIgnoreCase.
	 */
	public FightRhythmRound getCurrentFightRhythmRound() {
		if (CurrentRound.equalsIgnoreCase("1")) {
			return Round1;
		} else if (CurrentRound.equalsIgnoreCase("2")) {
			return Round2;
		} else if (CurrentRound.equalsIgnoreCase("3")) {
			return Round3;
		} else if (CurrentRound.equalsIgnoreCase("4")) {
			return Round4;
		} else if (CurrentRound.equalsIgnoreCase("5")) {
			return Round5;
		}
		return null;
	}

	public String getCurrentRound() {
		return CurrentRound;
	}

	/**
	 * Falls back to an empty array only when CurrentRound is null. If the round lookup returns
	 * null, the dereference throws NullPointerException. The stored array is returned rather than
	 * a copy, so a caller that changes it changes this object.
	 */
	public int[] getBlueStrikesLandedForCurrentRound() {
		if (getCurrentRound() != null) {
			return getCurrentFightRhythmRound().StrikesLanded.Blue;
		}
		return new int[0];
	}

	public int[] getBlueStrikesAttemptedForCurrentRound() {
		if (getCurrentRound() != null) {
			return getCurrentFightRhythmRound().StrikesAttempted.Blue;
		}

		return new int[0];
	}

	public int[] getRedStrikesAttemptedForCurrentRound() {
		if (getCurrentRound() != null) {
			return getCurrentFightRhythmRound().StrikesAttempted.Red;
		}

		return new int[0];
	}

	public int[] getRedStrikesLandedForCurrentRound() {
		if (getCurrentRound() != null) {
			return getCurrentFightRhythmRound().StrikesLanded.Red;
		}

		return new int[0];
	}

	/**
	 * Counts down from a fixed 300-second round: the remaining time is 300 minus RoundTimeElapsed.
	 * It is clamped to 0:00 when more than 300 seconds have elapsed and to 5:00 when the elapsed
	 * time is negative. For example, 125 seconds elapsed leaves 175, formatted as 2:55.
	 */
	public String roundClock() {
		String roundClockTime = "";
		final int maxRoundTimeSeconds = 300;

		int clockTimeInSeconds = maxRoundTimeSeconds - RoundTimeElapsed;
		if (clockTimeInSeconds < 0) {
			roundClockTime = "0:00";
		} else if (clockTimeInSeconds > maxRoundTimeSeconds) {
			roundClockTime = "5:00";
		} else {
			int minutes = clockTimeInSeconds / 60;
			int seconds = clockTimeInSeconds % 60;

			if (seconds < 0) {
				seconds = 0;
			}

			roundClockTime = String.format("%d:%02d", minutes, seconds);
		}

		return roundClockTime;
	}

	/**
	 * Get current round strike data, one map per 6 second interval of the round.
	 * Each map holds the strikes landed and attempted by both corners, the first
	 * flag of each corner when present, and the interval start in seconds.
	 *
	 * @return the list of strikes and flags, or null if the current round has no data.
	 */
	public List<Map<String, Object>> getCurrentRoundStrikesAndFlags() {

		int currentRound = Integer.parseInt(this.getCurrentRound());
		int interval = 0;

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		FightRhythmRound round;

		// Numbers 2 to 5 pick that round. Any other number, including 0 or 6, falls back to
		// Round1, whereas getCurrentFightRhythmRound returns null for those.
		switch (currentRound) {
			case 2:
				round = Round2;
				break;
			case 3:
				round = Round3;
				break;
			case 4:
				round = Round4;
				break;
			case 5:
				round = Round5;
				break;
			default:
				round = Round1;
		}

		// A missing round gives null rather than an empty list.
		if (round != null) {

			final int[] redCornerStrikesLanded = round.StrikesLanded.Red;
			final int[] redCornerStrikesAttempted = round.StrikesAttempted.Red;
			final int[] blueCornerStrikesLanded = round.StrikesLanded.Blue;
			final int[] blueCornerStrikesAttempted = round.StrikesAttempted.Blue;
			final List<String[]> redCornerFlags = round.Flags.Red;
			final List<String[]> blueCornerFlags = round.Flags.Blue;

			// The red landed array sets the number of intervals. Each entry gets a map with its
			// start second, which is the index times 6, so index 3 starts at 18.
			for (int strikeLanded : redCornerStrikesLanded) {
				Map<String, Object> currentRoundDataStruct = new HashMap<String, Object>();
				currentRoundDataStruct.put(RED_CORNER_STRIKES_LANDED, strikeLanded);
				currentRoundDataStruct.put(SECONDS, (interval * 6));
				interval++;
				result.add(currentRoundDataStruct);
			}

			final int numbereOfStrikeEvents = result.size();

			// The other three strike arrays are read at the same index. Each must be at least as
			// long as the red landed array, or an ArrayIndexOutOfBoundsException is thrown.
			for (int i = 0; i < numbereOfStrikeEvents; i++) {
				Map<String, Object> curentStrikeEvent = result.get(i);

				curentStrikeEvent.put(RED_CORNER_STRIKES_ATTEMPTED, redCornerStrikesAttempted[i]);
				curentStrikeEvent.put(BLUE_CORNER_STRIKES_LANDED, blueCornerStrikesLanded[i]);
				curentStrikeEvent.put(BLUE_CORNER_STRIKES_ATTEMPTED, blueCornerStrikesAttempted[i]);

				// An empty flag list skips flags for every interval. A non-empty list needs an
				// entry for each interval, and only the first string of a non-empty entry is
				// stored.
				if (redCornerFlags.size() > 0) {
					final String[] currentRedCornerReadFlags = redCornerFlags.get(i);
					if (currentRedCornerReadFlags.length > 0) {
						curentStrikeEvent.put(RED_CORNER_FLAGS, currentRedCornerReadFlags[0]);
					}
				}

				if (blueCornerFlags.size() > 0) {

					final String[] currentBlueCornerReadFlags = blueCornerFlags.get(i);
					if (currentBlueCornerReadFlags.length > 0) {
						curentStrikeEvent.put(BLUE_CORNER_FLAGS, currentBlueCornerReadFlags[0]);
					}
				}
			}
			return result;
		}

		return null;
	}

	/**
	 * Builds a polyline of control points for the current round, using the same round fallback.
	 * The vertical scale is the view height divided by RoundTimeElapsed, so each control time maps
	 * to a pixel row, and the elapsed time reaches about the full height.
	 */
	public List<Point> getControlPointArrayForCurrentRound(float currentRoundViewPixelHeight, int centerX) {
		int currentRound = Integer.parseInt(this.getCurrentRound());
		float position = 0.0f;
		float controlTime = 0.0f;
		int x = centerX;
		int y = 0;
		int deltaX = 15;
		int baselineY = RoundTimeElapsed;

		FightRhythmRound round;

		switch (currentRound) {
			case 2:
				round = Round2;
				break;
			case 3:
				round = Round3;
				break;
			case 4:
				round = Round4;
				break;
			case 5:
				round = Round5;
				break;
			default:
				round = Round1;
		}

		if (round != null) {
			// Reads each entry as a position at index 0 and a time at index 1, both parsed as
			// floats. An entry shorter than two strings, or non-numeric text, throws.
			final List<String[]> controlValues = round.Control;

			List<Point> controlLinePoints = new ArrayList<Point>();
			for (String[] controlPoints : controlValues) {
				position = Float.parseFloat(controlPoints[0]);
				controlTime = Float.parseFloat(controlPoints[1]);
				// Before the sideways move, adds a point at the previous x whose row is one pixel
				// less than the new row, so the line steps vertically before going across. This
				// point is skipped for a zero time or a non-positive row.
				y = (int) ((currentRoundViewPixelHeight / baselineY) * controlTime - 1.0f);
				if ((controlTime > 0.0) && (y > 0)) {
					controlLinePoints.add(new Point(x, y));
				}

				// centerX / deltaX is integer division, so with centerX 150 each position unit
				// shifts 10 pixels and position 2 gives x 170. For the row, a height of 600 with
				// 120 seconds elapsed gives 5 pixels per second, so time 30 lands at y 150.
				x = (int) (centerX + (centerX / deltaX) * position);
				y = (int) ((currentRoundViewPixelHeight / baselineY) * controlTime);
				controlLinePoints.add(new Point(x, y));
			}

			// Closes the line at the last x, at the view height divided and then multiplied by
			// RoundTimeElapsed, truncated to an int.
			y = (int) ((currentRoundViewPixelHeight / baselineY) * baselineY);

			controlLinePoints.add(new Point(x, y));
			return controlLinePoints;
		}

		return null;
	}

	/**
	 * Control holds the position and time string pairs that the control-point builder reads.
	 */
	public static class FightRhythmRound {
		public FightRhythmStrikesAttempted StrikesAttempted;
		public FightRhythmStrikesLanded StrikesLanded;
		public FightRhythmFlags Flags;
		public List<String[]> Control;
	}

	public static class FightRhythmStrikesLanded {
		public int[] Blue;
		public int[] Red;
	}

	public static class FightRhythmStrikesAttempted {
		public int[] Blue;
		public int[] Red;
	}

	public static class FightRhythmFlags {
		public List<String[]> Blue;
		public List<String[]> Red;
	}

	public static class FightRhythmFighter {
		public String FighterID;
		public String Name;
	}

	public static class FightRhythmFighters {
		public FightRhythmFighter Red;
		public FightRhythmFighter Blue;
	}
}
