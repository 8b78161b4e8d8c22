/*
 * Shows one answer as a text label with a pick mark whose visibility is the checked state; there
 * is no separate boolean, so reading and writing the mark is the state.
 */
package vn.lanvetra.mylayout.game.examview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyRelativeLayout;

@MyGroup("my_checkbox")
public class MyCheckBox extends MyRelativeLayout<ItemCheckBox> {
    @MyElement
    ImageView checkBoxPick;

    @MyElement
    TextView checkBoxValue;

    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        // INVISIBLE rather than GONE keeps the mark's space, so the label does not shift when the
        // box is checked.
        checkBoxPick.setVisibility(INVISIBLE);
    }

    @Override
    protected void onRefreshView() {
        // Only the label comes from the item; the checked state is left as it was.
        checkBoxValue.setText(mItem.value);
    }

    /**
     * Reads the pick image's own visibility, so a box inside a hidden parent keeps its state.
     */
    public boolean isCheck() {
        return checkBoxPick.getVisibility() == VISIBLE;
    }

    public void setCheck(boolean check) {
        if(check) {
            checkBoxPick.setVisibility(VISIBLE);
        } else {
            checkBoxPick.setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns the new state: a checked box becomes unchecked and returns false, an unchecked one
     * becomes checked and returns true.
     */
    public boolean toggle() {
        if(isCheck()) {
            checkBoxPick.setVisibility(INVISIBLE);
            return false;
        }
        checkBoxPick.setVisibility(VISIBLE);
        return true;
    }
}
