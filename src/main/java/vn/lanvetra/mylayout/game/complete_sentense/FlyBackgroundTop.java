package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stack of AMOUNT_LINE full-width ruled lines, starting at the top padding.
 */
public class FlyBackgroundTop extends FlowLayout {

    /**
     * Static, so the latest instance's onInit sets it; getLine needs an instance to have been
     * created first.
     */
    static LayoutParams childLayout;

    public static int AMOUNT_LINE=4;

    public FlyBackgroundTop(Context context) {
        super(context);
    }

    public FlyBackgroundTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyBackgroundTop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.flowInfo.spaceContainer=0;
        childLayout =new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childLayout.setMargins(CHILD_MARGIN, CHILD_MARGIN, CHILD_MARGIN, CHILD_MARGIN);
    }

    public void loadView() {

        removeAllViews();
        refreshLayout();

        for(int i =0;i<AMOUNT_LINE;i++){
            addView(getLine(getContext()));

        }
    }

    public static View getLine(Context context) {
        FlyLine view=new FlyLine(context);
        view.setPadding(TEXT_PADDING, TEXT_PADDING, TEXT_PADDING, TEXT_PADDING);
        view.setLayoutParams(childLayout);
        return view;
    }

    /**
     * AMOUNT_LINE times the measured height of a freshly built line that is not attached to this
     * layout. The line is measured first, with no bounds, since a fresh view has no size yet.
     */
    public static int getLineHeight(Context context) {
        View line=getLine(context);
        line.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return AMOUNT_LINE*(line.getMeasuredHeight());
    }
}
