/*
 * Grants the entitlement for one verified purchase, and acts only on the "remove_ads" product id
 * among the purchase's products. For that id it updates the cached entitlement row inside a
 * database transaction. On the first purchase it also posts the toast and the optional pop-up, and
 * it always posts purchaseCompleted and marks purchased in preferences. At the end it sets
 * IS_SKU_DATA_INSERTED to true, whatever products the purchase held, which undoes the false that
 * AcknowledgeNonConsumablePurchases writes when verified purchases exist.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.cache.PrefsStore;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.logging.Analytics;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class DisburseNonConsumableEntitlement extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Purchase $purchase;
    public final BillingRepository this$0;
    public final boolean showPopUp;

    public DisburseNonConsumableEntitlement(Purchase purchase, BillingRepository billingRepository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$purchase = purchase;
        this.this$0 = billingRepository;
        this.showPopUp = z;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new DisburseNonConsumableEntitlement(this.$purchase, this.this$0, this.showPopUp, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates a fresh instance with the same purchase, repository and flag, then runs its body
        // at once.
        return ((DisburseNonConsumableEntitlement) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Purchase purchase = this.$purchase;
        // The product ids are copied into a new list before they are iterated.
        ArrayList skus = new ArrayList<>(purchase.getProducts());
        Iterator skuIterator = skus.iterator();
        while (skuIterator.hasNext()) {
            String sku = (String) skuIterator.next();
            Log.d("BillingRepository", "disburseNonConsumableEntitlement " + sku);
            // Any other product id is only logged.
            if (Intrinsics.areEqual(sku, "remove_ads")) {
                BillingRepository billingRepository = this.this$0;
                DataDb tcMessageDao = billingRepository.localCacheBillingClient;
                // Throws if the repository's localCacheBillingClient has not been set.
                if (tcMessageDao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localCacheBillingClient");
                    throw null;
                }
                PurchaseDao purchaseDao = tcMessageDao.messageDao();
                RoomDatabase database = purchaseDao.database;
                // Begin, success and end bracket the write. endTransaction runs in finally, so the
                // change is committed only if setEntitlement returns normally.
                database.beginTransaction();
                try {
                    // ResetRemoveAdsEntitlement calls the same method for the same id with true.
                    purchaseDao.setEntitlement(sku, false);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                Log.d("BillingRepository", "handlePurchase");
                PrefsStore preferences = billingRepository.preferences;
                // The toast and pop-up are shown at most once. For example, on the first grant
                // purchased and IS_APP_PURCHASE_TOAST_SHOWN are both false, so the toast flag is
                // set and the toast is posted. On later grants purchased is already true, so this
                // block is skipped.
                if (!preferences.getBoolean("purchased")) {
                    Log.d("BillingRepository", "!preferenceAdapter.appPurchased");
                    if (!preferences.getBoolean("IS_APP_PURCHASE_TOAST_SHOWN")) {
                        Log.d("BillingRepository", "!preferenceAdapter.isAppPurchaseToastShown");
                        preferences.putBoolean2("IS_APP_PURCHASE_TOAST_SHOWN", true);
                        Boolean trueValue = Boolean.TRUE;
                        billingRepository.showToast.post(trueValue);
                        if (this.showPopUp) {
                            Log.d("BillingRepository", "showPopUP");
                            billingRepository.popUp.post(trueValue);
                        }
                    }
                }
                // Posted, and purchased set, on every remove_ads grant, including repeat grants of
                // a purchase already recorded.
                billingRepository.purchaseCompleted.post(Boolean.TRUE);
                preferences.putBoolean2("purchased", true);
                Analytics forest = Analytics.forest;
                forest.tag("Billing_Repo_handlePurchase");
                forest.debug("Successfully Purchase");
            }
        }
        // Runs for every purchase, even one without remove_ads.
        this.this$0.preferences.putBoolean2("IS_SKU_DATA_INSERTED", true);
        return Unit.INSTANCE;
    }
}
