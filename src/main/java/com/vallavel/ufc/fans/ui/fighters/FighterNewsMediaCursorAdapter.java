/*
 * Binds news rows from a cursor into list_item_news rows, filling title, introduction and a
 * time-ago line from fixed column positions and loading a thumbnail through Universal Image
 * Loader. The adapter starts without a cursor, and its owner supplies one later. Rows whose column
 * 9 equals LIVECHAT, in any case, get a Live Chat title prefix and blank introduction and time
 * lines. A static list in the nested listener makes each image URI fade in only the first time it
 * finishes loading.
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
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FighterNewsMediaCursorAdapter extends CursorAdapter {
    private Activity mActivity;

    private DisplayImageOptions options;

    public FighterNewsMediaCursorAdapter(Activity context) {
        // Starts with no cursor and without the auto-requery flag, so rows appear only once a
        // cursor is swapped or changed in.
        super(context, null, false);
        mActivity = context;

        // The default thumbnail stands in while loading, for an empty URI and on failure; loaded
        // images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_thumb)
                .showImageForEmptyUri(R.drawable.default_thumb)
                .showImageOnFail(R.drawable.default_thumb)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    public int getCount() {
        return super.getCount();
    }

    public Object getItem(int position) {
        return super.getItem(position);
    }

    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mActivity.getLayoutInflater().inflate(R.layout.list_item_news, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A new listener per bind is harmless because the fade-in record it checks is static.
        ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        String featuredNewsCategory = cursor.getString(9);
        TextView newsTitle = (TextView) view.findViewById(R.id.list_item_news_title);
        TextView newsIntroduction = (TextView) view.findViewById(R.id.list_item_news_introduction);
        TextView newsTimeSince = (TextView) view.findViewById(R.id.list_item_news_time_since);
        ImageView image = (ImageView) view.findViewById(R.id.list_item_news_image);

        if (featuredNewsCategory != null && featuredNewsCategory.equalsIgnoreCase("LIVECHAT")) {
            UIUtils.setTextMaybeHtml(newsTitle, "Live Chat<br/>" + cursor.getString(2));
            newsIntroduction.setText("");
            newsTimeSince.setText("");
        }
        else {
            UIUtils.setTextMaybeHtml(newsTitle, cursor.getString(2));
            newsIntroduction.setText(cursor.getString(3));
            // Column 16 is read as a long and turned into text by UIUtils.getTimeAgo, then joined
            // with column 14 as "<time-ago> - <column 14>".
            newsTimeSince.setText(UIUtils.getTimeAgo(cursor.getLong(16), mActivity) + " - " + cursor.getString(14));
        }
        String imagePath = cursor.getString(8);

        // Null or empty paths skip the image loader and show the default thumbnail directly.
        if (imagePath == null || imagePath.equalsIgnoreCase("")) {
            image.setImageResource(R.drawable.default_thumb);
        }
        else {
            ImageLoader.getInstance().displayImage(UIUtils.getImagePath(imagePath),
                    image, options, animateFirstListener);
        }

    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Shared by every listener instance for the life of the process; URIs are only added and
         * never removed, and the synchronized wrapper guards the contains/add calls against
         * concurrent access.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A URI already in the list is shown without animation, so rebinding a row after
                // scrolling does not fade it in again; the 500 ms fade runs once per URI.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
