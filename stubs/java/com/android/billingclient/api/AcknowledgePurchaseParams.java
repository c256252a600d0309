// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

/** Which purchase {@link BillingClient#acknowledgePurchase} is asked to acknowledge. */
public final class AcknowledgePurchaseParams {

    /** Read by {@link BillingClient} only. */
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
