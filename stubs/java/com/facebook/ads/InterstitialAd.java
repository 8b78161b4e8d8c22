/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd (the real SDK is not served
 * here): a type only; never filled.
 */
package com.facebook.ads;

public class InterstitialAd {
}
