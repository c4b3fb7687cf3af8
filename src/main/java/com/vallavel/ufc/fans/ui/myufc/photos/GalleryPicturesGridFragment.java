/*
 * Shows the pictures of one media id in a GridView, loaded through a loader that selects rows with
 * that media_id in ascending gallery_order. The host activity must implement Callbacks; a tap
 * passes the row's first projected column and the grid position to it, and a dummy stands in while
 * the fragment is detached. A content observer on the gallery pictures URI forces loader 0 to
 * re-run whenever that data changes. Lifecycle order matters: onAttach sets the callbacks and the
 * observer, onCreate reads the arguments, onViewCreated finds the grid, and onActivityCreated
 * attaches the adapter and starts the loader. The options menu hides refresh when skipLoad is set
 * and shares the host activity's share URL and title.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.GalleryPicturesRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.Callbacks;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * Grid fragment that shows the pictures of a gallery (from the database) in a grid.
 */
public class GalleryPicturesGridFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ShareActionProvider.OnShareTargetSelectedListener {

    private final static String TAG = LogUtils.makeLogTag(GalleryPicturesGridFragment.class.getSimpleName());

    public final String MEDIA_ID = "mediaID";
    private long mMedia_id;
    /**
     * Read from the arguments; when true, the refresh menu item is hidden.
     */
    private boolean skipLoad = false;

    private GalleryPicturesGridCursorAdapter mAdapter;
    /**
     * Set in onCreateOptionsMenu, so it is null until the menu has been created.
     */
    private ShareActionProvider mShareActionProvider;

    private GridView gridView;

    // The fragment's current callback object, which is notified of list item
    // clicks.
    private Callbacks mCallbacks = sDummyCallbacks;

    /**
     * A dummy implementation of the {@link Callbacks} interface that does
     * nothing. Used only when this fragment is not attached to an activity.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
		@Override
		public boolean onFighterSelected(long id) {
			return false;
		}

		@Override
		public void onGridPhotoTapped(long id, int position) {
			
		}

		@Override
		public void onFragmentLoadFinished() {
			
		}
    };

    public GalleryPicturesGridFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle; the media id is 0 when that key
        // is absent.
        mMedia_id = getArguments().getLong(GalleryPicturesFullscreenActivity.EXTRA_PHOTO_MEDIA_ID);
        skipLoad = getArguments().getBoolean("com.vallavel.ufc.fans.extra.photo_media_skipload", false);
        // The fragment is retained, so its fields survive configuration changes. Views and the
        // adapter are rebuilt for each activity, and gridView is looked up again in onViewCreated.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_grid_with_empty_container, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up again for each new view, so gridView always refers to the current layout.
        gridView = ((GridView) view.findViewById(R.id.gridview));

        gridView.setSelector(android.R.color.transparent);

        boolean pauseOnScroll = true;
        boolean pauseOnFling = true;
        // Image loading pauses while the grid scrolls or flings and resumes when it stops, so fast
        // scrolling does not start a load for every cell it passes.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
        gridView.setOnScrollListener(listener);

        // Set up select listener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item is cast to a Cursor positioned at that row; its column 0 from
                // GalleryPicturesRecord.PROJECTION is passed as the picture id, along with the
                // grid position.
                Cursor cursor = (Cursor) mAdapter.getItem(position);
                long gallery_picture_id = cursor.getLong(0);
            	mCallbacks.onGridPhotoTapped(gallery_picture_id, position);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is made here, after onViewCreated has set gridView, and a new one is made
        // for each host activity.
        mAdapter = new GalleryPicturesGridCursorAdapter(getActivity());
        gridView.setAdapter(mAdapter);
        // Loader id 0 is the same id the content observer looks up to force a reload.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Activities containing this fragment must implement its callbacks.
        if (!(activity instanceof Callbacks)) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) activity;

        // Registered with notifyForDescendants true, so a change to any URI under the gallery
        // pictures URI triggers mObserver; onDetach unregisters it.
        activity.getContentResolver().registerContentObserver(UfcFansContract.GalleryPictures.CONTENT_URI, true, mObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Falling back to the dummy keeps taps after detach from reaching the old activity.
        mCallbacks = sDummyCallbacks;

        getActivity().getContentResolver().unregisterContentObserver(mObserver);
    }
    
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    	LogUtils.LOGI(TAG,""+mMedia_id);
        // Selects only the pictures whose media_id equals this fragment's id, in ascending
        // gallery_order; with media id 42, for example, only that gallery's rows come back.
        return SQuery.newQuery().expr("media_id", " = ", mMedia_id).createSupportLoader(
                UfcFansContract.GalleryPictures.CONTENT_URI,
                GalleryPicturesRecord.PROJECTION,
                "gallery_order ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor replaces the cursor without closing the old one; the loader owns its cursors
        // and closes them.
        mAdapter.swapCursor(data);

        // getHorizontalSpacing exists only from Jelly Bean on; copying it to the vertical spacing
        // gives rows the same gap as columns.
        if(gridView != null && UIUtils.hasJellyBean()) {
            gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        mAdapter.swapCursor(null);
    }

    /**
     * The Handler is created with the fragment, on that thread, so onChange runs there.
     */
    private final ContentObserver mObserver = new ContentObserver(
            new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
        	Activity activity = getActivity();
            if (activity != null) {
                // Nothing happens if loader 0 has not been created yet; otherwise forceLoad
                // re-runs the query and a fresh cursor arrives in onLoadFinished.
                Loader<Cursor> loader = getLoaderManager().getLoader(0);
                if (loader != null) {
                    loader.forceLoad();
                }
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    	// Inflates the same photos menu that the fullscreen activity uses.
    	inflater.inflate(R.menu.photos, menu);
        MenuItem item = menu.findItem(R.id.menu_refresh);
        // The refresh item stays visible unless the arguments asked to skip loading.
        if(skipLoad) {
            item.setVisible(false);
        }
        item = menu.findItem(R.id.menu_item_share_action_provider_action_bar );
        mShareActionProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(item);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// Without an attached activity, the intent carries no text or subject.
		if (getActivity() != null){
			sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getIntent().getStringExtra(GalleryPicturesFullscreenActivity.EXTRA_MEDIA_SHARE_URL));
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getIntent().getStringExtra(GalleryPicturesFullscreenActivity.EXTRA_MEDIA_SHARE_TITLE));
		}
		setShareIntent(sendIntent);
    }

    private void setShareIntent(Intent sendIntent) {
		// Nothing is set if the share menu item has no ShareActionProvider.
		if (mShareActionProvider != null) {
		    LogUtils.LOGI(TAG, "setShareIntent - Setting share intent");
		    mShareActionProvider.setShareIntent(sendIntent);
		    mShareActionProvider.setOnShareTargetSelectedListener(this);
		}
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled = true;
		switch(item.getItemId()){
		// Refresh is passed to the host, which this cast requires to be a GalleryPicturesActivity.
		case R.id.menu_refresh:
			((GalleryPicturesActivity) getActivity()).triggerRefresh(true);
			break;
		case R.id.menu_item_share_action_provider_action_bar:
			// Runs the provider's default share action, then still lets the superclass decide the
			// returned handled flag.
			mShareActionProvider.onPerformDefaultAction();
			handled = super.onOptionsItemSelected(item);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source,
            Intent intent) {
        return true;
    }
    
}
