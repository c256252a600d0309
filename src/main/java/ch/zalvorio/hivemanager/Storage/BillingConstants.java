package ch.zalvorio.hivemanager.Storage;

// Product ids of the premium subscriptions
public class BillingConstants {
    /**
     * Changing a value changes which subscription product a purchase refers to.
     */
    public static final String SKU_YEARLY = "hivemanager.premium.yearly";
    public static final String SKU_MONTHLY = "hivemanager.premium.monthly";
}
