/*
 * Static helpers shared by the screens and the sync. They cover API-level checks, relative and
 * formatted times, and one-shot flags kept in the default SharedPreferences. They also show
 * dialogs, start intents guarded against missing activities, resolve image URLs and launch the
 * gallery. showSyncRecommendedDialog sets the flag that shouldShowSyncDialog reads. wasAppUpdated
 * stores the version code it compares against. The sync dialog's button and
 * startOutsideActivityOrShop both go through safeOpenLink.
 */
package com.vallavel.ufc.fans.util;

import android.accounts.Account;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.myufc.photos.GalleryPicturesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens and the sync.
 */
public class UIUtils {
    /**
     * The class overload tags by simple name and is cut to 23 characters like every tag.
     */
    private static final String TAG = LogUtils.makeLogTag(UIUtils.class);

    /** Relative image paths of the content API are served from this host. */
    private static final String IMAGE_HOST = "http://content.example";
    /** The splash is shown again only after this long. */
    private static final long SPLASH_INTERVAL = DateUtils.HOUR_IN_MILLIS;

    /**
     * Last version code seen by wasAppUpdated; an absent key reads as 0.
     */
    private static final String PREF_VERSION_CODE = "com.vallavel.ufc.fans.version_code";
    /**
     * Milliseconds of the last splash; an absent key reads as 0.
     */
    private static final String PREF_SPLASH_SHOWN_AT = "com.vallavel.ufc.fans.splash_shown_at";
    /**
     * Set once the sync dialog has been shown.
     */
    private static final String PREF_SYNC_DIALOG_SHOWN = "com.vallavel.ufc.fans.sync_dialog_shown";

    /**
     * Each check is true on that release and every later one, because it compares with
     * greater-or-equal.
     */
    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Wall-clock milliseconds; getTimeAgo and the splash check measure against it.
     */
    public static long getCurrentTime(Context context) {
        return System.currentTimeMillis();
    }

    /** "5 minutes ago", "2 days ago", ... */
    public static String getTimeAgo(long time, Context context) {
        // Minute resolution means the finest unit shown is minutes; a time two hours before now
        // gives "2 hours ago", and a later time gives the "in ..." form.
        return DateUtils.getRelativeTimeSpanString(time, getCurrentTime(context),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String getFormattedDate(long time) {
        // Locale.US keeps English day and month names whatever the device language.
        return new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US).format(new Date(time));
    }

    /** True once after each install or update of the app. */
    public static boolean wasAppUpdated(Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode;
        try {
            // If the package cannot be found, the method returns false, so the app is never
            // reported as updated in that case.
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // With the default 0, a first install with a nonzero version code counts as updated; a
        // matching code returns false.
        if (sp.getInt(PREF_VERSION_CODE, 0) == versionCode) {
            return false;
        }
        // commit writes synchronously, so a second call in the same run already sees the new code
        // and returns false.
        sp.edit().putInt(PREF_VERSION_CODE, versionCode).commit();
        return true;
    }

    /** The splash is shown on a launch when it was not shown within the last hour. */
    public static boolean shouldShowSplashScreen(Context context) {
        final long shownAt = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(PREF_SPLASH_SHOWN_AT, 0);
        // An absent timestamp reads as 0, so the first launch shows the splash. One shown 59
        // minutes ago gives false, and one shown 60 minutes ago gives true. A clock set back makes
        // the difference negative and gives false.
        return getCurrentTime(context) - shownAt >= SPLASH_INTERVAL;
    }

    public static boolean isSyncEnabled(Context context) {
        // The account name and type must equal those the sync requests use; both the device-wide
        // auto-sync switch and this account's switch for the authority must be on.
        final Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
        return ContentResolver.getMasterSyncAutomatically()
                && ContentResolver.getSyncAutomatically(account, UfcFansContract.CONTENT_AUTHORITY);
    }

    /** The sync recommendation is offered once. */
    public static boolean shouldShowSyncDialog(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_SYNC_DIALOG_SHOWN, false);
    }

    public static void showSyncRecommendedDialog(final Context context) {
        // The flag is committed before the dialog appears, so cancelling still counts as shown and
        // the dialog is not offered again.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_SYNC_DIALOG_SHOWN, true).commit();
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_sync_title)
                .setMessage(R.string.dialog_sync_message)
                .setPositiveButton(R.string.dialog_sync_settings, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Goes through safeOpenLink because a device may have no sync settings
                        // screen.
                        safeOpenLink(context, new Intent(Settings.ACTION_SYNC_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showNoConnectionDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_no_connection_title)
                .setMessage(R.string.dialog_no_connection_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showCantPlayVideoDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_cant_play_video)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Starts the intent, or says so when nothing on the device can open it. */
    public static void safeOpenLink(Context context, Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; any other failure of startActivity reaches
            // the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.LOGW(TAG, "No activity for " + intent);
            Toast.makeText(context, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the installed app of that package, else its page in the store. */
    public static void startOutsideActivityOrShop(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            // Without a launch intent the package's store page is opened; if no app handles that
            // either, safeOpenLink shows the toast.
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        safeOpenLink(context, launch);
    }

    public static void setTextMaybeHtml(TextView view, String text) {
        // Text containing both '<' and '>' is treated as HTML and its links are made clickable;
        // null or text without both marks is set as it is.
        if (text != null && text.contains("<") && text.contains(">")) {
            view.setText(Html.fromHtml(text));
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setText(text);
        }
    }

    /** An image URL of the content, absolute as it is, or relative to the content host. */
    public static String getImagePath(String path) {
        // Null and absolute http or https URLs are returned unchanged.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // The slash is added only when missing: "img/a.jpg" and "/img/a.jpg" both become
        // IMAGE_HOST followed by "/img/a.jpg".
        return IMAGE_HOST + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * Opens a gallery's pictures: the gallery of that id, shared by its media page and title.
     */
    public static void launchGalleryPicturesActivity(Context context, String urlName, long galleryId,
            String title) {
        Intent intent = new Intent(context, GalleryPicturesActivity.class);
        intent.putExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_ID, galleryId);
        // The share URL is built from urlName the same way the video list builds its share URL
        // from column 8.
        intent.putExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_URL, "http://www.ufc.com/media/" + urlName);
        intent.putExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_TITLE, title);
        context.startActivity(intent);
    }

    public static Point getScreenDimensions(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static String getDeviceId() {
        // Uses the application's global context, so callers need no Context.
        return Settings.Secure.getString(_Application.getGlobalContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
