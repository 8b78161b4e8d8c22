/*
 * Shows one Tense: its title and structure text and a pager of its uses. Tapping a use loads it
 * into a single reused ExampleView and shows it, and paging clears that view's pager track. The
 * practice button opens a MenuView of sample practices. Picking one passes its id to the
 * OnSampleListener, if one is set, and closes the menu. The hooks share the menu and example view
 * built in onInit, so onInit must run before the other hooks use them.
 */
package vn.lanvetra.mylayout.sampleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyPagerApdaper;
import vn.lanvetra.mylayout.mainview.ItemPracticeView;
import vn.lanvetra.mylayout.mainview.MenuView;
import vn.lanvetra.mylayout.views.PaperView;
import vn.lanvetra.mylayout.views.Preloading;

@MyGroup("sample_view")
public class SampleView extends MyFrameLayout<Tense> {
    @MyElement
    TextView sampleTitle;
    @MyElement
    TextView sampleStruct;
    @MyElement
    PaperView samplePaper;
    @MyElement
    Button samplePractice;
    @MyElement
    public Preloading preloading;

    ExampleView exampleView;

    MenuView menuView;

    public SampleView(Context context) {
        super(context);
    }

    public SampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        preloading.show(false);
        // One menu, loaded once here with the sample practices, serves every tap on the practice
        // button.
        menuView = new MenuView(getContext(), MenuView.TYPE_EXAMPLE);
        menuView.loadView(Practice.getSamplePractices());

        exampleView = new ExampleView(getContext());
    }

    @Override
    protected void onController() {
        samplePractice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuView.show();
            }
        });
    }

    @Override
    protected void onLoadEvents() {
        menuView.setOnItemClickListener(new MyListView.OnItemClickListener() {
            @Override
            public void onItemClick(ItemPracticeView view, int position, Practice item) {
                if (onSampleListener != null) {
                    onSampleListener.onExamClick(item.id);
                }
                menuView.dismiss();
            }
        });
        samplePaper.setOnItemClickListener(new MyPagerApdaper.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The cast assumes each page the pager reports is an ItemUsesView; its mItem is
                // the use shown in the example view.
                ItemUsesView itemUsesView = (ItemUsesView) view;
                exampleView.loadView(itemUsesView.mItem);
                exampleView.show();
            }
        });

        samplePaper.setOnPagerChangePosition(new PaperView.OnPagerChangePosition() {
            @Override
            public void onChangePosition() {
                exampleView.examplePager.clearTrack();
            }
        });
    }

    @Override
    protected void onRefreshView() {
        // Reads mItem, so an item must be set before a refresh; the pager gets the uses list, and
        // the two text views get the title and structure.
        samplePaper.loadView(mItem.getUses());
        sampleTitle.setText(mItem.title);
        sampleStruct.setText(mItem.structure);
    }

    OnSampleListener onSampleListener;

    public void setOnSampleListener(OnSampleListener onSampleListener) {
        this.onSampleListener = onSampleListener;
    }

    public interface OnSampleListener {
        public void onExamClick(int practiceId);
    }
}
