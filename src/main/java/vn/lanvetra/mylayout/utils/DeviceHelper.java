/*
 * Shows and hides the soft keyboard through the system InputMethodManager.
 */
package vn.lanvetra.mylayout.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceHelper {

    /**
     * Hides the soft keyboard of the activity's focused view; does nothing without one.
     */
    public static void closeKeyboard(Context context) {
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) return;
        // The hide request uses the focused view's window token; flags 0 adds no extra hide
        // conditions.
        getInputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the input method
        // may decline it, and the view normally needs focus.
        getInputMethodManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
