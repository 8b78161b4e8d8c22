/*
 * Stand-in for the MoPub ad SDK's MoPub entry point (the real SDK is not served here):
 * initialisation finishes at once.
 */
package com.mopub.common;

import android.content.Context;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
