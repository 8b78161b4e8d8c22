/*
 * Centred flow of hint boxes, one per word. Each FlyWordBoard holds its word as invisible text, so
 * only the hint background shows, at the size the word plus padding would take. The boxes use the
 * same margins, padding, centring and top spacing as FlyView.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import vn.lanvetra.mylayout.R;

public class FlyBackgroundBot extends FlowLayout {

    public FlyBackgroundBot(Context context) {
        super(context);
    }

    public FlyBackgroundBot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyBackgroundBot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.gravityCenter=true;
        this.flowInfo.spaceContainer=SPACE_CONTAINER;
    }

    public void loadView(List<String> arr) {

        removeAllViews();
        // removeAllViews drops the old boxes, and the flag lets the next layout pass place the new
        // ones.
        refreshLayout();

        LayoutParams child=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        child.setMargins(CHILD_MARGIN, CHILD_MARGIN, CHILD_MARGIN, CHILD_MARGIN);
        for(int i=0;i<arr.size();i++){
            FlyWordBoard view=new FlyWordBoard(getContext());
            view.loadView(arr.get(i));
            view.setPadding(TEXT_PADDING, TEXT_PADDING, TEXT_PADDING, TEXT_PADDING);
            view.setBackgroundResource(R.drawable.box_fly_hint);
            view.setLayoutParams(child);
            addView(view);
        }
    }


}
