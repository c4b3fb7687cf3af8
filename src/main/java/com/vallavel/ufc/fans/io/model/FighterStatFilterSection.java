/*
 * Groups an array of filter options under one filter key.
 */
package com.vallavel.ufc.fans.io.model;

public class FighterStatFilterSection {
	public String filter_key;
	public FighterStatFilter[] filters; 
	
	public FighterStatFilterSection() {
		
	}
}
