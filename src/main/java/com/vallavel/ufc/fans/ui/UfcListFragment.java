/*
 * List fragment with the same refresh and sync behaviour as UfcFragment, plus a banner ad pinned
 * to the bottom of the list's container. onViewCreated stores rootView and the ListView, and
 * loadBottomAd needs both, so the ad can only be added after that point. The banner's pause,
 * resume and destroy follow the fragment's lifecycle. The list's padding leaves room for the
 * banner only once an ad has loaded.
 */
package com.vallavel.ufc.fans.ui;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.crittercism.app.Crittercism;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class UfcListFragment extends ListFragment {

	/**
	 * Holds the bottom banner created by loadBottomAd. It is null before that call and after
	 * onDestroyView, and hideAd and showAd do nothing while it is null.
	 */
	PublisherAdView adView;
	protected ListView adListView;
	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		adListView = getListView();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroyView() {
		if (adView != null) {
			adView.destroy();
			// Clearing the reference keeps the other methods from reaching a destroyed ad view.
			adView = null;
		}
		super.onDestroyView();
	}

	protected void onRefreshComplete() {

	}

	protected void onRefresh() {

	}

	public void triggerRefresh(final String entityName, boolean isRefresh) {
		triggerRefresh(entityName, isRefresh, 0L);
	}

	/**
	 * Manual and expedited follow isRefresh, the entity name becomes a true flag, and the id extra
	 * is added only when syncId is non-zero.
	 */
	public void triggerRefresh(final String entityName, boolean isRefresh,
			long syncId) {
		Bundle extras = new Bundle();
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, isRefresh); // shortcut
																			// to
																			// force
																			// the
																			// issue
		extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, isRefresh);
		extras.putBoolean(entityName, true);
		if (syncId != 0L) {
			extras.putLong("com.vallavel.ufc.fans.sync.sync_extras_id",
					syncId);
		}
		ContentResolver
				.requestSync(
						new Account("UFC Fans", "com.vallavel.ufc.fans.account"),
						UfcFansContract.CONTENT_AUTHORITY, extras);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			retVal = true;
			onRefresh();
			break;
		default:
			break;
		}
		return retVal;
	}

	/**
	 * If onViewCreated has not run, rootView is null, the lookup throws, and the outer catch logs
	 * the exception to Crittercism. A layout without list_fragment_container gets no ad.
	 */
	protected void loadBottomAd() {
		try {
			FrameLayout fl = (FrameLayout) rootView
					.findViewById(R.id.list_fragment_container);

			if (fl != null) {
				adView = new PublisherAdView(getActivity());
				adView.setAdUnitId(getString(R.string.main_ad_unit_id)); 
				adView.setAdSizes(AdSize.BANNER);
				if (adView != null) {
					PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
					
					adView.setAdListener(new AdListener() {

						@Override
						public void onAdLoaded() {
							if (adListView != null) {
								try {
									// Bottom padding of 60 dp keeps the last rows from hiding
									// behind the banner. At a density of 2.0 this gives 20 px on
									// three sides and 120 px at the bottom.
									adListView.setPadding(
											(int) (10 * getResources()
													.getDisplayMetrics().density),
											(int) (10 * getResources()
													.getDisplayMetrics().density),
											(int) (10 * getResources()
													.getDisplayMetrics().density),
											(int) (60 * getResources()
													.getDisplayMetrics().density));
								} catch (Exception ex) {

								}
							}
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							if (adListView != null) {
								try {
									// Without an ad, the bottom padding drops back to the same 10
									// dp as the other sides.
									adListView.setPadding(
											(int) (10 * getResources()
													.getDisplayMetrics().density),
											(int) (10 * getResources()
													.getDisplayMetrics().density),
											(int) (10 * getResources()
													.getDisplayMetrics().density),
											(int) (10 * getResources()
													.getDisplayMetrics().density));
								} catch (Exception ex) {
								}
							}
						}
					});
					
					// Full width, wrapped height and bottom gravity pin the banner over the foot
					// of the list inside the frame.
					FrameLayout.LayoutParams adLayoutParam = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

					adView.setLayoutParams(adLayoutParam);

					fl.addView(adView);
					adView.loadAd(adRequest);
				}
				
			}
		} catch (Exception ex) {
			Crittercism.logHandledException(ex);
		}
	}

	protected void hideAd() {
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
	}

	protected void showAd() {

		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
		}
	}

}
