/*
 * Receives results on the messages screen, and the variant sets the expected value type: 0 an
 * InterstitialAd, 1 a Boolean, anything else an Int. A mismatched value makes its cast throw.
 */
package app.callbacks

import ads2.FullScreenCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity

internal class MessagesAdLoadCallback(
    private val activity: MessagesActivity,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val mInterstitialAd = value as InterstitialAd
                activity.itemViewModel.dataRepo.previewInterstitial = mInterstitialAd
                activity.itemViewModel.dataRepo.filterAdLoading = false
                // The ad is stored before the content callback is attached, because the callback
                // is set through the stored property and would be skipped while it is null.
                activity.itemViewModel.dataRepo.previewInterstitial?.fullScreenContentCallback =
                    FullScreenCallback(activity, 2)
            }

            1 -> {
                val loaded: Boolean
                loaded = value as Boolean
                activity.adsManager.manageAccountLive.value = loaded
            }

            else -> {
                // Any variant other than 0 or 1 expects an Int: the count selectAll selected.
                val result = value as Int
                activity.updateSelection(result)
            }
        }
    }
}
