/*
 * Fills list_item_news rows from the combined news and media cursor: a title, an introduction, a
 * time-ago line with the item type, and a thumbnail loaded asynchronously by the image loader. It
 * starts with no cursor and relies on the fragment's loader to swap cursors in. Live chat rows get
 * a prefixed title and blank secondary text. A thumbnail fades in only the first time its URI
 * finishes loading in the process, tracked in a static list shared by every instance.
 */
package com.vallavel.ufc.fans.ui.myufc;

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

public class NewsMediaCursorAdapter extends CursorAdapter {
    /**
     * Supplies the layout inflater and the context for time-ago text.
     */
    private Activity mActivity;

    /**
     * Every row shows default_thumb while loading, for an empty URI and on failure, and caches
     * images in memory and on disc.
     */
    private DisplayImageOptions options;

    public NewsMediaCursorAdapter(Activity activity) {
        // No initial cursor and no auto-requery; updates arrive as new cursors from the fragment's
        // loader.
        super(activity, null, false);
        mActivity = activity;

        options = new DisplayImageOptions.Builder().
                showStubImage(R.drawable.default_thumb).
                showImageForEmptyUri(R.drawable.default_thumb).
                showImageOnFail(R.drawable.default_thumb).
                cacheInMemory().
                cacheOnDisc().
                build();
    }

    /**
     * These four overrides only delegate to CursorAdapter and change no behaviour.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates without attaching; bindView fills the row, so a recycled view passes only
        // through bindView.
        return mActivity.getLayoutInflater().inflate(R.layout.list_item_news, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Column indices refer to MyUfcArticlesAndMediaRecord.PROJECTION
        ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        // Column 9 is the same category the fragment tests before offering the browser dialog.
        String featuredNewsCategory = cursor.getString(9);

        TextView newsTitle = (TextView) view.findViewById(R.id.list_item_news_title);
        TextView newsIntroduction = (TextView) view.findViewById(R.id.list_item_news_introduction);
        TextView newsTimeSince = (TextView) view.findViewById(R.id.list_item_news_time_since);
        ImageView newsImage = (ImageView) view.findViewById(R.id.list_item_news_image);

        // Both secondary fields are cleared because recycled views would otherwise keep the
        // previous row's text.
        if (featuredNewsCategory != null && featuredNewsCategory.equalsIgnoreCase("LIVECHAT")) {
            UIUtils.setTextMaybeHtml(newsTitle, "Live Chat<br/>" + cursor.getString(2));
            newsIntroduction.setText("");
            newsTimeSince.setText("");
        } else {
            UIUtils.setTextMaybeHtml(newsTitle, cursor.getString(2));
            newsIntroduction.setText(cursor.getString(3));
            // Column 14's timestamp becomes the time-ago text, followed by " - " and the type from
            // column 15, giving, say, "... - Video".
            newsTimeSince.setText(UIUtils.getTimeAgo(cursor.getLong(14), mActivity) + " - " + cursor.getString(15));
        }


        String imageLoc = cursor.getString(8);

        // Cancels any pending load on this recycled ImageView, so a slower earlier image cannot
        // land on it, before showing the default thumb.
        if (imageLoc == null || imageLoc.equalsIgnoreCase("")) {
            ImageLoader.getInstance().cancelDisplayTask(newsImage);
            newsImage.setImageResource(R.drawable.default_thumb);
        } else {
            String imageLocation = UIUtils.getImagePath(imageLoc);
            ImageLoader.getInstance().displayImage(imageLocation, newsImage, options, animateFirstListener);
        }
    }

    /**
     * A new listener is made for each bind, but they all share the static list below.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Holds one entry for each URI that has already faded in, shared by every adapter in the
         * process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // The first completed load of a URI fades in over 500 ms and is recorded; later
                // loads, such as scrolling back to a cached image, show without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
