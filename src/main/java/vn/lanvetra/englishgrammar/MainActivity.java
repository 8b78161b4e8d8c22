/*
 * Drives the home screen. It loads the app data into the main view. When a practice is tapped, it
 * first fetches the tense's uses and then its examples, each only if still missing, and then opens
 * the matching exercise in test mode. Returning screens reach onActivityResult, which either
 * refreshes the remove-ads icon after the purchase screen, or offers a rating dialog or an
 * interstitial and reloads the view. The class also wires the more-apps icon, a double-press exit
 * and a billing query that consumes a remove_ads purchase.
 */
package vn.lanvetra.englishgrammar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

import vn.lanvetra.englishgrammar.util.IabHelper;
import vn.lanvetra.englishgrammar.util.IabResult;
import vn.lanvetra.englishgrammar.util.InApp;
import vn.lanvetra.englishgrammar.util.Inventory;
import vn.lanvetra.englishgrammar.util.Purchase;
import vn.lanvetra.moreapps.activities.MoreAppsActivity;
import vn.lanvetra.moreapps.callLib.CallBackHandleView;
import vn.lanvetra.moreapps.callLib.InitLib;
import vn.lanvetra.mylayout.MainView;
import vn.lanvetra.mylayout.data.AppData;
import vn.lanvetra.mylayout.data.Example;
import vn.lanvetra.mylayout.data.Practice;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.data.Uses;
import vn.lanvetra.mylayout.liblayout.AppCache;
import vn.lanvetra.mylayout.utils.DialogRate;
import vn.lanvetra.mylayout.utils.LoadData;

public class MainActivity extends MyAppCompatActivity implements  IabHelper.QueryInventoryFinishedListener{
    /**
     * Request code for the remove-ads screen. onActivityResult uses it to tell that screen apart
     * from the others, which all use 1000.
     */
    private static final int ACTIVITY_BUY_VIP = 123;
    private boolean backPressedToExitOnce = false;
    private MainView mainView;
    /**
     * Intent extra keys read by the exercise and sample activities: the tense id, and whether the
     * screen runs in practice mode.
     */
    public static String KEY_TENSE = "KEY_TENSE";
    public static String KEY_PRACTICE = "KEY_PRACTICE";

    private ImageView imRemoveAds;
    ImageView imgMoreApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        intRemoveAds();

        createMoreApp();
        Log.e("IAP", "DA CHAY CODE CANCEL IAP");
        // The remove-ads and more-apps icons are set up before this check, so they are wired even
        // when the data is missing and the splash screen is started.
        if (!checkData()) return;
        mainView = findViewById(R.id.test);
        mainView.loadView(AppData.getInstance());
        mainView.setOnMainListener(new MainView.OnMainListener() {
            @Override
            public void onTestAll() {
                onFinalTest();
            }

            @Override
            public void onPracticeClick(final Practice practice, final Tense tense) {
                // The preloading indicator stays visible until onRedirect or a failure callback
                // hides it.
                mainView.preloading.show(true);
                // Loading is chained: missing uses trigger loadUses, whose success loads the
                // examples, whose success redirects. When both are already present the redirect is
                // immediate.
                if (tense.getUses() == null) {
                    onLoadTenseOnline(practice, tense);
                } else {
                    if (tense.getExamples() == null) {
                        onLoadSampleOnline(practice, tense);
                    } else {
                        onRedirect(practice, tense);
                    }
                }
            }

        });
    }

    private void intRemoveAds() {
        imRemoveAds = findViewById(R.id.myToolbarVip);
        // VIP users never see the remove-ads icon.
        if (AppCache.getInstance().isVip())
            imRemoveAds.setVisibility(View.GONE);

        imRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), RemoveAdsActivity.class);
                // On return, onActivityResult rechecks the VIP flag and hides this icon if the
                // flag is now set.
                startActivityForResult(intent, ACTIVITY_BUY_VIP);
            }
        });
    }

    private void createMoreApp() {
        imgMoreApp = findViewById(R.id.myToolbarMoreApp);
        imgMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreApp();
            }
        });

        String urlMoreApp = getString(R.string.more_apps_api_url);
        InitLib.getInstance().initLab(this, urlMoreApp);
        // The callback reports how many suitable apps the server returned. Zero picks the plain
        // icon, and any other count picks the one with the red mark.
        InitLib.getInstance().subscribeUpdateView(new CallBackHandleView() {
            @Override
            public void onFinishLoadServer(int countSuitable) {
                if(countSuitable == 0){
                    imgMoreApp.setImageResource(R.drawable.ic_moreapp_zero_white);
                }else {
                    imgMoreApp.setImageResource(R.drawable.ic_moreapp_one_white_red);
                }
            }
        });
    }

    private void showMoreApp(){
        // Opening the list resets the icon to the plain one.
        imgMoreApp.setImageResource(R.drawable.ic_moreapp_zero_white);
        Intent intent = new Intent(this, MoreAppsActivity.class);
        startActivity(intent);
    }

    private void onFinalTest() {
        // Examples are loaded first because AllExamActivity builds its scene from
        // AppData.getExamples. On failure only the error is shown and no screen opens.
        AppData.getInstance().loadExample(new LoadData.OnLoadListener<Example>() {
            @Override
            public void onDataOk(boolean loadOnline, String path, List<Example> examples) {
                Intent intent = new Intent(MainActivity.this, AllExamActivity.class);
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onDataFail(boolean loadOnline, String errorMessage) {
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onLoadTenseOnline(final Practice practice, final Tense tense) {
        tense.loadUses(new LoadData.OnLoadListener<Uses>() {
            @Override
            public void onDataOk(boolean loadOnline, String path, List<Uses> uses) {
                onLoadSampleOnline(practice, tense);
            }

            @Override
            public void onDataFail(boolean loadOnline, String errorMessage) {
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                onHidePreloading();
            }

            // onFail is handled like onDataFail: the error is shown and the spinner hidden, so the
            // user is not left on the preloading screen.
            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                onHidePreloading();
            }
        });
    }

    private void onLoadSampleOnline(final Practice practice, final Tense tense) {
        tense.loadExamples(new LoadData.OnLoadListener<Example>() {
            @Override
            public void onDataOk(boolean loadOnline, String path, List<Example> examples) {
                onRedirect(practice, tense);
            }

            @Override
            public void onDataFail(boolean loadOnline, String errorMessage) {
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                onHidePreloading();
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                onHidePreloading();
            }
        });
    }

    private void onHidePreloading() {
        mainView.preloading.show(false);
    }

    private void onRedirect(Practice practice, Tense tense) {
        onHidePreloading();
        // Any practice id other than the multiple-choice and arrange-sentence ones opens the
        // sample screen.
        Class activityClass = SampleActivity.class;
        switch (practice.id) {
            case Practice.MULTI_CHOICE:
                activityClass = ExamActivity.class;
                break;
            case Practice.ARRANGE_SENTENCE:
                activityClass = CompleteSentenceActivity.class;
                break;
        }
        // A null tense sends id 0.
        int tenseId = (tense != null ? tense.id : 0);
        Intent intent = new Intent(this, activityClass);
        intent.putExtra(KEY_TENSE, tenseId);
        // false puts the target screen in test mode, so its testing listener asks for ads and
        // saves the score.
        intent.putExtra(KEY_PRACTICE, false);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("INAPP", "onActivityResult");
        if (requestCode == ACTIVITY_BUY_VIP) {
            if (AppCache.getInstance().isVip())
                imRemoveAds.setVisibility(View.GONE);
        } else {
            // For every other request code the rating dialog takes priority. An interstitial is
            // requested only when showDialogRate returns false, and that request is still
            // throttled to one per 30 seconds.
            if(!DialogRate.showDialogRate(this)) {//hien dialog danh gia app ko thi hien ads
                onInterstitialDisplay();
            }

            if (mainView != null) {
                // Reloading rebuilds the main view from the current app data after an exercise or
                // exam returns.
                mainView.loadView(AppData.getInstance());
            }
        }
    }

    /**
     * Two presses within 500 ms exit. The first press sets the flag and schedules a check. A
     * second press before the check runs calls super and clears the flag, so the check finds it
     * false. With no second press, the check finds the flag true after 500 ms, shows the toast and
     * resets it.
     */
    @Override
    public void onBackPressed() {
        if (backPressedToExitOnce) {
            super.onBackPressed();
            backPressedToExitOnce = false;
        } else {
            this.backPressedToExitOnce = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (backPressedToExitOnce) {
                        Toast.makeText(getBaseContext(), "Double click to exit", Toast.LENGTH_SHORT).show();
                    }
                    backPressedToExitOnce = false;

                }
            }, 500);
        }
    }


    /////////////// Cancel Test IAP///
    private IabHelper mIabHelper;

    /**
     * Starts an asynchronous inventory query with this activity as listener. If another billing
     * call is running, the exception is only printed and no query starts.
     */
    private void cancelTestIAP() {
        mIabHelper = InApp.getIns(this).getmHelper();
        try {
            mIabHelper.queryInventoryAsync(this);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // Only the remove_ads product is looked up.
        Purchase purchase = inventory.getPurchase("remove_ads");
        // verifyDeveloperPayload returns true for every purchase, so a non-null purchase alone
        // counts as premium.
        boolean mIsPremium = (purchase != null && verifyDeveloperPayload(purchase));
        if (mIsPremium) {
            try {
                // Consuming the purchase lets it be bought again. The completion callback ignores
                // the result.
                mIabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {

                e.printStackTrace();
            }
        }
    }

    private boolean verifyDeveloperPayload(Purchase p) {
        return true;
    }
}
