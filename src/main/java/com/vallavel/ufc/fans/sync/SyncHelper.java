/*
 * Keeps the local content provider in step with a remote JSON API. performSync and
 * performSyncWithStringFilter take a set of SyncFlags and, for each requested kind of content,
 * read an EntityUpdate record to decide whether the local copy is stale. If it is, they call a
 * fetchAndParse method, which downloads JSON through executeGet or executeGetForBulkInsert and has
 * a handler turn it into ContentProviderOperations or ContentValues. Those results are applied
 * through the ContentResolver. The static methods register, replace or remove Android
 * sync-framework schedules whose extras use the keys declared here, and for short fight-metrics
 * intervals they drive an in-process Timer instead. Failures during a sync are caught at the top
 * and counted in the SyncResult rather than thrown.
 */
package com.vallavel.ufc.fans.sync;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.io.AlertsHandler;
import com.vallavel.ufc.fans.io.EventsHandler;
import com.vallavel.ufc.fans.io.FighterStatFilterHandler;
import com.vallavel.ufc.fans.io.FighterStatsHandler;
import com.vallavel.ufc.fans.io.FightersHandler;
import com.vallavel.ufc.fans.io.GalleryPictureHandler;
import com.vallavel.ufc.fans.io.HandlerException;
import com.vallavel.ufc.fans.io.JSONBulkInsertHandler;
import com.vallavel.ufc.fans.io.JSONHandler;
import com.vallavel.ufc.fans.io.MediaHandler;
import com.vallavel.ufc.fans.io.NewsArticlesHandler;
import com.vallavel.ufc.fans.io.OctagonGirlsHandler;
import com.vallavel.ufc.fans.io.RegionsHandler;
import com.vallavel.ufc.fans.io.TranslationsHandler;
import com.vallavel.ufc.fans.io.model.ErrorResponse;
import com.vallavel.ufc.fans.io.model.GalleryPicture;
import com.vallavel.ufc.fans.provider.EntityUpdateRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.provider.UfcFansContract.Alerts;
import com.vallavel.ufc.fans.provider.UfcFansContract.EntityUpdate;
import com.vallavel.ufc.fans.provider.UfcFansContract.EventHighlights;
import com.vallavel.ufc.fans.provider.UfcFansContract.EventMedia;
import com.vallavel.ufc.fans.provider.UfcFansContract.EventNewsArticles;
import com.vallavel.ufc.fans.provider.UfcFansContract.Events;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterMedia;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterNewsAndMedia;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterNewsArticles;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterStatFilters;
import com.vallavel.ufc.fans.provider.UfcFansContract.FighterStats;
import com.vallavel.ufc.fans.provider.UfcFansContract.Fighters;
import com.vallavel.ufc.fans.provider.UfcFansContract.GalleryPictures;
import com.vallavel.ufc.fans.provider.UfcFansContract.Media;
import com.vallavel.ufc.fans.provider.UfcFansContract.MediaKeywords;
import com.vallavel.ufc.fans.provider.UfcFansContract.NewsArticleKeywords;
import com.vallavel.ufc.fans.provider.UfcFansContract.NewsArticles;
import com.vallavel.ufc.fans.provider.UfcFansContract.OctagonGirls;
import com.vallavel.ufc.fans.provider.UfcFansContract.Regions;
import com.vallavel.ufc.fans.provider.UfcFansContract.Translations;
import com.vallavel.ufc.fans.util.NetUtil;
import com.vallavel.ufc.fans.util.UIUtils;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.robotoworks.mechanoid.db.SQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

/**
 * A helper class for dealing with remote data synchronization.
 */
public class SyncHelper {

  /**
   * Sentinel meaning "no particular entity". The fetch methods use the list URL instead of the
   * per-id URL for it, the HTTP helpers call the handler's parse overload without an id, and the
   * photo and per-fighter or per-event blocks do nothing for it.
   */
  public static final long DEFAULT_ENITIY_ID = 0;

  /**
   * Every extras key below starts with this package prefix, so the keys cannot clash with
   * ContentResolver's own SYNC_EXTRAS_* keys in the same sync Bundle.
   */
  private static final String SYNC_EXTRAS_PREFIX = "com.vallavel.ufc.fans.sync.";
  public static final String SYNC_EXTRAS_MEDIA = SYNC_EXTRAS_PREFIX + "sync_extras_media";
  public static final String SYNC_EXTRAS_NEWS_ARTICLES = SYNC_EXTRAS_PREFIX
      + "sync_extras_news_articles";
  public static final String SYNC_EXTRAS_ID = SYNC_EXTRAS_PREFIX
      + "sync_extras_id";
  public static final String SYNC_EXTRAS_SECONDARY_ID = SYNC_EXTRAS_PREFIX
      + "sync_extras_secondary_id";
  public static final String SYNC_EXTRAS_EVENTS = SYNC_EXTRAS_PREFIX
      + "sync_extras_events";
  public static final String SYNC_EXTRAS_EVENT_HIGHLIGHTS = SYNC_EXTRAS_PREFIX
      + "sync_extras_events_highlights";
  public static final String SYNC_EXTRAS_PHOTOS = SYNC_EXTRAS_PREFIX
      + "sync_extras_photos";
  public static final String SYNC_EXTRAS_FIGHTERS = SYNC_EXTRAS_PREFIX
      + "sync_extras_fighters";
  public static final String SYNC_EXTRAS_FIGHTER_NEWSMEDIA = SYNC_EXTRAS_PREFIX
      + "sync_extras_fighters_newsmedia";
  public static final String SYNC_EXTRAS_GIRLS = SYNC_EXTRAS_PREFIX
      + "sync_extras_octagon_girls";
  /**
   * Set by addAllPeriodicSync and forceCompleteRefresh; in performSync the matching SYNC_ALL flag
   * only stands in for news, media, octagon girls, fighters and events.
   */
  public static final String SYNC_EXTRAS_ALL = SYNC_EXTRAS_PREFIX
      + "sync_all";
  public static final String SYNC_EXTRAS_ALERTS = SYNC_EXTRAS_PREFIX
      + "sync_extras_alerts";
  public static final String SYNC_EXTRAS_REGIONS = SYNC_EXTRAS_PREFIX
      + "sync_extras_regions";
  public static final String SYNC_EXTRAS_TRANSLATIONS = SYNC_EXTRAS_PREFIX
          + "sync_extras_regions";
  public static final String SYNC_EXTRAS_FIGHTER_STATS = SYNC_EXTRAS_PREFIX
          + "sync_extras_fighter_stats";
  public static final String SYNC_EXTRAS_FIGHTER_STAT_FILTERS = SYNC_EXTRAS_PREFIX
          + "sync_extras_fighter_statfilters";
  /**
   * The three fight-metrics keys are always set together, both by
   * getFightMetricsPeriodicSyncParams and by the timer task; updateFightMetricsSync recognises an
   * existing live sync by the FNT key alone.
   */
  public static final String SYNC_EXTRAS_FIGHT_METRICS_FNT = SYNC_EXTRAS_PREFIX
          + "sync_extras_fight_metrics_fnt";
  public static final String SYNC_EXTRAS_FIGHT_METRICS_STATS = SYNC_EXTRAS_PREFIX
          + "sync_extras_fight_metrics_stats";
  public static final String SYNC_EXTRAS_FIGHT_METRICS_FIGHTRHYTHM = SYNC_EXTRAS_PREFIX
          + "sync_extras_fight_metrics_fightrhythm";
  /**
   * Asks performSync to prune old news articles and media rows after the fetches.
   */
  public static final String SYNC_EXTRAS_CLEAN = SYNC_EXTRAS_PREFIX
          + "sync_clean";
  /**
   * Names the extra that carries the filter text which performSyncWithStringFilter appends to the
   * fighter stats URL.
   */
  public static final String SYNC_EXTRAS_FILTER = SYNC_EXTRAS_PREFIX
          + "sync_extras_filter";


  /**
   * performSync checks this set block by block. Only the news, media, girls, fighters and events
   * blocks also accept SYNC_ALL, so every other kind of content runs only when its own flag is
   * present.
   */
  public enum SyncFlags {
    SYNC_ALL,
    SYNC_NEWS_ARTICLES,
    SYNC_MEDIA,
    SYNC_EVENTS,
    SYNC_PHOTOS,
    SYNC_FIGHTERS,
    SYNC_FIGHTER_NEWSMEDIA,
    SYNC_EVENT_HIGHLIGHTS,
    SYNC_GIRLS,
    SYNC_ALERTS,
    SYNC_REGIONS,
    SYNC_TRANSLATIONS,
    SYNC_FIGHTER_STAT_FILTERS,
    SYNC_FIGHTER_STATS,
    SYNC_FIGHT_METRICS_FNT,
    SYNC_FIGHT_METRICS_STATS,
    SYNC_FIGHT_METRICS_FIGHTRHYTHM,
    SYNC_CLEAN
  }

  /**
   * Log tag shared by the static and the instance methods.
   */
  private static final String TAG = makeLogTag(SyncHelper.class);
  /**
   * Counts Timers created by updateFightMetricsSync across all instances since the class loaded;
   * each timer tick only logs it, and cancelling a timer does not lower it.
   */
  private static int numTimers = 0;

  static {
    // Runs once, when the class is first used, so it takes effect before any connection is opened;
    // on platforms where UIUtils.hasFroyo() is false it turns off HTTP keep-alive for every
    // HttpURLConnection in the process.
    if (!UIUtils.hasFroyo()) {
      System.setProperty("http.keepAlive", "false");
    }
  }

  /**
   * Used for the content resolver, the connectivity check, the current-time helper and every
   * handler constructor.
   */
  private Context mContext;

  private String mAuthToken;
  /**
   * Built once in the constructor and sent as the User-Agent header on every request made by the
   * three GET helpers.
   */
  private String mUserAgent;
  private Timer mLiveScreenSyncTimer;

  public SyncHelper(Context context) {
    mContext = context;
    // Package info does not change while the process runs, so computing the header once here saves
    // a PackageManager lookup per request.
    mUserAgent = buildUserAgent(context);
  }

  /**
   * The period is given in seconds, as addPeriodicSync expects, so 86400 runs a full sync once a
   * day. A periodic sync is identified by account, authority and extras, so calling this again
   * with the same extras updates the existing schedule rather than adding a second one.
   */
  public static void addAllPeriodicSync(Account account) {
    LOGI(TAG, "Adding all periodic sync");
    Bundle params = new Bundle();
    params.putBoolean(SyncHelper.SYNC_EXTRAS_ALL, true);
    ContentResolver.addPeriodicSync(
        account,
        UfcFansContract.CONTENT_AUTHORITY,
        params,
        86400L);
  }

  public static void addTranslationDataPeriodicSync(Account account) {
    LOGI(TAG, "Adding translations periodic sync");
    Bundle params = new Bundle();
    params.putBoolean(SyncHelper.SYNC_EXTRAS_REGIONS, true);
    ContentResolver.addPeriodicSync(
            account,
            UfcFansContract.CONTENT_AUTHORITY,
            params,
            86400L);
  }

  /**
   * Daily schedule, 86400 seconds, whose only extra is the regions key.
   */
  public static void addRegionDataPeriodicSync(Account account) {
    LOGI(TAG, "Adding regions periodic sync");
    Bundle params = new Bundle();
    params.putBoolean(SyncHelper.SYNC_EXTRAS_REGIONS, true);
    ContentResolver.addPeriodicSync(
            account,
            UfcFansContract.CONTENT_AUTHORITY,
            params,
            86400L);
  }

  /**
   * Daily schedule that asks for the pruning of old news and media done under SYNC_CLEAN.
   */
  public static void addCleanDBPeriodicSync(Account account) {
    LOGI(TAG, "Adding clean db periodic sync");
    Bundle params = new Bundle();
    params.putBoolean(SyncHelper.SYNC_EXTRAS_CLEAN, true);
    ContentResolver.addPeriodicSync(
            account,
            UfcFansContract.CONTENT_AUTHORITY,
            params,
            86400L);
  }

  /**
   * Alerts get a tighter schedule than the other content: 3600 seconds, so 24 runs for each run of
   * the daily syncs.
   */
  public static void addAlertsPeriodicSync(Account account) {
    LOGI(TAG, "Adding alerts periodic sync");
    Bundle params = new Bundle();
    params.putBoolean(SyncHelper.SYNC_EXTRAS_ALERTS, true);
    ContentResolver.addPeriodicSync(
        account,
        UfcFansContract.CONTENT_AUTHORITY,
        params,
        3600L);
  }

  /**
   * Both add and remove go through this builder. removePeriodicSync only matches a schedule whose
   * extras are equal, so the Bundle must be built the same way for both calls. Putting eid in it
   * gives each event its own schedule.
   */
  private static Bundle getFightMetricsPeriodicSyncParams(long eid) {
    Bundle params = new Bundle();
    params.putBoolean(SyncHelper.SYNC_EXTRAS_FIGHT_METRICS_FNT, true);
    params.putBoolean(SyncHelper.SYNC_EXTRAS_FIGHT_METRICS_FIGHTRHYTHM, true);
    params.putBoolean(SyncHelper.SYNC_EXTRAS_FIGHT_METRICS_STATS, true);
    params.putLong(SyncHelper.SYNC_EXTRAS_ID, eid);
    return params;
  }

  /**
   * SYNC_EXTRAS_MANUAL makes the framework run the request even when automatic sync is off or the
   * authority is in backoff, and SYNC_EXTRAS_EXPEDITED moves it to the front of the queue.
   */
  public static void forceCompleteRefresh(Account account) {
    LOGI(TAG, "forceCompleteRefresh()");
    Bundle params = new Bundle();
    params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
    params.putBoolean(SYNC_EXTRAS_ALL, true);
    params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    ContentResolver.requestSync(account, UfcFansContract.CONTENT_AUTHORITY, params);
  }

  /**
   * Empties the localized content tables, EntityUpdate included. With no EntityUpdate rows,
   * entityLastUpdated returns 0 for every entity, so the next performSync treats everything as
   * stale and refetches it in the new language. Regions and translations are left alone. All
   * deletes share one try, so the first one that throws skips the rest, and the error is only
   * logged.
   */
  public static void deleteOnLanguageChange(Account account, Context c) {
    try {
      NewsArticles.delete();
      Media.delete();
      NewsArticleKeywords.delete();
      MediaKeywords.delete();
      EventNewsArticles.delete();
      EventMedia.delete();
      Alerts.delete();
      FighterNewsArticles.delete();
      FighterMedia.delete();
      GalleryPictures.delete();
      Fighters.delete();
      Events.delete();
      FighterStats.delete();
      FighterStatFilters.delete();
      OctagonGirls.delete();
      EntityUpdate.delete();
    } catch (Exception e) {
      LOGE(TAG, "Error deleting database records on language switch", e);
    }
  }

  /**
   * Takes the same extras the add path used for this eid, so only that event's live schedule is
   * matched.
   */
  public static void removeFightMetricsPeriodicSync(Account account, long eid) {
    LOGI(TAG, "Removing live event periodic sync");
    ContentResolver.removePeriodicSync(
            account,
            UfcFansContract.CONTENT_AUTHORITY,
            getFightMetricsPeriodicSyncParams(eid));
    ContentResolver.removePeriodicSync(
            account,
            UfcFansContract.CONTENT_AUTHORITY,
            getFightMetricsPeriodicSyncParams(eid));
  }

  /**
   * period is in seconds: the Timer branch multiplies it by 1000 to get milliseconds. Above 60
   * seconds the sync framework schedules the work and any timer is cancelled, and the method
   * returns null. At 60 or below, the framework schedule is removed and an in-process Timer
   * requests a sync itself. The caller must keep the returned Timer and pass it back on the next
   * call, or the next call cannot cancel or reuse it.
   */
  public static Timer updateFightMetricsSync(final Account account,
                                             final long period,
                                             Timer timer,
                                             final long eid) {

    LOGI(TAG, "updating fight metrics sync interval = " + Long.toString(period));
    if(period > 60) {

      if (timer != null) {
        // Cancelled because the framework schedule takes over from here; the null that is returned
        // tells the caller no timer is running any more.
        timer.cancel();
        timer = null;
      }

      //check to see we already have this periodic sync with correct interval
      List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(account, UfcFansContract.CONTENT_AUTHORITY);

      // An existing live sync counts as a match when it has the FNT key and the same period. For
      // example, a schedule already at 300 with period 300 returns early without touching
      // anything, while one at 120 falls through and gets replaced.
      for (PeriodicSync sync: syncs) {
        boolean liveSync = sync.extras.getBoolean(SYNC_EXTRAS_FIGHT_METRICS_FNT, false);
        if (liveSync) {
          boolean isForce = sync.extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL);

          if (sync.period == period) {
            LOGI(TAG, "PeriodicSync found and is the same, not doing anything");
            return timer;
          }
        }
      }

      LOGI(TAG, "PeriodicSync not found, cancelling and creating new");
      // Removing first clears any schedule for this eid that has a different period before the new
      // one is added.
      removeFightMetricsPeriodicSync(account, eid);

      LOGI(TAG, "Creating fight metrics periodic sync");
      ContentResolver.addPeriodicSync(
              account,
              UfcFansContract.CONTENT_AUTHORITY,
              getFightMetricsPeriodicSyncParams(eid),
              period);

    } else {

      // Removes the framework schedule so the framework and the timer do not both request
      // fight-metrics syncs for the event.
      removeFightMetricsPeriodicSync(account, eid);

      // Only a null timer gets a new schedule. A timer passed in keeps running at the period it
      // was created with, even if period has changed.
      if (timer == null) {
        timer = new Timer();
        numTimers++;
        // The first tick waits one full period as well. With period 30, for example, requests go
        // out at 30000 ms, 60000 ms and so on after this call.
        timer.scheduleAtFixedRate(new TimerTask() {
          @Override
          public void run() {
            LOGI(TAG, "Fight Metrics Sync timer running. " + numTimers);
            // Stops any sync already running for this account and authority, a longer full sync
            // included, before the live request is queued.
            ContentResolver.cancelSync(account, UfcFansContract.CONTENT_AUTHORITY);
            Bundle params = new Bundle();
            // SYNC_EXTRAS_MANUAL lets each tick run regardless of the auto-sync setting and
            // backoff; the other extras match what the periodic path sends.
            params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            params.putBoolean(SyncHelper.SYNC_EXTRAS_FIGHT_METRICS_FNT, true);
            params.putBoolean(SyncHelper.SYNC_EXTRAS_FIGHT_METRICS_FIGHTRHYTHM, true);
            params.putBoolean(SyncHelper.SYNC_EXTRAS_FIGHT_METRICS_STATS, true);
            params.putLong(SyncHelper.SYNC_EXTRAS_ID, eid);
            ContentResolver.requestSync(account, UfcFansContract.CONTENT_AUTHORITY, params);
          }
        }, 1000 * period, 1000 * period);
      }

    }

    return timer;
  }

  /**
   * Runs the requested fetches in a fixed order: news, media, girls, fighters, events, fighter
   * news and media, event highlights, regions, translations, stat filters, photos, alerts, and
   * then the cleanup. eid is both the entity id passed to the fetchers and the key used for the
   * staleness lookup. Any exception stops the remaining blocks; it is counted in syncResult if one
   * is given and is not rethrown, even though IOException is declared.
   */
  public void performSync(SyncResult syncResult, Account account, Set<SyncFlags> syncFlags, long eid, long secondaryId, boolean force) throws IOException {
    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    LOGI(TAG, "Performing sync");

    // If we don't have any connectivity, skip sync.
    if (!NetUtil.isOnline(mContext)) {
      // With no connection the method returns before any work, and syncResult is left unchanged.
      return;
    }

    try {
      // Start time for the total-duration log line after the last fetch block.
      long initialTime = System.currentTimeMillis();

      if (syncFlags.contains(SyncFlags.SYNC_NEWS_ARTICLES) || syncFlags.contains(SyncFlags.SYNC_ALL)) {
        Class<?> klass = NewsArticles.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        // The content is skipped only when it was updated within the last 600000 units of
        // UIUtils.getCurrentTime and force is false. With now = 1000000, lastUpdated = 500000
        // gives 500000 > 400000, so the block is skipped unless force is set. A missing record
        // gives lastUpdated 0, which is treated as stale.
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 600000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseNewsArticles(eid);
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_MEDIA) || syncFlags.contains(SyncFlags.SYNC_ALL)) {
        Class<?> klass = Media.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 600000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseMedia(eid);
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_GIRLS) || syncFlags.contains(SyncFlags.SYNC_ALL)) {
        Class<?> klass = OctagonGirls.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        // The staleness record is keyed by eid, but fetchAndParseGirls takes no id and always
        // downloads the full list.
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 600000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseGirls();
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_FIGHTERS) || syncFlags.contains(SyncFlags.SYNC_ALL)) {

        Class<?> klass = Fighters.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        // Fighters use a window of 86400000, 144 times the 600000 used for news, media, girls and
        // events.
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 86400000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          // force is passed on here as well. In fetchAndParseFighters a forced full refresh keeps
          // the existing rows instead of deleting them first.
          fetchAndParseFighters(eid, force);
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_EVENTS) || syncFlags.contains(SyncFlags.SYNC_ALL)) {
        Class<?> klass = Events.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 600000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseEvents(eid);
        }
      }

      // Needs its own flag, and fetchAndParseFighterNewsMedia does nothing when eid is
      // DEFAULT_ENITIY_ID, so this block only has an effect for a specific fighter.
      if (syncFlags.contains(SyncFlags.SYNC_FIGHTER_NEWSMEDIA)) {
        Class<?> klass = FighterNewsAndMedia.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 86400000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseFighterNewsMedia(eid);
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_EVENT_HIGHLIGHTS)) {
        Class<?> klass = EventHighlights.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        // Event highlights use the shortest window, 300000, half of the news window.
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 300000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseEventHighlights(eid);
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_REGIONS)) {
        Class<?> klass = Regions.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        // Regions and translations use a window of 432000000, five times the fighters window. Both
        // fetches ignore eid.
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 432000000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseRegions();
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_TRANSLATIONS)) {
        Class<?> klass = Translations.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 432000000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseTranslations();
        }
      }

      if (syncFlags.contains(SyncFlags.SYNC_FIGHTER_STAT_FILTERS)) {
        Class<?> klass = FighterStatFilters.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 86400000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseFighterStatFilters();
        }
      }

      // The photos check sits in the if condition, so with eid 0 the block, the staleness lookup
      // included, is skipped entirely.
      if (syncFlags.contains(SyncFlags.SYNC_PHOTOS) &&
          eid != DEFAULT_ENITIY_ID) {
        Class<?> klass = GalleryPicture.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        // Photos use the longest window, 1209600000, which is 14 times the fighters window.
        boolean proceed = lastUpdated > (UIUtils.getCurrentTime(mContext) - 1209600000L) && !force ? false : true;
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        if (proceed) {
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseGalleryPictures(eid);
        }
      }

      // Alerts have no staleness gate: lastUpdated is only logged, and every run with this flag
      // fetches.
      if (syncFlags.contains(SyncFlags.SYNC_ALERTS)) {
        Class<?> klass = Alerts.class;
        String klassName = klass.getCanonicalName();
        long lastUpdated = entityLastUpdated(klassName, eid);
        LOGI(TAG, klassName +
                " id: " +
                eid +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
        LOGI(TAG, "Remote syncing: " + klassName);
        fetchAndParseAlerts();

        LOGI(TAG, "Deleting old alerts");
        try {
          // After the fetch, removes every alert whose end_date is before the current time. A
          // failure here is reported and logged but does not stop the sync.
          SQuery
              .newQuery()
                  .expr("end_date", " < ", UIUtils.getCurrentTime(mContext))
              .delete(Alerts.CONTENT_URI);
        } catch (Exception e) {
          Crittercism.logHandledException(e);
          LOGE(TAG, e.getMessage(), e.getCause());
        }

      }

      LOGI(TAG, "Total Remote sync took " + (System.currentTimeMillis() - initialTime) + "ms");

      // Counted once per completed run, however many content types were fetched; syncResult may be
      // null when the caller is not the sync framework.
      if (syncResult != null) {
        syncResult.stats.numUpdates++;
        syncResult.stats.numEntries++;
      }

      // Cleanup runs after the counters and only when no earlier block has thrown. News is pruned
      // on last_modified older than now minus 2592000000, and media on updated older than now
      // minus 5184000000, twice as long. Each delete has its own try, so a failure in one does not
      // stop the other.
      if (syncFlags.contains(SyncFlags.SYNC_CLEAN)) {
        try {
          SQuery
                  .newQuery()
                  .expr("last_modified", " < ", UIUtils.getCurrentTime(mContext) - 2592000000L)
                  .delete(NewsArticles.CONTENT_URI);
        } catch (Exception e) {
          Crittercism.logHandledException(e);
          LOGE(TAG, e.getMessage(), e.getCause());
        }

        try {
          SQuery
                  .newQuery()
                  .expr("updated", " < ", UIUtils.getCurrentTime(mContext) - 5184000000L)
                  .delete(Media.CONTENT_URI);
        } catch (Exception e) {
          Crittercism.logHandledException(e);
          LOGE(TAG, e.getMessage(), e.getCause());
        }
      }
    } catch (final HandlerException.UnauthorizedException e) {
      Crittercism.logHandledException(e);
      LOGE(TAG, "Unauthorized; getting a new auth token.", e);
      if (syncResult != null) {
        syncResult.stats.numAuthExceptions++;
      }
    } catch (final Exception e) {
      Crittercism.logHandledException(e);
      LOGE(TAG, "Sync Exception.", e);
      if (syncResult != null) {
        syncResult.stats.numIoExceptions++;
      }
    }

  }

  /**
   * Variant for fighter stats, whose request carries free-text filter instead of an id. Only
   * SYNC_FIGHTER_STATS and SYNC_CLEAN are checked. The offline check, error handling and cleanup
   * behave as in performSync.
   */
  public void performSyncWithStringFilter(SyncResult syncResult, Account account, Set<SyncFlags> syncFlags, String filter, boolean force) throws IOException {
    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    LOGI(TAG, "Performing sync");

    // If we don't have any connectivity, skip sync.
    if (!NetUtil.isOnline(mContext)) {
      return;
    }

    try {
      long initialTime = System.currentTimeMillis();

      if (syncFlags.contains(SyncFlags.SYNC_FIGHTER_STATS)) {
        Class<?> klass = FighterStats.class;
        String klassName = klass.getCanonicalName();
        // The lookup always uses DEFAULT_ENITIY_ID and the result is only logged: stats are
        // fetched on every call with the flag, whatever the filter.
        long lastUpdated = entityLastUpdated(klassName, DEFAULT_ENITIY_ID);
        LOGI(TAG, klassName +
                " filterquery: " +
                filter +
                ":last updated " +
                UIUtils.getTimeAgo(lastUpdated, mContext));
          LOGI(TAG, "Remote syncing: " + klassName);
          fetchAndParseFighterStats(filter);
      }

      LOGI(TAG, "Total Remote sync took " + (System.currentTimeMillis() - initialTime) + "ms");

      if (syncResult != null) {
        syncResult.stats.numUpdates++;
        syncResult.stats.numEntries++;
      }

      // Same pruning of news and media as in performSync, with the same cutoffs.
      if (syncFlags.contains(SyncFlags.SYNC_CLEAN)) {
        try {
          SQuery
                  .newQuery()
                  .expr("last_modified", " < ", UIUtils.getCurrentTime(mContext) - 2592000000L)
                  .delete(NewsArticles.CONTENT_URI);
        } catch (Exception e) {
          Crittercism.logHandledException(e);
          LOGE(TAG, e.getMessage(), e.getCause());
        }

        try {
          SQuery
                  .newQuery()
                  .expr("updated", " < ", UIUtils.getCurrentTime(mContext) - 5184000000L)
                  .delete(Media.CONTENT_URI);
        } catch (Exception e) {
          Crittercism.logHandledException(e);
          LOGE(TAG, e.getMessage(), e.getCause());
        }
      }
    } catch (final HandlerException.UnauthorizedException e) {
      Crittercism.logHandledException(e);
      LOGE(TAG, "Unauthorized; getting a new auth token.", e);
      if (syncResult != null) {
        syncResult.stats.numAuthExceptions++;
      }
    } catch (final Exception e) {
      Crittercism.logHandledException(e);
      LOGE(TAG, "Sync Exception.", e);
      if (syncResult != null) {
        syncResult.stats.numIoExceptions++;
      }
    }

  }

  /**
   * Typical operations path: one GET, the handler turns the JSON into ContentProviderOperations,
   * and applyBatch writes them in one call. The checked provider exceptions are wrapped in
   * RuntimeException so they reach performSync's catch-all. The Account is built locally, and the
   * GET helpers do not read it.
   */
  public void fetchAndParseAlerts() throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    // The alerts endpoint has no region segment, unlike the content URLs built from
    // _Application.getCurrentRegion().
    batch.addAll(executeGet("http://content.example/api/v2/alerts", new AlertsHandler(mContext, false), account));

    try {
      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (RemoteException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    } catch (OperationApplicationException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * Typical bulk path: the handler returns a ContentValues array, which bulkInsert writes to a
   * single table URI. If the handler returns null, vals.length throws inside the try and the error
   * is wrapped like a provider failure.
   */
  public void fetchAndParseRegions() throws IOException, RuntimeException {
    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();

    // The regions list is global: the URL has no region segment, and no entity id is passed.
    ContentValues[] vals = executeGetForBulkInsert(
            "http://content.example/api/v2/regions",
            new RegionsHandler(mContext, false),
            account);

    try {
      LOGI(TAG, "Sync batch contains " + vals.length + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.bulkInsert(Regions.CONTENT_URI, vals);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (Exception e) {
      throw new RuntimeException("Problem applying insert operation", e);
    }

  }

  public void fetchAndParseTranslations() throws IOException, RuntimeException {
    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();

    ContentValues[] vals = executeGetForBulkInsert(
            "http://content.example/api/v2/regions/translations",
            new TranslationsHandler(mContext, false),
            account);

    try {
      LOGI(TAG, "Sync batch (translations_ contains " + vals.length + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.bulkInsert(Translations.CONTENT_URI, vals);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (Exception e) {
      throw new RuntimeException("Problem applying insert operation", e);
    }

  }

  /**
   * Called by performSync only with a non-zero eid. The id goes into the URL path, but the
   * three-argument executeGet means the handler's parse runs without it.
   */
  public void fetchAndParseGalleryPictures(long eid) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    batch.addAll(executeGet("http://content.example/api/v2/" + _Application.getCurrentRegion() + "/media/" + eid, new GalleryPictureHandler(mContext, false), account));

    try {
      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (RemoteException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    } catch (OperationApplicationException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * With eid 0 the whole region's event list is fetched; otherwise, for example eid 42, the URL
   * ends in /events/42.json. In both cases the handler parses without the id.
   */
  public void fetchAndParseEvents(long eid) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();

    String entityUrl = "http://content.example/api/v2/" + _Application.getCurrentRegion() + "/events";

    if (eid != DEFAULT_ENITIY_ID) {
      entityUrl = entityUrl + "/" + String.valueOf(eid) + ".json";
    }

    ContentValues[] vals = executeGetForBulkInsert(
            entityUrl,
            new EventsHandler(mContext, false),
            account);

    try {
      LOGI(TAG, "Sync bulk insert (Events) contains " + vals.length + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.bulkInsert(Events.CONTENT_URI, vals);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (Exception e) {
      throw new RuntimeException("Problem applying bulk insert operation for events", e);
    }

  }

  /**
   * Downloads the fighters before deleting anything, so a failed request throws before the
   * existing rows are touched.
   */
  public void fetchAndParseFighters(long eid, boolean force) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    String entityUrl = "http://content.example/api/v2/" + _Application.getCurrentRegion() + "/fighters";

    if (eid != DEFAULT_ENITIY_ID) {
      entityUrl = entityUrl + "/" + String.valueOf(eid) + ".json";
    }

    batch.addAll(executeGet(
            entityUrl,
            new FightersHandler(mContext, false), account));

    try {

      // Only a non-forced full-list sync clears the table first, so the applied batch becomes the
      // complete set. A forced sync or a single-fighter sync adds its rows to the existing ones.
      if (!force && eid == DEFAULT_ENITIY_ID) {
        LOGI(TAG, "Deleting Fighters");
        // The delete is separate from the batch and not atomic with it. A failed delete is logged
        // and the batch is still applied.
        try {
          SQuery
                  .newQuery()
                  .delete(com.vallavel.ufc.fans.provider.UfcFansContract.Fighters.CONTENT_URI);
        } catch (Exception e) {
          Crittercism.logHandledException(e);
          LOGE(TAG, e.getMessage(), e.getCause());
        }
      }

      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (RemoteException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    } catch (OperationApplicationException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * Fetches a single fighter's news and media; eid 0 does nothing. Both downloads finish before
   * any write. The id is passed to parse so the handlers can tie rows to the fighter.
   */
  public void fetchAndParseFighterNewsMedia(long eid) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> newsBatch = new ArrayList<ContentProviderOperation>();
    ArrayList<ContentProviderOperation> mediaBatch = new ArrayList<ContentProviderOperation>();

    if (eid != DEFAULT_ENITIY_ID) {

      String newsUrl = String.format("http://content.example/api/v2/%1$s//fighters/%2$s/news", _Application.getCurrentRegion(), String.valueOf(eid));
      String mediaUrl = String.format("http://content.example/api/v2/%1$s//fighters/%2$s/media", _Application.getCurrentRegion(), String.valueOf(eid));

      newsBatch.addAll(
              executeGet(
                      newsUrl,
                      new NewsArticlesHandler(mContext, false), account, eid));

      MediaHandler mMediaHandler = new MediaHandler(mContext, false);
      // Tells the shared media handler that these items belong to a fighter; the event highlights
      // path sets PARSE_TYPE_EVENT_MEDIA on the same handler type.
      mMediaHandler.setParseType(MediaHandler.PARSE_TYPE_FIGHTER_MEDIA);

      mediaBatch.addAll(
              executeGet(
                      mediaUrl,
                      mMediaHandler, account, eid));

      try {
        LOGI(TAG, "Fighter News Sync batch contains " + newsBatch.size() + " operations and is starting");
        LOGI(TAG, "Fighter Media Sync batch contains " + mediaBatch.size() + " operations and is starting");
        long time = System.currentTimeMillis();
        // The two batches are applied separately, news first. If the media batch fails, the news
        // rows are already stored.
        resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, newsBatch);
        resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, mediaBatch);
        LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
      } catch (RemoteException e) {
        throw new RuntimeException("Problem applying batch operation", e);
      } catch (OperationApplicationException e) {
        throw new RuntimeException("Problem applying batch operation", e);
      }

    }

  }

  /**
   * Same pattern as the fighter media fetch, keyed by event id; eid 0 does nothing.
   */
  public void fetchAndParseEventHighlights(long eid) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> mediaBatch = new ArrayList<ContentProviderOperation>();

    if (eid != DEFAULT_ENITIY_ID) {

      String mediaUrl = String.format("http://content.example/api/v2/%1$s//events/%2$s/highlights", _Application.getCurrentRegion(), String.valueOf(eid));

      MediaHandler mMediaHandler = new MediaHandler(mContext, false);
      mMediaHandler.setParseType(MediaHandler.PARSE_TYPE_EVENT_MEDIA);

      mediaBatch.addAll(
              executeGet(
                      mediaUrl,
                      mMediaHandler, account, eid));

      try {
        LOGI(TAG, "Event Media Sync batch contains " + mediaBatch.size() + " operations and is starting");
        long time = System.currentTimeMillis();
        resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, mediaBatch);
        LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
      } catch (RemoteException e) {
        throw new RuntimeException("Problem applying batch operation", e);
      } catch (OperationApplicationException e) {
        throw new RuntimeException("Problem applying batch operation", e);
      }

    }

  }

  /**
   * Region media list, or a single item as /media/<eid>.json when an id is given; parse runs
   * without the id either way.
   */
  public void fetchAndParseMedia(long eid) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    String entityUrl = "http://content.example/api/v2/" + _Application.getCurrentRegion() + "/media";

    if (eid != DEFAULT_ENITIY_ID) {
      entityUrl = entityUrl + "/" + String.valueOf(eid) + ".json";
    }

    batch.addAll(executeGet(
            entityUrl,
            new MediaHandler(mContext, false), account));

    try {
      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (RemoteException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    } catch (OperationApplicationException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * Always fetches the full list for the current region; this handler's constructor takes only the
   * context.
   */
  public void fetchAndParseGirls() throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    String entityUrl = "http://content.example/api/v2/" + _Application.getCurrentRegion() + "/octagon_girls";

    batch.addAll(
            executeGet(
                    entityUrl,
                    new OctagonGirlsHandler(mContext), account));

    try {
      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (RemoteException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    } catch (OperationApplicationException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * Filter keys and values come from a region-specific endpoint and are written with bulkInsert,
   * not a batch.
   */
  public void fetchAndParseFighterStatFilters() throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();

    String entityUrl = "http://content.example/api/v2/" + _Application.getCurrentRegion()
            + "/fighters/stats_filter_key_values";

    ContentValues[] vals = executeGetForBulkInsert(
            entityUrl,
            new FighterStatFilterHandler(mContext),
            account);

    try {
      LOGI(TAG, "Sync batch contains " + vals.length + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.bulkInsert(FighterStatFilters.CONTENT_URI, vals);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (Exception e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * Same list-or-single-item URL rule as events and media, applied as one operations batch.
   */
  public void fetchAndParseNewsArticles(long eid) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    String entityUrl = "http://content.example/api/v2/" + _Application.getCurrentRegion() + "/news";

    if (eid != DEFAULT_ENITIY_ID) {
      entityUrl = entityUrl + "/" + String.valueOf(eid) + ".json";
    }

    batch.addAll(
            executeGet(
                    entityUrl,
                    new NewsArticlesHandler(mContext, false), account));

    try {
      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.applyBatch(UfcFansContract.CONTENT_AUTHORITY, batch);
      LOGI(TAG, "Batch processing took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (RemoteException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    } catch (OperationApplicationException e) {
      throw new RuntimeException("Problem applying batch operation", e);
    }

  }

  /**
   * filter is appended to the stats URL as given, so it must be non-null and already in URL form;
   * an empty filter fetches the unfiltered stats.
   */
  public void fetchAndParseFighterStats(String filter) throws IOException, RuntimeException {

    final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    ContentResolver resolver = mContext.getContentResolver();
    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

    String entityUrl = String.format("http://content.example/api/v2/%1$s//fighters/stats/", _Application.getCurrentRegion());

    if (filter.length() > 0) {
      entityUrl = entityUrl + filter;
    }

    ContentValues[] vals = executeGetForBulkInsert(
            entityUrl,
            new FighterStatsHandler(mContext),
            account);

    try {

      // Every stored stat is deleted after a successful download and before the insert, so the
      // table holds only the rows for the latest filter. The delete and the insert are separate
      // calls in one try, and a failure in either is wrapped.
      SQuery
              .newQuery()
              .delete(FighterStats.CONTENT_URI);

      LOGI(TAG, "Sync batch contains " + batch.size() + " operations and is starting");
      long time = System.currentTimeMillis();
      resolver.bulkInsert(FighterStats.CONTENT_URI, vals);
      LOGI(TAG, "Bulk Insert took: " + (System.currentTimeMillis() - time) + " ms");
    } catch (Exception e) {
      throw new RuntimeException("Problem applying bulk insert", e);
    }

  }

  /**
   * Staleness lookup. EntityUpdate rows are keyed by the canonical name of the contract class and
   * the entity id. The first matching row's updated value is returned, or 0 when none exists, and
   * 0 always counts as stale in performSync.
   */
  private static long entityLastUpdated(String klassName, long id) {
    List<EntityUpdateRecord> records = SQuery.newQuery()
            .expr("table_name", " = ", klassName)
            .expr("entity_id", " = ", id)
            .select(EntityUpdate.CONTENT_URI);

    long lastUpdated = 0;
    if (records.size() > 0) {
      lastUpdated = records.get(0).getUpdated();
    }

    return lastUpdated;
  }

  /**
   * Produces "<package>/<versionName> (<versionCode>) (gzip)". If the package cannot be found,
   * versionName stays "unknown" and the code stays 0.
   */
  private static String buildUserAgent(Context context) {
    String versionName = "unknown";
    int version = 0;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = info.versionName;
      version = info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // Can't find version; just leave it as unknown.
    }

    return context.getPackageName() + "/" + versionName + " (" + version + ") "+"(gzip)";
  }

  /**
   * Shared GET for the bulk-insert handlers. throwErrors runs before the body is read because for
   * a non-2xx status the body is only on the error stream; it throws, so parsing only ever sees
   * successful responses. A non-default eid selects the parse overload that takes the id.
   */
  private ContentValues[] executeGetForBulkInsert(String url, JSONBulkInsertHandler handler, Account account, long eid) throws IOException {
    ContentValues[] result = null;

    LOGI(TAG, "Requesting URL: " + url);

    long start = System.currentTimeMillis();
    URL requestUrl = new URL(url);
    HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();
    urlConnection.setRequestProperty("User-Agent", mUserAgent);
    urlConnection.connect();
    throwErrors(urlConnection);

    final InputStream stream = urlConnection.getInputStream();

    final String response = readInputStream(stream);

    LOGI(TAG, "HTTP GET complete took " + (System.currentTimeMillis() - start) + " ms");

    if (eid != DEFAULT_ENITIY_ID) {
      result = handler.parse(response, eid);
    } else {
      result = handler.parse(response);
    }

    return result;

  }

  private ContentValues[] executeGetForBulkInsert(String url, JSONBulkInsertHandler handler, Account account) throws IOException {
    return executeGetForBulkInsert(url, handler, account, DEFAULT_ENITIY_ID);
  }

  /**
   * Differs from executeGet in one case: a 404 returns an empty list instead of throwing, so
   * applying the result writes nothing.
   */
  private ArrayList<ContentProviderOperation> executeGetFM(String url, JSONHandler handler, Account account, long eid) throws IOException {
    ArrayList<ContentProviderOperation> result = null;

    LOGI(TAG, "Requesting URL: " + url);

    long start = System.currentTimeMillis();
    URL requestUrl = new URL(url);
    HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();
    urlConnection.setRequestProperty("User-Agent", mUserAgent);
    urlConnection.connect();
    int httpStatus = urlConnection.getResponseCode();
    if (httpStatus == HttpURLConnection.HTTP_NOT_FOUND) {
      result = new ArrayList<ContentProviderOperation>();
    } else {

      throwErrors(urlConnection);

      final InputStream stream = urlConnection.getInputStream();
      final String response = readInputStream(stream);

      LOGI(TAG, "HTTP GET complete took " + (System.currentTimeMillis() - start) + " ms");
      if (eid != DEFAULT_ENITIY_ID) {
        result = handler.parse(response, eid);
      } else {
        result = handler.parse(response);
      }
    }

    return result;
  }

  private ArrayList<ContentProviderOperation> executeGetFM(String url, JSONHandler handler, Account account) throws IOException {
    return executeGet(url, handler, account, DEFAULT_ENITIY_ID);
  }

  /**
   * Same request, status check and parse-overload rule as executeGetForBulkInsert, but the
   * JSONHandler returns provider operations for applyBatch.
   */
  private ArrayList<ContentProviderOperation> executeGet(String url, JSONHandler handler, Account account, long eid) throws IOException {
    ArrayList<ContentProviderOperation> result = null;

    LOGI(TAG, "Requesting URL: " + url);

    long start = System.currentTimeMillis();
    URL requestUrl = new URL(url);
    HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();
    urlConnection.setRequestProperty("User-Agent", mUserAgent);
    urlConnection.connect();
    throwErrors(urlConnection);

    final InputStream stream = urlConnection.getInputStream();

    final String response = readInputStream(stream);

    LOGI(TAG, "HTTP GET complete took " + (System.currentTimeMillis() - start) + " ms");

    if (eid != DEFAULT_ENITIY_ID) {
      result = handler.parse(response, eid);
    } else {
      result = handler.parse(response);
    }

    return result;
  }

  private ArrayList<ContentProviderOperation> executeGet(String url, JSONHandler handler, Account account) throws IOException {
    return executeGet(url, handler, account, DEFAULT_ENITIY_ID);
  }

  /**
   * Any status outside 200..299 throws. It tries to read the error body as an ErrorResponse. A
   * missing error stream, malformed JSON or a missing error object leaves error null and is
   * ignored. A 401 whose message is "Invalid auth token" becomes UnauthorizedException. A 500 with
   * an unreadable body becomes a plain HandlerException such as "Error response 500 <reason> for
   * <url>".
   */
  private void throwErrors(HttpURLConnection connection) throws IOException {
    final int status = connection.getResponseCode();
    if (status < 200 || status >= 300) {
      String error = null;
      try {
        String content = readInputStream(connection.getErrorStream());
        LOGE(TAG, "Error content: " + content);
        ErrorResponse errorResponse = new Gson().fromJson(content, ErrorResponse.class);
        error = errorResponse.error.message;
      } catch (IOException | JsonSyntaxException | NullPointerException ignored) {
        // We couldn't get error details.
      }
      final String message = "Error response " + status + " " + connection.getResponseMessage() +
          ((error == null) ? "" : ": " + error) +
          " for " + connection.getURL();
      // The check is case-insensitive, so "Auth" and "AUTH" in the server message also map to the
      // unauthorized path.
      if (error != null && error.toLowerCase().contains("auth")) {
        throw new HandlerException.UnauthorizedException(message);
      } else {
        throw new HandlerException(message);
      }
    }
  }

  /**
   * Joins the lines with their terminators removed and decodes with the platform default charset.
   * Dropping the line breaks does not change the JSON that is parsed, because raw newlines can
   * only appear between tokens.
   */
  private static String readInputStream(InputStream inputStream) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    StringBuilder stringBuilder = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null) {
      stringBuilder.append(line);
    }
    return stringBuilder.toString();
  }

}
