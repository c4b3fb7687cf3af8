/*
 * Holds a live event url, its sync period, the event id and a time status.
 */
package com.vallavel.ufc.fans.io.model;

public class LiveEventUrl {
	public String live_event_url;
	public int sync_period;
	public long event_id;
	public String time_status;
	
	public LiveEventUrl() {
		
	}

}
