/*
 * Shows AppData on the home screen: ViewHelper binds the top header and the tense table from the
 * main_view layout, each refresh reloads them from mItem, and click handlers are then attached to
 * the header and to every table tense. Clicks reach the screen's owner only through
 * OnMainListener. The twelve-tense header calls onTestAll. A table tense opens the shared MenuView
 * with the main practices, and the chosen practice calls onPracticeClick with that tense. With no
 * listener set, clicks only open or close the menu.
 */
package vn.lanvetra.mylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.mainview.ItemPracticeView;
import vn.lanvetra.mylayout.mainview.MainTenseView;
import vn.lanvetra.mylayout.mainview.MainTopView;
import vn.lanvetra.mylayout.mainview.MenuView;
import vn.lanvetra.mylayout.sampleview.MyListView;
import vn.lanvetra.mylayout.views.Preloading;

/**
 * Home screen: the time headers on top, the aspect headers and the tense table below. A table
 * tense opens its practice menu; the exam image starts the final test.
 */
@MyGroup("main_view")
public class MainView extends MyFrameLayout<AppData> {
    @MyElement
    MainTopView mainTopView;
    @MyElement
    MainTenseView mainTenseView;
    @MyElement
    public Preloading preloading;

    /**
     * Created once in onInit and reused for every tense; showMenu reloads its practices and its
     * item listener on each opening.
     */
    MenuView menuView;
    /**
     * May stay null; every call through it is guarded.
     */
    OnMainListener onMainListener;

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit() {
        preloading.show(false);
        menuView = new MenuView(getContext(), MenuView.TYPE_MAIN);
    }

    @Override
    protected void onRefreshView() {
        // Rebuilt on every load, so the table shows the latest high scores.
        mainTopView.loadView(mItem.getTensesHorizontal());
        mainTenseView.loadView(mItem);
    }

    @Override
    protected void onLoadEvents() {
        mainTopView.twelveTense.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMainListener != null)
                    onMainListener.onTestAll();
            }
        });
        // Each table tense holds the view that shows it, set when the table loaded it.
        for (final Tense tense : mItem.getTensesTable()) {
            // The loop variable is final, so each click handler keeps its own tense instead of the
            // last one in the table.
            tense.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(tense);
                }
            });
        }
    }

    private void showMenu(final Tense tense) {
        menuView.loadView(tense, Practice.getMainPractices());
        // Replaced on every opening, so a chosen practice is reported with the tense just tapped,
        // not with one opened earlier.
        menuView.setOnItemClickListener(new MyListView.OnItemClickListener() {
            @Override
            public void onItemClick(ItemPracticeView view, int position, Practice practice) {
                // The menu closes before the listener runs, so a screen started by the listener
                // does not open under a still-visible menu.
                menuView.dismiss();
                if (onMainListener != null)
                    onMainListener.onPracticeClick(practice, tense);
            }
        });
        menuView.show();
    }

    public void setOnMainListener(OnMainListener onMainListener) {
        this.onMainListener = onMainListener;
    }

    public interface OnMainListener {
        void onTestAll();

        void onPracticeClick(Practice practice, Tense tense);
    }
}
