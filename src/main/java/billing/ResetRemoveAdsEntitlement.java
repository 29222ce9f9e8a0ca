package billing;

import continuations.Continuation;

import core.LocalDatabase;

import coroutines.CoroutineScope;

import functions.Function2;

import helpers.CoroutineResults;

import app.coroutine.SuspendLambda;

import runtime.Unit;

import app.support.Intrinsics;

import java.util.List;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class ResetRemoveAdsEntitlement extends SuspendLambda implements Function2 {
    public final BillingRepository this$0;

    public ResetRemoveAdsEntitlement(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ResetRemoveAdsEntitlement(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetRemoveAdsEntitlement) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineResults.throwOnFailure(obj);
        DataDb tcMessageDao = this.this$0.localCacheBillingClient;
        if (tcMessageDao == null) {
            Intrinsics.throwUninitializedProperty("localCacheBillingClient");
            throw null;
        }
        PurchaseDao purchaseDao = tcMessageDao.messageDao();
        List list = DefaultValues.items;
        LocalDatabase database = purchaseDao.database;
        database.beginTransaction();
        try {
            CoroutineResults.setEntitlement(purchaseDao, "remove_ads", true);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
