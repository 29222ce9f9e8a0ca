/*
 * Callback for the resume interstitial shown before sharing. Dismissal clears the ad and shares
 * the current image. On a failure to show, the fallbackInterstitial is shown if present, and
 * otherwise the share runs straight away.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class ShareAdCallback extends FullScreenContentCallback {
    public final ImagesListActivity activity;

    public ShareAdCallback(ImagesListActivity imagesListActivity) {
        this.activity = imagesListActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivity imagesListActivity = this.activity;
        // The field is cleared before sharing, so the next share tap in AdClickListener goes to
        // pendingInterstitial or shares directly.
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        imagesListActivity.shareCurrentImage();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ImagesListActivity imagesListActivity = this.activity;
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        // The fallback gets no callback in this class, so this path does not run the share.
        InterstitialAd ad = imagesListActivity.getAdViewModel().adsManager.fallbackInterstitial;
        if (ad != null) {
            ad.show(imagesListActivity);
        } else {
            imagesListActivity.shareCurrentImage();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // The field is cleared on show, which makes the later clears in this class repeats.
        this.activity.getAdViewModel().adsManager.resumeInterstitial = null;
    }
}
