/*
 * Queries product details for the given query and caches every product returned, each by its own
 * SaveProductDetails coroutine on the IO dispatcher. The body only starts the asynchronous query
 * and returns Unit straight away; the saves begin from the callback. The repository's
 * playStoreBillingClient must be initialised first, and its localCacheBillingClient must be set
 * before the saves run.
 */
package billing;



import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;


import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class QueryProductDetails extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository this$0;
    public final QueryProductDetailsParams $productList;

    public QueryProductDetails(BillingRepository billingRepository, QueryProductDetailsParams productQuery, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$productList = productQuery;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance with the same repository and query.
        return new QueryProductDetails(this.this$0, this.$productList, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the instance and runs its body at once.
        return ((QueryProductDetails) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BillingClient playStoreBillingClient = this.this$0.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        // Captured for the callback, which runs after this body has returned.
        BillingRepository billingRepository = this.this$0;
        // Each product found is saved to the local cache.
        playStoreBillingClient.queryProductDetailsAsync(this.$productList, (billingResult, productDetailsList) -> {
            // A response code other than OK saves nothing, and an OK response with an empty list
            // launches nothing.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (ProductDetails productDetails : productDetailsList) {
                    // Each product is saved in its own scope with a SupervisorJob, so a failed
                    // save does not cancel the others.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SaveProductDetails(billingRepository, productDetails, null));
                }
            }
        });
        return Unit.INSTANCE;
    }
}
