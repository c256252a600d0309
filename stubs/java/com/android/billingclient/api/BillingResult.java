// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

/** A response code (see {@link BillingClient.BillingResponseCode}) with a debug message. */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    /**
     * Used by the stand-in itself; public so that test code can build the OK result that goes
     * with a test purchase handed to a {@link PurchasesUpdatedListener}.
     */
    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
