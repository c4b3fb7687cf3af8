package com.vallavel.ufc.fans;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's process-wide state: its context and the region the content is shown for.
 */
public class _Application extends Application {
    /** The region used until the user picks one in the settings (the first of locale_values). */
    public static final String DEFAULT_REGION = "1";

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getGlobalContext() {
        return sContext;
    }

    /** The region id as text, read fresh from the settings' pref_locale. */
    public static String getCurrentRegion() {
        return PreferenceManager.getDefaultSharedPreferences(sContext)
                .getString("pref_locale", DEFAULT_REGION);
    }
}
