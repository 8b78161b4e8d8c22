/*
 * Runs a timed exam in which each sentence of a SceneGame is served at random either as a
 * word-arrangement puzzle in a PickView or as a multiple-choice question. onRefreshView picks the
 * game and loads the current sentence, and the game listeners enable the shared button once an
 * answer exists. The button's check step grades the answer and raises a DetailScreen. Its next
 * step either moves to the next sentence or stops the timer and reports the result through
 * OverScreen and an optional OnTestingListener. The timer starts in onInit and is reset only on
 * play again.
 */
package vn.lanvetra.mylayout.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.game.complete_sentense.FlyView;
import vn.lanvetra.mylayout.game.complete_sentense.PickView;
import vn.lanvetra.mylayout.game.examview.ItemCheckBox;
import vn.lanvetra.mylayout.game.examview.MultiChoice;
import vn.lanvetra.mylayout.game.examview.MyGroupCheckBox;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.views.MyButton;
import vn.lanvetra.mylayout.views.TimerCounterArrange;

@MyGroup("all_exam_view")
public class AllExamView extends MyFrameLayout<SceneGame> {
    @MyElement
    public TimerCounterArrange timeCounter;
    @MyElement
    PickView pickView;
    @MyElement
    MyButton myButton;
    @MyElement
    OverScreen overScreen;
    @MyElement
    MultiChoice multiChoice;
    @MyElement
    DetailScreen detailScreen;
    /**
     * Created in onInit and read by getRandomGame on every refresh.
     */
    Random random;
    /**
     * True when the current sentence uses the word-arrangement game; set on each refresh and read
     * by onCheck, so grading always matches the game on screen.
     */
    boolean gameShown;
    /**
     * Optional; every report below is skipped while it is null.
     */
    OnTestingListener onTestingListener;


    public AllExamView(Context context) {
        super(context);
    }

    public AllExamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllExamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        // Hidden until the last sentence is answered or the timer runs out.
        overScreen.hide();
        timeCounter.start();
        random = new Random();
    }

    @Override
    protected void onRefreshView() {
        // The button stays disabled until the shown game reports a complete answer.
        myButton.disable();
        detailScreen.hide();

        // Chosen again on every refresh, so each sentence, or a replay, can switch between the two
        // games.
        gameShown = getRandomGame();
        overScreen.loadView(mItem);
        if (gameShown) {
            pickView.loadView(mItem.getCurrentSence().generateArrangeWords());
            pickView.enable();
            show(pickView);
        } else {
            multiChoice.loadView(mItem);
            multiChoice.enable();
            show(multiChoice);
        }
    }

    @Override
    protected void onController() {
        // Arrangement game: filling every slot enables checking, and removing the last word
        // disables it again.
        pickView.setOnFlyListener(new FlyView.OnFlyListener() {
            @Override
            public void onFillAll(String res) {
                myButton.enable();
            }

            @Override
            public void onPopLast() {
                myButton.disable();
            }
        });

        // Choice game: picking an option enables checking, and unpicking disables it.
        multiChoice.setOnGroupCheckBoxListener(new MyGroupCheckBox.OnMyGroupCheckBoxListener() {
            @Override
            public void onPick(ItemCheckBox itemCheckBox) {
                myButton.enable();
            }

            @Override
            public void onUnpick(ItemCheckBox itemCheckBox) {
                myButton.disable();
            }
        });

        myButton.setOnMyButtonClickListener(new MyButton.OnMyButtonClickListener() {
            @Override
            public void onCheck() {
                // The shown game is disabled before grading so the answer cannot change while the
                // detail panel is up.
                if (gameShown) {
                    pickView.disable();
                    // Only a true result from checkPaths on the arranged words raises the score.
                    if (mItem.getCurrentSence().checkPaths(pickView.getArrResult())) {
                        mItem.increaseScore();
                        onCheckRight();
                    } else {
                        onCheckWrong();
                    }
                } else {
                    multiChoice.disable();
                    if (multiChoice.isCheckRight()) {
                        mItem.increaseScore();
                        onCheckRight();
                    } else {
                        onCheckWrong();
                    }
                }
            }

            @Override
            public void onNext() {
                // nextSence returns true while a sentence remains, and the view refreshes for it;
                // otherwise the scene is over.
                if (mItem.nextSence())
                    refreshView(-1);
                else {
                    // The timer stops first, so no time-out follows the result.
                    timeCounter.stop();
                    // isWin picks the success or failure report; both show the over screen with
                    // the time left, and onFinishScene then stores that time and reports the
                    // finish.
                    if (mItem.isWin())
                        onSuccessScene();
                    else
                        onFailScene(false);
                    onFinishScene();
                }

            }
        });

        overScreen.setOnOverScreenListener(new OverScreen.OnOverScreenListener() {
            @Override
            public void onPlayAgainClick() {
                // Play again rewinds the scene, resets and restarts the timer, then refreshes for
                // the first sentence.
                mItem.resetSence();
                timeCounter.resetAndStart();
                refreshView(-1);
            }

            @Override
            public void onExitClick() {

            }
        });

        timeCounter.setOnTimeCounterListener(new TimerCounterArrange.OnTimeCounterListener() {
            @Override
            public void onTimeOut() {
                // A time-out reports failure with isTimeOut true, but unlike the last-sentence
                // path it does not call onFinishScene, so no remaining time is stored and no
                // finish is reported.
                onFailScene(true);
            }
        });
    }

    /**
     * Coin flip: true selects the word-arrangement game, false the multiple-choice one.
     */
    public boolean getRandomGame() {
        return random.nextBoolean();
    }

    /**
     * Exactly one game is visible afterwards; any view other than multiChoice shows pickView.
     */
    private void show(View view) {
        if (view == multiChoice) {
            multiChoice.setVisibility(VISIBLE);
            pickView.setVisibility(GONE);
        } else {
            multiChoice.setVisibility(GONE);
            pickView.setVisibility(VISIBLE);
        }
    }

    /**
     * Both outcomes show the detail panel with the current sentence's example; only the flag
     * differs.
     */
    private void onCheckRight() {
        detailScreen.show(true, mItem.getCurrentSence().example);
    }

    private void onCheckWrong() {
        detailScreen.show(false, mItem.getCurrentSence().example);
    }

    private void onSuccessScene() {
        overScreen.show(timeCounter.getTimeRemain());
        if (onTestingListener != null)
            onTestingListener.onTestSuccess(mItem);
    }

    private void onFailScene(boolean isTimeOut) {
        overScreen.show(timeCounter.getTimeRemain());
        if (onTestingListener != null)
            onTestingListener.onTestFailure(mItem, isTimeOut);
    }

    /**
     * Runs after the timer stops and after the outcome report, so the time stored on the scene is
     * the one shown on the over screen.
     */
    private void onFinishScene() {
        mItem.updateRemainTime(timeCounter.getTimeRemain());
        if (onTestingListener != null)
            onTestingListener.onTestFinish(mItem);
    }

    public void setOnTestingListener(OnTestingListener onTestingListener) {
        this.onTestingListener = onTestingListener;
    }
}
