// Stand-in for the Mechanoid runtime (com.robotoworks.mechanoid), which no registry serves:
// written from this app's callers, with only the members they use.
package com.robotoworks.mechanoid.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/** Collects the column values of one row, to insert it directly or as a batch operation. */
public abstract class AbstractValuesBuilder {
    protected ContentValues mValues = new ContentValues();
    private final Context mContext;
    private final Uri mContentUri;

    protected AbstractValuesBuilder(Context context, Uri contentUri) {
        mContext = context;
        mContentUri = contentUri;
    }

    public ContentProviderOperation.Builder toInsertOperationBuilder() {
        return ContentProviderOperation.newInsert(mContentUri).withValues(mValues);
    }

    public Uri insert() {
        return mContext.getContentResolver().insert(mContentUri, mValues);
    }
}
