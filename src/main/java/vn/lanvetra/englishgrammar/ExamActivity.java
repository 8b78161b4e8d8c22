/*
 * Runs the multiple-choice exercise for one tense, in practice or scored test mode as read from
 * the intent. In test mode, successes and non-final failures ask for an interstitial, which the
 * base class throttles, and the finished scene saves its score.
 */
package vn.lanvetra.englishgrammar;

import android.os.Bundle;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.game.ExamView;
import vn.lanvetra.mylayout.game.OnTestingListener;

public class ExamActivity extends MyAppCompatActivity {
    ExamView examView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        if (!checkData()) return;

        int tenseId = getIntent().getIntExtra(MainActivity.KEY_TENSE, 0);
        Tense tense = AppData.getInstance().getTense(tenseId);
        // A missing extra means practice, so no testing listener is attached.
        boolean isPractice = getIntent().getBooleanExtra(MainActivity.KEY_PRACTICE, true);

        examView = findViewById(R.id.examview);
        SceneGame scene = tense.getSceneGame(SceneGame.TEST_MULTICHOICE);
        examView.loadView(scene);
        examView.setPractice(isPractice);
        if(!isPractice) {
            examView.setOnTestingListener(new OnTestingListener() {
                @Override
                public void onTestSuccess(SceneGame scene) {
                    onInterstitialDisplay();
                }

                @Override
                public void onTestFailure(SceneGame scene, boolean isFinal) {
                    // The final failure asks for no ad.
                    if (!isFinal) {
                        onInterstitialDisplay();//nếu sai cho phép hiện ads
                    }
                }

                @Override
                public void onTestFinish(SceneGame scene) {
                    scene.saveScore();
                }
        });
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from researchBarDismiss consumes the press and keeps the activity open.
        // Only a false result disposes the view and goes back.
        if( !examView.researchBarDismiss()) {
            examView.dispose();
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the early return in onCreate when the app data was missing.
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
