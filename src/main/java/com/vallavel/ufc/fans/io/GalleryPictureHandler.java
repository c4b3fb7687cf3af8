/*
 * Reads one media item from JSON and turns its photos into content-provider insert operations, one
 * for each picture that builds without error. The decoded Medium supplies both the photo list and
 * the entity id under which the update time is recorded. That update is keyed by the
 * GalleryPicture class name rather than a contract table. A picture that fails is logged and
 * skipped, and the batch is returned for the caller to apply.
 */
package com.vallavel.ufc.fans.io;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;
import static com.vallavel.ufc.fans.util.ParserUtils.parseTime;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.GalleryPicture;
import com.vallavel.ufc.fans.io.model.Medium;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Lists;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class GalleryPictureHandler extends JSONHandler {

	private static final String TAG = makeLogTag(GalleryPictureHandler.class);

	public GalleryPictureHandler(Context context, boolean localParse) {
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
	    // The input must be a single object whose photos field holds the pictures; null or empty
	    // JSON decodes to null and yields an empty batch.
	    Medium medium = gson.fromJson(json, Medium.class);
	    int numRecords = 0;
	    
	    if(medium != null) {
	    	numRecords = medium.photos.length;
	    }
	    
		if (numRecords > 0) {

			LOGI(TAG, "Updating gallery pictures data");

			for (GalleryPicture picture : medium.photos){
					
				try {
					// Each picture's fields are copied as given, and every row gets its own
					// updated stamp, taken when it is built.
					UfcFansContract.GalleryPictures.Builder picBuilder = UfcFansContract.GalleryPictures.newBuilder()
							.setId(picture.id)
							.setMediaId(picture.media_id)
							.setThumbnailPath(picture.thumbnail_path)
							.setPath(picture.path)
							.setCaption(picture.caption)
							.setGalleryOrder(picture.gallery_order)
							.setUpdated(System.currentTimeMillis());
					
					
					// created is optional; when it is absent the column is left unset instead of
					// parsing null.
					if(picture.created != null) {
						picBuilder.setCreated(parseTime(picture.created));
					}
					
					batch.add(picBuilder.toInsertOperationBuilder().build());
					
				} catch (Exception e) {
					// A failed picture is dropped, and the rest still go into the batch.
					Crittercism.logHandledException(e);
					LOGE(TAG, e.getMessage(), e.getCause());
				}
			}
			
			LOGI(TAG, "Processed " + Integer.toString(numRecords) + " gallery picture records");
			
			// The entity id here is the medium's id rather than 0, so the update time is recorded
			// for this media item.
			UfcFansContract.EntityUpdate.newBuilder()
					.setEntityId(medium.id)
					.setTableName(GalleryPicture.class.getCanonicalName())
					.setUpdated(System.currentTimeMillis())
					.insert();
		}
		return batch;
	}
}
