package app.ads3

import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity

/**
 * Modes 0 and 1 fill the primary and secondary ad slots; any other mode sets the ads-enabled flag.
 */
class ImagesAdHandler(val activity: ImagesListActivity, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (mode == 0) {
            // The cast throws if a non-ad value reaches mode 0 or 1.
            activity.imageViewModel.adState.interstitialAd = value as InterstitialAd
            activity.imageViewModel.adState.isLoading = false
            // The callback index matches the slot, so dismissing an ad resolves back to the same
            // slot.
            activity.imageViewModel.adState.interstitialAd?.fullScreenContentCallback =
                ImagesListFullScreenCallback(
                    activity, 0
                )
        } else if (mode == 1) {
            activity.imageViewModel.adState.secondaryInterstitialAd = value as InterstitialAd
            activity.imageViewModel.adState.isSecondaryLoading = false
            activity.imageViewModel.adState.secondaryInterstitialAd?.fullScreenContentCallback =
                ImagesListFullScreenCallback(
                    activity, 1
                )
        } else {
            activity.settings.adsEnabled.setValue(value as Boolean?)
        }
    }
}
