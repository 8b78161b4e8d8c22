/*
 * Stand-in for the MoPub ad SDK's SdkInitializationListener (the real SDK is not served here).
 */
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
