/*
 * Handles ad callbacks for the image preview screen. Mode 0 stores the loaded interstitial, clears
 * its loading flag and attaches a FullScreenCallback tagged 5; any other mode writes the value to
 * networkLive as a nullable Boolean.
 */
package app.ads3

import ads2.FullScreenCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity

class PreviewAdHandler(val activity: ImagePreviewActivity, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (mode == 0) {
            activity.getPreviewViewModel().adState.interstitialAd = value as InterstitialAd
            activity.getPreviewViewModel().adState.isInterstitialLoading = false
            activity.getPreviewViewModel().adState.interstitialAd?.fullScreenContentCallback =
                FullScreenCallback(activity, 5)
        } else {
            activity.getPreviewViewModel().adState.networkLive.setValue(value as Boolean?)
        }
    }
}
