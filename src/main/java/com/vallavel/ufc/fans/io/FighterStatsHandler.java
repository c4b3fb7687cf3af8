/*
 * Turns fighter stat JSON, either a single object or an array, into ContentValues rows for a bulk
 * insert. The one-argument parse does all the work. It copies each stat's names, country, value
 * and stat key, and parses the numeric stat id and rank from strings, falling back where they
 * cannot be read. No EntityUpdate time is recorded here.
 */
package com.vallavel.ufc.fans.io;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

import android.content.ContentValues;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.FighterStat;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;

public class FighterStatsHandler extends JSONBulkInsertHandler {
	
	private static final String TAG = makeLogTag(FighterStatsHandler.class.getSimpleName());

	public FighterStatsHandler(Context context) {
		super(context);
	}
	
	@Override
	public ContentValues[] parse(String json) throws IOException {
	    ContentValues[] values = null;

	    Gson gson = new Gson();
        FighterStat[] stats = null;

        if(json.startsWith("{")){
            FighterStat stat = gson.fromJson(json, FighterStat.class);
            stats = new FighterStat[]{stat};
        }
        else {
            stats = gson.fromJson(json, FighterStat[].class);
        }

	    int numRecords = 0;
	    if(stats != null) {
	    	numRecords = stats.length;
	    }
	    
		if (numRecords > 0) {
			// counter advances only after a row is stored, so rows fill the array from the front
			// in input order.
			values = new ContentValues[numRecords];
			LOGI(TAG, "Updating fighter stats: " + numRecords + " records.");
			int counter = 0;
			for (FighterStat fighterStat : stats){
				try {
					ContentValues val = new ContentValues();
					val.put("first_name", fighterStat.FirstName);
					val.put("last_name", fighterStat.LastName);
					val.put("born_country", fighterStat.Born);
					val.put("value", fighterStat.Value);
					// The stat key goes into the filter_value column, the same column name the
					// stat filter rows use.
					val.put("filter_value", fighterStat.stat);
					val.put("updated", System.currentTimeMillis());

                    // A missing or non-numeric statid leaves stat_id out of the row instead of
                    // failing the whole stat.
                    try {
                        val.put("stat_id", Integer.parseInt(fighterStat.statid));
                    }
                    catch(Exception ex){
                        //int was not parsed
                    }

					// Rank falls back to 0 when it is absent or not a number; for example, "12"
					// gives 12, while "C" or null gives 0.
					try {
						val.put("rank", Integer.parseInt(fighterStat.Rank));
					}
					catch(Exception ex) {
						val.put("rank", 0);
					}
					
					values[counter] = val;
					
					counter++;
				} catch (Exception e) {
					Crittercism.logHandledException(e);
					LOGE(TAG, e.getMessage(), e.getCause());
				}
			}
		}
		// When no stats were decoded, the caller gets an empty array rather than null.
		if(values == null) {
			values = new ContentValues[0];
		}
		
		return values;
	}

	@Override
	public ContentValues[] parse(String json, long entityId)throws IOException {	
		
		return null;
	}	
}
