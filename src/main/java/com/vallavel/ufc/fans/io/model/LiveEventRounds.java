/*
 * Holds a round number and the array of that round's actions.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEventRounds {
	public int round_num;
	public LiveEventActions[] actions;
	
	public LiveEventRounds() {
		
	}
}
