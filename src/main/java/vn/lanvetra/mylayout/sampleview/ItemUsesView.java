/*
 * Renders one Uses item on the button_default background: its usage text, its example form
 * prefixed with "Ex: ", and the title of its tense.
 */
package vn.lanvetra.mylayout.sampleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.Uses;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;

@MyGroup("item_sample_view")
public class ItemUsesView extends MyFrameLayout<Uses>{
    @MyElement
    TextView sampleSentense;
    @MyElement
    TextView sampleForm;
    @MyElement
    TextView txtTenseItem;

    public ItemUsesView(Context context) {
        super(context);
    }

    public ItemUsesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemUsesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        setBackgroundResource(R.drawable.button_default);
    }

    @Override
    protected void onRefreshView() {
        super.onRefreshView();
        sampleSentense.setText(mItem.uses);
        // The prefix is joined by string concatenation, so a null exampleForm shows as "Ex: null".
        sampleForm.setText("Ex: " + mItem.exampleForm);

        // mItem.tense must be non-null, because getTitle is called on it.
        txtTenseItem.setText(mItem.tense.getTitle());
    }
}
