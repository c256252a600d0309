// Stand-in for Google Play Billing (com.android.billingclient, 3.x-style API); the real library is not served here.
// This stand-in always answers "unpaid": it never creates a purchase and no purchase flow ever completes.
// It has only the members that Utility/BillingClientLifecycle.java and Settings/Profile/GooglePayFragment.java use,
// plus the few package-private pieces it needs itself (and the public Purchase/BillingResult constructors for tests).

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A billing client for a store that is "there" but where nobody ever pays.
 * <ul>
 * <li>{@link #startConnection} answers OK at once (synchronously, before it returns); from then on
 *     {@link #isReady()} is true.</li>
 * <li>{@link #querySkuDetailsAsync} answers OK at once with one {@link SkuDetails} per requested id
 *     (duplicates dropped); the price is a placeholder: "CHF 40.00" for ids containing "yearly",
 *     otherwise "CHF 4.00" (e.g. ids containing "monthly").</li>
 * <li>{@link #queryPurchases(String)} returns OK with an empty list: nothing was ever bought.</li>
 * <li>{@link #launchBillingFlow} returns OK; afterwards (posted to the main looper) the flow ends
 *     without a purchase: the {@link PurchasesUpdatedListener} gets USER_CANCELED and a null list.</li>
 * <li>{@link #acknowledgePurchase} answers OK at once.</li>
 * </ul>
 * Before {@link #startConnection}, every call answers SERVICE_DISCONNECTED.
 */
public final class BillingClient {

    private static final String TAG = "stand-in Play Billing (not served here, always unpaid)";

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(
                new BillingResult(BillingResponseCode.OK, TAG + ": connected"));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(notReady(), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : new LinkedHashSet<>(params.skus)) {
            if (sku != null) {
                details.add(new SkuDetails(sku, placeholderPrice(sku)));
            }
        }
        listener.onSkuDetailsResponse(
                new BillingResult(BillingResponseCode.OK, TAG + ": placeholder prices"),
                details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK,
                Collections.<Purchase>emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return notReady();
        }
        final PurchasesUpdatedListener listener = purchasesUpdatedListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                            TAG + ": purchase flow not completed"), null);
                }
            });
        }
        return new BillingResult(BillingResponseCode.OK, TAG + ": purchase flow started");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(notReady());
            return;
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK,
                TAG + ": acknowledged " + params.purchaseToken + " (nothing was charged)"));
    }

    private static BillingResult notReady() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED,
                TAG + ": startConnection() was not called");
    }

    private static String placeholderPrice(String sku) {
        return sku.contains("yearly") ? "CHF 40.00" : "CHF 4.00";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted and ignored: the stand-in never has pending (or any) purchases. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String SUBS = "subs";
    }
}
