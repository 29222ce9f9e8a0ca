/*
 * Reacts to the rating interstitial's lifecycle on the image and video list screen. Once the ad
 * shows, is dismissed or fails, the ad cached in the view model's data repository is cleared. On
 * dismissal or failure, the video save then proceeds.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final ShowImagePlusVideoListActivity activity;

    public InterstitialAdCallback(ShowImagePlusVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        ShowImagePlusVideoListActivity activity = this.activity;
        Unit shown = null;
        activity.getSavedImageViewModel().dataRepo.ratingInterstitial = null;
        InterstitialAd interstitialAd = activity.getSavedImageViewModel().dataRepo.ratingInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            shown = Unit.INSTANCE;
        }
        // saveVideo runs only when no ad was shown from the repository above.
        if (shown == null) {
            activity.saveVideo();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The cached reference is dropped as soon as the ad is on screen.
        activity.getSavedImageViewModel().dataRepo.ratingInterstitial = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ShowImagePlusVideoListActivity activity = this.activity;
        activity.getSavedImageViewModel().dataRepo.ratingInterstitial = null;
        // The video is saved after the user closes the ad.
        activity.saveVideo();
    }
}
