/*
 * Full-screen callback for an interstitial on the images list screen whose follow-up action is
 * resumeAfterAd. Each outcome clears adsManager.interstitialAd, and when showing fails the
 * preloaded interstitial is tried before resuming from here.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;

public final class ImagesListFullscreenAdRetryCallback extends FullScreenContentCallback {
    public final ImagesListActivitySDK30 activity;

    public ImagesListFullscreenAdRetryCallback(ImagesListActivitySDK30 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivitySDK30 activity = this.activity;
        // Cleared before resuming so the screen does not pick this spent ad up again.
        activity.getViewModel().adsManager.interstitialAd = null;
        activity.resumeAfterAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ImagesListActivitySDK30 activity = this.activity;
        AdsManager manager = activity.getViewModel().adsManager;
        // Non-null only once the preloaded ad is shown; null means resumeAfterAd must be called
        // here.
        Unit shown = null;
        manager.interstitialAd = null;
        // Fall back to the preloaded interstitial when this one cannot be shown
        InterstitialAd ad = activity.getViewModel().adsManager.preloadedInterstitialAd;
        if (ad != null) {
            // resumeAfterAd is not called here in that case; the preloaded ad's own callback
            // decides the next step.
            ad.show(activity);
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            activity.resumeAfterAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared on display so later checks of interstitialAd find no ad while this one is up.
        activity.getViewModel().adsManager.interstitialAd = null;
    }
}
