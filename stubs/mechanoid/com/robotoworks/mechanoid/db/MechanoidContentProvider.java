// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.robotoworks.mechanoid.Mechanoid;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hands each URI to the actions of the route it matches, and after a write notifies the URI and
 * the views the subclass lists as built on it. A batch or bulk insert runs in one transaction and
 * notifies once per URI at the end.
 */
public abstract class MechanoidContentProvider extends ContentProvider {
    private UriMatcher mUriMatcher;
    private String[] mContentTypes;
    private MechanoidSQLiteOpenHelper mOpenHelper;
    private final ThreadLocal<Set<Uri>> mPendingChanges = new ThreadLocal<Set<Uri>>();

    protected abstract UriMatcher createUriMatcher();

    protected abstract String[] createContentTypes();

    protected abstract MechanoidSQLiteOpenHelper createOpenHelper(Context context);

    protected abstract Set<Uri> getRelatedUris(Uri uri);

    protected abstract ContentProviderActions createActions(int match);

    @Override
    public boolean onCreate() {
        Mechanoid.init(getContext());
        mUriMatcher = createUriMatcher();
        mContentTypes = createContentTypes();
        mOpenHelper = createOpenHelper(getContext());
        return true;
    }

    public MechanoidSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    ContentProviderActions getActions(Uri uri) {
        return createActions(mUriMatcher.match(uri));
    }

    @Override
    public String getType(Uri uri) {
        int match = mUriMatcher.match(uri);
        return match == UriMatcher.NO_MATCH ? null : mContentTypes[match];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = getActions(uri).query(this, uri, projection, selection, selectionArgs, sortOrder);
        if (c != null) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = getActions(uri).insert(this, uri, values);
        notifyChange(uri);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = getActions(uri).update(this, uri, values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = getActions(uri).delete(this, uri, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = beginBatch();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            endBatch(db);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = beginBatch();
        try {
            int count = super.bulkInsert(uri, values);
            db.setTransactionSuccessful();
            return count;
        } finally {
            endBatch(db);
        }
    }

    private SQLiteDatabase beginBatch() {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        mPendingChanges.set(new LinkedHashSet<Uri>());
        return db;
    }

    private void endBatch(SQLiteDatabase db) {
        Set<Uri> changed = mPendingChanges.get();
        mPendingChanges.remove();
        db.endTransaction();
        for (Uri uri : changed) {
            notifyChange(uri);
        }
    }

    private void notifyChange(Uri uri) {
        Set<Uri> pending = mPendingChanges.get();
        if (pending != null) {
            pending.add(uri);
            return;
        }
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null, false);
        Set<Uri> related = getRelatedUris(uri);
        if (related != null) {
            for (Uri view : related) {
                resolver.notifyChange(view, null, false);
            }
        }
    }
}
