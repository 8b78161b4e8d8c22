package vn.lanvetra.mylayout.liblayout;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the application context and the app's SharedPreferences store
 */
public class AppCache {
    public static final String NAME = "app_cache";
    /**
     * 1 once the remove-ads purchase has gone through
     */
    public static final String KEY_VIP = "KEY_VIP";
    private static AppCache appCache = null;
    /**
     * Stays null until load is called; static, so one context serves every caller.
     */
    private static Context context;
    public static void load(Context appContext){
        context = appContext;
    }

    public static synchronized AppCache getInstance() {
        if (appCache == null)
            appCache = new AppCache();
        return appCache;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under key.
     */
    public String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 0 when nothing is stored under key.
     */
    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public boolean isVip() {
        return getInt(KEY_VIP) == 1;
    }
}
