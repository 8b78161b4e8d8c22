/*
 * Stand-in for the MoPub ad SDK's MoPubView (the real SDK is not served here):
 * a plain view; no ad ever fills.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        // No ad fills: nothing is added to the view.
    }

    public void destroy() {
    }
}
