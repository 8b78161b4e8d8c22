/*
 * Renders one irregular verb as a horizontal row of three text cells: base form, past simple and
 * past participle.
 */
package vn.lanvetra.mylayout.game.examview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import vn.lanvetra.mylayout.data.Irregular;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;

@MyGroup("item_table_irregular")
public class ItemTableIrregular extends MyLinearLayout<Irregular> {
    @MyElement
    TextView itemIrregular1;

    @MyElement
    TextView itemIrregular2;

    @MyElement
    TextView itemIrregular3;

    public ItemTableIrregular(Context context) {
        super(context);
    }

    public ItemTableIrregular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTableIrregular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        // Horizontal orientation puts the three cells side by side as table columns.
        this.setOrientation(HORIZONTAL);
    }

    @Override
    protected void onRefreshView() {
        // mItem must be set before refresh; the columns map in order to original, pastSimple and
        // pastParticiple.
        itemIrregular1.setText(mItem.original);
        itemIrregular2.setText(mItem.pastSimple);
        itemIrregular3.setText(mItem.pastParticiple);
    }
}
