/*
 * Shows one gallery picture as a pager page. The row id arrives in the "_id" argument, a loader
 * queries that row, and when it arrives the caption and image are put on screen. The image loads
 * through ImageLoader with a spinner shown meanwhile, and once it completes a PhotoViewAttacher is
 * attached to the image view. The caption and raw image path are also kept so the host can read
 * them back through getShareTitle and getSharePath. onCreateView must run before the loader
 * starts, because it sets the id the query uses.
 */
package com.vallavel.ufc.fans.ui.myufc.photos;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.GalleryPicturesRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.robotoworks.mechanoid.db.SQuery;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Fragment that shows a single gallery photo
 */
public class GalleryPictureFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = LogUtils.makeLogTag(GalleryPictureFragment.class);

    /**
     * Stays null until an image finishes loading.
     */
    PhotoViewAttacher mAttacher;

    private String m_Id;

    /**
     * Full image URL built from the raw path; the posted runnable reads it when it runs.
     */
    private String imageUrlPath;

    private DisplayImageOptions options;

    protected Activity mActivity;


    /**
     * Bound to the thread that constructs the fragment; used to queue the view update so it runs
     * after onLoadFinished returns.
     */
    protected Handler mHandler = new Handler();

    /**
     * Both start empty, so callers get an empty string rather than null before the row has loaded.
     */
    private String shareTitle = "";
    private String sharePath = "";


    /**
     * Create the UI view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.pager_item_photos_detail, container, false);


        // Exact scaling, with the launcher icon for an empty URI or a failed load; unlike the news
        // thumbnails, no stub image and no caching options are set.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                        .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        final Bundle args = getArguments();

        // The id is taken only when the argument is present as a String; otherwise m_Id stays
        // null.
        if ( args != null && args.getString("_id") != null) {
                m_Id =  (String) args.get("_id");
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = getActivity();
        // Runs after onCreateView, so m_Id is already set when onCreateLoader builds the query;
        // initLoader reuses an existing loader with this id instead of restarting it.
        getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Creates the loader that queries the gallery picture with this fragment's id.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {


        // Queries the gallery pictures URI for the row whose _id equals m_Id, using the record
        // projection, as a support loader.
        return SQuery.newQuery()
                .expr("_id", " = ", m_Id)
                .createSupportLoader(
                        UfcFansContract.GalleryPictures.CONTENT_URI, GalleryPicturesRecord.PROJECTION);
    }




    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {

        // With an empty cursor nothing on screen changes.
        if(cursor.moveToFirst()){

            final ProgressBar spinner =
                    (ProgressBar) getView().findViewById(R.id.loading);

            final ImageView image =
                    (ImageView) getView().findViewById(R.id.pager_photos_image);

            final TextView photoTitle =
                    (TextView) getView().findViewById(R.id.pager_photos_title);

            long idLong = cursor.getLong(1);

            // caption and large image path columns
            final String caption = cursor.getString(5);

            // The path stays raw here; only imageUrlPath is converted to a full URL.
            final String path = cursor.getString(3);

            // The share title reads the same column as the caption.
            shareTitle = cursor.getString(5);

            sharePath = path;

            imageUrlPath = UIUtils.getImagePath(path);

            // Every value and view the runnable needs is captured in finals or fields first, so it
            // never reads the cursor, which belongs to the loader.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // A null or empty caption leaves the title view unchanged.
                    if (caption != null && !caption.equalsIgnoreCase(""))
                        photoTitle.setText(caption);

                    if (path != null && !path.equalsIgnoreCase("")) {
                        // The spinner is shown when loading starts and hidden on either failure or
                        // completion.
                        ImageLoader.getInstance().displayImage(imageUrlPath, image, options,
                                new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        spinner.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        // Failure types not handled in the switch leave the
                                        // message null.
                                        String message = null;
                                        switch (failReason.getType()) {
                                            case IO_ERROR:
                                                message = "Input/Output error";
                                                break;
                                            case DECODING_ERROR:
                                                message = "Image can't be decoded";
                                                break;
                                            case NETWORK_DENIED:
                                                message = "Downloads are denied";
                                                break;
                                            case OUT_OF_MEMORY:
                                                message = "Out Of Memory error";
                                                break;
                                            case UNKNOWN:
                                                message = "Unknown error";
                                                break;
                                        }

                                        LogUtils.LOGE(TAG, message);

                                        spinner.setVisibility(View.GONE);

                                    }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                spinner.setVisibility(View.GONE);

                                                // Made only after the bitmap is in place; each
                                                // completed load replaces the attacher held in the
                                                // field.
                                                mAttacher = new PhotoViewAttacher((ImageView)view);

                                            }
                                        }
                        );
                    }
                    else {
                        // Without a path the launcher icon is set directly, no load is started and
                        // the spinner is never shown.
                        image.setImageResource(R.drawable.ic_launcher);
                    }
                }
            });

        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Both getters return the values from the last load, or empty strings before any.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public String getSharePath() {
        return sharePath;
    }





}
