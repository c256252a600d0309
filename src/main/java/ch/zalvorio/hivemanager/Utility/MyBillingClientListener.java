/*
 * Callbacks from BillingClientLifecycle: implementers must supply onDetailsResponse, while
 * onSubscriptionPurchased does nothing by default.
 */
package ch.zalvorio.hivemanager.Utility;

public interface MyBillingClientListener {
    void onDetailsResponse();

    default void onSubscriptionPurchased(){

    }
}
