/*
 * Shows a Practice model's title on a Button. The practiceTitle field is marked MyElement, and the
 * class is tagged with the group "item_practice_view". onRefreshView reads mItem, so it relies on
 * loadView having mapped the model first.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;

@MyGroup("item_practice_view")
public class ItemPracticeView extends MyFrameLayout<Practice> {

    public ItemPracticeView(Context context) {
        super(context);
    }

    public ItemPracticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPracticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @MyElement Button practiceTitle;

    @Override
    protected void onRefreshView() {
        practiceTitle.setText(mItem.title);
    }
}
