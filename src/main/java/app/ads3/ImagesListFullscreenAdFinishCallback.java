/*
 * Full-screen callback for an interstitial on the images list screen whose follow-up action is
 * finishAfterAd. Every outcome clears adsManager.interstitialAd, and a failed show first tries the
 * preloaded interstitial, finishing here only when that is absent.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class ImagesListFullscreenAdFinishCallback extends FullScreenContentCallback {
    public final ImagesListActivitySDK30 activity;

    public ImagesListFullscreenAdFinishCallback(ImagesListActivitySDK30 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivitySDK30 activity = this.activity;
        // Cleared before finishing so this used ad cannot be shown again.
        activity.getViewModel().adsManager.interstitialAd = null;
        activity.finishAfterAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImagesListActivitySDK30 activity = this.activity;
        AdsManager manager = activity.getViewModel().adsManager;
        // Stays null unless the preloaded ad is shown; null afterwards means finishAfterAd runs
        // here.
        Unit shown = null;
        manager.interstitialAd = null;
        // Fall back to the preloaded interstitial when this one cannot be shown
        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
        if (ad != null) {
            // finishAfterAd is then not called by this method; the preloaded ad's own callback
            // governs what follows.
            ad.show(activity);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            activity.finishAfterAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared the moment the ad appears, so nothing waiting on interstitialAd sees it
        // afterwards.
        activity.getViewModel().adsManager.interstitialAd = null;
    }
}
