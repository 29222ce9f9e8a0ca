/*
 * Acts as a listener for remote ad details that lets the splash timer finish only when the ad
 * state for its variant is ready. Otherwise it returns, so a later call can try again. Variants 1,
 * 4, 2 and 5 check the banner when ads are shown, and every other variant also needs a native ad.
 */
package app.callbacks

import android.util.Log
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity

/**
 * Finishes the splash timer once the banner and native ad state allow it.
 */
internal class AdCallbackRunnable(
    private val activity: NewSplashActivity,
    private val finishListener: SplashAdTimer,
    private val variant: Int,
) : (RemoteAdDetails) -> Unit {

    override fun invoke(data: RemoteAdDetails) {
        when (variant) {
            1 , 4 -> {
                if (data.show) {
                    // Continues only if the banner was requested or is no longer loading. With
                    // requested false and loading false it continues, but a null adHelper makes
                    // both tests true, so it returns.
                    if (activity.adHelper?.isRequested != true && activity.adHelper?.isLoading != false) return
                    Log.d(
                        "SplashAdTest",
                        "SplashAdTest: after check banner value for loaded ${activity.adHelper?.isRequested} and request ${activity.adHelper?.isLoading}"
                    )
                } else {
                    // With ads off, an exit sheet already on screen keeps the splash from
                    // finishing.
                    if (activity.billingViewModel.dataRepo.exitSheetShown) return
                }
                finishListener.onFinish()
            }

            2 , 5 -> {
                if (data.show) {
                    if (activity.adHelper?.isRequested != true && activity.adHelper?.isLoading != false) return
                    Log.d(
                        "SplashAdTest",
                        "SplashAdTest: after check banner value for loaded ${activity.adHelper?.isRequested} and request ${activity.adHelper?.isLoading}"
                    )
                }
                finishListener.onFinish()
            }

            else -> {
                if (data.show) {
                    if (activity.adHelper?.isRequested != true && activity.adHelper?.isLoading != false) return
                    Log.d(
                        "SplashAdTest",
                        "SplashAdTest: firstTimeSplashInter after check banner value for loaded ${activity.adHelper?.isRequested} and request ${activity.adHelper?.isLoading}"
                    )
                    // Both branches need a native ad in the repository before finishing.
                    if (activity.mainViewModel.dataRepo.nativeAd == null) return
                } else {
                    if (activity.mainViewModel.dataRepo.nativeAd == null) return
                }
                Log.d("SplashAdTest", "finish after native ad loaded")
                finishListener.onFinish()
            }
        }
    }
}
