package com.vallavel.ufc.fans.ui.fighters;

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
 * Binds fighter rows read with FightersRecord.PROJECTION: name, record, rank and portrait. It
 * starts with no cursor.
 */
public class FightersListingCursorAdapter extends CursorAdapter {
    private Activity mActivity;

    private DisplayImageOptions options;

    /**
     * The column shown as the rank: 13 is the rank as the API gives it ("C" for a champion).
     */
    protected int mRankField = 13;

    public FightersListingCursorAdapter(Activity context) {
        super(context, null, false);
        mActivity = context;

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
        return mActivity.getLayoutInflater().inflate(R.layout.list_item_fighters, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Columns 2 and 3 are the first and last name, 4 to 6 wins, losses and draws.
        TextView name = (TextView) view.findViewById(R.id.list_item_fighter_name);
        name.setText(cursor.getString(2) + " " + cursor.getString(3));

        TextView record = (TextView) view.findViewById(R.id.list_item_fighter_record);
        record.setText(mActivity.getString(R.string.fighter_record,
                cursor.getInt(4), cursor.getInt(5), cursor.getInt(6)));

        String rankText = cursor.getString(mRankField);
        TextView rank = (TextView) view.findViewById(R.id.list_item_fighter_rank);
        rank.setText(rankText == null ? "" : rankText);

        // Column 9 holds the portrait path; without one the placeholder replaces a recycled image.
        ImageView image = (ImageView) view.findViewById(R.id.list_item_fighter_image);
        String imagePath = cursor.getString(9);
        if (imagePath != null && imagePath.length() > 0) {
            ImageLoader.getInstance().displayImage(UIUtils.getImagePath(imagePath), image, options);
        } else {
            image.setImageResource(R.drawable.default_portrait);
        }
    }
}
