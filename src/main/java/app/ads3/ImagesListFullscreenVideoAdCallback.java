/*
 * Full-screen callback for the video interstitial on the images list screen whose follow-up action
 * is resumeAfterAd. Each outcome clears adsManager.videoInterstitialAd, and dismissal leads to
 * resumeAfterAd.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class ImagesListFullscreenVideoAdCallback extends FullScreenContentCallback {
    public final ImagesListActivitySDK30 activity;

    public ImagesListFullscreenVideoAdCallback(ImagesListActivitySDK30 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivitySDK30 activity = this.activity;
        // Only videoInterstitialAd is cleared; interstitialAd and preloadedInterstitialAd are left
        // as they are.
        activity.getViewModel().adsManager.videoInterstitialAd = null;
        activity.resumeAfterAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImagesListActivitySDK30 activity = this.activity;
        AdsManager manager = activity.getViewModel().adsManager;
        // shown stays null unless an ad is shown below, and null leads to resumeAfterAd.
        Unit shown = null;
        manager.videoInterstitialAd = null;
        InterstitialAd ad = activity.getViewModel().adsManager.videoInterstitialAd;
        if (ad != null) {
            ad.show(activity);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            activity.resumeAfterAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared as soon as the video ad appears, so later checks of videoInterstitialAd find
        // nothing.
        activity.getViewModel().adsManager.videoInterstitialAd = null;
    }
}
