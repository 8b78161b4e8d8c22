/*
 * Best results for one tense in the two quiz modes, turned into JSON and back by Tense. idTense is
 * stored because the tense link is transient and has to be rebuilt after parsing.
 */
package vn.lanvetra.mylayout.data;

public class TenseHighScore {
    public static final String KEY_HIGH_SCORE = "KEY_HIGH_SCORE";
    HighScore scoreMultiChoice;
    HighScore scoreArrangingSentence;
    int idTense;
    transient Tense tense;

    public TenseHighScore(Tense tense) {
        this.tense = tense;
        this.idTense = tense.getId();
        this.scoreMultiChoice = new HighScore(0, 0);
        this.scoreArrangingSentence = new HighScore(0, 0);
    }

    /**
     * The link is rebuilt lazily through AppData. It stays null if AppData holds no tense with
     * that id.
     */
    public Tense getTense() {
        if (tense == null) {
            tense = AppData.getInstance().getTense(idTense);
        }
        return tense;
    }

    public HighScore getScoreMultiChoice() {
        return scoreMultiChoice;
    }

    public void setScoreMultiChoice(HighScore scoreMultiChoice) {
        this.scoreMultiChoice = scoreMultiChoice;
    }

    public HighScore getScoreArrangingSentence() {
        return scoreArrangingSentence;
    }

    public void setScoreArrangingSentence(HighScore scoreArrangingSentence) {
        this.scoreArrangingSentence = scoreArrangingSentence;
    }

    /**
     * True only when both modes are zero. Tense uses this to skip saving, and AppData uses it to
     * leave the tense out of the high-score list.
     */
    public boolean isNull() {
        return scoreArrangingSentence.isNull() && scoreMultiChoice.isNull();
    }
}
