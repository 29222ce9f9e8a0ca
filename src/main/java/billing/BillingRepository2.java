/*
 * View model that attaches a screen to the shared billing repository. initBilling must come first:
 * it gets or creates BillingRepository.INSTANCE with double-checked locking, starts the
 * connection, and copies the repository's event and LiveData objects into this model's fields,
 * which otherwise stay null. getAllSkuDetails then launches one product query per id in this
 * model's own main-thread scope, and onCleared cancels that scope.
 */
package billing;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cache.PrefsStore;
import com.android.billingclient.api.QueryProductDetailsParams;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import recover.deleted.messages.messagesrestore.view.activities.Constants;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;


public final class BillingRepository2 extends AndroidViewModel {
    /**
     * All of these fields stay null until initBilling assigns them. They hold the repository's own
     * objects, so observers here see the repository's writes directly.
     */
    public EventFlow purchaseEvent;
    public EventFlow resultEvent;
    public LiveData inappSkuDetailsListLiveData;
    public LiveData purchases;
    public LiveData purchaseFailedLiveData;
    public LiveData alreadyPurchaseLiveData;
    public LiveData showRestartPopLiveData;
    public BillingRepository repository;
    public final Application application;
    /**
     * SupervisorJob on the main dispatcher, so a failing query child does not cancel the others,
     * while onCleared can end them all at once.
     */
    public final CoroutineScope scope;

    public BillingRepository2(Application _application) {
        super(_application);
        Intrinsics.checkNotNullParameter(_application, "_application");
        this.application = _application;
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
    }

    @Override
    public final void onCleared() {
        // Cancels only the coroutines launched in scope, which are the getAllSkuDetails queries.
        // Coroutines the repository launches in its own scopes or GlobalScope keep running.
        JobKt.cancel(this.scope.getCoroutineContext(), null);
    }

    /**
     * Throws UninitializedPropertyAccessException if read before initBilling has set the field.
     */
    public final LiveData getInappSkuDetailsLiveData() {
        LiveData liveData = this.inappSkuDetailsListLiveData;
        if (liveData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inappSkuDetailsListLiveData");
            throw null;
        }
        return liveData;
    }

    /**
     * Asks the store for each of the given products (the subscription id as a subscription, the
     * others as in-app products); each one found is saved to the local cache that the SKU LiveData
     * reads. Call it after initBilling.
     */
    public final void getAllSkuDetails(List<String> productIds) {
        for (String productId : productIds) {
            // Example: for [remove_ads, Constants.productIdSubscription], the first id is queried
            // as inapp and the second as subs. An empty list launches nothing.
            String type = productId.equals(Constants.productIdSubscription) ? "subs" : "inapp";
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(CollectionsKt.listOf(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build())).build();
            // Each id gets its own coroutine and one-product params, so one failing query leaves
            // the rest running under the supervisor job.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryProductDetails(this.repository, params, null));
        }
    }

    /**
     * Every call reuses the single repository but still runs startConnection on it, which replaces
     * the shared BillingClient.
     */
    public final void initBilling() {
        Log.d("BillingRepository", "billing viewmodel init");
        Object lock = BillingRepository.Companion;
        Application application = this.application;
        Intrinsics.checkNotNullParameter(application, "application");
        // Reading first without the lock avoids synchronizing once the instance exists.
        BillingRepository instance = BillingRepository.INSTANCE;
        // double-checked creation of the shared repository
        if (instance == null) {
            synchronized (lock) {
                // Read again under the lock so that two threads that both saw null create only one
                // repository.
                instance = BillingRepository.INSTANCE;
                if (instance == null) {
                    instance = new BillingRepository(application, new PrefsStore(application.getApplicationContext()));
                    BillingRepository.INSTANCE = instance;
                }
            }
        }
        this.repository = instance;
        instance.startConnection();
        BillingRepository billingRepository = this.repository;
        if (billingRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        EventFlow purchaseEvent = billingRepository.purchaseEvent;
        // The <set-?> checks are Kotlin's non-null guards and throw if the repository value is
        // null.
        Intrinsics.checkNotNullParameter(purchaseEvent, "<set-?>");
        this.purchaseEvent = purchaseEvent;
        BillingRepository billingRepository1 = this.repository;
        if (billingRepository1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Intrinsics.checkNotNullParameter(billingRepository1.stateLiveData, "<set-?>");
        BillingRepository billingRepository2 = this.repository;
        if (billingRepository2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        EventFlow resultEvent = billingRepository2.resultEvent;
        Intrinsics.checkNotNullParameter(resultEvent, "<set-?>");
        this.resultEvent = resultEvent;
        BillingRepository billingRepository3 = this.repository;
        if (billingRepository3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // getValue forces the lazy initializer, so the SKU LiveData is built now if it was not
        // already.
        LiveData skuDetailsLiveData = (LiveData) billingRepository3.inappSkuDetailsListLiveData.getValue();
        Intrinsics.checkNotNullParameter(skuDetailsLiveData, "<set-?>");
        this.inappSkuDetailsListLiveData = skuDetailsLiveData;
        BillingRepository billingRepository4 = this.repository;
        if (billingRepository4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // This getValue call and the next one also force the item-list and purchase lazies to be
        // built.
        Intrinsics.checkNotNullParameter((LiveData) billingRepository4.itemListLiveData.getValue(), "<set-?>");
        BillingRepository billingRepository5 = this.repository;
        if (billingRepository5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Intrinsics.checkNotNullParameter((LiveData) billingRepository5.purchaseLiveData.getValue(), "<set-?>");
        BillingRepository billingRepository6 = this.repository;
        if (billingRepository6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        MutableLiveData purchases = billingRepository6.purchases;
        Intrinsics.checkNotNullParameter(purchases, "<set-?>");
        this.purchases = purchases;
        // These three lines skip the null guard because repository was assigned a non-null
        // instance above.
        this.purchaseFailedLiveData = this.repository.noPurchasesFound;
        this.alreadyPurchaseLiveData = this.repository.purchaseCompleted;
        this.showRestartPopLiveData = this.repository.popUp;
        BillingRepository billingRepository7 = this.repository;
        if (billingRepository7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Intrinsics.checkNotNullParameter(billingRepository7.userCanceledEvent, "<set-?>");
    }
}
