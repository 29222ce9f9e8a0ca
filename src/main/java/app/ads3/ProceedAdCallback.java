/*
 * Callback for the resume interstitial shown before a save. Closing the ad drops it from the ads
 * manager and saves the current image. If it cannot show, the fallbackInterstitial takes its place
 * when one is held, otherwise the save runs directly.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class ProceedAdCallback extends FullScreenContentCallback {
    public final ImagesListActivity activity;

    public ProceedAdCallback(ImagesListActivity imagesListActivity) {
        this.activity = imagesListActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivity imagesListActivity = this.activity;
        // Once this is null, the next save tap in AdClickListener skips the resume branch and
        // tries ratingInterstitial next.
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        imagesListActivity.saveCurrentImage();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ImagesListActivity imagesListActivity = this.activity;
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        // No callback is attached to the fallback here, so this path does not itself trigger the
        // save.
        InterstitialAd ad = imagesListActivity.getAdViewModel().adsManager.fallbackInterstitial;
        if (ad != null) {
            ad.show(imagesListActivity);
        } else {
            imagesListActivity.saveCurrentImage();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // Clearing at show time keeps the ad from being chosen again while it is on screen.
        this.activity.getAdViewModel().adsManager.resumeInterstitial = null;
    }
}
