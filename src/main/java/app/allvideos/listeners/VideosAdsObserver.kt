/*
 * Handles values observed by VideosListActivitySDK30, chosen by kind at construction. Kinds 0 and
 * 2 store a loaded InterstitialAd in the videos view model's ads holder. Each clears its matching
 * loading flag and attaches its own full-screen callback. Kind 1 reads RemoteAdDetails and places
 * a banner or native ad into the activity's binding according to its status. Any other kind writes
 * a Boolean to mainViewModel.manageAccountLive. Every branch casts p1, so a null or wrongly typed
 * value throws.
 */
package app.allvideos.listeners

import ads2.BannerAd
import ads2.FullScreenCallback
import ads2.NativeAdManager
import android.util.Log
import app.binding.ActivityShowVideoListBinding
import app.callbacks.AdLoggingCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30

/**
 * Forwards ad events observed in [VideosListActivitySDK30].
 *
 * kind 0 → interstitial loaded, stored as the videos interstitial
 * kind 1 → sets up a banner or native ad from [RemoteAdDetails]
 * kind 2 → interstitial loaded, stored as the second interstitial
 * other  → passes the boolean on to the view model's status
 */
class VideosAdsObserver(
    private val activity: VideosListActivitySDK30,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        activity.run {
            when (kind) {
                0 -> {
                    getVideosViewModel().ads.apply {
                        backInterstitial = p1 as InterstitialAd
                        backAdLoading = false
                        // Inside apply, this is the ads holder, so the activity is named through
                        // the outer class.
                        backInterstitial?.fullScreenContentCallback = FullScreenCallback(
                            this@VideosAdsObserver.activity, 10
                        )
                    }
                }
                1 -> {
                    val details = p1 as RemoteAdDetails
                    // When show is false, nothing is set up at all.
                    if (!details.show) return

                    // Only these four exact status strings create anything. Any other value,
                    // including a change in letter case, reaches else and returns.
                    when (details.status) {
                        "gravityTopBanner" -> {
                            Log.d("Check", "handleAds: observer setUp gravityTopBanner")
                            // getBinding() must return an ActivityShowVideoListBinding here, or
                            // the cast throws.
                            val container = (getBinding() as ActivityShowVideoListBinding).bannerContainerTop
                            // Both banner placements use the same unit id resource and differ only
                            // in container and shimmer view.
                            val unitId = getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner)
                            BannerAd().apply {
                                this.container = container
                                adUnitId = unitId
                                // The top shimmer layout's root is handed to loadBanner along with
                                // the container set above.
                                loadBanner((getBinding() as ActivityShowVideoListBinding).layoutBannerShimmerTop.root)
                            }
                        }
                        "gravityBottomBanner" -> {
                            Log.d("Check", "handleAds: observer setUp gravityBottomBanner")
                            // The bottom banner and bottom native cases call hideSystemBars before
                            // building, while the top cases do not.
                            VideosListActivitySDK30.hideSystemBars(this)
                            val container = (getBinding() as ActivityShowVideoListBinding).bannerContainer
                            val unitId = getString(R.string.admob_Imgage_Video_Preview_screen_BottomBanner)
                            BannerAd().apply {
                                this.container = container
                                adUnitId = unitId
                                loadBanner((getBinding() as ActivityShowVideoListBinding).layoutBannerShimmer.root)
                            }
                        }
                        "gravityBottomNative" -> {
                            VideosListActivitySDK30.hideSystemBars(this)
                            val parent = (getBinding() as ActivityShowVideoListBinding).parentLayout
                            val unitId = getString(R.string.admob_SS_Media_Bottom_Native)
                            val nativeLifecycleObserver = NativeAdManager(parent, unitId, this).also {
                                // The manager is also stored in the activity's videoPlayer
                                // property.
                                videoPlayer = it
                            }
                            // The bottom native passes layoutShimmerNew and false, while the top
                            // native passes layoutShimmer and true. Both pass details.priority and
                            // 0.
                            nativeLifecycleObserver.loadAdWithPriority(
                                "admob_SS_Media_Bottom_Native",
                                (getBinding() as ActivityShowVideoListBinding).layoutShimmerNew.root,
                                details.priority,
                                false,
                                0,
                            )
                        }
                        "gravityTopNative" -> {
                            val parent = (getBinding() as ActivityShowVideoListBinding).parentLayout
                            val unitId = getString(R.string.admob_SS_Media_Bottom_Native)
                            val nativeLifecycleObserver = NativeAdManager(parent, unitId, this).also {
                                // As in the bottom case, the manager is also stored in
                                // videoPlayer, replacing any manager stored there before.
                                videoPlayer = it
                            }
                            nativeLifecycleObserver.loadAdWithPriority(
                                "admob_SS_Media_Bottom_Native",
                                (getBinding() as ActivityShowVideoListBinding).layoutShimmer.root,
                                details.priority,
                                true,
                                0,
                            )
                        }
                        else -> return
                    }
                }
                2 -> {
                    getVideosViewModel().ads.apply {
                        saveInterstitial = p1 as InterstitialAd
                        saveAdLoading = false
                        // This slot gets AdLoggingCallback(2) rather than the FullScreenCallback
                        // used for the back interstitial.
                        saveInterstitial?.fullScreenContentCallback = AdLoggingCallback(2)
                    }
                }
                else -> {
                    // p1 must be a non-null Boolean, or the cast throws before setValue.
                    mainViewModel.manageAccountLive.setValue(p1 as Boolean)
                }
            }
        }
    }
}
