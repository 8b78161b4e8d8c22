package vn.lanvetra.mylayout.liblayout;

import android.content.Context;

/**
 * Holds the application context
 */
public class MyCache {
    /**
     * Stays null until load is called; static, so one context serves every caller.
     */
    private static Context context;
    public static void load(Context appContext){
        context = appContext;
    }

}
