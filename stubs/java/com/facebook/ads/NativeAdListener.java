/*
 * Stand-in for the audience-network SDK (com.facebook.ads), which reaches for ad servers off this
 * machine and so stays out of the build: only the members that the app uses, no network.
 */
package com.facebook.ads;

/** Told when a native ad has loaded. */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);
}
