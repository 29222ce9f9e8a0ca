/*
 * Callback for the ads manager's ratingInterstitial, which AdClickListener shows before a save.
 * Closing the ad clears that field and saves the current image. Showing it also clears the field,
 * so the rating ad is offered only once for each load.
 */
package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;

public final class SaveAdCallback extends FullScreenContentCallback {
    public final ImagesListActivity activity;

    public SaveAdCallback(ImagesListActivity imagesListActivity) {
        this.activity = imagesListActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        ImagesListActivity imagesListActivity = this.activity;
        // Clearing the field makes the next save tap skip the rating branch and fall through to
        // pendingInterstitial or a direct save.
        imagesListActivity.getAdViewModel().adsManager.ratingInterstitial = null;
        imagesListActivity.saveCurrentImage();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ImagesListActivity imagesListActivity = this.activity;
        // The rating ad is dropped before the failure path continues, so a later save tap cannot
        // choose it again.
        imagesListActivity.getAdViewModel().adsManager.ratingInterstitial = null;
        InterstitialAd ad = imagesListActivity.getAdViewModel().adsManager.ratingInterstitial;
        if (ad != null) {
            ad.show(imagesListActivity);
        } else {
            imagesListActivity.saveCurrentImage();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        // A rating ad that is shown is never chosen again. Each later save needs a newly loaded
        // one.
        this.activity.getAdViewModel().adsManager.ratingInterstitial = null;
    }
}
