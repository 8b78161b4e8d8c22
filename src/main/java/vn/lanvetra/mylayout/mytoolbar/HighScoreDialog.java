/*
 * Dialog listing high scores per tense. It takes a list of TenseHighScore and shows the scroll
 * list when the list has entries, or the notice view when it is empty. When shown, the container
 * becomes visible and slides in from the left by its own measured width. When dismissed, the
 * container is hidden before the dialog closes. The close icon dismisses the dialog.
 */
package vn.lanvetra.mylayout.mytoolbar;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.lanvetra.mylayout.data.TenseHighScore;
import vn.lanvetra.mylayout.liblayout.MyAlertDialog;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;

@MyGroup("high_score_view")
public class HighScoreDialog extends MyAlertDialog<List<TenseHighScore>> {
    @MyElement
    ImageView scoreClose;

    @MyElement
    CustomListView scoreList;

    @MyElement
    TextView scoreNotify;

    private TranslateAnimation translateAnimation = null;
    public HighScoreDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        setAlpha(0.8f);
    }

    @Override
    protected void onController() {
        scoreClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onRefreshView() {
        // mItem must be non-null. The list is reloaded only when there are entries, so after an
        // empty load the hidden list still holds its earlier rows.
        if (mItem.size() > 0) {
            scoreList.loadView(mItem);
            scoreList.setVisibility(View.VISIBLE);
            scoreNotify.setVisibility(View.GONE);
        } else {
            scoreList.setVisibility(View.GONE);
            scoreNotify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        onShow();
    }

    @Override
    public void dismiss() {
        // The container is hidden before the dialog closes, so the next show starts from hidden
        // and plays the slide again.
        onDismiss();
        super.dismiss();
    }
    private void onDismiss() {
        mContainer.setVisibility(View.GONE);
    }

    private void onShow() {
        mContainer.setVisibility(View.VISIBLE);
        mContainer.startAnimation(getAnimateShow());
    }

    private TranslateAnimation getAnimateShow() {
        if (translateAnimation == null) {
            // The animation is built once and cached, so its offset uses the container width
            // measured at the first show, and later size changes do not alter it. A width of 600
            // px gives a slide from x = -600 to 0.
            translateAnimation = new TranslateAnimation(-mContainer.getMeasuredWidth(), 0, 0, 0);
        }
        return translateAnimation;
    }
}
