package billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.ads.LogUtils;

import d6.LazyImpl;
import d6.Unit;

import e6.ListUtilsKt;

import g2.CoroutineBuilders;

import coroutine.context.Continuation;

import h3.SkuParams;

import h6.CoroutineSingletons;

import i2.CollectionUtils;

import app.ads2.SingletonHolder;

import java.util.List;
import java.util.Set;

import o.ProductParamsBuilder;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

import app.cache.PrefsStore;

import app.support.Intrinsics;

import y3.BillingClient;
import y3.BillingClientBuilder;
import y3.BillingClientStateListener;
import y3.BillingResult;
import y3.ExtendedBillingClient;
import y3.PendingPurchasesParams;
import y3.PurchasesUpdatedListener;

import coroutines.CoroutineHelpers;
import coroutines.Dispatchers;
import coroutines.GlobalScope;

import z8.EventFlow;

/**
 * Gets purchase updates and connection state from the billing client. A single shared instance is
 * kept in INSTANCE, and BillingRepository2.init creates it under the Companion lock.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    public static volatile BillingRepository INSTANCE;
    public static final SingletonHolder Companion = new SingletonHolder(16, 0);
    public BillingClient playStoreBillingClient;
    public DataDb dataDb;
    public final Application application;
    public final PrefsStore tinyDB;
    public final LazyImpl inappSkuDetailsListLiveData;
    public final LazyImpl itemListLiveData;
    public final LazyImpl purchaseLiveData;
    public final MutableLiveData pendingPurchases;
    public final MutableLiveData purchases;
    public final EventFlow mutablePurchaseEvent;
    public final EventFlow purchaseEvent;
    public final EventFlow mutableUserCanceledEvent;
    public final EventFlow userCanceledEvent;
    public final MutableLiveData mutableStateLiveData;
    public final MutableLiveData stateLiveData;
    public final EventFlow mutableResultEvent;
    public final EventFlow resultEvent;

    /**
     * The LiveData holders are built lazily. Each public stream is the same object as its mutable
     * counterpart, so values set on the mutable side reach readers of the public one.
     */
    public BillingRepository(Application application, PrefsStore tinyDB) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        this.application = application;
        this.tinyDB = tinyDB;
        CoroutineHelpers.createScope(Dispatchers.IO);
        BillingLiveDataInitializer skuDetailsInitializer = new BillingLiveDataInitializer(this, 1);
        this.inappSkuDetailsListLiveData = new LazyImpl(skuDetailsInitializer);
        BillingLiveDataInitializer itemListInitializer = new BillingLiveDataInitializer(this, 2);
        this.itemListLiveData = new LazyImpl(itemListInitializer);
        BillingLiveDataInitializer purchaseInitializer = new BillingLiveDataInitializer(this, 0);
        this.purchaseLiveData = new LazyImpl(purchaseInitializer);
        this.pendingPurchases = new MutableLiveData();
        this.purchases = this.pendingPurchases;
        this.mutablePurchaseEvent = new EventFlow();
        this.purchaseEvent = this.mutablePurchaseEvent;
        this.mutableUserCanceledEvent = new EventFlow();
        this.userCanceledEvent = this.mutableUserCanceledEvent;
        this.mutableStateLiveData = new MutableLiveData();
        this.stateLiveData = this.mutableStateLiveData;
        this.mutableResultEvent = new EventFlow();
        this.resultEvent = this.mutableResultEvent;
    }

    /**
     * Queries the single in-app product "remove_ads" and runs the query-and-launch flow on the IO
     * dispatcher.
     */
    public static final Object querySkuDetailsAsyncAndLaunch(BillingRepository billingRepository, Activity activity, Continuation continuation) {
        Log.d("BillingRepository", "querySkuDetailsAsyncAndLaunch start function");
        ProductParamsBuilder productBuilder = new ProductParamsBuilder(15, null);
        List productIds = ProductIds.LIST;
        productBuilder.productId = "remove_ads";
        productBuilder.productType = "inapp";
        List list = CollectionUtils.listOf(productBuilder.build());
        Log.d("BillingRepository", "querySkuDetailsAsyncAndLaunch productList " + list);
        SkuParams skuParams = new SkuParams();
        skuParams.setProductList(list);
        Object result = CoroutineBuilders.withContext(continuation, Dispatchers.IO, new QueryAndLaunchCoroutine(billingRepository, skuParams, activity, null));
        // If withContext suspended, the suspension marker goes back so the caller suspends too.
        // Any finished result is replaced by Unit.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    /**
     * Throws if startConnection has not yet assigned a client. It connects only when the client is
     * not ready, so repeated calls do not start overlapping connections.
     */
    public final void connectIfNeeded() {
        BillingClient billingClient = this.playStoreBillingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        if (!billingClient.isReady()) {
            BillingClient billingClient2 = this.playStoreBillingClient;
            if (billingClient2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                throw null;
            }
            billingClient2.startConnection(this);
        }
    }

    /**
     * Response -1 builds a fresh client and reconnects. Response 0 starts the product and
     * owned-purchase queries. Response 3 is logged as unavailable. Any other code is logged and
     * returns before the final message.
     */
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        String message;
        if (responseCode != -1) {
            if (responseCode != 0) {
                if (responseCode != 3) {
                    Log.d("BillingRepository", "billing setup billingResult debugMessage" + billingResult.debugMessage);
                    LogUtils.logWithValue("billing setup billingResult responseCode ", billingResult.responseCode, "BillingRepository");
                    return;
                }
                Log.d("BillingRepository", billingResult.debugMessage);
                Log.d("BillingRepository", "" + billingResult.responseCode);
                message = "billing setup unavailable";
            } else {
                ProductParamsBuilder productBuilder = new ProductParamsBuilder(15, null);
                List productIds = ProductIds.LIST;
                productBuilder.productId = "remove_ads";
                productBuilder.productType = "inapp";
                List list = CollectionUtils.listOf(productBuilder.build());
                Log.d("BillingRepository", "querySkuDetailsAsync: product list: " + list);
                SkuParams skuParams = new SkuParams();
                skuParams.setProductList(list);
                // This runs in GlobalScope, so the query is not cancelled when a view model is
                // cleared.
                CoroutineBuilders.launch(GlobalScope.INSTANCE, null, new QuerySkuDetailsCoroutine(this, skuParams, null), 3);
                // Each call makes its own supervisor scope on IO. Nothing keeps a reference to it,
                // so the purchase query cannot be cancelled from here.
                CoroutineBuilders.launch(CoroutineHelpers.createScope(CoroutineHelpers.supervisorJob().plus(Dispatchers.IO)), null, new QueryPurchasesCoroutine(this, null), 3);
                message = "billing setup finished OK";
            }
        } else {
            // startConnection replaces playStoreBillingClient, so each -1 result here creates
            // another client.
            startConnection();
            message = "billing setup service disconnected";
        }
        Log.d("BillingRepository", message);
    }

    /**
     * Response 0 processes the purchases, and a null list with 0 does nothing. Response 1 emits
     * the user-canceled event. Response 7 re-queries owned purchases. Response -1 reconnects using
     * the existing client. Any other code clears the stored purchase flag.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        if (responseCode != -1) {
            if (responseCode != 0) {
                if (responseCode != 1) {
                    if (responseCode != 7) {
                        // Every failure code not handled above resets the "purchased" preference
                        // to false.
                        this.tinyDB.putBoolean("purchased", false);
                    } else {
                        Log.d("BillingRepository", billingResult.debugMessage);
                        Log.d("BillingRepository", "onPurchasesUpdated: item already owned");
                        CoroutineBuilders.launch(CoroutineHelpers.createScope(CoroutineHelpers.supervisorJob().plus(Dispatchers.IO)), null, new QueryPurchasesCoroutine(this, null), 3);
                    }
                } else {
                    Log.d("BillingRepository", "onPurchasesUpdated: user candeled");
                    this.mutableUserCanceledEvent.setValue(Boolean.TRUE);
                }
            } else if (list != null) {
                // Converting to a set drops duplicate purchase entries before processing.
                Set set = ListUtilsKt.toSet((Iterable) list);
                CoroutineBuilders.launch(CoroutineHelpers.createScope(CoroutineHelpers.supervisorJob().plus(Dispatchers.IO)), null, new ProcessPurchasesCoroutine(set, this, true, null), 3);
                Log.d("BillingRepository", "onPurchasesUpdated: billing response code ok and purshaseProcess");
            }
        } else {
            Log.d("BillingRepository", "onPurchasesUpdated: sevice disconnected");
            // This reuses the current client, unlike onBillingSetupFinished, which builds a new
            // one for the same code.
            connectIfNeeded();
        }
    }

    /**
     * Builds a new billing client on every call and replaces any earlier reference. Pending
     * purchases must be enabled for one-time products; prepaid plans are left off.
     */
    public final void startConnection() {
        Context applicationContext = this.application.getApplicationContext();
        BillingClientBuilder billingClientBuilder = new BillingClientBuilder(applicationContext);
        PendingPurchasesParams pendingPurchasesParams = new PendingPurchasesParams();
        // Must stay true, because the check below throws IllegalArgumentException otherwise.
        pendingPurchasesParams.oneTimeProductsEnabled = true;
        pendingPurchasesParams.prepaidPlansEnabled = false;
        billingClientBuilder.pendingPurchasesParams = pendingPurchasesParams;
        billingClientBuilder.listener = this;
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (billingClientBuilder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (billingClientBuilder.pendingPurchasesParams == null || !billingClientBuilder.pendingPurchasesParams.oneTimeProductsEnabled) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        BillingClient billingClient;
        // The listener was set to this above, so this branch is the one taken here.
        if (billingClientBuilder.listener != null) {
            PendingPurchasesParams params = billingClientBuilder.pendingPurchasesParams;
            PurchasesUpdatedListener listener = billingClientBuilder.listener;
            billingClient = billingClientBuilder.useExtendedClient() ? new ExtendedBillingClient(params, applicationContext, listener) : new BillingClient(params, applicationContext, listener);
        } else {
            PendingPurchasesParams params = billingClientBuilder.pendingPurchasesParams;
            billingClient = billingClientBuilder.useExtendedClient() ? new ExtendedBillingClient(params, applicationContext) : new BillingClient(params, applicationContext);
        }
        this.playStoreBillingClient = billingClient;
        connectIfNeeded();
    }
}
