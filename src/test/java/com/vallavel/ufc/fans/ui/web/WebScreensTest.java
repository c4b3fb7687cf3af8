/*
 * Robolectric tests of the fantasy entry's web page, run after a @Before step that serves the
 * sample data, starts MainActivity, opens "nav_fantasy" and keeps the activity and its WebView.
 * One test calls the page's WebViewClient directly with several URLs and reads which activity, if
 * any, each one starts. The other finds the JavaScript interface registered as "AndroidBridge" and
 * calls its methods by reflection, as the page would.
 */
package com.vallavel.ufc.fans.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.WebViewActivity;
import com.vallavel.ufc.fans.ui.fighters.FightersDetailActivity;
import com.vallavel.ufc.fans.ui.myufc.videos.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

/** The fantasy entry's web page: the page loaded, its link rules and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private MainActivity activity;
    private WebView webView;

    /**
     * Runs before each test, so both tests start from a freshly opened fantasy page.
     */
    @Before
    public void openFantasy() throws Exception {
        TestApp.serve(TestApp.SAMPLE_DATA);
        activity = TestApp.start();
        TestApp.open(activity, "nav_fantasy");
        webView = (WebView) activity.findViewById(R.id.webview);
    }

    @Test
    public void fantasyLoadsPicksPageAndFollowsItsLinkRules() {
        // The page address carries the mobile=1 and ufcapp=1 query parameters.
        assertEquals("http://picks.stats.example/?mobile=1&ufcapp=1", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A true result means the app handles the URL itself; here it starts an ACTION_VIEW intent
        // holding the same market URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.game"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.game"), store.getData());

        // A URL ending in .mp4 opens VideoPlayerActivity with the address passed in the
        // "video_url" extra.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://cdn.example/fight.mp4"));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://cdn.example/fight.mp4", video.getStringExtra("video_url"));

        // a sign-in page stays in the web view
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://accounts.google.com/signin"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // another site that names one in its address is asked about like any other
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.example.org/?next=accounts.google.com"));

        // any other page: asked first, then opened in the browser
        client.shouldOverrideUrlLoading(webView, "http://www.example.org/story");
        // Nothing starts until the user confirms in the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the button click run before the started intent is read.
        TestApp.idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://www.example.org/story"), browser.getData());
    }

    @Test
    public void bridgeOpensFighterAndLiveChat() throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge");

        // 42L is boxed to a Long, and Method.invoke unboxes it for a long parameter.
        call(bridge, "openFighterDetail", 42L);
        Intent fighter = shadowOf(activity).getNextStartedActivity();
        assertEquals(FightersDetailActivity.class.getName(), fighter.getComponent().getClassName());
        assertEquals(UfcFansContract.Fighters.buildFighterByFighterIdUri(42), fighter.getData());

        call(bridge, "openLiveChatDetail");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        // The started activity is built from the intent to check the URL it loads, which differs
        // from the address sent as SHARE_URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, chat).setup().get();
        assertEquals("http://data-api.example/api/v2/1/chat",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("http://www.fights.example/chat/", chat.getStringExtra("SHARE_URL"));
    }

    /** Calls the bridge as the page's JavaScript does. */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        // Takes the first public method with this name and argument count; argument types are not
        // compared.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        // Thrown when no public method has that name and argument count.
        throw new NoSuchMethodException(name);
    }
}
