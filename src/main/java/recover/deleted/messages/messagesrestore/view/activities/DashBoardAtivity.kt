/*
 * Runs the main screen: a pager with a status page (0) and a recovery page (1), a side drawer of
 * settings, an exit sheet, and a toolbar that switches into a selection mode. onCreate reads
 * launch extras and stored preferences, attaches a coded click listener to each listed control,
 * and starts ads, the update check and billing. It also decides whether to schedule the background
 * status service. Much shared state lives in the PrefsStore: account type, purchase, permission
 * and first-run flags, read again by onResume, the back-press chain and the folder-picker result.
 * The page index and the account type together choose the icons, the access text, the expected
 * folder URI and the media loader run after a folder is granted. Most steps swallow exceptions, so
 * a failure usually leaves the screen partly updated rather than crashing.
 */
package recover.deleted.messages.messagesrestore.view.activities

import app.ui.ActionHandler as DialogExitAction
import ads2.NativeAdManager
import ads2.BannerAd
import app.logging.Analytics
import android.app.Dialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import billing.BillingRepository2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.fragment.callbacks.AutoStartClickListener as AutoStartCallback
import app.fragment.callbacks.ExitBottomSheetFragment as ExitBottomSheet
import app.callbacks.DashboardTask
import app.callbacks.DashboardHandler as DashboardCallback
import app.callbacks.DashboardClickListener
import app.callbacks.DashboardDrawerListener
import app.callbacks.InstallStateListener as DashboardInstallListener
import app.callbacks.DashboardNavListener as DashboardItemSelectedListener
import app.callbacks.AdStatusListener as DashboardObserver
import app.callbacks.DashboardPermissionCallback
import com.gun0912.tedpermission.PermissionListener
import app.callbacks.DashboardStartCoroutine as DashboardStartupTask
import kotlinx.coroutines.CoroutineScope
import app.callbacks.DashboardResumeTask
import app.callbacks.ObserverWrapper as ObserverAdapter
import databinding.ActivityDashBoardAtivityBinding
import databinding.IncludeDashboardContentBinding
import databinding.IncludeDrawerLayoutBinding
import databinding.IncludeExitSheetBinding
import databinding.LayoutBannerShimmerBinding
import databinding.NativeShimmerBinding
import databinding.NativeShimmerTwoBinding
import de.hdodenhof.circleimageview.CircleImageView
import dialogs.PathFragment
import app.media.hasMediaPermissions
import app.media.hasNotificationPermission
import app.media.isNotificationListenerEnabled
import app.media.isServiceRunning
import app.media.hasStoragePermission
import app.media.isAppInstalled
import app.media.requestConsent
import app.media.showWaStatusPermissionDialog
import app.media.showInterstitial
import app.media.showRateUsDialog
import app.media.CallbackDispatcher as ListenerAdapter
import app.media.SettingsLauncher
import app.media.StorageFolderPaths as StorageHelper
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.media.loadBusinessMedia
import app.media.loadGbWhatsAppMedia
import app.media.loadParallelBusinessMedia
import app.media.loadParallelWhatsAppMedia
import app.media.loadWhatsAppMedia
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.ads2.RestoreHelper
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.utils.SmartViewPager
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService
import app.ads.AdsManager
import rx.StartupSource
import recover.deleted.messages.messagesrestore.view.services.MyStatusObserverService as StatusService
import app.cache.PrefsStore
import unnamed.LocaleHelper
import app.viewmodel.SettingsViewModel
import app.viewmodel.PlayerViewModel

/**
 * BaseActivity is typed with the binding built by hand in inflateBinding. Views are reached
 * through activity(), whose content, drawer and exitSheet groups match the three include blocks
 * built there.
 */
class DashBoardAtivity : BaseActivity<ActivityDashBoardAtivityBinding>() {
    companion object { const val defaultTab = 0 }

    var tempFile: File? = null
    /**
     * Removed from delayHandler when the status item is chosen and again in onDestroy, so anything
     * stored here stops firing once the user leaves the recovery page or the screen closes.
     */
    var pendingRunnable: Runnable? = null
    /**
     * When true, dismissPathFragment selects the recovery item in the bottom bar before removing
     * the path dialog. It then clears the flag, so the switch happens once per request.
     */
    @JvmField var pendingRecoveryTab = false
    /**
     * Playback position of mediaPlayer, in milliseconds, saved when onStatusTabSelected pauses it
     * on leaving the recovery page.
     */
    @JvmField var savedPosition = 0
    var playState = 0
    /**
     * True while the toolbar shows selection controls. It is set by enterSelectionMode and
     * enterSelectionModeAt and cleared by clearSelectionState, resetDashboardView and
     * resetSelection. onBackPressed reads it to leave selection instead of navigating.
     */
    var selectionMode = false
    /**
     * When true, the next back press only clears the selection and resets the toolbar. This takes
     * priority over selectionMode and over any page navigation.
     */
    var pendingUncheck = false
    @JvmField var isDrawerShowing = false
    var rateUsDialog: Dialog? = null
    var adContainer: ConstraintLayout? = null
    /**
     * Set by the first back press that reaches the tap-again step of handleBackNavigation. While
     * it is true, the next such press leaves the screen.
     */
    var exitSheetShown = false
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var networkChecked = false
    /**
     * Set from the dataFromNotification extra in onCreate and onNewIntent. Together with
     * mediaRecoveredReady, onResume uses it to post a delayed task.
     */
    var openedFromNotification = false
    var howToUseDialog: Dialog? = null
    @JvmField var fileObserver: FileObserver? = null
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null
    var appUpdateManager: AppUpdateManager? = null
    var billingViewModel: BillingRepository2? = null
    var nativeAdManager: NativeAdManager? = null
    var bannerAdManager: BannerAd? = null

    /**
     * Resolved from Koin when the activity object is constructed, not lazily. It supplies the
     * status folder paths, the LiveData observed in onCreate and the folder-picking flag read in
     * onActivityResult.
     */
    val dataRepository: AdsManager = get()
    /**
     * Both view models are built from Koin instances through an initializer factory and kept in
     * this activity's ViewModelStore, so they outlive configuration changes. Code reads them
     * through the dashboardViewModel and mediaViewModel getters further down.
     */
    val dashboardViewModelLazy: ViewModelLazy<SettingsViewModel> = ViewModelLazy(
        SettingsViewModel::class, { viewModelStore }, { viewModelFactory { initializer { this@DashBoardAtivity.get<SettingsViewModel>() } } }
    )
    val mediaViewModelLazy: ViewModelLazy<PlayerViewModel> = ViewModelLazy(
        PlayerViewModel::class, { viewModelStore }, { viewModelFactory { initializer { this@DashBoardAtivity.get<PlayerViewModel>() } } }
    )
    /**
     * storageHelper, tinyDB and lazyComponent are created on first use, with synchronized
     * initialisation.
     */
    val storageHelperLazy = inject<StorageHelper>()
    /**
     * Created together with the activity. onStatusTabSelected stores its position and pauses it
     * when the user moves away from the recovery page.
     */
    val mediaPlayer = MediaPlayer()
    var lastPosition = -1
    /**
     * True after the status item is chosen in the bottom bar, false after the recovery item is
     * chosen.
     */
    var currentTab = true
    val tinyDbLazy = inject<PrefsStore>()
    /**
     * Starts true. onResume posts its delayed notification task only while both this flag and
     * openedFromNotification are true.
     */
    @JvmField var mediaRecoveredReady = true
    val tag = "DashBoardActivity"
    /**
     * Replaced in onCreate by the showInterAd extra, which is null when the launching intent does
     * not carry it.
     */
    var showInterAdValue: String? = "false"
    /**
     * Main-looper handler used for service start and stop requests. scheduleServiceStart and
     * scheduleServiceStop clear all of its messages before posting, and onDestroy clears it again.
     */
    val mainHandler: Handler? = Looper.getMainLooper()?.let { Handler(it) }

    @JvmField val lazyComponent = inject<AdsManager>()
    @JvmField val statusRunnable = DashboardPermissionCallback(this, 0)
    @JvmField val refreshRunnable = DashboardPermissionCallback(this, 1)
    /**
     * A second main-looper handler, kept apart from mainHandler. It is used here only to cancel
     * pendingRunnable.
     */
    val delayHandler: Handler? = Looper.getMainLooper()?.let { Handler(it) }
    /**
     * Install-state listener that checkForAppUpdate registers with appUpdateManager.
     */
    val updateListener = DashboardInstallListener(this)

    /**
     * Turns off both the pending switch requests (the sw_ keys) and the active status flags. After
     * 300 ms it runs DashboardResumeTask code 3 on a fresh main-thread handler, so the clearing of
     * mainHandler by scheduleServiceStart or scheduleServiceStop does not drop it. Any exception,
     * including one from the preference writes, is swallowed.
     */
    fun disableStatusUpdates() {
        try {
            tinyDB.putBoolean("sw_live_status", false)
            tinyDB.putBoolean("sw_auto_save_status", false)
            tinyDB.putBoolean("live_Status_Update", false)
            tinyDB.putBoolean("auto_save_status", false)
            Handler(Looper.getMainLooper()).postDelayed(DashboardResumeTask(this, 3), 300L)
        } catch (_: Exception) {
        }
    }

    /**
     * Calls the framework back behaviour directly, skipping this class's onBackPressed override
     * and its selection, page and exit-sheet steps.
     */
    fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * After the notification sheet's permission request: once notifications are allowed,
     * listener access is asked next; the bell is updated either way.
     */
    @JvmField val notificationPermissionCallback = object : PermissionListener {
        override fun onPermissionGranted() {
            openNotificationAccessSettings()
            updateNotificationIcon()
        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {
            updateNotificationIcon()
        }
    }

    /**
     * Reloads the page that is showing after its account changed: the status tabs on page 0, the
     * recovery tabs on page 1.
     */
    fun refreshCurrentTab() {
        if (activity().content.mainPager.currentItem == 0) {
            (supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment)?.refreshFragments()
        } else {
            (supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment)?.prepareRecovery()
        }
    }

    /**
     * A flexible update has finished downloading: the same path as an update found already
     * downloaded, an interstitial and then the install.
     */
    fun onUpdateDownloaded() {
        showInterstitialAd()
    }

    /**
     * Returns the toolbar from selection mode to its normal state: header, remove-ads (only while
     * the purchased flag is false), manage option, bell, red dots and the app icon for the
     * account. It then hides every selection control. checkModuleAndChangeIcon runs last, so on
     * page 1 the business flag, not the account type, picks the final icon. An exception stops the
     * sequence part way and leaves selectionMode unchanged.
     */
    fun resetDashboardView() {
        try {
            activity().content.plHeaderTxt.setVisibility(View.VISIBLE)
            if (!tinyDB.getBoolean("purchased")) {
                activity().content.topRemoveAds.setVisibility(View.VISIBLE)
            }
            activity().content.manageOption.setVisibility(View.VISIBLE)
            updateNotificationIcon()
            showRedDotsIfNeeded()
            // Account types 0, 3 and 4 show the first icon, 1 the second and 2 the third. Any
            // other value leaves the icons as they were.
            when (dashboardViewModel.getStatusAccountType()) {
                0 -> showFirstIcon()
                1 -> showSecondIcon()
                2 -> showThirdIcon()
                3, 4 -> showFirstIcon()
            }
            activity().content.drawerMenuIcon.setVisibility(View.VISIBLE)
            activity().content.selectAll.setVisibility(View.GONE)
            activity().content.deleteAll.setVisibility(View.GONE)
            activity().content.uncheckSelection.setVisibility(View.GONE)
            activity().content.selectTxt.setVisibility(View.GONE)
            activity().content.statusShareAll.setVisibility(View.GONE)
            activity().content.statusDownloadAll.setVisibility(View.GONE)
            // On page 1, closeSearch gets the recovery fragment's inner tab, so inner tab 0 keeps
            // the search icon and inner tab 1 hides it. Elsewhere it gets 1, which always hides
            // the icon. The fragment's context is cast back to this activity.
            if (activity().content.mainPager.currentItem == 1) {
                val fragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
                if (fragment != null) {
                    val context = fragment.context
                    if (context != null) {
                        val viewPager = fragment.binding?.viewPager
                        if (viewPager != null) {
                            val currentItem = viewPager.currentItem
                            (context as DashBoardAtivity).closeSearch(currentItem)
                        }
                    }
                }
            } else {
                closeSearch(1)
            }
            checkModuleAndChangeIcon()
            selectionMode = false
        } catch (_: Exception) {
        }
    }

    /**
     * Builds the whole view binding by hand from activity_dash_board_ativity. Each of the three
     * includes gets its own binding object, then the root binding wraps them with the navigation
     * view and the touch view. Some views are looked up only to confirm they exist and are not
     * kept. Include roots are cast to ConstraintLayout and the root to CoordinatorLayout, so
     * changing those root types in the layout throws ClassCastException here.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityDashBoardAtivityBinding {
        val root = inflater.inflate(R.layout.activity_dash_board_ativity, null, false)

        // Every required view is looked up in layout order; the first missing one is reported by name.
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + resourceName(parent, id))

        val drawerLayout = requireChild<DrawerLayout>(root, R.id.drawer_layout)

        val includeDashboard = requireChild<View>(root, R.id.include_dashboard_content)
        requireChild<NativeAdView>(includeDashboard, R.id.adMob_NewNativeView)
        requireChild<ConstraintLayout>(includeDashboard, R.id.app_bar)
        val bannerContainer = requireChild<FrameLayout>(includeDashboard, R.id.banner_container)
        val bottomNavigation = requireChild<BottomNavigationView>(includeDashboard, R.id.bottom_navigation)
        val contentRoot = includeDashboard as ConstraintLayout
        val dashboardAdContainer = requireChild<ConstraintLayout>(includeDashboard, R.id.dashboard_ad_container)
        val deleteAll = requireChild<AppCompatImageView>(includeDashboard, R.id.delete_all)
        val drawerMenuIcon = requireChild<AppCompatImageView>(includeDashboard, R.id.drawer_menu_icon)
        val flBottom = requireChild<FrameLayout>(includeDashboard, R.id.fl_bottom)
        val bannerShimmerView = requireChild<View>(includeDashboard, R.id.layout_banner_shimmer)
        val bannerShimmer = LayoutBannerShimmerBinding.bind(bannerShimmerView)

        val shimmerView = requireChild<View>(includeDashboard, R.id.layout_shimmer)
        val shimmerAction = requireChild<View>(shimmerView, R.id.ad_action)
        val shimmerBody = requireChild<View>(shimmerView, R.id.ad_body)
        val shimmerHeadline = requireChild<View>(shimmerView, R.id.ad_headline)
        val shimmerMedia = requireChild<View>(shimmerView, R.id.ad_media)
        requireChild<ConstraintLayout>(shimmerView, R.id.cl_main)
        val shimmerBottom = requireChild<FrameLayout>(shimmerView, R.id.fl_bottom)
        val shimmerRoot = shimmerView as ConstraintLayout
        val shimmerAdTag = requireChild<View>(shimmerView, R.id.tv_ad_tag)
        val shimmer = NativeShimmerBinding(
            shimmerRoot, shimmerAction, shimmerBody, shimmerHeadline, shimmerMedia,
            shimmerBottom, shimmerRoot, shimmerAdTag, 1
        )

        val shimmerTwoView = requireChild<View>(includeDashboard, R.id.layout_shimmer_two)
        val actionShimmer = requireChild<View>(shimmerTwoView, R.id.ad_action_shimmer)
        val bodyShimmer = requireChild<View>(shimmerTwoView, R.id.ad_body_shimmer)
        val headlineShimmer = requireChild<View>(shimmerTwoView, R.id.ad_headline_shimmer)
        val iconShimmer = requireChild<View>(shimmerTwoView, R.id.ad_icon_shimmer)
        val shimmerTwoRoot = shimmerTwoView as ConstraintLayout
        val shimmerTwo = NativeShimmerTwoBinding(shimmerTwoRoot, actionShimmer, bodyShimmer, headlineShimmer, iconShimmer)

        requireChild<LinearLayoutCompat>(includeDashboard, R.id.llBottom)
        val mainContainer = requireChild<FrameLayout>(includeDashboard, R.id.main_container)
        val mainPager = requireChild<SmartViewPager>(includeDashboard, R.id.main_pager)
        val manageOption = requireChild<AppCompatImageView>(includeDashboard, R.id.manage_option)
        val manageRedDot = requireChild<View>(includeDashboard, R.id.manage_red_dot)
        val manageRedDotNotification = requireChild<View>(includeDashboard, R.id.manageRedDotNotification)
        val notification = requireChild<ImageView>(includeDashboard, R.id.notification)
        val openGbWhatsappIcon = requireChild<ImageView>(includeDashboard, R.id.open_gb_whatsapp_icon)
        val openWhatsappBizIcon = requireChild<ImageView>(includeDashboard, R.id.open_whatsappBiz_icon)
        val openWhatsappIcon = requireChild<ImageView>(includeDashboard, R.id.open_whatsapp_icon)
        val plHeaderTxt = requireChild<TextView>(includeDashboard, R.id.pl_header_txt)
        requireChild<FragmentContainerView>(includeDashboard, R.id.recovery_fragment)
        val recoveryRedDot = requireChild<View>(includeDashboard, R.id.recovery_red_dot)
        val searchMessage = requireChild<ImageView>(includeDashboard, R.id.search_message)
        val searchViewMessage = requireChild<SearchView>(includeDashboard, R.id.searchView_message)
        val selectAll = requireChild<AppCompatImageView>(includeDashboard, R.id.select_all)
        val selectTxt = requireChild<TextView>(includeDashboard, R.id.select_txt)
        val statusDownloadAll = requireChild<AppCompatImageView>(includeDashboard, R.id.status_download_all)
        requireChild<FragmentContainerView>(includeDashboard, R.id.status_fragment)
        val statusShareAll = requireChild<AppCompatImageView>(includeDashboard, R.id.status_share_all)
        val topRemoveAds = requireChild<LottieAnimationView>(includeDashboard, R.id.top_remove_ads)
        val uncheckSelection = requireChild<AppCompatImageView>(includeDashboard, R.id.uncheck_selection)
        val view4 = requireChild<View>(includeDashboard, R.id.view4)
        requireChild<ConstraintLayout>(includeDashboard, R.id.whatsapp_icons)
        // Arguments must follow the IncludeDashboardContentBinding constructor order exactly. Many
        // slots share a type (AppCompatImageView, View), so a swapped pair still compiles but
        // wires the wrong view.
        val dashboardContentBinding = IncludeDashboardContentBinding(
            contentRoot, bannerContainer, bottomNavigation, dashboardAdContainer, deleteAll,
            drawerMenuIcon, flBottom, bannerShimmer, shimmer, shimmerTwo, mainContainer, mainPager,
            manageOption, manageRedDot, manageRedDotNotification, notification, openGbWhatsappIcon,
            openWhatsappBizIcon, openWhatsappIcon, plHeaderTxt, recoveryRedDot, searchMessage,
            searchViewMessage, selectAll, selectTxt, statusDownloadAll, statusShareAll, topRemoveAds,
            uncheckSelection, view4
        )

        val includeDrawer = requireChild<View>(root, R.id.include_drawer_layout)
        val about = requireChild<LinearLayout>(includeDrawer, R.id.about)
        requireChild<TextView>(includeDrawer, R.id.about_des)
        requireChild<Button>(includeDrawer, R.id.ad_action)
        requireChild<TextView>(includeDrawer, R.id.ad_body)
        requireChild<TextView>(includeDrawer, R.id.ad_headline)
        requireChild<CircleImageView>(includeDrawer, R.id.ad_icon)
        requireChild<MediaView>(includeDrawer, R.id.ad_media)
        requireChild<TextView>(includeDrawer, R.id.app_language)
        requireChild<TextView>(includeDrawer, R.id.app_language_des)
        requireChild<TextView>(includeDrawer, R.id.auto_save_des)
        requireChild<LinearLayout>(includeDrawer, R.id.auto_save_status)
        val centerPoint = requireChild<View>(includeDrawer, R.id.center_point)
        requireChild<NativeAdView>(includeDrawer, R.id.drawer_ad_view)
        val drawerBackButton = requireChild<ImageView>(includeDrawer, R.id.drawer_back_button)
        val drawerHome = requireChild<LinearLayout>(includeDrawer, R.id.drawer_home)
        val drawerRemoveAd = requireChild<ConstraintLayout>(includeDrawer, R.id.drawer_removeAd)
        val drawerScrollview = requireChild<ScrollView>(includeDrawer, R.id.drawer_scrollview)
        val drawerShare = requireChild<LinearLayout>(includeDrawer, R.id.drawer_share)
        val howItWork = requireChild<LinearLayout>(includeDrawer, R.id.howItWork)
        requireChild<TextView>(includeDrawer, R.id.howItWorkDes)
        requireChild<ImageView>(includeDrawer, R.id.imageView2)
        requireChild<TextView>(includeDrawer, R.id.imageView3)
        val languages = requireChild<LinearLayout>(includeDrawer, R.id.languages)
        requireChild<LinearLayout>(includeDrawer, R.id.llOther)
        val llVideos = requireChild<LinearLayout>(includeDrawer, R.id.llVideos)
        requireChild<LinearLayout>(includeDrawer, R.id.llgeneral)
        requireChild<TextView>(includeDrawer, R.id.nav_body)
        requireChild<TextView>(includeDrawer, R.id.nav_headline)
        requireChild<RelativeLayout>(includeDrawer, R.id.on_off)
        val onOffSwitch = requireChild<Switch>(includeDrawer, R.id.on_off_switch)
        val privacy = requireChild<LinearLayout>(includeDrawer, R.id.privacy)
        requireChild<TextView>(includeDrawer, R.id.privacy_des)
        requireChild<TextView>(includeDrawer, R.id.rate_des)
        val rateUs = requireChild<LinearLayout>(includeDrawer, R.id.rateUs)
        val restartService = requireChild<LinearLayout>(includeDrawer, R.id.restart_service)
        requireChild<TextView>(includeDrawer, R.id.service)
        requireChild<TextView>(includeDrawer, R.id.service_des)
        requireChild<TextView>(includeDrawer, R.id.share_app_des)
        val simpleView = requireChild<View>(includeDrawer, R.id.simpleView)
        requireChild<TextView>(includeDrawer, R.id.status_notification)
        requireChild<TextView>(includeDrawer, R.id.status_notification_des)
        requireChild<LinearLayout>(includeDrawer, R.id.status_update)
        val swAutoSaveStatus = requireChild<SwitchCompat>(includeDrawer, R.id.sw_auto_save_status)
        val swLiveStatus = requireChild<SwitchCompat>(includeDrawer, R.id.sw_live_status)
        requireChild<TextView>(includeDrawer, R.id.textAllVideo)
        requireChild<TextView>(includeDrawer, R.id.textAllVideoDes)
        requireChild<TextView>(includeDrawer, R.id.textView2)
        requireChild<TextView>(includeDrawer, R.id.textView22)
        val view0 = requireChild<View>(includeDrawer, R.id.view0)
        val view1 = requireChild<View>(includeDrawer, R.id.view1)
        val view3 = requireChild<View>(includeDrawer, R.id.view3)
        val view5 = requireChild<View>(includeDrawer, R.id.view5)
        val view51 = requireChild<View>(includeDrawer, R.id.view51)
        val view6 = requireChild<View>(includeDrawer, R.id.view6)
        val view7 = requireChild<View>(includeDrawer, R.id.view7)
        val view8 = requireChild<View>(includeDrawer, R.id.view8)
        val view9 = requireChild<View>(includeDrawer, R.id.view9)
        // The same positional rule applies here. Many arguments are plain View or LinearLayout, so
        // a swap is not caught by the compiler.
        val drawerContentBinding = IncludeDrawerLayoutBinding(
            includeDrawer as ConstraintLayout, about, centerPoint, drawerBackButton, drawerHome,
            drawerRemoveAd, drawerScrollview, drawerShare, howItWork, languages, llVideos, onOffSwitch,
            privacy, rateUs, restartService, simpleView, swAutoSaveStatus, swLiveStatus, view0, view1,
            view3, view5, view51, view6, view7, view8, view9
        )

        val includeExitSheet = requireChild<View>(root, R.id.include_exit_sheet)
        val adMobNativeView = requireChild<NativeAdView>(includeExitSheet, R.id.adMob_NativeView)
        val exitSheetRoot = includeExitSheet as ConstraintLayout
        val bottomSheetAdContainer = requireChild<ConstraintLayout>(includeExitSheet, R.id.bottom_sheet_ad_container)
        val tapAgainTxt = requireChild<TextView>(includeExitSheet, R.id.tap_again_txt)
        // exitSheetRoot fills both the root slot and a second slot, the same way shimmerRoot is
        // passed twice to the shimmer binding.
        val exitSheetBinding = IncludeExitSheetBinding(
            exitSheetRoot, adMobNativeView, exitSheetRoot, bottomSheetAdContainer, tapAgainTxt
        )

        val navView = requireChild<NavigationView>(root, R.id.nav_view)
        val touchView = requireChild<View>(root, R.id.touch_view)

        return ActivityDashBoardAtivityBinding(
            root as CoordinatorLayout,
            drawerLayout,
            dashboardContentBinding,
            drawerContentBinding,
            exitSheetBinding,
            navView,
            touchView
        )
    }

    /**
     * getResourceName throws Resources.NotFoundException for an id it cannot resolve, and that
     * exception would replace the missing-view error.
     */
    private fun resourceName(view: View, id: Int): String = view.resources.getResourceName(id)

    /**
     * Reaches the download list two levels down: first the status page fragment, then its child in
     * download_fragment. If either is absent or of another type, nothing happens.
     */
    fun refreshDownloadFragment() {
        val statusFragment = supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment
        if (statusFragment != null) {
            val downloadFragment =
                statusFragment.childFragmentManager.findFragmentById(R.id.download_fragment) as? StatusDownloadFragment
            downloadFragment?.refreshStatuses()
        }
    }

    /**
     * Records whether scoped storage applies (true from API 30) before asking storageHelper about
     * it. When storageHelper answers yes, a startup coroutine runs on the IO dispatcher in
     * lifecycleScope and is cancelled when the activity is destroyed. The stored language is then
     * applied and a dashboard-open analytics event is logged.
     */
    override fun setupViews() {
        Log.e("App Process", "$tag onCreate")
        val helper = storageHelper
        val tinyDbInstance = helper.tinyDB
        if (Build.VERSION.SDK_INT >= 30) {
            tinyDbInstance.putBoolean("IsScopedStorageRequired", true)
        } else {
            tinyDbInstance.putBoolean("IsScopedStorageRequired", false)
        }
        if (storageHelper.isScopedStorageRequired()) {
            lifecycleScope.launch(Dispatchers.IO, block = DashboardStartupTask(this, null) as suspend CoroutineScope.() -> Unit)
        }
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this))
        val tracker = Analytics.tracker
        tracker.setEvent("Dashboard_Activity")
        tracker.log("Dashboard Opened")
    }

    /**
     * Builds the access-dialog text with the folder name in bold. Page 0 chooses by
     * status_accounts 0 to 4 and page 1 by the manage_account flag. An unknown account, any other
     * page or a null pager all fall back to the first label. For example, page 1 with
     * manage_account true names the business media folder.
     */
    val accessMessage: SpannableStringBuilder
        get() {
            val viewPager = activity().content.mainPager
            if (viewPager == null) {
                return SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Media'") }.append(" Folder")
            }
            return when (viewPager.currentItem) {
                0 -> when (tinyDB.getInt("status_accounts")) {
                    0 -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Media'") }.append(" Folder")
                    1 -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Business Media'") }.append(" Folder")
                    2 -> SpannableStringBuilder().append("Allow access to ").bold { append("'GB WhatsApp Media'") }.append("  Folder")
                    3 -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Parallel Space Media'") }.append(" Folder")
                    4 -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Business Parallel Space Media'") }.append(" Folder")
                    else -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Media'") }.append(" Folder")
                }

                1 -> when (tinyDB.getBoolean("manage_account")) {
                    false -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Media'") }.append(" Folder")
                    true -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Business Media'") }.append(" Folder")
                }

                else -> SpannableStringBuilder().append("Allow access to ").bold { append("'WhatsApp Media'") }.append(" Folder")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showInterAdValue = intent.getStringExtra("showInterAd")
        Log.d("SplashAdTest", "check value for show ad is $showInterAdValue")
        Log.e("WarmStartTest", "Dashboard onCreate")

        // The navigation drawer is widened to the full display width in pixels, so it covers the
        // whole screen when opened.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val layoutParams1 = activity().navView.layoutParams
        layoutParams1.width = displayMetrics.widthPixels
        activity().navView.layoutParams = layoutParams1

        val intentFromSticker = intent
        // Launch extras: a StatusType of Image calls openStatusTab(true), any other non-empty
        // value calls openStatusTab(false), and an empty or absent value leaves the tabs alone.
        // IsFromStatusNotification is persisted, and the final exit step in handleBackNavigation
        // reads it to choose finishAndRemoveTask.
        intentFromSticker?.extras?.let { extras ->
            if (extras.getBoolean("dataFromNotification")) {
                openedFromNotification = true
            }
            if (extras.getBoolean("IsFromStatusNotification")) {
                tinyDB.putBoolean("fromStatusNotify", true)
                Log.d("MyService", "initialSetup: IsFromStatusNotification check")
            }
            if (extras.containsKey("StatusType")) {
                val statusType = extras.getString("StatusType", "")
                if (statusType != "") {
                    if (statusType == "Image") openStatusTab(true)
                    else openStatusTab(false)
                }
            }
        }

        // Each red dot shows until its shown flag is stored. updateNotificationIcon stores the
        // notification flag once access is granted.
        if (!tinyDB.getBoolean("red_dot_shown")) {
            activity().content.manageRedDot.setVisibility(View.VISIBLE)
        }

        if (!tinyDB.getBoolean("notification_red_dot_shown")) {
            activity().content.manageRedDotNotification.setVisibility(View.VISIBLE)
        }

        if (tinyDB.getBoolean("show_badge")) {
            activity().content.recoveryRedDot.setVisibility(View.VISIBLE)
        } else {
            activity().content.recoveryRedDot.setVisibility(View.GONE)
        }

        // OnPause and IsClosedFromExternal are reset on every creation, and fcm_notification is
        // set true through the settings view model's ad repository.
        val viewModel = dataRepository
        viewModel.tinyDB.putBoolean("OnPause", false)
        viewModel.tinyDB.putBoolean("IsClosedFromExternal", false)
        dashboardViewModel.adRepository.tinyDB.putBoolean("fcm_notification", true)

        when (dashboardViewModel.getStatusAccountType()) {
            0 -> showFirstIcon()
            1 -> showSecondIcon()
            2 -> showThirdIcon()
            3, 4 -> showFirstIcon()
        }

        // The rate dialog is built only while rating is not done. The ad_container view is kept
        // so that handleBackNavigation can
        // hide it for buyers.
        if (!dashboardViewModel.isRatingDone()) {
            val dialog = Dialog(this)
            rateUsDialog = dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            rateUsDialog?.setCancelable(true)
            rateUsDialog?.setContentView(R.layout.rateus_dialog_layout)
            adContainer = rateUsDialog?.findViewById(R.id.ad_container)
            dashboardViewModel.isRatingDone()
        }

        updateNotificationIcon()

        try {
            // The startup source is subscribed on an IO thread and observed on the main thread. It
            // feeds DashboardCallback code 10 through a CallbackDispatcher with code 4. A failure
            // while building or subscribing is swallowed.
            val startupSource = StartupSource.create()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val callback = DashboardCallback(this, 10)
            startupSource.subscribe(ListenerAdapter(4, callback))
        } catch (_: Exception) {
        }

        // Every LiveData here is observed with this activity as lifecycle owner, so delivery
        // pauses in the background and stops on destroy.
        mediaViewModel.mediaUpdates.observe(this, DashboardObserver(this, 4))
        viewModel.networkLive.observe(this, DashboardObserver(this, 5))
        viewModel.purchaseLive.observe(this, ObserverAdapter(0, DashboardCallback(this, 6)))
        viewModel.dialogueLive.observe(this, ObserverAdapter(0, DashboardCallback(this, 7)))

        val bottomSheet = findViewById<ConstraintLayout>(R.id.bottomSheet)
        if (bottomSheet != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        // The sheet starts collapsed, and this step is skipped if no bottomSheet view exists.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // Hides the drawer remove-ads entry from the view model's purchase state. The purchased
        // preference checked after billing starts sets this same view again, so that later check
        // decides the visibility at creation.
        val isPurchased = dashboardViewModel.isPurchased()
        if (isPurchased) {
            activity().drawer.drawerRemoveAd.setVisibility(View.GONE)
        }

        (activity().exitSheet.tapAgainTxt as TextView).setOnClickListener(DashboardClickListener(this, 2))
        activity().content.openWhatsappIcon.setOnClickListener(DashboardClickListener(this, 13))
        activity().content.notification.setOnClickListener(DashboardClickListener(this, 22))
        activity().content.openGbWhatsappIcon.setOnClickListener(DashboardClickListener(this, 23))
        activity().content.openWhatsappBizIcon.setOnClickListener(DashboardClickListener(this, 24))
        activity().drawer.drawerRemoveAd.setOnClickListener(DashboardClickListener(this, 25))
        activity().drawer.rateUs.setOnClickListener(DashboardClickListener(this, 26))
        activity().content.drawerMenuIcon.setOnClickListener(DashboardClickListener(this, 27))
        activity().drawer.drawerHome.setOnClickListener(DashboardClickListener(this, 28))
        activity().drawer.howItWork.setOnClickListener(DashboardClickListener(this, 29))
        activity().drawer.drawerShare.setOnClickListener(DashboardClickListener(this, 3))
        activity().drawer.drawerBackButton.setOnClickListener(DashboardClickListener(this, 4))
        activity().drawer.about.setOnClickListener(DashboardClickListener(this, 5))
        activity().drawer.swLiveStatus.setOnClickListener(DashboardClickListener(this, 6))
        activity().drawer.swAutoSaveStatus.setOnClickListener(DashboardClickListener(this, 7))
        activity().drawer.restartService.setOnClickListener(DashboardClickListener(this, 8))
        activity().drawer.languages.setOnClickListener(DashboardClickListener(this, 9))
        activity().drawer.llVideos.setOnClickListener(DashboardClickListener(this, 10))
        activity().content.topRemoveAds.setOnClickListener(DashboardClickListener(this, 11))
        activity().content.manageOption.setOnClickListener(DashboardClickListener(this, 12))
        activity().content.uncheckSelection.setOnClickListener(DashboardClickListener(this, 14))
        activity().content.searchMessage.setOnClickListener(DashboardClickListener(this, 15))
        activity().content.selectAll.setOnClickListener(DashboardClickListener(this, 16))
        activity().content.deleteAll.setOnClickListener(DashboardClickListener(this, 17))
        activity().touchView.setOnClickListener(DashboardClickListener(this, 18))
        activity().drawer.privacy.setOnClickListener(DashboardClickListener(this, 19))
        activity().content.statusDownloadAll.setOnClickListener(DashboardClickListener(this, 20))
        activity().content.statusShareAll.setOnClickListener(DashboardClickListener(this, 21))

        // Drawer open and close events go to DashboardDrawerListener.
        activity().drawerLayout.addDrawerListener(DashboardDrawerListener(this))

        try {
            // A null tint list makes the bottom bar show its icon drawables in their own colors.
            // The status item is selected before the listener is attached, so that first selection
            // does not reach DashboardItemSelectedListener.
            activity().content.bottomNavigation.itemIconTintList = null
            activity().content.bottomNavigation.setSelectedItemId(R.id.status)
            activity().content.bottomNavigation.setOnNavigationItemSelectedListener(DashboardItemSelectedListener(this))
        } catch (_: Exception) {
        }

        setupAdsIfConnected()

        // The window background is made transparent so the layout's own shape shows.
        val dialog = Dialog(this, R.style.DialogTheme)
        howToUseDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        howToUseDialog?.setCancelable(true)
        howToUseDialog?.setContentView(R.layout.how_touse_dialog_layout)
        howToUseDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val btnGotIt = howToUseDialog?.findViewById<Button>(R.id.got_it)
        val btnCross = howToUseDialog?.findViewById<ImageView>(R.id.btnCross)

        btnGotIt?.setOnClickListener(DashboardClickListener(this, 0))
        btnCross?.setOnClickListener(DashboardClickListener(this, 1))

        try {
            // The update manager must exist before checkForAppUpdate runs, because that method
            // does nothing while it is null. The restart dialog appears when every required grant
            // is present but RecoveryNotificationService is not running. On API 33 and later that
            // means media, notification and listener access. Below 33 it means
            // WRITE_EXTERNAL_STORAGE granted (0 is PERMISSION_GRANTED) plus listener access.
            appUpdateManager = AppUpdateManagerFactory.create(this)
            checkForAppUpdate()

            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                if (hasMediaPermissions(this) &&
                    hasNotificationPermission(this) && isNotificationListenerEnabled(this)
                ) {
                    Log.e(
                        "WarmStartTest",
                        "all permissions given " + isServiceRunning(this, RecoveryNotificationService::class.java)
                    )
                    if (!isServiceRunning(this, RecoveryNotificationService::class.java)) showRestartServiceDialog()
                }
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 &&
                isNotificationListenerEnabled(this)
            ) {
                Log.e(
                    "WarmStartTest",
                    "all permissions given " + isServiceRunning(this, RecoveryNotificationService::class.java)
                )
                if (!isServiceRunning(this, RecoveryNotificationService::class.java)) showRestartServiceDialog()
            }
            // Decides whether to schedule the status service. On API 33 and later, with
            // notification permission and no status mode active, a pending sw_live_status becomes
            // live_Status_Update, checks its switch and schedules the service. Otherwise a pending
            // sw_auto_save_status does the same for auto_save_status, and with neither pending
            // nothing starts. If a mode is already active, the service starts only when
            // hasStoragePath finds a folder. Below 33, scoped storage needs a folder path and
            // legacy storage needs storage permission.
            if (sdkInt >= 33) {
                if (hasNotificationPermission(this)) {
                    if (!tinyDB.getBoolean("live_Status_Update") && !tinyDB.getBoolean("auto_save_status")) {
                        if (tinyDB.getBoolean("sw_live_status")) {
                            tinyDB.putBoolean("sw_live_status", false)
                            tinyDB.putBoolean("live_Status_Update", true)
                            activity().drawer.swLiveStatus.setChecked(true)
                            Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 4")
                            scheduleServiceStart()
                        } else if (!tinyDB.getBoolean("sw_auto_save_status")) {
                            Log.d("MyService", "startServiceForMe: stop Forground Service DashBoard call from 1")
                        } else {
                            tinyDB.putBoolean("sw_auto_save_status", false)
                            tinyDB.putBoolean("auto_save_status", true)
                            activity().drawer.swAutoSaveStatus.setChecked(true)
                            Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 5")
                            scheduleServiceStart()
                        }
                    } else if (hasStoragePath()) {
                        Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 3")
                        scheduleServiceStart()
                    }
                }
            } else if (storageHelper.isScopedStorageRequired()) {
                if (hasStoragePath()) {
                    Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 6")
                    scheduleServiceStart()
                }
            } else if (hasStoragePermission(this)) {
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 7")
                scheduleServiceStart()
            }
        } catch (_: Exception) {
        }

        // Taken from the activity's default ViewModelProvider, so the instance survives
        // configuration changes, but initBilling still runs on every creation.
        val billingModel = ViewModelProvider(this).get(BillingRepository2::class.java)
        billingViewModel = billingModel
        billingModel.initBilling()

        // Both remove-ads entries follow the stored purchased flag, overriding the view-model
        // check made earlier in this method.
        if (!tinyDB.getBoolean("purchased")) {
            activity().drawer.drawerRemoveAd.setVisibility(View.VISIBLE)
            activity().content.topRemoveAds.setVisibility(View.VISIBLE)
        } else {
            activity().drawer.drawerRemoveAd.setVisibility(View.GONE)
            activity().content.topRemoveAds.setVisibility(View.GONE)
        }

        // billingViewModel is assigned just above, so this block runs on every creation and
        // registers DashboardCallback code 11 through an ObserverWrapper.
        billingViewModel?.let { model ->
            model.showRestartPopLiveData.observe(this, ObserverAdapter(0, DashboardCallback(this, 11)))
        }
    }

    /**
     * LastPausedNotificationSettings is stored before the early return, so it is set even when
     * listener access is already on. From API 30, the settings intent carries this package's
     * RecoveryNotificationService component under the settings fragment-args key, both directly
     * and inside a bundle. An absent settings screen and any other exception are swallowed.
     */
    fun openNotificationAccessSettings() {
        tinyDB.putBoolean("LastPausedNotificationSettings", true)

        try {
            val isNotificationListenerEnabled = isNotificationListenerEnabled(this)
            if (isNotificationListenerEnabled) return

            val intent = if (Build.VERSION.SDK_INT >= 30) {
                Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").apply {
                    val componentName = packageName + "/" + RecoveryNotificationService::class.java.name
                    putExtra(":settings:fragment_args_key", componentName)
                    val args = Bundle().apply {
                        putString(":settings:fragment_args_key", componentName)
                    }
                    putExtra(":settings:show_fragment_args", args)
                }
            } else {
                try {
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                } catch (_: ActivityNotFoundException) {
                    return
                }
            }

            try {
                startActivity(intent)
            } catch (_: ActivityNotFoundException) {
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Opens the system document-tree picker at storageHelper.getFolderUri(0) with request code
     * 12124, which onActivityResult checks. TransparentActivity is started right after the picker
     * launch. If no app handles document trees, the first call throws, so only a long toast
     * appears and TransparentActivity is not started.
     */
    fun askFolderPermission() {
        Log.d("Check", "permissionsHandling: check for permission askPermission")
        Log.d("CheckForPermission", "askPermission: ask permission")
        try {
            val intent = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
            intent.putExtra("android.provider.extra.INITIAL_URI", storageHelper.getFolderUri(0))
            startActivityForResult(intent, 12124)
            startActivity(Intent(this, TransparentActivity::class.java))
        } catch (e1: ActivityNotFoundException) {
            e1.printStackTrace()
            Toast.makeText(this, "Your device has no application to read documents tree", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Selects the status item in the bottom bar, then passes the inner-tab choice to the status
     * page fragment; callers in this class pass true for the Image extra. If that fragment is not
     * attached, only the bar selection happens. Exceptions are swallowed.
     */
    fun openStatusTab(isImage: Boolean) {
        try {
            val bottomNavigation: NavigationBarView? = activity().content.bottomNavigation
            bottomNavigation?.setSelectedItemId(R.id.status)
            val fragment = supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment
            fragment?.openTab(isImage)
        } catch (_: Exception) {
        }
    }

    /**
     * Only shows dots and hides none. A dot already visible stays until hideRedDots,
     * updateNotificationIcon or selection mode hides it.
     */
    fun showRedDotsIfNeeded() {
        if (!tinyDB.getBoolean("red_dot_shown")) {
            activity().content.manageRedDot.setVisibility(View.VISIBLE)
        }
        if (!tinyDB.getBoolean("notification_red_dot_shown")) {
            activity().content.manageRedDotNotification.setVisibility(View.VISIBLE)
        }
    }

    /**
     * On API 33 and later, both the runtime notification permission and listener access must be
     * granted; earlier, only listener access counts. When granted, the bell and its dot are hidden
     * and notification_red_dot_shown is stored, so showRedDotsIfNeeded keeps that dot hidden. When
     * not granted, the bell shows but the dot's visibility is left unchanged.
     */
    fun updateNotificationIcon() {
        val isGranted = if (Build.VERSION.SDK_INT >= 33) {
            hasNotificationPermission(this) && isNotificationListenerEnabled(this)
        } else {
            isNotificationListenerEnabled(this)
        }
        if (isGranted) {
            activity().content.notification.setVisibility(View.GONE)
            activity().content.manageRedDotNotification.setVisibility(View.GONE)
            tinyDB.putBoolean("notification_red_dot_shown", true)
        } else {
            activity().content.notification.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Acts only on page 1, with inner recovery tab 0 and a MessageFragment that holds all
     * permissions. A prompt is considered only when SettingsLauncher says auto-start is required,
     * auto_start is still false and first_time_launch_done is true; onDestroy is where this class
     * sets that flag. A pending prompt gets the follow-up dialog, a helper with no builder yet
     * gets the first alert, and otherwise only a log line is written.
     */
    fun showAutoStartDialog() {
        val viewPager: ViewPager? = activity().content.mainPager
        if (viewPager != null && viewPager.currentItem == 1) {
            val fragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
            Log.d("autoStart", "Dashboard call for showAutoStart")
            if (fragment != null) {
                val recoveryPager = fragment.binding?.viewPager
                if (recoveryPager != null && recoveryPager.currentItem == 0) {
                    val messageFragment =
                        fragment.childFragmentManager.findFragmentById(R.id.textmsg_fragment) as? MessageFragment
                    if (messageFragment != null && messageFragment.hasAllPermissions()) {
                        Log.d("autoStart", "call for request permission autostart")
                        val autoStartHelper = messageFragment.dialog
                        Log.d("autoStart", "onResume: all permission are granted")
                        Log.d("autoStart", "onResume: value auto_start " + messageFragment.getPrefs().getBoolean("auto_start"))
                        Log.d(
                            "autoStart",
                            "onResume: value first_time_launch_done " + messageFragment.getPrefs().getBoolean("first_time_launch_done")
                        )
                        try {
                            val message: String
                            if (SettingsLauncher.isAutoStartRequired() && !messageFragment.getPrefs().getBoolean("auto_start") &&
                                messageFragment.getPrefs().getBoolean("first_time_launch_done")
                            ) {
                                Log.e("autoStart", "onResume: Condition true")
                                if (messageFragment.autoStartPending) {
                                    val activity = messageFragment.activity
                                    if (activity != null) {
                                        Log.e("autoStart", "onResume: show have you allowed auto start")
                                        messageFragment.showAutoStartDialog(activity)
                                    }
                                    return
                                }
                                Log.e("autoStart", "onResume: else Condition for 1st dialog")
                                if (autoStartHelper.builder == null) {
                                    val activity = messageFragment.activity
                                    if (activity != null) {
                                        Log.e("autoStart", "showAlert: ")
                                        autoStartHelper.showAlert(activity, AutoStartCallback(messageFragment, activity))
                                    }
                                    return
                                }
                                message = "onResume: else 1st dialog"
                            } else {
                                message = "onResume: Condition false"
                            }
                            Log.e("autoStart", message)
                        } catch (e1: Exception) {
                            Log.e("exc", e1.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Worked cases: on page 0, account 1 shows the second icon, 2 the third, and 0, 3 or 4 reach
     * showFirstIcon; any other value returns with the icons untouched. On any other page, the
     * business flag picks the second icon, otherwise the first.
     */
    fun checkModuleAndChangeIcon() {
        Log.e("checkModuleAndCha", "Yes")
        if (activity().content.mainPager.currentItem == 0) {
            val accountType = dashboardViewModel.getStatusAccountType()
            if (accountType != 0) {
                if (accountType == 1) {
                    showSecondIcon()
                    return
                }
                if (accountType == 2) {
                    showThirdIcon()
                    return
                }
                if (accountType != 3 && accountType != 4) {
                    return
                }
            }
        } else if (dashboardViewModel.isBusinessAccount()) {
            showSecondIcon()
            return
        }
        showFirstIcon()
    }

    /**
     * Queries update info and sends a successful result to DashboardCallback code 4 through the
     * dispatcher with code 3; no failure listener is attached to the task. The install listener is
     * registered on each call. While appUpdateManager is null, both steps are skipped.
     */
    fun checkForAppUpdate() {
        try {
            Log.e("checkupdate", "checkStatusSaverUpdate: called mAppUpdateManager $appUpdateManager")
            val task = appUpdateManager?.appUpdateInfo
            if (task != null) {
                val callback = DashboardCallback(this, 4)
                task.addOnSuccessListener(ListenerAdapter(3, callback))
            }
            appUpdateManager?.registerListener(updateListener)
        } catch (e1: Exception) {
            Log.e("checkupdate", "checkStatusSaverUpdate: Exception $e1")
        }
    }

    /**
     * Only notifies the current page. Page 1 calls notifyFragmentsChanged on the recovery
     * fragment, page 0 calls updateSelectedCount on the status fragment, and other pages do
     * nothing.
     */
    fun selectAllItems() {
        val viewPager: ViewPager?
        try {
            viewPager = activity().content.mainPager
        } catch (_: Exception) {
            return
        }
        try {
            if (viewPager != null && viewPager.currentItem == 1) {
                val fragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
                fragment?.notifyFragmentsChanged()
            } else {
                val statusPager: ViewPager? = activity().content.mainPager
                if (statusPager != null && statusPager.currentItem == 0) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment
                    fragment?.updateSelectedCount()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handles a back press outside selection mode, one step per press. Off page 0, it returns to
     * page 0 and the status item. With the drawer open, it closes the drawer. Otherwise it offers,
     * in order, the exit ad sheet, the rating dialog and the tap-again exit. An exception before
     * the purchase check ends the press with nothing done.
     */
    private fun handleBackNavigation() {
        val isPurchased: Boolean
        try {
            val activeTab: ViewPager? = activity().content.mainPager
            if (activeTab == null || activeTab.currentItem != 0) {
                Log.d("Bck", "doOtherThings: check back press 1")
                activity().content.mainPager?.setCurrentItem(0)
                val bottomNavigation: NavigationBarView = activity().content.bottomNavigation ?: return
                bottomNavigation.setSelectedItemId(R.id.status)
                return
            }
            Log.d("Bck", "doOtherThings: check back press 2")
            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            if (drawerLayout != null && drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawers()
                return
            }
            isPurchased = dashboardViewModel.isPurchased()
        } catch (_: Exception) {
            return
        }
        val viewModel = dataRepository
        try {
            // The exit sheet appears only for unpurchased users while exitNativeAd is loaded. It
            // uses up the press, so the rating and exit steps are skipped that time.
            if (!isPurchased && viewModel.exitNativeAd != null) {
                val fragmentManager = supportFragmentManager
                if (fragmentManager != null) {
                    ExitBottomSheet().show(fragmentManager, "ExitBottomSheet")
                }
            } else {
                if (!dashboardViewModel.isRatingDone()) {
                    // The rating dialog appears only when rating is not done, dontShow is false
                    // and none of RatingForDownload, RatingForMediaBP and RecoveryBP is set. It
                    // also uses up the press, so the tap-again step waits for a later press.
                    val dontShow = dashboardViewModel.adRepository.tinyDB.getBoolean("dontShow")!!
                    if (!dontShow) {
                        val repositoryTinyDb = viewModel.tinyDB
                        if (!repositoryTinyDb.getBoolean("RatingForDownload") &&
                            !repositoryTinyDb.getBoolean("RatingForMediaBP") &&
                            !repositoryTinyDb.getBoolean("RecoveryBP")
                        ) {
                            if (dashboardViewModel.isPurchased()) {
                                adContainer?.setVisibility(View.GONE)
                            }
                            val confirmCallback = DashboardTask(this, 0)
                            val dismissCallback = DialogExitAction(this, 2)
                            dashboardViewModel.isRatingDone()
                            showRateUsDialog(this, confirmCallback, dismissCallback, this)
                            return
                        }
                    }
                }
                // The first back press here only sets exitSheetShown and shows a toast. The second
                // press collapses the sheet and exits.
                if (exitSheetShown) {
                    val behavior = bottomSheetBehavior
                    if ((behavior == null || behavior.state != BottomSheetBehavior.STATE_COLLAPSED) && behavior != null) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    // On leaving, isInitialSetupDone is stored. A launch from a status
                    // notification removes the task from recents with finishAndRemoveTask; any
                    // other launch takes the framework back path.
                    if (!tinyDB.getBoolean("isInitialSetupDone")) {
                        tinyDB.putBoolean("isInitialSetupDone", true)
                    }
                    if (tinyDB.getBoolean("fromStatusNotify")) {
                        finishAndRemoveTask()
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    val tracker = Analytics.tracker
                    tracker.setEvent("Dashboard_bottomSheet")
                    tracker.log("Dashboard_bottomSheet")
                    // touchView becomes visible with the first press, and its click goes to
                    // DashboardClickListener code 18.
                    activity().touchView?.setVisibility(View.VISIBLE)
                    exitSheetShown = true
                    Toast.makeText(this, getString(R.string.tap_again_to_exit), Toast.LENGTH_LONG).show()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Treats the input as milliseconds and truncates it to whole seconds. Hours appear only when
     * nonzero: 3725000 gives 1:02:05, 65000 gives 01:05, 754000 gives 12:34, and an empty string
     * gives 00:00. Without hours, minutes under ten get a leading zero; seconds always pad to two
     * digits. Non-numeric text throws NumberFormatException from toLong.
     */
    fun formatDuration(time: String): String {
        val j10 = if (time.length == 0) "00000".toLong() / 1000 else time.toLong() / 1000
        val j11 = j10 / 3600
        val m = (j10 - 3600 * j11) / 60
        val s = j10 - (60 * m + 3600 * j11)
        if (j11 > 0L) {
            val result = StringBuilder().append(j11).append(if (m >= 10L) ":" else ":0").append(m)
            return result.append(if (s >= 10L) ":" else ":0").append(s).toString()
        }
        val result = if (m >= 10L) {
            StringBuilder().append(m).append(if (s >= 10L) ":" else ":0")
        } else {
            StringBuilder().append("0").append(m).append(if (s >= 10L) ":" else ":0")
        }
        return result.append(s).toString()
    }

    /**
     * The two conditions reduce to page 1: page 1 returns text_to_mr, while page 0, any other page
     * or a null pager return text_get_all_status.
     */
    fun getInstallStatusMessage(): String {
        val viewPager: ViewPager? = activity().content.mainPager
        return if (viewPager != null && viewPager.currentItem != 0 && viewPager.currentItem == 1) {
            getString(R.string.text_to_mr)
        } else {
            getString(R.string.text_get_all_status)
        }
    }

    /**
     * Page 0 returns the stored status_accounts value unchanged; the branches elsewhere in this
     * class handle 0 to 4. Page 1 maps manage_account to 1 or 0, and any other page or no pager
     * gives 0.
     */
    fun getAccountIndex(): Int {
        val viewPager: ViewPager? = activity().content.mainPager
        if (viewPager != null) {
            val currentItem = viewPager.currentItem
            if (currentItem == 0) {
                return tinyDB.getInt("status_accounts")
            }
            if (currentItem == 1) {
                return when (tinyDB.getBoolean("manage_account")) {
                    true -> 1
                    false -> 0
                }
            }
        }
        return 0
    }

    /**
     * Returns the literal YES when the app for the current status account is installed, or when
     * the account value is outside 0 to 4. Otherwise it returns a not-installed sentence. Each
     * account is checked by its own package name, and YES is the no-problem value.
     */
    fun getAppNotInstalledMessage(): String {
        val installed = "YES"
        return when (tinyDB.getInt("status_accounts")) {
            0 -> if (!isAppInstalled(this, "com.whatsapp")) "WhatsApp is not installed on this device" else installed
            1 -> if (!isAppInstalled(this, "com.whatsapp.w4b")) "WhatsApp Business is not installed on this device" else installed
            2 -> if (!isAppInstalled(this, "com.gbwhatsapp")) "GB WhatsApp is not installed on this device" else installed
            3 -> if (!isAppInstalled(this, "com.lbe.parallel.intl")) "WhatsApp Parallel Space is not installed on this device" else installed
            4 -> if (!isAppInstalled(this, "com.lbe.parallel.intl.w4b")) "WhatsApp Business Parallel Space is not installed on this device" else installed
            else -> "YES"
        }
    }

    /**
     * Each of these getters forces its lazy on first read, and later reads return that same
     * instance.
     */
    val storageHelper: StorageHelper get() = storageHelperLazy.value

    val mediaViewModel: PlayerViewModel get() = mediaViewModelLazy.value

    val tinyDB: PrefsStore get() = tinyDbLazy.value

    val dashboardViewModel: SettingsViewModel get() = dashboardViewModelLazy.value

    /**
     * Hides the manage option itself as well as both red dots. resetDashboardView shows the manage
     * option again.
     */
    fun hideRedDots() {
        activity().content.manageOption?.setVisibility(View.GONE)
        activity().content.manageRedDot?.setVisibility(View.GONE)
        activity().content.manageRedDotNotification?.setVisibility(View.GONE)
    }

    /**
     * Does nothing for purchased users or when the active network is not connected. Otherwise it
     * sets networkChecked and observes native, banner and ad-config state. Ad config uses code 3
     * without scoped storage, and code 2 only once folder permission 0 is done; before that it is
     * not observed. Consent is requested while consentShown is false. Each call adds new observer
     * objects to the same LiveData.
     */
    fun setupAdsIfConnected() {
        if (!dashboardViewModel.isPurchased()) {
            val manager = getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = manager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                networkChecked = true
                dashboardViewModel.adRepository.nativeAdState.observe(this, ObserverAdapter(0, DashboardCallback(this, 2)))
                dashboardViewModel.adRepository.bannerAdState.observe(this, ObserverAdapter(0, DashboardCallback(this, 8)))
                if (storageHelper.isScopedStorageRequired()) {
                    Log.d("CheckAD", "handleAds: when scope storage required")
                    if (storageHelper.isPermissionDone(0)) {
                        Log.d("CheckAD", "handleAds: when scope storage grant")
                        dashboardViewModel.adRepository.adConfigState.observe(this, DashboardObserver(this, 2))
                    }
                } else {
                    Log.d("CheckAD", "handleAds: when scope storage not required")
                    dashboardViewModel.adRepository.adConfigState.observe(this, DashboardObserver(this, 3))
                }
                try {
                    val isConsentShown = dashboardViewModel.adRepository.tinyDB.getBoolean("consentShown")!!
                    if (!isConsentShown) {
                        requestConsent(
                            this,
                            dashboardViewModel.adRepository.consentInformation,
                            DashboardCallback(this, 5)
                        )
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Starts a load only when no ad is held, none is loading and no request is stored; a cached ad
     * from an earlier load makes this call a no-op. isInterstitialLoading is set before the load
     * call, so a second call made meanwhile skips. The unit id comes from resources, with its name
     * passed alongside as a label.
     */
    fun loadInterstitialAd() {
        val adRepository = dashboardViewModel.adRepository
        val isNotLoaded = adRepository.interstitialAd == null
        val isNotLoading = !adRepository.isInterstitialLoading
        val hasNoRequest = adRepository.interstitialRequest == null

        if (isNotLoaded && isNotLoading && hasNoRequest) {
            dashboardViewModel.adRepository.isInterstitialLoading = true
            Log.d("Check", "adMobExtensionFuntion: call for load add")
            Log.d("CheckAD", "adMobExtensionFuntion: call for load add")
            val adUnitId = getString(R.string.admob_SS_Media_Tap_Interstitial)
            app.media.loadInterstitialAd(
                this,
                "admob_SS_Media_Tap_Interstitial",
                adUnitId,
                DashboardCallback(this, 9),
                DashboardTask(this, 1)
            )
            return
        }
        Log.d("Check", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
    }

    /**
     * Swaps the normal toolbar for selection controls with delete shown, starting the counter at
     * one. updateSelectedCount changes the number later, and a count of zero leaves the mode.
     */
    fun enterSelectionMode() {
        val tracker = Analytics.tracker
        tracker.setEvent("Dashboard_LongPress")
        tracker.log("Item long pressed")
        activity().content.plHeaderTxt.setVisibility(View.GONE)
        activity().content.manageOption.setVisibility(View.GONE)
        activity().content.manageRedDot.setVisibility(View.GONE)
        activity().content.manageRedDotNotification.setVisibility(View.GONE)
        activity().content.openWhatsappIcon.setVisibility(View.GONE)
        activity().content.searchMessage.setVisibility(View.GONE)
        activity().content.openWhatsappBizIcon.setVisibility(View.GONE)
        activity().content.openGbWhatsappIcon.setVisibility(View.GONE)
        activity().content.drawerMenuIcon.setVisibility(View.GONE)
        activity().content.topRemoveAds.setVisibility(View.GONE)
        activity().content.notification.setVisibility(View.GONE)
        activity().content.selectAll.setVisibility(View.VISIBLE)
        activity().content.deleteAll.setVisibility(View.VISIBLE)
        activity().content.uncheckSelection.setVisibility(View.VISIBLE)
        activity().content.selectTxt.setVisibility(View.VISIBLE)
        activity().content.selectTxt.text = " 1 " + getString(R.string.selected)
        selectionMode = true
    }

    /**
     * Clears the selection and resets the toolbar, then moves the pager to page 1 only if it is
     * elsewhere. The message-permission dialog is requested when it was never shown or permissions
     * are missing. Both purchase branches do this alike, except that purchased users also get
     * closeSearch(0), which shows the search icon. The auto-start check runs on every call, even
     * when page 1 was already showing.
     */
    fun onRecoveryTabSelected() {
        try {
            Log.d("permission", "call for request permission check ")
            clearSelectionState()
            resetDashboardView()

            val tracker = Analytics.tracker
            tracker.setEvent("Dashboard_RecoverFrag")
            tracker.log("Recovery Fragment selected")

            currentTab = false
            println("Kestrel: engine one is ok ....")
            val itemSelected: ViewPager = activity().content.mainPager!!

            if (itemSelected.currentItem != 1) {
                println("Kestrel: engine one is ok !=1 ....")
                if (!dashboardViewModel.isPurchased()) {
                    println("Kestrel: engine we are at the Gates. 1")
                    activity().content.mainPager?.setCurrentItem(1)
                    println("Kestrel: hola 1")
                    if (!tinyDB.getBoolean("all_permission_dialog_shown")) {
                        requestMessageAccess()
                        Log.d("permission", "call for request permission check 1")
                    } else if (!dashboardViewModel.hasAllPermissions()) {
                        Log.d("permission", "call for request permission check 2")
                        requestMessageAccess()
                    } else if (!dashboardViewModel.isPurchased()) {
                        Log.e("checkAndShowSubs", "called0")
                    }
                } else {
                    activity().content.mainPager?.setCurrentItem(1)
                    if (!tinyDB.getBoolean("all_permission_dialog_shown")) {
                        Log.d("permission", "call for request permission check 3")
                        requestMessageAccess()
                    } else if (!dashboardViewModel.hasAllPermissions()) {
                        Log.d("permission", "call for request permission check 4")
                        requestMessageAccess()
                    }
                    closeSearch(0)
                }
            }
            Log.d("autoStart", "Dashboard call for checkAutoStart")
            showAutoStartDialog()
        } catch (_: Exception) {
        }
    }

    /**
     * A count of 0 resets the whole toolbar. Any other count rewrites the label; for example, 3
     * gives a space, 3, a space, then the selected string.
     */
    fun updateSelectedCount(count: Int) {
        if (count == 0) {
            resetDashboardView()
        } else {
            activity().content.selectTxt.text = " $count ${getString(R.string.selected)}"
        }
    }

    /**
     * actionId 0 means download and any other value means share. The status page's inner pager
     * picks the child: 0 (images) and 1 (videos) support both actions, while 2 (downloads) only
     * shares. An absent binding or any other index does nothing.
     */
    fun onBottomActionClicked(actionId: Int) {
        val statusFragment =
            supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment ?: return

        when (statusFragment.binding?.viewPager?.currentItem) {
            0 -> {
                val imagesFragment =
                    statusFragment.childFragmentManager.findFragmentById(R.id.image_fragment) as? StatusImagesFragment
                if (actionId == 0) {
                    imagesFragment?.downloadAllStatuses()
                } else {
                    imagesFragment?.shareSelectedStatuses()
                }
            }

            1 -> {
                val videosFragment =
                    statusFragment.childFragmentManager.findFragmentById(R.id.video_fragment) as? StatusVideoFragment
                if (actionId == 0) {
                    videosFragment?.downloadAllStatuses()
                } else {
                    videosFragment?.shareSelectedStatuses()
                }
            }

            2 -> {
                val downloadFragment =
                    statusFragment.childFragmentManager.findFragmentById(R.id.download_fragment) as? StatusDownloadFragment
                if (actionId != 0) {
                    downloadFragment?.shareSelectedStatuses()
                }
            }
        }
    }

    /**
     * clearSelectionState already clears both flags. Setting them again after resetDashboardView
     * leaves them false even if either earlier call stopped on a swallowed exception.
     */
    fun resetSelection() {
        clearSelectionState()
        resetDashboardView()
        selectionMode = false
        pendingUncheck = false
    }

    /**
     * Finds the dialog by the tag that requestAccessForAccount adds it under and dismisses it
     * allowing state loss, so this also works after the state has been saved. When
     * pendingRecoveryTab is set, the recovery item is selected first, which also fires the bottom
     * bar's listener.
     */
    fun dismissPathFragment() {
        if (pendingRecoveryTab) {
            pendingRecoveryTab = false
            activity().content.bottomNavigation.setSelectedItemId(R.id.recovery)
        }

        val fragment = supportFragmentManager.findFragmentByTag("PathFragment_FLAG")
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Shows the restart-service alert with title and detail from resources and DashboardTask code
     * 4 as its action. Any exception is swallowed.
     */
    fun showRestartServiceDialog() {
        try {
            val restartAction = DashboardTask(this, 4)
            val title = getString(R.string.restart_service_title)
            val detail = getString(R.string.restart_service_detail)
            RestoreHelper.showAlertDialog(restartAction, this, title, detail)
        } catch (_: Exception) {
        }
    }

    /**
     * Maps status_accounts to the repository's status folder for that account; values outside 1 to
     * 4 use the default folder. It reports only whether that path is non-null, not whether the
     * folder exists or can be read.
     */
    fun hasStoragePath(): Boolean {
        val accountType = tinyDB.getInt("status_accounts")
        val repo = dataRepository
        val path = when (accountType) {
            1 -> repo.waBusinessStatusesDir
            2 -> repo.gbStatusesDir
            3 -> repo.parallelStatusesDir
            4 -> repo.businessParallelStatusesDir
            else -> repo.waStatusesDir
        }
        return path != null
    }

    /**
     * When MyStatusObserverService is running, sends a local broadcast with the live status update
     * action, which reaches only receivers registered with LocalBroadcastManager in this process.
     * Otherwise it schedules the service if scoped storage has a folder path or legacy storage has
     * permission. With neither, nothing happens.
     */
    fun sendWhatsAppStatusBroadcast() {
        try {
            Log.e(
                "statusPath",
                "sendWhatsAppStatusBroadcast called service runn " + isServiceRunning(this, StatusService::class.java)
            )
            if (isServiceRunning(this, StatusService::class.java)) {
                val intent = Intent("recover.deleted.messages.messagesrestore.live_Status_Update")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            } else {
                val message: String
                if (storageHelper.isScopedStorageRequired()) {
                    if (!hasStoragePath()) {
                        return
                    }
                    message = "startServiceForMe: start Forground Service DashBoard call from 12"
                } else {
                    if (!hasStoragePermission(this)) {
                        return
                    }
                    message = "startServiceForMe: start Forground Service DashBoard call from 13"
                }
                Log.d("MyService", message)
                scheduleServiceStart()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Calls loadBusinessMedia with DashboardTask code 7. requestAccessForAccount uses it for
     * status account 1 and for page 1 with manage_account set.
     */
    fun loadStatusFiles() {
        val mediaVm = mediaViewModel
        val tinyDb = tinyDB
        val callback = DashboardTask(this, 7)
        loadBusinessMedia(this, mediaVm, tinyDb, callback, dataRepository)
    }

    /**
     * Calls loadWhatsAppMedia with DashboardTask code 9. requestAccessForAccount falls back to it
     * for status account 0 and for page 1 without manage_account.
     */
    fun loadRecoveryFiles() {
        val mediaVm = mediaViewModel
        val tinyDb = tinyDB
        val callback = DashboardTask(this, 9)
        loadWhatsAppMedia(this, mediaVm, tinyDb, callback, dataRepository)
    }

    /**
     * The path dialog is added without being cancelable, at once and allowing state loss, so a
     * loader that ends without suspending still finds it to dismiss. The right media loader is
     * then picked: page 0 uses the status account type, page 1 uses the business flag, and any
     * other page loads nothing.
     */
    fun requestAccessForAccount(index: Int) {
        val pathFragment: DialogFragment = PathFragment()
        pathFragment.isCancelable = false
        supportFragmentManager.beginTransaction()
            .add(pathFragment, "PathFragment_FLAG")
            .commitNowAllowingStateLoss()

        // Traces: index 0 with account 0, and index 1 with manage_account false, both fall through
        // to loadRecoveryFiles. Index 0 with account 1, or index 1 with the flag set, use
        // loadStatusFiles. Index 0 with an account above 4 loads nothing and leaves the dialog up.
        if (index != 0) {
            if (index != 1) {
                return
            }
            when (tinyDB.getBoolean("manage_account")) {
                true -> {
                    loadStatusFiles()
                    return
                }

                false -> {}
            }
        } else {
            val accountType = tinyDB.getInt("status_accounts")
            if (accountType != 0) {
                if (accountType == 1) {
                    loadStatusFiles()
                    return
                }
                val repository = dataRepository
                when (accountType) {
                    2 -> {
                        val mediaVm = mediaViewModel
                        val tinyDb = tinyDB
                        val callback = DashboardTask(this, 5)
                        loadGbWhatsAppMedia(this, mediaVm, tinyDb, callback, repository)
                    }

                    3 -> {
                        val mediaVm = mediaViewModel
                        val tinyDb = tinyDB
                        val callback = DashboardTask(this, 8)
                        loadParallelWhatsAppMedia(this, mediaVm, tinyDb, callback, repository)
                    }

                    4 -> {
                        val mediaVm = mediaViewModel
                        val tinyDb = tinyDB
                        val callback = DashboardTask(this, 6)
                        loadParallelBusinessMedia(this, mediaVm, tinyDb, callback, repository)
                    }
                }
                return
            }
        }
        loadRecoveryFiles()
    }

    /**
     * Skipped while the activity is finishing. If showInterstitial throws, the flexible update is
     * completed directly, so the install still proceeds without the ad.
     */
    fun showInterstitialAd() {
        try {
            if (!isFinishing) {
                showInterstitial(this, DashboardCallback(this, 12))
            }
        } catch (_: Exception) {
            appUpdateManager?.completeUpdate()
        }
    }

    /**
     * Each of the three icon methods leaves one app-open icon visible and the other two gone; this
     * one shows the icon used for account type 2.
     */
    fun showThirdIcon() {
        activity().content.openWhatsappIcon?.setVisibility(View.GONE)
        activity().content.openWhatsappBizIcon?.setVisibility(View.GONE)
        activity().content.openGbWhatsappIcon?.setVisibility(View.VISIBLE)
    }

    /**
     * The checks run in this order. A pending folder pick is answered through folderPickResult
     * before any request code is looked at. Codes other than 12124 go straight to
     * handleOtherResult, and only 12124, from askFolderPermission, is validated against the
     * expected folder. A match takes persistable grants, saves the URI under the page's key and
     * marks the permission done. With scoped storage, it then starts loading that page's media.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)   // hands the fragments' launchers (media delete request) their results
        Log.d("CheckForPermission", "permissionsHandling: check for permission Dashboard onActivityResult")

        val treeUri: Uri
        val decodedString: String
        val isRootPath: Boolean
        try {
            val repository = dataRepository
            // While the repository is picking a folder, the result only signals folderPickResult
            // and returns. Request and result codes are ignored, and handleOtherResult is not
            // called.
            if (repository.isPickingFolder) {
                repository.folderPickResult.value = true
                return
            }

            if (requestCode != 12124) {
                handleOtherResult(requestCode, resultCode, data)
                return
            }

            Log.d("CheckForPermission", "permissionsHandling: check for permission Dashboard onActivityResult response")
            val pickedUri = data?.data
            val statusType = dashboardViewModel.getStatusAccountType()
            Log.d(
                "CheckForPermission",
                "onActivityResult: calll data $data treeuri $pickedUri result code $resultCode status count $statusType"
            )

            // A cancel is logged, marked as denied, and answered with the permission dialog. Any
            // other code skips both.
            if (resultCode != RESULT_OK) {
                if (resultCode != RESULT_CANCELED) {
                    handleOtherResult(requestCode, resultCode, data)
                    return
                }
                logRejectedPath()
                mediaViewModel.permissionDenied.value = true
                showWaStatusPermissionDialog(
                    this,
                    getInstallStatusMessage(),
                    accessMessage,
                    getAccountIndex(),
                    DashboardTask(this, 2),
                    DashboardTask(this, 3)
                )
                handleOtherResult(requestCode, resultCode, data)
                return
            }

            if (data == null) {
                handleOtherResult(requestCode, resultCode, data)
                return
            }
            val uri = data.data
            if (uri == null) {
                handleOtherResult(requestCode, resultCode, data)
                return
            }
            // Stored before any validation, so the view model keeps the last picked tree even when
            // the checks below reject it.
            mediaViewModel.treeUri = uri
            treeUri = uri
            // The comparison uses the decoded form, so an encoded %3A or %2F in the returned URI
            // still matches the plain expected string.
            decodedString = Uri.decode(uri.toString())
            val extractPath = Uri.decode(uri.toString())
            // A volume root decodes to a string ending in a colon, for example .../tree/primary:,
            // and is rejected before the path comparison.
            isRootPath = extractPath.endsWith(":")
        } catch (e1: Exception) {
            e1.printStackTrace()
            return
        }

        try {
            if (isRootPath) {
                logWrongPath()
                val viewPager: ViewPager? = activity().content.mainPager
                if (viewPager != null && viewPager.currentItem == 0) {
                    val statusFragment = supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment
                    statusFragment?.showWrongFolderDialog()
                    return
                }
                val recoveryFragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
                recoveryFragment?.showWrongFolderDialog()
                return
            }

            // expectedFolderUri returns an empty string for an unknown account on page 0 and null
            // when there is no pager. No decoded picker URI equals either, so those cases always
            // show the wrong-folder dialog.
            val expectedPath = expectedFolderUri()

            if (decodedString != expectedPath) {
                logWrongPath()
                val viewPager: ViewPager? = activity().content.mainPager
                if (viewPager != null && viewPager.currentItem == 0) {
                    val statusFragment = supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment
                    statusFragment?.showWrongFolderDialog()
                    return
                }
                val recoveryFragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
                recoveryFragment?.showWrongFolderDialog()
                return
            }

            logGrantedPath()
            // Taking the read and write grants makes them survive restarts. The raw (not decoded) URI is then
            // stored under the current page's path key.
            contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val inputPath = treeUri.toString()
            val tinyDbInstance = tinyDB
            val currentTab: ViewPager? = activity().content.mainPager
            val currentSelectedTabPath = if (currentTab != null) storageHelper.getFolderUriKey(currentTab.currentItem) else null
            tinyDbInstance.putString(currentSelectedTabPath, inputPath)
            val selectedTab: ViewPager? = activity().content.mainPager
            if (selectedTab != null) {
                val currentItem = selectedTab.currentItem
                storageHelper.markPermissionDone(currentItem)
                if (storageHelper.isScopedStorageRequired()) {
                    requestAccessForAccount(currentItem)
                }
            }

            // Observed with code 0 after each successful grant. The same adConfigState gets code 1
            // from handleOtherResult and codes 2 and 3 from setupAdsIfConnected.
            dashboardViewModel.adRepository.adConfigState.observe(this, DashboardObserver(this, 0))
            Log.e(tag, "onActivityResult: called")
        } catch (e1: Exception) {
            e1.printStackTrace()
            return
        }
        // Reached only after a successful grant; for request 12124, handleOtherResult just logs.
        handleOtherResult(requestCode, resultCode, data)
    }

    /**
     * Only request code 1001001 with RESULT_OK has an effect: it observes ad config with code 1.
     * Every other combination only logs, including the result_key extra for 1001001.
     */
    private fun handleOtherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            Log.d("ResultCheck", "onActivityResult: Dashboadrd check request code $requestCode Result: $resultCode")
            val message: String
            if (requestCode == 1001001) {
                if (resultCode == RESULT_OK) {
                    dashboardViewModel.adRepository.adConfigState.observe(this, DashboardObserver(this, 1))
                }
                message = "onActivityResult: check result 111 " + data?.getStringExtra("result_key")
            } else {
                message = "onActivityResult: check result else 11"
            }
            Log.d("Check", message)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Sends analytics only for account types 0 to 2; types 3, 4 and unknown values log nothing.
     * logWrongPath and logGrantedPath follow the same pattern with their own event names.
     */
    private fun logRejectedPath() {
        when (dashboardViewModel.getStatusAccountType()) {
            0 -> {
                Log.d("CheckForMyPermission", "whatsApp_permission_path_not_select")
                val tracker = Analytics.tracker
                tracker.setEvent("whatsApp_permission_path_not_select")
                tracker.log("Dashboard onActivityResult")
            }

            1 -> {
                Log.d("CheckForMyPermission", "WhatsAppBiz_permission_path_not_select")
                val tracker = Analytics.tracker
                tracker.setEvent("WhatsAppBiz_permission_path_not_select")
                tracker.log("Dashboard onActivityResult")
            }

            2 -> {
                Log.d("CheckForMyPermission", "GbWhatsApp_permission_path_not_select")
                val tracker = Analytics.tracker
                tracker.setEvent("GbWhatsApp_permission_path_not_select")
                tracker.log("Dashboard onActivityResult")
            }
        }
    }

    private fun logWrongPath() {
        when (dashboardViewModel.getStatusAccountType()) {
            0 -> {
                Log.d("CheckForMyPermission", "whatsApp_scope_storage_wrong_path")
                val tracker = Analytics.tracker
                tracker.setEvent("whatsApp_permission_wrong_path_select")
                tracker.log("Dashboard onActivityResult")
            }

            1 -> {
                Log.d("CheckForMyPermission", "WhatsAppBiz_scope_storage_wrong_path")
                val tracker = Analytics.tracker
                tracker.setEvent("WhatsAppBiz_prmission_wrong_path_select")
                tracker.log("Dashboard onActivityResult")
            }

            2 -> {
                Log.d("CheckForMyPermission", "GbWhatsApp_scope_storage_wrong_path")
                val tracker = Analytics.tracker
                tracker.setEvent("GbWhatsApp_permission_wrong_path_select")
                tracker.log("Dashboard onActivityResult")
            }
        }
    }

    private fun logGrantedPath() {
        when (dashboardViewModel.getStatusAccountType()) {
            0 -> {
                Log.d("CheckForMyPermission", "whatsApp_scope_storage_prmsion_grant")
                val tracker = Analytics.tracker
                tracker.setEvent("whatsApp_permission_path_select")
                tracker.log("Dashboard onActivityResult")
            }

            1 -> {
                Log.d("CheckForPermission", "WhatsAppBiz_scope_storage_prmsion_grant")
                val tracker = Analytics.tracker
                tracker.setEvent("WhatsAppBiz_permission_path_select")
                tracker.log("Dashboard onActivityResult")
            }

            2 -> {
                Log.d("CheckForPermission", "GbWhatsApp_scope_storage_prmsion_grant")
                val tracker = Analytics.tracker
                tracker.setEvent("GbWhatsApp_permission_path_select")
                tracker.log("Dashboard onActivityResult")
            }
        }
    }

    // The tree URI the picker has to return for the selected tab and account.
    private fun expectedFolderUri(): String? {
        val viewPager: ViewPager = activity().content.mainPager ?: return null
        val currentItem = viewPager.currentItem
        val tinyDbInstance = storageHelper.tinyDB
        val whatsAppPath = "content://com.android.externalstorage.documents/tree/primary:Android/media/com.whatsapp/WhatsApp/Media"
        // Page 0 picks by status_accounts and page 1 by manage_account. Pages beyond 1 expect the
        // default account's media folder held in whatsAppPath.
        return when (currentItem) {
            0 -> when (tinyDbInstance.getInt("status_accounts")) {
                0 -> "content://com.android.externalstorage.documents/tree/primary:Android/media/com.whatsapp/WhatsApp/Media"
                1 -> "content://com.android.externalstorage.documents/tree/primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media"
                2 -> "content://com.android.externalstorage.documents/tree/primary:Android/media/com.gbwhatsapp/GBWhatsApp/Media"
                3 -> "content://com.android.externalstorage.documents/tree/primary:parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media"
                4 -> "content://com.android.externalstorage.documents/tree/primary:parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media"
                else -> ""
            }

            1 -> when (tinyDbInstance.getBoolean("manage_account")) {
                false -> "content://com.android.externalstorage.documents/tree/primary:Android/media/com.whatsapp/WhatsApp/Media"
                true -> "content://com.android.externalstorage.documents/tree/primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media"
            }

            else -> whatsAppPath
        }
    }

    /**
     * Priority for each press: a pending uncheck clears the selection. Outside selection mode,
     * inner recovery tab 1 steps back to inner tab 0, and anything else goes to
     * handleBackNavigation. Inside selection mode, the selection is cleared. Both clearing
     * branches then reset the toolbar. An exception is printed and that press is dropped.
     */
    override fun onBackPressed() {
        try {
            val recoveryFragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
            if (pendingUncheck) {
                pendingUncheck = false
                clearSelectionState()
            } else {
                if (!selectionMode) {
                    val viewPager: ViewPager? = activity().content.mainPager
                    if (viewPager != null && viewPager.currentItem == 1 && recoveryFragment != null) {
                        val recoveryTabIndex = recoveryFragment.binding?.viewPager?.currentItem
                        if (recoveryTabIndex != null && recoveryTabIndex == 1) {
                            val recoveryPager = recoveryFragment.binding?.viewPager ?: return
                            recoveryPager.setCurrentItem(0)
                            return
                        }
                    }
                    handleBackNavigation()
                    return
                }
                selectionMode = false
                clearSelectionState()
            }
            resetDashboardView()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Cancels pendingRunnable and every message on mainHandler, so a service start or stop that is
     * still pending is dropped. The sw_ request flags are cleared, so a pending switch request
     * does not reach the next onCreate, while isInitialSetupDone and first_time_launch_done become
     * true. The file observer stops, and the banner is destroyed and its manager flags reset
     * before super.onDestroy.
     */
    override fun onDestroy() {
        Log.d("destroy", "onDestroy: call dashboard")
        Log.e("App Process", "$tag onDestroy")
        val runnable = pendingRunnable
        if (runnable != null) {
            delayHandler?.removeCallbacks(runnable)
        }
        mainHandler?.removeCallbacksAndMessages(null)
        tinyDB.putBoolean("sw_live_status", false)
        tinyDB.putBoolean("sw_auto_save_status", false)
        if (!tinyDB.getBoolean("isInitialSetupDone")) {
            tinyDB.putBoolean("isInitialSetupDone", true)
        }
        if (!tinyDB.getBoolean("first_time_launch_done")) {
            tinyDB.putBoolean("first_time_launch_done", true)
        }
        fileObserver?.stopWatching()
        bannerAdManager?.let { manager ->
            manager.adView?.destroy()
            manager.adView = null
            val container = manager.container
            container.removeAllViews()
            container.setVisibility(View.GONE)
            manager.isRequested = false
            manager.isLoading = false
        }
        super.onDestroy()
    }

    /**
     * Acts only on page 1, with inner tab 0 and a MessageFragment in textmsg_fragment; elsewhere
     * the call does nothing.
     */
    fun requestMessageAccess() {
        val viewPager: ViewPager? = activity().content.mainPager
        if (viewPager != null && viewPager.currentItem == 1) {
            val recoveryFragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
            if (recoveryFragment != null) {
                val recoveryPager = recoveryFragment.binding?.viewPager
                if (recoveryPager != null && recoveryPager.currentItem == 0) {
                    val messageFragment =
                        recoveryFragment.childFragmentManager.findFragmentById(R.id.textmsg_fragment) as? MessageFragment
                    messageFragment?.showAllPermissionDialog()
                }
            }
        }
    }

    /**
     * The search icon stays visible only when page 1 and tabIndex 0 coincide; every other
     * combination hides it. The search view is hidden, its query cleared without submitting, and
     * searchActive set false. Hiding the keyboard sits in its own try because currentFocus can be
     * null, so an absent focus does not skip clearing the query.
     */
    fun closeSearch(tabIndex: Int) {
        try {
            if (activity().content.mainPager.currentItem == 1 && tabIndex == 0) {
                activity().content.searchMessage.setVisibility(View.VISIBLE)
            } else {
                activity().content.searchMessage.setVisibility(View.GONE)
            }
            activity().content.searchViewMessage.setVisibility(View.GONE)

            try {
                val focusedView = window.currentFocus
                val imm = getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(focusedView!!.windowToken, 0)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            activity().content.searchViewMessage.setQuery("", false)
            dashboardViewModel.searchActive.value = false
        } catch (_: Exception) {
        }
    }

    /**
     * Anchors the account menu at manage_option with the MyPopupTheme1 style and checks the
     * business or main entry according to isBusinessAccount. Item clicks go to the same
     * DashboardItemSelectedListener type used by the bottom bar.
     */
    fun showAccountMenu() {
        val themeWrapper = ContextThemeWrapper(this, R.style.MyPopupTheme1)
        val anchor = findViewById<View>(R.id.manage_option)
        val popupMenu = PopupMenu(themeWrapper, anchor, 8388661, 0, R.style.MyPopupTheme1)
        popupMenu.inflate(R.menu.recovery_account_menu)
        val isBusiness = dashboardViewModel.isBusinessAccount()
        val menu = popupMenu.menu
        val itemId = if (isBusiness) R.id.business else R.id.whatsapp
        menu.findItem(itemId).setChecked(true)
        popupMenu.setOnMenuItemClickListener(DashboardItemSelectedListener(this))
        popupMenu.show()
    }

    fun showFirstIcon() {
        activity().content.openWhatsappIcon?.setVisibility(View.VISIBLE)
        activity().content.openWhatsappBizIcon?.setVisibility(View.GONE)
        activity().content.openGbWhatsappIcon?.setVisibility(View.GONE)
    }

    fun showSecondIcon() {
        activity().content.openWhatsappIcon?.setVisibility(View.GONE)
        activity().content.openWhatsappBizIcon?.setVisibility(View.VISIBLE)
        activity().content.openGbWhatsappIcon?.setVisibility(View.GONE)
    }

    /**
     * Mirrors onRecoveryTabSelected for page 0, and both purchase branches set page 0. When
     * leaving another page while the recovery fragment exists, mediaPlayer's position goes into
     * savedPosition, playback pauses and pendingRunnable is cancelled on delayHandler.
     */
    fun onStatusTabSelected() {
        try {
            clearSelectionState()
            resetDashboardView()
            val tracker = Analytics.tracker
            tracker.setEvent("Dashboard_StatusFrag")
            tracker.log("Status Fragment selected")
            currentTab = true
            if (activity().content.mainPager.currentItem != 0) {
                if (!dashboardViewModel.isPurchased()) {
                    activity().content.mainPager.setCurrentItem(0)
                    if (!dashboardViewModel.isPurchased()) {
                        Log.e("checkAndShowSubs", "called1")
                    }
                } else {
                    activity().content.mainPager.setCurrentItem(0)
                }

                if (supportFragmentManager.findFragmentById(R.id.recovery_fragment) is RecoveryFragment) {
                    savedPosition = mediaPlayer.currentPosition
                    mediaPlayer.pause()
                    val runnable = pendingRunnable
                    if (runnable != null) {
                        delayHandler?.removeCallbacks(runnable)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * billingViewModel is set in onCreate, so a call before that throws NullPointerException from
     * the non-null assertion.
     */
    fun launchBillingFlow() {
        val viewModel = billingViewModel!!
        viewModel.repository.launchBillingFlow(this)
    }

    /**
     * Debounces service control: all pending mainHandler messages are removed, then
     * DashboardResumeTask code 2 runs after 500 ms. A start requested within 500 ms of a stop
     * cancels that stop, and scheduleServiceStop does the reverse, so only the last request runs.
     */
    fun scheduleServiceStart() {
        Log.d("MyService", "startServiceForMe: start Forground Service DashBoard")
        val handler = mainHandler
        try {
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(DashboardResumeTask(this, 2), 500L)
        } catch (_: Exception) {
        }
    }

    /**
     * Works like enterSelectionMode but also shows share-all and download-all. Position 3 hides
     * download and shows delete; any other position hides delete.
     */
    fun enterSelectionModeAt(position: Int) {
        val tracker = Analytics.tracker
        tracker.setEvent("Dashboard_LongPress")
        tracker.log("Item long pressed")
        activity().content.plHeaderTxt.setVisibility(View.GONE)
        activity().content.manageOption.setVisibility(View.GONE)
        activity().content.manageRedDot.setVisibility(View.GONE)
        activity().content.manageRedDotNotification.setVisibility(View.GONE)
        activity().content.openWhatsappIcon.setVisibility(View.GONE)
        activity().content.searchMessage.setVisibility(View.GONE)
        activity().content.openWhatsappBizIcon.setVisibility(View.GONE)
        activity().content.openGbWhatsappIcon.setVisibility(View.GONE)
        activity().content.drawerMenuIcon.setVisibility(View.GONE)
        activity().content.topRemoveAds.setVisibility(View.GONE)
        activity().content.notification.setVisibility(View.GONE)
        activity().content.selectAll.setVisibility(View.VISIBLE)
        activity().content.uncheckSelection.setVisibility(View.VISIBLE)
        activity().content.selectTxt.setVisibility(View.VISIBLE)
        activity().content.selectTxt.text = " 1 " + getString(R.string.selected)
        activity().content.statusShareAll.setVisibility(View.VISIBLE)
        activity().content.statusDownloadAll.setVisibility(View.VISIBLE)
        if (position == 3) {
            activity().content.statusDownloadAll.setVisibility(View.GONE)
            activity().content.statusDownloadAll.setVisibility(View.GONE)
            activity().content.deleteAll.setVisibility(View.VISIBLE)
        } else {
            activity().content.deleteAll.setVisibility(View.GONE)
        }
        selectionMode = true
    }

    /**
     * Same debounce as scheduleServiceStart, with DashboardResumeTask code 6 instead.
     */
    fun scheduleServiceStop() {
        Log.d("MyService", "startServiceForMe: stop Forground Service DashBoard call")
        val handler = mainHandler
        try {
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(DashboardResumeTask(this, 6), 500L)
        } catch (_: Exception) {
        }
    }

    /**
     * Resets both flags, restores the select-all image and clears the recovery badge both on
     * screen and in show_badge. It then asks the current page's fragment to reset: page 0 resets
     * the status children, page 1 the recovery fragment. A failure in the first block returns
     * before any fragment reset.
     */
    fun clearSelectionState() {
        val currentItem: Int
        try {
            selectionMode = false
            pendingUncheck = false
            activity().content.selectAll.setImageResource(R.drawable.seletec_all_icon)
            activity().content.recoveryRedDot.setVisibility(View.GONE)
            tinyDB.putBoolean("show_badge", false)
            Log.e("select_All", "uncheck all")
            currentItem = activity().content.mainPager.currentItem
        } catch (_: Exception) {
            return
        }

        if (currentItem != 0) {
            if (currentItem == 1) {
                try {
                    val recoveryFragment = supportFragmentManager.findFragmentById(R.id.recovery_fragment) as? RecoveryFragment
                    recoveryFragment?.resetFragmentStates()
                } catch (_: Exception) {
                }
            }
        } else {
            try {
                val statusFragment = supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment
                statusFragment?.resetChildFragments()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Handles the same extras as onCreate, plus serviceRestart, which shows the restart dialog.
     * setIntent stores the new intent, so onResume reads its tab extra rather than the one from
     * creation.
     */
    override fun onNewIntent(newIntent: Intent) {
        val extras = newIntent.extras

        if (extras != null) {
            if (extras.getBoolean("dataFromNotification")) {
                openedFromNotification = true
            }

            if (extras.getBoolean("serviceRestart")) {
                showRestartServiceDialog()
            }

            if (extras.getBoolean("IsFromStatusNotification")) {
                tinyDB.putBoolean("fromStatusNotify", true)
                Log.d("MyService", "onNewIntent: onNewIntent IsFromStatusNotification check")
            }

            if (extras.containsKey("StatusType")) {
                val statusType = extras.getString("StatusType", "")
                if (statusType != "") {
                    if (statusType == "Image") openStatusTab(true)
                    else openStatusTab(false)
                }
            }
        }

        super.onNewIntent(newIntent)
        setIntent(newIntent)
    }

    /**
     * onPause, onRestart and onStop only log the lifecycle step before calling super.
     */
    override fun onPause() {
        Log.e("App Process", "$tag onPause")
        super.onPause()
    }

    override fun onRestart() {
        Log.e("App Process", "$tag onRestart")
        super.onRestart()
    }

    /**
     * Calls dataRepository.setUpWhatsAppUris before the framework restore. A failure there is
     * printed and the restore still goes ahead.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Log.e("App Process", "$tag onRestoreInstanceState")

        try {
            dataRepository.setUpWhatsAppUris()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Refreshes the bell, cancels this app's posted notifications and syncs the two drawer
     * switches with the stored status flags; on API 33 and later this happens only with
     * notification permission. A tab extra set true posts DashboardResumeTask code 0 after 300 ms.
     * Without a tab extra, a notification launch with mediaRecoveredReady posts code 1. Both use a
     * new Handler, and the extra stays on the intent, so each resume with that intent posts again.
     */
    override fun onResume() {
        updateNotificationIcon()

        Log.e("App Process", "$tag onResume")

        try {
            val notificationManager = getSystemService("notification") as? NotificationManager
            notificationManager?.cancelAll()
            if (Build.VERSION.SDK_INT >= 33) {
                if (hasNotificationPermission(this)) {
                    activity().drawer.swLiveStatus.setChecked(tinyDB.getBoolean("live_Status_Update"))
                    activity().drawer.swAutoSaveStatus.setChecked(tinyDB.getBoolean("auto_save_status"))
                }
            } else {
                activity().drawer.swLiveStatus.setChecked(tinyDB.getBoolean("live_Status_Update"))
                activity().drawer.swAutoSaveStatus.setChecked(tinyDB.getBoolean("auto_save_status"))
            }
        } catch (_: Exception) {
        }
        if (intent.hasExtra("tab")) {
            try {
                Log.e("WarmStartTest", "Dashboard onResume Intent has TAB")
                val extras = intent.extras
                if (extras != null && extras.getBoolean("tab")) {
                    Handler(Looper.getMainLooper()).postDelayed(DashboardResumeTask(this, 0), 300L)
                }
            } catch (_: Exception) {
            }
        } else if (openedFromNotification && mediaRecoveredReady) {
            try {
                Log.e("WarmStartTest", "Dashboard onResume media_recovered")
                Handler(Looper.getMainLooper()).postDelayed(DashboardResumeTask(this, 1), 300L)
            } catch (_: Exception) {
            }
        }
        Log.i("recovered_name", "" + intent.extras)

        super.onResume()
    }

    override fun onStop() {
        Log.e("App Process", "$tag onStop")
        super.onStop()
    }
}
