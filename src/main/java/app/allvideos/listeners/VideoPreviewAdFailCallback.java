/*
 * Full-screen ad callback for the fail flow of the video preview screen. Each event sets the
 * AdsManager's resumeInterstitial to null, since an interstitial ad object is shown once. The
 * screen moves on through continueAfterFailAd when the ad is dismissed, or when it fails to show
 * and no splash interstitial is loaded to replace it.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import app.core.Unit;
import app.support.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity;

public final class VideoPreviewAdFailCallback extends FullScreenContentCallback {

    public final VideoPreviewActivity activity;

    public VideoPreviewAdFailCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        VideoPreviewActivity videoPreviewActivity = this.activity;
        // The reference is cleared before continueAfterFailAd, so that call never sees the
        // finished ad as pending.
        videoPreviewActivity.getAdViewModel().ads.resumeInterstitial = null;
        videoPreviewActivity.continueAfterFailAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideoPreviewActivity videoPreviewActivity = this.activity;
        AdsManager ads = videoPreviewActivity.getAdViewModel().ads;
        Unit unit = null;
        ads.resumeInterstitial = null;
        // A failed show falls back to the splash interstitial when one is loaded; unit notes that
        // it was shown.
        InterstitialAd interstitialAd = videoPreviewActivity.getAdViewModel().ads.splashInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(videoPreviewActivity);
            unit = Unit.INSTANCE;
        }
        // Without a splash ad, continueAfterFailAd runs at once; after a splash ad is shown, this
        // callback does not call it.
        if (unit == null) {
            videoPreviewActivity.continueAfterFailAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.getAdViewModel().ads.resumeInterstitial = null;
    }
}
