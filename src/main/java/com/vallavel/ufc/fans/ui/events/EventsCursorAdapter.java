/*
 * Binds a cursor of events to list_item_events rows: the title from column 4, a line joining
 * columns 2 and 3, a formatted date from column 9, the location from column 7 and a thumbnail from
 * the image path in column 11. Thumbnails load through the shared ImageLoader, cached in memory
 * and on disc, with the default thumb as the stub, empty-URI and failure image. A listener backed
 * by a static list fades an image in only the first time its URI finishes loading.
 */
package com.vallavel.ufc.fans.ui.events;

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
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class EventsCursorAdapter extends CursorAdapter {
	private static final String TAG = LogUtils.makeLogTag(EventsCursorAdapter.class);

	private Activity mActivity;
	private DisplayImageOptions options;

	public EventsCursorAdapter(Activity activity) {
		super(activity, null, false);
		mActivity = activity;

		options = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().showStubImage(R.drawable.default_thumb)
				.showImageForEmptyUri(R.drawable.default_thumb)
				.showImageOnFail(R.drawable.default_thumb).build();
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
		return mActivity.getLayoutInflater().inflate(R.layout.list_item_events,
				parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// Creating a new listener for each bind costs little because its state lives in the static
		// list.
		ImageLoadingListener listener = new AnimateFirstDisplayListener();

		TextView newsTitle = (TextView) view
				.findViewById(R.id.list_item_news_title);
		newsTitle.setText(cursor.getString(4));

		TextView newsIntroduction = (TextView) view
				.findViewById(R.id.list_item_news_introduction);
		// With column 2 "Main" and column 3 "Card", the line reads "Main Card". A null column 3
		// leaves column 2 alone, so the line does not end in " null".
		if (cursor.getString(3) != null) {
			newsIntroduction.setText(cursor.getString(2) + " "
					+ cursor.getString(3));
		} else {
			newsIntroduction.setText(cursor.getString(2));
		}

		TextView newsTimeSince = (TextView) view
				.findViewById(R.id.list_item_news_time_since);
		newsTimeSince.setText(UIUtils.getFormattedDate(cursor.getLong(9)));

		TextView eventLocation = (TextView) view
				.findViewById(R.id.list_item_event_location);
		eventLocation.setText(cursor.getString(7));

		ImageView newsImage = (ImageView) view
				.findViewById(R.id.list_item_news_image);
		String imageUrl = cursor.getString(11);
		// Only null or empty paths fall back here. Cancelling the pending load keeps an image
		// requested for this recycled view's earlier row from landing over the default thumb.
		if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
			ImageLoader.getInstance().displayImage(
					UIUtils.getImagePath(imageUrl), newsImage, options,
					listener);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(newsImage);
			newsImage.setImageResource(R.drawable.default_thumb);
		}
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Shared by every listener that bindView creates. Entries are only added, so each URI
		 * fades in once per process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap skips the fade and does not mark the URI as shown.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
