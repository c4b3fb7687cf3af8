// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads and writes one table or view. For a route ending in a row id (forUrisWithId), the
 * operation is limited to the row whose _id is the URI's last segment, and to the caller's
 * selection besides.
 */
public class DefaultContentProviderActions extends ContentProviderActions {
    private final String mSource;
    private final boolean mForUrisWithId;
    final ActiveRecordFactory<? extends ActiveRecord> mFactory;

    public DefaultContentProviderActions(String source, boolean forUrisWithId, ActiveRecordFactory<? extends ActiveRecord> factory) {
        mSource = source;
        mForUrisWithId = forUrisWithId;
        mFactory = factory;
    }

    private SQuery where(Uri uri, String selection, String[] selectionArgs) {
        SQuery q = SQuery.newQuery();
        if (mForUrisWithId) {
            q.expr("_id", " = ", uri.getLastPathSegment());
        }
        return q.append(selection, selectionArgs);
    }

    @Override
    public Cursor query(MechanoidContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return where(uri, selection, selectionArgs).query(provider.getOpenHelper().getReadableDatabase(), mSource, projection, sortOrder);
    }

    @Override
    public Uri insert(MechanoidContentProvider provider, Uri uri, ContentValues values) {
        long id = provider.getOpenHelper().getWritableDatabase().insert(mSource, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(MechanoidContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQuery q = where(uri, selection, selectionArgs);
        return provider.getOpenHelper().getWritableDatabase().update(mSource, values, q.getSelection(), q.getArgs());
    }

    @Override
    public int delete(MechanoidContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
        SQuery q = where(uri, selection, selectionArgs);
        return provider.getOpenHelper().getWritableDatabase().delete(mSource, q.getSelection(), q.getArgs());
    }
}
