/*
 * Stand-in for the app's in-app billing holder (the real billing service is not served here):
 * a singleton holding one IabHelper.
 */
package vn.lanvetra.englishgrammar.util;

import android.content.Context;

public class InApp {

    private static InApp ins;

    private IabHelper mHelper;

    private InApp(Context context) {
        mHelper = new IabHelper(context.getApplicationContext());
    }

    public static synchronized InApp getIns(Context context) {
        if (ins == null) {
            ins = new InApp(context);
        }
        return ins;
    }

    public IabHelper getmHelper() {
        return mHelper;
    }
}
