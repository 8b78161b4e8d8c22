/*
 * A ProgressBar that displays a MyTimer running for TIME_OUT, in whole seconds. onInit creates the
 * timer and sets the bar's max to TIME_OUT in seconds. It routes each tick through MyTime into the
 * progress value and passes the timeout to an optional listener. start, pause, resume and stop
 * pass straight to the timer, except that start first clears the bar.
 */
package vn.lanvetra.mylayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import vn.lanvetra.mylayout.utils.MyTime;
import vn.lanvetra.mylayout.utils.MyTimer;

public class TimeCounter extends ProgressBar {
    /**
     * 4 × 60 × 1000 = 240000 ms. The field is static and not final, and onInit reads it once, so a
     * new value affects only counters built afterwards.
     */
    public static long TIME_OUT = 4 * 60 * 1000;

    MyTimer myTimer;
    MyTime currentTime;

    OnTimeCounterListener onTimeCounterListener;

    public TimeCounter(Context context) {
        super(context);
        onInit();
    }

    public TimeCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public TimeCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInit();
    }

    private void onInit() {
        myTimer = new MyTimer(TIME_OUT);
        myTimer.setTimeDelay(500);

        currentTime = new MyTime();

        // 240000 / 1000 = 240, so progress runs from 0 to 240 seconds; ProgressBar clamps any
        // larger value to 240.
        setMax((int) (TIME_OUT / 1000));

        myTimer.setOnTimeListener(new MyTimer.OnTimeListener() {
            @Override
            public void onTick(long time) {
                currentTime.from(time);
                setProgress(currentTime.getTotalSecond());
            }

            @Override
            public void onTimeout() {
                if (onTimeCounterListener != null)
                    onTimeCounterListener.onTimeOut();
            }
        });
    }

    public void start() {
        // Clearing first stops the bar from showing the previous run's value until the first tick
        // arrives.
        setProgress(0);
        myTimer.start();
    }

    public void resetAndStart() {
        // Stopping first means the timer is always started from a stopped state, even when it is
        // still running.
        stop();
        start();
    }

    public void pause() {
        myTimer.pause();
    }

    public void resume() {
        myTimer.resume();
    }

    public void stop() {
        myTimer.stop();
    }

    public interface OnTimeCounterListener {
        void onTimeOut();
    }

    public void setOnTimeCounterListener(OnTimeCounterListener onTimeCounterListener) {
        this.onTimeCounterListener = onTimeCounterListener;
    }

    public long getTimeRemain() {
        return myTimer.getTimeRemain();
    }
}
