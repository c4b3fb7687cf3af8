/*
 * Single-pane screen listing the fighters of one weight class in a FightersRankedListingFragment.
 * The weight class extra sets both the action bar title and the fragment's arguments. On a fresh
 * start it requests a sync of fighter data, and while resumed it listens to sync status so the
 * refresh action shows progress whenever a sync is active or pending.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneActivity;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.LogUtils;

public class FightersWeightClassActivity extends SimpleSinglePaneActivity
    implements Callbacks {
    private static final String TAG = LogUtils.makeLogTag(FightersWeightClassActivity.class);

    private FightersRankedListingFragment fightersListingFragment;
    private Menu mOptionsMenu;
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is already finishing, it sets no title and requests no sync.
        if( !isFinishing()) {
            account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");

            if (getIntent() != null
                    && getIntent().hasExtra("fighters_weight_class")) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                // Underscores become spaces, so "light_heavyweight" shows as "light heavyweight";
                // the case is left as given.
                setActionBarTitle(getIntent().getStringExtra("fighters_weight_class")
                        .replace("_", " "));
            }

            // Only on a fresh start; recreation from saved state does not request another sync.
            if (savedInstanceState == null) {
                triggerRefresh(false);
            }
        }
    }

    @Override
    protected Fragment onCreatePane() {

        // An absent extra is stored as an empty string, which the fragment treats as no
        // weight-class suffix on its section titles.
        Bundle data = new Bundle();
        if(getIntent() != null
                && getIntent().hasExtra("fighters_weight_class")) {
            data.putString("fighters_weight_class",
                    getIntent().getStringExtra("fighters_weight_class").replace("_", " "));
        }else{
            data.putString("fighters_weight_class", "");
        }
       fightersListingFragment = new FightersRankedListingFragment();

        fightersListingFragment.setArguments(data);


        return fightersListingFragment;
    }

    private Object mSyncObserverHandle;

    private final SyncStatusObserver mSyncStatusObserver = new SyncStatusObserver() {
        /** Callback invoked with the sync adapter status changes. */
        @Override
        public void onStatusChanged(int which) {
            // runOnUiThread lets this callback be invoked from any thread while the menu is still
            // updated on the UI thread.
            runOnUiThread(new Runnable() {
                /**
                 * Updates the refresh button on the UI thread.
                 */
                @Override
                public void run() {
                    // Query the system for the sync status of the app's account.
                    Account account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
                    String authority = UfcFansContract.CONTENT_AUTHORITY;

                    boolean inProgress = ContentResolver.isSyncActive(account, authority);
                    boolean isPending = ContentResolver.isSyncPending(account, authority);

                    // The refresh button shows activity when a sync is running or only queued.
                    setRefreshActionButtonState(mOptionsMenu, inProgress || isPending);
                }
            });
        }
    };
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        // The menu is kept for later status callbacks, and the state is applied at once so it is
        // right when the menu first appears.
        mOptionsMenu = menu;
        mSyncStatusObserver.onStatusChanged(0);
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSyncObserverHandle != null) {
            // The listener lives only between onResume and onPause; clearing the handle makes a
            // repeated onPause do nothing.
            ContentResolver.removeStatusChangeListener(mSyncObserverHandle);
            mSyncObserverHandle = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Watch for sync state changes
        mSyncStatusObserver.onStatusChanged(0);
        // Listens for both pending and active changes, the two states the button reflects.
        final int mask = ContentResolver.SYNC_OBSERVER_TYPE_PENDING |
                ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE;
        mSyncObserverHandle = ContentResolver.addStatusChangeListener(mask, mSyncStatusObserver);
    }

    /**
     * Requests a sync on the app account for the provider authority; the extra flag asks for
     * fighter data, and forceRefresh decides whether the request counts as manual.
     */
    private void triggerRefresh(boolean forceRefresh) {

        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, forceRefresh);
        bundle.putBoolean("com.vallavel.ufc.fans.sync.sync_extras_fighters", true);

        ContentResolver.requestSync(
                account,
                UfcFansContract.CONTENT_AUTHORITY,
                bundle
        );
    }


    @Override
    public boolean onFighterSelected(long _id) {
        Uri fighterUri = UfcFansContract.Fighters.buildUriWithId(_id);
        Intent detailIntent = new Intent(Intent.ACTION_VIEW, fighterUri);
        startActivity(detailIntent);
        // Returning false after opening the detail screen keeps the fragment from marking the row
        // as selected.
        return false;
    }

    @Override
    public void onGridPhotoTapped(long fighterId, int lastRank) {
        // do nothing
    }

    @Override
    public void onFragmentLoadFinished() {
        // Not needed in this implementation
    }
}
