/*
 * Drives the autographs drawer entry of the started app under Robolectric. Opening the entry must
 * start a chooser whose main intent picks from the gallery and whose first extra intent captures
 * with the camera. The result handed back to MainActivity decides what happens next: data carrying
 * an image URI starts AutographsActivity, and a result without data starts nothing and shows a
 * toast. Both tests reach the chooser through chooseAutographs, which also clears the
 * started-activity record so that later checks see only what the result caused.
 */
package com.vallavel.ufc.fans.ui.autographs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The drawer's autographs entry: pick or take a picture, then see it upright. */
@RunWith(RobolectricTestRunner.class)
public class AutographsTest {

    /**
     * Runs before each test so that the app started inside the test reads the sample data.
     */
    @Before
    public void serve() throws Exception {
        TestApp.serve(TestApp.SAMPLE_DATA);
    }

    @Test
    public void pickedImageOpensAutographsTurnedAsItsExifSays() throws Exception {
        MainActivity activity = TestApp.start();
        Intent chooser = chooseAutographs(activity);
        // The chooser wraps the gallery pick as its EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The camera capture is offered beside the pick as the first of the chooser's initial
        // intents.
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) others[0]).getAction());

        // a picture in the gallery, 40 x 20, whose EXIF says: turn it 90 degrees
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "signed.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting a row gives a content URI for the picked image; its DATA column names the file
        // behind it, and the test writes the picture to that file.
        Uri picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor c = resolver.query(picked, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        c.moveToFirst();
        File file = new File(c.getString(0));
        c.close();
        // Creates the folder first so that ImageIO can write the file even when its directory does
        // not exist yet.
        file.getParentFile().mkdirs();
        // Writes a 40 wide, 20 tall RGB image, so the image is wider than it is tall until
        // something turns it.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The rotation lives only in the file's EXIF, so the activity has to read that tag to show
        // the image upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Hands the pick back to MainActivity as if the chooser had returned it, with the inserted
        // URI as the result data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutographsActivity.class.getName(), opened.getComponent().getClassName());

        AutographsActivity autographs = Robolectric.buildActivity(AutographsActivity.class, opened).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) autographs.findViewById(R.id.autograph_image))
                .getDrawable()).getBitmap();
        // Turned by 90 degrees, 40 x 20 becomes 20 wide and 40 tall; a bitmap shown as stored
        // would fail both checks.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void pickWithoutImageSaysCameraNotSupported() {
        MainActivity activity = TestApp.start();
        Intent chooser = chooseAutographs(activity);

        // A successful result with no data URI at all.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());

        // Nothing is started for an empty result; the only effect is the toast checked next.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.camera_not_supported), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the drawer entry and returns the chooser it started for a result. The same start is
     * also taken off the plain started-activity record here, so a later getNextStartedActivity
     * sees only activities started after the result.
     */
    private static Intent chooseAutographs(MainActivity activity) {
        TestApp.open(activity, "nav_autographs");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(activity).getNextStartedActivity();
        return chooser.intent;
    }
}
