/*
 * Drives the splash screen's ad flow through one callback class whose kind selects the behavior.
 * Kinds 0 and 1 receive a loaded interstitial, 2 reacts to remote interstitial status, 3 ends the
 * consent step, and 4 reacts to remote banner settings. Any other kind, for example 5, checks
 * remote details against the rewarded ad state. The kind 2 path builds new instances of this class
 * with kind 0 or 1, paired with a SplashFailureCallback, as the success and failure handlers for
 * loadInterstitialAd. Together interstitialAd and isLoadingInter on the repository guard against
 * starting a second load while one is cached or pending.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import ads2.BannerAd
import app.binding.SplashBinding
import app.media.loadInterstitialAd
import app.runnables.BannerShowRunnable
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.jvm.internal.Lambda
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity

class SplashAdCallback(
    val activity: NewSplashActivity,
    val kind: Int,
) : Lambda<Any>(1),
    Function1<Any, Any> {
    /**
     * p1 is cast to whatever type the kind expects, so passing the wrong type throws
     * ClassCastException. Kinds 2, 4 and all others go to onRemoteDetails, which branches on kind
     * again.
     */
    override fun invoke(p1: Any): Any {
        when (kind) {
            0, 1 -> {
                onAdLoaded(p1 as InterstitialAd)
                return Unit
            }

            2 -> {
                onRemoteDetails(p1 as RemoteAdDetails)
                return Unit
            }

            3 -> {
                val isConsentObtain = p1 as Boolean
                Log.d("SplashAdTest", "onCreate start Consent")
                // The consent flag is cleared and loadSplashAds runs whatever the outcome. The
                // result only decides between recording consentShown in preferences and setting
                // isAdDisabled.
                activity.isConsentFlowStarted = false
                if (isConsentObtain) {
                    activity.adViewModel.repository.preferences.putBoolean("consentShown", true)
                } else {
                    activity.isAdDisabled = true
                }
                activity.loadSplashAds()
                return Unit
            }

            4 -> {
                onRemoteDetails(p1 as RemoteAdDetails)
                return Unit
            }

            else -> {
                onRemoteDetails(p1 as RemoteAdDetails)
                return Unit
            }
        }
    }

    /**
     * The same RemoteAdDetails is read differently by kind: its status string for kind 2, its show
     * flag for kind 4, and its show flag plus network state for any other kind.
     */
    fun onRemoteDetails(remoteAdDetails: RemoteAdDetails) {
        when (kind) {
            2 -> {
                Log.d("SplashAdTest", "check status for splash inter status ${remoteAdDetails.status}")
                val timeoutForStart: Long
                // firstTimeSplashInter loads an ad only after the language screen was shown, and
                // otherwise counts down. alwaysShowSplashInter always attempts a load,
                // splashInterOff counts down, and an unrecognised status counts down for a fixed
                // 1300 ms.
                when (remoteAdDetails.status) {
                    "firstTimeSplashInter" -> {
                        if (activity.isLanguageScreenShown) {
                            Log.d(
                                "SplashAdTest",
                                "Start loading Interstitial Ad for 2nd time when remote value is firstTimeSplashInter",
                            )
                            // Loads only when no interstitial is cached and none is in flight.
                            // Setting isLoadingInter before the call stops another callback from
                            // starting a parallel load until success or failure clears it.
                            if (activity.viewmodel.repository.interstitialAd == null && !activity.viewmodel.repository.isLoadingInter) {
                                activity.viewmodel.repository.isLoadingInter = true
                                loadInterstitialAd(
                                    activity,
                                    "admob_Splash_interstitial",
                                    activity.getString(R.string.admob_Splash_interstitial),
                                    SplashAdCallback(activity, 0),
                                    SplashFailureCallback(activity, 0),
                                )
                            }
                        } else {
                            Log.d("SplashAdTest", "No Ad for first time")
                            // The countdown length is whatever c_2.g holds at this moment, and the
                            // last branch of this method can set it to 13000.
                            timeoutForStart = com.bumptech.glide.c_2.g
                            activity.startCountdown(timeoutForStart)
                        }
                    }

                    "alwaysShowSplashInter" -> {
                        Log.d("SplashAdTest", "Start loading Interstitial Ad for always show")
                        if (activity.viewmodel.repository.interstitialAd == null && !activity.viewmodel.repository.isLoadingInter) {
                            activity.viewmodel.repository.isLoadingInter = true
                            loadInterstitialAd(
                                activity,
                                "admob_Splash_interstitial",
                                activity.getString(R.string.admob_Splash_interstitial),
                                SplashAdCallback(activity, 1),
                                SplashFailureCallback(activity, 1),
                            )
                        }
                    }

                    "splashInterOff" -> {
                        Log.d("SplashAdTest", "else condition for value is off")
                        timeoutForStart = com.bumptech.glide.c_2.g
                        activity.startCountdown(timeoutForStart)
                    }

                    else -> {
                        Log.d("SplashAdTest", "else condition")
                        timeoutForStart = 1300L
                        activity.startCountdown(timeoutForStart)
                    }
                }
            }

            4 -> {
                Log.d("SplashAdTest", "check status for splash banner status ${remoteAdDetails.show}")
                // Builds a BannerAd inside the binding's bannerContainer using the home-screen
                // bottom banner unit ID. It is stored as activity.adHelper before loadBanner is
                // called with the placeholder view.
                if (remoteAdDetails.show) {
                    val adContainer =
                        (activity.binding as SplashBinding).bannerContainer
                    val adID = activity.getString(R.string.admob_Home_screen_BottomBanner)
                    val bannerAd = BannerAd()
                    bannerAd.container = adContainer
                    bannerAd.adUnitId = adID
                    activity.adHelper = bannerAd
                    bannerAd.loadBanner((activity.binding as SplashBinding).bannerPlaceholder.placeholderView)
                }
            }

            else -> {
                // Continues only when the remote side says show, no rewarded ad is cached and none
                // is loading.
                if (remoteAdDetails.show && activity.adViewModel.repository.rewardedAd == null && !activity.adViewModel.repository.isLoadingRewarded) {
                    val connectivityManager =
                        activity.getSystemService(
                            Context.CONNECTIVITY_SERVICE,
                        ) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // With no active network, or one that is not connected, nothing happens here
                    // and no countdown starts.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // Stores 13000 ms in c_2.g, the value the kind 2 branch passes to
                        // startCountdown.
                        com.bumptech.glide.c_2.g = 13 * 1000L

                        // The 13-second countdown starts here only if the language screen was
                        // shown or isCreated is set.
                        if (activity.isLanguageScreenShown ||  activity.isCreated) {
                            activity.startCountdown(13 * 1000L)
                        }

                        // Posting to the decor view runs BannerShowRunnable on the main thread
                        // after the current work, given 13, the activity and these remote details.
                        activity.window.decorView.post(
                            BannerShowRunnable(
                                13,
                                activity,
                                remoteAdDetails,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Both kinds do the same thing: they cache the ad and clear isLoadingInter. The load guard in
     * onRemoteDetails then stays closed while interstitialAd is non-null.
     */
    fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            0 -> {
                Log.d("SplashAdTest", "SUCCESS")
                activity.viewmodel.repository.interstitialAd = interstitialAd
                activity.viewmodel.repository.isLoadingInter = false
            }

            else -> {
                Log.d("SplashAdTest", "SUCCESS")
                activity.viewmodel.repository.interstitialAd = interstitialAd
                activity.viewmodel.repository.isLoadingInter = false
            }
        }
    }
}
