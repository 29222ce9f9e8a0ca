/*
 * Full-screen ad callback for the SDK 30 video list screen. Each event sets the AdsManager's
 * resumeInterstitial, reached through the back ad view model, to null, since an interstitial ad
 * object is shown once. finishAfterAd runs when the ad is dismissed, or when it fails to show and
 * no splash interstitial is loaded to replace it.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;

public final class VideosListSdk30AdCallback extends FullScreenContentCallback {

    public final VideosListActivitySDK30 sdk;

    public VideosListSdk30AdCallback(VideosListActivitySDK30 videosListActivitySDK30) {
        this.sdk = videosListActivitySDK30;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.sdk.getBackAdViewModel().ads.resumeInterstitial = null;
        // The reference is cleared first, so finishAfterAd never runs while the used ad is still
        // held.
        this.sdk.finishAfterAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The Kotlin null check throws NullPointerException if adError is null.
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideosListActivitySDK30 videosListActivitySDK30 = this.sdk;
        AdsManager ads = videosListActivitySDK30.getBackAdViewModel().ads;
        Unit unit = null;
        ads.resumeInterstitial = null;
        InterstitialAd interstitialAd = videosListActivitySDK30.getBackAdViewModel().ads.splashInterstitial;
        // A failed show tries the loaded splash interstitial; unit is set only when that ad is
        // shown.
        if (interstitialAd != null) {
            interstitialAd.show(videosListActivitySDK30);
            unit = Unit.INSTANCE;
        }
        // finishAfterAd is called here only without a splash ad; a shown splash ad leaves it
        // uncalled by this callback.
        if (unit == null) {
            videosListActivitySDK30.finishAfterAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.sdk.getBackAdViewModel().ads.resumeInterstitial = null;
    }
}
