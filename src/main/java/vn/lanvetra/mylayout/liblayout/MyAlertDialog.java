package vn.lanvetra.mylayout.liblayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Full-screen dialog: its @MyGroup layout is inflated into mContainer,
 * onInit for initialize view, onController for add event controller, etc
 * @param <T> data model belong to dialog
 */
public abstract class MyAlertDialog<T> extends AppCompatDialog {
    /**
     * Data model belong to this dialog
     */
    @MyItemData public T mItem;

    /**
     * Root of the dialog's views
     */
    protected FrameLayout mContainer;

    public MyAlertDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContainer = new FrameLayout(context);
        setContentView(mContainer);
        ViewHelper.load(this, mContainer);
        onInit();
        onController();
    }

    public void loadView(T model) {
        ViewHelper.mapping(this, model);
        onRefreshView();
    }

    /**
     * The window is sized once it shows, so that it fills the screen.
     */
    @Override
    public void show() {
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAlpha(float alpha) {
        mContainer.setAlpha(alpha);
    }

    /**
     * Initialize view, called in constructor
     */
    protected void onInit() { }

    /**
     * Initialize controller
     */
    protected void onController() { }

    /**
     * Refresh view, called when view load
     */
    protected void onRefreshView() { }
}
