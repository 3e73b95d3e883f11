/*
 * Stand-in for the audience-network SDK (com.facebook.ads), which reaches for ad servers off this
 * machine and so stays out of the build: only the members that the app uses, no network.
 */
package com.facebook.ads;

import android.content.Context;

/** A native banner ad for one placement; it loads at once. */
public class NativeBannerAd implements Ad {

    final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
