/*
 * Routes an ad load result to an AdsManager according to the kind fixed at construction, casting
 * the untyped value to the type that kind expects; a value of another type throws
 * ClassCastException.
 */
package app.ads

import app.logging.Analytics
import app.state.AdLoadFailure
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

// kind 0: exit sheet native ad loaded, 1: exit sheet ad failed, other: native ad failed.
class AdLoadCallback(val owner: AdsManager, val kind: Int) :
    Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val ad = value as NativeAd?
                Analytics.logger.log("loadNative: Exit sheet success $ad ")
                if (ad != null) owner.exitNativeAd = ad
            }

            1 -> {
                Analytics.logger.log("loadNative: Exit sheet ad error ${value as LoadAdError} ")
                owner.exitNativeLoading = false
            }

            else -> onAdLoadFailed(value as LoadAdError)
        }
    }

    /**
     * Clears both the loading flag and the held ad before posting, so observers of resultLive see
     * a state with no native ad.
     */
    private fun onAdLoadFailed(e: LoadAdError) {
        owner.nativeAdLoading = false
        owner.nativeAd = null
        owner.resultLive.postValue(AdLoadFailure(e))
    }
}
