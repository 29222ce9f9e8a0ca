/*
 * Full-screen callback for an interstitial on the image preview screen whose follow-up action is
 * finishWithResult. Every callback clears adsManager.interstitialAd so the same ad object is not
 * shown twice, and a failed show tries the preloaded interstitial before running the action
 * directly.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;

public final class ImagePreviewBaseAdCallback extends FullScreenContentCallback {
    public final ImagePreviewActivity activity;

    public ImagePreviewBaseAdCallback(ImagePreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ImagePreviewActivity activity = this.activity;
        // Cleared before finishing so the next request does not find this used ad.
        activity.getViewModel().adsManager.interstitialAd = null;
        activity.finishWithResult();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImagePreviewActivity activity = this.activity;
        AdsManager manager = activity.getViewModel().adsManager;
        // Stays null unless the preloaded ad is shown; null means this method must finish the
        // screen itself.
        Unit shown = null;
        manager.interstitialAd = null;
        // Fall back to the preloaded interstitial when this one cannot be shown
        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
        if (ad != null) {
            // In this case finishWithResult is not called here; what happens after the preloaded
            // ad depends on its own callback.
            ad.show(activity);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            activity.finishWithResult();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad appears, so the click listener's interstitialAd check no
        // longer sees it.
        activity.getViewModel().adsManager.interstitialAd = null;
    }
}
