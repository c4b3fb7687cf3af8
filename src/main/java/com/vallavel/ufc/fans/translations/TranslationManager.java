/*
 * Keeps one process-wide table of translated strings for a region, loaded from the translations
 * content provider through a support-library loader and served by key lookups that fall back to
 * the key itself. All state is static. An activity lends its LoaderManager through setLoaderIfNull
 * and takes it back with releaseLoader; loadTranslations or setRegion restarts the loader, and
 * onLoadFinished rebuilds the map and tells each registered listener whether a cursor arrived. A
 * content observer registered by init forces the existing loader to reload when translation rows
 * change. init must run before listeners are added, since only init creates the listener list.
 */
package com.vallavel.ufc.fans.translations;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.TranslationsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.LogUtils;
import com.robotoworks.mechanoid.db.SQuery;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.text.WordUtils;

public class TranslationManager implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Called after every finished load; success is false when the loader delivered no cursor.
     */
    public interface TranslationListener {
        public void onTranslationsUpdated(boolean success);
    }

    private static final String TAG = LogUtils.makeLogTag(TranslationManager.class.getSimpleName());
    private static final int TRANSLATION_QUERY = 0;

    /**
     * Static, so the constructor and setRegion both write one value that every instance shares.
     */
    private static String region;
    private static ArrayList<TranslationListener> listeners;
    /**
     * Borrowed from an activity. It is null between releaseLoader and the next setLoaderIfNull,
     * and loads are skipped while it is null.
     */
    private static LoaderManager loaderManager;
    /**
     * Null until the first load finishes, so until then every lookup returns its key unchanged.
     */
    private static HashMap<String, String> translations;
    private static TranslationManager default_instance;

    /**
     * Built when the class loads. The no-argument Handler binds to that thread's Looper, so the
     * class must first load on a thread that has one, such as the main thread.
     */
    private static final ContentObserver mTranslationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if(this != null && loaderManager != null) {
                // forceLoad reruns the existing loader's query; if no loader with this id has been
                // created yet, nothing happens.
                Loader<Cursor> _loader = loaderManager.getLoader(TRANSLATION_QUERY);

                if(_loader != null) {
                    _loader.forceLoad();
                }
            }
        }
    };

    /**
     * The context is ignored; only the region is kept, and it goes into the static field.
     */
    private TranslationManager(Context context, String mRegion) {
        this.region = mRegion;
    }

    /**
     * Initializes the TranslationManager.
     * Note: This should only be called once, from the top level controller.
     *
     * @param context - The current context
     * @param mRegion - The current regionID to load
     * @return true if the manager was created
     */
    public static boolean init(Context context, String mRegion) {
        boolean success = true;
        try {
            // Replaces any instance made earlier by get_default_instance, although the static
            // state behind it is shared either way.
            default_instance = new TranslationManager(context, mRegion);
            if(default_instance != null) {
                // A new empty list, so calling init again drops every listener registered before.
                listeners = new ArrayList<TranslationListener>();
                success = true;

                //register the content observer for translations
                context.getContentResolver().registerContentObserver(
                        UfcFansContract.Translations.CONTENT_URI, true, mTranslationObserver);
                return success;
            }
        } catch(Exception ex) {
            Log.e(TAG, "Error creating TranslationManager", ex);
            // Any failure, including one in observer registration, is logged and reported as
            // false.
            return false;
        }

        return false;
    }

    /**
     * Gets the default instance of the TranslationManager, creating it if needed.
     *
     * @return The TranslationManager
     */
    public static TranslationManager get_default_instance() {

        // Created lazily from the application's global context and region. This path sets no
        // listener list and registers no observer; only init does those.
        if(default_instance == null) {
            default_instance = new TranslationManager(_Application.getGlobalContext(),
                    _Application.getCurrentRegion());
        }
        return default_instance;
    }

    public void setRegion(String mRegion) {

        //If we are trying to set the same region, don't reload translations
        if(!mRegion.equalsIgnoreCase(region)) {
            this.region = mRegion;
            loadTranslations();
        }
    }

    public void loadTranslations() {
        // Falls back to the application's current region when no region has been set.
        if(this.region == null) {
            this.region = _Application.getCurrentRegion();
        }
        LogUtils.LOGI(TAG, "Loading translations for region: " + this.region);

        loadTranslationsForRegion();
    }

    private void loadTranslationsForRegion() {
        if(loaderManager != null) {
            // restartLoader drops any loader with this id, builds a new one through onCreateLoader
            // and delivers its result to onLoadFinished. Without a lent LoaderManager the call is
            // skipped and the old table stays.
            loaderManager.restartLoader(TRANSLATION_QUERY, null, this);
        }
    }

    public String getTranslatedString(String key) {
        if(translations != null && translations.containsKey(key)) {
            // WordUtils.capitalize uppercases the first letter of each whitespace-separated word,
            // e.g. "main event" becomes "Main Event". A missing key comes back as given, without
            // capitalizing.
            return WordUtils.capitalize(translations.get(key));
        } else {
            return key;
        }
    }

    public String getTranslatedStringRaw(String key) {
        if(translations != null && translations.containsKey(key)) {
            // Returns the stored text with no case change.
            return translations.get(key);
        } else {
            return key;
        }
    }

    public String getTranslatedStringUppercase(String key) {
        // Works on the capitalized result, so a missing key comes back fully uppercased. Case
        // conversion here and below uses the default locale.
        return getTranslatedString(key).toUpperCase();
    }

    public String getTranslatedStringLowercase(String key) {
        return getTranslatedString(key).toLowerCase();
    }

    /**
     * Called from onLoadFinished; listeners are notified in the order they were added.
     */
    private void loadComplete(boolean results) {
        if(listeners != null) {
            for(TranslationListener listener : listeners) {
                listener.onTranslationsUpdated(results);
            }
        }
    }

    public void setLoaderIfNull(LoaderManager ldr) {

        // The first lender wins; managers offered while one is held are ignored.
        if(loaderManager == null) {
            loaderManager = ldr;
        }
    }

    public void releaseLoader(LoaderManager ldr) {

        // Compared by identity, so destroying an activity whose manager was never taken leaves the
        // held one in place.
        if(loaderManager == ldr) {
            loaderManager = null;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries by the application's current region, not the region field. Long.parseLong
        // requires that region to be a numeric string.
        Uri uri = UfcFansContract.Translations.buildTranslationsByRegionIdUri(
                Long.parseLong(_Application.getCurrentRegion()));

        return SQuery.newQuery().createSupportLoader(uri, TranslationsRecord.PROJECTION,
                "region_id ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        LogUtils.LOGI(TAG, "Finished loading translations for region: " + this.region);

        if(cursor == null) {
            LogUtils.LOGE(TAG, "Translation cursor is NULL");
        }

        // A fresh map replaces the old one even when the cursor is null, so after a failed load
        // every lookup returns its key.
        translations = new HashMap<String, String>();

        if(cursor != null) {
            // column 2 holds the translation key, column 3 the translated text
            cursor.moveToPosition(-1);
            // Rewinding first lets a cursor that is handed over again, with its position already
            // at the end, be read in full. A repeated key keeps the text from the last row.
            while(cursor.moveToNext()) {
                translations.put(cursor.getString(2), cursor.getString(3));
            }
            LogUtils.LOGI(TAG, "Loaded " + translations.size() + " translations.");
            loadComplete(true);

        } else {
            loadComplete(false);
        }
    }

    /**
     * Nothing is released here; the map built from the cursor survives a loader reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void addListener(TranslationListener listener) {
        // Duplicates are detected with equals and ignored. This throws if init has not created the
        // list yet.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TranslationListener listener) {
        // Removing a listener that was never added does nothing.
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
