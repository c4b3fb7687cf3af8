/*
 * Hosts the app's top-level screens inside a navigation drawer and routes each drawer choice by
 * its string identifier. selectNavigationItem either swaps a new fragment into content_frame,
 * opens an outside link or app, or launches an image chooser whose result flows through
 * onActivityResult into startAutographsActivity. Background data comes from sync requests built by
 * triggerRefresh, each tagged with a per-type extras key, against one shared account. A loader
 * finds events running right now and switches the live menu icon, and a content observer
 * registered between onResume and onPause forces that loader to rerun. A splash dialog shown in
 * onCreate is dismissed by whichever comes first: a 5 second timer, onPause, or a fragment
 * reporting its load on a later launch.
 */
package com.vallavel.ufc.fans.ui;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.vallavel.adapter.SeparatedListAdapter;
import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncHelper;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.autographs.AutographsActivity;
import com.vallavel.ufc.fans.ui.events.EventsListingFragment;
import com.vallavel.ufc.fans.ui.fighters.FighterRankingFragment;
import com.vallavel.ufc.fans.ui.fighters.FighterStatsFragment;
import com.vallavel.ufc.fans.ui.fighters.FightersTitleHolderGridFragment;
import com.vallavel.ufc.fans.ui.fmlive.LiveFragment;
import com.vallavel.ufc.fans.ui.girls.OctagonGirlsListingGridFragment;
import com.vallavel.ufc.fans.ui.myufc.MyUfcFragment;
import com.vallavel.ufc.fans.ui.myufc.news.NewsListingFragment;
import com.vallavel.ufc.fans.ui.myufc.photos.PhotosGridFragment;
import com.vallavel.ufc.fans.ui.myufc.videos.VideosListingFragment;
import com.vallavel.ufc.fans.ui.navigation.NavigationAdapter;
import com.vallavel.ufc.fans.ui.navigation.NavigationBuilder;
import com.vallavel.ufc.fans.ui.navigation.NavigationDrawerItem;
import com.vallavel.ufc.fans.ui.navigation.NavigationDrawerSection;
import com.vallavel.ufc.fans.ui.preferences.SettingsFragment;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.LocalityTagUtil;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.robotoworks.mechanoid.db.SQuery;

import java.util.ArrayList;

/**
 * Main activity - hosts everything for the main feeds of the app (news, videos,
 * etc). Takes care of most of the top-level UI for those screens. In particular
 * it manages navigation within the app, handling the navigation drawer
 * and switching between the different fragments that represent
 * top-level content.
 */
public class MainActivity extends BaseActivity implements Callbacks, TranslationManager.TranslationListener, LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * Log tag used by reloadLiveMenuItem.
     */
    private final static String TAG = LogUtils.makeLogTag(MainActivity.class.getSimpleName());
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Holds the fragment most recently placed into content_frame by selectNavigationItem. Branches
     * that open a link or the image chooser return early and leave it unchanged.
     */
    private Fragment fragment;
    
    public static final int NAVIGATION_FRAGMENT_NEWS = 0;
    public static final int NAVIGATION_FRAGMENT_VIDEOS = 1;
    public static final int NAVIGATION_FRAGMENT_PHOTOS = 2;
    public static final int NAVIGATION_FRAGMENT_EVENTS_UPCOMING = 3;
    public static final int NAVIGATION_FRAGMENT_EVENTS_RESULTS = 4;
    public static final int NAVIGATION_FRAGMENT_FIGHTERS = 5;
    public static final int NAVIGATION_FRAGMENT_FANTASY = 6;
    public static final int NAVIGATION_FRAGMENT_LIVE = 7;
    public static final int NAVIGATION_FRAGMENT_AUTOGRAPHS = 8;
    public static final int NAVIGATION_FRAGMENT_SETTINGS = 9;

    /**
     * Loader id shared by restartLoader in onResume and the observer's getLoader lookup. It must
     * stay distinct from any other loader id under this activity's LoaderManager, because loaders
     * are keyed by id.
     */
    private static final int LOADER_LIVE_MENU = 10;  

    public static final String EXTRA_IS_ALERT = "IS_ALERT";
    /**
     * Used as argument keys for the fantasy web view fragment in selectNavigationItem.
     */
    public static final String EXTRA_SHARE_TITLE = "SHARE_TITLE";
    public static final String EXTRA_SHARE_URL = "SHARE_URL";


    /**
     * Sync account passed to every requestSync and isSyncActive/isSyncPending call. It is assigned
     * in onCreate after createAppDrawer has run, so the startup destination chosen there must not
     * trigger a sync.
     */
    private Account account;

    /**
     * Title shown in the action bar. selectNavigationItem sets it, and it is reapplied on resume
     * and whenever the drawer slides toward closed.
     */
    private String savedTitle = "";
	private boolean showActionBarMenu = true;
	
    /**
     * A flag for when we get onFragmentLoadFinished in case we fire it before we're in onResumeFragments.
     */
	private boolean mShouldRemoveSplash = false;
	
    /**
     * When our cursor updates, make sure to reload the live menu
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(final boolean selfChange) {
        	if (this != null) {
        		// Looks the loader up instead of restarting it, so a change only reloads once
        		// onResume has created the loader. forceLoad reruns the query from onCreateLoader,
        		// whose time bounds were fixed when the loader was last restarted.
        		final Loader<Cursor> loader = getSupportLoaderManager().getLoader(LOADER_LIVE_MENU);
        		if (loader != null) {
        			loader.forceLoad();
        		}
        	}
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before createAppDrawer, which finds the drawer views by id.
        setContentView(R.layout.main_activity);

        // Application title
        savedTitle = getString(R.string.title_news);
        setActionBarTitle(savedTitle);
        
        // load translations
        TranslationManager.get_default_instance().loadTranslations();
        
        // generate the app drawer
        createAppDrawer();

        // Account used for sync
        account = new Account("UFC Fans", "com.vallavel.ufc.fans.account");
        
        // trigger refresh on app update
        if (UIUtils.wasAppUpdated(this)) {
        	// force is true here, which marks these requests manual and expedited, so the
        	// framework runs them even when automatic sync is off.
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_news_articles", true);
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_events", true);
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighters", true);
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_media", true);
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_regions", true);
        	
        	// Stat filters are requested without force, so this one is queued as an ordinary sync.
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighter_statfilters", false);
        	triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_regions", true);
        }

        
        // Runs after createAppDrawer and after account is assigned, because showSplashScreen posts
        // its timer on mDrawerLayout and queries sync state for account.
        if (UIUtils.shouldShowSplashScreen(this)) {
            showSplashScreen();
        }
        
        // Recommends sync only when it is disabled and UIUtils says the dialog is still due.
        if (!UIUtils.isSyncEnabled(this) && UIUtils.shouldShowSyncDialog(this)) {
        	UIUtils.showSyncRecommendedDialog(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Title and menu are refreshed only when an action bar exists, since getSupportActionBar
        // can return null.
        if (getSupportActionBar() != null) {
        	getSupportActionBar().setDisplayShowTitleEnabled(true);
	    	setActionBarTitle(savedTitle);
	    	redrawOptionsMenu();
        }
    	
    	// Hook up translations listener
        TranslationManager.get_default_instance().addListener(this);
        
        // Load data with the loader manager
        getContentResolver().registerContentObserver(UfcFansContract.Events.CONTENT_URI, true, mObserver);
        // The content observer looks this loader up by LOADER_LIVE_MENU. Restarting on every resume
        // rebuilds the query with the current time, so the "live now" window never stays at the
        // moment of the first launch.
        getSupportLoaderManager().restartLoader(LOADER_LIVE_MENU, null, MainActivity.this);

        LocalityTagUtil.update(this);
    }

    @Override
    protected void onResumeFragments() {
    	super.onResumeFragments();
    }
    
    @Override
    protected void onPause()
    {
    	// remove the splash screen
    	removeSplashScreen();
    	
        super.onPause();
        
        // Unhook from translations
        TranslationManager.get_default_instance().removeListener(this);
        
        // Detach observer
        this.getContentResolver().unregisterContentObserver(mObserver);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }


    /**
     * Create navigation drawer. (The drawer is what slides out from the left side of the screen
     */
    private void createAppDrawer()
    {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        
        // mDrawerList must already be assigned here; setNavigationList skips attaching the adapter
        // when it is null.
        setNavigationList();

        AdapterView.OnItemClickListener mDrawerItemListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The routing is driven by the clicked item's identifier string, not by the list
                // position.
                NavigationDrawerItem item = (NavigationDrawerItem) parent.getAdapter().getItem(
                        position);
                selectNavigationItem(item.identifier);
            }
        };
        mDrawerList.setOnItemClickListener(mDrawerItemListener);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_navigation_drawer, R.string.title_menu, R.string.title_menu)
        {
            // Last slide offset, kept so each callback can tell whether the drawer is opening or
            // closing.
            float mPreviousOffset = 0.0f;
            
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // A rising offset (for example 0.2 to 0.4) shows the menu logo. A falling one (0.4
                // to 0.2) restores the saved title and the app logo. An equal offset changes
                // neither.
                if(slideOffset>mPreviousOffset) {
                    getSupportActionBar().setLogo(R.drawable.metro_menu); 
                } else if(mPreviousOffset>slideOffset) {
                    setActionBarTitle(savedTitle);
                    getSupportActionBar().setLogo(R.drawable.ufc_fans_logo);
                }
                mPreviousOffset=slideOffset;
            }

        };
            
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        // Start with My UFC
        selectNavigationItem("nav_myufc");
    }

    /**
     * Perform action when any item is selected.
     *
     */
    protected void selectNavigationItem(String item)
    {
        // Stays an empty Bundle except in the event and fantasy branches, which fill it.
        Bundle args = new Bundle();
        // Identifiers are compared ignoring case. An identifier matching no branch falls through
        // to the final else and shows My UFC.
        if(item.equalsIgnoreCase("nav_myufc")) {
        	fragment = new MyUfcFragment();
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_myufc)); 
        } else if(item.equalsIgnoreCase("nav_news")) {
            fragment = new NewsListingFragment();
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_news));
        } else if (item.equalsIgnoreCase("nav_videos")) {
            fragment = new VideosListingFragment();
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_videos));
        } else if (item.equalsIgnoreCase("nav_photos")) {
            fragment = new PhotosGridFragment();
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_photos));
        } else if (item.equalsIgnoreCase("nav_live")) {
            fragment = new LiveFragment();
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_live));
        } else if (item.equalsIgnoreCase("nav_upcoming")) {
            // Each event screen requests an unforced events sync and then uses the same
            // EventsListingFragment. The two screens differ only by the content URI packed into
            // the fragment's arguments.
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_events", false);
            fragment = new EventsListingFragment();
         	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_upcoming));
            args = BaseActivity.intentToFragmentArguments(new Intent(Intent.ACTION_VIEW, UfcFansContract.UpcomingEvents.CONTENT_URI));
        } else if (item.equalsIgnoreCase("nav_results")) {
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_events", false);
            fragment = new EventsListingFragment();
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_results));
            args = BaseActivity.intentToFragmentArguments(new Intent(Intent.ACTION_VIEW, UfcFansContract.PastEvents.CONTENT_URI));
		} else if (item.equalsIgnoreCase("nav_fantasy")) {	
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_fantasy));
        	// The web view fragment receives a starting page plus a share URL and title under the
        	// EXTRA_SHARE_* keys.
        	fragment = new WebViewFragment();
            args.putString("com.vallavel.ufc.fans.ui.extra_default_url", "http://picks.stats.example/?mobile=1&ufcapp=1");
            args.putString(MainActivity.EXTRA_SHARE_URL, "http://www.league.example/fantasy");
            args.putString(MainActivity.EXTRA_SHARE_TITLE, getString(R.string.fantasy_share_title));
    	} else if (item.equalsIgnoreCase("nav_weightclasses")) {	
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighters", false);
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_fighters));
        	fragment = new FightersTitleHolderGridFragment();
        } else if (item.equalsIgnoreCase("nav_fighter_rankings")) {	
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighters", false);
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_fighter_rankings));
        	fragment = new FighterRankingFragment();
        } else if (item.equalsIgnoreCase("nav_fighter_stats")) {	
            // Fighters and stat filters are queued normally, but the stats themselves are forced
            // to run at once.
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighters", false);
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighter_statfilters", false);
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighter_stats", true);
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_fighter_stats));
        	fragment = new FighterStatsFragment();
        } else if (item.equalsIgnoreCase("nav_autographs")) {	
            // open image chooser
        	this.runCameraChooserIntent();
        	return;
        } else if (item.equalsIgnoreCase("nav_octagon")) {
            triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_octagon_girls", false);
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_octagon_girls));
        	fragment = new OctagonGirlsListingGridFragment();
        } else if (item.equalsIgnoreCase("nav_settings")) {	
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_settings));
        	fragment = new SettingsFragment();
    	} else if (item.equalsIgnoreCase("nav_bars")) {	
        	// Each outside-link branch closes the drawer itself and returns early, so the shared
        	// close and replace below run only for fragment destinations.
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://m.bars.league.example")));
            return;
    	} else if (item.equalsIgnoreCase("nav_fightclub")) {	
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://club.league.example")));
            return;
    	} else if (item.equalsIgnoreCase("nav_links_shop")) {	
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://shop.league.example")));
            return;
    	} else if (item.equalsIgnoreCase("nav_links_ufctv")) {	
        	mDrawerLayout.closeDrawers();
        	final String packageName = "com.neulion.smartphone.ufc.android"; 
    		// Hands the package name to UIUtils, which handles opening the outside app.
    		UIUtils.startOutsideActivityOrShop(this, packageName);
            return;
    	} else if (item.equalsIgnoreCase("nav_links_gym")) {	
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://gym.league.example")));
            return;
    	} else if (item.equalsIgnoreCase("nav_links_tickets")) {	
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.league.example/event-ticket-info?utm_source=league&utm_medium=tab&utm_campaign=tickets")));
            return;
    	} else if (item.equalsIgnoreCase("nav_links_fit")) {	
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://fit.league.example")));
            return;
    	} else if (item.equalsIgnoreCase("nav_links_magazine")) {	
        	mDrawerLayout.closeDrawers();
    		UIUtils.safeOpenLink(this, new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.league.example/magazine")));
            return;
        } else {	
        	// Fallback for an unrecognised identifier.
        	savedTitle = TranslationManager.get_default_instance().getTranslatedString(getString(R.string.title_myufc));
        	fragment = new MyUfcFragment();
        }
        
        // Close drawer
        mDrawerLayout.closeDrawers();

        // The replace is not added to the back stack, so Back does not return to the previous
        // section. commit schedules the swap rather than running it synchronously.
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
        
    }
    
    /**
     * Marks the identifier as selected in every section adapter. It returns early if the list or
     * its adapter is missing.
     */
    private void selectNavigationItemInDrawer(String item) {
    	if ((mDrawerList == null) || (mDrawerList.getAdapter() == null))
    		return;
    	
    	// The cast assumes the adapter was built by setNavigationList, which adds only
    	// NavigationAdapter sections.
    	SeparatedListAdapter adapter = (SeparatedListAdapter) mDrawerList.getAdapter();
    	for (Adapter adp : adapter.sections.values()) {
    		NavigationAdapter nAdp = (NavigationAdapter) adp;
    		nAdp.setSelectedNavItem(item);
    	}
    	// Setting the same adapter again makes the list rebuild its rows so the new selection
    	// shows.
    	mDrawerList.setAdapter(adapter);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onFragmentLoadFinished() {
    	// Posting defers the work until the current message has been handled. This lets the
    	// callback arrive before the fragments have resumed, and the flag says whether removal is
    	// due now or must wait for the delay.
    	mDrawerLayout.post(new Runnable() {		
			@Override
			public void run() {
				// When the flag is false (first launch), this posted run does nothing and the 5
				// second timer from showSplashScreen still removes the splash.
				if (mShouldRemoveSplash) {
					removeSplashScreen();
				}
			}
		});
    }

	@Override
	public void onGridPhotoTapped(long _id, int pos) {}
	@Override
	public boolean onFighterSelected(long _id) {
		// Builds the fighter URI from the row id and opens it with a VIEW intent. It returns false
		// whether or not anything handles the intent.
		final Uri fighterUri = UfcFansContract.Fighters.buildUriWithId(_id);
		
		final Intent detailIntent = new Intent(Intent.ACTION_VIEW, fighterUri);
        startActivity(detailIntent);
		return false;
	}

    /**
     * type is an extras key set to true, and force sets both the manual and expedited flags. For
     * example, triggerRefresh(events key, false) sends {manual:false, expedited:false, events
     * key:true} for account and the contract's authority.
     */
    public void triggerRefresh(String type, boolean force) {
        Bundle params = new Bundle();
        params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, force);
        params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, force);
        params.putBoolean(type, true);
        
        ContentResolver.requestSync(account, UfcFansContract.CONTENT_AUTHORITY, params);
    }
    
    private void setNavigationList() {
        // Section headers use navigation_header, and each item row uses list_item_navigation_item.
        SeparatedListAdapter adapter = new SeparatedListAdapter(this, R.layout.navigation_header); 
        ArrayList<NavigationDrawerSection> navItems = NavigationBuilder.get_default_instance().getLeftNavigationSections();
        for (NavigationDrawerSection item : navItems) {
        	// Empty sections are skipped, so a header never appears without rows beneath it.
        	if (item.items.size() > 0)
        		adapter.addSection(item.title, new NavigationAdapter(this, R.layout.list_item_navigation_item, item.items));
		}
        
        // add to drawer
        if (mDrawerList != null) {
        	mDrawerList.setAdapter(adapter); 
        }
    }


    @Override
    public void onTranslationsUpdated(boolean success) {
    	// Rebuilds the drawer so section titles pick up the new translations. A failed update
    	// keeps the current list.
    	if (success) {
    		setNavigationList();
    	}   	
    }
    
    private void runCameraChooserIntent() {
    	// Find the options specific to an image chooser
    	final Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
    	// Gallery picking is the chooser's main target. Camera capture is added as an extra
    	// initial intent, so both appear in one chooser.
    	pickIntent.setType("image/*");
    	
    	// Or take a picture
    	final Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	
    	// Build Intent
    	final Intent chooserIntent = Intent.createChooser(pickIntent, getString(R.string.title_select_image));
    	chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { takePhotoIntent });
    	
    	// Request code 8 is matched in onActivityResult.
    	startActivityForResult(chooserIntent, 8);    
	}
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        
        // Only request 8 is handled. A cancelled result or a null intent is ignored silently, and
        // a result with no data URI shows the not-supported toast.
        if (requestCode == 8) {
        	if ((intent != null) && (resultCode == RESULT_OK)) {
	            Uri uri = intent.getData();
	
	            if (uri != null) {         
		            startAutographsActivity(uri);
	            } else {
	            	Toast.makeText(this, TranslationManager.get_default_instance().getTranslatedString(getString(R.string.camera_not_supported)), 2000).show();	
	            }
        	}
        }

        // super is called for every request code, including 8.
        super.onActivityResult(requestCode, resultCode, intent);
     }
    
    
    /**
     * Opens the autographs screen for the picked image, passing its file path and rotation.
     */
    protected void startAutographsActivity(Uri uri) {
	    // Queries only the DATA column to turn the content URI into a file path. A null or empty
	    // cursor is closed and shows the not-supported toast.
	    Cursor cursor = this.getContentResolver().query(uri, new String[] { android.provider.MediaStore.Images.ImageColumns.DATA }, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
        	if (cursor != null) {
        		cursor.close();
        	}
        	Toast.makeText(this, TranslationManager.get_default_instance().getTranslatedString(getString(R.string.camera_not_supported)), 2000).show();
        	return;
        }
        
        // Index 0 is DATA, the only projected column.
        String imageFilePath = cursor.getString(0);
        cursor.close();
    	
    	Bundle extras = new Bundle();
    	extras.putString("file_path", imageFilePath);
    	
    	try {
    	    // Maps the EXIF orientation to degrees, for example ROTATE_90 to 90. A missing tag
    	    // defaults to NORMAL and so gives 0, and any exception while reading also gives 0, so
    	    // the autographs screen still opens.
    	    ExifInterface exif = new ExifInterface(imageFilePath);
    	    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

    	    switch(orientation)
    	    {
    	        case ExifInterface.ORIENTATION_ROTATE_90:
    	        	extras.putInt("camera_orientation", 90);
    	            break;

    	        case ExifInterface.ORIENTATION_ROTATE_180:
    	        	extras.putInt("camera_orientation", 180);
    	            break;

    	        case ExifInterface.ORIENTATION_ROTATE_270:
    	        	extras.putInt("camera_orientation", 270);
    	            break;
    	        default: 
    	        	extras.putInt("camera_orientation", 0);
    	            break;
    	    }
    	} catch (Exception ex) {
    		extras.putInt("camera_orientation", 0);
    	}
    	
		// AutographsActivity receives "file_path" and "camera_orientation" as extras.
		final Intent photoCropIntent = new Intent(getApplicationContext(), AutographsActivity.class).putExtras(extras);

		startActivity(photoCropIntent);
    }    
    
    /**
     * Override these for custom behaviors.
     */
    public void removeSplashScreen() {
        // The field is set to null after dismissal, so the repeated calls from onPause, the posted
        // run and the delayed timer become no-ops. dismissAllowingStateLoss avoids failing when
        // called after state is saved, as in onPause.
        if (mSplashDialog != null) {
            mSplashDialog.dismissAllowingStateLoss();
            mSplashDialog = null;
        }
    }

    /**
     * Override these for custom behaviors.
     */
    protected void showSplashScreen() {
        // Not cancelable, so Back cannot dismiss it; only removeSplashScreen does.
        mSplashDialog = new SplashDialogFragment();
        mSplashDialog.setCancelable(false);
        mSplashDialog.show(getSupportFragmentManager(), null);
        
        // Check our shared preferences for the last time we showed a splash screen. If we have a value,
        // we've already shown a splash screen, so flag to remove
        // our splash screen after we've fully loaded our fragment.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored value of 0 means the splash was never shown. On first launch the flag stays
        // false and only the timer or onPause removes the splash; on later launches a fragment's
        // load completion removes it too.
        final long shownAt = sp.getLong("com.vallavel.ufc.fans.splash_shown_at", 0);
        if (shownAt > 0) {
        	mShouldRemoveSplash = true;
        }        
        
        // Remember when the splash screen was shown.
        sp.edit()
        	.putLong("com.vallavel.ufc.fans.splash_shown_at", UIUtils.getCurrentTime(this))
        	.commit();
        
        // If no sync is running or pending, force a complete refresh.
        final boolean isSyncActive = ContentResolver.isSyncActive(account, UfcFansContract.CONTENT_AUTHORITY);
        final boolean isSyncPending = ContentResolver.isSyncPending(account, UfcFansContract.CONTENT_AUTHORITY);
        if (!isSyncActive && !isSyncPending) {
        	SyncHelper.forceCompleteRefresh(account);
        }
        
        // Remove the splash screen after a delay.
        mDrawerLayout.postDelayed(new Runnable() {			
			@Override
			public void run() {
				removeSplashScreen();
			}
		}, 5000);
    }
    
    /**
     * Set in onCreateOptionsMenu. Until then reloadLiveMenuItem leaves the icon alone.
     */
    private static MenuItem liveItem;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        
        // Captured so loader results arriving later can swap its icon.
        liveItem = menu.findItem(R.id.menu_live_event);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result; 
        // The toggle consumes taps on the drawer icon. Any other item goes through the live check
        // and then the base class.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
        	result = true;
        } else  {
            // Handle this here
            if (item.getItemId() == R.id.menu_live_event) {
            	selectNavigationItem("nav_live");
            }
           
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
       
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Matches events already started and not yet ended at the time the loader is created. For
        // example, an event starting at 1000 and ending at 5000 matches when now is 3000 but not
        // when now is 6000. Results are ordered by start time.
        return SQuery.newQuery()
                .expr("event_dategmt", " <= ", System.currentTimeMillis())
                .expr("end_event_dategmt", " >= ", System.currentTimeMillis())
                .createSupportLoader(UfcFansContract.Events.CONTENT_URI, EventsRecord.PROJECTION,
                        "event_dategmt asc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor means no live event.
        if (cursor != null && cursor.getCount() > 0) {
            setHasLiveEvent(true);
        } else {
            setHasLiveEvent(false);
        }

        reloadLiveMenuItem();
    }
    
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void reloadLiveMenuItem() {
        // Does nothing until the menu has been created.
        if (liveItem != null) {
            LogUtils.LOGI(TAG, "Loading live menu item " + isThereALiveEvent());
            if (isThereALiveEvent()) {
                // The on and off icons reflect the state last stored by setHasLiveEvent.
                liveItem.setIcon(getResources().getDrawable(R.drawable.ic_live_on));
            } else {
                liveItem.setIcon(getResources().getDrawable(R.drawable.ic_live_off));
            }  
        }
    }
    
}
