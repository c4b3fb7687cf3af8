/*
 * Opens the octagon girls entry from the drawer over the sample data and checks the grid's two
 * names. It then checks that Refresh queues one manual sync flagged for the girls, and that a tap
 * on the second girl starts the gallery screen for media 304. The gallery is built from that
 * intent after the queued syncs are cleared, and must show her one picture without queueing a
 * photos sync.
 */
package com.vallavel.ufc.fans.ui.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.ui.MainActivity;
import com.vallavel.ufc.fans.ui.myufc.photos.GalleryPicturesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's octagon girls entry: the synced girls, and a tap on one opening her pictures. */
@RunWith(RobolectricTestRunner.class)
public class OctagonGirlsTest {

    @Test
    public void gridListsSyncedGirlsAndTapOpensHerPicturesWithoutNewFetch() throws Exception {
        TestApp.serveSampleCopy();
        MainActivity activity = TestApp.start();
        TestApp.open(activity, "nav_octagon");

        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Aiko Tanabe", name(grid, 0));
        assertEquals("Lena Moraes", name(grid, 1));

        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        assertEquals(1, TestApp.pendingSyncs().size());
        assertTrue(TestApp.pendingSyncs().get(0).getBoolean("com.vallavel.ufc.fans.sync.sync_extras_octagon_girls"));
        assertTrue(TestApp.pendingSyncs().get(0).getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));

        // Position 1 is the second cell, the one named Lena Moraes above.
        shadowOf(grid).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPicturesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(304, intent.getLongExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_ID, 0));

        // Clearing first means any sync found below was queued by the gallery itself, not left
        // over from the earlier refresh.
        TestApp.clearSyncs();
        GalleryPicturesActivity gallery = Robolectric.buildActivity(GalleryPicturesActivity.class, intent)
                .create().start().get();
        TestApp.idle();
        for (Bundle extras : TestApp.pendingSyncs()) {
            assertTrue(extras.toString(), !extras.getBoolean("com.vallavel.ufc.fans.sync.sync_extras_photos"));
        }
        // her one picture came with the girls' sync
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    private static String name(GridView grid, int position) {
        // Builds the cell through the adapter with no view to reuse and reads its title, so the
        // name comes from the adapter's binding rather than from whatever the grid laid out.
        return ((TextView) grid.getAdapter().getView(position, null, grid)
                .findViewById(R.id.grid_item_photo_title)).getText().toString();
    }
}
