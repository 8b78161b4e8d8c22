/*
 * Robolectric tests of the ads and the remove-ads purchase, each started from the launcher. buyVip
 * taps the toolbar VIP icon, builds the RemoveAdsActivity it started, and returns a cancelled
 * result to main. The unpaid test keeps the default billing helper. The paid test swaps InApp's
 * mHelper for PaidHelper by reflection, then checks the icon and the ad objects on a practice
 * screen. The interstitial test rewinds MyAppCompatActivity.lastShowAdsTime to probe the 30 s
 * limit.
 */
package vn.lanvetra.englishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import vn.lanvetra.englishgrammar.util.IabHelper;
import vn.lanvetra.englishgrammar.util.IabResult;
import vn.lanvetra.englishgrammar.util.InApp;
import vn.lanvetra.englishgrammar.util.Purchase;
import vn.lanvetra.moreapps.activities.MoreAppsActivity;
import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.liblayout.AppCache;

public class AdsTest extends AppTestCase {

    /**
     * A billing answer that only these tests give: the purchase goes through.
     */
    static class PaidHelper extends IabHelper {
        PaidHelper() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
            // Answers synchronously inside RemoveAdsActivity.onCreate, so the flag is written and
            // the activity is finishing before setup returns.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchased."), new Purchase(sku));
        }
    }

    /**
     * Taps the VIP icon, lets RemoveAdsActivity run and returns to main.
     */
    static void buyVip(MainActivity main) {
        click(main.findViewById(R.id.myToolbarVip));
        Intent intent = shadowOf(main).getNextStartedActivity();
        RemoveAdsActivity removeAds = Robolectric.buildActivity(RemoveAdsActivity.class, intent).setup().get();
        // Both billing outcomes must close the screen during setup.
        assertTrue(removeAds.isFinishing());
        // The result is always RESULT_CANCELED, so main has to take the VIP state from AppCache
        // rather than from the result code.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void anUnpaidPurchaseKeepsTheIconAndTheAds() throws Exception {
        MainActivity main = startApp();
        // Both ad objects exist before the purchase, so the paid test's null checks show that
        // buying removed them.
        assertNotNull(main.moPubView);
        assertNotNull(main.mInterstitial);
        buyVip(main);
        assertFalse(AppCache.getInstance().isVip());
        assertEquals(View.VISIBLE, main.findViewById(R.id.myToolbarVip).getVisibility());
        SampleActivity next = openPractice(main, Tense.PRESENT | Tense.SIMPLE, "Example", SampleActivity.class);
        assertNotNull(next.mInterstitial);
    }

    @Test
    public void aPaidPurchaseRemovesTheIconAndTheAds() throws Exception {
        MainActivity main = startApp();
        // Swapped after startApp, so the InApp instance already exists; newProcess clears
        // InApp.ins before each test, so the swap does not carry over to the next test.
        Field helper = InApp.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        helper.set(InApp.getIns(main), new PaidHelper());
        buyVip(main);
        assertTrue(AppCache.getInstance().isVip());
        assertEquals(View.GONE, main.findViewById(R.id.myToolbarVip).getVisibility());
        SampleActivity next = openPractice(main, Tense.PRESENT | Tense.SIMPLE, "Example", SampleActivity.class);
        assertNull(next.mInterstitial);
        assertNull(next.moPubView);
    }

    @Test
    public void moreAppsOpensItsScreenWithThePlainIcon() throws Exception {
        MainActivity main = startApp();
        ImageView icon = main.findViewById(R.id.myToolbarMoreApp);
        // Set to another icon first, so the final check proves that the click changed it.
        icon.setImageResource(R.drawable.ic_moreapp_one_white_red);
        click(icon);
        follow(main, MoreAppsActivity.class);
        assertEquals(R.drawable.ic_moreapp_zero_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anInterstitialShowsAtMostOnceIn30Seconds() throws Exception {
        MainActivity main = startApp();
        MainScreenTest.ReadyInterstitial interstitial = new MainScreenTest.ReadyInterstitial(main);
        main.mInterstitial = interstitial;
        main.onInterstitialDisplay();
        // Throttled: the first call has just set lastShowAdsTime, so the count stays at 1.
        main.onInterstitialDisplay();
        assertEquals(1, interstitial.shown);
        // 29 000 ms since the last show is still inside the limit, so nothing is shown.
        MyAppCompatActivity.lastShowAdsTime = System.currentTimeMillis() - 29_000;
        main.onInterstitialDisplay();
        assertEquals(1, interstitial.shown);
        // 30 000 ms or more has passed, so the interstitial shows again and the count reaches 2.
        MyAppCompatActivity.lastShowAdsTime = System.currentTimeMillis() - 30_000;
        main.onInterstitialDisplay();
        assertEquals(2, interstitial.shown);
    }
}
