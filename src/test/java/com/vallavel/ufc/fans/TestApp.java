package com.vallavel.ufc.fans;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.sync.SyncService;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.navigation.NavigationDrawerItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import contentserver.ContentServer;

/**
 * The shared harness of the tests and the start command: serves a data folder through the content
 * stand-in, does the platform's part of a sync (runs each requested sync through SyncService's
 * adapter), starts MainActivity as the launcher does and opens drawer entries.
 * SyncRequests is registered for every test in com/vallavel/ufc/fans/robolectric.properties.
 */
public final class TestApp {
    public static final File SAMPLE_DATA = new File("stubs/content-server/data");

    private TestApp() {
    }

    /** Records each ContentResolver.requestSync, as the platform's sync manager would queue it. */
    @Implements(ContentResolver.class)
    public static class SyncRequests extends ShadowContentResolver {
        /** Written by the main thread and the sync thread alike. */
        private static final List<Object[]> QUEUE = new CopyOnWriteArrayList<Object[]>();
        private static Object sApp;

        @Implementation
        protected static void requestSync(Account account, String authority, Bundle extras) {
            ShadowContentResolver.requestSync(account, authority, extras);
            queue().add(new Object[] { account, authority, new Bundle(extras) });
        }

        /** A sync is pending while a request for it waits in the queue. */
        @Implementation
        protected static boolean isSyncPending(Account account, String authority) {
            for (Object[] request : queue()) {
                if (request[0].equals(account) && request[1].equals(authority)) {
                    return true;
                }
            }
            return false;
        }

        /** Sync status listeners (the screens' refresh state) are taken and never called. */
        @Implementation
        protected static Object addStatusChangeListener(int mask, android.content.SyncStatusObserver callback) {
            return callback;
        }

        @Implementation
        protected static void removeStatusChangeListener(Object handle) {
        }

        /** The requests of this test's application: a new test starts with none. */
        static List<Object[]> queue() {
            if (sApp != RuntimeEnvironment.getApplication()) {
                QUEUE.clear();
                sApp = RuntimeEnvironment.getApplication();
            }
            return QUEUE;
        }
    }

    /** A copy of the sample data that a test may change, served from now on. */
    public static File serveSampleCopy() throws IOException {
        final Path copy = Files.createTempDirectory("content");
        try (Stream<Path> files = Files.walk(SAMPLE_DATA.toPath())) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(SAMPLE_DATA.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        serve(copy.toFile());
        return copy.toFile();
    }

    /**
     * Serves the data folder from now on, in place of what was served. (The tests differ in their
     * shadows only, so Robolectric runs them all in one sandbox: one ContentServer holds the port.)
     */
    public static void serve(File dataDir) throws IOException {
        ContentServer.start(dataDir);
    }

    public static String read(File data, String path) throws IOException {
        return new String(Files.readAllBytes(new File(data, path).toPath()), StandardCharsets.UTF_8);
    }

    public static void write(File data, String path, String text) throws IOException {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets a field of the item with that id in a JSON list of the data folder. */
    public static void edit(File data, String path, long id, String field, String value) throws IOException {
        JsonArray items = JsonParser.parseString(read(data, path)).getAsJsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                item.getAsJsonObject().addProperty(field, value);
            }
        }
        write(data, path, items.toString());
    }

    /** The extras of the syncs requested and not yet run, oldest first. */
    public static List<Bundle> pendingSyncs() {
        List<Bundle> extras = new ArrayList<Bundle>();
        for (Object[] request : SyncRequests.queue()) {
            extras.add((Bundle) request[2]);
        }
        return extras;
    }

    public static void clearSyncs() {
        SyncRequests.queue().clear();
    }

    /** Runs every requested sync (and those they request) through SyncService's adapter. */
    public static int runSyncs() {
        int count = 0;
        while (!SyncRequests.queue().isEmpty()) {
            Object[] request = SyncRequests.queue().remove(0);
            Account account = (Account) request[0];
            String authority = (String) request[1];
            try {
                sync(account, authority, (Bundle) request[2]);
            } finally {
                ShadowContentResolver.getStatus(account, authority).syncRequests--;
            }
            count++;
            idle();
        }
        return count;
    }

    /**
     * Runs one sync with these extras through SyncService's adapter, as the platform does: on a
     * thread of its own, while the main looper goes on and the screens take each change notice as
     * the sync writes it.
     */
    public static SyncResult sync(final Account account, final String authority, final Bundle extras) {
        if (SyncService.sSyncAdapter == null) {
            Robolectric.buildService(SyncService.class).create();
        }
        final SyncResult result = new SyncResult();
        final ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(authority);
        final RuntimeException[] failure = new RuntimeException[1];
        Thread syncThread = new Thread(() -> {
            try {
                SyncService.sSyncAdapter.onPerformSync(account, extras, authority, client, result);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "SyncThread");
        syncThread.start();
        // The main thread meanwhile waits for its next message and runs it, as its looper does.
        ShadowPausedLooper mainLooper = Shadow.extract(Looper.getMainLooper());
        while (syncThread.isAlive()) {
            mainLooper.poll(10);
            mainLooper.idle();
        }
        client.release();
        if (failure[0] != null) {
            throw failure[0];
        }
        return result;
    }

    /**
     * Starts MainActivity as the launcher does, runs the syncs it requested and lets the screen
     * settle; the splash's time runs out.
     */
    public static MainActivity start() {
        createProvider();
        SyncService.sSyncAdapter = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runSyncs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idle();
        return activity;
    }

    /**
     * The platform creates the app's provider when the process starts; Robolectric only on its
     * first use. Call this before starting an activity of the app on its own.
     */
    public static void createProvider() {
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(authority()).release();
    }

    /** Opens the drawer and taps the entry with that identifier, then runs the syncs it asked for. */
    public static void open(MainActivity activity, String identifier) {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START);
        frames(activity);
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        ListAdapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof NavigationDrawerItem
                    && identifier.equals(((NavigationDrawerItem) item).identifier)) {
                View row = adapter.getView(i, null, drawer);
                drawer.performItemClick(row, i, adapter.getItemId(i));
                frames(activity);
                runSyncs();
                idle();
                return;
            }
        }
        throw new IllegalArgumentException("No drawer entry " + identifier);
    }

    /**
     * Runs a second of frames: the drawer slides only as frames are drawn, and Robolectric draws
     * none, so each frame asks the drawer to move on (what drawing it does first).
     */
    private static void frames(MainActivity activity) {
        View drawerLayout = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        idle();
    }

    /** The device's last known location, as its GPS gives it. */
    public static void setLocation(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The user leaves the activity and comes back to it. */
    public static void pauseAndResume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /**
     * Runs the main looper until it and the loaders' background threads are done, so the cursors
     * the screens load have arrived. A load just handed to the pool shows neither as active nor
     * as queued until its thread takes it up: quiet is judged over some milliseconds.
     */
    public static void idle() {
        ThreadPoolExecutor loaders = loaderExecutor();
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean busy = loaders != null && (loaders.getActiveCount() > 0 || !loaders.getQueue().isEmpty());
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 10 : 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The support library's loaders run on ModernAsyncTask's pool. */
    private static ThreadPoolExecutor loaderExecutor() {
        try {
            java.lang.reflect.Field field = Class.forName("android.support.v4.content.ModernAsyncTask")
                    .getDeclaredField("THREAD_POOL_EXECUTOR");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The account every sync request of the app names. */
    public static Account account() {
        return new Account("UFC Fans", "com.vallavel.ufc.fans.account");
    }

    public static String authority() {
        return UfcFansContract.CONTENT_AUTHORITY;
    }
}
