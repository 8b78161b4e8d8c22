package vn.lanvetra.englishgrammar.application;

import android.app.Application;

import vn.lanvetra.mylayout.LibContext;
import vn.lanvetra.mylayout.database.DBHelper;
import vn.lanvetra.mylayout.liblayout.AppCache;

/**
 * App-wide set-up, done before any screen reads the cache or the database.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LibContext.context = this;
        AppCache.load(this);
        DBHelper.load(this);
    }
}
