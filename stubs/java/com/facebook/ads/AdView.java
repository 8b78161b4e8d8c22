/*
 * Stand-in for the Facebook Audience Network SDK's AdView (the real SDK is not served here):
 * a type only; never filled.
 */
package com.facebook.ads;

public class AdView {
}
