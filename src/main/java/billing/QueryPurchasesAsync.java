/*
 * Asks the billing client for the user's in-app purchases and hands the response to
 * AcknowledgeNonConsumablePurchases, with showPopUp set to true. The body only starts the query
 * and returns Unit; verification and granting start from the response listener. The set is created
 * fresh for each run and is shared with the verification coroutine through the listener.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;


import java.util.HashSet;
import java.util.Set;

public final class QueryPurchasesAsync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository this$0;

    public QueryPurchasesAsync(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance around the same repository.
        return new QueryPurchasesAsync(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the instance and runs its body at once.
        return ((QueryPurchasesAsync) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Log.d("BillingRepository", "queryPurchasesAsync: Start");
        // A HashSet, so Purchase objects that are equal to each other are checked once.
        Set purchases = new HashSet();
        BillingClient playStoreBillingClient = this.this$0.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        BillingRepository billingRepository = this.this$0;
        // The owned purchases are collected, then verified and granted.
        PurchasesResponseListener purchasesListener = (billingResult, purchaseList) -> {
            // The list is used whatever response code billingResult carries. An empty list leads
            // the next step to post noPurchasesFound and clear the purchased flag.
            purchases.addAll(purchaseList);
            // Runs in its own scope on the IO dispatcher, apart from this coroutine.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AcknowledgeNonConsumablePurchases(purchases, billingRepository, true, null));
        };
        // Only INAPP purchases are requested, so subscriptions never reach the verification step.
        playStoreBillingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, purchasesListener);
        return Unit.INSTANCE;
    }
}
