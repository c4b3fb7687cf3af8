/*
 * Holds strike hits and misses for one corner in one action.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEventStrikes {
	public int strike_hits;
	public int strike_misses;
	
	public LiveEventStrikes() {
		
	}
}
