/*
 * Hosts the gallery pager full screen: onCreatePane builds a GalleryPicturesPagerFragment from the
 * launching intent's media id and start position, and the action bar gets up navigation and a
 * translated title. A sync for that media id's photos is requested through ContentResolver when
 * the activity first starts, and again from the refresh item. While the activity is resumed, a
 * sync status listener turns an active or pending sync on the app's account into the refresh
 * button's busy state, using the menu saved in onCreateOptionsMenu. The share item sends the
 * intent's share URL and title as plain text.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneActivity;

public class GalleryPicturesFullscreenActivity extends SimpleSinglePaneActivity{
	private GalleryPicturesPagerFragment pagerFragment;
	/**
	 * Intent extra keys; the grid and pager fragments read the media id and share extras through
	 * these same constants.
	 */
	public static final String EXTRA_PHOTO_MEDIA_ID = "com.vallavel.ufc.fans.extra.photo_media_id";
	public static final String EXTRA_PHOTO_MEDIA_POSITION = "com.vallavel.ufc.fans.extra.photo_media_position";
	public static final String EXTRA_MEDIA_SHARE_TITLE = "com.vallavel.ufc.fans.extra.media_share_title";
	public static final String EXTRA_MEDIA_SHARE_URL = "com.vallavel.ufc.fans.extra.media_share_url";
	
	private int savedPosition = 0;
	
	/**
	 * Null until onCreateOptionsMenu stores it; the sync observer passes whatever is held here to
	 * setRefreshActionButtonState.
	 */
	private Menu mOptionsMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before the window's content is set, so this runs
		// ahead of the superclass setup.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
        // Enable "up" navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setActionBarTitle(TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_photos)));
        // The account is built only when the activity is not already finishing, and triggerRefresh
        // relies on it, so the first sync is requested only in that case.
        if (!isFinishing()) {
            mAccount = new Account("UFC Fans",
                    "com.vallavel.ufc.fans.account");
            // Only on a fresh start; a recreation with saved state skips the automatic sync, and
            // the false flag leaves this request unmarked as manual.
            if (savedInstanceState == null) {
                triggerRefresh(false);
            }
        }
    }
	
	@Override
	protected Fragment onCreatePane() {
		pagerFragment = new GalleryPicturesPagerFragment();
		Bundle args = new Bundle();
		// A missing extra falls back to media id 0 and position 0, the first page.
		args.putLong(EXTRA_PHOTO_MEDIA_ID, getIntent().getLongExtra(EXTRA_PHOTO_MEDIA_ID, 0));
		pagerFragment.setArguments(args);
		// The position goes through the setter, not the arguments; the pager applies it as soon as
		// a cursor is loaded.
		pagerFragment.setPagerPosition(getIntent().getIntExtra(EXTRA_PHOTO_MEDIA_POSITION, 0));
		
		return pagerFragment;
	}
    private final SyncStatusObserver mSyncStatusObserver = new SyncStatusObserver() {
        @Override
        public void onStatusChanged(int which) {
            // Status callbacks may arrive on another thread, so the menu update is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Account newAccount = new Account("UFC Fans",
                            "com.vallavel.ufc.fans.account");
                    // The refresh button shows busy while a sync on the content authority is
                    // either running or queued.
                    boolean mSyncActive = ContentResolver.isSyncActive(newAccount, UfcFansContract.CONTENT_AUTHORITY);
                    boolean mSyncPending = ContentResolver.isSyncPending(newAccount, UfcFansContract.CONTENT_AUTHORITY);
                    setRefreshActionButtonState(mOptionsMenu,mSyncActive || mSyncPending);
                }
            });
        }
    };
    private Account mAccount;
    private Object mSyncObserverHandler;
    @Override
    protected void onResume() {
        super.onResume();
        // Called directly with 0 so the button matches the current sync state at once, before any
        // change is reported.
        mSyncStatusObserver.onStatusChanged(0);

        // Watch for sync state changes
        final int mask = ContentResolver.SYNC_OBSERVER_TYPE_PENDING |
                ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE;
        // The returned handle is the only way to remove this listener; onPause removes it and
        // nulls it, so a later pause without a new registration does nothing.
        mSyncObserverHandler = ContentResolver.addStatusChangeListener(mask, mSyncStatusObserver);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (mSyncObserverHandler != null) {
            ContentResolver.removeStatusChangeListener(mSyncObserverHandler);
            mSyncObserverHandler = null;
        }
    }
    /* Creates the menu items */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	mOptionsMenu = menu;
        getMenuInflater().inflate(R.menu.photos, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share_action_provider_action_bar );
        final ShareActionProvider actionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // The share intent is built once, when the menu is created, from the launching intent's
        // extras.
        actionProvider.setShareIntent(createShareIntent());
        return true;
    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled = true;
		switch(item.getItemId()){
		case R.id.menu_refresh:
			// A refresh chosen by the user passes true, so the sync request is marked manual.
			triggerRefresh(true);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
    
    private Intent createShareIntent() {
    	String shareUrl = getIntent().getStringExtra(EXTRA_MEDIA_SHARE_URL);
    	String shareTitle = getIntent().getStringExtra(EXTRA_MEDIA_SHARE_TITLE);
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
		
		return sendIntent;
    }

    //TODO: put this some place common
    private void triggerRefresh(boolean force) {
        Bundle extras = new Bundle();
        // With SYNC_EXTRAS_MANUAL true, the sync framework treats the request as user-initiated
        // and ignores backoff and the auto-sync setting.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, force);
        extras.putBoolean("com.vallavel.ufc.fans.sync.sync_extras_photos", true);
        // The photos flag and media id tell the sync adapter what to fetch; a missing media id
        // extra is sent as 0.
        extras.putLong("com.vallavel.ufc.fans.sync.sync_extras_id", getIntent().getLongExtra(EXTRA_PHOTO_MEDIA_ID, 0));

        // Needs mAccount from onCreate; requestSync only queues the sync and returns at once.
        ContentResolver.requestSync(mAccount, UfcFansContract.CONTENT_AUTHORITY, extras);
    }
}
