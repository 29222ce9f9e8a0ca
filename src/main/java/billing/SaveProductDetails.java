package billing;

import continuations.Continuation;

import core.LocalDatabase;

import coroutines.CoroutineScope;

import functions.Function2;

import helpers.CoroutineResults;

import app.coroutine.SuspendLambda;

import playbilling.ProductListing;

import runtime.Unit;

import app.support.Intrinsics;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class SaveProductDetails extends SuspendLambda implements Function2 {
    public final ProductListing $productDetails;
    public final BillingRepository this$0;

    public SaveProductDetails(BillingRepository billingRepository, ProductListing productListing, Continuation continuation) {
        super(2, continuation);
        this.this$0 = billingRepository;
        this.$productDetails = productListing;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SaveProductDetails(this.this$0, this.$productDetails, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveProductDetails) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
        ProductListing productDetails = this.$productDetails;
        LocalDatabase database = purchaseDao.database;
        database.beginTransaction();
        try {
            CoroutineResults.insertProductDetails(purchaseDao, productDetails);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
