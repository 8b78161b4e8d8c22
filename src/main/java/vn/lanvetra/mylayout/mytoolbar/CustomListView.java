/*
 * Shows a vertically scrolling column of high-score rows, one ItemHighScoreView per
 * TenseHighScore, with every second row striped with colorRow. onInit creates a single vertical
 * LinearLayout as the scroll view's child. loadView rebuilds that layout's contents from scratch
 * on each call. fling caps the scroll speed.
 */
package vn.lanvetra.mylayout.mytoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.TenseHighScore;

public class CustomListView extends ScrollView{
    LinearLayout listGroup;
    List<View> views;
    ViewGroup.LayoutParams layoutParams;
    public CustomListView(Context context) {
        super(context);
        onInit();
    }

    public CustomListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public CustomListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    protected void onInit() {
        views = new ArrayList<>();
        // One params object, full width and content height, is shared by every row.
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listGroup = new LinearLayout(getContext());
        listGroup.setOrientation(LinearLayout.VERTICAL);
        listGroup.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A ScrollView takes a single direct child, so every row goes into listGroup rather than
        // into this view.
        addView(listGroup);
    }

    protected void loadView(List<TenseHighScore> items) {
        // Both the list and the group are cleared first, so repeated calls replace the rows
        // instead of appending to them. An empty list leaves the view blank.
        views.clear();
        listGroup.removeAllViews();
        int index = 0;
        for(TenseHighScore item : items) {
            index += 1;
            ItemHighScoreView view = new ItemHighScoreView(getContext());
            view.setLayoutParams(layoutParams);
            view.loadView(item);
            // index is 1-based, so the 2nd, 4th and later even rows get the stripe. For example,
            // three items come out as plain, striped, plain.
            if (index % 2 == 0) {
                view.setBackgroundResource(R.color.colorRow);
            }
            views.add(view);
            listGroup.addView(view);
        }
    }

    @Override
    public void fling(int velocityY) {
        // Clamps the velocity to the range -500 to 500 before passing it on. For example, 1800
        // becomes 500, -900 becomes -500, and 300 passes unchanged.
        int VELOCITY_MAX = 500;
        if(velocityY >= VELOCITY_MAX) {
            velocityY = VELOCITY_MAX;
        }
        if (velocityY <= -VELOCITY_MAX) {
            velocityY = -VELOCITY_MAX;
        }
        super.fling(velocityY);
    }
}
