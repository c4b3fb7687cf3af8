/*
 * Holds one recorded action: highlights, order, timestamp, red and blue strike counts, and
 * position control.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEventActions {
	public LiveEventHighlights[] highlights; 
	public int order;
	public String timestamp;
	public LiveEventStrikes red;
	public LiveEventStrikes blue;
	public int position_control;
	
	public LiveEventActions() {
		
	}
}
