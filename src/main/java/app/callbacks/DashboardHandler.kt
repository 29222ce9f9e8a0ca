/*
 * Routes callbacks for the dashboard activity, with the constructor's `kind` choosing which
 * reaction `invoke` performs on the single untyped argument. Depending on `kind`, the argument is
 * cast to a language code, remote ad settings, a tab index, app update info, a loaded interstitial
 * or a Boolean flag. The handler then forwards to `onRemoteAdDetails`, `onPurchaseStateChanged` or
 * `onConsentChanged`, which switch on the same `kind` again. All state lives on the activity: its
 * TinyDB preferences, its LiveData repositories and the ad objects it holds, which purchase
 * cleanup later tears down.
 */
package app.callbacks

import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import ads2.AppOpenAdManager
import ads2.BannerAd
import app.callbacks.DashboardRefreshTask as PurchaseDialogCallback
import ads2.FullScreenCallback
import ads2.NativeAdManager
import databinding.ActivityDashBoardAtivityBinding
import timber.log.Timber
import app.media.showPurchaseDialog
import recover.deleted.messages.messagesrestore.AppClass
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import unnamed.LocaleHelper

/**
 * Holds no state of its own, so one instance per `kind` can be handed to a LiveData observer or
 * listener. A mismatched argument type for a given `kind` throws `ClassCastException`.
 */
class DashboardHandler(private val activity: DashBoardAtivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val langCode = p1 as String
                // The stored code falls back to the current locale language, so choosing the
                // language already in use does nothing. Picking "fr" while "en" is stored saves
                // "fr", applies it and reopens the dashboard.
                if (activity.tinyDB.prefs.getString("Selected_language_code", LocaleHelper.getLanguage(activity)) != langCode) {
                    // language changed
                    activity.tinyDB.putBoolean("Language_Screen_Shown", true)
                    activity.tinyDB.putString("Selected_language_code", langCode)
                    Log.e(activity.tag, "addListeners: showLanguageDialog  $langCode")
                    LocaleHelper.setLocale(activity, langCode)
                    // The relaunch intent carries `moveFromLanguage` so the new dashboard instance
                    // can tell it came from a language switch.
                    val refresh = Intent(activity, DashBoardAtivity::class.java).apply {
                        putExtra("moveFromLanguage", true)
                    }
                    activity.finish()
                    activity.startActivity(refresh)
                }
            }
            1 -> onRemoteAdDetails(p1 as RemoteAdDetails)
            2 -> onRemoteAdDetails(p1 as RemoteAdDetails)
            // The tab index may arrive as any `Number` type and is narrowed to `Int` here.
            3 -> setupStatusTabUI((p1 as Number).toInt())
            4 -> {
                val appUpdateInfo = p1 as AppUpdateInfo
                // The first branch starts an update flow with the same default options it checked
                // as allowed. The second branch handles an update that is already downloaded and
                // only shows an interstitial.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                    Log.e("checkupdate", "checkStatusSaverUpdate: Update available")
                    activity.appUpdateManager?.startUpdateFlow(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(0))
                } else if (appUpdateInfo.installStatus() == 11) {
                    Log.e("checkupdate", "checkStatusSaverUpdate: Update downloaded")
                    activity.showInterstitialAd()
                } else {
                    Log.e("checkupdate", "checkStatusSaverUpdate: No Update is available")
                }
            }
            5 -> onConsentChanged(p1 as Boolean)
            6 -> onPurchaseStateChanged(p1 as Boolean?)
            7 -> onPurchaseStateChanged(p1 as Boolean?)
            8 -> onRemoteAdDetails(p1 as RemoteAdDetails)
            9 -> {
                // Stores the freshly loaded resume interstitial, clears its loading flag so a new
                // load can be requested later, and attaches the shared full-screen callback.
                val interstitialAd = p1 as InterstitialAd
                activity.dashboardViewModel.dataRepo.resumeInterstitial = interstitialAd
                activity.dashboardViewModel.dataRepo.resumeInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.resumeInterstitial?.fullScreenContentCallback = FullScreenCallback(activity, 1)
            }
            10 -> onPurchaseStateChanged(p1 as Boolean?)
            11 -> onPurchaseStateChanged(p1 as Boolean?)
            else -> onConsentChanged(p1 as Boolean)
        }
    }

    /**
     * For kinds 6 and 7, a null `purchased` throws at `!!`. Kind 10 forwards the value, null
     * included, to `manageAccountLive`. Kind 11, or any other kind that reaches this method,
     * removes every ad the dashboard holds.
     */
    fun onPurchaseStateChanged(purchased: Boolean?) {
        when (kind) {
            6 -> if (purchased!!) activity.dataRepository.purchaseLive.value = false
            7 -> if (purchased!!) {
                Log.d("CheckForPurchase", "check dashboard value data base purchased ${activity.tinyDB.getBoolean("purchased")}")
                // The back purchase dialog is considered only for users not yet marked purchased,
                // and only once storage access exists. On scoped storage that means folder
                // permission index 0; otherwise it means the write-storage permission.
                // `dialogueLive` is reset afterwards either way.
                if (!activity.tinyDB.getBoolean("purchased")!!) {
                    if (activity.storageHelper.isScopedStorageRequired()) {
                        if (activity.storageHelper.isPermissionDone(0) && activity.getAppNotInstalledMessage() == "YES") {
                            showBackPurchaseDialog(1)
                        }
                    } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                        && activity.getAppNotInstalledMessage() == "YES") {
                        showBackPurchaseDialog(2)
                    }
                }
                activity.dataRepository.dialogueLive.value = false
            }
            10 -> activity.dataRepository.manageAccountLive.value = purchased
            else -> {
                Log.d("onSuccessfullyPurchased", "onSuccessfullyPurchased")
                (activity.binding as ActivityDashBoardAtivityBinding).drawer.drawerRemoveAd.visibility = View.GONE
                (activity.binding as ActivityDashBoardAtivityBinding).content.topRemoveAds.visibility = View.GONE
                // Every interstitial slot is cleared and every loading flag is reset, so no later
                // show or load attempt finds a stale ad or a stuck loading state.
                activity.dashboardViewModel.dataRepo.splashInterstitial = null
                activity.dashboardViewModel.dataRepo.resumeInterstitial = null
                activity.dashboardViewModel.dataRepo.homeInterstitial = null
                activity.dashboardViewModel.dataRepo.backInterstitial = null
                activity.dashboardViewModel.dataRepo.featureInterstitial = null
                activity.dashboardViewModel.dataRepo.recoveryInterstitial = null
                activity.dashboardViewModel.dataRepo.statusInterstitial = null
                activity.dashboardViewModel.dataRepo.mediaInterstitial = null
                activity.dashboardViewModel.dataRepo.saveInterstitial = null
                activity.dashboardViewModel.dataRepo.splashInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.resumeInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.homeInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.backAdLoading = false
                activity.dashboardViewModel.dataRepo.featureInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.recoveryInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.statusInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.mediaInterstitialLoading = false
                activity.dashboardViewModel.dataRepo.saveInterstitialLoading = false
                // Each teardown block has its own try, so a failure destroying the native or
                // banner ad does not stop the exit-ad and app-open cleanup below.
                try {
                    activity.nativeAdManager?.destroy()
                    val bannerManager = activity.bannerAdManager
                    if (bannerManager != null) {
                        bannerManager.adView?.destroy()
                        bannerManager.adView = null
                        val container = bannerManager.container
                        container.removeAllViews()
                        container.visibility = View.GONE
                        // Resetting `isRequested` and `isLoading` leaves the banner manager in its
                        // unrequested state.
                        bannerManager.isRequested = false
                        bannerManager.isLoading = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val dataRepo = activity.dashboardViewModel.dataRepo
                try {
                    dataRepo.exitNativeAd?.destroy()
                    dataRepo.exitNativeAd = null
                    dataRepo.exitNativeLoading = false
                    Timber.d("Exit NativeAd destroyed successfully")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A safe cast, so app-open cleanup is skipped when the application object is not
                // `AppClass`.
                val appClass = activity.application as? AppClass
                if (appClass != null) {
                    val appOpenManager = appClass.appOpenManager
                    try {
                        appOpenManager.appOpenAd?.setFullScreenContentCallback(null)
                        appOpenManager.appOpenAd = null
                        appOpenManager.currentActivity = null
                        // `isShowingAd` is a shared flag on `AppOpenAdManager` and is reset here
                        // along with the instance's ad.
                        AppOpenAdManager.isShowingAd = false
                        Timber.d("AppOpenAd destroyed successfully")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Shows the purchase dialog when online, still eligible and the back counter is odd
    private fun showBackPurchaseDialog(callbackKind: Int) {
        // All three gates must pass: an active connected network, the `is_eligible_purchase` flag,
        // and purchase mode `one_home_one_back`.
        val connectivityManager = activity.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected
            && activity.tinyDB.getBoolean("is_eligible_purchase")!!
            && activity.dashboardViewModel.dataRepo.purchaseModeLive.value as String? == "one_home_one_back") {
            val backPurchaseFlag = activity.tinyDB.getInt("back_purchase_flag")
            // Only odd counter values show the dialog. For example, a stored 1 shows it and saves
            // 2, so the next back press skips it. A stored 0 shows nothing and saves nothing.
            if (backPurchaseFlag % 2 != 0) {
                var design = "dialogScreen"
                // The design defaults to `dialogScreen` when remote details or their design are
                // absent. Only `dialogFullScreen` selects the full-screen layout.
                val details = activity.dashboardViewModel.dataRepo.purchaseDesignLive.value as RemoteAdDetails?
                val remoteDesign = details?.design
                if (remoteDesign != null) {
                    design = remoteDesign
                }
                var layoutRes = R.layout.dialog_purchased
                if (design == "dialogFullScreen") {
                    layoutRes = R.layout.dialog_purchase_full_screen
                }
                val isFullScreen = layoutRes == R.layout.dialog_purchase_full_screen
                showPurchaseDialog(
                    activity,
                    layoutRes,
                    isFullScreen,
                    activity.billingViewModel?.getInappSkuDetailsLiveData(),
                    PurchaseDialogCallback(activity, callbackKind)
                )
                // Eligibility is cleared right after showing, so the dialog appears at most once
                // until something sets the flag again.
                activity.tinyDB.putBoolean("is_eligible_purchase", false)
                activity.tinyDB.putInt2(backPurchaseFlag + 1, "back_purchase_flag")
            }
        }
    }

    private fun setupStatusTabUI(tabIndex: Int) {
        with(activity.dashboardViewModel.dataRepo) {
            // The chosen tab is persisted before the refresh so the current tab reloads for the
            // new account.
            tinyDb.putInt2(tabIndex, "status_accounts")

            activity.refreshCurrentTab()
            activity.sendWhatsAppStatusBroadcast()

            when (tabIndex) {
                // Tabs 3 and 4 share the first icon with tab 0. Any other index changes no icon.
                0, 3, 4 -> activity.showFirstIcon()
                1 -> activity.showSecondIcon()
                2 -> activity.showThirdIcon()
            }
        }
    }

    /**
     * Kind 1 builds the home bottom ad, kind 2 subscribes to recovery ad settings, and any other
     * kind, as routed from kind 8, preloads the exit native ad.
     */
    fun onRemoteAdDetails(details: RemoteAdDetails) {
        when (kind) {
            1 -> {
                Log.d("nativeCheck","callHomeNativeAd banner ${details.show}")
                if (details.status == "homeBottomBanner") {
                    val container = (activity.binding as ActivityDashBoardAtivityBinding).content.bannerContainer
                    val unit = activity.getString(R.string.admob_Home_screen_BottomBanner)
                    // The banner manager is stored on the activity so purchase cleanup can destroy
                    // it later.
                    val bannerManager = BannerAd().apply { this.container = container; adUnitId = unit }
                    activity.bannerAdManager = bannerManager
                    bannerManager.loadBanner((activity.binding as ActivityDashBoardAtivityBinding).content.bannerShimmer.root)
                } else if (details.status == "homeBottonNative") {
                    // `designOne` chooses both the design-one layout and its shimmer. Any other
                    // design value falls to design two.
                    val layoutRes: Int = if (details.design == "designOne") {
                        R.layout.layout_native_banner_ad_admob_main
                    } else {
                        R.layout.layout_home_native_ad_design_two
                    }
                    val loadingView: ConstraintLayout
                    if (details.design == "designOne") {
                        loadingView = (activity.binding as ActivityDashBoardAtivityBinding).content.nativeBannerShimmer.container
                    } else {
                        loadingView = (activity.binding as ActivityDashBoardAtivityBinding).content.nativeDesignTwoShimmer.root
                    }

                    val container = (activity.binding as ActivityDashBoardAtivityBinding).content.dashboardAdContainer
                    val unit = activity.getString(R.string.admob_Home_screen_BottomNative)
                    activity.nativeAdManager = NativeAdManager(container, unit)
                    activity.nativeAdManager?.loadAdWithPriority("admob_Home_screen_BottomNative", loadingView, details.priority, false, layoutRes)
                }
            }
            2 -> if (details.show) {
                val handler = DashboardHandler(activity, 1)
                // A kind-1 handler observes `recoveryLive` for as long as the activity lifecycle
                // allows, so each emitted setting rebuilds the home bottom ad.
                activity.dashboardViewModel.dataRepo.recoveryLive.observe(activity, Observer { handler(it) })
            }
            else -> {
                Log.e("exit_ad","remote config value show ${details.show}")
                if (details.show) {
                    // Loading only when no exit ad is held and none is in flight prevents
                    // duplicate requests.
                    if (activity.dashboardViewModel.dataRepo.exitNativeAd == null
                        && !activity.dashboardViewModel.dataRepo.exitNativeLoading) {
                        val adUnit = activity.getString(R.string.admob_ss_exit_native)
                        activity.dashboardViewModel.loadExitSheetAd(adUnit)
                    }
                }
            }
        }
    }
    /**
     * Kind 5 records that consent was shown. Every other kind completes a downloaded app update.
     * Both actions happen only when `consent` is true.
     */
    fun onConsentChanged(consent: Boolean) {
        when (kind) {
            5 -> {
                if (consent) {
                    activity.dashboardViewModel.dataRepo.tinyDb.putBoolean("consentShown", true)
                }
            }
            else -> {
                if (consent) activity.appUpdateManager?.completeUpdate()
            }
        }
    }
}
