/*
 * Stand-in for the analytics service (the real service is not served here):
 * only logs the activity's class name.
 */
package vn.lanvetra.englishgrammar.application;

import android.app.Activity;
import android.util.Log;

public class Analytics {

    public static void logActivity(Activity activity) {
        Log.d("Analytics", activity.getClass().getName());
    }
}
