/*
 * Runs a multiple-choice test over the sentences of a SceneGame, showing each sentence's text
 * above a MultiChoice and a check button that unlocks once an option is picked. Checking grades
 * the choice and shows a DetailScreen; the next step moves on or ends the test, and a time-out
 * ends it early. Both endings disable input and show the OverScreen. When a listener is set, they
 * also report the outcome, store the remaining time and report the finish. setPractice chooses
 * exam mode, which hides the ResearchBar and starts the timer, or practice mode, which hides the
 * timer and keeps the research bar.
 */
package vn.lanvetra.mylayout.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.game.examview.ItemCheckBox;
import vn.lanvetra.mylayout.game.examview.MultiChoice;
import vn.lanvetra.mylayout.game.examview.MyGroupCheckBox;
import vn.lanvetra.mylayout.game.examview.ResearchBar;
import vn.lanvetra.mylayout.game.examview.TableIrregular;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.views.MyButton;
import vn.lanvetra.mylayout.views.TimeCounter;

@MyGroup("exam_view")
public class ExamView extends MyFrameLayout<SceneGame> {
    @MyElement
    TextView examSentense;
    @MyElement
    TimeCounter examTimer;
    @MyElement
    MultiChoice multiChoice;
    @MyElement
    MyButton examCheck;
    @MyElement
    OverScreen examOverScreen;
    @MyElement
    DetailScreen detailScreen;
    @MyElement
    ResearchBar researchBar;
    @MyElement
    TableIrregular tableIrregular;
    /**
     * Optional; the outcome reports and the stored remaining time all depend on it being set.
     */
    OnTestingListener onTestingListener;
    /**
     * Set by setPractice; when true the timer is hidden, and the public timer controls and replay
     * leave it untouched.
     */
    private boolean practice;

    public ExamView(Context context) {
        super(context);
    }

    public ExamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        examOverScreen.hide();
        // Wires the research bar to the irregular table and to this view as its lost-focus target.
        researchBar.setTableIrregular(tableIrregular);
        researchBar.setViewLostFocus(this);
    }

    @Override
    protected void onRefreshView() {
        examCheck.disable();
        // The sentence text comes from the current sentence's toString.
        examSentense.setText(mItem.getCurrentSence().toString());
        multiChoice.loadView(mItem);
        examOverScreen.loadView(mItem);
        // Re-enabled because the previous check disabled the choices.
        multiChoice.enable();
        detailScreen.hide();
    }

    @Override
    protected void onController() {
        examTimer.setOnTimeCounterListener(new TimeCounter.OnTimeCounterListener() {
            @Override
            public void onTimeOut() {
                // Timeout goes through onFailTest with isTimeOut true.
                onFailTest(true);
            }
        });

        multiChoice.setOnGroupCheckBoxListener(new MyGroupCheckBox.OnMyGroupCheckBoxListener() {
            @Override
            public void onPick(ItemCheckBox itemCheckBox) {
                examCheck.enable();
            }

            @Override
            public void onUnpick(ItemCheckBox itemCheckBox) {
                examCheck.disable();
            }
        });

        examCheck.setOnMyButtonClickListener(new MyButton.OnMyButtonClickListener() {
            @Override
            public void onCheck() {
                // The choices lock before grading so the answer stays fixed while the detail panel
                // is up.
                multiChoice.disable();
                if (multiChoice.isCheckRight()) {
                    mItem.increaseScore();
                    onCheckRight();
                } else
                    onCheckWrong();
            }

            @Override
            public void onNext() {
                if (mItem.nextSence())
                    refreshView(-1);
                else {
                    // The timer stops before the success or failure report, so the over screen and
                    // the stored remaining time read a value that no longer changes.
                    examTimer.stop();
                    if (mItem.isWin())
                        onSuccessTest();
                    else
                        onFailTest(false);
                }
            }
        });

        examOverScreen.setOnOverScreenListener(new OverScreen.OnOverScreenListener() {
            @Override
            public void onPlayAgainClick() {
                mItem.resetSence();
                // In practice mode the timer was never started and stays stopped on replay.
                if (!practice)
                    examTimer.resetAndStart();
                refreshView(-1);
            }

            @Override
            public void onExitClick() {

            }
        });
    }

    private void onFailTest(boolean isTimeOut) {
        // Input is locked here as well because a time-out can arrive while a sentence is still
        // open.
        examCheck.disable();
        multiChoice.disable();
        examOverScreen.show(examTimer.getTimeRemain());
        // Reports run in order: outcome first, then the remaining time is stored on the scene,
        // then the finish; without a listener none of the three happens.
        if (onTestingListener != null) {
            onTestingListener.onTestFailure(mItem, isTimeOut);
            mItem.updateRemainTime(examTimer.getTimeRemain());
            onTestingListener.onTestFinish(mItem);
        }
    }

    private void onSuccessTest() {
        examCheck.disable();
        multiChoice.disable();
        examOverScreen.show(examTimer.getTimeRemain());
        if (onTestingListener != null) {
            onTestingListener.onTestSuccess(mItem);
            mItem.updateRemainTime(examTimer.getTimeRemain());
            onTestingListener.onTestFinish(mItem);
        }
    }

    private void onCheckWrong() {
        // Both outcomes pass the current sentence's example; only the flag differs.
        detailScreen.show(false, mItem.getCurrentSence().getExample());
    }

    private void onCheckRight() {
        detailScreen.show(true, mItem.getCurrentSence().getExample());
    }

    public void dispose() {
        if (!practice)
            examTimer.stop();
    }

    public void pause() {
        if (!practice)
            examTimer.pause();
    }

    public void resume() {
        if (!practice)
            examTimer.resume();
    }

    /**
     * Exam mode is the only path that starts the timer.
     */
    public void setPractice(boolean practice) {
        this.practice = practice;
        if (practice) {
            onLoadPractice();
        } else
            onLoadExam();
    }

    private void onLoadExam() {
        // The research bar is offered only in practice mode.
        researchBar.setVisibility(GONE);
        examTimer.start();
    }

    private void onLoadPractice() {
        examTimer.setVisibility(GONE);
    }

    public void setOnTestingListener(OnTestingListener onTestingListener) {
        this.onTestingListener = onTestingListener;
    }

    /**
     * Returns true only when the research bar was showing and has now been hidden, so the caller
     * can treat the action as handled; otherwise nothing changes.
     */
    public boolean researchBarDismiss() {
        boolean result = researchBar.isShowed();
        if (result)
            researchBar.hide();
        return result;
    }
}
