package com.vallavel.ufc.fans;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncHelper;
import com.vallavel.ufc.fans.translations.TranslationManager;

/**
 * The app's process-wide state: its context and the region the content is shown for.
 */
public class _Application extends Application {
    /** The region used until the user picks one in the settings (the first of locale_values). */
    public static final String DEFAULT_REGION = "1";

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // the screens read their labels through the translations of the region
        TranslationManager.init(this, getCurrentRegion());
        // every list displays its images through the one image loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        createSyncAccount();
    }

    /**
     * The sync account every sync request names: made once, syncable, synced automatically and
     * periodically (SyncHelper's periodic syncs).
     */
    private void createSyncAccount() {
        final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
        if (AccountManager.get(this).addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, UfcFansContract.CONTENT_AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, UfcFansContract.CONTENT_AUTHORITY, true);
            SyncHelper.addAllPeriodicSync(account);
            SyncHelper.addRegionDataPeriodicSync(account);
            SyncHelper.addTranslationDataPeriodicSync(account);
            SyncHelper.addAlertsPeriodicSync(account);
            SyncHelper.addCleanDBPeriodicSync(account);
        }
    }

    public static Context getGlobalContext() {
        return sContext;
    }

    /** The region id as text, read fresh from the settings' pref_locale. */
    public static String getCurrentRegion() {
        return PreferenceManager.getDefaultSharedPreferences(sContext)
                .getString("pref_locale", DEFAULT_REGION);
    }
}
