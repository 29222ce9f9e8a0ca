/*
 * Callback for the resume interstitial shown before a repost. Dismissal drops the held ad and
 * reposts the image. If the ad cannot show, the ads manager's fallbackInterstitial is shown
 * instead when one exists, otherwise the repost runs directly.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class ExitAdCallback extends FullScreenContentCallback {
    public final ImagesListActivity activity;

    public ExitAdCallback(ImagesListActivity imagesListActivity) {
        this.activity = imagesListActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivity imagesListActivity = this.activity;
        // Clearing the field before reposting means the next tap in AdClickListener no longer
        // finds this ad and moves on to other sources.
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        imagesListActivity.repostCurrentImage();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ImagesListActivity imagesListActivity = this.activity;
        imagesListActivity.getAdViewModel().adsManager.resumeInterstitial = null;
        // The fallback is shown with no callback attached in this class, so this path does not
        // itself run the repost.
        InterstitialAd ad = imagesListActivity.getAdViewModel().adsManager.fallbackInterstitial;
        if (ad != null) {
            ad.show(imagesListActivity);
        } else {
            imagesListActivity.repostCurrentImage();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // The field is cleared as soon as the ad appears, so it is already null by dismissal, and
        // the later assignments only repeat it.
        this.activity.getAdViewModel().adsManager.resumeInterstitial = null;
    }
}
