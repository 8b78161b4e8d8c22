/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (the real SDK is not served here):
 * a type only; never filled.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
