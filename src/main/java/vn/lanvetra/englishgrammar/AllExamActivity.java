/*
 * Opens the combined exam. Once the shared data check passes, every example held by the app-wide
 * data singleton goes to the exam view as a single scene.
 */
package vn.lanvetra.englishgrammar;

import android.os.Bundle;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.SceneGame;
import vn.lanvetra.mylayout.game.AllExamView;

public class AllExamActivity extends MyAppCompatActivity {
    AllExamView allExamView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_exam);

        if (!checkData()) return;
        allExamView = findViewById(R.id.allExamView);
        allExamView.loadView(new SceneGame(AppData.getInstance().getExamples(), 2));
    }

}
