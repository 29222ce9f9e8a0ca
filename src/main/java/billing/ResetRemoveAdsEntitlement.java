/*
 * Writes the "remove_ads" entitlement row through the purchase DAO with the flag set to true,
 * inside a database transaction. This is the opposite value to the one
 * DisburseNonConsumableEntitlement writes when it grants the same product. The repository's
 * localCacheBillingClient must be set, or the body throws before it touches the database.
 */
package billing;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class ResetRemoveAdsEntitlement extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository this$0;

    public ResetRemoveAdsEntitlement(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance around the same repository.
        return new ResetRemoveAdsEntitlement(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the instance and runs its body at once.
        return ((ResetRemoveAdsEntitlement) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
        RoomDatabase database = purchaseDao.database;
        // endTransaction runs in finally, so the write is committed only if setEntitlement returns
        // normally.
        database.beginTransaction();
        try {
            purchaseDao.setEntitlement("remove_ads", true);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
