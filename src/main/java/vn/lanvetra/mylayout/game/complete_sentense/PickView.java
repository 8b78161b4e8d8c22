/*
 * Stacks three layers in one FrameLayout, a top background, a bottom background built from the
 * word list, and a FlyView on top that takes the user's input and holds the answer. The outer view
 * forwards loading, result reads, the listener and the enable flag straight to those layers,
 * keeping no answer state itself. It also writes sizes into static FlowLayout and FlyBackgroundTop
 * fields, so every PickView shares one set of those values.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.liblayout.Size;

public class PickView extends FrameLayout {
    FlyBackgroundTop flyBackgroundTop;
    FlyBackgroundBot flyBackgroundBot;
    FlyView flyView;
    LayoutParams layoutParams;

    public PickView(Context context) {
        super(context);
        onInit();
    }

    public PickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public PickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    private void onInit() {
        // These static fields are set before the children are constructed, so anything their
        // constructors read from them already holds the resource values.
        FlowLayout.SPACE_CONTAINER = (int) Size.pxFromResource(R.dimen.space_container);
        FlowLayout.CHILD_MARGIN = (int) Size.pxFromResource(R.dimen.child_margin);
        FlowLayout.TEXT_PADDING = (int) Size.pxFromResource(R.dimen.text_padding);
        FlowLayout.TEXT_SIZE = Size.intFromResource(R.integer.text_size);
        FlyBackgroundTop.AMOUNT_LINE = 4;

        flyBackgroundTop = new FlyBackgroundTop(getContext());
        flyBackgroundBot = new FlyBackgroundBot(getContext());
        flyView = new FlyView(getContext());

        // FrameLayout draws children in the order added, so flyView lands above both backgrounds.
        addView(flyBackgroundTop);
        addView(flyBackgroundBot);
        addView(flyView);

        // One LayoutParams object serves all three layers: full width, height from content.
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        flyBackgroundTop.setLayoutParams(layoutParams);
        flyBackgroundBot.setLayoutParams(layoutParams);
        flyView.setLayoutParams(layoutParams);
    }

    public void loadView(List<String> listWord) {
        // The top layer gets no words; the bottom layer and flyView get the same list.
        flyBackgroundTop.loadView();
        flyBackgroundBot.loadView(listWord);
        flyView.loadView(listWord);
    }

    public String getResult() {
        return flyView.getResult();
    }

    public List<String> getArrResult() {
        return flyView.getArrResult();
    }

    public void setOnFlyListener(FlyView.OnFlyListener onFlyListener) {
        flyView.setOnFlyListener(onFlyListener);
    }

    public void enable() {
        flyView.enable = true;
    }

    public void disable() {
        flyView.enable = false;
    }
}
