/*
 * Passes AdMob load and click events to one of three kinds of target, chosen by variant; primary
 * and secondary hold a different pair of objects for each variant. For a banner it keeps the
 * BannerAd's request flags in step and swaps an optional placeholder view for the ad container.
 * For a native ad view it hides the layout on failure and reports the failure through the
 * NativeAdManager's listener. For the callback variant it hands failures and clicks to Function1
 * callbacks. Events a variant does not handle go only to the AdListener base methods.
 */
package ads2;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads2.state.AdState;
import ads2.state.AdType;
import app.actionmode.AdEvent;
import kotlin.jvm.functions.Function1;
import app.ui.events.OnItemEventListener;
import recover.deleted.messages.messagesrestore.ui.AdCategory;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener extends AdListener {
    // 0: banner ad, 1: native ad view, 2: native ad with result callbacks
    public final int variant;
    /**
     * Per variant: the BannerAd, the native ad ConstraintLayout (may be null), or the Function1
     * that receives the LoadAdError.
     */
    public final Object primary;
    /**
     * Per variant: an optional placeholder View hidden on load or failure, the NativeAdManager, or
     * the Function1 that receives Boolean.TRUE on a click.
     */
    public final Object secondary;

    public AdLoadListener(int i10, Object obj, Object obj2) {
        this.variant = i10;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        switch (this.variant) {
            case 2:
                ((Function1) this.secondary).invoke(Boolean.TRUE);
                super.onAdClicked();
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdType adType;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                super.onAdFailedToLoad(loadAdError);
                BannerAd bannerAd = (BannerAd) this.primary;
                // Clearing both flags puts the banner back in its not-requested state; onAdLoaded
                // is the only place here that sets isRequested to true again.
                bannerAd.isLoading = false;
                bannerAd.isRequested = false;
                Object obj = this.secondary;
                if (obj != null) {
                    ((View) obj).setVisibility(8);
                }
                // Both the placeholder and the container become GONE (8), so nothing of the banner
                // stays on screen after a failure.
                bannerAd.container.setVisibility(8);
                Log.d("SplashAdTest", "onAdFailedToLoad: " + loadAdError.getMessage());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                Object obj2 = this.primary;
                if (obj2 != null) {
                    ((ConstraintLayout) obj2).setVisibility(8);
                }
                // The failure is sent as AdEvent(ADMOB, FAILED) through onItemLongPress, and only
                // when the manager has a listener set.
                OnItemEventListener onItemEventListener = ((NativeAdManager) this.secondary).listener;
                if (onItemEventListener != null) {
                    adType = AdType.NATIVE;
                    onItemEventListener.onItemLongPress(new AdEvent(AdCategory.ADMOB, AdState.FAILED));
                }
                Log.d("nativeCheck", "onAdFailedToLoad");
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                Log.e("SplashAdTest", "onAdFailedToLoad NativeAD");
                ((Function1) this.primary).invoke(loadAdError);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        int i10 = this.variant;
        Object obj = this.primary;
        switch (i10) {
            case 0:
                super.onAdLoaded();
                BannerAd bannerAd = (BannerAd) obj;
                // Success marks the banner as served; isLoading is not changed on this path.
                bannerAd.isRequested = true;
                Object obj2 = this.secondary;
                if (obj2 != null) {
                    ((View) obj2).setVisibility(8);
                }
                // The container is made VISIBLE (0) and emptied before adView is added. If adView
                // is already its child from an earlier load, removeAllViews detaches it first, so
                // addView does not throw for a view that already has a parent and the ad stays the
                // only child.
                bannerAd.container.setVisibility(0);
                bannerAd.container.removeAllViews();
                bannerAd.container.addView(bannerAd.adView);
                Log.d("BannerAdCheck", "onAdLoaded");
                Log.d("SplashAdTest", "onAdLoaded banner");
                return;
            default:
                // The native variants take no action when an ad loads.
                super.onAdLoaded();
                return;
        }
    }
}
