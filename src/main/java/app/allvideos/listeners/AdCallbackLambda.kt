/*
 * Handles the ad callback for the video preview screen. For kind 0 it stores the loaded
 * InterstitialAd on the activity and attaches its full-screen callback; for any other kind it
 * copies a Boolean into the loading flag.
 */
package app.allvideos.listeners

import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal

class AdCallbackLambda(
    private val kind: Int,
    private val activity: VideoPreviewActivityExternal
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val interstitial = value as InterstitialAd
                activity.interstitialAd = interstitial
                interstitial.setFullScreenContentCallback(FullScreenCallback(activity, 8))
            }
            else -> {
                // Any kind other than 0 must be given a Boolean, or this cast throws.
                val isLoading = value as Boolean
                activity.loadingState.loading.set(isLoading)
            }
        }
    }
}
