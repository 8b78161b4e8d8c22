/*
 * Frame sized by an invisible TextView holding a word, so it takes up that word's space while
 * showing only its own background.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FlyWordBoard extends FrameLayout {

    TextView textView;

    public FlyWordBoard(Context context) {
        super(context);
        onInit();
    }

    public FlyWordBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public FlyWordBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    private void onInit() {
        textView=new TextView(getContext());
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setVisibility(View.INVISIBLE);
        // The one-argument setTextSize uses sp, matching the sp size that FlyView tiles use.
        textView.setTextSize(FlowLayout.TEXT_SIZE);
        addView(textView);
    }

    public void loadView(String s) {
        textView.setText(s);
    }
}
