/*
 * Shows the current sentence of a SceneGame above a group of answer boxes built from it, and
 * reports whether the picked box holds the correct answer. Enabling, disabling and the pick
 * listener are forwarded to the answer group.
 */
package vn.lanvetra.mylayout.game.examview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;

@MyGroup("multi_choice")
public class MultiChoice extends MyLinearLayout<SceneGame> {
    @MyElement
    TextView examSentense;

    @MyElement
    public MyGroupCheckBox examGroupAnswer;

    public MultiChoice(Context context) {
        super(context);
    }

    public MultiChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        this.setOrientation(VERTICAL);
    }

    @Override
    protected void onRefreshView() {
        // getCurrentSence is read twice, once for the text and once to build the choices.
        examSentense.setText(mItem.getCurrentSence().toString());
        examGroupAnswer.loadView(mItem.getCurrentSence().generateMultiChoice());
        // Enabled after loadView so the freshly built boxes get the click listener.
        examGroupAnswer.enable();
    }

    public void disable() {
        examGroupAnswer.disable();
    }

    public void enable() {
        examGroupAnswer.enable();
    }

    /**
     * Call only once a box is picked, since getChecked returns null when none is checked.
     */
    public boolean isCheckRight() {
        return examGroupAnswer.getChecked().onRight;
    }

    public void setOnGroupCheckBoxListener(MyGroupCheckBox.OnMyGroupCheckBoxListener onGroupCheckBoxListener) {
        examGroupAnswer.setOnMyGroupCheckBoxListener(onGroupCheckBoxListener);
    }
}
