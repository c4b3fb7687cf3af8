/*
 * Turns a JSON array of alerts into a batch of content-provider insert operations, one for each
 * alert that builds without error. The two-argument parse does the work, and the one-argument form
 * passes an entity id of 0. Gson decodes the whole array, and each element is mapped through the
 * contract's Alerts builder. A failure on one alert is logged and skipped, so the rest still go
 * into the batch. When the input decodes to at least one alert, it records an update time for the
 * Alerts table through EntityUpdate and returns the batch for the caller to apply.
 */
package com.vallavel.ufc.fans.io;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;
import static com.vallavel.ufc.fans.util.ParserUtils.parseTime;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.Alert;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Lists;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class AlertsHandler extends JSONHandler {

	private static final String TAG = makeLogTag(AlertsHandler.class);

	public AlertsHandler(Context context, boolean localParse) {
		super(context);
	}

	@Override
	public ArrayList<ContentProviderOperation> parse(String json) throws IOException {
		
		return parse(json, 0);
	}
	
	@Override
	public ArrayList<ContentProviderOperation> parse(String json, long entityId) throws IOException {
	    final ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
	    
	    Gson gson = new Gson();
	    // Null or empty JSON makes Gson return null, which the check below treats as zero records.
	    Alert[] alerts = gson.fromJson(json, Alert[].class);
	    
	    int numRecords = 0;
	    if(alerts != null) {
	    	numRecords = alerts.length;
	    }
	    
	    long now = System.currentTimeMillis();
		if (numRecords > 0) {
			LOGI(TAG, "Updating alert data");
			
			for (Alert alert : alerts){
				try {

					// Each setter copies one decoded field as given; the updated stamp is taken
					// separately for each alert when its builder is made.
					UfcFansContract.Alerts.Builder builder = UfcFansContract.Alerts.newBuilder()
							.setId(alert.id)
							.setLinkUrl(alert.link_url)
							.setTitle(alert.title)
							.setPriority(alert.priority)
							.setAlertText(alert.text)
							.setUrgent(alert.urgent)
							.setFilterUrl(alert.filter_url)
                            .setMobileAlert(alert.mobile_alert)
                            .setMobileLinkUrl(alert.mobile_link_url)
                            .setLinksToStreamingVideo(alert.links_to_streaming_video)
                            .setUpdated(System.currentTimeMillis())
                            .setThumbnail(alert.thumbnail)
                            .setStreamUrl(alert.stream_url);

					// Dates are optional: a missing start or end date leaves that column unset
					// instead of passing null to parseTime.
					if(alert.start_date != null) {
						builder.setStartDate(parseTime(alert.start_date));
					}

					if(alert.end_date != null) {
						builder.setEndDate(parseTime(alert.end_date));
					}

					batch.add(builder.toInsertOperationBuilder().build());
				} catch (Exception e) {
					// Any exception while building or parsing a date drops only this alert, and
					// the loop carries on with the next one.
					Crittercism.logHandledException(e);
					LOGE(TAG, e.getMessage(), e.getCause());
				}
			}
			
			// The count is the number decoded, not the number added to the batch, so it is larger
			// than batch.size() when alerts were skipped.
			LOGI(TAG, "Processed " + Integer.toString(numRecords) + " alert records");
			
			// Written only when at least one alert was decoded, keyed by entity id 0 and the
			// Alerts class name, and issued through its own insert call rather than added to the
			// returned batch.
			UfcFansContract.EntityUpdate.newBuilder()
					.setEntityId(0)
					.setTableName(UfcFansContract.Alerts.class.getCanonicalName())
					.setUpdated(System.currentTimeMillis())
					.insert();
		}
		return batch;
	}
}
