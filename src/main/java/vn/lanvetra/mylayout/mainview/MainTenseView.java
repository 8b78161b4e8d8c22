/*
 * Lays out the main tense grid as a table with four rows. Each row starts with a vertical tense
 * label at weight 1, followed by up to three tense cells at weight 2 each. onInit prepares the
 * shared layout parameters, and onAddChilds rebuilds all rows from the AppData model on each
 * loadView.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyTableLayout;
import vn.lanvetra.mylayout.liblayout.Size;

public class MainTenseView extends MyTableLayout<AppData> {
    public static final int VERTICAL_SPACING = Size.pxFromDp(5.0F);

    public MainTenseView(Context context) {
        super(context);
    }

    public MainTenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each of these parameter objects is reused by every child of its kind, so changing one
     * changes them all.
     */
    TableRow.LayoutParams colBefore, colAfter;
    TableLayout.LayoutParams rowLayout;

    @Override
    protected void onInit() {
        colBefore = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        colBefore.weight = 1;
        colAfter = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        colAfter.weight = 2;
        rowLayout = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowLayout.setMargins(0, 0, 0, VERTICAL_SPACING);
    }

    @Override
    protected void onAddChilds() {
        // Clears earlier rows so that calling loadView again does not stack duplicate rows.
        removeAllViews();
        //Add tenses vertical view
        TableRow[] rows = new TableRow[4];
        // The row count is fixed at four, so getTensesVertical() must hold at least four items and
        // getTensesTable() at most twelve; otherwise the list get or rows[i / 3] goes out of
        // range.
        for (int i=0; i < rows.length; i++) {
            rows[i] = new TableRow(getContext());
            rows[i].setLayoutParams(rowLayout);
            rows[i].addView(getTenseSimpleVerticalView(mItem.getTensesVertical().get(i)));
            addView(rows[i]);
        }
        //Add tense multi view, three per row
        for (int i=0; i < mItem.getTensesTable().size(); i++) {
            Tense itemTense = mItem.getTensesTable().get(i);
            // Integer division groups cells three per row: indexes 0 to 2 go to row 0, and index 4
            // goes to row 1.
            rows[i / 3].addView(getTenseMultiView(itemTense));
        }
    }

    private View getTenseMultiView(Tense tense) {
        ItemTenseTableView tenseMulti = new ItemTenseTableView(getContext());
        // Layout parameters are set before loadView, so the child is sized as a weight-2 column by
        // the time its content is built.
        tenseMulti.setLayoutParams(colAfter);
        tenseMulti.loadView(tense);
        return tenseMulti;
    }

    private View getTenseSimpleVerticalView(Tense tense) {
        ItemTenseVerticalView itemTenseSimpleView = new ItemTenseVerticalView(getContext());
        itemTenseSimpleView.setLayoutParams(colBefore);
        itemTenseSimpleView.loadView(tense);
        return itemTenseSimpleView;
    }

}
