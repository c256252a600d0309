// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Which products {@link BillingClient#querySkuDetailsAsync} is asked about. */
public final class SkuDetailsParams {

    /** Read by {@link BillingClient} only. */
    final String skuType;
    /** Read by {@link BillingClient} only; a copy taken at build(), never null. */
    final List<String> skus;

    private SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String skuType;
        private List<String> skus;

        private Builder() {
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            this.skus = skusList;
            return this;
        }

        public SkuDetailsParams build() {
            List<String> copy = skus == null
                    ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(skus));
            return new SkuDetailsParams(skuType, copy);
        }
    }
}
