/*
 * Application subclass that hands out the shared BillingClientLifecycle, passing itself as the
 * Application on first use.
 */
package ch.zalvorio.hivemanager.Utility;

import android.app.Application;

public class SubApp extends Application {
    public BillingClientLifecycle getBillingClientLifecycle() {
        return BillingClientLifecycle.getInstance(this);
    }
}
