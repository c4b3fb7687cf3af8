/*
 * Lists the synced octagon girls in a grid sorted by first name and opens a girl's picture gallery
 * on tap. onViewCreated creates the adapter and the click handler, then onActivityCreated starts
 * loader 0, whose cursors are swapped into the adapter. A tap reads the media id from the
 * adapter's current row and hands it to GalleryPicturesActivity. onRefresh asks for an
 * octagon-girls sync through the base fragment.
 */
package com.vallavel.ufc.fans.ui.girls;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.OctagonGirlsRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.UfcFragment;
import com.vallavel.ufc.fans.ui.myufc.photos.GalleryPicturesActivity;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * Grid of the synced octagon girls with their profile pictures. A tap opens her gallery; her
 * pictures come with the girls' sync, so the gallery is told not to fetch them again.
 */
public class OctagonGirlsListingGridFragment extends UfcFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created anew with each view in onViewCreated, before initLoader runs in onActivityCreated,
     * so the loader callbacks find it set.
     */
    private GirlsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_with_empty_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new GirlsAdapter(getActivity());
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // CursorAdapter.getItem moves the adapter's cursor to the tapped position and
                // returns that same cursor, so the read below comes from the tapped row.
                Cursor cursor = (Cursor) mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GalleryPicturesActivity.class);
                intent.putExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_ID,
                        cursor.getLong(OctagonGirlsRecord.Indices.MEDIA_ID));
                // The second extra is set to true on every tap from this grid.
                intent.putExtra(GalleryPicturesActivity.EXTRA_PHOTO_MEDIA_SKIPLOAD, true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader id is 0; a loader that already exists with this id is reused with its cursor
        // rather than queried again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The third argument orders rows by first_name ascending; the adapter and the click
        // handler read columns through OctagonGirlsRecord.Indices, which has to match this
        // projection.
        return SQuery.newQuery().createSupportLoader(UfcFansContract.OctagonGirls.CONTENT_URI,
                OctagonGirlsRecord.PROJECTION, "first_name ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor open; the loader closes the cursors it delivers.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the cursor before the loader closes it, so the grid never reads a closed
        // cursor.
        mAdapter.swapCursor(null);
    }

    @Override
    protected void onRefresh() {
        // Requests a sync of the octagon girls through the base fragment; new rows reach the grid
        // through the loader.
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_octagon_girls", true);
    }

    /** A cell per girl: her medium profile picture and her name. */
    private static class GirlsAdapter extends CursorAdapter {
        /**
         * The default thumbnail shows while loading, for an empty URI and on failure; loaded
         * pictures are cached in memory and on disc.
         */
        private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_thumb)
                .showImageForEmptyUri(R.drawable.default_thumb)
                .showImageOnFail(R.drawable.default_thumb)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        GirlsAdapter(Context context) {
            super(context, null, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.grid_item_photo, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ImageView image = (ImageView) view.findViewById(R.id.grid_item_photo_image);
            TextView name = (TextView) view.findViewById(R.id.grid_item_photo_title);
            // The medium profile picture path goes through UIUtils.getImagePath before loading;
            // the cell is recycled, and displayImage replaces whatever image it showed before.
            ImageLoader.getInstance().displayImage(
                    UIUtils.getImagePath(cursor.getString(OctagonGirlsRecord.Indices.MEDIUM_PROFILE_PICTURE)),
                    image, mOptions);
            name.setText(cursor.getString(OctagonGirlsRecord.Indices.FIRST_NAME) + " "
                    + cursor.getString(OctagonGirlsRecord.Indices.LAST_NAME));
        }
    }
}
