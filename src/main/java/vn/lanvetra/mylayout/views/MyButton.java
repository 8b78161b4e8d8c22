/*
 * A two-state button whose label is also its state: it shows "Check" or "Next" and flips between
 * them on every click. Each constructor runs onInit, which sets the check state and registers the
 * button as its own click listener. A click in the check state moves to next and calls onCheck. A
 * click in the next state moves back to check and calls onNext.
 */
package vn.lanvetra.mylayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class MyButton extends Button implements View.OnClickListener {
    /**
     * The only record of state; getStatus compares this string with "Check".
     */
    String text = "Check";
    OnMyButtonClickListener onMyButtonClickListener;

    public MyButton(Context context) {
        super(context);
        onInit();
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public MyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInit();
    }

    private void onInit() {
        setStatus(true);
        // A later outside call to setOnClickListener would replace this handler, which stops the
        // toggling and the callbacks.
        setOnClickListener(this);
    }

    public void setStatus(boolean check) { //true; check, false; next
        if (check)
            text = "Check";
        else
            text = "Next";

        setText(text);
    }

    public boolean getStatus() {
        return text.equals("Check");
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // The state flips before the listener runs, so inside onCheck getStatus already returns
        // false.
        if (getStatus()) {
            setStatus(false);
            if (onMyButtonClickListener != null)
                onMyButtonClickListener.onCheck();
        } else {
            setStatus(true);
            if (onMyButtonClickListener != null)
                onMyButtonClickListener.onNext();
        }
    }

    public interface OnMyButtonClickListener {
        void onCheck();
        void onNext();
    }

    public void setOnMyButtonClickListener(OnMyButtonClickListener onMyButtonClickListener) {
        this.onMyButtonClickListener = onMyButtonClickListener;
    }
}
