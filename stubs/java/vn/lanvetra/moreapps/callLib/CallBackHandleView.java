/*
 * Stand-in for the maker's more-apps library's CallBackHandleView (no server here).
 */
package vn.lanvetra.moreapps.callLib;

public interface CallBackHandleView {

    void onFinishLoadServer(int countSuitable);
}
