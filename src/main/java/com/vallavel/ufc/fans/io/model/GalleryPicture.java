/*
 * Holds one gallery picture with its caption, paths, ordering value and a media id.
 */
package com.vallavel.ufc.fans.io.model;

public class GalleryPicture {
	public String caption;
	public String path;
	public long gallery_order;
	public long id;
	public long media_id;
	public String created;
	public String thumbnail_path;
	
	public GalleryPicture() {
		
	}
}
