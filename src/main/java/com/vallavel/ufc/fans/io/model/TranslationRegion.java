/*
 * Holds a region's name, its id, and a string-to-string translation map that stays null until set.
 */
package com.vallavel.ufc.fans.io.model;

import java.util.HashMap;

public class TranslationRegion {

	public String region_name;
	public long region_id;
	public HashMap<String, String> translations;

	public TranslationRegion() {
		
	}

}
