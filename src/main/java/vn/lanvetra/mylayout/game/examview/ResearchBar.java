/*
 * Search bar for irregular verbs that swaps a title for a text field on tap. Each text change
 * queries AppData and shows the matches in a linked TableIrregular, which is hidden when the text
 * is empty or nothing matches. Picking a row, or pressing on a separate view set with
 * setViewLostFocus, collapses the bar and closes the keyboard. setTableIrregular must be called
 * before hide can run, because hide uses the table.
 */
package vn.lanvetra.mylayout.game.examview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Irregular;
import vn.lanvetra.mylayout.liblayout.MyElement;
import vn.lanvetra.mylayout.liblayout.MyFrameLayout;
import vn.lanvetra.mylayout.liblayout.MyGroup;
import vn.lanvetra.mylayout.utils.DeviceHelper;

@MyGroup("research_bar")
public class ResearchBar extends MyFrameLayout<TableIrregular> {
    @MyElement
    TextView researchTitle;

    @MyElement
    EditText researchText;

    @MyElement
    ImageView researchImage;

    TableIrregular tableIrregular;

    View viewLostFocus;

    public ResearchBar(Context context) {
        super(context);
    }

    public ResearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        researchText.setFocusable(true);
    }

    @Override
    protected void onController() {
        // Searches on every keystroke; only onTextChanged acts, the other two callbacks are empty.
        researchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onShowListVerbs(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        View.OnClickListener showEdit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdit();
            }
        };
        // The icon and the field share one handler, so tapping either opens the field.
        researchImage.setOnClickListener(showEdit);
        researchText.setOnClickListener(showEdit);
    }

    private void onShowListVerbs(CharSequence s) {
        // Text changes before a table is linked are ignored.
        if (tableIrregular == null) {
            return;
        }
        List<Irregular> arrDatas = AppData.getInstance().findIrregular(s);
        // Empty text hides the table even when the lookup, already run above, returned matches.
        if(s.length() <= 0) {
            tableIrregular.hide();
            return;
        }
        if(arrDatas.size() > 0) {
            tableIrregular.show();
            tableIrregular.loadView(arrDatas);
        } else {
            tableIrregular.hide();
        }
    }

    /**
     * Linking the table also collapses the bar at once, so the bar starts with the title shown and
     * the table hidden.
     */
    public void setTableIrregular(TableIrregular tableIrregular) {
        this.tableIrregular = tableIrregular;
        // Choosing a result only collapses the bar; the tap does nothing else here.
        this.tableIrregular.listPast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hide();
            }
        });
        hide();
    }

    public void setViewLostFocus(View viewLostFocus) {
        this.viewLostFocus = viewLostFocus;
        this.viewLostFocus.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for the press consumes it; other actions return false and pass
                // through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hide();
                    return true;
                }
                return false;
            }
        });
    }

    public void hide() {
        // GONE frees the field's space so the title takes its place.
        researchText.setVisibility(GONE);
        tableIrregular.hide();
        researchTitle.setVisibility(VISIBLE);
        DeviceHelper.closeKeyboard(getContext());
    }

    /**
     * Opening the bar clears the text, which triggers onTextChanged and hides the table; a tap in
     * the open field keeps the query. The keyboard opens only if focus was granted.
     */
    private void showEdit() {
        if (researchText.getVisibility() != VISIBLE)
            researchText.setText("");
        researchText.setVisibility(VISIBLE);
        researchTitle.setVisibility(GONE);
        if(researchText.requestFocus()) {
            DeviceHelper.showKeyboard(getContext(), researchText);
        }
    }

    /**
     * isShown is true only if the field and all its ancestors are visible, so a hidden parent also
     * reads as not showing.
     */
    public boolean isShowed() {
        return researchText.isShown();
    }
}
