// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

/**
 * A product as listed by the stand-in store. Only {@link BillingClient#querySkuDetailsAsync}
 * creates these; the price is the stand-in's own placeholder, not a real store price.
 */
public final class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** The product id that was asked for. */
    public String getSku() {
        return sku;
    }

    /** A display price such as "CHF 4.00". */
    public String getPrice() {
        return price;
    }
}
