/*
 * Holds one filter option: its order, display name and filter value.
 */
package com.vallavel.ufc.fans.io.model;

public class FighterStatFilter {
	public int order;
	public String display_name;
	public String filter_value;
	
	public FighterStatFilter() {
		
	}
}
