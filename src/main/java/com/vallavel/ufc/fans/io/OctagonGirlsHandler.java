/*
 * Converts a JSON payload of octagon girls into content provider insert operations. Each girl gets
 * one row that stores how many gallery pictures she has, and each picture in her gallery gets a
 * row of its own. The payload may be a single object or an array. The id argument plays no part in
 * the result. Each insert is guarded separately so that one failure does not stop the rest. A
 * non-empty payload also records an update time for the octagon girls table.
 */
package com.vallavel.ufc.fans.io;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.vallavel.ufc.fans.io.model.GalleryPicture;
import com.vallavel.ufc.fans.io.model.OctagonGirl;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Lists;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

public class OctagonGirlsHandler extends JSONHandler {
    private static final String TAG = makeLogTag(OctagonGirlsHandler.class.getSimpleName());

    public OctagonGirlsHandler(Context context) {
        super(context);
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String payload) throws IOException {
        // The id argument is ignored by the two-argument parse, so passing 0 changes nothing.
        return parse(payload, 0);
    }

    @Override
    public ArrayList<ContentProviderOperation> parse(String payload, long id) throws IOException {
        final ArrayList<ContentProviderOperation> batch = Lists.newArrayList();
        OctagonGirl[] response;

        if (payload.startsWith("{")) {
            OctagonGirl p = new Gson().fromJson(payload, OctagonGirl.class);
            response = new OctagonGirl[1];
            response[0] = p;
        } else {
            response= new Gson().fromJson(payload, OctagonGirl[].class);
        }

        int octagonGirlCount = 0;

        if (response != null)
            octagonGirlCount = response.length;

        if (octagonGirlCount > 0) {
            LOGI(TAG, "Updating octagon girls data");
            //Update each entry
            for (OctagonGirl girl : response) {

                // When gallery is null, the exception from reading its length is swallowed and the
                // count stays 0. A girl without a gallery therefore still gets a row.
                int galleryCount = 0;
                try {
                    galleryCount = girl.gallery.length;
                } catch (Exception ex) {}

                //Insert octagon girl record
                try {
                    final UfcFansContract.OctagonGirls.Builder col = UfcFansContract.OctagonGirls.newBuilder()
                            .setId(girl.id)
                            .setMediaId(girl.octagon_girl_media_id)
                            .setFirstName(girl.first_name)
                            .setLastName(girl.last_name)
                            .setMediumProfilePicture(girl.medium_profile_picture)
                            .setLargeProfilePicture(girl.large_profile_picture)
                            .setLargeBodyPicture(girl.large_body_picture)
                            .setTwitterHashtag(girl.twitter_hashtag)
                            .setTwitterUsername(girl.twitter_username)
                            .setYoutubeChannelurl(girl.youtube_channelurl)
                            .setGalleryCount(galleryCount)
                            .setUpdated(System.currentTimeMillis());

                    batch.add(col.toInsertOperationBuilder().build());

                } catch (Exception ex) {
                    Crittercism.logHandledException(ex);
                    LOGE(TAG, ex.getMessage(), ex.getCause());
                }

                // Picture rows hold only the ids from their own JSON (id and media_id); nothing
                // from the girl object is set on them.
                if (girl.gallery != null && girl.gallery.length > 0) {
                    //Update each entry
                    for (GalleryPicture image : girl.gallery) {
                        try {
                            // gallery_order is copied as given and is not renumbered or checked
                            // for gaps.
                            final UfcFansContract.GalleryPictures.Builder col = UfcFansContract.GalleryPictures.newBuilder()
                                    .setId(image.id)
                                    .setMediaId(image.media_id)
                                    .setThumbnailPath(image.thumbnail_path)
                                    .setPath(image.path)
                                    .setCaption(image.caption)
                                    .setGalleryOrder(image.gallery_order)
                                    .setUpdated(System.currentTimeMillis());

                            batch.add(col.toInsertOperationBuilder().build());

                        } catch (Exception ex) {
                            Crittercism.logHandledException(ex);
                            LOGE(TAG, ex.getMessage(), ex.getCause());
                        }
                    }
                }
            }

            //Update the entity updated time
            UfcFansContract.EntityUpdate.newBuilder()
                    .setTableName(UfcFansContract.OctagonGirls.class.getCanonicalName())
                    .setEntityId(0)
                    .setUpdated(System.currentTimeMillis())
                    .insert();
        }

        // The batch can hold girl rows without picture rows, or the reverse, depending on which
        // inserts threw.
        return batch;
    }
}
