package billing;

import com.google.android.gms.internal.play_billing.zzco;

import callbacks.RepositoryCallback;

import continuations.Continuation;

import coroutines.CoroutineScope;

import functions.Function2;

import helpers.CoroutineResults;

import app.coroutine.SuspendLambda;

import params.ProductQuery;

import playbilling.PlayBillingClient;
import playbilling.ProductDetailsQuery;

import runtime.Unit;

import app.support.Intrinsics;

public final class QueryProductDetails extends SuspendLambda implements Function2 {
    public final BillingRepository this$0;
    public final ProductQuery $productList;

    public QueryProductDetails(BillingRepository billingRepository, ProductQuery productQuery, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$productList = productQuery;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new QueryProductDetails(this.this$0, this.$productList, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((QueryProductDetails) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineResults.throwOnFailure(obj);
        PlayBillingClient playStoreBillingClient = this.this$0.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedProperty("playStoreBillingClient");
            throw null;
        }
        ProductQuery productQuery = this.$productList;
        if ((zzco) productQuery.products == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        playStoreBillingClient.queryProductDetails(new ProductDetailsQuery(productQuery), new RepositoryCallback(this.this$0, 19));
        return Unit.INSTANCE;
    }
}
