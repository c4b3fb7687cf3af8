/*
 * Binds fighter stat rows from a cursor into list_item_fighters_stats rows: a name built from
 * columns 3 and 4, a rank from column 6, a value from column 5 and a portrait from column 11.
 * Portraits load through Universal Image Loader with the default portrait as placeholder. A static
 * URI list in the nested listener limits the fade-in to the first display of each image. The
 * adapter starts without a cursor, so rows appear only after its owner supplies one.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FighterStatCursorAdapter extends CursorAdapter {

    private static final String TAG = LogUtils.makeLogTag(FightersListingCursorAdapter.class);
    private Activity mActivity;

    private DisplayImageOptions options;

    public FighterStatCursorAdapter(Activity context) {
        super(context, null, false);
        mActivity = context;

        // The default portrait covers loading, empty URIs and failures; images are cached in
        // memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_portrait)
                .showImageForEmptyUri(R.drawable.default_portrait)
                .showImageOnFail(R.drawable.default_portrait)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mActivity.getLayoutInflater().inflate(R.layout.list_item_fighters_stats, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        TextView name = (TextView) view.findViewById(R.id.list_item_fighter_stat_name);
        // Columns 3 and 4 are joined by one space; string concatenation turns a null column into
        // the text "null".
        name.setText(cursor.getString(3) + " " + cursor.getString(4));

        TextView rank = (TextView) view.findViewById(R.id.list_item_fighter_stat_rank);
        rank.setText(cursor.getString(6));

        TextView value = (TextView) view.findViewById(R.id.list_item_fighter_stat_value);
        value.setText(cursor.getString(5));

        ImageView image = (ImageView) view.findViewById(R.id.list_item_fighter_stat_image);

        String imagePath = cursor.getString(11);

        if (imagePath != null && !imagePath.equalsIgnoreCase("")) {
            ImageLoader.getInstance().displayImage(UIUtils.getImagePath(imagePath),
                    image, options, animateFirstListener);
        }
        else {
            // Stops any load still pending for this recycled ImageView, so it cannot later replace
            // the placeholder with the image of a row bound earlier.
            ImageLoader.getInstance().cancelDisplayTask(image);
            image.setImageResource(R.drawable.default_portrait);
        }

    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Separate from the news adapter's list of the same name; it is shared by all listeners of
         * this adapter class and only ever grows.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
