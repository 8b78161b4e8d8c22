package vn.lanvetra.mylayout.liblayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Auto inflatable method onInit for when initialize view,
 * onAddChilds method for add subviews into frame,
 * onController for add event controller, etc
 * @param <T> data model belong to view
 */
public abstract class MyFrameLayout<T> extends FrameLayout implements ItemView<T> {
    /**
     * Sentinel change type; while it is current, isChange returns true for every type.
     */
    public static final int CHANGE_ALL = -1;
    /**
     * Starts as CHANGE_ALL, so isChange accepts any type until refreshView sets a specific one.
     */
    private int currentType = CHANGE_ALL;

    /**
     * Data model belong to this view
     */
    @MyItemData public T mItem;

    public MyFrameLayout(Context context) {
        super(context);
        inflateLayout(null);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(attrs);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(attrs);
    }

    /**
     * Runs inside the super constructor, so a subclass's constructor body and field initializers
     * have not run yet during onInit and onController.
     */
    private void inflateLayout(AttributeSet attrs){
        ViewHelper.load(this);
        ViewHelper.loadAttribute(this, attrs);
        onInit();
        onController();
    }

    /**
     * Order: map the model, build children, refresh with CHANGE_ALL so every part redraws, then
     * attach events.
     */
    public void loadView(T model){
        ViewHelper.mapping(this, model);
        onAddChilds();
        currentType = CHANGE_ALL;
        onRefreshView();
        onLoadEvents();
    }

    /**
     * changeType stays current after the refresh, so later isChange calls compare against it until
     * the next refreshView or loadView.
     */
    public void refreshView(int changeType){
        currentType = changeType;
        onRefreshView();
    }

    /**
     * Check changeType is current or all belong to this view
     * @param changeType type of data model
     * @return is can change
     */
    protected boolean isChange(int changeType) {
        return currentType == CHANGE_ALL || currentType == changeType;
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
     * Load all child view
     */
    protected void onAddChilds(){ }

    /**
     * Refresh view, called when view load
     */
    protected void onRefreshView(){ }

    /**
     * Called to load view action for user controller
     */
    protected void onLoadEvents(){}
}
