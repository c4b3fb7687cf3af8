/*
 * Keeps one Play services LocationClient, built on the application context, and caches the last
 * known location it reports. After connect(), onConnected reads the client's last location, stores
 * it and pushes it to every registered listener; getLastLocation then returns that cached fix.
 * isWithinRange compares a fix with string coordinates and a radius. Connection failures and
 * disconnects are ignored.
 */
package com.vallavel.ufc.fans.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.vallavel.ufc.fans._Application;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener{

    private static final String TAG = LogUtils.makeLogTag(LocationUtil.class.getSimpleName());

    private static LocationUtil default_instance;

    private Context context;

    private LocationClient mLocationClient;

    private Location currentBest;

    /**
     * Listeners are notified in the order they were added; addLocationListener rejects an equal
     * listener that is already present.
     */
    private List<LocationUpdateCallbacks> listeners = new ArrayList<LocationUpdateCallbacks>();

    private LocationUtil(Context c) {
        context = c;
        // This object acts as both the connection callback and the connection-failure callback.
        mLocationClient = new LocationClient(context, this, this);
    }

    public static LocationUtil get_default_instance() {
        if (default_instance == null) {
            default_instance = new LocationUtil(_Application.getGlobalContext());

        }
        return default_instance;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public void connect() {
        mLocationClient.connect();
    }

    public void disconnect() {
        mLocationClient.disconnect();
    }

    /**
     * Returns true only when Play services reports SUCCESS; every other result code gives false.
     */
    private boolean servicesConnected() {
        // Check that Google Play services is available
        int resultCode =
                GooglePlayServicesUtil.
                        isGooglePlayServicesAvailable(this.context);
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            // In debug mode, log the status
            LogUtils.LOGD("Location Updates",
                    "Google Play services is available.");
            return true;
        } else {
            // Google Play services was not available for some reason
            return false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The client may have no last location; in that case the cached fix and the listeners are
        // left as they were.
        Location cur = mLocationClient.getLastLocation();
        if(cur != null) {
            currentBest = cur;
            notifyLocationChanged(currentBest);
        }
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Two minutes in milliseconds
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    /**
     * Copies loc so the check point keeps its other fields, sets the parsed coordinates, and
     * compares the distance in meters with radius, counting the boundary as inside. For example, a
     * radius of 500 and a distance of 499.6 gives true; a latitude of abc throws
     * NumberFormatException and gives false.
     */
    public boolean isWithinRange(Location loc, String latitude, String longitude, long radius) {
        boolean ret = false;
        try {
            Location eventLocation = new Location(loc);
            eventLocation.setLatitude(Double.parseDouble(latitude));
            eventLocation.setLongitude(Double.parseDouble(longitude));
            LogUtils.LOGI(TAG, "isWithinRange - " + eventLocation.distanceTo(loc));
            if (eventLocation.distanceTo(loc) <= radius) {
                ret = true;
            }
        } catch (Exception e) {
            // unparsable coordinates count as out of range
        }
        return ret;
    }

    /**
     * Refreshed only when the client connects and has a fix; null before the first one.
     */
    public Location getLastLocation() {
        return currentBest;
    }

    public void addLocationListener(LocationUpdateCallbacks c) {
        if(!listeners.contains(c)) {
            listeners.add(c);
        }
    }

    public void removeLocationListener(LocationUpdateCallbacks c) {
        listeners.remove(c);
    }

    /**
     * Listeners are called in order on the caller's thread. They go through a copy of the list, so
     * a listener may remove itself during the call.
     */
    public void notifyLocationChanged(Location l) {
        for(LocationUpdateCallbacks listener : new ArrayList<LocationUpdateCallbacks>(listeners)) {
            listener.onLocationUpdated(l);
        }
    }

    /**
     * Implemented by anything registered with addLocationListener, and called with each location
     * passed to notifyLocationChanged.
     */
    public interface LocationUpdateCallbacks {
        void onLocationUpdated(Location l);
    }
}
