/*
 * Callback contract for a billing flow. Each failure callback gets a response code name or debug
 * message together with the BillingSession. The two response callbacks deliver the found product
 * IDs or the purchases. There are hooks for client retry, product queries, launching the purchase
 * flow and querying purchases.
 */
package unnamed;

import java.util.List;

public interface BillingListener {
    void onBillingClientRetryFailed(String billingResponseCodeName, PurchaseType purchaseType, BillingSession session);

    void onProductDetailsFailed(ProductQuery productQuery, String billingResponseCodeName, BillingSession session);

    void onProductDetailsResponse(List foundProductIds, BillingSession session, boolean isServerBackupFetchFilled);

    void onPurchaseFlowLaunchingFailed(String completeBillingResultDebugMessage, BillingSession session);

    void onQueryPurchasesFailed(int purchaseType, String billingResponseCodeName, int attemptCount, BillingSession session);

    void onQueryPurchasesResponse(List purchases, BillingSession session);
}
