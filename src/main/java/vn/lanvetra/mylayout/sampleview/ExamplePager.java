/*
 * A carousel of Example pages. A fixed-width ViewPager is centred in this frame with clipping
 * turned off, so neighbouring pages show at the sides and shrink with their distance from the
 * centre. Touches anywhere in the frame are shifted and forwarded to the pager, so the side areas
 * also drive swipes. indexTrack records the selected page, focus() returns to it, and clearTrack()
 * goes back to the first page. Each load builds a new adapter with ItemExampleView pages.
 */
package vn.lanvetra.mylayout.sampleview;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyPagerApdaper;
import vn.lanvetra.mylayout.liblayout.Size;

public class ExamplePager extends MyFrameLayout<List<Example>> {
    MyPagerApdaper myPagerApdaper;
    public ViewPager viewPager;
    static public final int PAGE_WIDTH = Size.device.col(14);
    static public final int PAGE_MARGIN = Size.pxFromDp(1);

    public int indexTrack = 0;
    public ExamplePager(Context context) {
        super(context);
    }

    public ExamplePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamplePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Clipping is turned off here and on the pager so that pages lying outside the pager's
        // narrow bounds stay visible.
        setClipChildren(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        viewPager = new ViewPager(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PAGE_WIDTH, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        viewPager.setLayoutParams(params);
        // Keeps up to 3 pages on each side of the current one alive, so the visible neighbours
        // stay laid out and drawn.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(PAGE_MARGIN);
        viewPager.setClipChildren(false);
        addView(viewPager);

    }

    @Override
    protected void onController() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean redraw = false;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the frame only while a scroll is in progress (state not idle). This lets
                // side pages drawn outside the pager repaint as they move.
                if (redraw) {
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                indexTrack = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                redraw = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            float MIN_SCALE = 0.75f;
            @Override
            public void transformPage(@NonNull View view, float position) {
                // Scale falls linearly from 1 at the centre to 0.75 one page away: position 0
                // gives 1.0, ±0.5 gives 0.875, and ±1 gives 0.75. Beyond ±1 it keeps shrinking, so
                // ±2 gives 0.5.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }
        });

    }

    private Point mCenter = new Point();
    private Point mInitialTouch = new Point();
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The frame's centre is the point that each gesture's down position is mapped to.
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // The down position is kept for the whole gesture, so every later event gets the
                // same offset. In a 400x200 frame, a drag starting at (100, 80) is shifted by
                // (100, 20), and its down event lands at (200, 100).
                mInitialTouch.x = (int) ev.getX();
                mInitialTouch.y = (int) ev.getY();
                break;
            default:
                break;
        }
        // Forward touches anywhere in the frame to the pager, shifted relative to its centre
        ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRefreshView() {
        // A new adapter replaces the old one on every load. indexTrack is not changed here, and
        // clearTrack is what resets it.
        myPagerApdaper = new MyPagerApdaper<>(getContext(), mItem, ItemExampleView.class);
        viewPager.setAdapter(myPagerApdaper);
    }

    public void focus() {
        // Returns to the page last reported by onPageSelected.
        viewPager.setCurrentItem(indexTrack);
    }

    public void clearTrack() {
        indexTrack = 0;
        viewPager.setCurrentItem(0);
    }
}
