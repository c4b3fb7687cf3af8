/*
 * Holds one event's listing data in public mutable fields with no behavior. Dates, times and
 * coordinates are kept as strings, and nothing here parses them.
 */
package com.vallavel.ufc.fans.io.model;

public class Event {

	public long id;
	public String feature_image;
	public String resized_feature_image;
	public String secondary_feature_image;
	public String resized_secondary_feature_image;
	public String event_status;
	public String base_title;
	public String title_tag_line;
	public String url_name;
	public String short_description;
	public String subtitle;
	public String arena;
	public String location;
	public String latitude;
	public String longitude;
	public String ticket_general_sale_date;
	public String ticket_general_sale_text;
	public String ticket_image;
	public String ticketurl;
	public String ticket_seller_name;
	public boolean corner_audio_available;
	public String corner_audio_blue_stream_url;
	public String corner_audio_red_stream_url;
	public String event_date;
	/**
	 * These are ids of related media and, below, of news articles. As array fields, they stay null
	 * until set.
	 */
	public long[] media_ids;
	public String last_modified;
	public String created;
	public String event_dategmt;
	public String end_event_dategmt;
	public long[] news_article_ids;
	public long statid;
	public String event_time_text;
	public String event_time_zone_text;
	
	public Event() {
		
	}
}
