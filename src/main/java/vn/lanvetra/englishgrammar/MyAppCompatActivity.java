/*
 * Base activity for the app's screens. onCreate hides the action bar and, for non-VIP users,
 * initializes the MoPub SDK, whose completion loads the banner and an interstitial. Subclasses
 * call checkData before using the app data and request ads through onInterstitialDisplay. A
 * timestamp shared by all subclasses throttles these to one shown interstitial per 30 seconds.
 * onDestroy releases both ad objects.
 */
package vn.lanvetra.englishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import vn.lanvetra.englishgrammar.application.Analytics;
import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.liblayout.AppCache;

public class MyAppCompatActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    protected MoPubInterstitial mInterstitial;
    private Activity activity;

    protected MoPubView moPubView;

    /**
     * Static, so the throttle spans all activities. It starts at class load, so no interstitial
     * can show in the first 30 seconds after that.
     */
    protected static long lastShowAdsTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        activity = this;
        initMopub();
    }

    /**
     * Returns before any SDK call for VIP users, so no banner or interstitial is ever loaded for
     * them.
     */
    public void initMopub() {
        if (AppCache.getInstance().isVip()) {
            Log.i("Lanvetra-Ads", "VIP User nen ko hien quang cao");
            return;
        }
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_MOPUB_BANNER_AD_UNIT_ID").withLogLevel(MoPubLog.LogLevel.DEBUG).withLegitimateInterestAllowed(false);
        MoPub.initializeSdk(this, configBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Now the MoPub SDK is initialized and we can load the banner and interstitial.
                Log.d("Lanvetra-Ads", "SDK initialized");
                // Ads load only from this callback, after the SDK reports it is ready.
                loadAdsBanner();
                loadInterstitial();
            }
        });
    }

    public void loadInterstitial() {
        if (AppCache.getInstance().isVip()) {
            Log.i("Lanvetra-Ads", "Da mua Vip nen ko hien quang cao");
            return;
        }
        // Each call creates a new interstitial with this activity as listener. onInterstitialShown
        // records the show time.
        mInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
    }

    /**
     * Callers must return when this is false. It only starts the splash screen and does not finish
     * the current activity.
     */
    public boolean checkData() {
        if (AppData.appData == null) {
            onAppDataNull();
            return false;
        }

        return true;
    }

    private void onAppDataNull() {
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /////////////////////// Handle MoPub SDK ///////////////
    protected void loadAdsBanner() {
        if (AppCache.getInstance().isVip()) {
            Log.i("Lanvetra-Ads", "VIpuser nen ko hien quang cao");
            return;
        }
        moPubView = findViewById(R.id.adview);
        // Layouts without an adview get no banner.
        if (moPubView == null) return;
        moPubView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        moPubView.loadAd();
    }

    public void onInterstitialDisplay() {
        showInterstitial();
    }

    public void showInterstitial() {
        // Example: an ad shown 12,000 ms ago gives 12000 < 30000, so nothing shows. At 45,000 ms
        // the check passes, and the ad shows only if it has finished loading.
        long timeSpace = System.currentTimeMillis() - lastShowAdsTime;
        if (timeSpace < 1000 * 30) {
            Log.i("Lanvetra-Ads", "vua moi hien quang cao " + timeSpace + " ms. nen ko hien nua");
            return;
        }
        if (mInterstitial != null && mInterstitial.isReady()) {
            Log.i("Lanvetra-Ads", "hien quang cao sau " + timeSpace + " ms");
            mInterstitial.show();
        } else {
            Log.i("Lanvetra-Ads", "khong co ads");
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // The timer restarts only when an ad is actually shown, not when one is skipped or
        // missing.
        lastShowAdsTime = System.currentTimeMillis();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activity analytics are logged only for non-VIP users.
        if (!AppCache.getInstance().isVip())
            Analytics.logActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Interstatial AD르 사용을 시작한 액티비티가 종료되는 시점에 광고를 정리한다.
        // 액티비티의 생명주기와 관련하여 동일하게 적용되어야 하는 부분이다.
        if (moPubView != null) {
            moPubView.destroy();
        }
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }

        super.onDestroy();
    }
}
