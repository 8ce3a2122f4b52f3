/* Stand-in for Google Play Billing 3 (not served here): it answers "unpaid". See BillingClient. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    final List<String> skus = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            // Repeated calls add up here, unlike Play Billing's builder, which keeps only the last
            // list.
            params.skus.addAll(skus);
            return this;
        }

        /** Every product here is one-time ("inapp"). */
        public Builder setType(String skuType) {
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
