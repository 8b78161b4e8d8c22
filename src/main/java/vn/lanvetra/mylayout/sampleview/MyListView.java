/*
 * Vertical list of practice rows. Each load discards the old rows and adds one ItemPracticeView
 * per Practice, keeping them in views in display order. onLoadEvents attaches one shared click
 * handler to the rows in views, and the handler reports the row, its index and its Practice to the
 * registered OnItemClickListener.
 */
package vn.lanvetra.mylayout.sampleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;
import vn.lanvetra.mylayout.mainview.ItemPracticeView;

public class MyListView extends MyLinearLayout<List<Practice>> {
    List<View> views;
    ViewGroup.LayoutParams layoutParams;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ItemPracticeView view, int position, Practice practice);
    }

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setOrientation(VERTICAL);
        views = new ArrayList<>();
        // Wrap-content params in both directions, shared by every row.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onRefreshView() {
        // Clearing views together with the child views keeps indices in step with the displayed
        // rows, which the click handler relies on.
        views.clear();
        removeAllViews();
        for (Practice item : mItem) {
            ItemPracticeView view = new ItemPracticeView(getContext());
            view.setLayoutParams(layoutParams);
            view.loadView(item);
            views.add(view);
            addView(view);
        }
    }

    @Override
    protected void onLoadEvents() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set or replaced after the rows
                // are bound. With none set, clicks are ignored.
                if (onItemClickListener == null) return;
                ItemPracticeView practiceView = (ItemPracticeView) view;
                // The position comes from indexOf in views, so tapping the third row reports 2.
                onItemClickListener.onItemClick(practiceView, views.indexOf(view), practiceView.mItem);
            }
        };
        // Only rows present in views when this runs get the handler.
        for (View view : views) {
            view.setOnClickListener(onClick);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
