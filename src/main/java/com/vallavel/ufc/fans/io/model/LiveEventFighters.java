/*
 * Holds one fighter's live totals. Strike and takedown counts are ints, while control time stays a
 * string that is not parsed here.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEventFighters {
	public long statid;
	public String name;
	public String color;
	public String control_time;
	public int total_strike_attempts;
	public int total_strike_hits;
	public int takedown_successes;
	public int takedown_attempts;
	public int submission_attempts;
	public String image;
	
	public LiveEventFighters() {
		
	}
}
