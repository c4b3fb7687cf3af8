/*
 * Every method ignores its arguments and returns at once, so callers get no reporting,
 * registration or update check.
 */
package com.vallavel.ufc.fans.util;

import android.content.Context;

/**
 * No-op crash reporting and update hooks.
 */
public class HockeyAppUtil {

    public static void startCrashReporter(Context context) {
        return;
    }

    public static void unregister() {

    }

    public static void checkForUpdates(Context context) {

    }
}
