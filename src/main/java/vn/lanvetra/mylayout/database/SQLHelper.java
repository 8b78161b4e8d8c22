/*
 * Concrete DBHelper for the app's database, declaring three model tables, a file name and a
 * version. A lazily built, synchronized singleton uses the context that DBHelper.load stored.
 */
package vn.lanvetra.mylayout.database;

import android.content.Context;

import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.data.Uses;

public class SQLHelper extends DBHelper {

    static SQLHelper sqlHelper;
    public static final  String NAME="twelve-tense.db";
    /**
     * Raising VERSION makes onUpgrade drop and recreate all three tables.
     */
    public static final int VERSION=2;

    public static synchronized SQLHelper getInstance(){
        if(sqlHelper == null){
            sqlHelper = new SQLHelper(context);
        }
        return sqlHelper;
    }

    public SQLHelper(Context context) {
        super(context);
    }

    @Override
    public Class[] getTables() {
        return new Class[]{Tense.class, Uses.class, Example.class};
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
