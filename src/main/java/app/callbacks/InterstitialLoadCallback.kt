/*
 * Receives ad load results for the image and video list screen. Variants 0 and 1 expect an
 * InterstitialAd and store it, and any other variant expects a Boolean and posts it to the
 * repository's live data. A value of the wrong type makes the cast throw.
 */
package app.callbacks

import ads2.FullScreenCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity

internal class InterstitialLoadCallback(
    private val activity: ShowImagePlusVideoListActivity,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0, 1 -> onInterstitialLoaded(value as InterstitialAd)
            else -> {
                val loaded: Boolean
                loaded = value as Boolean
                activity.dataRepository.liveData.value = loaded
            }
        }
    }

    fun onInterstitialLoaded(mInterstitialAd: InterstitialAd){

        when (variant){
            0 ->{
                // Variant 0 fills the download slot and clears its loading flag, while variant 1
                // fills the rating slot and clears backAdShown. The content callback is set
                // through the stored property, so the ad must be saved first.
                activity.getImageListViewModel().dataRepo.downloadInterstitial = mInterstitialAd
                activity.getImageListViewModel().dataRepo.downloadAdLoading = false
                activity.getImageListViewModel().dataRepo.downloadInterstitial?.fullScreenContentCallback = FullScreenCallback(activity,4)
            }
            else ->{
                activity.getImageListViewModel().dataRepo.ratingInterstitial = mInterstitialAd
                activity.getImageListViewModel().dataRepo.backAdShown = false
                activity.getImageListViewModel().dataRepo.ratingInterstitial?.fullScreenContentCallback = AdLoggingCallback(0)
            }

        }


    }
}
