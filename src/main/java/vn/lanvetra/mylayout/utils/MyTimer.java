package vn.lanvetra.mylayout.utils;

import android.os.Handler;

/**
 * A timer polled on a Handler. pause() and stop() change status, and pause() keeps the time run so
 * far. Their callbacks fire on the next poll, which also ends the loop.
 */
public class MyTimer {

    public static final int INIT = 0;
    public static final int RUNNING = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 4;
    public long timeOut = 0;
    private int status = INIT;
    private long startTime = 0L;
    /**
     * Negative until start() resets it to 0.
     */
    private long timeRemain = -2000L;
    private long timeSaved = 0L;
    private Handler timeHandler = new Handler();
    private OnTimeListener onTimeListener;
    private int timeDelay = 0;
    private boolean discount = false;

    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            boolean isContinue = false;
            switch (status) {
                case RUNNING:
                    isContinue = onRunning();
                    break;
                case PAUSE:
                    isContinue = onPause();
                    break;
                case STOP:
                    isContinue = onStop();
                    break;
            }
            if (isContinue) {
                // With timeDelay 0, the runnable is reposted with no delay between polls.
                timeHandler.postDelayed(this, timeDelay);
            }
        }
    };

    public MyTimer(long timeOut) {
        this.timeOut = timeOut;
        timeDelay = 0;
        discount = false;
        status = INIT;

    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    public void stop() {
        status = STOP;
    }

    public void pause() {
        // Only a running timer pauses; a stopped or timed-out one stays as it is.
        if (status != RUNNING) return;
        status = PAUSE;
        // keep the time elapsed before earlier pauses as well
        timeSaved += System.currentTimeMillis() - startTime;
    }

    public void resume() {
        // Only a paused timer resumes; a running one already polls, and a second loop would count
        // its time twice.
        if (status != PAUSE) return;
        status = RUNNING;
        onResume();
    }

    public void start() {
        status = RUNNING;
        onStart();
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public long getTimeRemain() {
        return timeRemain;
    }

    private void onStart() {
        startTime = System.currentTimeMillis();
        timeSaved = 0L;
        timeRemain = 0L;
        if (onTimeListener != null) onTimeListener.onStart();
        // start() discards the time saved by earlier pauses, and a poll still waiting from before,
        // so only one loop runs.
        timeHandler.removeCallbacks(updateTimerThread);
        timeHandler.postDelayed(updateTimerThread, timeDelay);
    }

    private boolean onRunning() {
        long elapsed = System.currentTimeMillis() - startTime;
        elapsed += timeSaved;
        timeRemain = timeOut - elapsed;
        // onTimeout fires once, the loop ends and the timer stops, so a pause and resume do not
        // run it again.
        if (timeRemain < 0) {
            status = STOP;
            if (onTimeListener != null) onTimeListener.onTimeout();
            return false;
        }
        // With discount set, onTick gets the remaining ms. Otherwise it gets the elapsed ms.
        if (onTimeListener != null) onTimeListener.onTick(discount ? timeRemain : elapsed);
        return true;
    }

    /**
     * Example: run 3 s, pause, resume, run 2 s, pause. timeSaved is 5000 and onPause receives
     * 5000.
     */
    private boolean onPause() {
        if (onTimeListener != null) onTimeListener.onPause(timeSaved);
        return false;
    }

    private void onResume() {
        // Restarting startTime leaves the paused interval out of elapsed time.
        startTime = System.currentTimeMillis();
        if (onTimeListener != null) onTimeListener.onResume();
        // A pause whose poll has not run yet leaves that poll waiting; it is dropped for the new
        // one.
        timeHandler.removeCallbacks(updateTimerThread);
        timeHandler.postDelayed(updateTimerThread, timeDelay);
    }

    private boolean onStop() {
        if (onTimeListener != null) onTimeListener.onStop();
        return false;
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    public static abstract class OnTimeListener {

        public abstract void onTick(long nowTime);

        public abstract void onTimeout();

        public void onStart() {
        }

        public void onStop() {
        }

        public void onPause(long saveTime) {
        }

        public void onResume() {
        }
    }

}
