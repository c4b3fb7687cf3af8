/*
 * Stand-in for Google Mobile Ads' AdListener (the old Play services ads API, not served). Ads are
 * not rebuilt here: the stand-in PublisherAdView only ever reports a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
