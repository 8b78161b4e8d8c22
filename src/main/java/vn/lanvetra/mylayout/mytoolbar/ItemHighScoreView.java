/*
 * Renders one high-score row: a tense's title and, for each of the two practice kinds that has a
 * score, a progress bar of time used and a right-answer count out of 20. A section whose score
 * reports isNull() is left untouched, so it keeps whatever visibility it already had, because this
 * code only ever switches sections to VISIBLE.
 */
package vn.lanvetra.mylayout.mytoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import vn.lanvetra.mylayout.data.TenseHighScore;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;
import vn.lanvetra.mylayout.views.TimeCounter;
import vn.lanvetra.mylayout.views.TimerCounterArrange;

@MyGroup("item_high_score_view")
public class ItemHighScoreView extends MyLinearLayout<TenseHighScore>{
    private static final String RIGHT_SENTENCE_TEXT = " Right sentences";
    private static final String REMAIN_TEXT = " Remain";
    @MyElement
    TextView scoreTitle;

    @MyElement
    View scoreArranging;

    @MyElement
    ProgressBar scoreArrangingRemain;

    @MyElement
    TextView scoreArrangingRightSentence;

    @MyElement
    View scoreMultiChoice;

    @MyElement
    ProgressBar scoreMultiChoiceRemain;

    @MyElement
    TextView scoreMultiChoiceRightSentence;

    public ItemHighScoreView(Context context) {
        super(context);
    }

    public ItemHighScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemHighScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onInit() {
        setOrientation(VERTICAL);
    }

    @Override
    protected void onRefreshView() {
        scoreTitle.setText(mItem.getTense().getTitle());
        // The multi-choice bar's maximum comes from TimeCounter.TIME_OUT, truncated to int.
        int max = (int) TimeCounter.TIME_OUT;
        if (!mItem.getScoreArrangingSentence().isNull()) {
            scoreArranging.setVisibility(VISIBLE);
            // Arranging runs on its own, longer timer.
            int maxArrange = (int) TimerCounterArrange.TIME_OUT;
            scoreArrangingRemain.setMax(maxArrange);
            // Progress shows time used, not time left, computed as max minus remaining. With a max
            // of 300 and 120 remaining, the bar sits at 180.
            scoreArrangingRemain.setProgress(maxArrange - mItem.getScoreArrangingSentence().getTimeRemain());
            // The denominator is the fixed text "/20", so a score of 14 shows "14/20".
            scoreArrangingRightSentence.setText(mItem.getScoreArrangingSentence().getScore() + "/20");
        }

        if (!mItem.getScoreMultiChoice().isNull()) {
            scoreMultiChoice.setVisibility(VISIBLE);
            scoreMultiChoiceRemain.setMax(max);
            // Uses the same used-time formula as above, but measured against the multi-choice max.
            scoreMultiChoiceRemain.setProgress(max - mItem.getScoreMultiChoice().getTimeRemain());
            scoreMultiChoiceRightSentence.setText(mItem.getScoreMultiChoice().getScore() + "/20");
        }
    }
}
