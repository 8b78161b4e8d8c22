/*
 * Shows a Tense title as a styled text item in a vertical linear layout. The tenseTitle field is
 * marked MyElement, and the class is tagged with the group "item_tense_horizontal_view". Each
 * refresh sets the text, colour and background from scratch.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;

@MyGroup("item_tense_horizontal_view")
public class ItemTenseHorizonView extends MyLinearLayout<Tense> {

    public ItemTenseHorizonView(Context context) {
        super(context);
    }

    public ItemTenseHorizonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTenseHorizonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @MyElement TextView tenseTitle;

    @Override
    protected void onInit() {
        super.onInit();
        // onInit runs after the base class has loaded attributes, so orientation ends up vertical
        // whatever was set before.
        setOrientation(VERTICAL);
    }

    @Override
    protected void onRefreshView() {
        super.onRefreshView();
        // Text, colour and background are all re-applied on every refresh, so a repeated loadView
        // leaves no stale styling.
        tenseTitle.setText(mItem.title);
        tenseTitle.setTextColor(getResources().getColor(R.color.colorActionBar));
        tenseTitle.setBackgroundResource(R.drawable.button_tense_horizontal);
    }
}
