/*
 * Full-screen ad callback for the close flow of the video preview screen. Each event sets the
 * AdsManager's resumeInterstitial to null, since an interstitial ad object is shown once. The
 * preview goes on through continueAfterCloseAd after the ad is dismissed, or after a failed show
 * when no splash ad is loaded to take its place.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import app.core.Unit;
import app.support.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

public final class VideoPreviewAdCloseCallback extends FullScreenContentCallback {

    public final VideoPreviewActivity activity;

    public VideoPreviewAdCloseCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        VideoPreviewActivity videoPreviewActivity = this.activity;
        // The reference is cleared before continuing, so code run by continueAfterCloseAd sees no
        // pending ad.
        videoPreviewActivity.getAdViewModel().ads.resumeInterstitial = null;
        videoPreviewActivity.continueAfterCloseAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideoPreviewActivity videoPreviewActivity = this.activity;
        AdsManager ads = videoPreviewActivity.getAdViewModel().ads;
        Unit unit = null;
        ads.resumeInterstitial = null;
        // On a failed show the loaded splash interstitial, if any, is shown in its place; unit
        // marks that it was.
        InterstitialAd interstitialAd = videoPreviewActivity.getAdViewModel().ads.splashInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(videoPreviewActivity);
            unit = Unit.INSTANCE;
        }
        // The close flow continues here only when no splash ad was available; a shown splash ad
        // leaves this callback without continuing.
        if (unit == null) {
            videoPreviewActivity.continueAfterCloseAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.getAdViewModel().ads.resumeInterstitial = null;
    }
}
