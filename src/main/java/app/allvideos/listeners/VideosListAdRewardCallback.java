/*
 * Full-screen ad callback for the video list screen that works on the AdsManager's
 * ratingInterstitial. Each event sets ratingInterstitial to null, since an interstitial ad object
 * is shown once. markAnimationShown runs when the ad is dismissed, or when it fails to show and no
 * interstitial is held to show in its place.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdsManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListAdRewardCallback extends FullScreenContentCallback {

    public final VideosListActivity activity;

    public VideosListAdRewardCallback(VideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The rating ad is released before the list screen continues.
        this.activity.getBackAdViewModel().ads.ratingInterstitial = null;
        this.activity.markAnimationShown();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The Kotlin null check throws NullPointerException if adError is null, before any state
        // changes.
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideosListActivity videosListActivity = this.activity;
        AdsManager ads = videosListActivity.getBackAdViewModel().ads;
        Unit unit = null;
        ads.ratingInterstitial = null;
        InterstitialAd interstitialAd = videosListActivity.getBackAdViewModel().ads.ratingInterstitial;
        if (interstitialAd != null) {
            interstitialAd.show(videosListActivity);
            unit = Unit.INSTANCE;
        }
        // markAnimationShown runs from this branch only when no interstitial was shown.
        if (unit == null) {
            videosListActivity.markAnimationShown();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.getBackAdViewModel().ads.ratingInterstitial = null;
    }
}
