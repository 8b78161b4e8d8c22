/*
 * Dialog showing the examples of one Uses item in an ExamplePager pinned near the bottom of the
 * container. Loading a Uses passes its examples to the pager. Showing the dialog returns the pager
 * to its tracked page. A tap on the container dismisses the dialog.
 */
package vn.lanvetra.mylayout.sampleview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import vn.lanvetra.mylayout.data.Uses;
import vn.lanvetra.mylayout.liblayout.MyAlertDialog;
import vn.lanvetra.mylayout.liblayout.Size;

public class ExampleView extends MyAlertDialog<Uses>{
    public static final int PAGE_MARGIN_BOTTOM =  Size.pxFromDp(70);
    public static final int PAGE_HEIGHT =  Size.pxFromDp(160);
    ExamplePager examplePager;
    public ExampleView(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        examplePager = new ExamplePager(getContext());
        // The pager spans the full width, is 160 dp tall, is aligned to the bottom, and is raised
        // 70 dp from the bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PAGE_HEIGHT, Gravity.BOTTOM);
        params.bottomMargin = PAGE_MARGIN_BOTTOM;
        examplePager.setLayoutParams(params);
        mContainer.addView(examplePager);
    }

    @Override
    protected void onController() {
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Focus runs after super.show(), so the pager reopens on the page selected during the
        // previous viewing.
        examplePager.focus();
    }

    @Override
    protected void onRefreshView() {
        examplePager.loadView(mItem.getExamples());
    }
}
