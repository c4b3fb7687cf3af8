/*
 * Adapts a cursor of event media rows to list_item_videos rows, each with a title, a description,
 * a time-ago label and a thumbnail. When an empty cursor is delivered, swapCursor substitutes a
 * one-row placeholder whose title is the translated no-media message, so the list shows that
 * message instead of nothing. Thumbnails go through the shared ImageLoader, which uses the default
 * thumb for stub, empty and failed loads. A listener fades each image URI in only on its first
 * completed load.
 */
package com.vallavel.ufc.fans.ui.events;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.translations.TranslationManager;
import com.vallavel.ufc.fans.util.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EventHighlightsCursorAdapter extends CursorAdapter {

	private Activity mActivity;
	private DisplayImageOptions options;

	public EventHighlightsCursorAdapter(Activity activity) {
		super(activity, null, false);
		mActivity = activity;

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_thumb)
				.showImageForEmptyUri(R.drawable.default_thumb)
				.showImageOnFail(R.drawable.default_thumb).cacheInMemory()
				.cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Cursor swapCursor(Cursor originalCursor) {
		// Returns null for null input, the first placeholder for empty input and the original
		// otherwise, rather than the cursor being replaced.
		Cursor res = null;
		if (originalCursor == null) {
			super.swapCursor(originalCursor);
		} else if (originalCursor.getCount() == 0) {
			MatrixCursor defaultCursor = getDefaultVideoItem(originalCursor);
			res = defaultCursor;
			// The adapter shows a second placeholder built from the first one's column names,
			// which are the original's column names.
			super.swapCursor(getDefaultVideoItem(defaultCursor));
		} else {
			res = originalCursor;
			super.swapCursor(originalCursor);
		}
		return res;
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
		return mActivity.getLayoutInflater().inflate(
				R.layout.list_item_videos, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageLoadingListener listener = new AnimateFirstDisplayListener();

		TextView newsTitle = (TextView) view
				.findViewById(R.id.list_item_news_title);
		UIUtils.setTextMaybeHtml(newsTitle, cursor.getString(2));

		TextView newsIntroduction = (TextView) view
				.findViewById(R.id.list_item_news_description);
		// A null description or the string "0" both clear the text, so a recycled view keeps no
		// description from an earlier row.
		if (cursor.getString(3) != null) {

			if (!cursor.getString(3).equalsIgnoreCase("0")) {
				newsIntroduction.setText(cursor.getString(3));
			} else {
				newsIntroduction.setText("");
			}
		} else {
			newsIntroduction.setText("");
		}

		TextView newsTimeSince = (TextView) view
				.findViewById(R.id.list_item_news_time_since);
		newsTimeSince.setText(UIUtils.getTimeAgo(cursor.getLong(12), mActivity));

		ImageView newsImage = (ImageView) view
				.findViewById(R.id.list_item_news_image);
		String imageUrl = cursor.getString(8);
		// A null, empty or "0" image path, as in the placeholder row, shows the default thumb.
		// Cancelling first stops a load started for this recycled view's earlier row from
		// replacing it.
		if (imageUrl != null && !imageUrl.equalsIgnoreCase("")
				&& !imageUrl.equalsIgnoreCase("0")) {
			ImageLoader.getInstance().displayImage(
					UIUtils.getImagePath(imageUrl), newsImage, options,
					listener);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(newsImage);
			newsImage.setImageResource(R.drawable.default_thumb);
		}

	}

	private MatrixCursor getDefaultVideoItem(Cursor originalCursor) {
		// The row has 17 values, so the original cursor must have 17 columns or
		// MatrixCursor.addRow throws. Column 2 is the title that bindView shows. Columns 3 and 8
		// hold "0", so the description and the image fall back. Column 12 is the current time,
		// which feeds the time-ago label.
		MatrixCursor defaultMatrixCursor = new MatrixCursor(
				originalCursor.getColumnNames());
		Object[] arrayCursor = new Object[] { 0, 
				0,
				TranslationManager.get_default_instance().getTranslatedString(
						mActivity.getString(R.string.no_media_found)), 
				"0", 
				"0", 
				System.currentTimeMillis(),
				"0", 
				"0", 
				"0", 
				null, 
				"0", 
				System.currentTimeMillis(),
				System.currentTimeMillis(),
				System.currentTimeMillis(),
				"empty", 
				0,
				System.currentTimeMillis() };
		defaultMatrixCursor.addRow(arrayCursor);
		return defaultMatrixCursor;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every listener created in bindView shares one record. URIs are only ever
		 * added, so each one fades in at most once per process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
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
