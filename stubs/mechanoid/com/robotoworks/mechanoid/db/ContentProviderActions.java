// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * What a provider does for one matched route. This base supports nothing; subclasses override
 * the operations their route serves.
 */
public class ContentProviderActions {

    public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("query not supported: " + uri);
    }

    public Uri insert(MechanoidContentProvider provider, Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert not supported: " + uri);
    }

    public int update(MechanoidContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update not supported: " + uri);
    }

    public int delete(MechanoidContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete not supported: " + uri);
    }
}
