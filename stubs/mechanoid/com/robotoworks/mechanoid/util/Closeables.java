// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.util;

import android.database.Cursor;

public class Closeables {
    /** Closes the cursor if there is one, and ignores any failure to close it. */
    public static void closeSilently(Cursor c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            // nothing to do: the cursor is being dropped
        }
    }
}
