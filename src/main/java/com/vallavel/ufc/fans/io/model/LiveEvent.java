/*
 * Holds a live fight's state: the current round, clock text, status, fighters and per-round action
 * arrays.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEvent {
	public long id;
	public long event_id;
	public int current_round;
	public String round_clock_time;
	public String event_status;
	public LiveEventFighters[] fighters;
	public int fight_num;
	public LiveEventRounds[] rounds;
	public long fight_statid;
	
	public LiveEvent() {

	}
}
