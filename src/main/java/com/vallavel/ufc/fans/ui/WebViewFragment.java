/*
 * A support-library Fragment that shows a WebView under a loading spinner, loads a starting URL
 * from its arguments or the host activity's intent, and decides where each clicked link goes.
 * getWebView binds the WebView from the inflated layout on first use and installs the clients,
 * settings and script bridge, so every other method reaches the WebView through it. The
 * WebViewClient shows the spinner when a page starts and hides it when the page finishes. It also
 * sends store links to the store and media links to VideoPlayerActivity, lets a few listed hosts
 * load in place, and asks before handing any other URL to an outside app. Back presses step
 * through the WebView's history first, and the instance is retained while its view is rebuilt.
 */
package com.vallavel.ufc.fans.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.ui.myufc.videos.VideoPlayerActivity;
import com.vallavel.ufc.fans.util.UIUtils;
import com.crittercism.app.Crittercism;

import java.util.List;
import java.util.regex.Pattern;

import static com.vallavel.ufc.fans.util.LogUtils.LOGE;
import static com.vallavel.ufc.fans.util.LogUtils.LOGI;
import static com.vallavel.ufc.fans.util.LogUtils.makeLogTag;

/**
 * WebViewFragment hosts a WebView and loads a url passed in via the fragment arguments,
 * the activity intent or {@link #setAndLoadUrl(String)}.
 */
public class WebViewFragment extends Fragment implements ShareActionProvider.OnShareTargetSelectedListener, FragmentBackInterface {
    /**
     * Log tag shared by every LOGI/LOGE call in this class.
     */
    private static final String TAG = makeLogTag(WebViewFragment.class);

    /**
     * Whether the webview cache is cleared when the view is created.
     */
    private static boolean CLEAR_CACHE_ON_LOAD = true;

    /**
     * Extra that optionally contains what url to load by default if none is passed to us. Useful for single-activity
     * use of this Fragment
     */
    public static final String EXTRA_DEFAULT_URL =
            "com.vallavel.ufc.fans.ui.extra_default_url";

    private static final String SYSTEM_FEATURE_MULTITOUCH = "android.hardware.touchscreen.multitouch";


    /**
     * Name under which the javascript bridge object is exposed to the webview
     */
    private static final String JAVASCRIPT_INTERFACE_OBJECT_NAME = "AndroidBridge";

    /**
     * Null until getWebView binds it, and reset to null in onDestroyView so the next view's
     * WebView gets bound and configured.
     */
    private WebView mWebView;

    /**
     * getWebView searches this root first, and the progress methods post their visibility changes
     * to its message queue.
     */
    protected ViewGroup mRootView;

    protected View mLoadingSpinner;

    /**
     * Last URL passed to setAndLoadUrl.
     */
    private String url;

    /**
     * One listener serves both buttons of the open-in-browser dialog and tells them apart by the
     * which argument.
     */
    protected OnClickListener mLoadExternalUrlClickListener;
    /**
     * Written just before the dialog is shown and read when Yes is tapped, so it holds the link of
     * the dialog shown most recently.
     */
    private Uri currentRequestedUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The fragment object and its fields survive activity recreation, but the view is still
        // rebuilt, which is why onDestroyView drops the WebView reference.
        setRetainInstance(true);

        mLoadExternalUrlClickListener = new OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case Dialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // ACTION_VIEW lets the system choose which app opens the stored URI.
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW).setData(currentRequestedUri));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_webview_with_spinner, container, false);

        mLoadingSpinner = mRootView.findViewById(R.id.loading_spinner);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first call binds and configures the WebView before the cache is cleared or anything
        // is loaded.
        getWebView();

        if (CLEAR_CACHE_ON_LOAD) {
            // Passing true also removes the cache files on disk, not only the in-memory cache.
            getWebView().clearCache(true);
        }

        String defaultUrlToLoad;
        Bundle bund = getArguments();

        // Arguments take precedence over the intent; if the arguments hold the key with a null
        // value, the intent is not consulted and nothing loads.
        if (bund != null && bund.containsKey(EXTRA_DEFAULT_URL)) {
            defaultUrlToLoad = bund.getString(EXTRA_DEFAULT_URL);
        } else {
            defaultUrlToLoad = getActivity().getIntent()
                    .getStringExtra(EXTRA_DEFAULT_URL);
        }

        // With no URL from either source, the WebView stays empty until setAndLoadUrl is called.
        if (null != defaultUrlToLoad) {
            getWebView().loadUrl(defaultUrlToLoad);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        // Replacing the page with a blank one stops the old page's scripts and media before the
        // view is torn down.
        mWebView.loadUrl("about:blank");

        super.onDestroyView();

        // Because the instance is retained, this forces getWebView to bind the WebView from the
        // next inflated view.
        mWebView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Share the page's link given in the arguments, unless the host activity shares it already.
        Bundle args = getArguments();
        if (args != null && args.containsKey(MainActivity.EXTRA_SHARE_URL)
                && menu.findItem(R.id.menu_item_share_action_provider_action_bar) == null) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.menu_item_share_action_provider_action_bar,
                    Menu.NONE, R.string.menu_title_share_myufc);
            MenuItemCompat.setShowAsAction(shareItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
            // A new provider is built each time the menu is created, using the current activity as
            // its context.
            ShareActionProvider shareActionProvider = new ShareActionProvider(getActivity());
            MenuItemCompat.setActionProvider(shareItem, shareActionProvider);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The link goes in EXTRA_TEXT and the title in EXTRA_SUBJECT; a missing title leaves
            // the subject null.
            shareIntent.putExtra(Intent.EXTRA_TEXT, args.getString(MainActivity.EXTRA_SHARE_URL));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, args.getString(MainActivity.EXTRA_SHARE_TITLE));
            shareActionProvider.setShareIntent(shareIntent);
            // Routes share selections to onShareTargetSelected below.
            shareActionProvider.setOnShareTargetSelectedListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Only an instance of exactly this class handles refresh; a subclass's menu_refresh falls
        // through to the superclass.
        if (getClass().getName().equalsIgnoreCase(WebViewFragment.class.getName())) {
            // Refresh
            if (item.getItemId() == R.id.menu_refresh) {
                // Only this reload bypasses the cache, because onPageFinished switches the mode
                // back to LOAD_DEFAULT.
                getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                getWebView().reload();
                handled = true;
            }
        }

        return handled || super.onOptionsItemSelected(item);
    }

    /**
     * Runs a script by loading a javascript: URL on the UI thread, and does nothing while the
     * fragment has no activity.
     */
    private void runJs(final String js) {
        Activity myActivity = getActivity();
        if (myActivity != null) {
            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LOGI(TAG, "Loading javascript:" + js);
                    mWebView.loadUrl("javascript:" + js);
                }
            });
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static String escapeJsString(String s) {
        // A backslash goes before each single and double quote, so it's "x" becomes it\'s \"x\";
        // null becomes an empty string.
        return s == null
                ? ""
                : s.replace("'", "\\'").replace("\"", "\\\"");
    }

    final private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LOGI(TAG, "JS Console message: (" + consoleMessage.sourceId() + ": " + consoleMessage.lineNumber()
                    + ") " + consoleMessage.message());
            // Returning false leaves the WebView's own console handling in place as well.
            return false;
        }
    };

    final private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            showProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            hideProgressDialog();

            // Restores normal caching after a refresh that loaded with LOAD_NO_CACHE.
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LOGE(TAG, "Error " + errorCode + ": " + description);
            // Shows the same code and description that were logged.
            Toast.makeText(view.getContext(), "Error " + errorCode + ": " + description, Toast.LENGTH_LONG).show();

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LOGI(TAG, "Loading URL: " + url);

            boolean shouldOverride = true;
            // Matching is done on a lowercase copy, while marketUrl keeps the original casing for
            // the intent that is actually sent.
            String lowerUrl = url.toLowerCase();
            String marketUrl = url;
            // The host may be null for URLs without one, and hostIs treats null as no match.
            String host = Uri.parse(lowerUrl).getHost();

            // Rewrite http market links to market://
            if(lowerUrl.contains("market.android.com")){
                lowerUrl = lowerUrl.replace("http://market.android.com/", "market://");
                marketUrl = url.replaceAll("(?i)http://market\\.android\\.com/", "market://");
            }

            // Market
            if (lowerUrl.contains("market://")) {
                // This one package name goes to UIUtils.startOutsideActivityOrShop instead of a
                // plain ACTION_VIEW intent; either way shouldOverride stays true.
                if(lowerUrl.contains("com.neulion.smartphone.ufc.android")){
                    UIUtils.startOutsideActivityOrShop(getActivity(), "com.neulion.smartphone.ufc.android");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(marketUrl);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                }
            }
            // Check for video url
            else if (lowerUrl.contains(".mp4") || lowerUrl.contains(".3gp") || lowerUrl.contains(".ts")
                    || lowerUrl.contains(".webm") || lowerUrl.contains("rtsp:")) {
                // Try to play video in our built-in player.
                shouldOverride = playVideo(url);
            }
            // Twitter
            else if (hostIs(host, "twitter") && lowerUrl.contains("intent") && lowerUrl.contains("tweet")) {
                // The default WebViewClient answer is false, so the WebView loads this URL itself;
                // the same applies to each listed host below.
                shouldOverride = super.shouldOverrideUrlLoading(view,url);
            }
            else if (hostIs(host, "ufcpickem")){
                // Prevent from leaving app.
                shouldOverride = super.shouldOverrideUrlLoading(view,url);
            }
            // User club auth
            else if (hostIs(host, "my.ufc")) {
                shouldOverride = super.shouldOverrideUrlLoading(view,url);
            }
            // Google login
            else if (hostIs(host, "accounts.google")) {
                shouldOverride = super.shouldOverrideUrlLoading(view,url);
            }
            // Facebook login
            else if (hostIs(host, "facebook") && lowerUrl.contains("oauth")) {
                shouldOverride = super.shouldOverrideUrlLoading(view,url);
            }

            else if (hostIs(host, "coveritlive")) {
                shouldOverride = super.shouldOverrideUrlLoading(view,url);
            }

            // Offer to open all other urls in the default browser.
            else {
                // Link
                view.stopLoading(); // Stop the currently loading page.

                // The current load is stopped and true is returned, so the WebView stays on its
                // page while the dialog decides.
                currentRequestedUri = Uri.parse(url);

                new AlertDialog.Builder(getActivity())
                        .setTitle("Load in Browser?")
                        .setMessage("Do you want to leave the app and open this link in a browser?")
                        .setNegativeButton("No", mLoadExternalUrlClickListener)
                        .setPositiveButton("Yes", mLoadExternalUrlClickListener)
                        .show();
            }

            // True means the WebView does not load the URL itself.
            return shouldOverride;
        }
    };

    /** True when the host is the named site or one of its subdomains, whatever its last label. */
    private static boolean hostIs(String host, String site) {
        // The site must be followed by exactly one letters-only label: twitter with
        // mobile.twitter.com matches, twitter.co.uk does not, and notmy.ufc.com does not match
        // my.ufc.
        return host != null && host.matches("(.*\\.)?" + Pattern.quote(site) + "\\.[a-z]+");
    }

    public void setAndLoadUrl(String url) {
        // Storing the URL in the arguments lets onViewCreated load it again after the view is
        // rebuilt.
        if (getArguments() != null) {//try setting url in args
            getArguments().putString(EXTRA_DEFAULT_URL, url);
        }

        LOGI(TAG, "Loading url: " + url);
        this.url=url;

        // getWebView returns null when no view exists, so loadUrl then throws and the failure is
        // only logged.
        try{
            getWebView().loadUrl(this.url);
            // Scrollbars are hidden after each load made through this method.
            disableScrolling();
        }catch (Exception e){
            LOGE(TAG,"View not loaded");
        }
    }

    public void reloadWebview(){
        // Reloads with the current cache mode, unlike the refresh menu item.
        getWebView().reload();
    }

    public WebView getWebView() {

        if (mWebView == null) {
            // Attempt to grab the webview from our root view, here, a cached instance
            try {
                // This throws while mRootView is still null, which falls through to getView(); if
                // that also fails, null is returned.
                mWebView = (WebView) mRootView.findViewById(R.id.webview);
            } catch (Exception e) {
                // if for some reason it can not get it, use the standard method
                try {
                    mWebView = (WebView) getView().findViewById(R.id.webview);
                } catch (Exception e1) {
                    // we do not have a view yet, can't load

                    LOGE(TAG, "set url called before view loaded");

                    return null;
                }
            }

            // This setup runs only while mWebView is null, so each bound WebView is configured
            // once.
            mWebView.setWebChromeClient(mWebChromeClient);
            mWebView.setWebViewClient(mWebViewClient);
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Page scripts reach the JsBridgeObject under the name AndroidBridge.
            mWebView.addJavascriptInterface(new JsBridgeObject(this, getActivity()), JAVASCRIPT_INTERFACE_OBJECT_NAME);

            // The spinner stays visible from binding until onPageFinished hides it.
            mLoadingSpinner.setVisibility(View.VISIBLE);
        }

        return mWebView;
    }

    public boolean canWebViewGoBack() {
        // Goes through getWebView, so the WebView is bound first if needed.
        return getWebView().canGoBack();
    }

    public void goBack() {
        getWebView().goBack();
    }

    /*
    *
    *
    *  ShareActionProvider.OnShareTargetSelectedListener implementation
    *
    *
    */
    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        // Clear the share history file name; failures are ignored
        try {
            // Any exception from clearing the history file name is ignored.
            source.setShareHistoryFileName(null);
        } catch (Exception e) {
        }

        // Reports whether the fragment is still attached to an activity.
        return getActivity() != null;
    }

    @Override
    public boolean onBackPressed() {
        // True means the back press was consumed; with no history left, the page is blanked and
        // its history cleared, and false lets the host handle back.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }

            mWebView.loadUrl("about:blank");
            mWebView.clearHistory();
        }

        return false;
    }

    public void showProgressDialog() {
        // The change is posted to the root view's queue; the WebView stays invisible while the
        // page loads.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                mLoadingSpinner.setVisibility(View.VISIBLE);
                getWebView().setVisibility(View.INVISIBLE);
            }
        });
    }

    public void hideProgressDialog() {
        // Runs after onPageFinished, revealing the WebView and removing the spinner from the
        // layout.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                mLoadingSpinner.setVisibility(View.GONE);
                getWebView().setVisibility(View.VISIBLE);
            }
        });
    }


    public boolean playVideo(String containingUrl) {
        WebView view = getWebView();

        containingUrl.toLowerCase();
        boolean shouldOverride = false;

        try {
            // An explicit intent to VideoPlayerActivity, with the URL in its original case under
            // the video_url extra.
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("video_url", containingUrl);
            // An unresolvable intent gets the can't-play dialog instead, and the URL still counts
            // as handled.
            if(isCallable(intent)) {
                startActivity(intent);
            }else{
                UIUtils.showCantPlayVideoDialog(view.getContext());
            }
            shouldOverride = true;

        } catch (Exception e) {
            // On failure the exception is reported, and shouldOverride stays false, so the WebView
            // tries to load the URL itself.
            Crittercism.logHandledException(e);
            LOGE(TAG, "No activity to open " + containingUrl);
        }

        return shouldOverride;
    }

    private boolean isCallable(Intent intent) {
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category; any
        // match makes the intent callable.
        List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0 ? true : false;
    }


    protected void disableScrolling() {
        // Only the scrollbars are turned off, and nothing happens before the WebView is bound.
        if (mWebView != null) {
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setVerticalScrollBarEnabled(false);
        }
    }

}
