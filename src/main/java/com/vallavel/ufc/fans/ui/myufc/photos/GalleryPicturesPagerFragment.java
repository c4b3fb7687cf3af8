/*
 * Pages through the pictures of one media id in a ViewPager, one GalleryPictureFragment page for
 * each row that a loader returns. The rows come from the same media_id filter and gallery_order
 * sort that the grid fragment uses. The starting page can be set before or after loading:
 * setPagerPosition jumps at once if a cursor is present, and otherwise the first onLoadFinished
 * applies it. A content observer on the gallery pictures URI forces loader 0 to re-run when that
 * data changes.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.GalleryPicturesRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.ui.CursorPagerAdapter;
import com.vallavel.ufc.fans.util.LogUtils;
import com.robotoworks.mechanoid.db.SQuery;

public class GalleryPicturesPagerFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
	
	private final static String TAG = LogUtils.makeLogTag(GalleryPicturesPagerFragment.class.getSimpleName());
	
	/**
	 * Built in onCreate so it already exists when onViewCreated attaches it to the pager.
	 */
	private CursorPagerAdapter<GalleryPictureFragment> mAdapter;
	private ViewPager mPagerView;
	/**
	 * The page to show; it is applied right away if data is loaded, or else on the first load.
	 */
	private int mPosition;
	private long mMedia_id;
	
	
	public void setPagerPosition(int position) {
		mPosition = position;
		
		// jump immediately
		if(mAdapter != null && mAdapter.getCursor() != null) {
			// Reached only once a cursor has been loaded, which happens after the pager view
			// exists.
			mPagerView.setCurrentItem(mPosition);
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMedia_id = getArguments().getLong(GalleryPicturesFullscreenActivity.EXTRA_PHOTO_MEDIA_ID, 0);
        
        // The adapter gets the activity's fragment manager, the page fragment class and the
        // projection, and starts with a null cursor.
        mAdapter = new CursorPagerAdapter<GalleryPictureFragment>(getActivity().getSupportFragmentManager(),
                GalleryPictureFragment.class,
                GalleryPicturesRecord.PROJECTION,
                null);
    }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_pager_with_empty_container, container, false);
        return root;
    }
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		LogUtils.LOGI(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mPagerView = ((ViewPager) view.findViewById(R.id.pager));
        mPagerView.setAdapter(mAdapter);
    }
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		LogUtils.LOGI(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 matches the id mObserver looks up.
        getLoaderManager().initLoader(0, null, this);
    }
	@Override
    public void onAttach(Activity activity) {
		LogUtils.LOGI(TAG, "onAttach");
        super.onAttach(activity);
        // Registered with notifyForDescendants true, so changes under child URIs also reload;
        // onDetach unregisters it.
        activity.getContentResolver().registerContentObserver(UfcFansContract.GalleryPictures.CONTENT_URI, true, mObserver);
    }
	@Override
    public void onDetach() {
		LogUtils.LOGI(TAG, "onDetach");
        super.onDetach();
        getActivity().getContentResolver().unregisterContentObserver(mObserver);
    }
    	@Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Same filter and order as the grid's query, so a grid position indexes the same row
            // here.
            return SQuery.newQuery().expr("media_id", " = ", mMedia_id).createSupportLoader(
                    UfcFansContract.GalleryPictures.CONTENT_URI,
                    GalleryPicturesRecord.PROJECTION,
                    "gallery_order ASC");
        }
    
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The adapter's cursor is null before the first load and again after onLoaderReset, so a
		// load that follows a reset also jumps to mPosition.
		boolean firstLoad = mAdapter.getCursor() == null;
		mAdapter.swapCursor(cursor);
		// Only the first load moves to the stored position; reloads keep the page the user swiped to.
		if (firstLoad) {
			mPagerView.setCurrentItem(mPosition);
		}
	}
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Clearing the cursor also makes the next load count as a first load.
		mAdapter.swapCursor(null);
	}
	private final ContentObserver mObserver = new ContentObserver(
            new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Skipped while detached; otherwise re-runs loader 0 so added or changed pictures
            // appear as pages.
            if (getActivity() != null) {
                Loader<Cursor> loader = getLoaderManager().getLoader(0);
                if (loader != null) {
                    loader.forceLoad();
                }
            }
        }
    };

}
