package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

/**
 * A callback for handling the lifecycle events of a full-screen interstitial advertisement
 * within the [VideosListActivitySDK30].
 *
 * This class overrides key callback methods from the [FullScreenContentCallback] class
 * to manage the state of the ad view model and control the activity's flow based on the
 * ad's display status. It is responsible for clearing ad references, re-triggering
 * data refresh, and handling ad display failures.
 *
 * @param activity The instance of the SDK 30 activity hosting the interstitial ad.
 */
public final class SdkInterstitialCallback extends FullScreenContentCallback {
    /**
     * Activity that receives the ad events and refreshes its data.
     */
    public final VideosListActivitySDK30 activity;

    public SdkInterstitialCallback(VideosListActivitySDK30 sdk) {
        this.activity = sdk;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The resume ad is dropped after dismissal, so a used instance is never shown twice.
        this.activity.getBackAdViewModel().dataRepo.resumeInterstitial = null;
        this.activity.refreshData();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");

        // The failed resume ad is dropped before trying the banner interstitial as a fallback.
        this.activity.getBackAdViewModel().dataRepo.resumeInterstitial = null;

        InterstitialAd interstitialAd = this.activity.getBackAdViewModel().dataRepo.bannerInterstitial;
        Unit unit = null;

        if (interstitialAd != null) {
            interstitialAd.show(this.activity);
            unit = Unit.INSTANCE;
        }

        // Data is refreshed here only when no fallback ad was shown.
        if (unit == null) {
            this.activity.refreshData();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad appears, so later checks see no held resume ad.
        this.activity.getBackAdViewModel().dataRepo.resumeInterstitial = null;
    }
}
