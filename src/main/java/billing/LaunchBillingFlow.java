/*
 * Looks up product details for the given query and, in the callback, opens the billing purchase
 * screen on the given activity for every product returned. The body only starts the asynchronous
 * query and returns Unit straight away. The screen opens later, from the callback, and only when
 * the response is OK and holds at least one product. The purchase result itself is handled
 * elsewhere. The repository's playStoreBillingClient must be initialised before this runs.
 */
package billing;

import android.app.Activity;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;


import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchBillingFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository this$0;
    public final QueryProductDetailsParams $productList;
    public final Activity $activity;

    public LaunchBillingFlow(BillingRepository billingRepository, QueryProductDetailsParams productQuery, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$productList = productQuery;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance with the same repository, query and activity, and ignores the
        // value argument.
        QueryProductDetailsParams productQuery = this.$productList;
        return new LaunchBillingFlow(this.this$0, productQuery, this.$activity, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the instance and runs its body at once.
        return ((LaunchBillingFlow) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BillingClient playStoreBillingClient = this.this$0.playStoreBillingClient;
        if (playStoreBillingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
            throw null;
        }
        // Captured for the callback, which may run after this body has returned.
        Activity activity = this.$activity;
        // The purchase screen opens for the products found.
        playStoreBillingClient.queryProductDetailsAsync(this.$productList, (billingResult, productDetailsList) -> {
            // An error code or an empty product list shows nothing, and the caller is not told.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                // One ProductDetailsParams is built for each product, in the order the query
                // returned them, so the flow covers every product found.
                List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
                for (ProductDetails productDetails : productDetailsList) {
                    params.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
                }
                // The result that launchBillingFlow returns is not examined here.
                playStoreBillingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
            }
        });
        return Unit.INSTANCE;
    }
}
