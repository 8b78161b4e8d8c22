/*
 * Shows the samples for one tense and opens an exercise in practice mode when one is chosen. It
 * first loads the tense's examples, but only if they are still missing. The spinner is shown on
 * tap and hidden after the exercise starts or when loading fails. Every return from an exercise
 * asks the base class for an interstitial.
 */
package vn.lanvetra.englishgrammar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.sampleview.SampleView;
import vn.lanvetra.mylayout.utils.LoadData;

public class SampleActivity extends MyAppCompatActivity {
    SampleView sampleView;
    Tense tense = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

        if (!checkData()) return;

        // Unlike the exercise screens, this defaults to -1 when the extra is absent.
        int tenseId = getIntent().getIntExtra(MainActivity.KEY_TENSE, -1);
        tense = AppData.getInstance().getTense(tenseId);
        sampleView = findViewById(R.id.example);
        sampleView.loadView(tense);

        sampleView.setOnSampleListener(new SampleView.OnSampleListener() {
            @Override
            public void onExamClick(final int practiceId) {
                sampleView.preloading.show(true);
                if (tense.getExamples() == null) {
                    tense.loadExamples(new LoadData.OnLoadListener<Example>() {
                        @Override
                        public void onDataOk(boolean loadOnline, String path, List<Example> examples) {
                            onRedirect(practiceId);
                        }

                        @Override
                        public void onDataFail(boolean loadOnline, String errorMessage) {
                            Toast.makeText(SampleActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            onHidePreloading();
                        }

                        // onFail gets the same handling as onDataFail, so the spinner never stays
                        // up after an error.
                        @Override
                        public void onFail(String errorMessage) {
                            super.onFail(errorMessage);
                            Toast.makeText(SampleActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            onHidePreloading();
                        }
                    });
                } else {
                    onRedirect(practiceId);
                }
            }
        });
    }

    private void onRedirect(int practiceId) {
        // Only the multiple-choice and arrange-sentence ids select a screen.
        Class activityClass = null;
        switch (practiceId) {
            case Practice.MULTI_CHOICE:
                activityClass = ExamActivity.class;
                break;
            case Practice.ARRANGE_SENTENCE:
                activityClass = CompleteSentenceActivity.class;
                break;
        }

        Intent intent = new Intent(this, activityClass);
        intent.putExtra(MainActivity.KEY_TENSE, tense.id);
        // true runs the exercise in practice mode, where no testing listener is attached and no
        // score is saved.
        intent.putExtra(MainActivity.KEY_PRACTICE, true);
        // Request code 2000 is not checked; onActivityResult reacts the same way to any result.
        startActivityForResult(intent, 2000);
        onHidePreloading();
    }

    private void onHidePreloading() {
        sampleView.preloading.show(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each return asks for an interstitial, and the 30-second throttle in the base class
        // decides whether one appears.
        onInterstitialDisplay();
    }
}
