/*
 * Shows the photo galleries newest first in a grid and opens a gallery's pictures on tap.
 * onViewCreated finds and configures the grid; onActivityCreated then creates the
 * GalleryPicturesGridCursorAdapter once, sets it on the current grid and starts the loader, whose
 * cursors are swapped into it. A tap sends an analytics view and launches the picture screen with
 * values from the tapped PhotosRecord row. onRefresh logs and asks for a media sync.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.PhotosRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.UfcFragment;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * The photo galleries, newest first, in a grid. A tap opens the gallery's pictures.
 */
public class PhotosGridFragment extends UfcFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = LogUtils.makeLogTag(PhotosGridFragment.class.getSimpleName());

    private static final int PHOTOS_QUERY = 0;

    /**
     * Kept across view recreation; onActivityCreated creates it only on the first call.
     */
    private GalleryPicturesGridCursorAdapter mAdapter;

    /**
     * Assigned in onViewCreated; onActivityCreated runs afterwards and relies on it being set.
     */
    private GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_with_empty_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setSelector(android.R.color.transparent);
        // Both pause flags are true, so image loading stops while the grid scrolls or flings and
        // resumes when it settles.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Column indices refer to PhotosRecord.PROJECTION; the gallery opens by its id
                // (column 1), as the home feed opens it.
                Cursor cursor = (Cursor) mAdapter.getItem(position);
                // CursorAdapter.getItem has moved the cursor to the tapped row, so column 8 here
                // names both the tracked view and the first launch argument for that gallery.
                EasyTracker.getTracker().sendView(getString(R.string.tracking_photos) + "/" + cursor.getString(8));
                UIUtils.launchGalleryPicturesActivity(getActivity(), cursor.getString(8), cursor.getLong(1),
                        cursor.getString(2));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a recreated view the existing adapter, with its cursor, is set on the new grid.
        if (mAdapter == null) {
            mAdapter = new GalleryPicturesGridCursorAdapter(getActivity());
        }
        gridView.setAdapter(mAdapter);
        // initLoader reuses an existing loader with this id and redelivers its cursor through
        // onLoadFinished.
        getLoaderManager().initLoader(PHOTOS_QUERY, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows are ordered by published_start_date descending, so the newest gallery comes first.
        return SQuery.newQuery()
                .createSupportLoader(UfcFansContract.Photos.CONTENT_URI, PhotosRecord.PROJECTION, "published_start_date desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the old cursor open; the loader owns and closes it.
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
        LogUtils.LOGI(TAG, "OnRefresh()");
        // Requests a media sync; new rows reach the grid through the loader.
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_media", true);
    }
}
