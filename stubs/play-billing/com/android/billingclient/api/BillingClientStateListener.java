/* Stand-in for Google Play Billing 3 (not served here): it answers "unpaid". See BillingClient. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
