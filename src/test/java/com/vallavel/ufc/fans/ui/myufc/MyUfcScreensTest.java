/*
 * Walks the home feed, news, videos and photos screens of the started app over the sample data,
 * opening rows by tapping them and following the intents they start. tap returns what a click
 * started, or null when the click showed a dialog instead. resolve asks the package manager which
 * activity the manifest picks for an intent carrying its provider MIME type, and playedBy builds
 * that player to read its video address. Gallery intents and shares are checked against gallery
 * 303, and installMailApp must run before a share is checked so that a target exists.
 */
package com.vallavel.ufc.fans.ui.myufc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.SubMenu;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;
import android.widget.VideoView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.myufc.news.NewsDetailActivity;
import com.vallavel.ufc.fans.ui.myufc.photos.GalleryPicturesActivity;
import com.vallavel.ufc.fans.ui.myufc.photos.GalleryPicturesFullscreenActivity;
import com.vallavel.ufc.fans.ui.myufc.videos.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home feed, news, videos and photos, from the drawer of the started app with the sample
 * content synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUfcScreensTest {

    @Test
    public void homeFeedListsAllTypesNewestFirstAndOpensEach() throws Exception {
        TestApp.serveSampleCopy();
        MainActivity app = TestApp.start();
        // The live alerts come with the feed's refresh (the app syncs them only then, or periodically).
        shadowOf(app).clickMenuItem(R.id.menu_refresh);
        TestApp.runSyncs();
        AbsListView list = listOf(app);

        List<String> titles = column(list, "title");
        assertTrue(titles.containsAll(Arrays.asList("Weigh-ins live", "Reyes keeps the lightweight belt",
                "Reyes vs. Lindqvist highlights", "Fight Night 12 in pictures", "Okafor climbs to number two")));
        assertEquals("Weigh-ins live", titles.get(0));
        List<String> published = column(list, "published_start_date");
        // Published dates are compared as numbers, so each must be at least the next one; the
        // titles go into the failure message to show the order found.
        for (int i = 1; i < published.size(); i++) {
            assertTrue(titles.toString(), Long.parseLong(published.get(i - 1)) >= Long.parseLong(published.get(i)));
        }

        Intent news = tap(app, list, "Reyes keeps the lightweight belt");
        // News rows open the article's provider URI and carry its share link and title as extras.
        assertEquals(UfcFansContract.NewsArticles.buildUriWithId(rowId(list, "Reyes keeps the lightweight belt")), news.getData());
        assertEquals("http://www.ufc.com/news/reyes-keeps-belt", news.getStringExtra("SHARE_URL"));
        assertEquals("Reyes keeps the lightweight belt", news.getStringExtra("SHARE_TITLE"));
        // The intent names no activity; resolve shows that the manifest maps this URI's type to
        // the article screen.
        assertEquals(NewsDetailActivity.class.getName(), resolve(app, news));

        // (A video with a link of its own asks before opening the browser, as an article does.)
        Intent video = tap(app, list, "Fight Night 12 press conference");
        assertEquals(UfcFansContract.Videos.buildUriWithId(rowId(list, "Fight Night 12 press conference")), video.getData());
        assertEquals("http://www.ufc.com/media/fn12-press", video.getStringExtra("SHARE_URL"));
        assertEquals("Fight Night 12 press conference", video.getStringExtra("SHARE_TITLE"));
        // A default of true makes this fail if the extra is missing, not only if it is true.
        assertFalse(video.getBooleanExtra("IS_ALERT", true));
        assertEquals(VideoPlayerActivity.class.getName(), resolve(app, video));

        Intent live = tap(app, list, "Weigh-ins live");
        assertEquals(UfcFansContract.Alerts.buildUriWithId(rowId(list, "Weigh-ins live")), live.getData());
        assertEquals("http://content.example/live", live.getStringExtra("SHARE_URL"));
        assertEquals("Weigh-ins live", live.getStringExtra("SHARE_TITLE"));
        // A default of false likewise makes a missing extra fail.
        assertTrue(live.getBooleanExtra("IS_ALERT", false));
        // An alert plays its stream in the video player rather than its share link.
        assertEquals("http://content.example/stream/weighins.m3u8", playedBy(app, live));

        Intent gallery = tap(app, list, "Fight Night 12 in pictures");
        assertGallery303(gallery);
    }

    @Test
    public void feedRowWithExternalUrlAsksBeforeOpeningTheBrowser() throws Exception {
        File data = TestApp.serveSampleCopy();
        // Gives article 103 a link of its own before the app starts, so its row asks before
        // leaving the app.
        TestApp.edit(data, "1/news.json", 103, "external_url", "http://elsewhere.example/okafor");
        MainActivity app = TestApp.start();
        AbsListView list = listOf(app);

        // The dialog shown before the tap is kept so the check below proves the tap made a new
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // tap returns null because the row shows a dialog instead of starting an activity.
        assertNull(tap(app, list, "Okafor climbs to number two"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, ask);
        assertEquals("Load in Browser?", shadowOf(ask).getTitle().toString());
        // Declining starts nothing; the second tap shows the dialog again, and accepting starts a
        // browser view of the row's link.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(app, list, "Okafor climbs to number two");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/okafor", browser.getDataString());
    }

    @Test
    public void newsListOpensTheArticleWhoseBackStepsThroughTheWebHistory() throws Exception {
        File data = TestApp.serveSampleCopy();
        // Row 102 is marked as a live chat before the app starts; it is the second article listed
        // and later opens on the chat page.
        TestApp.edit(data, "1/news.json", 102, "featured_news_category", "LIVECHAT");
        MainActivity app = TestApp.start();
        TestApp.open(app, "nav_news");
        AbsListView list = listOf(app);
        assertEquals(Arrays.asList("Reyes keeps the lightweight belt", "Fight Night 13 card announced",
                "Okafor climbs to number two"), column(list, "title"));

        Intent open = tap(app, list, "Reyes keeps the lightweight belt");
        assertEquals("Reyes keeps the lightweight belt", open.getStringExtra("SHARE_TITLE"));
        assertEquals(NewsDetailActivity.class.getName(), resolve(app, open));
        // setup takes the screen through creation to resume, and the idle lets the web view load.
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        TestApp.idle();
        WebView web = (WebView) article.findViewById(R.id.webview);
        assertEquals("http://data-api.example/api/v2/1/news/101.html", shadowOf(web).getLastLoadedUrl());
        // The article turned into a live chat while it is open shows the chat page.
        ContentValues liveChat = new ContentValues();
        liveChat.put("featured_news_category", "LIVECHAT");
        // Updating the open row's category through the content resolver must reload the open
        // screen on the chat page, so the screen follows changes to its row.
        app.getContentResolver().update(open.getData(), liveChat, null, null);
        TestApp.idle();
        assertEquals("http://data-api.example/api/v2/1/chat", shadowOf(web).getLastLoadedUrl());

        // With two history entries pushed, the first back press goes back in the web view and
        // leaves the screen open; once canGoBack is forced false, the next press finishes it.
        shadowOf(web).pushEntryToHistory("http://data-api.example/api/v2/1/news/101.html");
        shadowOf(web).pushEntryToHistory("http://data-api.example/api/v2/1/news/101/more.html");
        article.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(article.isFinishing());
        shadowOf(web).setCanGoBack(false);
        article.onBackPressed();
        assertTrue(article.isFinishing());

        // A live-chat article shows the chat page.
        NewsDetailActivity chat = Robolectric.buildActivity(NewsDetailActivity.class,
                tap(app, list, "Fight Night 13 card announced")).setup().get();
        TestApp.idle();
        assertEquals("http://data-api.example/api/v2/1/chat",
                shadowOf((WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void videosListOpensThePlayerOnTheVideosLink() throws Exception {
        TestApp.serveSampleCopy();
        MainActivity app = TestApp.start();
        TestApp.open(app, "nav_videos");
        AbsListView list = listOf(app);
        assertEquals(Arrays.asList("Reyes vs. Lindqvist highlights", "Fight Night 12 press conference"),
                column(list, "title"));

        Intent open = tap(app, list, "Reyes vs. Lindqvist highlights");
        assertEquals("http://www.ufc.com/media/reyes-lindqvist-highlights", open.getStringExtra("SHARE_URL"));
        // The player plays the video's own link, not its share URL.
        assertEquals("http://content.example/video/301", playedBy(app, open));

        // A video without a link says it can't be played.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The second video has no link: playedBy still builds the player, which has no video
        // address, and a new dialog appears.
        assertNull(playedBy(app, tap(app, list, "Fight Night 12 press conference")));
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void photosGridOpensAGalleryAndAPictureInTheFullscreenPager() throws Exception {
        TestApp.serveSampleCopy();
        MainActivity app = TestApp.start();
        TestApp.open(app, "nav_photos");
        AbsListView grid = (AbsListView) current(app).getView().findViewById(R.id.gridview);
        assertEquals(Arrays.asList("Octagon girls: behind the scenes", "Fight Night 12 in pictures"),
                column(grid, "title"));

        Intent open = tap(app, grid, "Fight Night 12 in pictures");
        assertGallery303(open);
        // Registered before the gallery screen is built, so its share item has a target.
        installMailApp(app);

        ActivityController<GalleryPicturesActivity> galleryScreen =
                Robolectric.buildActivity(GalleryPicturesActivity.class, open).setup();
        TestApp.runSyncs();
        // After a rotation the grid's cells belong to the new screen.
        galleryScreen.recreate();
        TestApp.idle();
        GalleryPicturesActivity gallery = galleryScreen.get();
        AbsListView pictures = (AbsListView) gallery.findViewById(R.id.gridview);
        assertEquals(Arrays.asList("401", "402"), column(pictures, "id"));
        // A cell built after recreate uses the new activity as its context, not the destroyed one.
        assertSame(gallery, pictures.getAdapter().getView(0, null, pictures).getContext());
        assertSharesGallery303(gallery);
        shadowOf(gallery).clickMenuItem(R.id.menu_refresh);
        // Refresh in the gallery queues exactly one manual photos sync, scoped to gallery 303.
        assertEquals(1, TestApp.pendingSyncs().size());
        Bundle refresh = TestApp.pendingSyncs().get(0);
        assertTrue(refresh.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        assertTrue(refresh.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_photos"));
        assertEquals(303L, refresh.getLong("com.vallavel.ufc.fans.sync.sync_extras_id"));

        // Clicks the second picture, 402, with its row id; the fullscreen intent carries position
        // 1 and the same gallery extras.
        pictures.performItemClick(null, 1, pictures.getAdapter().getItemId(1));
        Intent picture = shadowOf(gallery).getNextStartedActivity();
        assertEquals(GalleryPicturesFullscreenActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(1, picture.getIntExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_POSITION, -1));
        assertGallery303(picture);

        GalleryPicturesFullscreenActivity fullscreen =
                Robolectric.buildActivity(GalleryPicturesFullscreenActivity.class, picture).setup().get();
        TestApp.runSyncs();
        ViewPager pager = (ViewPager) fullscreen.findViewById(R.id.pager);
        // The pager holds both pictures and opens on the tapped one.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TestApp.idle();
        // Reads page 1's fragment from the adapter to check the title its view shows.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("The finish", ((TextView) page.getView().findViewById(R.id.pager_photos_title)).getText().toString());
        assertSharesGallery303(fullscreen);

        // A swipe back, then the reload the pager's Refresh brings keeps that page.
        pager.setCurrentItem(0);
        shadowOf(fullscreen).clickMenuItem(R.id.menu_refresh);
        // runSyncs reports one sync for the refresh, and afterwards the pager is still on page 0
        // rather than back on the tapped picture.
        assertEquals(1, TestApp.runSyncs());
        assertEquals(0, pager.getCurrentItem());
    }

    /** A mail app that takes text shares; the share item lists it from the next share intent on. */
    private static void installMailApp(Activity host) {
        // The ResolveInfo gets activity and application info with the same package, so it resolves
        // like an installed app's entry for ACTION_SEND with text/plain.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.packageName = mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
    }

    /** Choosing the one share target the screen's share item offers starts one share of gallery 303. */
    private static void assertSharesGallery303(Activity screen) {
        // Earlier starts are drained so the share checked below is the only start the menu action
        // causes.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop what was started before
        }
        Menu menu = shadowOf(screen).getOptionsMenu();
        // Performing the share item lets it build its submenu of targets, and the first target is
        // then chosen.
        menu.performIdentifierAction(R.id.menu_item_share_action_provider_action_bar, 0);
        SubMenu targets = menu.findItem(R.id.menu_item_share_action_provider_action_bar).getSubMenu();
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        TestApp.idle();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // A second start would mean the share fired twice.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.mail.Compose", share.getComponent().getClassName());
        assertEquals("http://www.ufc.com/media/fn12-photos", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Fight Night 12 in pictures", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** A gallery intent for 303 (from the feed, the grid or the gallery), with its share link and title. */
    private static void assertGallery303(Intent i) {
        assertEquals(303L, i.getLongExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_ID, 0));
        assertEquals("http://www.ufc.com/media/fn12-photos", i.getStringExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_URL));
        assertEquals("Fight Night 12 in pictures", i.getStringExtra(GalleryPicturesActivity.EXTRA_MEDIA_SHARE_TITLE));
    }

    private static Fragment current(MainActivity app) {
        // The fragment in the main content frame is the screen the drawer last opened.
        return app.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static AbsListView listOf(MainActivity app) {
        return (AbsListView) current(app).getView().findViewById(android.R.id.list);
    }

    /**
     * The adapter's items are cursors moved to each row, so the named column is read row by row;
     * getColumnIndexOrThrow throws if the column is missing.
     */
    private static List<String> column(AbsListView list, String name) {
        List<String> values = new ArrayList<String>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Cursor c = (Cursor) adapter.getItem(i);
            values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        return values;
    }

    private static long rowId(AbsListView list, String title) {
        // The row id of the first row with that title, taken from the adapter just as the click
        // handler receives it.
        return list.getAdapter().getItemId(column(list, "title").indexOf(title));
    }

    /** Taps the row of that title; the activity it started, or null. */
    private static Intent tap(Activity host, AbsListView list, String title) {
        // Draining earlier starts makes the intent returned at the end belong to this tap alone;
        // the position check fails with the title as its message when no row has it.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drop what was started before
        }
        int position = column(list, "title").indexOf(title);
        assertTrue(title, position >= 0);
        // The row view is built fresh and passed with its position and id, as a real click would
        // pass them.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        TestApp.idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The activity the manifest picks for a view intent on a provider item. */
    private static String resolve(Activity host, Intent i) {
        // Intent.setType would clear the data, so setDataAndType keeps the URI and adds the MIME
        // type the provider reports, letting type-based intent filters match. MATCH_DEFAULT_ONLY
        // considers only activities declaring CATEGORY_DEFAULT, as an implicit start does.
        Intent typed = new Intent(i).setDataAndType(i.getData(), host.getContentResolver().getType(i.getData()));
        ResolveInfo info = host.getPackageManager().resolveActivity(typed, PackageManager.MATCH_DEFAULT_ONLY);
        // Null when no activity in the manifest matches.
        return info == null ? null : info.activityInfo.name;
    }

    /** Opens the player the manifest picks for the intent; the video it plays, or null. */
    private static String playedBy(Activity host, Intent i) {
        // Fails unless the video player is the activity picked; the player is then built directly
        // from the same intent.
        assertEquals(VideoPlayerActivity.class.getName(), resolve(host, i));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, i).setup().get();
        TestApp.idle();
        // Null when the player was given no video address.
        return shadowOf((VideoView) player.findViewById(R.id.video_player_view)).getVideoURIString();
    }
}
