/*
 * Stand-in for the Xtify push SDK's XtifySDK (not served; push is not rebuilt). It keeps, in the
 * shared preferences file "xtify_sdk", the device's push id ("xid", made once) and the tags sent
 * for it ("tags": one per line, in the order they were added; each addTag is a request of its own,
 * so a tag added twice is listed twice).
 */
package com.xtify.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class XtifySDK {
    private static final String PREFS_NAME = "xtify_sdk";
    private static final String XID = "xid";
    private static final String TAGS = "tags";

    /** The id this device is registered under, made on the first call. */
    public static synchronized String getXidKey(Context context) {
        SharedPreferences prefs = prefs(context);
        String xid = prefs.getString(XID, null);
        if (xid == null) {
            xid = UUID.randomUUID().toString();
            prefs.edit().putString(XID, xid).commit();
        }
        return xid;
    }

    public static synchronized void addTag(Context context, String tag) {
        ArrayList<String> tags = tags(context);
        tags.add(tag);
        save(context, tags);
    }

    public static synchronized void unTag(Context context, String tag) {
        ArrayList<String> tags = tags(context);
        tags.removeAll(Arrays.asList(tag));
        save(context, tags);
    }

    private static ArrayList<String> tags(Context context) {
        String stored = prefs(context).getString(TAGS, "");
        ArrayList<String> tags = new ArrayList<String>();
        if (stored.length() > 0) {
            tags.addAll(Arrays.asList(stored.split("\n")));
        }
        return tags;
    }

    private static void save(Context context, ArrayList<String> tags) {
        StringBuilder joined = new StringBuilder();
        for (String tag : tags) {
            if (joined.length() > 0) {
                joined.append('\n');
            }
            joined.append(tag);
        }
        prefs(context).edit().putString(TAGS, joined.toString()).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
