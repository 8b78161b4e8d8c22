/*
 * Shows a list of Uses as pages of a ViewPager centred in a larger frame, with neighbouring pages
 * left visible at the sides. onInit builds a square pager PAGE_WIDTH on a side and turns off child
 * clipping on both frame and pager, so side pages draw outside the pager's bounds. onRefreshView
 * builds a new adapter over mItem that renders items with ItemUsesView. setOnItemClickListener
 * works only after that adapter exists. Touches anywhere on the frame are shifted and forwarded to
 * the pager. Page selections go to an optional listener.
 */
package vn.lanvetra.mylayout.views;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import vn.lanvetra.mylayout.data.Uses;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyPagerApdaper;
import vn.lanvetra.mylayout.liblayout.Size;
import vn.lanvetra.mylayout.sampleview.ItemUsesView;

public class PaperView extends MyFrameLayout<List<Uses>> {
    public static final int PAGE_WIDTH = Size.device.col(17);
    public static final int PAGE_MARGIN = Size.pxFromDp(8);

    ViewPager viewPager;
    MyPagerApdaper myPagerApdaper;

    public PaperView(Context context) {
        super(context);
    }

    public PaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLoadEvents() {

    }

    @Override
    protected void onInit() {
        super.onInit();

        // Without this, pages drawn beyond the pager's square would be cut off at its edges.
        setClipChildren(false);
        // Only API levels from Honeycomb up to, but not including, Jelly Bean MR1 switch to a
        // software layer; every other level keeps the default layer type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        viewPager = new ViewPager(getContext());
        // Width and height are both PAGE_WIDTH, centred, so the frame's extra space on each side
        // is where neighbouring pages show.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PAGE_WIDTH, PAGE_WIDTH);
        lp.gravity = Gravity.CENTER;
        viewPager.setLayoutParams(lp);

        // Keeps three pages on each side of the current one built, so the visible neighbours
        // already exist.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(PAGE_MARGIN);
        viewPager.setClipChildren(false);

        addView(viewPager);

    }

    @Override
    protected void onController() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // True while the pager is dragging or settling; each scroll step then invalidates the
            // frame so side pages drawn outside the pager are repainted.
            boolean redraw = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (redraw)
                    invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // The new position is not passed on; the listener only learns that a change
                // happened.
                if (onPagerChangePosition != null) {
                    onPagerChangePosition.onChangePosition();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                redraw = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });

    }

    /**
     * mCenter is set in onSizeChanged, and mInitialTouch is recorded at each ACTION_DOWN; every
     * event of a gesture is offset by their difference.
     */
    private Point mCenter = new Point();
    private Point mInitialTouch = new Point();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, a 1080×600 frame gives a centre of (540, 300).
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: centre (540, 300) and a down at (100, 250) give an offset of (440, 50);
                // a later move to (150, 250) reaches the pager as (590, 300), keeping the finger's
                // deltas but starting in the pager's middle.
                mInitialTouch.x = (int) event.getX();
                mInitialTouch.y = (int) event.getY();
                break;
        }
        // Shift the touch so the pager sees it relative to the view's center
        event.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
        return viewPager.dispatchTouchEvent(event);
    }

    @Override
    protected void onRefreshView() {
        // Each refresh replaces the adapter, so an item click listener set on the previous adapter
        // is not carried over and must be set again.
        myPagerApdaper = new MyPagerApdaper<>(getContext(), mItem, ItemUsesView.class);
        viewPager.setAdapter(myPagerApdaper);

    }

    public void setOnItemClickListener(MyPagerApdaper.OnItemClickListener onItemClickListener) {
        // Throws NullPointerException if called before onRefreshView has created the adapter.
        myPagerApdaper.setOnItemClickListener(onItemClickListener);
    }

    public interface OnPagerChangePosition {
        void onChangePosition();
    }

    OnPagerChangePosition onPagerChangePosition;

    public void setOnPagerChangePosition(OnPagerChangePosition onPagerChangePosition) {
        this.onPagerChangePosition = onPagerChangePosition;
    }
}
