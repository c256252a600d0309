// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

/** What {@link BillingClient#launchBillingFlow} is asked to buy. */
public final class BillingFlowParams {

    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The product id of the SkuDetails given to the builder, or null if none was given. */
    public String getSku() {
        return skuDetails == null ? null : skuDetails.getSku();
    }

    /** Always null: the callers never replace an existing subscription (there is no setter for it). */
    public String getOldSku() {
        return null;
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
