/*
 * Renders one example page: the example text plus its 1-based position in the example list of the
 * Uses it belongs to.
 */
package vn.lanvetra.mylayout.sampleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;

@MyGroup("item_example_view")
public class ItemExampleView extends MyFrameLayout<Example>{
    @MyElement
    TextView exampleTitle;

    @MyElement
    public TextView examplePageIndex;

    public ItemExampleView(Context context) {
        super(context);
    }

    public ItemExampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemExampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRefreshView() {
        exampleTitle.setText(mItem.getExample());
        List<Example> examples = mItem.getUse().getExamples();
        int size = examples.size();
        // indexOf returns the first equal Example. With four examples, the third shows "3/4". If
        // mItem is not in the list, indexOf gives -1 and the label reads "0/4".
        int index = examples.indexOf(mItem) + 1;
        examplePageIndex.setText(index + "/" + size);
    }


}
