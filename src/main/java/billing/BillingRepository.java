/*
 * Connects to Google Play Billing and turns its callbacks into observable state for the rest of
 * the app. startConnection builds a BillingClient that reports back to this object, then connects
 * through connectIfNeeded. The setup and purchase callbacks branch on the library's response code
 * and launch coroutines built from QueryProductDetails, QueryPurchasesAsync and
 * AcknowledgeNonConsumablePurchases. Results leave through MutableLiveData and EventFlow fields,
 * each also published under a second name that points to the same object. One shared instance is
 * kept in INSTANCE and is created by BillingRepository2.initBilling.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.SupervisorKt;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

import app.cache.PrefsStore;

public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Shared instance, created under the Companion lock by BillingRepository2.initBilling. It is
     * volatile so that a thread reading it outside the lock sees a fully built object.
     */
    public static volatile BillingRepository INSTANCE;
    /**
     * Serves only as the monitor that initBilling synchronizes on while creating INSTANCE.
     */
    public static final Object Companion = new Object();
    /**
     * Null until startConnection runs, and connectIfNeeded throws
     * UninitializedPropertyAccessException if it is called before that. Each startConnection call
     * replaces it with a new client.
     */
    public BillingClient playStoreBillingClient;
    public DataDb localCacheBillingClient;
    public final Application application;
    public final PrefsStore preferences;
    /**
     * Each of these three is built on its first getValue by an AugmentedSkuQuery given this
     * repository and a selector (1, 2 and 0 in the constructor). initBilling forces all three to
     * be built.
     */
    public final Lazy inappSkuDetailsListLiveData;
    public final Lazy itemListLiveData;
    public final Lazy purchaseLiveData;
    /**
     * The constructor assigns this same object to purchases, so both names observe identical
     * values.
     */
    public final MutableLiveData pendingPurchases;
    public final MutableLiveData purchases;
    /**
     * Each mutable/public pair here (purchase, user-canceled, state, result) is one object under
     * two names, so writes through the mutable name are exactly what observers of the public name
     * receive.
     */
    public final EventFlow mutablePurchaseEvent;
    public final EventFlow purchaseEvent;
    public final EventFlow mutableUserCanceledEvent;
    public final EventFlow userCanceledEvent;
    public final MutableLiveData mutableStateLiveData;
    public final MutableLiveData stateLiveData;
    public final EventFlow mutableResultEvent;
    public final EventFlow resultEvent;
    /**
     * noPurchasesFound, purchaseCompleted and popUp are exposed by BillingRepository2.initBilling
     * as its purchase-failed, already-purchased and restart pop-up streams.
     */
    public final EventFlow noPurchasesFound = new EventFlow();
    public final EventFlow showToast = new EventFlow();
    public final EventFlow popUp = new EventFlow();
    public final EventFlow purchaseCompleted = new EventFlow();

    public BillingRepository(Application application, PrefsStore tinyDB) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        this.application = application;
        this.preferences = tinyDB;
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        AugmentedSkuQuery skuDetailsInitializer = new AugmentedSkuQuery(this, 1);
        this.inappSkuDetailsListLiveData = LazyKt.lazy(skuDetailsInitializer);
        AugmentedSkuQuery itemListInitializer = new AugmentedSkuQuery(this, 2);
        this.itemListLiveData = LazyKt.lazy(itemListInitializer);
        AugmentedSkuQuery purchaseInitializer = new AugmentedSkuQuery(this, 0);
        this.purchaseLiveData = LazyKt.lazy(purchaseInitializer);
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
     * Builds a query for the single in-app product remove_ads. It then runs LaunchBillingFlow with
     * that query and the activity on the IO dispatcher, suspending the caller through
     * continuation.
     */
    public static final Object querySkuDetailsAsyncAndLaunch(BillingRepository billingRepository, Activity activity, Continuation continuation) {
        Log.d("BillingRepository", "querySkuDetailsAsyncAndLaunch start function");
        List list = CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads").setProductType("inapp").build());
        Log.d("BillingRepository", "querySkuDetailsAsyncAndLaunch productList " + list);
        QueryProductDetailsParams skuParams = QueryProductDetailsParams.newBuilder().setProductList(list).build();
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new LaunchBillingFlow(billingRepository, skuParams, activity, null), continuation);
        // Follows the Kotlin suspend convention: if withContext suspended, the COROUTINE_SUSPENDED
        // marker is passed back so the caller suspends too; otherwise the work finished and Unit
        // is returned.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }

    /**
     * Starts a connection only when the current client is not ready, so repeated calls while
     * connected do nothing. This object is the state listener, so the outcome arrives in
     * onBillingSetupFinished or onBillingServiceDisconnected.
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
     * Branches on the response code: SERVICE_DISCONNECTED (-1) rebuilds the client through
     * startConnection, OK (0) starts the product and purchase queries, and BILLING_UNAVAILABLE (3)
     * only logs. Any other code logs its details and returns before the final log line.
     */
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String message;
        if (responseCode != -1) {
            if (responseCode != 0) {
                if (responseCode != 3) {
                    Log.d("BillingRepository", "billing setup billingResult debugMessage" + billingResult.getDebugMessage());
                    Log.d("BillingRepository", "billing setup billingResult responseCode " + billingResult.getResponseCode());
                    return;
                }
                Log.d("BillingRepository", billingResult.getDebugMessage());
                Log.d("BillingRepository", "" + billingResult.getResponseCode());
                message = "billing setup unavailable";
            } else {
                List list = CollectionsKt.listOf(QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads").setProductType("inapp").build());
                Log.d("BillingRepository", "querySkuDetailsAsync: product list: " + list);
                QueryProductDetailsParams skuParams = QueryProductDetailsParams.newBuilder().setProductList(list).build();
                // Runs in GlobalScope, so BillingRepository2.onCleared does not cancel this query.
                // It asks for the same single remove_ads product as querySkuDetailsAsyncAndLaunch.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryProductDetails(this, skuParams, null));
                // A fresh SupervisorJob scope on the IO dispatcher is made for this launch, so the
                // purchases query and the product query above share no parent job.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryPurchasesAsync(this, null));
                message = "billing setup finished OK";
            }
        } else {
            // Unlike onBillingServiceDisconnected, which reuses the current client, this builds a
            // new BillingClient before reconnecting.
            startConnection();
            message = "billing setup service disconnected";
        }
        Log.d("BillingRepository", message);
    }

    /**
     * Routes purchase results by response code. -1 reconnects; OK (0) with a non-null list hands
     * the purchases on; USER_CANCELED (1) fires the cancel event; ITEM_ALREADY_OWNED (7) queries
     * purchases again; every other code clears the purchased preference. OK with a null list does
     * nothing.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        if (responseCode != -1) {
            if (responseCode != 0) {
                if (responseCode != 1) {
                    if (responseCode != 7) {
                        // Example: ITEM_UNAVAILABLE (4) or ERROR (6) ends up here and stores
                        // purchased=false.
                        this.preferences.putBoolean("purchased", false);
                    } else {
                        Log.d("BillingRepository", billingResult.getDebugMessage());
                        Log.d("BillingRepository", "onPurchasesUpdated: item already owned");
                        // Reads owned purchases again instead of treating this as a failure, so an
                        // already-owned item goes through the same QueryPurchasesAsync path used
                        // after setup.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryPurchasesAsync(this, null));
                    }
                } else {
                    Log.d("BillingRepository", "onPurchasesUpdated: user candeled");
                    this.mutableUserCanceledEvent.setValue(Boolean.TRUE);
                }
            } else if (list != null) {
                // toSet drops duplicate entries before they are handed to
                // AcknowledgeNonConsumablePurchases with the flag set to true.
                Set set = CollectionsKt.toSet((Iterable) list);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgeNonConsumablePurchases(set, this, true, null));
                Log.d("BillingRepository", "onPurchasesUpdated: billing response code ok and purshaseProcess");
            }
        } else {
            Log.d("BillingRepository", "onPurchasesUpdated: sevice disconnected");
            connectIfNeeded();
        }
    }

    /**
     * Reconnects the existing client rather than building a new one. connectIfNeeded skips the
     * call if the client already reports ready.
     */
    public final void onBillingServiceDisconnected() {
        Log.d("BillingRepository", "billing service disconnected");
        connectIfNeeded();
    }

    /**
     * Starts the purchase of the remove-ads product from the given screen.
     */
    public final void launchBillingFlow(Activity activity) {
        // The new Main-dispatcher scope is not stored anywhere, so nothing in this class cancels
        // the purchase coroutine. The lambda passes this repository, the activity and the
        // continuation to startPurchaseCoroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> StartPurchaseCoroutineKt.startPurchaseCoroutine(this, activity, continuation));
    }

    /**
     * Must run before connectIfNeeded or any other use of the client. initBilling calls it right
     * after obtaining the shared instance, and onBillingSetupFinished calls it again on
     * disconnection.
     */
    public final void startConnection() {
        Context applicationContext = this.application.getApplicationContext();
        // Pending purchases are enabled for one-time products; the client reports purchase
        // updates to this repository.
        BillingClient billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        this.playStoreBillingClient = billingClient;
        // The field was just assigned, so the uninitialized check inside connectIfNeeded cannot
        // trip here. A new client is not yet ready, so startConnection follows.
        connectIfNeeded();
    }
}
