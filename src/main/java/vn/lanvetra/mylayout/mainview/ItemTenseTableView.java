/*
 * Shows one Tense as a table cell: an image in one of three slots, a progress bar and a title. The
 * slot is chosen from bits of the tense id. The bar's layout weight comes from the average of two
 * high scores, so its width reflects progress.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;

@MyGroup("item_tense_table_view")
public class ItemTenseTableView extends MyFrameLayout<Tense> {

    public ItemTenseTableView(Context context) {
        super(context);
    }

    public ItemTenseTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTenseTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @MyElement ImageView cell1;
    @MyElement ImageView cell2;
    @MyElement ImageView cell3;
    @MyElement View progressTenses;
    @MyElement TextView txtTenseTitle;

    @Override
    protected void onInit() {
        super.onInit();
        // Makes the whole cell clickable, so it can take touches as a single unit.
        setClickable(true);
    }

    @Override
    protected void onRefreshView() {
        // Picks one slot by the id's low bits, and the first test that matches wins: id 3 goes to
        // cell1, id 2 to cell2, id 4 to cell3. Only the chosen slot is made visible; the others
        // are never hidden here.
        if((mItem.id & 0x01) == 0x01){
            cell1.setVisibility(VISIBLE);
            cell1.setImageResource(mItem.getImageResource());
        } else if((mItem.id & 0x02) == 0x02){
            cell2.setVisibility(VISIBLE);
            cell2.setImageResource(mItem.getImageResource());
        } else {
            cell3.setVisibility(VISIBLE);
            cell3.setImageResource(mItem.getImageResource());
        }
        // Average of both high scores (out of 20 each), as a percentage
        float highScorePercent = 0;
        // Each score becomes a fraction of AMOUNT_ITEM. If AMOUNT_ITEM were 20, scores of 10 and
        // 20 give 0.5 + 1.0 = 1.5, and 1.5 / 2 * 100 = 75.
        highScorePercent += mItem.getTenseHighScore().getScoreArrangingSentence().getScore() * 1.0f / SceneGame.AMOUNT_ITEM;
        highScorePercent += mItem.getTenseHighScore().getScoreMultiChoice().getScore() * 1.0f / SceneGame.AMOUNT_ITEM;
        highScorePercent = highScorePercent / 2 * 100;
        // The cast needs progressTenses' parent to be a LinearLayout; the weight is weighed
        // against its siblings' weights.
        LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) progressTenses.getLayoutParams();
        progressParams.weight = highScorePercent;
        progressTenses.setLayoutParams(progressParams);
        txtTenseTitle.setText(mItem.getTitle());
    }
}
