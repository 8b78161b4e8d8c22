/*
 * Builds the top strip as a horizontal linear layout. The first column holds an exam image above a
 * small triangle, and one ItemTenseHorizonView follows for each tense in the model list. onInit
 * prepares the shared layout parameters and builds the first column once. onAddChilds clears the
 * strip, re-adds that column and appends one weight-2 tense view per list item.
 */
package vn.lanvetra.mylayout.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.MyLinearLayout;
import vn.lanvetra.mylayout.liblayout.Size;

public class MainTopView extends MyLinearLayout<List<Tense>> {
    public static final int SIZE_TRIANGLE = Size.pxFromDp(24.0F);
    public static final int PADDING_IMAGE = Size.pxFromDp(5.0F);
    public static final int SIZE_EXAM = Size.pxFromDp(32.0F);

    LinearLayout.LayoutParams colBefore, colAfter, imageLayout;
    LinearLayout frameFirst;
    /**
     * Public, so code outside this view can reach the image, for example to attach a click
     * handler.
     */
    public ImageView twelveTense;

    public MainTopView(Context context) {
        super(context);
    }

    public MainTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit() {
        // onInit runs after the base class has set the layout to vertical, so this turns the strip
        // horizontal.
        setOrientation(HORIZONTAL);
        colBefore = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        colBefore.weight = 1;
        colAfter = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        colAfter.weight = 2;
        // Inside the vertical first column, weight 1 lets the image take the height left over
        // after the triangle.
        imageLayout = new LayoutParams(SIZE_EXAM, LayoutParams.WRAP_CONTENT);
        imageLayout.gravity = Gravity.CENTER_HORIZONTAL;
        imageLayout.weight = 1;
        // The first column is built only once here, and onAddChilds re-adds the same instance on
        // every load.
        onInitFirstCol();
    }

    private void onInitFirstCol() {
        frameFirst = new LinearLayout(getContext());
        frameFirst.setOrientation(VERTICAL);
        frameFirst.setLayoutParams(colBefore);

        twelveTense = new ImageView(getContext());
        twelveTense.setLayoutParams(imageLayout);
        twelveTense.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        twelveTense.setImageResource(R.drawable.ic_exam);
        twelveTense.setBackgroundResource(R.drawable.button_tense_horizontal);
        twelveTense.setPadding(PADDING_IMAGE, PADDING_IMAGE, PADDING_IMAGE, PADDING_IMAGE);

        View triangle = new View(getContext());
        LinearLayout.LayoutParams layoutParam = new LayoutParams(SIZE_TRIANGLE, SIZE_TRIANGLE);
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        triangle.setLayoutParams(layoutParam);
        triangle.setBackgroundResource(R.drawable.triangle_bottom);

        frameFirst.addView(twelveTense);
        frameFirst.addView(triangle);
    }

    @Override
    protected void onAddChilds() {
        // Removing all views detaches frameFirst first; re-adding a view that still has a parent
        // would throw an IllegalStateException.
        removeAllViews();
        addView(frameFirst);
        // An empty list leaves only the first column; each tense becomes one weight-2 column that
        // shares colAfter.
        for (Tense itemTense : mItem) {
            ItemTenseHorizonView itemTenseHorizonView = new ItemTenseHorizonView(getContext());
            itemTenseHorizonView.setLayoutParams(colAfter);
            itemTenseHorizonView.loadView(itemTense);
            addView(itemTenseHorizonView);
        }
    }
}
