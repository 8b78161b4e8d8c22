/*
 * Shows a white vertical panel whose ListView lists Irregular verbs, each row drawn by
 * ItemTableIrregular through MyAdapter. ResearchBar fills it with search results and switches its
 * visibility.
 */
package vn.lanvetra.mylayout.game.examview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

import vn.lanvetra.mylayout.data.Irregular;
import vn.lanvetra.mylayout.liblayout.MyAdapter;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;

@MyGroup("table_irregular")
public class TableIrregular extends MyLinearLayout<List<Irregular>> {
    /**
     * Public so ResearchBar can attach an item click listener to it.
     */
    @MyElement
    public ListView listPast;

    MyAdapter myAdapter;

    public TableIrregular(Context context) {
        super(context);
    }

    public TableIrregular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableIrregular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onRefreshView() {
        // A new adapter is built on each refresh, so the list shows exactly the latest list given.
        myAdapter = new MyAdapter(getContext(), mItem, ItemTableIrregular.class);
        listPast.setAdapter(myAdapter);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden table takes no space in the layout.
        this.setVisibility(GONE);
    }
}
