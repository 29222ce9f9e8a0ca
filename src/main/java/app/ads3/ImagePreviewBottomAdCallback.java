/*
 * Full-screen callback for an interstitial on the image preview screen whose follow-up action is
 * shareCurrentImage. Each outcome clears adsManager.interstitialAd, and when the ad cannot be
 * shown the preloaded interstitial is tried first, with sharing done here only if none exists.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity;

public final class ImagePreviewBottomAdCallback extends FullScreenContentCallback {
    public final ImagePreviewActivity activity;

    public ImagePreviewBottomAdCallback(ImagePreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ImagePreviewActivity activity = this.activity;
        // Cleared before sharing so this already used ad cannot be picked up again.
        activity.getViewModel().adsManager.interstitialAd = null;
        activity.shareCurrentImage();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImagePreviewActivity activity = this.activity;
        AdsManager manager = activity.getViewModel().adsManager;
        // shown becomes non-null only after the preloaded ad is shown; it stays null when there is
        // no fallback.
        Unit shown = null;
        manager.interstitialAd = null;
        // Fall back to the preloaded interstitial when this one cannot be shown
        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
        if (ad != null) {
            // Sharing is then not triggered from this method; the preloaded ad's own callback
            // governs what follows.
            ad.show(activity);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            activity.shareCurrentImage();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing on display means a tap during the ad routes the click listener to the preloaded
        // branch instead.
        activity.getViewModel().adsManager.interstitialAd = null;
    }
}
