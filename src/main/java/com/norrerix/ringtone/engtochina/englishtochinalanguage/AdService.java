/*
 * Loads one native banner ad and, from its load callback, appends the rendered view to the given
 * container. The view is added only once the ad reports it has loaded. Each call creates and loads
 * a new ad.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Audience-network ads: a native banner is loaded and, once loaded, rendered into its container.
 */
public class AdService {

    private static final String NATIVE_BANNER_PLACEMENT = "native_banner";

    public void nativeBannerAds(final Context context, final RelativeLayout container) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, NATIVE_BANNER_PLACEMENT);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        // Called after the listener is set, so the loaded callback has a receiver.
        nativeBannerAd.loadAd();
    }
}
