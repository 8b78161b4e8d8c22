/*
 * Stand-in for the Play in-app billing helper's Purchase (the real billing service is not
 * served here): only the SKU.
 */
package vn.lanvetra.englishgrammar.util;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
