/*
 * A clickable overlay that pairs a background view with a RotateLoading spinner and shows or hides
 * both together. show calls the spinner directly, so preloadingRotate must be set before show is
 * used.
 */
package vn.lanvetra.mylayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyRelativeLayout;

@MyGroup("preloading")
public class Preloading extends MyRelativeLayout {

    @MyElement
    View preloadingBackground;
    @MyElement
    RotateLoading preloadingRotate;

    public Preloading(Context context) {
        super(context);
    }

    public Preloading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preloading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit() {
        // A clickable overlay consumes taps, so views underneath get none while it is visible.
        setClickable(true);
    }

    public void show(boolean show) {
        if (show) {
            setVisibility(View.VISIBLE);
            preloadingRotate.start();
        } else {
            // GONE also removes the overlay from layout, and the spinner is stopped so it does not
            // keep animating while hidden.
            setVisibility(View.GONE);
            preloadingRotate.stop();
        }
    }
}
