/*
 * Holds a region's id, its name and its preferred language.
 */
package com.vallavel.ufc.fans.io.model;

public class Region {
	public long id;
	public String name;
	public String preferred_language;
	
	public Region() {
	
	}
}
