package com.vallavel.ufc.fans.ui.autographs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.ImageView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.ui.BaseActivity;
import com.vallavel.ufc.fans.util.UIUtils;

/**
 * Shows the image picked from the drawer's autographs entry: the file of the "file_path" extra,
 * turned by the "camera_orientation" extra (0, 90, 180 or 270 degrees, from its EXIF).
 */
public class AutographsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autographs);

        String path = getIntent().getStringExtra("file_path");
        int orientation = getIntent().getIntExtra("camera_orientation", 0);

        // Read at about the screen's size: a camera picture is far larger than the screen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Point screen = UIUtils.getScreenDimensions(this);
        int longest = Math.max(screen.x, screen.y);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= longest) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFile(path, options);

        if (image != null && orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        ((ImageView) findViewById(R.id.autograph_image)).setImageBitmap(image);
    }
}
