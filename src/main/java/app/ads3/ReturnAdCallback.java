/*
 * Callback for the resume interstitial shown before leaving the screen. Dismissal drops the ad and
 * calls finishWithResult. If the ad cannot show, the fallbackInterstitial is shown when present,
 * otherwise the screen finishes at once.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class ReturnAdCallback extends FullScreenContentCallback {
    public final ImagesListActivity activity;

    public ReturnAdCallback(ImagesListActivity imagesListActivity) {
        this.activity = imagesListActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivity imagesListActivity = this.activity;
        // The field is nulled before finishing, so nothing later sees a spent ad.
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        imagesListActivity.finishWithResult();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ImagesListActivity imagesListActivity = this.activity;
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        // Only the fallback's presence is checked, and no callback is attached to it here, so this
        // path does not finish the screen.
        InterstitialAd ad = imagesListActivity.getAdViewModel().adsManager.fallbackInterstitial;
        if (ad != null) {
            ad.show(imagesListActivity);
        } else {
            imagesListActivity.finishWithResult();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // The field is dropped as soon as the ad is on screen, and the dismissal handler repeats
        // the assignment.
        this.activity.getAdViewModel().adsManager.resumeInterstitial = null;
    }
}
