/*
 * Shows a borderless, centred dialog holding one round counter that counts down and then closes
 * itself. The constructor builds the window, the timer and the counter text, then wires the
 * listeners. show() starts the timer, each tick rewrites the counter text, and the timeout
 * dismisses the dialog and tells the optional listener. Every dismissal, by timeout or by the
 * user, stops the timer through onDismiss, so no ticks arrive once the dialog is gone.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.liblayout.Size;
import vn.lanvetra.mylayout.utils.MyTime;
import vn.lanvetra.mylayout.utils.MyTimer;

public class CounterDialog extends AlertDialog implements DialogInterface.OnDismissListener {
    /**
     * Both sizes are converted from dp to pixels once, when the class loads, through
     * Size.pxFromDp.
     */
    public static final int SIZE_COUNTER = Size.pxFromDp(64.0F);
    public static  final int PADDING_COUNTER = Size.pxFromDp(25.0F);
    Window window;

    TextView textCounter;
    OnCounterDialogListener onCounterDialogListener;
    MyTimer myTimer;
    MyTime myTime;

    public CounterDialog(Context context) {
        super(context);
        // All setup runs here, so the dialog is complete before show() can start the timer.
        onInit();
    }

    private void onInit() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // The timer is built with 3000L, and it receives tick values in milliseconds; it is
        // created here but only started in show().
        myTimer = new MyTimer(3000L);
        myTime = new MyTime();
        myTimer.setDiscount(true);
        onInitFrame();
        onController();
    }

    private void onController() {
        // The dialog listens to its own dismissal, so the timer is stopped whichever way the
        // dialog closes.
        setOnDismissListener(this);
        myTimer.setOnTimeListener(new MyTimer.OnTimeListener() {
            @Override
            public void onTick(long millisecond) {
                myTime.from(millisecond);
                // Shows one more than myTime.second, so a value of 2 is displayed as 3.
                textCounter.setText((myTime.second + 1) + "");
            }

            @Override
            public void onTimeout() {
                // Dismissing first fires onDismiss, which stops the timer before the listener
                // runs.
                dismiss();
                // The listener is optional; with none set, the timeout only closes the dialog.
                if(onCounterDialogListener != null){
                    onCounterDialogListener.onCounterFinish();
                }
            }
        });
    }

    private void onInitFrame() {
        ViewGroup frameGroup = new FrameLayout(getContext());
        setView(frameGroup);

        textCounter = new TextView(getContext());
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(SIZE_COUNTER, SIZE_COUNTER);
        param.gravity = Gravity.CENTER;
        textCounter.setLayoutParams(param);
        // This placeholder stays visible until the first tick replaces it.
        textCounter.setText("Wait");
        textCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0F);
        textCounter.setGravity(Gravity.CENTER);
        textCounter.setTextColor(Color.WHITE);
        textCounter.setBackgroundResource(R.drawable.border_counter);
        frameGroup.addView(textCounter);
    }

    @Override
    public void show() {
        // The timer starts only after the dialog is on screen, so the first tick has a visible
        // view to update.
        super.show();
        myTimer.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        myTimer.stop();
    }

    public interface OnCounterDialogListener {
        void onCounterFinish();
    }

    public void setOnCounterDialogListener(OnCounterDialogListener onCounterDialogListener) {
        this.onCounterDialogListener = onCounterDialogListener;
    }
}
