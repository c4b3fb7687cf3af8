/*
 * Holds one bout on a fight card, with fighter1 and fighter2 stats side by side. It also has flags
 * for main-event, title and prelim bouts, and a nested Result. The four getters present fighter1
 * as the red corner and fighter2 as the blue corner. Most stats are strings and are not parsed
 * here; win, loss and draw counts, reach, height and weight are ints.
 */
package com.vallavel.ufc.fans.io.model.fightmetrics;

public class FightCard {
	
	public String fighter1_sapm;
	public String fighter2odds;
	public String fighter2_slpm;
	public String fighter2_rank;
	public String fighter2_first_name;
	/**
	 * Primitive ints and booleans default to 0 and false. So an unset value in this class can't be
	 * told apart from a real zero or false.
	 */
	public int fighter1_wins;
	public String fighter1odds;
	public String fighter1_nickname;
	public String fighter1_average_fighttime;
	public String fighter2record;
	public String fighter1_kdaverage;
	public String fighter1_last_name;
	public int fighter1_draws;
	public String fighter1record;
	public int fighter1reach;
	public String fighter1_strikingaccuracy;
	public boolean is_main_event;
	public String fighter2_sapm;
	public String fighter2_submissionaverage;
	public String fighter2_full_body_image;
	public long id;
	public long event_id;
	public int fighter2weight;
	public String fighter1_submissionaverage;
	public String fighter1_slpm;
	public long fighter1_statid;
	public String fighter2_profile_image;
	public String fm_stats_feed_url;
	public String fighter2_last_name;
	public int fighter2_wins;
	public int ending_round_number;
	public int fighter2_losses;
	public int fighter2_draws;
	public String fighter1_strikingdefense;
	public int fightcard_order;
	public int fighter2reach;
	public int fighter1weight;
	public String fighter1_profile_image;
	public long fighter1_id;
	public String fighter2_average_fighttime;
	public String fighter2_averagefighttime_seconds;
	public int fighter1_losses;
	public boolean fighter1_is_winner;
	public String fighter2_kdaverage;
	public long fighter2_id;
	public long fighter2_statid;
	public long statid;
	public String fighter1_takedowndefense;
	public String fm_fight_rhythm_feed_url;
	public String fighter1_rank;
	public boolean fighter2_is_winner;
	public String fighter2_strikingdefense;
	public String fighter1_averagefighttime_seconds;
	public int fighter1height;
	public String fighter2_takedownaccuracy;
	/**
	 * Holds the nested outcome of the bout. It is null until set.
	 */
	public FightCard.Result result;
	public String ending_time;
	public String fighter2_takedowndefense;
	public String fighter2_takedownaverage;
	public String fighter1_takedownaverage;
	public String fighter1_takedownaccuracy;
	public String fighter1_first_name;
	public String fighter1_full_body_image;
	public boolean is_title_fight;
	public String fighter2_nickname;
	public int fighter2height;
	public String fighter2_strikingaccuracy;
	public String fight_description;
	public boolean is_prelim;
	public String fighter2_weight_class;
	public String fighter1_weight_class;
	
	
	/**
	 * Joins the first and last name with a newline between them, so Ann and Lee give Ann, a line
	 * break, then Lee. A null part becomes the text null rather than throwing.
	 */
	public String getRedFighterFullName() {
		 return new StringBuilder(String.valueOf(fighter1_first_name)).append("\n").append(fighter1_last_name).toString();
	 }
	 
	public String getBlueFighterFullName() {
		 return new StringBuilder(String.valueOf(fighter2_first_name)).append("\n").append(fighter2_last_name).toString();
	 }
	 
	/**
	 * Returns the stored full-body image string as it is, with no fallback to the profile image.
	 */
	public String getRedFighterDisplayImage() {
		 return fighter1_full_body_image;
	}
	 
	public String getBlueFighterDisplayImage() {
		 return fighter2_full_body_image;
	}
	
	/**
	 * Keeps the outcome details as strings. The scores field holds a single Score, not a list.
	 */
	public static class Result {
		public String EndNotes;
		public String EndTarget;
		public String EndingRound;
		public String EndPosition;
		public String EndingTime;
		public String EndStrike;
		public FightCard.Score scores;
		public String Submission;
		public String Method;
		public String FightOfTheNight;
	}
	
	/**
	 * Holds one judge's name and id, plus the winner and loser scores, all as strings.
	 */
	public static class Score {
		public String JudgeLastName;
		public String WinnerScore;
		public String LoserScore;
		public String JudgeFirstName;
		public String JudgeID;
	}
}
