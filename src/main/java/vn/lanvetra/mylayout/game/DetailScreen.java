/*
 * Shows the result panel after an answer: a right or wrong icon, title, background and sound, plus
 * the example text held as the view's item. show records the outcome and the text before
 * refreshing, and onRefreshView applies the matching look. The panel can be dragged vertically:
 * touch down records the offset between finger and top margin, and moves shift the margin while it
 * stays inside the parent.
 */
package vn.lanvetra.mylayout.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.utils.Player;

@MyGroup("detail_screen")
public class DetailScreen extends MyFrameLayout<String> {
    /**
     * Titles shown for each outcome.
     */
    public static final String CHECK_WRONG = "Wrong";
    public static final String CHECK_RIGHT = "Right";
    @MyElement
    ImageView detailImage;
    @MyElement
    TextView detailTitle;
    @MyElement
    TextView detailSentense;

    /**
     * Outcome read by onRefreshView; show sets it before each refresh.
     */
    boolean checkRight = false;
    boolean touched = false;
    /**
     * Parent captured on touch down; its height bounds the drag.
     */
    View viewParent = null;
    /**
     * Finger position minus top margin at touch down, so the panel keeps its offset under the
     * finger: down at raw y 400 with margin 100 gives 300, and a move to 450 sets margin 150.
     */
    float dy;
    FrameLayout.LayoutParams parms;


    public DetailScreen(Context context) {
        super(context);
    }

    public DetailScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onRefreshView() {
        if (checkRight)
            onCheckRight();
        else
            onCheckWrong();

        detailSentense.setText(mItem);
    }

    private void onCheckWrong() {
        detailImage.setImageResource(R.drawable.ic_wrong);
        detailTitle.setText(CHECK_WRONG);
        setBackgroundResource(R.drawable.box_check_wrong);
        // The outcome sound plays again on every refresh.
        Player.getIns(getContext()).start(R.raw.false_audio);
    }

    private void onCheckRight() {
        detailImage.setImageResource(R.drawable.ic_true);
        detailTitle.setText(CHECK_RIGHT);
        setBackgroundResource(R.drawable.box_check_right);
        Player.getIns(getContext()).start(R.raw.true_audio);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                onPointerMove(event);
                break;
        }
        // Every event is consumed, so touches on the panel never reach the views beneath it.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        touched = true;
        viewParent = (View) getParent();
        // The cast needs FrameLayout.LayoutParams; a parent with any other params makes it throw
        // ClassCastException.
        parms = (FrameLayout.LayoutParams) getLayoutParams();
        dy = event.getRawY() - parms.topMargin;
    }

    private void onTouchUp() {
        touched = false;
    }

    // Drags the panel vertically while keeping it inside the parent bounds
    private void onPointerMove(MotionEvent event) {
        if (!touched)
            return;
        if (viewParent == null)
            return;

        // Parent 1000 px tall, panel 300 px: accepted margins run from 10 to 690. Moves outside
        // that range are ignored, not clamped.
        int nextMarginTop = (int) (event.getRawY() - dy);
        if (nextMarginTop < 10)
            return;
        if (nextMarginTop > viewParent.getHeight() - getHeight() - 10)
            return;
        parms.topMargin = nextMarginTop;
        requestLayout();
    }

    public void show(boolean checkRight, String text) {
        setVisibility(VISIBLE);
        // Both fields must be set before refreshView(-1), since onRefreshView reads them to choose
        // the look and the text.
        this.checkRight = checkRight;
        this.mItem = text;
        refreshView(-1);
    }

    public void hide() {
        setVisibility(GONE);
    }

}
