/*
 * Binds photo grid cells from cursors of two shapes, looking columns up by name at each bind
 * rather than by position. A cell's image comes from thumbnail_path when the cursor has it and
 * from thumbnail otherwise. Its title is shown only when the cursor has a title column. The
 * fragments that use it swap cursors in from their loaders.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Binds the cells of the photo grids: a gallery's pictures (GalleryPicturesRecord, by their
 * thumbnail_path) and the galleries themselves (PhotosRecord, by their thumbnail and title).
 */
public class GalleryPicturesGridCursorAdapter extends CursorAdapter {
    private Activity mActivity;

    private DisplayImageOptions options;

    public GalleryPicturesGridCursorAdapter(Activity activity) {
        // Starts with no cursor; the fragment's loader swaps cursors in.
        super(activity, null, false);
        mActivity = activity;

        // The default thumbnail shows while loading, for an empty URI and on failure; loaded
        // images are cached in memory and on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_thumb)
                .showImageForEmptyUri(R.drawable.default_thumb)
                .showImageOnFail(R.drawable.default_thumb)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mActivity.getLayoutInflater().inflate(R.layout.grid_item_photo, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView image = (ImageView) view.findViewById(R.id.grid_item_photo_image);
        TextView title = (TextView) view.findViewById(R.id.grid_item_photo_title);

        // getColumnIndex returns -1 for a missing column, so a cursor without thumbnail_path, such
        // as a gallery cursor, falls back to the thumbnail column.
        int thumbnailColumn = cursor.getColumnIndex("thumbnail_path");
        if (thumbnailColumn < 0) {
            thumbnailColumn = cursor.getColumnIndex("thumbnail");
        }
        String thumbnail = cursor.getString(thumbnailColumn);
        if (thumbnail == null || thumbnail.length() == 0) {
            // Cancels any load still pending for this recycled view; otherwise it could finish
            // later and replace the placeholder with a previous row's picture.
            ImageLoader.getInstance().cancelDisplayTask(image);
            image.setImageResource(R.drawable.default_thumb);
        } else {
            ImageLoader.getInstance().displayImage(UIUtils.getImagePath(thumbnail), image, options);
        }

        // Pictures have no title column; their cells show the picture alone.
        int titleColumn = cursor.getColumnIndex("title");
        if (titleColumn < 0) {
            // Visibility is set on both branches because a recycled cell keeps whatever visibility
            // it had for its previous row.
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            UIUtils.setTextMaybeHtml(title, cursor.getString(titleColumn));
        }
    }
}
