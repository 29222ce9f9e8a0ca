/*
 * Full-screen callback for an interstitial on the images list screen whose follow-up action is
 * continueAfterAd. Each outcome clears adsManager.interstitialAd, and if the ad cannot be shown
 * the preloaded interstitial is tried before continuing from here.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class ImagesListFullscreenAdCallback extends FullScreenContentCallback {
    public final ImagesListActivitySDK30 activity;

    public ImagesListFullscreenAdCallback(ImagesListActivitySDK30 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivitySDK30 activity = this.activity;
        // Cleared before continuing so the list screen does not reuse this ad.
        activity.getViewModel().adsManager.interstitialAd = null;
        activity.continueAfterAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImagesListActivitySDK30 activity = this.activity;
        AdsManager manager = activity.getViewModel().adsManager;
        // Becomes non-null only when the preloaded ad is shown; null means continueAfterAd must
        // run from this method.
        Unit shown = null;
        manager.interstitialAd = null;
        // Fall back to the preloaded interstitial when this one cannot be shown
        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
        if (ad != null) {
            // continueAfterAd is then not called here; the preloaded ad's own callback determines
            // the next step.
            ad.show(activity);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            activity.continueAfterAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared on display so any check of interstitialAd made while the ad is up finds nothing.
        activity.getViewModel().adsManager.interstitialAd = null;
    }
}
