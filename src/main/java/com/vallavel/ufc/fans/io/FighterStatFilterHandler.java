/*
 * Flattens fighter stat filter sections from JSON into one ContentValues row per filter, ready for
 * a bulk insert. The input may be one section object or an array of sections, chosen by a leading
 * '{'. Each row carries its section's filter_key, so the nesting is kept as a column, and sections
 * with no filters add nothing. After a non-empty decode, the FighterStatFilters update time is
 * recorded through EntityUpdate. The collected rows are returned as an array, which is empty
 * rather than null when nothing was built.
 */
package com.vallavel.ufc.fans.io;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

import android.content.ContentValues;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.FighterStatFilter;
import com.vallavel.ufc.fans.io.model.FighterStatFilterSection;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class FighterStatFilterHandler extends JSONBulkInsertHandler {
	
	private static final String TAG = makeLogTag(FighterStatFilterHandler.class.getSimpleName());

	public FighterStatFilterHandler(Context context) {
		super(context);
	}
	
	@Override
	public ContentValues[] parse(String json) throws IOException {
		return parse(json, 0);
	}
	
	@Override
	public ContentValues[] parse(String json, long entityId) throws IOException {
		
		int counter = 0;
	    // A list is used because the row count is the total number of filters across all sections,
	    // which is not known until the loop ends.
	    ArrayList<ContentValues> valuesList = new ArrayList<ContentValues>();
        Gson gson = new Gson();
        FighterStatFilterSection[] sections = null;

        if(json.startsWith("{")){
            FighterStatFilterSection section = gson.fromJson(json, FighterStatFilterSection.class);
            sections = new FighterStatFilterSection[]{section};
        }
        else {
            sections = gson.fromJson(json, FighterStatFilterSection[].class);
        }

	    int numRecords = 0;
	    if(sections != null) {
	    	numRecords = sections.length;
	    }

		if (numRecords > 0) {
			LOGI(TAG, "Updating fighter stat filters with " + numRecords + " sections");

			for (FighterStatFilterSection section : sections){
				try {
					// Null or empty filter arrays are skipped, so a section without filters adds
					// no row.
					if(section.filters != null && section.filters.length > 0) {
						for(FighterStatFilter filter : section.filters) {
							ContentValues val = new ContentValues();
							// Example: a section with key k and three filters yields three rows,
							// each with filter_section k and its own display name, order and
							// value.
							val.put("filter_section", section.filter_key);
							val.put("display_name", filter.display_name);
							val.put("filter_order", filter.order);
							val.put("filter_value", filter.filter_value);
							val.put("updated", System.currentTimeMillis());
							valuesList.add(val);
							counter++;
						}
					}

				} catch (Exception e) {
					// After an exception, rows already added from this section are kept and its
					// remaining filters are skipped.
					Crittercism.logHandledException(e);
					LOGE(TAG, e.getMessage(), e.getCause());
				}
			}
			
			// counter equals the number of rows added, which is the same as valuesList.size().
			LOGI(TAG, "Updated " + counter + " stat filters");
			
			UfcFansContract.EntityUpdate.newBuilder()
					.setEntityId(0)
					.setTableName(UfcFansContract.FighterStatFilters.class.getCanonicalName())
					.setUpdated(System.currentTimeMillis())
					.insert();
		}
		
		// Converting an empty list gives a zero-length array.
		ContentValues[] values = new ContentValues[valuesList.size()];
		valuesList.toArray(values);
		return values;
	}

}
