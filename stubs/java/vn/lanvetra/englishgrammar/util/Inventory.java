/*
 * Stand-in for the Play in-app billing helper's Inventory (the real billing service is not
 * served here): always empty, so nothing is ever owned.
 */
package vn.lanvetra.englishgrammar.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
