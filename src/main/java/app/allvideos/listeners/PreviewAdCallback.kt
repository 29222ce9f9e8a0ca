/*
 * Handles two kinds of callback value for VideoPreviewActivity. Kind 0 takes a loaded
 * InterstitialAd, stores it in dataRepo, clears backAdLoading and attaches a FullScreenCallback.
 * Any other kind takes a Boolean and writes it to the ads manager's manageAccountLive.
 */
package app.allvideos.listeners

import ads2.FullScreenCallback
import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * Forwards callbacks on [VideoPreviewActivity].
 *
 * kind 0 → interstitial loaded (admob_Msg_Recovery_Onback_Interstitial)
 * other  → passes the boolean on to the view model's status
 */
class PreviewAdCallback(
    private val activity: VideoPreviewActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        activity.run {
            when (kind) {
                0 -> {
                    // A null p1, or one of another type, throws here before any field changes.
                    val ad = p1 as InterstitialAd
                    Log.e("ADs Testing", "LOADED : admob_Msg_Recovery_Onback_Interstitial")
                    restoreViewModel.dataRepo.apply {
                        interstitialAdBackVideoPreview = ad
                        backAdLoading = false
                        // Inside apply, this refers to dataRepo, so the activity is named through
                        // the outer class.
                        interstitialAdBackVideoPreview?.fullScreenContentCallback = FullScreenCallback(
                            this@PreviewAdCallback.activity, 7
                        )
                    }
                }
                else -> {
                    // p1 must be a non-null Boolean, or the cast throws.
                    adsManager.manageAccountLive.value = p1 as Boolean
                }
            }
        }
    }
}
