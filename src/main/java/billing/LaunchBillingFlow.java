package billing;

import android.app.Activity;

import com.google.android.gms.internal.play_billing.zzco;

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

public final class LaunchBillingFlow extends SuspendLambda implements Function2 {
    public final BillingRepository this$0;
    public final ProductQuery $productList;
    public final Activity $activity;

    public LaunchBillingFlow(BillingRepository billingRepository, ProductQuery productQuery, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$productList = productQuery;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        ProductQuery productQuery = this.$productList;
        return new LaunchBillingFlow(this.this$0, productQuery, this.$activity, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LaunchBillingFlow) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
        playStoreBillingClient.queryProductDetails(new ProductDetailsQuery(productQuery), new androidx.fragment.app.f_2(9, this.this$0, this.$activity));
        return Unit.INSTANCE;
    }
}
