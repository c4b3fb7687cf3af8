package com.vallavel.ufc.fans.io;

import android.content.ContentProviderOperation;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Base of the handlers that turn a JSON payload of the content API into provider operations,
 * applied by the sync as one batch.
 */
public abstract class JSONHandler {

    protected final Context mContext;

    public JSONHandler(Context context) {
        mContext = context;
    }

    public abstract ArrayList<ContentProviderOperation> parse(String json) throws IOException;

    /** The same, for the payload of one owner (a fighter, an event) with the given id. */
    public abstract ArrayList<ContentProviderOperation> parse(String json, long id) throws IOException;
}
