/*
 * Used as Universal Image Loader's display step: the loaded bitmap is shown faded over black and
 * handed back unchanged.
 */
package com.vallavel.ufc.fans.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Displays images dimmed over a black background.
 */
public class AlphaBitmapDisplayer implements BitmapDisplayer {


    public AlphaBitmapDisplayer() {
    }

    @Override
    public Bitmap display(Bitmap bitmap, ImageView imageView) {
        // ImageView.setAlpha(int) takes 0 to 255, so 77 is about 30% opacity.
        imageView.setAlpha(77);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setImageBitmap(bitmap);

        return bitmap;
    }
}
