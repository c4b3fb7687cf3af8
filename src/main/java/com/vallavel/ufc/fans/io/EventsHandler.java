/*
 * Converts event JSON into an array of ContentValues for a bulk insert, one row per event. The
 * input may be a single JSON object or an array: a leading '{' selects single-object decoding, and
 * anything else is decoded as an array. Each event's fields are copied under fixed column names,
 * and GMT and sale dates are parsed to times when present. A row that throws is dropped, and the
 * array is trimmed to the rows that were built. When any events were decoded, an update time for
 * the Events table is recorded through EntityUpdate, and the returned array is never null.
 */
package com.vallavel.ufc.fans.io;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;
import static com.vallavel.ufc.fans.util.ParserUtils.parseTime;

import android.content.ContentValues;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.Event;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;

public class EventsHandler extends JSONBulkInsertHandler {

	private static final String TAG = makeLogTag(EventsHandler.class);

	public EventsHandler(Context context, boolean localParse) {
		super(context);
	}

	
	@Override
	public ContentValues[] parse(String json) throws IOException {
	
		return parse(json, 0);
	
	}
	
	@Override
	public ContentValues[] parse(String json, long entityId) throws IOException {

	    ContentValues[] values = null;
        Gson gson = new Gson();
        Event[] events = null;

        // Only the first character is tested, so an object must begin with '{' exactly to be
        // wrapped as a one-element array.
        if(json.startsWith("{")){
            Event event = gson.fromJson(json, Event.class);
            events = new Event[]{event};
        }
        else {
            events = gson.fromJson(json, Event[].class);
        }


        int numRecords = 0;
	    if(events != null) {
	    	numRecords = events.length;
	    }
	    
		if (numRecords > 0) {
			LOGI(TAG, "Updating events data");
			// Sized for every decoded event; slots belonging to events that fail are removed by
			// the trim below.
			values = new ContentValues[numRecords];
			// counter is the next free slot and, after the loop, the number of rows built.
			int counter = 0;
			for (Event event : events){
				try {
					ContentValues val = new ContentValues();
					
					// Keys must match the Events column names; the two corner audio stream fields
					// are stored under blue_corner_audio_url and red_corner_audio_url.
					val.put("id", event.id);
					val.put("base_title", event.base_title);
                    val.put("title_tag_line", event.title_tag_line);
					val.put("subtitle", event.subtitle);
					val.put("short_description", event.short_description);
					val.put("feature_image", event.feature_image);
                    val.put("secondary_feature_image", event.secondary_feature_image);
					val.put("event_date", event.event_date);
					val.put("event_time_text", event.event_time_text);
					val.put("event_time_zone_text", event.event_time_zone_text);
					val.put("ticket_image", event.ticket_image);
					val.put("ticket_general_sale_text", event.ticket_general_sale_text);
					val.put("ticketurl", event.ticketurl);
					val.put("ticket_seller_name", event.ticket_seller_name);
					val.put("event_status", event.event_status);
                    val.put("arena", event.arena);
                    val.put("location", event.location);
                    val.put("url_name", event.url_name);
                    val.put("statid", event.statid);
                    val.put("corner_audio_available", event.corner_audio_available);
                    val.put("latitude", event.latitude);
                    val.put("longitude", event.longitude);
                    val.put("blue_corner_audio_url", event.corner_audio_blue_stream_url);
                    val.put("red_corner_audio_url", event.corner_audio_red_stream_url);
					// Stamped separately for each row at the time it is built.
					val.put("updated", System.currentTimeMillis());

					// Timestamp columns are put only when the source string is present, so a
					// missing date stays out of the row instead of reaching parseTime as null.
					if(event.event_dategmt != null) {
						val.put("event_dategmt", parseTime(event.event_dategmt));
					}

                    if(event.end_event_dategmt != null) {
                        val.put("end_event_dategmt", parseTime(event.end_event_dategmt));
                    }
					
					if(event.ticket_general_sale_date != null) {
						val.put("ticket_general_sale_date", parseTime(event.ticket_general_sale_date));
					}

					if(event.last_modified != null) {
						val.put("last_modified", parseTime(event.last_modified));
					}

					if(event.created != null) {
						val.put("created", parseTime(event.created));
					}

					// Stored only after every put and date parse has succeeded, so a failing event
					// leaves no half-filled row.
					values[counter] = val;
					counter++;

				} catch (Exception e) {
					// A failed event is reported as a handled exception and logged, then skipped;
					// counter does not advance.
					Crittercism.logHandledException(e);
					LOGE(TAG, e.getMessage(), e.getCause());
				}
			}
			
			// Example: 5 events with one failure give counter 4. Rows fill the slots from the
			// front, so copyOf keeps exactly those 4 and no empty slot reaches the bulk insert.
			if (counter < numRecords) {
				values = Arrays.copyOf(values, counter);
			}

			// Logs the decoded count, which includes any skipped events.
			LOGI(TAG, "Processed " + Integer.toString(numRecords) + " event records");
			
			UfcFansContract.EntityUpdate.newBuilder()
					.setEntityId(0)
					.setTableName(UfcFansContract.Events.class.getCanonicalName())
					.setUpdated(System.currentTimeMillis())
					.insert();
		}
		// Null here means no events were decoded; an empty array spares callers a null check.
		if(values == null)
			values = new ContentValues[0];
		
		return values;
	}
}
