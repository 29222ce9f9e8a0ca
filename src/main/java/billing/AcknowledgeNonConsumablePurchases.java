package billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.cache.PrefsStore;

import charset.Charsets;

import continuations.Continuation;

import core.Builders;

import coroutines.CoroutineScope;
import coroutines.CoroutineScopes;
import coroutines.Dispatchers;

import functions.Function2;

import helpers.CoroutineResults;

import app.coroutine.SuspendLambda;

import playbilling.PlayBillingClient;

import requests.AcknowledgeRequest;

import runtime.Unit;

import app.support.Intrinsics;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class AcknowledgeNonConsumablePurchases extends SuspendLambda implements Function2 {
    public final Set<Purchase> $purchases;
    public final BillingRepository this$0;
    public final boolean showPopUp;

    public AcknowledgeNonConsumablePurchases(Set<Purchase> set, BillingRepository billingRepository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$purchases = set;
        this.this$0 = billingRepository;
        this.showPopUp = z;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new AcknowledgeNonConsumablePurchases(this.$purchases, this.this$0, this.showPopUp, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AcknowledgeNonConsumablePurchases) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineResults.throwOnFailure(obj);
            ArrayList verifiedPurchases = new ArrayList<>();
            Iterator purchaseIterator = this.$purchases.iterator();
            BillingRepository billingRepository = this.this$0;
            while (purchaseIterator.hasNext()) {
                Purchase purchase = (Purchase) purchaseIterator.next();
                com.google.android.gms.internal.ads.d_2.x("purchase state is  ",
                        purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2, "BillingRepository");
                JSONObject json = purchase.c;
                if (json.optInt("purchaseState", 1) != 4) {
                    String originalJson = purchase.a;
                    String signature = purchase.b;
                    if (!TextUtils.isEmpty(originalJson)
                            && !TextUtils.isEmpty("YOUR_BASE64_PUBLIC_KEY")
                            && !TextUtils.isEmpty(signature)) {
                        PublicKey key;
                        String failureMessage;
                        try {
                            byte[] keyBytes = Base64.decode("YOUR_BASE64_PUBLIC_KEY", 0);
                            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                            failureMessage = "Base64 decoding failed.";
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            String message = "Invalid key specification: " + e;
                            Log.w("IABUtil/Security", message);
                            throw new IOException(message);
                        }
                        verify: {
                            byte[] signatureBytes;
                            try {
                                signatureBytes = Base64.decode(signature, 0);
                                failureMessage = "Signature exception.";
                            } catch (IllegalArgumentException e) {
                                break verify;
                            }
                            try {
                                Signature instance = Signature.getInstance("SHA1withRSA");
                                instance.initVerify(key);
                                byte[] bytes = originalJson.getBytes(Charsets.UTF_8);
                                instance.update(bytes);
                                if (!instance.verify(signatureBytes)) {
                                    Log.w("IABUtil/Security", "Signature verification failed...");
                                    continue;
                                }
                            } catch (NoSuchAlgorithmException e) {
                                throw new RuntimeException(e);
                            } catch (InvalidKeyException e) {
                                failureMessage = "Invalid key specification.";
                                break verify;
                            } catch (SignatureException e) {
                                break verify;
                            }
                            verifiedPurchases.add(purchase);
                            continue;
                        }
                        Log.w("IABUtil/Security", failureMessage);
                        continue;
                    }
                    Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                    continue;
                }
                // Pending purchases are not verified.
                json.optInt("purchaseState", 1);
            }
            int index = 0;
            boolean empty = verifiedPurchases.isEmpty();
            PrefsStore preferences = billingRepository.preferences;
            if (empty) {
                billingRepository.noPurchasesFound.post(Boolean.TRUE);
                Log.d("BillingRepository", "acknowledgeNonConsumablePurchasesAsync: nonConsumables is empty");
                preferences.putBoolean2("IS_SKU_DATA_INSERTED", true);
                preferences.putBoolean2("purchased", false);
            } else {
                preferences.putBoolean2("IS_SKU_DATA_INSERTED", false);
            }
            for (Object element : verifiedPurchases) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CoroutineResults.throwIndexOverflow();
                    throw null;
                }
                Purchase purchase = (Purchase) element;
                boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                boolean showPopUp = this.showPopUp;
                if (!acknowledged) {
                    JSONObject json = purchase.c;
                    String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeRequest acknowledgeRequest = new AcknowledgeRequest();
                    acknowledgeRequest.purchaseToken = purchaseToken;
                    PlayBillingClient playStoreBillingClient = billingRepository.playStoreBillingClient;
                    if (playStoreBillingClient == null) {
                        Intrinsics.throwUninitializedProperty("playStoreBillingClient");
                        throw null;
                    }
                    playStoreBillingClient.acknowledgePurchase(acknowledgeRequest,
                            new com.google.firebase.remoteconfig.internal.b_2(billingRepository, purchase, showPopUp));
                } else {
                    Builders.launch(CoroutineScopes.scope(CoroutineScopes.supervisorJob().plus(Dispatchers.IO)), null,
                            new DisburseNonConsumableEntitlement(purchase, billingRepository, showPopUp, null), 3);
                }
                index = nextIndex;
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
