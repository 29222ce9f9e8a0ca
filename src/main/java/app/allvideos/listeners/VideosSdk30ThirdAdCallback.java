/*
 * Full-screen content callback for the rating interstitial on VideosListActivitySDK30. Every event
 * empties the ad manager's ratingInterstitial slot, because an interstitial ad object can be shown
 * only once, and dismissal goes on to openCurrentVideo. Unlike the other callbacks in this
 * package, its failure path reads ratingInterstitial rather than the shared interstitialAd.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosSdk30ThirdAdCallback extends FullScreenContentCallback {
    public final VideosListActivitySDK30 activity;

    public VideosSdk30ThirdAdCallback(VideosListActivitySDK30 videosListActivitySDK30) {
        this.activity = videosListActivitySDK30;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        videosListActivitySDK30.getBackAdViewModel().adsManager.ratingInterstitial = null;
        // openCurrentVideo runs only after the rating slot has been emptied.
        videosListActivitySDK30.openCurrentVideo();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        videosListActivitySDK30.getBackAdViewModel().adsManager.ratingInterstitial = null;
        InterstitialAd interstitialAd = videosListActivitySDK30.getBackAdViewModel().adsManager.ratingInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(videosListActivitySDK30);
            Unit unit = Unit.INSTANCE;
            if (unit != null) {
                return;
            }
        }
        // openCurrentVideo ends the failure path whenever the branch above shows no ad.
        videosListActivitySDK30.openCurrentVideo();
    }

    /**
     * Emptying the rating slot as soon as the ad appears means the same ad object is not offered
     * again while it is on screen.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.activity.getBackAdViewModel().adsManager.ratingInterstitial = null;
    }
}
