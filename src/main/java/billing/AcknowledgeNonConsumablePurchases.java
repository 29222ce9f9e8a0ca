/*
 * Checks the signature of each purchased item against an RSA public key, records in preferences
 * whether any verified purchase exists, and grants each verified purchase. Verified purchases are
 * gathered in a local list, and purchases in any other state are passed over. Purchases that are
 * already acknowledged are granted right away. The others are acknowledged through the billing
 * client first, and are granted only when that call answers OK. Each grant runs as its own
 * DisburseNonConsumableEntitlement coroutine on the IO dispatcher. The repository's
 * playStoreBillingClient must be initialised before an unacknowledged verified purchase is
 * reached, or the loop throws.
 */
package billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import app.cache.PrefsStore;

import kotlin.text.Charsets;

import kotlin.coroutines.Continuation;


import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;


import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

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


public final class AcknowledgeNonConsumablePurchases extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The set being checked. QueryPurchasesAsync fills it from the billing client's response
     * before this coroutine is launched.
     */
    public final Set<Purchase> $purchases;
    public final BillingRepository this$0;
    /**
     * Passed unchanged to every grant coroutine, where it decides whether the pop-up is posted
     * along with the first-purchase toast.
     */
    public final boolean showPopUp;

    /**
     * The arity of 2 matches the (scope, continuation) shape used by invoke.
     */
    public AcknowledgeNonConsumablePurchases(Set<Purchase> set, BillingRepository billingRepository, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$purchases = set;
        this.this$0 = billingRepository;
        this.showPopUp = z;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh instance carrying the same captured set, repository and flag, and ignores
        // the value argument.
        return new AcknowledgeNonConsumablePurchases(this.$purchases, this.this$0, this.showPopUp, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Creates the instance and runs its body at once, passing Unit as the result of the
        // previous step.
        return ((AcknowledgeNonConsumablePurchases) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // Only purchases whose signature check passes go in here, and only these are counted
            // and granted below.
            ArrayList verifiedPurchases = new ArrayList<>();
            Iterator purchaseIterator = this.$purchases.iterator();
            BillingRepository billingRepository = this.this$0;
            while (purchaseIterator.hasNext()) {
                Purchase purchase = (Purchase) purchaseIterator.next();
                Log.d("BillingRepository", "purchase state is  " + purchase.getPurchaseState());
                // Only the PURCHASED state is verified; every other state skips to the end of the
                // loop body.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    String originalJson = purchase.getOriginalJson();
                    String signature = purchase.getSignature();
                    // If the JSON, the key string or the signature is empty, the purchase is
                    // logged as missing data and skipped.
                    if (!TextUtils.isEmpty(originalJson)
                            && !TextUtils.isEmpty("YOUR_BASE64_PUBLIC_KEY")
                            && !TextUtils.isEmpty(signature)) {
                        PublicKey key;
                        String failureMessage;
                        try {
                            // The key is decoded and rebuilt once for every purchased item.
                            byte[] keyBytes = Base64.decode("YOUR_BASE64_PUBLIC_KEY", 0);
                            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                            // Preset so that a failed Base64 decode of the signature, which breaks
                            // out below, logs this text.
                            failureMessage = "Base64 decoding failed.";
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidKeySpecException e) {
                            String message = "Invalid key specification: " + e;
                            Log.w("IABUtil/Security", message);
                            // This IOException is not caught in the loop, so it ends the whole
                            // run, and any purchases still waiting are neither checked nor
                            // granted.
                            throw new IOException(message);
                        }
                        // A break out of this block falls through to log the current
                        // failureMessage and skip the purchase. The success path adds the purchase
                        // and continues without reaching that log.
                        verify: {
                            byte[] signatureBytes;
                            try {
                                // An invalid Base64 signature throws IllegalArgumentException. The
                                // break then logs "Base64 decoding failed." because failureMessage
                                // has not yet been changed.
                                signatureBytes = Base64.decode(signature, 0);
                                failureMessage = "Signature exception.";
                            } catch (IllegalArgumentException e) {
                                break verify;
                            }
                            try {
                                // Checks a SHA1withRSA signature over the UTF-8 bytes of the
                                // purchase's original JSON.
                                Signature instance = Signature.getInstance("SHA1withRSA");
                                instance.initVerify(key);
                                byte[] bytes = originalJson.getBytes(Charsets.UTF_8);
                                instance.update(bytes);
                                // A signature that does not match is logged here and skipped
                                // directly, without passing through the failureMessage log.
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
                                // A SignatureException keeps "Signature exception.", which was set
                                // after the successful decode.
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
                purchase.getPurchaseState();
            }
            int index = 0;
            // The preference flags depend on this result. With no verified purchases,
            // noPurchasesFound is posted, IS_SKU_DATA_INSERTED becomes true and purchased becomes
            // false. Otherwise IS_SKU_DATA_INSERTED is cleared, and each grant coroutine sets it
            // back to true when it finishes.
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
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Purchase purchase = (Purchase) element;
                boolean acknowledged = purchase.isAcknowledged();
                boolean showPopUp = this.showPopUp;
                // An unacknowledged purchase is acknowledged first. With any response code other
                // than OK it is not granted in this pass.
                if (!acknowledged) {
                    String purchaseToken = purchase.getPurchaseToken();
                    // A null token throws, and the catch below rethrows it, which stops the loop
                    // for the remaining verified purchases.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams acknowledgeRequest = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    BillingClient playStoreBillingClient = billingRepository.playStoreBillingClient;
                    if (playStoreBillingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                        throw null;
                    }
                    // Once acknowledged, the entitlement is granted.
                    playStoreBillingClient.acknowledgePurchase(acknowledgeRequest, billingResult -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Each grant gets a new scope with its own SupervisorJob, so it is not
                            // bound to this coroutine's lifetime or to the other grants.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new DisburseNonConsumableEntitlement(purchase, billingRepository, showPopUp, null));
                        }
                    });
                } else {
                    // An acknowledged purchase needs no further billing call, so it is granted
                    // immediately.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new DisburseNonConsumableEntitlement(purchase, billingRepository, showPopUp, null));
                }
                index = nextIndex;
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Every Throwable, including the IOException raised for an invalid key spec, leaves
            // unchanged even though invokeSuspend declares no checked exceptions.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
