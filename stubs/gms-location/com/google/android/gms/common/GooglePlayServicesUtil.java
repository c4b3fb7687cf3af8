/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (the old location API is no longer
 * served): the location stand-in hands on to the platform's LocationManager, so the services are
 * there when the device has one.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
