/*
 * Full-screen content callback for an interstitial on VideosListActivitySDK30 that ends in
 * openCurrentVideo. Every event empties the ad manager's resumeInterstitial slot, because an
 * interstitial ad object can be shown only once. Dismissal goes on to openCurrentVideo. A failure
 * to show first tries the manager's separate interstitialAd and calls openCurrentVideo only when
 * that ad is absent.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosSdk30SecondAdCallback extends FullScreenContentCallback {
    public final VideosListActivitySDK30 activity;

    public VideosSdk30SecondAdCallback(VideosListActivitySDK30 videosListActivitySDK30) {
        this.activity = videosListActivitySDK30;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        videosListActivitySDK30.getBackAdViewModel().adsManager.resumeInterstitial = null;
        // openCurrentVideo runs only after the slot has been emptied.
        videosListActivitySDK30.openCurrentVideo();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideosListActivitySDK30 videosListActivitySDK30 = this.activity;
        videosListActivitySDK30.getBackAdViewModel().adsManager.resumeInterstitial = null;
        // The fallback is the manager's interstitialAd, not the ad that failed. When it exists it
        // is shown and the method returns; otherwise openCurrentVideo runs as on dismissal.
        InterstitialAd interstitialAd = videosListActivitySDK30.getBackAdViewModel().adsManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(videosListActivitySDK30);
            Unit unit = Unit.INSTANCE;
            if (unit != null) {
                return;
            }
        }
        videosListActivitySDK30.openCurrentVideo();
    }

    /**
     * Emptying the slot as soon as the ad appears means the same ad object is not offered again
     * while it is on screen.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.activity.getBackAdViewModel().adsManager.resumeInterstitial = null;
    }
}
