/*
 * Holds one stat row. Every field, including Value and statid, is a String.
 */
package com.vallavel.ufc.fans.io.model;

public class FighterStat {
	public String LastName;
	public String Value;
	public String WeightClassDescription;
	public String FirstName;
	public String Rank;
	public String Born;
	public String stat;
	public String statid;
	
	public FighterStat() {
		
	}
}
