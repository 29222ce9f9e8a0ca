/*
 * Handles a failed splash interstitial load. It marks the splash as not displayed, stops the
 * activity's countdown, opens the home screen unless the activity is finishing, and resets the
 * interstitial state. Every kind takes the same path, since both branches of invoke and of
 * handleFailure run identical steps.
 */
package app.callbacks

import android.util.Log
import kotlin.jvm.internal.Lambda
import recover.deleted.messages.messagesrestore.view.activities.NewSplashActivity

class SplashFailureCallback(
    val activity: NewSplashActivity,
    val kind: Int,
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> handleFailure()
            else -> handleFailure()
        }
        return Unit
    }

    fun handleFailure() {
        when (kind) {
            0 -> {
                Log.d("SplashAdTest", "FAILED")
                activity.sessionRepository.preferences.putBoolean("SplashDisplayed", false)
                // countDownTimer may be null, in which case the cancel is skipped. Either way
                // isTimerRunning is cleared before navigation.
                activity.countDownTimer?.cancel()
                activity.isTimerRunning = false
                // moveToHome runs only while the activity is not already finishing.
                if (!activity.isFinishing) {
                    Log.d(
                        "SplashAdTest",
                        "shownLangSelection ${!activity.isLanguageScreenShown} checkConsentStart ${activity.isConsentFlowStarted} clickContinue ${activity.isCreated}",
                    )
                    activity.moveToHome()
                }
                // These resets run even when navigation was skipped. With isLoadingInter false and
                // interstitialAd null, the guard in SplashAdCallback allows a new load later.
                activity.isInterstitialShown = true
                activity.viewmodel.repository.isLoadingInter = false
                activity.viewmodel.repository.interstitialAd = null
            }

            else -> {
                Log.d("SplashAdTest", "FAILED")
                activity.sessionRepository.preferences.putBoolean("SplashDisplayed", false)
                activity.countDownTimer?.cancel()
                activity.isTimerRunning = false
                if (!activity.isFinishing) {
                    Log.d(
                        "SplashAdTest",
                        "shownLangSelection ${!activity.isLanguageScreenShown} checkConsentStart ${activity.isConsentFlowStarted} clickContinue ${activity.isCreated}",
                    )
                    activity.moveToHome()
                }
                activity.isInterstitialShown = true
                activity.viewmodel.repository.isLoadingInter = false
                activity.viewmodel.repository.interstitialAd = null
            }
        }
    }
}
