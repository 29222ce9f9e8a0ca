/*
 * Stores the result of an ad or network callback in the images list view model's ad state, with
 * mode choosing the slot. Modes 0 and 1 store a loaded interstitial, clear the matching busy flag
 * and attach a FullScreenCallback tagged with the same mode number.
 */
package app.ads3

import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity

class ImagesAdHandler(val activity: ImagesListActivity, val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (mode == 0) {
            activity.imageViewModel.adState.splashBackPressedInterstitial = value as InterstitialAd
            activity.imageViewModel.adState.showingBackAd = false
            activity.imageViewModel.adState.splashBackPressedInterstitial?.fullScreenContentCallback =
                FullScreenCallback(
                    activity, 0
                )
        } else if (mode == 1) {
            activity.imageViewModel.adState.ratingInterstitial = value as InterstitialAd
            activity.imageViewModel.adState.isSaveAdLoading = false
            activity.imageViewModel.adState.ratingInterstitial?.fullScreenContentCallback =
                FullScreenCallback(
                    activity, 1
                )
        } else {
            // Any mode other than 0 or 1 reads the value as a nullable Boolean and publishes it
            // through networkLive.
            activity.imageViewModel.adState.networkLive.setValue(value as Boolean?)
        }
    }
}
