/*
 * Holds one profile: names, picture urls, social handles, and a gallery array of GalleryPicture
 * entries.
 */
package com.vallavel.ufc.fans.io.model;

public class OctagonGirl {
	public long octagon_girl_media_id;
	public long id;
	public String first_name;
	public String last_name;
	public GalleryPicture[] gallery;
	public String large_profile_picture;
	public String large_body_picture;
	public String twitter_hashtag;
	public String medium_profile_picture;
	public String twitter_username;
	public String youtube_channelurl;
	
	public OctagonGirl() {
		
	}
}
