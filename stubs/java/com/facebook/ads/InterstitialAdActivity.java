/*
 * Stand-in for the audience-network SDK (com.facebook.ads), which reaches for ad servers off this
 * machine and so stays out of the build: only the members that the app uses, no network.
 */
package com.facebook.ads;

/** The app names only the type. */
public class InterstitialAdActivity {
}
