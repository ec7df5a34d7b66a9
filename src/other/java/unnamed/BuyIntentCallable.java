/*
 * Wraps one remote call on the billing client as a Callable so an executor can run it. call passes
 * the stored API version, the package name from the client's e member, sku, type, a null argument
 * and the extra bundle. It returns the result unchanged and lets a RemoteException escape to the
 * caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {
    public final com.android.billingclient.api.a billingClient;
    public final Bundle extraParams;
    public final int apiVersion;
    public final String sku;
    public final String type;

    public BuyIntentCallable(com.android.billingclient.api.a billingClient, int apiVersion, String sku, String type, BillingFlowListener listener, Bundle extraParams) {
        this.billingClient = billingClient;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() throws RemoteException {
        return this.billingClient.g.zzg(this.apiVersion, this.billingClient.e.getPackageName(), this.sku, this.type, null, this.extraParams);
    }
}
