/*
 * Binds rows of a news cursor to list_item_news views: newView inflates the row layout and
 * bindView fills the title, introduction, age and thumbnail from fixed column indices. A row whose
 * category column equals LIVECHAT, ignoring case, gets a "Live Chat" title line and blank
 * introduction and age. Thumbnails load through the shared ImageLoader with one set of display
 * options. A static listener fades each image URI in only the first time it is shown in the
 * process.
 */
package com.vallavel.ufc.fans.ui.myufc.news;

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

/**
 *
 * Implements a ListView adapter backed by a Cursor of news articles.
 */
public class NewsCursorAdapter extends CursorAdapter {
    private Activity mActivity;
    private DisplayImageOptions options;

    public NewsCursorAdapter(Activity context) {
        // Starts with no cursor and with auto-requery off, so rows appear only once a cursor is
        // swapped or changed in from outside.
        super(context, null, false);
        mActivity = context;

        // The default thumbnail is shown while loading, for an empty URI and on failure; loaded
        // bitmaps go to both the memory and disc caches.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_thumb)
                .showImageForEmptyUri(R.drawable.default_thumb)
                .showImageOnFail(R.drawable.default_thumb)
                .cacheInMemory()
                .cacheOnDisc()
                .build();


    }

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
        return mActivity.getLayoutInflater().inflate(R.layout.list_item_news, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // A fresh listener per bind costs little because the set of already-shown URIs it checks
        // is static and shared by every instance.
        ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        // featured news category column
        String categoryText = cursor.getString(11);

        TextView title = (TextView) view.findViewById(R.id.list_item_news_title);
        TextView introduction = (TextView) view.findViewById(R.id.list_item_news_introduction);
        TextView time_since = (TextView) view.findViewById(R.id.list_item_news_time_since);

        ImageView image = (ImageView) view.findViewById(R.id.list_item_news_image);


        // The null check covers a category column that holds null.
        if (categoryText != null && categoryText.equalsIgnoreCase("LIVECHAT")) {
            // Puts a Live Chat label on its own line above the article title, using <br/> markup
            // passed through setTextMaybeHtml.
            UIUtils.setTextMaybeHtml(title, "Live Chat" + "<br/>" + cursor.getString(4));
            // Row views are recycled, so introduction and age are cleared here; otherwise they
            // would keep text from an earlier article row.
            introduction.setText("");
            time_since.setText("");



        }
        else {
            UIUtils.setTextMaybeHtml(title, cursor.getString(4));
            introduction.setText(cursor.getString(5));

            // The age text is built by getTimeAgo from the long timestamp held in column 16.
            time_since.setText(UIUtils.getTimeAgo(
                    cursor.getLong(16), mActivity));



        }



            // Thumbnail handling runs for every row, live chat rows included.
            String imageUrl = cursor.getString(10);

            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                ImageLoader.getInstance().displayImage(UIUtils.getImagePath(imageUrl), image, options,
                        animateFirstListener);
            }
            else {
                // On a recycled view a load started for an earlier row's URL may still be pending;
                // cancelling it stops that load from later replacing the default thumbnail.
                ImageLoader.getInstance().cancelDisplayTask(image);
                image.setImageResource(R.drawable.default_thumb);
            }

    }

    /**
     * Fades an image in only on its first display per URI, so scrolling back to an image already
     * shown sets it without animating again.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so it is shared by all listener instances and outlives any one adapter; entries
         * are only ever added, never removed.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap gets no fade and is not recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // The fade lasts 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


}
