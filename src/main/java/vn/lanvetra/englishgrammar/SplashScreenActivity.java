package vn.lanvetra.englishgrammar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.utils.LoadData;

/**
 * Launcher: loads the irregular verbs and the tense list, then opens the home screen. When the
 * tenses can not be loaded, the message is shown and the app stays here.
 */
public class SplashScreenActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        AppData.getInstance().loadIrregulars(this);
        AppData.getInstance().loadTenses(new LoadData.OnLoadListener<Tense>() {
            @Override
            public void onDataOk(boolean loadOnline, String path, List<Tense> tenses) {
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onDataFail(boolean loadOnline, String errorMessage) {
                Toast.makeText(SplashScreenActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                Toast.makeText(SplashScreenActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
