package com.vallavel.ufc.fans.io;

import android.content.ContentValues;
import android.content.Context;

import java.io.IOException;

/**
 * Base of the handlers that turn a JSON payload of the content API into rows, inserted by the
 * sync with one bulk insert.
 */
public abstract class JSONBulkInsertHandler {

    protected final Context mContext;

    public JSONBulkInsertHandler(Context context) {
        mContext = context;
    }

    public abstract ContentValues[] parse(String json) throws IOException;

    /** The same, for the payload of one owner with the given id. */
    public abstract ContentValues[] parse(String json, long id) throws IOException;
}
