/*
 * Holds one highlight: its type, corner color and success flag.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEventHighlights {
	public String type;
	public String color;
	public boolean success;
	
	public LiveEventHighlights() {
		
	}
}
