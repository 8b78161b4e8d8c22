/*
 * Starts the billing purchase flow for the remove-ads SKU as soon as the activity is created, with
 * no layout of its own, and waits for the helper's callback. That callback writes KEY_VIP to
 * AppCache, where AppCache.isVip reads it back.
 */
package vn.lanvetra.englishgrammar;

import android.os.Bundle;
import android.widget.Toast;

import vn.lanvetra.englishgrammar.util.IabHelper;
import vn.lanvetra.englishgrammar.util.IabResult;
import vn.lanvetra.englishgrammar.util.InApp;
import vn.lanvetra.englishgrammar.util.Purchase;
import vn.lanvetra.mylayout.liblayout.AppCache;

/**
 * Buys the remove-ads item. Only a paid purchase makes the user VIP; the screen returns to the
 * caller either way.
 */
public class RemoveAdsActivity extends MyAppCompatActivity implements IabHelper.OnIabPurchaseFinishedListener {
    public static final String SKU_REMOVE_ADS = "remove_ads";
    /**
     * Request code handed to the billing helper along with the purchase flow.
     */
    private static final int REQUEST_PURCHASE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InApp.getIns(this).getmHelper().launchPurchaseFlow(this, SKU_REMOVE_ADS, REQUEST_PURCHASE, this);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // A success for another SKU, or with a null purchase, takes the toast branch and leaves
        // VIP unset.
        if (result.isSuccess() && purchase != null && SKU_REMOVE_ADS.equals(purchase.getSku())) {
            AppCache.getInstance().setInt(AppCache.KEY_VIP, 1);
        } else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
