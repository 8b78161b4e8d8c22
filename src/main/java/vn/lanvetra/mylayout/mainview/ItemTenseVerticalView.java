/*
 * Builds in code a vertical linear layout holding a single VerticalTextView that shows a Tense
 * title. The class has no MyGroup tag and no MyElement fields. onInit creates and styles the text
 * view once. onRefreshView then fills in the title and background from mItem.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;
import vn.lanvetra.mylayout.liblayout.Size;

public class ItemTenseVerticalView extends MyLinearLayout<Tense> {
    VerticalTextView verticalTextView;

    public ItemTenseVerticalView(Context context) {
        super(context);
    }

    public ItemTenseVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTenseVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit() {
        // The text view is created here, before any refresh, because onRefreshView writes to it
        // unconditionally.
        verticalTextView = new VerticalTextView(getContext());
        int pad = Size.pxFromDp(5.0F);
        // Wrap width with full height lets the text view fill the row's height while keeping a
        // narrow width.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        verticalTextView.setPadding(pad, pad, pad, pad);
        verticalTextView.setLayoutParams(layoutParams);
        // A single line with an end ellipsis cuts a long title instead of wrapping it.
        verticalTextView.setSingleLine(true);
        verticalTextView.setTextColor(getResources().getColor(R.color.colorActionBar));
        verticalTextView.setTypeface(null, Typeface.BOLD);
        verticalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        verticalTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(verticalTextView);
        // Centres the text view inside this layout on both axes.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onRefreshView() {
        // Only text and background change per model; size, colour and font stay as set in onInit.
        verticalTextView.setText(mItem.title);
        verticalTextView.setBackgroundResource(R.drawable.button_tense_horizontal);
    }
}
