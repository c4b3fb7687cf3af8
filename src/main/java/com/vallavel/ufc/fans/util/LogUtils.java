/*
 * Builds log tags no longer than 23 characters and forwards messages to android.util.Log at debug,
 * info, warn and error level. The class overload tags by simple name.
 */
package com.vallavel.ufc.fans.util;

import android.util.Log;

public class LogUtils {
    private static final String LOG_PREFIX = "ufcfans_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {
    }

    public static String makeLogTag(String str) {
        String tag = LOG_PREFIX + str;
        // The prefix is prepended first and the whole tag is then cut, so long class names lose
        // their tail characters.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void LOGD(String tag, String message) {
        // String.valueOf makes a null message log as "null" instead of failing in Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void LOGE(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }
}
