/*
 * Full-screen ad callback for the video list screen, held by its back ad view model. Each event
 * sets the AdsManager's resumeInterstitial to null, since an interstitial ad object is shown once.
 * markAnimationShown runs when the ad is dismissed, or when it fails to show and no splash
 * interstitial is loaded.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListAdCloseCallback extends FullScreenContentCallback {

    public final VideosListActivity activity;

    public VideosListAdCloseCallback(VideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The reference is cleared before markAnimationShown so the dismissed ad is no longer
        // held.
        this.activity.getBackAdViewModel().ads.resumeInterstitial = null;
        this.activity.markAnimationShown();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The Kotlin null check throws NullPointerException if adError is null, before any state
        // is touched.
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideosListActivity videosListActivity = this.activity;
        AdsManager ads = videosListActivity.getBackAdViewModel().ads;
        Unit unit = null;
        ads.resumeInterstitial = null;
        InterstitialAd interstitialAd = videosListActivity.getBackAdViewModel().ads.splashInterstitial;
        // A failed show falls back to the loaded splash interstitial; unit is set only when it is
        // shown.
        if (interstitialAd != null) {
            interstitialAd.show(videosListActivity);
            unit = Unit.INSTANCE;
        }
        // markAnimationShown runs here only when no splash ad was available.
        if (unit == null) {
            videosListActivity.markAnimationShown();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.getBackAdViewModel().ads.resumeInterstitial = null;
    }
}
