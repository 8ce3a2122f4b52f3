/*
 * Stand-in for Google Play Billing 3 (not served here): it answers "unpaid". It makes no key and passes
 * no check. A product's price comes from the system property "BillingClient.price.<product id>"; a product
 * without one is unknown. Owned purchases are none, and a purchase is made only by a test's own call
 * (reportPurchaseForTests).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient flowClient;
    private static SkuDetails flowSkuDetails;

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Builds even with no listener or without enablePendingPurchases, unlike Play Billing
            // 3, whose build() throws IllegalArgumentException in both cases.
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup succeeds every time, a little later on the main looper, and
        // onBillingServiceDisconnected is never called; the library can report a failed setup or a
        // lost connection.
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
        if (flowClient == this) {
            flowClient = null;
            flowSkuDetails = null;
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            String price = System.getProperty("BillingClient.price." + sku);
            if (price != null) {
                details.add(new SkuDetails(sku, price));
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    /** Opens the purchase flow; no one pays, so it stays open and the listener hears nothing. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        flowClient = this;
        flowSkuDetails = params.skuDetails;
        return new BillingResult(BillingResponseCode.OK);
    }

    /** For tests only: the product of the open purchase flow, or null when none is open. */
    public static SkuDetails openFlowForTests() {
        return flowSkuDetails;
    }

    /**
     * For tests only: the user paid for sku. The purchase is owned from now on, and the open purchase flow
     * of that product (if any) reports it to its client's listener.
     */
    public static void reportPurchaseForTests(String sku) {
        Purchase purchase = new Purchase(sku, Purchase.PurchaseState.PURCHASED);
        owned.add(purchase);
        if (flowSkuDetails != null && flowSkuDetails.getSku().equals(sku)) {
            BillingClient client = flowClient;
            flowClient = null;
            flowSkuDetails = null;
            client.mainHandler.post(() -> client.listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
    }

    /** For tests only: forgets every reported purchase and the open purchase flow. */
    public static void resetForTests() {
        owned.clear();
        flowClient = null;
        flowSkuDetails = null;
    }
}
