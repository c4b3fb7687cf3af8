/*
 * Shows a frameless splash dialog holding a banner ad and closes it five seconds after the ad
 * either loads or fails to load. onCreateView inflates the layout, stores it in rootView and
 * starts the ad request. The ad listener then calls startAdTimer, which schedules the dismissal on
 * rootView. onDestroyView releases the ad view before the fragment's view is torn down.
 */
package com.vallavel.ufc.fans.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.util.LogUtils;
import com.crittercism.app.Crittercism;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class SplashDialogFragment extends DialogFragment {
	private static final String TAG = LogUtils.makeLogTag(SplashDialogFragment.class
			.getSimpleName());

	DialogFragment splashFragment;
	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_UfcFans_Splash);
		// Retaining the instance keeps the same fragment object across configuration changes, so
		// the dismissal posted through splashFragment still refers to it.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_splash_dialog_fragment, container, false);
		
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_UfcFans_Splash);
		PublisherAdView adView = (PublisherAdView)rootView.findViewById(R.id.splash_adView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				LogUtils.LOGI(TAG, "onAdLoaded()");
				// Loading and failure both start the same timer, so the dialog closes whether or
				// not an ad arrives.
				startAdTimer();

			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				LogUtils.LOGI(TAG, "onAdFailed() " + errorCode);
				startAdTimer();
			}
			
		});
		
		splashFragment = this;
		
		
		LogUtils.LOGI(TAG, "Ad " + adView.getAdUnitId() + " size: " + adView.getAdSize().getWidth() + "x" + adView.getAdSize().getHeight() );
		adView.loadAd(adRequest);
		return rootView;
	}

	public void startAdTimer() {
		// No timer is set before onCreateView has stored rootView.
		if (rootView != null) {
			rootView.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
					splashFragment.dismiss();
					} catch (Exception ex) {
						// A failed dismissal is reported to Crittercism instead of escaping the
						// posted runnable.
						Crittercism.logHandledException(ex);
					}

				}
			}, 5000);
		}
	}

	@Override
	public void onDestroyView() {
		if (rootView != null) {
			PublisherAdView adView = (PublisherAdView) rootView.findViewById(R.id.splash_adView);
			if (adView != null) {
				// The ad is destroyed before super.onDestroyView, while its view still exists.
				adView.destroy();
			}
		}
		super.onDestroyView();
	}

}
