/*
 * Stores one ProductDetails in the local cache through the purchase DAO, inside a database
 * transaction. QueryProductDetails launches it once for each product its query returns. The
 * repository's localCacheBillingClient must be set, or the body throws before it touches the
 * database.
 */
package billing;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.android.billingclient.api.ProductDetails;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class SaveProductDetails extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductDetails $productDetails;
    public final BillingRepository this$0;

    public SaveProductDetails(BillingRepository billingRepository, ProductDetails productListing, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$productDetails = productListing;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance with the same repository and product details.
        return new SaveProductDetails(this.this$0, this.$productDetails, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the instance and runs its body at once.
        return ((SaveProductDetails) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DataDb tcMessageDao = this.this$0.localCacheBillingClient;
        if (tcMessageDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localCacheBillingClient");
            throw null;
        }
        PurchaseDao purchaseDao = tcMessageDao.messageDao();
        ProductDetails productDetails = this.$productDetails;
        RoomDatabase database = purchaseDao.database;
        // The insert is committed only if insertProductDetails returns normally, because
        // endTransaction runs in finally either way.
        database.beginTransaction();
        try {
            purchaseDao.insertProductDetails(productDetails);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
