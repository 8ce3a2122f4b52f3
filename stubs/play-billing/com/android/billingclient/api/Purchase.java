/* Stand-in for Google Play Billing 3 (not served here): it answers "unpaid". See BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;
    private final int purchaseState;

    Purchase(String sku, int purchaseState) {
        this.sku = sku;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        /** The list is null when the result is not OK. */
        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            // billingResult is dropped, unlike Play Billing 3, whose PurchasesResult keeps it for
            // getBillingResult and getResponseCode.
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
