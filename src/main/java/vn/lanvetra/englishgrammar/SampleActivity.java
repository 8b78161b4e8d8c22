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

/**
 * Shows a tense's samples and opens its games in practice mode, so they get no test listener and
 * save no score.
 */
public class SampleActivity extends MyAppCompatActivity {
    SampleView sampleView;
    Tense tense = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);

        if (!checkData()) return;

        int tensId = getIntent().getIntExtra(MainActivity.KEY_TENSE, -1);
        tense = AppData.getInstance().getTense(tensId);
        sampleView = findViewById(R.id.example);
        sampleView.loadView(tense);

        sampleView.setOnSampleListener(new SampleView.OnSampleListener() {
            @Override
            public void onExamClick(final int testId) {
                sampleView.preloading.show(true);
                if (tense.getExamples() == null) {
                    tense.loadExamples(new LoadData.OnLoadListener<Example>() {
                        @Override
                        public void onDataOk(boolean loadOnline, String path, List<Example> examples) {
                            onRedirect(testId);
                        }

                        @Override
                        public void onDataFail(boolean loadOnline, String errorMessage) {
                            Toast.makeText(SampleActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            onHidePreloading();
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            super.onFail(errorMessage);
                            Toast.makeText(SampleActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            onHidePreloading();
                        }
                    });
                } else {
                    onRedirect(testId);
                }
            }
        });
    }

    private void onRedirect(int testId) {
        Class aClass = null;
        // testId 1 opens ExamActivity, 2 CompleteSentenceActivity.
        switch (testId) {
            case Practice.MULTI_CHOICE:
                aClass = ExamActivity.class;
                break;
            case Practice.ARRANGE_SENTENCE:
                aClass = CompleteSentenceActivity.class;
                break;
        }

        Intent intent = new Intent(this, aClass);
        intent.putExtra(MainActivity.KEY_TENSE, tense.id);
        intent.putExtra(MainActivity.KEY_PRACTICE, true);
        startActivityForResult(intent, 2000);
        onHidePreloading();
    }

    private void onHidePreloading() {
        sampleView.preloading.show(false);
    }

    /**
     * Returning from any game asks for an interstitial, still subject to the 30 s gap in
     * showInterstitial.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onInterstitialDisplay();
    }
}
