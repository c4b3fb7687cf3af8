/*
 * When the device has an Xtify registration key, requests a location fix with a two-minute
 * timeout, reverse-geocodes it with the US locale, and keeps a single city:<locality> tag on the
 * registration. The last tagged locality is saved in private shared preferences, so tags change
 * only when the city changes: the old tag is removed, the new one is added, and the new name is
 * saved. The callback body locks on the class, so overlapping updates read and write the saved
 * value one at a time.
 */
package com.vallavel.ufc.fans.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.xtify.sdk.api.XtifyLocation;
import com.xtify.sdk.api.XtifySDK;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 *
 * Tags the Xtify registration with the device's current city.
 *
 */
public class LocalityTagUtil {
    private static final String TAG =  LogUtils.makeLogTag(LocalityTagUtil.class);

    /**
     * Private preferences file that holds the last tagged locality under LAST_LOCALITY; a null
     * value there means no city tag has been added yet.
     */
    private static final String PREFS_NAME = "lastLocalityFile";

    private static final String LAST_LOCALITY = "lastLocality";


    public static void update(final Context context) {
        LogUtils.LOGI(TAG, "update");
        String xidKey = XtifySDK.getXidKey(context);

        // Without a registration key, no location is requested and nothing is tagged.
        if (xidKey != null) {
            XtifyLocation.LocationUpdateListener locationUpdateListener = new XtifyLocation.LocationUpdateListener() {
                @Override
                public void onUpdateComplete(boolean success, Location location) {
                    synchronized (LocalityTagUtil.class) {
                        // A failed fix leaves the tags and the saved locality untouched.
                        if (success && context != null) {
                            Geocoder gcd = new Geocoder(context, Locale.US);
                            List<Address> addresses;
                            try {
                                // Only one result is requested and only its locality is used; an
                                // empty list or a null locality leaves the tags unchanged.
                                addresses = gcd.getFromLocation(location.getLatitude(),
                                        location.getLongitude(), 1);
                                if (addresses.size() > 0) {
                                    if (addresses.get(0).getLocality() != null) {
                                        // We need to prevent the locality tag from continuously being sent.
                                        // It should only be set when it changes.

                                        //get the last locality we recorded
                                        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                        String lastLocality = settings.getString(LAST_LOCALITY, null);
                                        String locality = addresses.get(0).getLocality();

                                        // If the locality changed
                                        if (lastLocality == null || !lastLocality.equals(locality)) {

                                            // untag the last city if it existed
                                            if (lastLocality != null) {
                                                // For example, with Denver saved and Boston found
                                                // now, city:Denver is removed, city:Boston is added
                                                // and Boston is saved; finding Boston again later
                                                // changes nothing.
                                                XtifySDK.unTag(context, "city:" + lastLocality);
                                                LogUtils.LOGI(TAG, "untagging lastLocality = " + lastLocality);
                                            }

                                            // add the new city tag
                                            XtifySDK.addTag(context, "city:" + locality);

                                            // save the locality
                                            settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                            // commit writes synchronously, so the saved value is
                                            // stored before the lock is released.
                                            settings.edit().putString(LAST_LOCALITY, locality).commit();

                                            LogUtils.LOGI(TAG, "tagging locality = city:" + locality);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // A geocoder IO failure leaves both the tags and the saved
                                // locality as they were.
                                LogUtils.LOGE(TAG, "Caught IO exception in LocalityTagUtil update() onUpdateComplete() listener ", e);
                            }
                        }
                    }
                }
            };

            int timeout = 120000; // two minutes
            new XtifyLocation(context).updateLocation(timeout, locationUpdateListener);
        }
    }

}
