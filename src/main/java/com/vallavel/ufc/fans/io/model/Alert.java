/*
 * Plain holder for one alert's data, with public mutable fields and no behavior; its dates and
 * links stay unparsed strings.
 */
package com.vallavel.ufc.fans.io.model;

public class Alert {
	public long id;
	public String title;
	public String text;
	public String mobile_alert;
	public String link_url;
	public String mobile_link_url;
	public boolean links_to_streaming_video;
	public int priority;
	public boolean urgent;
	public String thumbnail;
	public String stream_url;
	public String start_date;
	public String end_date;
	public String filter_url;
}
