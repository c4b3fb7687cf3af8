/*
 * Serves as the Android sync adapter for the app's content data. onPerformSync reads the request's
 * Bundle extras and turns them into a set of SyncHelper flags, an id, a secondary id and a filter
 * string. It then hands these to a SyncHelper created on first use and reused by later syncs on
 * this adapter. Upload-only requests do nothing. An IOException is reported to Crittercism, logged
 * and counted in the SyncResult so the framework sees the sync fail.
 */
package com.vallavel.ufc.fans.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.DataUtils;
import com.vallavel.ufc.fans.util.LogUtils;
import com.crittercism.app.Crittercism;

import java.io.IOException;
import java.util.EnumSet;
import java.util.regex.Pattern;

/**
 * This sync adapter reads the requested sync options from the extras
 * and hands them to {@link SyncHelper}.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    // Logging TAG
    private static final String TAG = LogUtils.makeLogTag(SyncAdapter.class);
    
    // Context used to create the sync helper
    private final Context mContext;
    
    // AccountManager access
    private final AccountManager mAccountManager;
    
    // Sanitizing the account name for logging
    private static final Pattern sSanitizeAccountNamePattern = Pattern.compile("(.).*?(.?)@");
    
    // Performs the actual sync work
    public SyncHelper mSyncHelper;

    /**
     * Constructor 
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        
        LogUtils.LOGI(TAG, "SyncAdapter()");
        
        // Kept because the SyncHelper is built on the first sync, not here.
        mContext = context;
        mAccountManager = AccountManager.get(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        
        LogUtils.LOGI(TAG, "onPerformSync");
        
        // Masks the account name for logs. For "abcdef@mail", group 1 takes 'a', the lazy .*?
        // grows until (.?) takes 'f' just before '@', and the result is "a...f@mail"; the domain
        // is left as is.
        final String logSanitizedAccountName = sSanitizeAccountNamePattern.matcher(account.name).replaceAll("$1...$2@");
        
        // Only a request that sets "upload" to true skips the download work below; nothing in this
        // method uploads.
        boolean uploadOnly = extras.getBoolean("upload", false);

        // Of the three framework extras, only manualSync reaches SyncHelper; initialize and
        // expidited appear only in the log.
        final boolean manualSync   = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, false);
        final boolean initialize   = extras.getBoolean(ContentResolver.SYNC_EXTRAS_INITIALIZE, false);
        final boolean expidited    = extras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, false);
        
        // get our own extras here
        final boolean syncAll           = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_all", false);
        final boolean syncNewsArticles  = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_news_articles", false);
        final boolean syncEvents        = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_events", false);
        final boolean syncMedia         = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_media", false);
        final boolean syncFighters      = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fighters", false);
        final boolean syncAlerts        = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_alerts", false);
        final boolean syncPhotos        = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_photos", false);
        final boolean syncFighterNewsMedia = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fighters_newsmedia", false);
        final boolean syncClean         = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_clean", false);
        final boolean syncRegions       = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_regions", false);
        final boolean syncTranslations  = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_regions", false);
        final boolean syncEventHighlights = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_events_highlights", false);
        final boolean syncGirls         = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_octagon_girls", false);
        final boolean syncFighterStatFilters = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fighter_statfilters", false);
        final boolean syncFighterStats  = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fighter_stats", false);
        final boolean syncFightMetricsFNT = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fight_metrics_fnt", false);
        final boolean syncFightMetricsStats = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fight_metrics_stats", false);
        final boolean syncFightMetricsFightRhythm = extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_fight_metrics_fightrhythm", false);
        // A missing id or secondary id reads as 0; both go to performSync unchanged.
        final long id   = extras.getLong("com.vallavel.ufc.fans.sync.sync_extras_id", 0);
        final long secondaryId   = extras.getLong("com.vallavel.ufc.fans.sync.sync_extras_secondary_id", 0);
        
        // The filter is used only by the fighter-stats pass further down.
        final String filter = DataUtils.getString(extras, "com.vallavel.ufc.fans.sync.sync_extras_filter", "");
        
        // Active and pending state are queried only for the log line.
        boolean syncActive = ContentResolver.isSyncActive(
                account, UfcFansContract.CONTENT_AUTHORITY);
            boolean syncPending = ContentResolver.isSyncPending(
                account, UfcFansContract.CONTENT_AUTHORITY);
            
        // With uploadOnly set, the method ends without logging or syncing.
        if( !uploadOnly ) 
        {
            LogUtils.LOGI(TAG, "Beginning sync for account " + logSanitizedAccountName + ", uploadOnly=" + uploadOnly +
                      " manualSync=" + manualSync +
                      " initialize=" + initialize +
                      " expidited=" + expidited +
                      " syncAll=" + syncAll +
                      " syncRegions=" + syncRegions +
                      " syncTranslations=" + syncTranslations +
                      " syncClean=" + syncClean +
                      " syncActive=" + syncActive +
                      " syncPending=" + syncPending +
                      
                      " syncNewsArticles=" + syncNewsArticles +
                      " syncEvents=" + syncEvents +
                      " syncEventHighlights=" + syncEventHighlights +
                      " syncMedia=" + syncMedia +
                      " syncGirls=" + syncGirls +
                      " syncFighters=" + syncFighters +
                      " syncFighterNews=" + syncFighterNewsMedia +
                      " syncFighterStatFilters=" + syncFighterStatFilters +
                      " syncFighterStats=" + syncFighterStats +
                      " syncAlerts=" + syncAlerts +
                      " synchPhotos=" + syncPhotos +
                      " syncFightMetricsFNT = " + syncFightMetricsFNT +
                      " syncFightMetricsStats = " + syncFightMetricsStats +
                      " syncFightMetricsFightRhythm = " + syncFightMetricsFightRhythm +
                      " filter=" + filter +
                      " id=" + id + 
                      " secondaryId=" + secondaryId );
            
            // Built lazily and kept in the public field, so later syncs on this adapter reuse the
            // same helper.
            if( mSyncHelper == null ) 
                mSyncHelper = new SyncHelper(mContext);
            
            try 
            {  
            
                // build the flags
                EnumSet<SyncHelper.SyncFlags> flags = EnumSet.noneOf(SyncHelper.SyncFlags.class);
                // was I told to do everything?
                if (syncAll) { flags.add(SyncHelper.SyncFlags.SYNC_ALL); }

                // Each extra adds one flag; SYNC_ALL is added alongside any specific flags, not in
                // place of them. The EnumSet keeps enum order whatever order the adds run in.
                if (syncNewsArticles) { flags.add(SyncHelper.SyncFlags.SYNC_NEWS_ARTICLES); }
                if (syncEvents) { flags.add(SyncHelper.SyncFlags.SYNC_EVENTS); }
                if (syncMedia) { flags.add(SyncHelper.SyncFlags.SYNC_MEDIA); }
                if (syncFighters) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHTERS); }
                if (syncAlerts) { flags.add(SyncHelper.SyncFlags.SYNC_ALERTS); }
                if (syncPhotos) { flags.add(SyncHelper.SyncFlags.SYNC_PHOTOS); }
                if (syncRegions) { flags.add(SyncHelper.SyncFlags.SYNC_REGIONS); }
                if (syncTranslations) { flags.add(SyncHelper.SyncFlags.SYNC_TRANSLATIONS); }
                
                if (syncFighterNewsMedia) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHTER_NEWSMEDIA); }
                if (syncEventHighlights) { flags.add(SyncHelper.SyncFlags.SYNC_EVENT_HIGHLIGHTS); }
                
                if (syncGirls) { flags.add(SyncHelper.SyncFlags.SYNC_GIRLS); }
                if (syncFighterStatFilters ) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHTER_STAT_FILTERS); }
                if (syncFighterStats ) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHTER_STATS); }

                // FightMetrics
                if (syncFightMetricsFNT) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHT_METRICS_FNT); }
                if (syncFightMetricsStats) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHT_METRICS_STATS); }
                if (syncFightMetricsFightRhythm) { flags.add(SyncHelper.SyncFlags.SYNC_FIGHT_METRICS_FIGHTRHYTHM); }
                
                if (syncClean) { flags.add(SyncHelper.SyncFlags.SYNC_CLEAN); }
                
                // Runs for every download request, even when no extras were set and the flag set
                // is empty.
                mSyncHelper.performSync(syncResult, account, flags, id, secondaryId, manualSync);
                
                // Fighter stats get a second pass: performSync already saw SYNC_FIGHTER_STATS, and
                // this call repeats with the same flags plus the filter. If performSync throws,
                // this pass is skipped.
                if( syncFighterStats ) {
                    mSyncHelper.performSyncWithStringFilter(syncResult, account, flags, filter, manualSync);
                }
            // catch all IOExceptions
            } catch (final IOException ex) {
                // Only IOException is caught; any other exception from the helper leaves
                // onPerformSync.
                Crittercism.logHandledException(ex);
                LogUtils.LOGE(TAG, "Error syncing data for Ufc Fans.", ex);
                // A nonzero numIoExceptions marks the result as a soft error, which the sync
                // framework treats as retryable.
                syncResult.stats.numIoExceptions++;
                return;
            }
        }
    }
}
