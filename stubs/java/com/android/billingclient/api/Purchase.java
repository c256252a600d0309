// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A purchase. The stand-in never creates one (it always answers unpaid); only test code does,
 * with {@link #Purchase(String, String)}, to hand a paid purchase to the app's
 * {@link PurchasesUpdatedListener}.
 */
public final class Purchase {

    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean autoRenewing;
    private final boolean acknowledged;

    /**
     * Parses a purchase from JSON, for test code. Fields read (missing ones take the default):
     * {@code productId} (string, default ""), {@code purchaseToken} (string, default ""),
     * {@code purchaseState} (int, 1 = {@link PurchaseState#PURCHASED}; default 0 = not purchased),
     * {@code autoRenewing} (boolean, default false), {@code acknowledged} (boolean, default false).
     * The signature is accepted and ignored.
     *
     * @throws JSONException if {@code originalJson} is not a JSON object
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.sku = json.optString("productId", "");
        this.purchaseToken = json.optString("purchaseToken", "");
        this.purchaseState = json.optInt("purchaseState", 0);
        this.autoRenewing = json.optBoolean("autoRenewing", false);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    /** The product id ({@code productId}), never null. */
    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Compare with {@link PurchaseState#PURCHASED}. */
    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    /** The answer of {@link BillingClient#queryPurchases(String)}. */
    public static final class PurchasesResult {

        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
