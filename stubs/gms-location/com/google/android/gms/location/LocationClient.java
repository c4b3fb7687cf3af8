/*
 * Stand-in for Google Play services' LocationClient (removed from Play services long ago): it
 * connects at once, telling onConnected on the main thread as the real client does, and hands on
 * to the platform's LocationManager for the last known location.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class LocationClient implements GooglePlayServicesClient {

    private final Context mContext;
    private final ConnectionCallbacks mCallbacks;
    private final OnConnectionFailedListener mFailedListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnected;

    private final Runnable mTellConnected = new Runnable() {
        @Override
        public void run() {
            mCallbacks.onConnected(null);
        }
    };

    public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        mContext = context;
        mCallbacks = callbacks;
        mFailedListener = failedListener;
    }

    @Override
    public void connect() {
        final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        mConnected = result == ConnectionResult.SUCCESS;
        if (mConnected) {
            mHandler.post(mTellConnected);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFailedListener.onConnectionFailed(new ConnectionResult());
                }
            });
        }
    }

    @Override
    public void disconnect() {
        mConnected = false;
        mHandler.removeCallbacks(mTellConnected);
    }

    /**
     * The newest of the providers' last known locations, or null when none is known or the
     * client is not connected.
     */
    public Location getLastLocation() {
        if (!mConnected) {
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
