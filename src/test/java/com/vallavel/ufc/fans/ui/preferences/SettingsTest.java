/*
 * Two Robolectric tests drive the settings screen through the TestApp helper: serve sample
 * content, start MainActivity, open the "nav_settings" drawer entry, tap the first row of the
 * settings list and pick a region in the dialog it shows. The first test checks that a new region
 * is stored as the current one, empties the news articles, queues a sync carrying the sync_all
 * extra, and that running the syncs renames the drawer entry. The second checks that the region
 * list is built from regions.json and that its summary follows the chosen region. The private
 * helpers find the region preference, count provider rows and read a drawer title.
 */
package com.vallavel.ufc.fans.ui.preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.ListPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.navigation.NavigationDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;

/** The drawer's settings entry: the region the content is shown for. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void anotherRegionDeletesOldContentSyncsAllAndTranslatesTheDrawer() throws Exception {
        File data = TestApp.serveSampleCopy();
        // The JSON is written with single quotes for readability, then turned into valid JSON by
        // swapping them for double quotes; it gives region 2 one translation, for "Settings".
        TestApp.write(data, "translations.json", ("[{'region_id': 2, 'region_name': 'Brasil', 'translations': "
                + "{'Settings': 'configurações'}}]").replace('\'', '"'));
        // In a new process, a first launch that the user leaves before this one.
        Field loaderManager = TranslationManager.class.getDeclaredField("loaderManager");
        // The field is static, so set(null, null) clears it for the whole class rather than on one
        // instance.
        loaderManager.setAccessible(true);
        loaderManager.set(null, null);
        TestApp.createProvider();
        // A whole create-to-destroy lifecycle of one activity stands for the earlier launch the
        // user left; only then is the activity under test started.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        MainActivity activity = TestApp.start();
        // Sample content must exist before the region changes, or the zero count asserted later
        // would prove nothing.
        assertTrue(count(UfcFansContract.NewsArticles.CONTENT_URI) > 0);
        TestApp.open(activity, "nav_settings");
        // Forgets the syncs the launch requested, so the loop below sees only those caused by the
        // region change.
        TestApp.clearSyncs();

        ListView list = ((SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame)).getListView();
        // Row 0 is taken to be the region preference; the dialog it opens is read as the latest
        // AlertDialog.
        shadowOf(list).performItemClick(0);
        TestApp.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Index 1 is the second region of the sample data, whose id the next assertion expects to
        // be "2".
        shadowOf(dialog.getListView()).performItemClick(1);
        TestApp.idle();

        assertEquals("2", _Application.getCurrentRegion());
        assertEquals(0, count(UfcFansContract.NewsArticles.CONTENT_URI));
        // Any one pending sync with the sync_all extra set is enough; the OR keeps a later sync
        // without it from clearing the flag.
        boolean fullSync = false;
        for (Bundle extras : TestApp.pendingSyncs()) {
            fullSync |= extras.getBoolean("com.vallavel.ufc.fans.sync.sync_all");
        }
        assertTrue(fullSync);

        TestApp.runSyncs();
        TestApp.idle();
        assertEquals("Configurações", drawerTitle(activity, "nav_settings"));
    }

    @Test
    public void listsTheSyncedRegionsAndShowsTheChosenOnesName() throws Exception {
        File data = TestApp.serveSampleCopy();
        TestApp.write(data, "regions.json", ("[{'id': 1, 'name': 'USA', 'preferred_language': 'en'},"
                + " {'id': 2, 'name': 'Brasil', 'preferred_language': 'pt'},"
                + " {'id': 5, 'name': 'Canada', 'preferred_language': 'fr'}]").replace('\'', '"'));
        MainActivity activity = TestApp.start();
        TestApp.open(activity, "nav_settings");

        ListPreference regions = regions(activity);
        assertArrayEquals(new CharSequence[] { "USA (en)", "Brasil (pt)", "Canada (fr)" },
                regions.getEntries());
        assertArrayEquals(new CharSequence[] { "1", "2", "5" }, regions.getEntryValues());
        // Before any choice, the summary shows the label of the first region.
        assertEquals("USA (en)", regions.getSummary());
        // coming back to the screen hands the read cursor over again
        TestApp.pauseAndResume(activity);
        assertArrayEquals(new CharSequence[] { "1", "2", "5" }, regions.getEntryValues());

        // Canada, which only the server lists, is chosen; Settings opens again.
        shadowOf(((SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame))
                .getListView()).performItemClick(0);
        TestApp.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(2);
        TestApp.idle();
        TestApp.open(activity, "nav_news");
        TestApp.open(activity, "nav_settings");
        // Reopening Settings after News gives a new fragment, so the preference is looked up again
        // rather than reusing the one held in regions.
        assertEquals("Canada (fr)", regions(activity).getSummary());
    }

    /**
     * Returns the "pref_locale" preference of whatever fragment is in content_frame; the cast
     * fails if settings is not the fragment shown.
     */
    private static ListPreference regions(MainActivity activity) {
        return (ListPreference) ((SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame)).findPreference("pref_locale");
    }

    /**
     * Counts every row of the URI with no projection, selection or sort order, closing the cursor
     * before returning.
     */
    private static int count(android.net.Uri uri) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Scans the drawer adapter in order, skips items that are not NavigationDrawerItem, and
     * returns the title of the first whose identifier matches, or null if none does.
     */
    private static String drawerTitle(MainActivity activity, String identifier) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof NavigationDrawerItem && identifier.equals(((NavigationDrawerItem) item).identifier)) {
                return ((NavigationDrawerItem) item).title;
            }
        }
        return null;
    }
}
