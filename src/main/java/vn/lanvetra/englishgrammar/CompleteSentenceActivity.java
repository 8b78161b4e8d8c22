/*
 * Runs the sentence-arranging exercise for one tense, in practice or test mode as the intent
 * chooses. In test mode a listener asks for an interstitial on success and saves the score when
 * the test finishes. The lifecycle callbacks pause, resume and dispose the view.
 */
package vn.lanvetra.englishgrammar;

import android.os.Bundle;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.game.CompleteSentenceView;
import vn.lanvetra.mylayout.game.OnTestingListener;

public class CompleteSentenceActivity extends MyAppCompatActivity {
    CompleteSentenceView examView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_sentence);
        if (!checkData()) return;

        // A missing extra falls back to tense id 0.
        int tenseId = getIntent().getIntExtra(MainActivity.KEY_TENSE, 0);
        Tense tense = AppData.getInstance().getTense(tenseId);
        // Defaults to practice. The main screen sends false to start a scored test, and the sample
        // screen sends true.
        boolean isPractice = getIntent().getBooleanExtra(MainActivity.KEY_PRACTICE, true);


        examView = findViewById(R.id.completeSentence);
        SceneGame scene = tense.getSceneGame(SceneGame.TEST_ARRANGING_SENTENCE);
        examView.loadView(scene);
        examView.setPractice(isPractice);
        if(!isPractice) {
            examView.setOnTestingListener(new OnTestingListener() {
                @Override
                public void onTestSuccess(SceneGame game) {
                    onInterstitialDisplay();
                }

                @Override
                public void onTestFailure(SceneGame game, boolean isFinal) {

                }

                @Override
                public void onTestFinish(SceneGame game) {
                    game.saveScore();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        examView.dispose();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // examView stays null when checkData sent the user to the splash screen and onCreate
        // returned early.
        if(examView!=null)
            examView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(examView!=null)
            examView.resume();
    }
}
