// Stand-in for Google Play Billing, which is not served here: there is no store, so nothing can be bought.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client: it connects, finds no product, owns no purchase, and every purchase flow ends as
 * cancelled by the user. Every answer reaches its listener on the main thread.
 */
final class NoStoreBillingClient extends BillingClient {
    /** Clients not yet ended, for BillingTestHooks. */
    static final List<NoStoreBillingClient> LIVE = new CopyOnWriteArrayList<>();
    /** Tokens of the purchases that a test delivered through BillingTestHooks. */
    static final Set<String> TEST_TOKENS = ConcurrentHashMap.newKeySet();

    final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    NoStoreBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        LIVE.add(this);
        onMain(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        ready = false;
        LIVE.remove(this);
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        onMain(() -> listener.onProductDetailsResponse(
                result(BillingResponseCode.ITEM_UNAVAILABLE, "No store: the item is unavailable."),
                Collections.<ProductDetails>emptyList()));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        onMain(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), Collections.<Purchase>emptyList()));
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), listener);
    }

    /** Only a purchase that a test delivered can be acknowledged; any other token is not owned. */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean owned = TEST_TOKENS.contains(params.getPurchaseToken());
        BillingResult answer = owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No store: the item is not owned.");
        onMain(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult canceled = result(BillingResponseCode.USER_CANCELED, "No store: the purchase flow was cancelled.");
        onMain(() -> purchasesUpdatedListener.onPurchasesUpdated(canceled, null));
        return canceled;
    }
}
