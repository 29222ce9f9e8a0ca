package app.allvideos.listeners

import ads2.FullScreenCallback
import app.callbacks.AdLoggingCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

/**
 * Forwards ad callbacks in [VideosListActivity].
 *
 * kind 0 → interstitial loaded, stored as the videos interstitial
 * kind 1 → interstitial loaded, stored as the second interstitial
 * other  → passes the boolean on to the view model's status
 */
class VideosListAdCallback(
    private val activity: VideosListActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * p1 must be an InterstitialAd for kinds 0 and 1 and a Boolean otherwise, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        activity.run {
            when (kind) {
                0 -> {
                    getVideoListViewModel().ads.apply {
                        backInterstitial = p1 as InterstitialAd
                        // Clears the loading flag once the ad is stored so no second load starts
                        // for the same slot.
                        backAdLoading = false
                        backInterstitial?.fullScreenContentCallback = FullScreenCallback(
                            this@VideosListAdCallback.activity, 9
                        )
                    }
                }
                1 -> {
                    getVideoListViewModel().ads.apply {
                        interstitialAd = p1 as InterstitialAd
                        isInterstitialLoading = false
                        // The second slot gets the logging callback with code 1, not the
                        // activity-bound callback used by kind 0.
                        interstitialAd?.fullScreenContentCallback = AdLoggingCallback(1)
                    }
                }
                else -> {
                    // This activity forwards the Boolean to settingsViewModel's status, not to a
                    // main view model.
                    settingsViewModel.manageAccountLive.setValue(p1 as Boolean)
                }
            }
        }
    }
}
