/*
 * Result panel shown at the end of a round. show fills the title, the score line, up to three
 * stars, an optional remaining-time line and a colour set from the bound SceneGame item, and it
 * plays a success or game-over sound through Player. The fields marked @MyElement and the item
 * mItem come from the MyFrameLayout base. onController makes this class the click listener of both
 * buttons, and each click is passed to an OnOverScreenListener. Play again hides the panel before
 * its callback; exit finishes the hosting Activity after its callback.
 */
package vn.lanvetra.mylayout.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.utils.Player;

@MyGroup("over_screen")
public class OverScreen extends MyFrameLayout<SceneGame> implements View.OnClickListener {

    public static final String TITLE_TIMEOUT = "Time out";
    public static final String TITLE_WIN = "Successful !";
    public static final String TITLE_LOST = "Failure !";

    private Context context;

    @MyElement
    View overWin;

    @MyElement
    TextView overTimeout, overScore, overTitle;


    @MyElement
    ImageView star_1, star_2, star_3;

    @MyElement
    LinearLayout boundHeader;

    @MyElement
    Button overBtnPlayAgain, overBtnExit;

    OnOverScreenListener onOverScreenListener;

    public OverScreen(Context context) {
        super(context);
        this.context=context;
    }

    public OverScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public OverScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    /**
     * Base-class hook; with a transparent background, whatever lies behind this frame shows
     * through outside its child views.
     */
    @Override
    protected void onInit() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onController() {
        overBtnPlayAgain.setOnClickListener(this);
        overBtnExit.setOnClickListener(this);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * timeRemain is in milliseconds. A value in (-2000, 0] shows the time-out title with no stars,
     * the failure colours and no timeout line, and plays no sound. Exactly -2000 shows the result
     * without the timeout line.
     */
    public void show(long timeRemain) {
        setVisibility(View.VISIBLE);
        overWin.setVisibility(View.VISIBLE);
        // The score text is rebuilt from mItem.score on each call, so the item must already hold
        // the final score when show runs.
        overScore.setText(mItem.score + "/20 Right sentences ");
        if (timeRemain <= 0 && timeRemain > -2000) {
            overTitle.setText(TITLE_TIMEOUT);
            setStar(0, SceneGame.AMOUNT_ITEM);
            overTimeout.setVisibility(View.GONE);
            setColorFail();
        } else {
            setStar(mItem.score, SceneGame.AMOUNT_ITEM);
            if (timeRemain == -2000) {
                overTimeout.setVisibility(View.GONE);
            } else {
                overTimeout.setVisibility(View.VISIBLE);
                // Integer division drops the fraction, so 12500 ms reads as 12s.
                overTimeout.setText(timeRemain / 1000 + "s Remain ");
            }

            // Win or loss is decided by the item itself, not by the number of stars shown.
            if (mItem.isWin()) {
                overTitle.setText(TITLE_WIN);

                Player.getIns(getContext()).start(R.raw.success_loud);

                setColorWin();
            } else {
                overTitle.setText(TITLE_LOST);
                Player.getIns(getContext()).start(R.raw.game_over);
                setColorFail();
            }

        }
    }

    /**
     * Rounds score/maxScore to tenths. A result of 10 gives three stars, 8 or 9 gives two, 5 to 7
     * gives one and below 5 gives none: 7 of 10 gives 7 and one star, and 15 of 20 gives
     * round(7.5) = 8 and two stars. Stars with an index below the count get the active image and
     * the rest get the plain one, so each call also clears stars left by an earlier show.
     */
    private void setStar(int score, int maxScore) {
        // maxScore * 1.0 makes the division floating-point, so 7/10 is 0.7 rather than 0.
        int amount = (int) Math.round((score / (maxScore * 1.0)) * 10);
        List<ImageView> imageViewList = Arrays.asList(star_1, star_2, star_3);
        if (amount >= 10) {
            amount = 3;
        } else if (amount >= 8) {
            amount = 2;
        } else if (amount >= 5) {
            amount = 1;
        } else {
            amount = 0;
        }
        for (int i = 0; i < imageViewList.size(); i++) {
            if (amount - 1 >= i) {
                imageViewList.get(i).setImageResource(R.drawable.star_active);
            } else {
                imageViewList.get(i).setImageResource(R.drawable.star);
            }
        }
    }

    /**
     * The fail and win styles set the same three backgrounds, so each show fully replaces the
     * previous style.
     */
    private void setColorFail() {
        boundHeader.setBackgroundResource(R.drawable.box_title_fail);
        overBtnPlayAgain.setBackgroundResource(R.drawable.button_practice_fail);
        overBtnExit.setBackgroundResource(R.drawable.button_practice_fail);
    }

    private void setColorWin() {
        boundHeader.setBackgroundResource(R.drawable.box_title);
        overBtnPlayAgain.setBackgroundResource(R.drawable.button_practice);
        overBtnExit.setBackgroundResource(R.drawable.button_practice);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing at all, not even finishing the Activity.
        if (onOverScreenListener == null)
            return;
        if (v == overBtnPlayAgain) {
            hide();
            onOverScreenListener.onPlayAgainClick();
        } else {
            // Any view other than play again counts as exit. The listener runs before finish, and
            // the cast requires this view's context to be an Activity.
            onOverScreenListener.onExitClick();
            ((Activity)getContext()).finish();
        }
    }

    public void setOnOverScreenListener(OnOverScreenListener onOverScreenListener) {
        this.onOverScreenListener = onOverScreenListener;
    }

    /**
     * Callbacks for the two buttons; onPlayAgainClick arrives after the panel is already hidden.
     */
    public interface OnOverScreenListener {
        void onExitClick();

        void onPlayAgainClick();
    }
}
