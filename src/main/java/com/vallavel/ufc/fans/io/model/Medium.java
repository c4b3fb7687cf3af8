/*
 * Holds one media item. The photos field nests GalleryPicture entries and keyword_ids lists
 * keyword ids; both stay null until set. The dates stay unparsed strings.
 */
package com.vallavel.ufc.fans.io.model;

public class Medium {
	public long id;
	public long[] keyword_ids;
	public String title;
	public String generated_large_thumbnail;
	public String generated_medium_thumbnail;
	public String description;
	public String thumbnail;
	public String created;
	public String last_modified;
	public String type;
	public String more_link_text;
	public String more_linkurl;
	public GalleryPicture[] photos;
	public String media_date;
	public String url_name;
	public String published_start_date;
	
	public Medium() {
		
	}
}
