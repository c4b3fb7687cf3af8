// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.util.Closeables;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a selection with its arguments bound as parameters, and runs it against a database or a
 * content URI. Terms with no and()/or() between them are joined with AND.
 */
public class SQuery {
    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mArgs = new ArrayList<String>();
    private String mConjunction;

    public static SQuery newQuery() {
        return new SQuery();
    }

    public SQuery expr(String column, String op, String value) {
        if (mSelection.length() > 0) {
            mSelection.append(mConjunction == null ? " AND " : mConjunction);
        }
        mConjunction = null;
        mSelection.append(column).append(op).append('?');
        mArgs.add(value);
        return this;
    }

    public SQuery expr(String column, String op, long value) {
        return expr(column, op, String.valueOf(value));
    }

    public SQuery expr(String column, String op, int value) {
        return expr(column, op, String.valueOf(value));
    }

    public SQuery and() {
        mConjunction = " AND ";
        return this;
    }

    public SQuery or() {
        mConjunction = " OR ";
        return this;
    }

    /** Adds a caller's selection: (this query) AND (selection). */
    public SQuery append(String selection, String[] selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (mSelection.length() > 0) {
            mSelection.insert(0, '(').append(") AND ");
        }
        mSelection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                mArgs.add(arg);
            }
        }
        return this;
    }

    String getSelection() {
        return mSelection.length() == 0 ? null : mSelection.toString();
    }

    String[] getArgs() {
        return mArgs.isEmpty() ? null : mArgs.toArray(new String[mArgs.size()]);
    }

    public Cursor query(SQLiteDatabase db, String table, String[] projection, String orderBy) {
        return db.query(table, projection, getSelection(), getArgs(), null, null, orderBy);
    }

    public Cursor select(Uri uri, String[] projection) {
        return Mechanoid.getContentResolver().query(uri, projection, getSelection(), getArgs(), null);
    }

    /** The matching rows as records, built by the factory of the route the URI matches. */
    @SuppressWarnings("unchecked")
    public <T extends ActiveRecord> List<T> select(Uri uri) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        ActiveRecordFactory<? extends ActiveRecord> factory;
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        try {
            MechanoidContentProvider provider = (MechanoidContentProvider) client.getLocalContentProvider();
            factory = ((DefaultContentProviderActions) provider.getActions(uri)).mFactory;
        } finally {
            client.release();
        }
        List<T> records = new ArrayList<T>();
        Cursor c = null;
        try {
            c = resolver.query(uri, factory.getProjection(), getSelection(), getArgs(), null);
            while (c.moveToNext()) {
                records.add((T) factory.create(c));
            }
        } finally {
            Closeables.closeSilently(c);
        }
        return records;
    }

    public <T extends ActiveRecord> T selectFirst(Uri uri) {
        List<T> records = select(uri);
        return records.isEmpty() ? null : records.get(0);
    }

    /** The column of the first row in that order, or 0 when no row matches. */
    public long firstLong(Uri uri, String column, String orderBy) {
        Cursor c = null;
        try {
            c = Mechanoid.getContentResolver().query(uri, new String[] { column }, getSelection(), getArgs(), orderBy);
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            Closeables.closeSilently(c);
        }
    }

    public int delete(Uri uri) {
        return Mechanoid.getContentResolver().delete(uri, getSelection(), getArgs());
    }

    public CursorLoader createSupportLoader(Uri uri, String[] projection) {
        return createSupportLoader(uri, projection, null);
    }

    public CursorLoader createSupportLoader(Uri uri, String[] projection, String sortOrder) {
        return new CursorLoader(Mechanoid.getApplicationContext(), uri, projection, getSelection(), getArgs(), sortOrder);
    }
}
