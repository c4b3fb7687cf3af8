/*
 * Maps fighter JSON, either a single object or an array, into content-provider insert operations,
 * one for each fighter that builds without error. Besides copying fields, it derives two integers
 * from text ranks: a computed rank and a pound-for-pound rank. Both use 1000 for an unranked or
 * unreadable value. A fighter that fails to build is logged and skipped. When any fighters were
 * decoded, the Fighters table update time is recorded through EntityUpdate, and the batch is
 * returned for the caller to apply.
 */
package com.vallavel.ufc.fans.io;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.Fighter;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Lists;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class FightersHandler extends JSONHandler {

	private static final String TAG = makeLogTag(FightersHandler.class);

	public FightersHandler(Context context, boolean localParse) {
		super(context);
	}

	@Override
	public ArrayList<ContentProviderOperation> parse(String json) throws IOException{
		return parse(json, 0);
	}
	
	@Override
	public ArrayList<ContentProviderOperation> parse(String json, long entityId) throws IOException {
	    final ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
	    Gson gson = new Gson();

        Fighter[] fighters = null;

        if(json.startsWith("{")){
            Fighter fighter = gson.fromJson(json, Fighter.class);
            fighters = new Fighter[]{fighter};
        }
        else {
            fighters = gson.fromJson(json, Fighter[].class);
        }

		int numRecords = 0;
		
	    if(fighters != null) {
	    	
	    	numRecords = fighters.length;
	    }
	    
		if (numRecords > 0) {

			LOGI(TAG, "Updating fighter data");

			for (Fighter fighter : fighters){

                // The raw rank text is stored as it is, and computedRank is its numeric form. A
                // number maps to itself and "C" maps to 0, ahead of every numbered rank in
                // ascending order. Null or unparsable text maps to 1000, after any real rank.
                int computedRank = 1000;

                if(fighter.rank == null){
                    computedRank = 1000;
                }
                else if(fighter.rank.equalsIgnoreCase("C")){
                    computedRank = 0;
                }
                else {
                    // Example: "3" gives 3, while "NR" throws and falls back to 1000.
                    try{
                        computedRank = Integer.parseInt(fighter.rank);
                    }
                    catch(Exception ex){
                        computedRank = 1000;
                    }
                }

				try {

					UfcFansContract.Fighters.Builder fighterBuilder = UfcFansContract.Fighters.newBuilder()
							.setId(fighter.id)
							.setFirstName(fighter.first_name)
							.setLastName(fighter.last_name)
							.setWins(fighter.wins)
							.setLosses(fighter.losses)
							.setDraws(fighter.draws)
							.setWeightClass(fighter.weight_class)
							.setThumbnail(fighter.thumbnail)
							.setTitleHolder(fighter.title_holder)
							.setBeltThumbnail(fighter.belt_thumbnail)
							.setRank(fighter.rank)
                            .setComputedRank(computedRank)
							.setProfileImage(fighter.profile_image)
							.setUpdated(System.currentTimeMillis());

					// statid is set only when positive; 0 or a negative value leaves the column
					// unset.
					if(fighter.statid > 0) {
                        fighterBuilder.setStatid(fighter.statid);
                    }

                    // The pound-for-pound rank uses the same 1000 fallback for null or non-numeric
                    // text; for example, "5" gives 5.
                    if(fighter.pound_for_pound_rank == null)
                        fighterBuilder.setPoundForPoundRank(1000);
                    else{
                        try{
                            fighterBuilder.setPoundForPoundRank(Integer.parseInt(fighter.pound_for_pound_rank));
                        }
                        catch(Exception ex){
                            fighterBuilder.setPoundForPoundRank(1000);
                        }
                    }

					batch.add(fighterBuilder.toInsertOperationBuilder().build());
					
				} catch (Exception e) {
					// A failure while building drops only this fighter from the batch.
					Crittercism.logHandledException(e);
					LOGE(TAG, e.getMessage(), e.getCause());
				}
			}
			
			// Counts decoded fighters, including any that were skipped.
			LOGI(TAG, "Processed " + Integer.toString(numRecords) + " fighter records");
			
			// Keyed by entity id 0 and the Fighters class name.
			UfcFansContract.EntityUpdate.newBuilder()
					.setEntityId(0)
					.setTableName(UfcFansContract.Fighters.class.getCanonicalName())
					.setUpdated(System.currentTimeMillis())
					.insert();
		}
		return batch;
	}
}
