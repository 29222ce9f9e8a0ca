// Stand-in for Google Play Billing, which is not served here: there is no store, so nothing can be bought.
package com.android.billingclient.api;

import java.util.Collections;

/**
 * For tests only; no app code calls it. The stand-in never reports a purchase by itself: a test
 * may hand one to the purchase listeners of the connected clients, as the store would after a
 * completed purchase. Its token can then be acknowledged.
 */
public final class BillingTestHooks {
    private BillingTestHooks() {
    }

    public static void deliverPurchase(Purchase purchase) {
        NoStoreBillingClient.TEST_TOKENS.add(purchase.getPurchaseToken());
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        for (NoStoreBillingClient client : NoStoreBillingClient.LIVE) {
            NoStoreBillingClient.onMain(() -> client.purchasesUpdatedListener.onPurchasesUpdated(ok, Collections.singletonList(purchase)));
        }
    }
}
