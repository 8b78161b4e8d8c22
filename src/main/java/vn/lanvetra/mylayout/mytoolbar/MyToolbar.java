/*
 * Vertical app toolbar showing a title string, with a score icon that opens a HighScoreDialog.
 * onInit sets a default title and creates the dialog once. Each tap on the score icon refills the
 * dialog from AppData's current high scores before showing it. Loading a String replaces the
 * title.
 */
package vn.lanvetra.mylayout.mytoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;

@MyGroup("my_toolbar")
public class MyToolbar extends MyLinearLayout<String>{
    @MyElement
    TextView myToolbarTitle;

    @MyElement
    ImageView myToolbarScore;

    @MyElement
    ImageView myToolbarVip;

    @MyElement
    ImageView myToolbarMoreApp;

    HighScoreDialog highScoreDialog;

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setOrientation(VERTICAL);
        myToolbarTitle.setText("English Grammar");
        // One dialog instance is kept and reused for every tap.
        highScoreDialog = new HighScoreDialog(getContext());
        setBackgroundResource(R.color.colorActionBar);
    }

    @Override
    protected void onController() {
        myToolbarScore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is read at tap time, so scores recorded since the last opening appear.
                highScoreDialog.loadView(AppData.getInstance().getTenseHighScores());
                highScoreDialog.show();
            }
        });
    }

    @Override
    protected void onRefreshView() {
        // mItem is the loaded String and overrides the default title set in onInit.
        myToolbarTitle.setText(mItem);
    }
}
