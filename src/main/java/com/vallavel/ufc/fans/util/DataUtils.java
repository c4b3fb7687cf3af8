package com.vallavel.ufc.fans.util;

import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

/**
 *
 * Common utilities for data operations.
 *
 *
 */
public class DataUtils {

    /**
     * Returns one entry per row for the column, or null for a null cursor. Rows whose read throws
     * are left out, so the list can be shorter than the cursor. The cursor ends after the last
     * row.
     */
    public static ArrayList<String> cursorColumnToStringArrayList(Cursor c, int column) {
        ArrayList<String> ret = null;
        if (c == null) {
            ret = null;
        } else {
            // only reset the cursor if it is not already before the first item
            if(!c.isBeforeFirst()) {
                c.moveToPosition(-1);
            }

            ret = new ArrayList<String>();
            while (c.moveToNext()) {
                try {
                    ret.add(c.getString(column));
                } catch (Exception e) {
                    // errors in reading the cursor are skipped
                }
            }
        }

        return ret;
    }

    public static ArrayList<String> cursorColumnToStringArrayListWithSpaces(Cursor c, int column) {
        ArrayList<String> ret = null;
        if (c == null) {
            ret = null;
        } else {
            // only reset the cursor if it is not already before the first item
            if(!c.isBeforeFirst()) {
                c.moveToPosition(-1);
            }

            ret = new ArrayList<String>();
            while (c.moveToNext()) {
                try {
                    // Underscores become spaces. A null value makes replace throw, so that row is
                    // skipped.
                    ret.add(c.getString(column).replace("_", " "));
                } catch (Exception e) {
                    // errors in reading the cursor are skipped
                }
            }
        }

        return ret;
    }


    /**
     * Mutates and returns the same list. A null list throws.
     */
    public static ArrayList<String> addItemToArrayListFront(ArrayList<String> items, String item) {
        items.add(0, item);
        return items;
    }

    /**
     * Returns a key string from a Bundle, dealing properly with Honeycomb MR1 and up APIs where
     * getString with a default is possible.
     *
     * @param bundle    The Bundle to get the data from
     * @param key       The key to try to get
     * @param def       The fall back value if the key isn't found
     * @return  Either the bundle value or the default
     */
    public static String getString(Bundle bundle, String key, String def) {

        String retVal = def;
        if (bundle != null) {
            // getString(key, def) exists only from API 12, so older devices fall back to
            // containsKey.
            if (UIUtils.hasHoneycombMR1()) {
                retVal = bundle.getString(key, def);
            } else {
                if (bundle.containsKey(key)) {
                    retVal = bundle.getString(key);
                }
            }
        }
        return retVal;
    }
}
