package billing;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import continuations.Continuation;

import coroutines.CoroutineScope;

import functions.Function2;

import helpers.CoroutineResults;

import app.coroutine.SuspendLambda;

import playbilling.BillingOutcome;
import playbilling.BillingOutcomes;
import playbilling.BillingTask;
import playbilling.PlayBillingClient;

import runtime.Unit;

import app.support.Intrinsics;

import tasks.ClientRunnable;

import java.util.HashSet;
import java.util.Set;

public final class QueryPurchasesAsync extends SuspendLambda implements Function2 {
    public final BillingRepository this$0;

    public QueryPurchasesAsync(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new QueryPurchasesAsync(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((QueryPurchasesAsync) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineResults.throwOnFailure($result);
        Log.d("BillingRepository", "queryPurchasesAsync: Start");
        Set purchases = new HashSet();
        PlayBillingClient playStoreBillingClient = this.this$0.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedProperty("playStoreBillingClient");
            throw null;
        }
        androidx.fragment.app.f_2 purchasesListener = new androidx.fragment.app.f_2(8, this.this$0, purchases);
        if (!playStoreBillingClient.isReady()) {
            BillingOutcome result = BillingOutcomes.serviceDisconnected;
            playStoreBillingClient.logResult(2, 9, result);
            purchasesListener.c(result, zzco.zzl());
        } else if (TextUtils.isEmpty("inapp")) {
            zze.zzl("BillingClient", "Please provide a valid product type.");
            BillingOutcome result = BillingOutcomes.invalidProductType;
            playStoreBillingClient.logResult(50, 9, result);
            purchasesListener.c(result, zzco.zzl());
        } else if (PlayBillingClient.runWithTimeout(new BillingTask(playStoreBillingClient, "inapp", purchasesListener, 1), 30000L, new ClientRunnable(playStoreBillingClient, purchasesListener, 8), playStoreBillingClient.handler(), playStoreBillingClient.executor()) == null) {
            BillingOutcome result = playStoreBillingClient.failedResult();
            playStoreBillingClient.logResult(25, 9, result);
            purchasesListener.c(result, zzco.zzl());
        }
        return Unit.INSTANCE;
    }
}
