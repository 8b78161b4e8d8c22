/*
 * One quiz session. It shuffles the examples it is given and takes at most AMOUNT_ITEM of them as
 * the round. It walks them with a cursor, counts correct answers and records the time left.
 * saveScore writes the best result for the test type into the tense's TenseHighScore and persists
 * it.
 */
package vn.lanvetra.mylayout.data;

import java.util.Collections;
import java.util.List;

public class SceneGame {
    public static final int TEST_MULTICHOICE = 1;
    public static final int TEST_ARRANGING_SENTENCE = 2;
    /**
     * 2 | 1 = 3.
     */
    public static final int TEST_ALL = TEST_ARRANGING_SENTENCE | TEST_MULTICHOICE;
    public static final int AMOUNT_ITEM = 20;
    public static final int TIME_MULTICHOICE = 4 * 60;
    public static final int TIME_ARRANGE = 6 * 60;

    public Tense tense = null;
    public int score;
    public long remainTime;
    private List<Example> examples;
    private List<Example> randomExamples;
    private int currentIndex;
    private int typeTest;

    /**
     * This leaves tense null, and saveScore dereferences tense, so only sessions built from a
     * Tense can save.
     */
    public SceneGame(List<Example> data, int typeTest) {
        this.examples = data;
        this.typeTest = typeTest;
        resetSence();
    }

    public SceneGame(Tense tense, int typeTest) {
        this.tense = tense;
        this.examples = tense.getExamples();
        this.typeTest = typeTest;
        resetSence();
    }

    public void resetSence() {
        // This reorders the caller's own list in place, for example the tense's examples.
        Collections.shuffle(examples);
        // This is a view of the first 20 items, or of all of them when there are fewer.
        // remainTime is not reset here.
        randomExamples = examples.subList(0, Math.min(AMOUNT_ITEM, examples.size()));
        currentIndex = 0;
        score = 0;
    }

    /**
     * At the last item it returns false without moving. With 20 items, index 19 stays at 19.
     */
    public boolean nextSence() {
        if (currentIndex + 1 >= randomExamples.size())
            return false;
        currentIndex++;
        return true;
    }

    public Example getCurrentSence() {
        return randomExamples.get(currentIndex);
    }

    public void increaseScore() {
        score++;
    }

    public void updateRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isWin() {
        // This uses integer division: 20 items need 10, 5 items need 2, and 1 or 0 items need 0,
        // so any result wins.
        return score >= randomExamples.size() / 2;
    }

    /**
     * Only the two single-mode types are recorded, and TEST_ALL matches neither branch. A stored
     * result is replaced whenever it is not strictly better, ties included.
     */
    public void saveScore() {
        TenseHighScore tenseHighScore = tense.getTenseHighScore();
        if (typeTest == TEST_MULTICHOICE) {
            if (!tenseHighScore.getScoreMultiChoice().greatThan(this))
                tenseHighScore.getScoreMultiChoice().setScore(this);
        } else if (typeTest == TEST_ARRANGING_SENTENCE) {
            if (!tenseHighScore.getScoreArrangingSentence().greatThan(this))
                tenseHighScore.getScoreArrangingSentence().setScore(this);
        }
        tense.commitTenseHighScore();
    }
}
