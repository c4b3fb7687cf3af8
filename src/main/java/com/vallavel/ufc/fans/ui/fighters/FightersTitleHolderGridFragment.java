/*
 * Shows one grid cell per title holder and opens that weight class's roster on tap. onViewCreated
 * builds the grid and its private adapter, then onActivityCreated starts the single loader, whose
 * cursors are swapped into the adapter; the adapter binds name, weight class and portrait by fixed
 * positions in FightersRecord.PROJECTION. From onAttach to onDetach a content observer on the
 * fighters URI tree forces that loader to reload, so rewritten fighter rows reach the grid.
 * onRefresh asks for a fighters sync through the base fragment's triggerRefresh.
 */
package com.vallavel.ufc.fans.ui.fighters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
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
import com.vallavel.ufc.fans.provider.FightersRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.UfcFragment;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * The weight classes as a grid of their title holders. A tap opens the roster of that weight
 * class in FightersWeightClassActivity.
 */
public class FightersTitleHolderGridFragment extends UfcFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id of the one loader here; the observer looks the loader up by this same id, so both uses
     * must stay equal.
     */
    private static final int LOADER_TITLE_HOLDERS = 0;

    /**
     * Created in onViewCreated, which runs before onActivityCreated starts the loader, so the
     * loader callbacks find it set.
     */
    private TitleHolderCursorAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_with_empty_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new TitleHolderCursorAdapter(getActivity());
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Column 8 is the weight class, e.g. "light_heavyweight"; the roster reads it from
                // the URI and shows it in its title.
                Cursor cursor = (Cursor) mAdapter.getItem(position);
                // The raw stored value goes both into the roster URI and into the extra.
                String weightClass = cursor.getString(8);
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        UfcFansContract.Fighters.buildFightersByWeightClassUri(weightClass),
                        getActivity(), FightersWeightClassActivity.class);
                intent.putExtra("fighters_weight_class", weightClass);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader that already exists with this id, for example after a
        // configuration change, and hands its cursor to the new adapter through onLoadFinished
        // instead of querying again.
        getLoaderManager().initLoader(LOADER_TITLE_HOLDERS, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // notifyForDescendants is true, so a change to any URI below the fighters content URI, not
        // only the exact one, reaches onChange; it is unregistered again in onDetach.
        activity.getContentResolver().registerContentObserver(
                UfcFansContract.Fighters.CONTENT_URI, true, mObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().getContentResolver().unregisterContentObserver(mObserver);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The title-holder URI is read with the full fighter projection, so the adapter's column
        // numbers 2, 3, 8 and 16 are positions in FightersRecord.PROJECTION; this call passes no
        // sort order.
        return SQuery.newQuery().createSupportLoader(UfcFansContract.TitleHolderFighters.CONTENT_URI,
                FightersRecord.PROJECTION);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor, unlike changeCursor, does not close the old cursor; the loader owns and
        // closes the cursors it delivers.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor, so the grid never
        // reads a closed cursor.
        mAdapter.swapCursor(null);
    }

    @Override
    protected void onRefresh() {
        triggerRefresh("com.vallavel.ufc.fans.sync.sync_extras_fighters", true);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so onChange runs
     * there rather than on the thread that reported the change.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A notification posted just before unregistering can still arrive after detach; the
            // loader manager needs an attached activity, so such a call is ignored.
            if (getActivity() == null) {
                return;
            }
            Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_TITLE_HOLDERS);
            // The loader is null until initLoader has run in onActivityCreated, so a change
            // reported between onAttach and then is ignored.
            if (loader != null) {
                // forceLoad queries again even though the loader has already delivered; the new
                // cursor arrives through onLoadFinished.
                loader.forceLoad();
            }
        }
    };

    /**
     * One cell per title holder: the portrait, the name and the weight class.
     */
    private static class TitleHolderCursorAdapter extends CursorAdapter {
        /**
         * The default portrait shows while loading, for an empty URI and on failure; loaded images
         * are cached in memory and on disc.
         */
        private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_portrait)
                .showImageForEmptyUri(R.drawable.default_portrait)
                .showImageOnFail(R.drawable.default_portrait)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        TitleHolderCursorAdapter(Context context) {
            super(context, null, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.grid_item_title_holder, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ((TextView) view.findViewById(R.id.grid_item_title_holder_name))
                    .setText(cursor.getString(2) + " " + cursor.getString(3));
            // For example "light_heavyweight" is shown as "LIGHT HEAVYWEIGHT"; a null weight class
            // leaves the text empty.
            String weightClass = cursor.getString(8);
            ((TextView) view.findViewById(R.id.grid_item_title_holder_weight_class))
                    .setText(weightClass == null ? "" : weightClass.replace("_", " ").toUpperCase());

            // Column 16 is the profile image; without one the placeholder shows.
            ImageView image = (ImageView) view.findViewById(R.id.grid_item_title_holder_image);
            String imagePath = cursor.getString(16);
            // An empty path counts as missing; the placeholder is set explicitly because cells are
            // recycled and would otherwise keep the previous title holder's portrait.
            if (imagePath != null && imagePath.length() > 0) {
                // The stored path goes through UIUtils.getImagePath before the loader fetches it.
                ImageLoader.getInstance().displayImage(UIUtils.getImagePath(imagePath), image, mOptions);
            } else {
                image.setImageResource(R.drawable.default_portrait);
            }
        }
    }
}
