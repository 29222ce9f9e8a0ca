package app.ads3

import callbacks.FullScreenCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.images.ImagePreviewActivity

/**
 * Mode 0 treats the value as a loaded interstitial; any other mode treats it as the ads-enabled
 * flag.
 */
class PreviewAdHandler(val activity: ImagePreviewActivity, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (mode == 0) {
            // The cast throws if a non-ad value arrives in mode 0.
            activity.previewViewModel.adState.previewInterstitialAd = value as InterstitialAd
            activity.previewViewModel.adState.isPreviewLoading = false
            // The callback is attached only after the ad is stored.
            activity.previewViewModel.adState.previewInterstitialAd?.fullScreenContentCallback =
                FullScreenCallback(activity, 5)
        } else {
            activity.settings.adsEnabled.setValue(value as Boolean?)
        }
    }
}
