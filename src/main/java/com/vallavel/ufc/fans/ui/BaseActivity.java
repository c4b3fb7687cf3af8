/*
 * Supplies shared behavior for the app's activities. Each activity lends its LoaderManager to the
 * single TranslationManager when created and takes it back when destroyed; it also starts and
 * stops analytics tracking with its visible lifetime and checks connectivity on start. The class
 * handles the action bar's home button, converts between intents and fragment argument bundles,
 * switches between the refresh item and the indeterminate progress spinner, and stores a
 * live-event flag in default shared preferences.
 */
package com.vallavel.ufc.fans.ui;

import android.accounts.Account;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.NetUtil;
import com.vallavel.ufc.fans.util.UIUtils;
import com.google.analytics.tracking.android.EasyTracker;

public abstract class BaseActivity extends ActionBarActivity implements ActionBar.OnNavigationListener {
    public static final String ACTION_BAR_TITLE = "abTitle";
    public static final String TRACKING_PREFIX = "trackingPrefix";

    private static final String TAG = LogUtils.makeLogTag(BaseActivity.class);

    private String[] mLocations;

    private Account mAccount;
    protected DialogFragment mSplashDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the support LoaderManager exists. Only the first activity
        // to reach this while no manager is held becomes the owner of the translation loader.
        TranslationManager.get_default_instance().setLoaderIfNull(getSupportLoaderManager());


        // The tracker gets this context before onStart calls activityStart.
        EasyTracker.getInstance().setContext(this);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setLogo(R.drawable.ufc_fans_logo);


        mAccount = new Account(
                "UFC Fans",
                "com.vallavel.ufc.fans.account");
    }

    @Override
    protected void onDestroy() {
        // Drops the translations' loader manager if it is this activity's; the next activity
        // hands in its own.
        TranslationManager.get_default_instance().releaseLoader(getSupportLoaderManager());
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        // The platform and app home ids take the same path. MainActivity leaves the item
        // unconsumed; an activity with no declared parent finishes through onBackPressed but still
        // returns false; any other activity navigates up to its parent.
        switch (item.getItemId()) {
            case android.R.id.home:{
                if(!(this instanceof MainActivity)){
                    if(NavUtils.getParentActivityName(this) == null){
                        onBackPressed();
                        break;
                    }

                    NavUtils.navigateUpFromSameTask(this);
                    consumed = true;
                }
            }
            break;
            case R.id.home: {

                if(!(this instanceof MainActivity)){

                    if(NavUtils.getParentActivityName(this) == null){
                        onBackPressed();
                        break;
                    }

                    NavUtils.navigateUpFromSameTask(this);
                    consumed = true;
                }
            }
            break;
            default: {
                // Every other item goes to the superclass, whose answer is returned.
                consumed = super.onOptionsItemSelected(item);
            }
            break;
        }
        return consumed;
    }

    /**
     * Converts an intent into a {@link Bundle} suitable for use as fragment
     * arguments.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        // A null intent gives an empty bundle. Otherwise the data Uri is stored under "_uri"
        // alongside a copy of the intent's extras.
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        final Uri data = intent.getData();
        if (data != null) {
            arguments.putParcelable("_uri", data);
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }

    /**
     * Converts a fragment arguments bundle into an intent.
     */
    public static Intent fragmentArgumentsToIntent(Bundle arguments) {
        // Does the reverse of intentToFragmentArguments: "_uri" becomes the intent's data and is
        // then removed from the copied extras, so a bundle made by that method turns back into an
        // intent with its data and extras.
        Intent intent = new Intent();
        if (arguments == null) {
            return intent;
        }

        final Uri data = arguments.getParcelable("_uri");
        if (data != null) {
            intent.setData(data);
        }

        intent.putExtras(arguments);
        intent.removeExtra("_uri");
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();

        EasyTracker.getInstance().activityStart(this);

        // Checked on every start, so the dialog appears each time an activity comes to the
        // foreground while offline.
        if(!NetUtil.isOnline(this)) {
            UIUtils.showNoConnectionDialog(this);
        }

        // Starts with the spinner hidden; setRefreshActionButtonState shows it again.
        this.setProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Returns true for any position, which claims the event without acting on it.
        return true;
    }


    public void setRefreshActionButtonState(Menu optionsMenu, boolean refreshing) {
        if(optionsMenu != null) {
            // The refresh item and the spinner are shown by turns: refreshing hides the item and
            // shows the spinner, and finishing does the reverse. A missing menu or item leaves
            // both unchanged.
            final MenuItem refreshItem = optionsMenu.findItem(R.id.menu_refresh);
            if(refreshItem != null) {
                if(refreshing) {
                    refreshItem.setVisible(false);
                    this.setProgressBarIndeterminateVisibility(true);
                } else {
                    refreshItem.setVisible(true);
                    this.setProgressBarIndeterminateVisibility(false);
                }
            }
        }
    }

    protected void redrawOptionsMenu() {
        try {
            // Any exception is logged and dropped, so callers carry on.
            this.supportInvalidateOptionsMenu();
        } catch(Exception exMEnu) {
            LogUtils.LOGE(TAG, "Failed to redraw options menu");
        }
    }

    public void setActionBarTitle(String title) {
        if(getSupportActionBar() != null) {
            // A non-empty title gets a "| " prefix, e.g. "Events" shows as "| Events". An empty
            // title is set as is, and a null title throws on length().
            if(title.length() > 0) {
                getSupportActionBar().setTitle("| " + title);
            } else {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    public void onBackPressed() {
        // Finishes the activity directly rather than running the default back handling.
        finish();
    }

    protected void setHasLiveEvent(boolean has_event) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // commit writes synchronously, and the key is the one isThereALiveEvent reads.
        prefs.edit().putBoolean("com.vallavel.ufc.fans.live_event", has_event).commit();
    }

    protected boolean isThereALiveEvent() {
        boolean _live = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if(prefs != null) {
            // Defaults to false when the flag has never been stored.
            _live = prefs.getBoolean("com.vallavel.ufc.fans.live_event", false);
        } else {
            LogUtils.LOGE(TAG,"Prefs null, isThereALiveEvent returning false");
        }
        return _live;
    }
}
