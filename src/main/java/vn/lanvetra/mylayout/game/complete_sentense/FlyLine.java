/*
 * One writing line: a vertical LinearLayout with an invisible one-letter TextView at the shared
 * flow text size, which sets the line's height, above a gray rule one pixel tall.
 */
package vn.lanvetra.mylayout.game.complete_sentense;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lanvetra.mylayout.liblayout.Size;

public class FlyLine extends LinearLayout {

    public static int LINE_HEIGHT = 1;
    public static int LINE_MARGIN_TOP = Size.dpFromPx(1.0f);
    TextView textView;
    View view;

    public FlyLine(Context context) {
        super(context);
        onInit();
    }

    public FlyLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public FlyLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    private void onInit() {
        setOrientation(VERTICAL);

        textView = new TextView(getContext());
        view = new View(getContext());

        addView(textView);
        addView(view);

        LayoutParams textLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // LINE_HEIGHT is passed as a raw layout height, so it is in pixels.
        LayoutParams viewLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LINE_HEIGHT);

        textView.setLayoutParams(textLayout);
        view.setLayoutParams(viewLayout);

        view.setBackgroundColor(Color.GRAY);
        textView.setText("h");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FlowLayout.TEXT_SIZE);
        // INVISIBLE rather than GONE keeps the text's height in the layout while hiding the
        // letter, so a line is as tall as one row of words.
        textView.setVisibility(View.INVISIBLE);
    }
}
