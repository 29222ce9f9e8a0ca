/*
 * One LiveData observer type serves three cases, chosen by $id. Ids 0 and 1 react to billing
 * results on the splash screen, and any other id reads a remote ad config for the recovery
 * fragment. target holds the NewSplashActivity or the RecoveryFragment and is cast per id. For the
 * splash ids, the activity's stored observer is first detached from the matching LiveData so later
 * changes stop reaching it. Start-up then continues: a failed purchase goes to the consent check,
 * and an existing purchase starts the countdown.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.binding.TabViewPagerBinding;
import kotlin.jvm.internal.Intrinsics;

import billing.BillingRepository2;

import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails;
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity;
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment;

public final class PurchaseObserver implements Observer {
    public final int $id;
    public final Object target;

    public PurchaseObserver(Object obj, int i) {
        this.$id = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveData liveData;
        int i = this.$id;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // The value must be a non-null Boolean; unboxing null throws a
                // NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = NewSplashActivity.ZERO_VALUE;
                NewSplashActivity activity = (NewSplashActivity) obj2;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Removes the observer stored in activity.invalidObserver, not this instance by
                // reference. When that field is null nothing is removed and further changes keep
                // arriving.
                PurchaseObserver purchaseObserver = activity.invalidObserver;
                if (purchaseObserver != null) {
                    BillingRepository2 billingRepository2 = activity.newPurchaseViewModel;
                    // Throws if newPurchaseViewModel is null; an unset purchaseFailedLiveData
                    // throws UninitializedPropertyAccessException instead.
                    Intrinsics.checkNotNull(billingRepository2);
                    LiveData liveData2 = billingRepository2.purchaseFailedLiveData;
                    if (liveData2 != null) {
                        liveData = liveData2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("purchaseFailedLiveData");
                        throw null;
                    }
                    liveData.removeObserver(purchaseObserver);
                }
                Log.d("BillingRepository", "checkPurchase: check purchase failed");
                // Called on every change that reaches this observer, whether or not an observer
                // was removed.
                activity.checkConsentAndStart();
                return;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i3 = NewSplashActivity.ZERO_VALUE;
                NewSplashActivity activity2 = (NewSplashActivity) obj2;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Same detach pattern as id 0, but it uses checkPurchaseObserver and
                // alreadyPurchaseLiveData.
                PurchaseObserver purchaseObserver2 = activity2.checkPurchaseObserver;
                if (purchaseObserver2 != null) {
                    BillingRepository2 billingRepository22 = activity2.newPurchaseViewModel;
                    Intrinsics.checkNotNull(billingRepository22);
                    LiveData liveData3 = billingRepository22.alreadyPurchaseLiveData;
                    if (liveData3 != null) {
                        liveData = liveData3;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alreadyPurchaseLiveData");
                        throw null;
                    }
                    liveData.removeObserver(purchaseObserver2);
                }
                Log.d("BillingRepository", "checkPurchase: check purchase already");
                // Unlike the failure path, a known purchase skips the consent check and goes to
                // startCountdown with 1300.
                activity2.startCountdown(1300L);
                return;
            default:
                int i4 = RecoveryFragment.PLACEHOLDER_ZERO;
                // The value must be a RemoteAdDetails and target a RecoveryFragment; any other
                // type throws ClassCastException.
                RecoveryFragment recoveryFragment = (RecoveryFragment) obj2;
                Intrinsics.checkNotNullParameter(recoveryFragment, "this$0");
                if (((RemoteAdDetails) obj).getShow()) {
                    TabViewPagerBinding binding = (TabViewPagerBinding) recoveryFragment.binding;
                    return;
                }
                return;
        }
    }
}
