/*
 * Builds a vertical column of MyCheckBox views from a list of ItemCheckBox and makes them behave
 * as a single-choice group. A click toggles the clicked box, clears every other box and reports
 * pick or unpick to the listener. The group is itself the click listener of each box, so enable
 * and disable attach or remove it; getChecked finds the answer by scanning the boxes.
 */
package vn.lanvetra.mylayout.game.examview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;
import vn.lanvetra.mylayout.liblayout.Size;
import vn.lanvetra.mylayout.utils.Player;

public class MyGroupCheckBox extends MyLinearLayout<List<ItemCheckBox>> implements View.OnClickListener {
    LinearLayout.LayoutParams itemLayout;

    public MyGroupCheckBox(Context context) {
        super(context);
    }

    public MyGroupCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGroupCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setOrientation(VERTICAL);
        // One shared LayoutParams for every box: full width, 15dp left and right, 10dp top, no
        // bottom margin.
        itemLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int x = Size.pxFromDp(15.0F);
        int y = Size.pxFromDp(10.0F);
        itemLayout.setMargins(x, y, x, 0);
    }

    @Override
    protected void onAddChilds() {
        // Old boxes are removed first, so reloading replaces the list instead of appending to it.
        this.removeAllViews();
        for (ItemCheckBox item : mItem) {
            MyCheckBox checkBox = new MyCheckBox(getContext());
            checkBox.setLayoutParams(itemLayout);
            checkBox.loadView(item);
            addView(checkBox);
        }
    }

    @Override
    protected void onLoadEvents() {
        enable();
    }

    @Override
    public void onClick(View v) {
        Player.getIns(getContext()).start(R.raw.sound_button);
        // Each item.view must be the box built for that item, or no item matches the click.
        // Example: with the second of three boxes checked, clicking the first checks it and calls
        // onPick(first), while the second and third are cleared without any onUnpick. Clicking the
        // first again unchecks it and calls onUnpick, leaving none checked.
        for (ItemCheckBox item : mItem) {
            if (item.view == v) {
                boolean checked = item.view.toggle();
                // With no listener set, the boxes still change state; only the callbacks are
                // skipped.
                if (onMyGroupCheckBoxListener != null) {
                    if (checked) {
                        onMyGroupCheckBoxListener.onPick(item);
                    } else {
                        onMyGroupCheckBoxListener.onUnpick(item);
                    }
                }
            } else {
                item.view.setCheck(false);
            }
        }
    }

    /**
     * Returns the first checked item in list order, or null when none is checked.
     */
    public ItemCheckBox getChecked() {
        for (ItemCheckBox item : mItem) {
            if (item.view.isCheck()) {
                return item;
            }
        }
        return null;
    }

    public void disable() {
        for (ItemCheckBox item : mItem) {
            item.view.setOnClickListener(null);
        }
    }

    public void enable() {
        for (ItemCheckBox item : mItem) {
            item.view.setOnClickListener(this);
        }
    }

    public interface OnMyGroupCheckBoxListener {
        void onPick(ItemCheckBox item);
        void onUnpick(ItemCheckBox item);
    }

    OnMyGroupCheckBoxListener onMyGroupCheckBoxListener;

    public void setOnMyGroupCheckBoxListener(OnMyGroupCheckBoxListener onMyGroupCheckBoxListener) {
        this.onMyGroupCheckBoxListener = onMyGroupCheckBoxListener;
    }
}
