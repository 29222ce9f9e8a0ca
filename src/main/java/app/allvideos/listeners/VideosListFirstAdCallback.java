/*
 * Full-screen content callback for an interstitial on VideosListActivity. Each of its three events
 * empties the ad manager's resumeInterstitial slot, because an interstitial ad object can be shown
 * only once. Dismissal goes on to clearPendingSave. A failure to show first tries the manager's
 * separate interstitialAd and calls clearPendingSave only when that ad is absent.
 */
package app.allvideos.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

public final class VideosListFirstAdCallback extends FullScreenContentCallback {
    public final VideosListActivity activity;

    public VideosListFirstAdCallback(VideosListActivity videosListActivity) {
        this.activity = videosListActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        VideosListActivity videosListActivity = this.activity;
        videosListActivity.getBackAdViewModel().adsManager.resumeInterstitial = null;
        // clearPendingSave runs only after the slot has been emptied.
        videosListActivity.clearPendingSave();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        VideosListActivity videosListActivity = this.activity;
        videosListActivity.getBackAdViewModel().adsManager.resumeInterstitial = null;
        // The fallback is the manager's interstitialAd, not the ad that failed. When it exists it
        // is shown and the method returns early; otherwise the flow continues as on dismissal.
        InterstitialAd interstitialAd = videosListActivity.getBackAdViewModel().adsManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(videosListActivity);
            Unit unit = Unit.INSTANCE;
            if (unit != null) {
                return;
            }
        }
        videosListActivity.clearPendingSave();
    }

    /**
     * Emptying the slot as soon as the ad appears means the same ad object is not offered again
     * while it is on screen.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.activity.getBackAdViewModel().adsManager.resumeInterstitial = null;
    }
}
