/*
 * Runs a word-arrangement test over the sentences of a SceneGame, either in exam mode with a
 * running timer or in practice mode with the timer hidden. Each refresh loads the words generated
 * for the current sentence into the PickView and keeps the check button disabled until every slot
 * is filled. Checking grades the arrangement and shows a DetailScreen, and the next step either
 * moves on or ends the scene. The end and a time-out are reported through OverScreen and an
 * optional OnTestingListener. setPractice must be called to choose the mode, since it alone starts
 * the timer.
 */
package vn.lanvetra.mylayout.game;

import android.content.Context;
import android.util.AttributeSet;

import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.game.complete_sentense.FlyView;
import vn.lanvetra.mylayout.game.complete_sentense.PickView;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.views.MyButton;
import vn.lanvetra.mylayout.views.TimerCounterArrange;

@MyGroup("complete_sentence_view")
public class CompleteSentenceView extends MyFrameLayout<SceneGame> {
    @MyElement
    PickView sentencePick;
    @MyElement
    public TimerCounterArrange timeCounter;
    @MyElement
    MyButton sentenceButton;
    @MyElement
    OverScreen sentenceOverScreen;
    @MyElement
    DetailScreen detailScreen;
    OnTestingListener onTestingListener;
    /**
     * Set only through setPractice; when true, pause, dispose, resume and resetAndStart leave the
     * timer untouched.
     */
    private boolean practice;

    public CompleteSentenceView(Context context) {
        super(context);
    }

    public CompleteSentenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteSentenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        // The timer is not started here; setPractice decides whether it runs.
        sentenceOverScreen.hide();
    }

    @Override
    protected void onRefreshView() {
        // Reloaded for each sentence; the picker is re-enabled and the button disabled because the
        // previous check changed both.
        sentencePick.loadView(mItem.getCurrentSence().generateArrangeWords());
        sentenceOverScreen.loadView(mItem);
        sentenceButton.disable();
        sentencePick.enable();
        detailScreen.hide();
    }

    @Override
    protected void onController() {
        sentencePick.setOnFlyListener(new FlyView.OnFlyListener() {
            @Override
            public void onFillAll(String res) {
                sentenceButton.enable();
            }

            @Override
            public void onPopLast() {
                sentenceButton.disable();
            }
        });

        sentenceButton.setOnMyButtonClickListener(new MyButton.OnMyButtonClickListener() {
            @Override
            public void onCheck() {
                // Locks the arrangement so the graded answer cannot change while the detail panel
                // is shown.
                sentencePick.disable();
                // Only a true result from checkPaths raises the score.
                if (mItem.getCurrentSence().checkPaths(sentencePick.getArrResult())) {
                    mItem.increaseScore();
                    onCheckRight();
                } else
                    onCheckWrong();
            }

            @Override
            public void onNext() {
                // A remaining sentence refreshes the view; after the last one the scene ends with
                // a success or failure report followed by the finish report.
                if (mItem.nextSence())
                    refreshView(-1);
                else {
                    // The timer stops first, so no time-out follows the result.
                    timeCounter.stop();
                    if (mItem.isWin())
                        onSuccessScene();
                    else
                        onFailScene(false);
                    onFinishScene();
                }
            }
        });

        sentenceOverScreen.setOnOverScreenListener(new OverScreen.OnOverScreenListener() {
            @Override
            public void onPlayAgainClick() {
                mItem.resetSence();
                // Uses this class's resetAndStart, so in practice mode the hidden timer is left
                // alone.
                resetAndStart();
                refreshView(-1);
            }

            @Override
            public void onExitClick() {

            }
        });

        timeCounter.setOnTimeCounterListener(new TimerCounterArrange.OnTimeCounterListener() {
            @Override
            public void onTimeOut() {
                // A time-out reports failure only; no remaining time is stored and no finish
                // report follows.
                onFailScene(true);
            }
        });
    }

    private void onCheckRight() {
        detailScreen.show(true, mItem.getCurrentSence().example);
    }

    private void onCheckWrong() {
        detailScreen.show(false, mItem.getCurrentSence().example);
    }

    private void onSuccessScene() {
        sentenceOverScreen.show(timeCounter.getTimeRemain());
        if (onTestingListener != null)
            onTestingListener.onTestSuccess(mItem);
    }

    private void onFailScene(boolean isTimeOut) {
        sentenceOverScreen.show(timeCounter.getTimeRemain());
        if (onTestingListener != null)
            onTestingListener.onTestFailure(mItem, isTimeOut);
    }

    private void onFinishScene() {
        // Stores the time left on the scene before listeners are told it has finished.
        mItem.updateRemainTime(timeCounter.getTimeRemain());
        if (onTestingListener != null)
            onTestingListener.onTestFinish(mItem);
    }

    /**
     * Exam mode starts the timer; practice mode hides it and never starts it.
     */
    public void setPractice(boolean practice) {
        this.practice = practice;
        if (practice) {
            onLoadPractice();
        } else
            onLoadExam();
    }

    private void onLoadExam() {
        timeCounter.start();
    }

    private void onLoadPractice() {
        timeCounter.setVisibility(GONE);
    }

    public void pause() {
        if (!practice)
            timeCounter.pause();
    }

    /**
     * Stops the exam timer; in practice mode the timer was never started, so nothing is done.
     */
    public void dispose() {
        if (!practice)
            timeCounter.stop();
    }

    public void resume() {
        if (!practice)
            timeCounter.resume();
    }

    public void resetAndStart() {
        if (!practice)
            timeCounter.resetAndStart();
    }

    public void setOnTestingListener(OnTestingListener onTestingListener) {
        this.onTestingListener = onTestingListener;
    }
}
