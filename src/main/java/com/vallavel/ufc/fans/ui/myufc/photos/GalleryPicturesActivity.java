/*
 * Hosts the photo grid for one gallery, keyed by a media id extra, and on first creation asks the
 * sync adapter to fetch that gallery's photos unless the skip-load extra is set. While resumed it
 * listens for sync status changes on the app's content authority and shows an active or pending
 * sync through the action bar refresh state. Tapping a grid photo opens the fullscreen activity at
 * that position with the gallery id and share extras passed along.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.Window;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneActivity;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.LogUtils;

public class GalleryPicturesActivity extends SimpleSinglePaneActivity implements Callbacks {

    private static final String TAG = LogUtils.makeLogTag(GalleryPicturesActivity.class.getSimpleName());

    /**
     * Gallery id, read everywhere in this class as a long defaulting to 0.
     */
    public static final String EXTRA_PHOTO_MEDIA_ID =
            "com.vallavel.ufc.fans.extra.photo_media_id";

    /**
     * When true, the first sync request is skipped; the flag is also passed on to the grid
     * fragment.
     */
    public static final String EXTRA_PHOTO_MEDIA_SKIPLOAD =
            "com.vallavel.ufc.fans.extra.photo_media_skipload";

    public static final String EXTRA_PHOTO_MEDIA_POSITION =
            "com.vallavel.ufc.fans.extra.photo_media_position";

    public static final String EXTRA_MEDIA_SHARE_URL =
            "com.vallavel.ufc.fans.extra.media_share_url";

    public static final String EXTRA_MEDIA_SHARE_TITLE =
            "com.vallavel.ufc.fans.extra.media_share_title";


    private GalleryPicturesGridFragment gridFragment;

    private int savedPosition = 0;

    private boolean skipLoading = false;

    // The SyncStatusObserver witnesses updates on the sync status, which is used to determine
    // whether to display the action bar refresh indicator.
    private Object mSyncObserverHandler;
    /**
     * Status callbacks may arrive off the main thread, so the check and the menu update are moved
     * onto the UI thread.
     */
    private final SyncStatusObserver mSyncStatusObserver = new SyncStatusObserver() {
        @Override
        public void onStatusChanged(int which) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Built with the same name and type as the account field set in onCreate.
                    Account a = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
                    final boolean syncActive = ContentResolver.isSyncActive(
                            a, UfcFansContract.CONTENT_AUTHORITY);
                    final boolean syncPending = ContentResolver.isSyncPending(
                            a, UfcFansContract.CONTENT_AUTHORITY);

                    // Refresh shows as running while a sync is either active or pending;
                    // mOptionsMenu stays null until onCreateOptionsMenu has run.
                    setRefreshActionButtonState(mOptionsMenu, syncActive || syncPending);

                }
            });
        }
    };

    private Menu mOptionsMenu;

    private Account account;

    protected ShareActionProvider mShareActionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Request the indeterminate progress window feature.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        setActionBarTitle(TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_photos)));

        // An activity that is already finishing skips the sync setup.
        if (!isFinishing()) {

            skipLoading = getIntent().getBooleanExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_SKIPLOAD, false);

            // Create account
            account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

            // A null saved state means first creation, so rotation or restoring state does not
            // request another sync.
            if (savedInstanceState == null && !skipLoading) {
                LogUtils.LOGI(TAG, "Refreshing PHotos ");
                triggerRefresh(true);
            }
        }


    }

    @Override
    protected Fragment onCreatePane() {
        gridFragment = new GalleryPicturesGridFragment();

        final Bundle args = new Bundle();
        // The grid gets the gallery id and the skip flag from this activity's intent as its
        // arguments.
        args.putLong(EXTRA_PHOTO_MEDIA_ID, getIntent().getLongExtra(EXTRA_PHOTO_MEDIA_ID, 0));
        args.putBoolean(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_SKIPLOAD,
                getIntent().getBooleanExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_SKIPLOAD, false));

        gridFragment.setArguments(args);

        return gridFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the sync observer can update the refresh state later.
        mOptionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSyncObserverHandler != null) {
            // Paired with the registration in onResume so no callbacks arrive while paused;
            // nulling the handle makes a repeated pause a no-op.
            ContentResolver.removeStatusChangeListener(mSyncObserverHandler);
            mSyncObserverHandler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called directly once so the refresh state shows the current sync status before any
        // change is reported.
        mSyncStatusObserver.onStatusChanged(0);

        // Watch for sync state changes
        final int mask = ContentResolver.SYNC_OBSERVER_TYPE_PENDING |
                ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE;
        // Only pending and active status changes notify the observer.
        mSyncObserverHandler = ContentResolver.addStatusChangeListener(mask, mSyncStatusObserver);

    }

    @Override
    public void onGridPhotoTapped(long _id, int pos) {
        Intent i = new Intent(this, GalleryPicturesFullscreenActivity.class);
        // The intent carries the gallery id from this activity's own intent plus the tapped
        // position, which chooses the page to open.
        i.putExtra(EXTRA_PHOTO_MEDIA_ID, getIntent().getLongExtra(EXTRA_PHOTO_MEDIA_ID, 0));
        i.putExtra(EXTRA_PHOTO_MEDIA_POSITION, pos);
        i.putExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_URL, getIntent().getStringExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_URL));
        i.putExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_TITLE, getIntent().getStringExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_TITLE));
        startActivity(i);
    }


    @Override
    public void onFragmentLoadFinished() {

    }

    @Override
    public boolean onFighterSelected(long _id) {
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;

    }

    void triggerRefresh(boolean userRequested) {
        Bundle syncExtras;

        syncExtras = new Bundle();

        // Both the manual and expedited flags follow userRequested; onCreate passes true.
        syncExtras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, userRequested);
        syncExtras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, userRequested);

        // Custom extras ask for a photos sync limited to this gallery id, 0 when the extra is
        // absent.
        syncExtras.putBoolean("com.vallavel.ufc.fans.sync.sync_extras_photos", true);
        syncExtras.putLong("com.vallavel.ufc.fans.sync.sync_extras_id", getIntent().getLongExtra(EXTRA_PHOTO_MEDIA_ID, 0));

        ContentResolver.requestSync(account, UfcFansContract.CONTENT_AUTHORITY, syncExtras);


    }


    @Override
    public void onBackPressed() {
        // Ends the activity directly rather than going through the default back handling.
        finish();
    }


}
