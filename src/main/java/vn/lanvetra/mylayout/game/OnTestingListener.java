/*
 * Callbacks through which the game views report a scene's success, its failure with a time-out
 * flag, and its finish.
 */
package vn.lanvetra.mylayout.game;

import vn.lanvetra.mylayout.data.SceneGame;

public interface OnTestingListener {
    void onTestSuccess(SceneGame sceneGame);
    void onTestFailure(SceneGame sceneGame, boolean isTimeOut);
    void onTestFinish(SceneGame sceneGame);
}
