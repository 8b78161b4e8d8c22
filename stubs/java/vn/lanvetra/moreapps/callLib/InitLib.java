/*
 * Stand-in for the maker's more-apps library's InitLib (no server here, so no suitable app
 * is ever found).
 */
package vn.lanvetra.moreapps.callLib;

import android.content.Context;

public class InitLib {

    private static InitLib instance;

    private Context context;
    private String url;

    public static synchronized InitLib getInstance() {
        if (instance == null) {
            instance = new InitLib();
        }
        return instance;
    }

    public void initLab(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void subscribeUpdateView(CallBackHandleView callBack) {
        if (callBack != null) {
            callBack.onFinishLoadServer(0);
        }
    }
}
