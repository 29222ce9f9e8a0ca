package billing;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import e7.ContextScope;
import e7.MainDispatcherLoader;

import f7.DefaultDispatcher;

import app.ads2.SingletonHolder;

import app.cache.PrefsStore;

import app.support.Intrinsics;

import coroutines.CompletableJob;
import coroutines.CoroutineHelpers;
import coroutines.Dispatchers;

import z8.EventFlow;

/**
 * View model that shares the BillingRepository singleton and exposes its streams. Its scope uses a
 * supervisor job on the main dispatcher.
 */
public final class BillingRepository2 extends ViewModel {
    public EventFlow purchaseEvent;
    public EventFlow resultEvent;
    public LiveData inappSkuDetailsListLiveData;
    public LiveData purchases;
    public BillingRepository repository;
    public final Application application;
    public final ContextScope scope;

    public BillingRepository2(Application _application) {
        super();
        Intrinsics.checkNotNullParameter(_application, "_application");
        this.application = _application;
        CompletableJob job = CoroutineHelpers.supervisorJob();
        DefaultDispatcher defaultDispatcher = Dispatchers.Default;
        this.scope = CoroutineHelpers.createScope(job.plus(MainDispatcherLoader.dispatcher));
    }

    @Override
    public final void onCleared() {
        // Cancels every coroutine launched in this view model's scope once the view model is
        // cleared.
        CoroutineHelpers.cancel(this.scope.coroutineContext, null);
    }

    /**
     * Throws unless init has already run.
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
     * Gets or creates the shared repository, starts a billing connection, then copies the
     * repository's event and LiveData references into this view model. Call it before any getter.
     */
    public final void init() {
        Log.d("BillingRepository", "billing viewmodel init");
        SingletonHolder lock = BillingRepository.Companion;
        Application application = this.application;
        Intrinsics.checkNotNullParameter(application, "application");
        BillingRepository instance = BillingRepository.INSTANCE;
        // double-checked creation of the shared repository
        if (instance == null) {
            synchronized (lock) {
                instance = BillingRepository.INSTANCE;
                if (instance == null) {
                    // The prefs store is built from the application context, so the long-lived
                    // singleton holds no activity.
                    instance = new BillingRepository(application, new PrefsStore(application.getApplicationContext()));
                    BillingRepository.INSTANCE = instance;
                }
            }
        }
        this.repository = instance;
        // This runs on every init, even when the singleton already existed, so each call builds a
        // new billing client.
        instance.startConnection();
        BillingRepository billingRepository = this.repository;
        if (billingRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        EventFlow purchaseEvent = billingRepository.purchaseEvent;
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
        LiveData skuDetailsLiveData = (LiveData) billingRepository3.inappSkuDetailsListLiveData.getValue();
        Intrinsics.checkNotNullParameter(skuDetailsLiveData, "<set-?>");
        this.inappSkuDetailsListLiveData = skuDetailsLiveData;
        BillingRepository billingRepository4 = this.repository;
        if (billingRepository4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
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
        BillingRepository billingRepository7 = this.repository;
        if (billingRepository7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Intrinsics.checkNotNullParameter(billingRepository7.userCanceledEvent, "<set-?>");
    }
}
