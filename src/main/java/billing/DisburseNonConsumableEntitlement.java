package billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.cache.PrefsStore;

import continuations.Continuation;

import core.LocalDatabase;

import coroutines.CoroutineScope;

import functions.Function2;

import helpers.CoroutineResults;

import app.coroutine.SuspendLambda;

import app.logging.Forest;
import logging.Logs;

import runtime.Unit;

import app.support.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb;

public final class DisburseNonConsumableEntitlement extends SuspendLambda implements Function2 {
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
        return ((DisburseNonConsumableEntitlement) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineResults.throwOnFailure(obj);
        Purchase purchase = this.$purchase;
        ArrayList skus = new ArrayList<>();
        JSONObject json = purchase.c;
        if (json.has("productIds")) {
            JSONArray productIds = json.optJSONArray("productIds");
            if (productIds != null) {
                for (int i = 0; i < productIds.length(); i++) {
                    skus.add(productIds.optString(i));
                }
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        Iterator skuIterator = skus.iterator();
        while (skuIterator.hasNext()) {
            String sku = (String) skuIterator.next();
            Log.d("BillingRepository", "disburseNonConsumableEntitlement " + sku);
            List list = DefaultValues.items;
            if (Intrinsics.areEqual(sku, "remove_ads")) {
                BillingRepository billingRepository = this.this$0;
                DataDb tcMessageDao = billingRepository.localCacheBillingClient;
                if (tcMessageDao == null) {
                    Intrinsics.throwUninitializedProperty("localCacheBillingClient");
                    throw null;
                }
                PurchaseDao purchaseDao = tcMessageDao.messageDao();
                LocalDatabase database = purchaseDao.database;
                database.beginTransaction();
                try {
                    CoroutineResults.setEntitlement(purchaseDao, sku, false);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                Log.d("BillingRepository", "handlePurchase");
                PrefsStore preferences = billingRepository.preferences;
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
                billingRepository.purchaseCompleted.post(Boolean.TRUE);
                preferences.putBoolean2("purchased", true);
                Forest forest = Logs.forest;
                forest.tag("Billing_Repo_handlePurchase");
                forest.debug("Successfully Purchase");
            }
        }
        this.this$0.preferences.putBoolean2("IS_SKU_DATA_INSERTED", true);
        return Unit.INSTANCE;
    }
}
