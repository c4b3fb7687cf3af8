// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Holds the application context for the contract's builders, the records and SQuery.
 * MechanoidContentProvider.onCreate calls init, before any other code of the app runs.
 */
public class Mechanoid {
    private static Context sContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static ContentResolver getContentResolver() {
        return sContext.getContentResolver();
    }
}
