/*
 * Stand-in for Google Mobile Ads' PublisherAdRequest (the old Play services ads API, not served).
 * It carries nothing: there is no ad network here.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    /** The error code a load reports when no ad is to be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
