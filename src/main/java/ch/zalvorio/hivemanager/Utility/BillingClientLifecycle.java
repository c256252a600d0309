/*
 * Drives Google Play Billing for the monthly and yearly subscriptions and keeps the stored
 * PremiumDoc in step with what was bought. getInstance builds one shared instance, whose create
 * step builds the client with this object as listener and starts connecting. Once setup reports
 * OK, it requests both subscriptions' details and loads existing subscription purchases. The
 * details fill skuMonthly and skuYearly, which the buy methods need before launching a purchase
 * flow. Purchases, whether loaded or pushed to onPurchasesUpdated, pass through processPurchases,
 * which writes the end date, type and token to Storage, acknowledges them and notifies the
 * registered listener.
 */
package ch.zalvorio.hivemanager.Utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import ch.zalvorio.hivemanager.Models.PremiumDoc;
import ch.zalvorio.hivemanager.Storage.Storage;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    private static final String TAG = "BillingLifecycle";

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile BillingClientLifecycle INSTANCE;

    private BillingClient billingClient;
    private MyBillingClientListener myBillingClientListener;
    /**
     * querySkuDetails appends both subscription ids here on each call, and nothing clears the
     * list.
     */
    final List<String> skuList = new ArrayList<>();

    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();

    /**
     * skuMonthly and skuYearly are filled only by onSkuDetailsResponse and stay null until the
     * details query succeeds. While one is null, its buy method does nothing.
     */
    private SkuDetails skuMonthly;
    private SkuDetails skuYearly;
    /**
     * Snapshot taken from Storage in create and reloaded in updatePurchase before each write.
     * While it is null, the setPremium methods skip the update and isPremium returns false.
     */
    private PremiumDoc premiumDoc;

    private int selectedBilling = 0;
    private Context context;
    String gPayToken = "";
    private Application app;

    /**
     * Leaves app, billingClient and premiumDoc null. getInstance uses the private constructor,
     * which builds the client.
     */
    public BillingClientLifecycle() {
    }

    /**
     * app must be set before create runs, because create hands it to the BillingClient builder.
     */
    private BillingClientLifecycle(Application app) {
        this.app = app;

        create();
        System.out.println("BILLINGCREATE");
    }

    /**
     * Holds one listener and replaces any earlier one. Every call site checks for null, so passing
     * null just silences the callbacks.
     */
    public void registerMyBillinListener(MyBillingClientListener myBillingClientListener) {
        this.myBillingClientListener = myBillingClientListener;
    }

    /**
     * Provides the single instance of this class.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        // Double-checked locking: the unsynchronized read skips the lock once the instance exists.
        // The second check stops two threads that both saw null from building two clients. Only
        // the first call's app is used; later arguments are ignored.
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Takes the premium record as it is now in Storage, then builds the client with this object as
     * purchase listener. startConnection returns at once, and its outcome arrives later in
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public void create() {
        Log.d(TAG, "ON_CREATE");

        premiumDoc = Storage.getInstance().premiumDoc;

        billingClient = BillingClient.newBuilder(app)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    /**
     * Sets the subscription end to one month from now in local time, formatted as
     * yyyy-MM-dd'T'HH:mm:ss, and saves it with the type and token. Calendar.add clamps the day, so
     * a purchase on the 31st ends on the last day of the next month when that month is shorter.
     */
    void setPremiumMonthly(String purchaseToken) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        if (premiumDoc != null) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 1);
            Date currentDate = c.getTime();
            String dateEnd = format.format(currentDate);
            premiumDoc.setDateEnd(dateEnd);
            premiumDoc.setSubscriptionType("monthly");
            premiumDoc.setGooglePayToken(purchaseToken);

            Storage.getInstance().updatePremiumDoc(premiumDoc);
        }
    }

    /**
     * Works like setPremiumMonthly but adds 12 months, so the end keeps the purchase's day and
     * time one year later. The one exception is the 29th of February, which becomes the 28th.
     */
    void setPremiumYearly(String purchaseToken) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        if (premiumDoc != null) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 12);
            Date currentDate = c.getTime();
            String dateEnd = format.format(currentDate);
            premiumDoc.setDateEnd(dateEnd);
            premiumDoc.setSubscriptionType("yearly");
            premiumDoc.setGooglePayToken(purchaseToken);

            Storage.getInstance().updatePremiumDoc(premiumDoc);
        }
    }

    public int getSelectedBilling() {
        return selectedBilling;
    }

    public void setSelectedBilling(int selectedBilling) {
        this.selectedBilling = selectedBilling;
    }

    public SkuDetails getSkuMonthly() {
        return skuMonthly;
    }

    public SkuDetails getSkuYearly() {
        return skuYearly;
    }

    /**
     * Reads only the cached PremiumDoc; it does not ask the billing service.
     */
    public Boolean isPremium() {
        if (premiumDoc != null) {
            return premiumDoc.isPremium();
        } else {
            return false;
        }
    }

    /**
     * Only an OK result starts the queries. Any other code is just logged, and nothing retries the
     * connection.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            querySkuDetails();
            queryPurchases();
        }
    }

    /**
     * Nothing reconnects here, so later calls on billingClient go to a disconnected client until
     * create runs again.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    /**
     * Called by the library after a billing flow ends or when purchases change. Only OK reaches
     * processPurchases, where a null list just logs. Cancellation, already-owned and developer
     * errors are logged without touching the premium record.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage");
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    /**
     * Matches each returned detail by product id and keeps the monthly and yearly ones, ignoring
     * any other id. The listener is told after the loop even if neither id came back, so
     * getSkuMonthly and getSkuYearly can still return null at that point.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult,
                                     List<SkuDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf(TAG, "onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                for (SkuDetails skuDetails : skuDetailsList) {
                    String sku = skuDetails.getSku();
                    if ("hivemanager.premium.monthly".equals(sku)) {
                        skuMonthly = skuDetails;
                    } else if ("hivemanager.premium.yearly".equals(sku)) {
                        skuYearly = skuDetails;
                    }
                }
                if (myBillingClientListener != null) {
                    myBillingClientListener.onDetailsResponse();
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            default:
                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /*
     * Updates the premium state for every completed auto-renewing purchase and
     * acknowledges those that are not acknowledged yet.
     */
    private void processPurchases(List<Purchase> newPurchases) {
        if (newPurchases != null) {
            Log.d(TAG, "processPurchases: " + newPurchases.size() + " purchase(s)");
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }

        // isUnchangedPurchaseList always returns false, so this never returns early.
        if (isUnchangedPurchaseList(newPurchases)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");

            return;
        }

        if (newPurchases != null) {
            logAcknowledgementStatus(newPurchases);

            // Only auto-renewing PURCHASED entries count, so pending ones and ones whose renewal
            // is off are skipped. The premium record is written before the acknowledgement is
            // sent, so it is updated even if the acknowledgement later fails.
            for (Purchase pur : newPurchases) {
                if (pur.isAutoRenewing()
                        && pur.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    updatePurchase(pur, pur.getPurchaseToken());
                    if (!pur.isAcknowledged()) {
                        acknowledgePurchase(pur.getPurchaseToken());
                    }
                }
            }
        }
    }

    private boolean isUnchangedPurchaseList(List<Purchase> purchaseList) {
        // Lists are not compared; every list counts as changed.
        return false;
    }

    /**
     * Reloads the PremiumDoc from Storage first, so the write starts from the stored record rather
     * than the one cached at create. An unknown product id writes nothing, yet the listener is
     * still told a subscription was bought.
     */
    private void updatePurchase(Purchase purchase, String token) {
        premiumDoc = Storage.getInstance().premiumDoc;
        switch (purchase.getSku()) {
            case "hivemanager.premium.monthly":
                setPremiumMonthly(token);
                break;
            case "hivemanager.premium.yearly":
                setPremiumYearly(token);
                break;
            default:
        }

        if (myBillingClientListener != null) {
            myBillingClientListener.onSubscriptionPurchased();
        }
    }

    /**
     * Counts acknowledged and unacknowledged purchases for the log only; nothing else reads the
     * counts.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    /*
     * Requests the SkuDetails of both subscriptions. The result
     * arrives asynchronously in onSkuDetailsResponse().
     */
    public void querySkuDetails() {
        Log.d(TAG, "querySkuDetails");

        // These ids must match the strings that onSkuDetailsResponse and updatePurchase compare
        // against, or the details and purchases are ignored.
        skuList.add("hivemanager.premium.monthly");
        skuList.add("hivemanager.premium.yearly");


        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();

        SkuDetailsParams params =
                builder.setType(BillingClient.SkuType.SUBS)
                        .setSkusList(skuList)
                        .build();

        Log.i(TAG, "querySkuDetailsAsync");
        billingClient.querySkuDetailsAsync(params, this);
    }

    /*
     * Loads the known subscription purchases and processes them.
     */
    public void queryPurchases() {
        // A client that is not ready is only logged, and the query still runs.
        if (!billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
        }
        Log.d(TAG, "queryPurchases: SUBS");
        Purchase.PurchasesResult result = billingClient
                .queryPurchases(BillingClient.SkuType.SUBS);
        // A null result goes to processPurchases, which only logs. A null or empty list is not
        // processed at all, so the premium record is left as it is.
        if (result == null) {
            Log.i(TAG, "queryPurchases: null purchase result");
            processPurchases(null);
        } else {
            if (result.getPurchasesList() == null) {
                Log.i(TAG, "queryPurchases: null purchase list");
            } else {
                if (!result.getPurchasesList().isEmpty()) {
                    processPurchases(result.getPurchasesList());
                }
            }
        }
    }

    /*
     * Acknowledges the purchase with the given token and logs the response.
     */

    public void acknowledgePurchase(String purchaseToken) {
        Log.d(TAG, "acknowledgePurchase");

        AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        // The response is only logged, and a failed acknowledgement is not retried here.
        // processPurchases sends it again on the next query for any purchase still unacknowledged.
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                String debugMessage = billingResult.getDebugMessage();
                Log.d(TAG, "acknowledgePurchase: " + responseCode + " " + debugMessage);
            }
        });
    }

    /*
     * Logs the flow parameters and whether the BillingClient is ready.
     */
    void preBuyCheck(BillingFlowParams billingFlowParams) {
        Log.i(TAG, "launchBillingFlow: sku: " + billingFlowParams.getSku() +
                ", oldSku: " + billingFlowParams.getOldSku());

        // Readiness is only logged; the caller launches the flow regardless.
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }

    }

    /**
     * Does nothing until the monthly details have arrived, and the void return gives the caller no
     * sign that nothing was launched.
     */
    public void buyMonthly(Activity activity) {
        if (skuMonthly != null) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuMonthly)
                    .build();
            preBuyCheck(billingFlowParams);

            // The response to this call is returned in .onPurchasesUpdated()
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            String debugMessage = billingResult.getDebugMessage();
            Log.d(TAG, "launchBillingFlow: BillingResponse " + billingResult.getResponseCode() + " " + debugMessage);
        }

    }

    /**
     * Works like buyMonthly but uses the yearly details.
     */
    public void buyYearly(Activity activity) {
        if (skuYearly != null) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuYearly)
                    .build();

            preBuyCheck(billingFlowParams);

            // The response to this call is returned in .onPurchasesUpdated()
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            String debugMessage = billingResult.getDebugMessage();
            Log.d(TAG, "launchBillingFlow: BillingResponse " + billingResult.getResponseCode() + " " + debugMessage);
        }
    }

    /**
     * Runs the purchase query and discards its response code; neither the purchases nor the
     * premium record are touched.
     */
    public void checkPremiumStatus() {

        billingClient.queryPurchases(BillingClient.SkuType.SUBS).getResponseCode();
    }

}
