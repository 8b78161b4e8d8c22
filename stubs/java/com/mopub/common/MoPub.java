/*
 * Stand-in for the MoPub ad SDK's MoPub entry point (the real SDK is not served here):
 * initialisation finishes on the main thread's next turn, as the SDK's does, after the calling
 * screen has set its content.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationFinished();
                }
            });
        }
    }
}
