/*
 * Stand-in for Google Analytics v2's EasyTracker (not served by any registry). It keeps the calls
 * the app makes and sends nothing anywhere: there is no analytics service here. Views sent go to
 * the log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();
    private static final Tracker TRACKER = new Tracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public static Tracker getTracker() {
        return TRACKER;
    }

    public void setContext(Context context) {
    }

    public void activityStart(Activity activity) {
        TRACKER.sendView(activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
    }

    /** Stand-in for the v2 Tracker: logs each view it is given. */
    public static class Tracker {
        public void sendView(String appScreen) {
            Log.d("EasyTracker", "view " + appScreen);
        }
    }
}
