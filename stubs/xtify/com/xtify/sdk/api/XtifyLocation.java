/*
 * Stand-in for the Xtify push SDK's XtifyLocation (not served; push is not rebuilt). updateLocation
 * hands on to Android's LocationManager: it reports the newest last known location of the enabled
 * providers, or a failure when there is none or it may not be read.
 */
package com.xtify.sdk.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class XtifyLocation {

    public interface LocationUpdateListener {
        void onUpdateComplete(boolean success, Location location);
    }

    private final Context context;

    public XtifyLocation(Context context) {
        this.context = context;
    }

    /** Answers at once from the last known locations, so the timeout (ms) is never reached. */
    public void updateLocation(int timeout, LocationUpdateListener listener) {
        Location newest = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            newest = null;
        }
        listener.onUpdateComplete(newest != null, newest);
    }
}
