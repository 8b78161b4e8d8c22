/*
 * Builds a borderless dialog with a transparent background whose content is a vertical column
 * aligned to the right. The column holds an optional title box showing a tense's title and
 * definition, then a MyListView of practices. The constructor's type chooses the layout: TYPE_MAIN
 * adds the title box, and any other value, such as TYPE_EXAMPLE, leaves it out. Callers fill the
 * dialog through one of the two loadView overloads and receive row taps through
 * setOnItemClickListener, which forwards to the list. A tap on the column itself dismisses the
 * dialog.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.Size;
import vn.lanvetra.mylayout.sampleview.MyListView;

public class MenuView extends AlertDialog{
    /**
     * Text sizes in sp for the detail and title lines of the title box.
     */
    public static final int SIZE_OF_DETAIL = 18;
    public static final int SIZE_OF_TITLE = 30;

    public static final int TYPE_MAIN = 1;
    public static final int TYPE_EXAMPLE = 2;
    /**
     * Margin and padding are passed as raw pixels, not converted from dp.
     */
    public  static final int MARGIN_TITLE = 10;
    public static final int PADDING_TITLE = 10;

    /**
     * Computed once when the class loads, from the device width known at that moment.
     * Multiplication runs before integer division, so a width of 1080 gives 1080 * 3 / 4 = 810.
     */
    public static final int MAX_WIDTH_DETAIL = Size.device.width * 3/4;
    public static final int MARGIN_ITEM = 10;

    MyListView list;
    TextView infoDetail;
    TextView infoTitle;
    Window mWindow;
    LinearLayout container;

    public MenuView(Context context, int type) {
        super(context);
        onInit(type);
    }

    /**
     * The steps run in a fixed order: the window is configured first, then the root is created,
     * and only then are the title and list added into it.
     */
    private void onInit(int type) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mWindow = getWindow();
        mWindow.setBackgroundDrawable(colorDrawable);

        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.RIGHT;
        // The root must exist before the title and list methods run, because both add their views
        // into container.
        onAddRootView();
        // Only TYPE_MAIN creates infoTitle and infoDetail. With any other type they stay null, so
        // loadView(Tense, List) may only be used on a TYPE_MAIN menu.
        if (type == TYPE_MAIN) {
            onAddTitleView();
        }
        onAddListView();
        onController();
    }

    private void onAddTitleView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = MARGIN_ITEM;
        params.gravity = Gravity.RIGHT;
        linearLayout.setBackgroundResource(R.drawable.box_title);
        linearLayout.setPadding(PADDING_TITLE, PADDING_TITLE, PADDING_TITLE, PADDING_TITLE);
        linearLayout.setLayoutParams(params);


        infoTitle = new TextView(getContext());
        infoDetail = new TextView(getContext());

        // One params object is shared by both TextViews, so a change to it affects both.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = MARGIN_TITLE;
        textParams.gravity = Gravity.RIGHT;
        infoTitle.setLayoutParams(textParams);
        infoDetail.setLayoutParams(textParams);

        infoTitle.setTextColor(Color.WHITE);
        infoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, SIZE_OF_TITLE);
        infoTitle.setGravity(Gravity.RIGHT);
        infoTitle.setTypeface(null, Typeface.BOLD);
        // Both lines wrap at three quarters of the device width instead of growing past it.
        infoTitle.setMaxWidth(MAX_WIDTH_DETAIL);

        infoDetail.setTextColor(Color.WHITE);
        infoDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, SIZE_OF_DETAIL);
        infoDetail.setGravity(Gravity.RIGHT);
        infoDetail.setTypeface(null, Typeface.ITALIC);
        infoDetail.setMaxWidth(MAX_WIDTH_DETAIL);

        linearLayout.addView(infoTitle);
        linearLayout.addView(infoDetail);
        container.addView(linearLayout);
    }

    private void onAddRootView() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // container becomes the dialog's content view, and it is the parent that the later steps
        // add into.
        setView(container);
    }

    private void onAddListView() {
        list = new MyListView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;

        list.setLayoutParams(params);
        list.setGravity(Gravity.RIGHT);
        container.addView(list);
    }

    private void onController() {
        // Tapping the column outside any child that handles its own clicks closes the dialog.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuView.this.dismiss();
            }
        });
    }

    /**
     * Refills only the list. The title box, if present, keeps the text it had before.
     */
    public void loadView(List<Practice> practices) {
        list.loadView(practices);
    }

    public void loadView(Tense tense, List<Practice> practices) {
        infoTitle.setText(tense.getTitle());
        infoDetail.setText(tense.getDefinition());
        list.loadView(practices);
    }


    /**
     * Forwards straight to the list, which exists from the constructor on, so this can be called
     * at any time after construction.
     */
    public void setOnItemClickListener(MyListView.OnItemClickListener onItemClickListener) {
        list.setOnItemClickListener(onItemClickListener);
    }
}
