/*
 * One game result, ranked by score first and by time remaining as the tiebreak; zero and zero
 * means "no record".
 */
package vn.lanvetra.mylayout.data;

public class HighScore {
    int score;
    int timeRemain;

    public HighScore(int timeRemain, int score) {
        this.timeRemain = timeRemain;
        this.score = score;
    }

    public HighScore() {
        this.timeRemain = 0;
        this.score = 0;
    }

    public int getTimeRemain() {
        return timeRemain;
    }

    public int getScore() {
        return score;
    }

    /**
     * remainTime is a long and is cast down to int here.
     */
    public void setScore(SceneGame sceneGame) {
        this.score = sceneGame.score;
        this.timeRemain = (int) sceneGame.remainTime;
    }

    public boolean isNull() {
        return score == 0 && timeRemain == 0;
    }

    /**
     * For example, a stored 8 points with 30 left against a game with 8 points and 45 left returns
     * false. Exact ties also return false, so saveScore overwrites on ties.
     */
    public boolean greatThan(SceneGame sceneGame) {
        if (score > sceneGame.score)
            return true;
        else if (score == sceneGame.score)
            return timeRemain > sceneGame.remainTime;
        return false;
    }
}
