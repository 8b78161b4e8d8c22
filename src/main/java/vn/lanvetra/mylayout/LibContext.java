package vn.lanvetra.mylayout;

import android.content.Context;

/**
 * The application context of the library, set once when the app starts.
 */
public class LibContext {
    public static Context context;
}
