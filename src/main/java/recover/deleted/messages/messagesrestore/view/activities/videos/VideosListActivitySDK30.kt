/*
 * Shows a cached list of media items as swipeable full-screen pages and lets the user play, pause,
 * repost, share and save the current video, with interstitial and native ads around those actions.
 * onCreate copies the list from MediaCache, picks the starting page from the view model's stored
 * tab index or the intent's "position" extra, wires the buttons and pager, then starts a loader
 * coroutine and a 3-second polling timer. Coroutines launched here are children of job and use
 * exceptionHandler2, and onDestroy cancels them along with the timer. The "IsVideoHorizontal" flag
 * in tinyDb is written on orientation changes and read by setButtonVisible and onBackPressed.
 * Because of that flag, back first returns from landscape to portrait, and only a later back
 * leaves through an ad or finishAfterAd.
 */
package recover.deleted.messages.messagesrestore.view.activities.videos

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import app.model.MediaItem

import app.ads.AdsManager

import app.media.createPreviewTimer

import app.callbacks.ActivityPollTask
import app.callbacks.ObserverWrapper
import app.callbacks.PagerListener

import app.actionmode.AdEvent

import app.ads3.CoroutineExceptionLogHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Timer

import app.allvideos.listeners.CheckVideoCoroutine
import app.allvideos.listeners.SaveVideoFromUri
import app.allvideos.listeners.VideosAdsDismissAction
import app.allvideos.listeners.VideosAdsObserver
import app.allvideos.listeners.VideosListAdClickListener
import app.allvideos.listeners.VideosListAdObserver
import app.allvideos.listeners.VideosListSdk30AdCallback
import app.allvideos.listeners.videosListSelectCoroutine
import app.allvideos.listeners.VideosSdk30LoaderCoroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.binding.ActivityShowVideoListBinding

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.videos.pager.VideoPagerAdapter

import ads2.NativeAdManager

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity

import androidx.viewbinding.ViewBinding

import app.ui.events.OnItemEventListener

import app.cache.MediaCache
import app.cache.PrefsStore

import app.viewmodel.PremiumViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel

import app.media.CallbackDispatcher
import app.media.getDocumentFile
import app.media.loadInterstitialAd

class VideosListActivitySDK30 : BaseActivity<ActivityShowVideoListBinding>(), CoroutineScope,
    OnItemEventListener {

    /**
     * Set to true only in checkNetworkAndObserve, and only for a non-purchased user with a
     * connected network; nothing in this class sets it back to false.
     */
    @JvmField var networkConnected = false
    /**
     * Index into mediaItems of the page to show; starts at DEFAULT_INT (0), is set in onCreate,
     * and openCurrentVideo bounds-checks it before use.
     */
    @JvmField var currentPosition: Int = DEFAULT_INT
    /**
     * Built in onCreate as a cancelable, untitled dialog using the repost_dialog layout; null
     * before that.
     */
    @JvmField var repostDialog: Dialog? = null
    @JvmField var backPressHandled: Boolean = false
    /**
     * Set to true by onBackPressed as soon as it commits to leaving, before any ad is shown.
     */
    @JvmField var backPressPending: Boolean = false
    /**
     * setButtonVisible treats a null value here as a reason to keep adContainer hidden.
     */
    var videoPlayer: NativeAdManager? = null
    /**
     * Holds viewAdmob's layout params, rewritten to full width and wrap-content height when back
     * returns the screen to portrait.
     */
    var savedLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Holds the loader coroutine from onCreate; any earlier job stored here is cancelled before a
     * new one replaces it.
     */
    @JvmField var uiJob: Job? = null
    /**
     * Assigned in onCreate; coroutineContext reads it, so launching anything before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job
    /**
     * Resolved eagerly from Koin when the activity is constructed; it supplies tinyDb,
     * consentLive, loadingLive and manageAccountLive.
     */
    val mainViewModel: AdsManager = get()
    /**
     * Bound to the main looper; pending callbacks are cleared in both onPause and onDestroy.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The lazy delegate defers construction to first use in onCreate, so premiumViewModel, which
     * is declared below it, is resolved by then.
     */
    val adapter: VideoPagerAdapter by lazy {
        VideoPagerAdapter(this, premiumViewModel)
    }
    val premiumViewModel: PremiumViewModel by viewModel()
    /**
     * Exposes premiumViewModel to code that takes the activity as a parameter.
     */
    fun getVideosViewModel(): PremiumViewModel = premiumViewModel
    val analytics: PrefsStore by inject()
    val settinsViewModel: SearchViewModel by viewModel()
    /**
     * The activity's working copy of MediaCache.imageFiles, handed to adapter.items in onCreate
     * and indexed by currentPosition.
     */
    val mediaItems: ArrayList<MediaItem> = ArrayList()
    val backAdViewModel: SettingsViewModel by viewModel()
    /**
     * Replaced by a fresh Timer in onCreate before tasks are scheduled; cancelled in onDestroy.
     */
    @JvmField var timer: Timer = Timer()
    val exceptionHandler2 = CoroutineExceptionLogHandler(8)

    /**
     * Main dispatcher plus job plus the logging handler; launch(Dispatchers.IO, ...) swaps only
     * the dispatcher, so those coroutines stay children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler2


    /**
     * Registers the three ad-related observers, tied to this activity's lifecycle, only when the
     * user has not purchased and a network is connected. It runs once, from onCreate, so starting
     * offline leaves them unregistered for this activity.
     */
    fun checkNetworkAndObserve() {
        if (!premiumViewModel.isPurchased()) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                networkConnected = true
                settinsViewModel.dataRepo.searchResultLive.observe(this, VideosListAdObserver(this, 0))
                premiumViewModel.dataRepo.videoStateLive.observe(this, VideosListAdObserver(this, 1))
                premiumViewModel.dataRepo.deleteStateLive
                    .observe(this, ObserverWrapper(3, VideosAdsObserver(this, 1)))
            }
        }
    }

    /**
     * Starts a back-press interstitial load only when neither view model holds a back
     * interstitial, no backup exists and no load is in flight. Example: if backupInterstitial is
     * already set, the call just logs and returns.
     */
    fun loadBackAd() {
        if (backAdViewModel.dataRepo.backInterstitial == null && !premiumViewModel.dataRepo.backAdLoading && premiumViewModel.dataRepo.backupInterstitial == null) {
            Log.d("BackAd", "adMobExtensionFuntion call for load")
            // Set before the load starts, so a second call made while the first is pending takes
            // the skip branch.
            premiumViewModel.dataRepo.backAdLoading = true
            loadInterstitialAd(
                this, "admob_BackPress_VideoPreview_Interstitial",
                getString(R.string.admob_BackPress_VideoPreview_Interstitial),
                VideosAdsObserver(this, 0),
                VideosAdsDismissAction(this, 0)
            )
        } else {
            Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    /**
     * Clears the keep-screen-on flag added in onCreate. The isFinishing guard makes any repeated
     * call only log. The first call returns RESULT_OK with "result_key", raises consentLive when
     * the splash has not been shown, and finishes.
     */
    fun finishAfterAd() {
        Log.d("BackAd", "afterAdOnBack CALLED")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!isFinishing) {
            Log.d("BackAd", "Finishing activity now...")

            val resultIntent = Intent()
            resultIntent.putExtra("result_key", "back_activity_result")
            setResult(Activity.RESULT_OK, resultIntent)
            if (!mainViewModel.isSplashDisplayed()) {
                mainViewModel.consentLive.value = true
            }
            finish()
        } else {
            Log.d("BackAd", "Activity already finishing")
        }
    }

    /**
     * Same guard pattern as loadBackAd, but it checks only premiumViewModel's save flags.
     * saveAdLoading is set first, so overlapping calls skip.
     */
    fun loadSaveInterstitial() {
        Log.d("CheckSaveInter", "adMobExtensionFunction: ImgesListActivitySDK30")
        if (!premiumViewModel.dataRepo.saveAdLoading && premiumViewModel.dataRepo.saveInterstitial == null) {
            Log.d("CheckSaveInter", "adMobExtensionFuntion call for load image list")
            premiumViewModel.dataRepo.saveAdLoading = true
            loadInterstitialAd(
                this, "admob_Save_interstitial",
                getString(R.string.admob_Save_interstitial),
                VideosAdsObserver(this, 2),
                VideosAdsDismissAction(this, 1)
            )
        } else {
            Log.d("CheckSaveInter", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Check", "onCreate VideosListActivitySDK30")
        analytics.getString("save_Inter_Ad_First_Time")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must precede every launch below, because coroutineContext reads this field.
        job = Job()
        // Set immersive fullscreen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        try {
            window.statusBarColor = resources.getColor(R.color.black)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The preview timer's work runs on an IO thread and its emissions reach the dispatcher on
        // the main thread.
        createPreviewTimer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(13, VideosAdsObserver(this, 3)))
        mainViewModel.manageAccountLive
            .observe(this, VideosListAdObserver(this, 2))

        checkNetworkAndObserve()
        try {
            // A null cache leaves mediaItems empty and skips notifyDataSetChanged; a failed cast
            // lands in the catch below.
            val imageList = MediaCache.imageFiles as ArrayList<MediaItem>?
            if (imageList != null) {
                mediaItems.clear()
                mediaItems.addAll(imageList)
                // When the item at index 1 has an empty path, it is removed, and the intent
                // position is shifted down by one to match the shorter list. Example: "position" 3
                // becomes currentPosition 2, and 0 stays 0. A stored tab index other than -1 wins
                // and is used unshifted.
                if (mediaItems.isNotEmpty() && mediaItems.size > 1 && mediaItems[1].uri.path == "") {
                    mediaItems.removeAt(1)
                    if (premiumViewModel.getTabIndex() != -1) {
                        currentPosition = premiumViewModel.getTabIndex()
                    } else if (intent.getIntExtra("position", 0) == 0) {
                        currentPosition = intent.getIntExtra("position", 0)
                        premiumViewModel.setTabIndex(intent.getIntExtra("position", 0))
                    } else {
                        currentPosition = intent.getIntExtra("position", 0) - 1
                        premiumViewModel.setTabIndex(intent.getIntExtra("position", 0) - 1)
                    }
                    adapter.items = mediaItems
                } else {
                    if (premiumViewModel.getTabIndex() != -1) {
                        currentPosition = premiumViewModel.getTabIndex()
                    } else {
                        currentPosition = intent.getIntExtra("position", 0)
                        premiumViewModel.setTabIndex(intent.getIntExtra("position", 0))
                    }
                    adapter.items = mediaItems
                }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Publishes the starting index through deletedCount after the catch, so it runs even when
        // reading the cache failed.
        premiumViewModel.deletedCount.value = currentPosition

        // Every button gets the same listener class with a distinct index from 0 to 6; the
        // optional-call operators skip buttons absent from the inflated layout.
        binding.videoPlayButton?.setOnClickListener(VideosListAdClickListener(this, 0))
        binding.videoPauseButton?.setOnClickListener(VideosListAdClickListener(this, 1))
        binding.layoutRepost?.setOnClickListener(VideosListAdClickListener(this, 2))
        binding.layoutShare?.setOnClickListener(VideosListAdClickListener(this, 3))
        binding.layoutDownload?.setOnClickListener(VideosListAdClickListener(this, 4))
        binding.videoBackButton?.setOnClickListener(VideosListAdClickListener(this, 5))
        binding.includeVideoPlayer.fullscreenButton?.setOnClickListener(VideosListAdClickListener(this, 6))
        binding.videoViewPager.adapter = adapter
        // Set after the adapter is attached, so the pager has pages to select from.
        binding.videoViewPager.currentItem = currentPosition
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still created.
        binding.videoViewPager.offscreenPageLimit = 0
        binding.videoViewPager.addOnPageChangeListener(PagerListener(this, 4))
        repostDialog = Dialog(this)
        repostDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        repostDialog?.setCancelable(true)
        repostDialog?.setContentView(R.layout.repost_dialog)

        uiJob?.cancel()
        uiJob = launch(
            Dispatchers.IO,
            block = VideosSdk30LoaderCoroutine(this)
        )

        timer = Timer()
        // ActivityPollTask first runs 3000 ms after onCreate and then every 3000 ms, on the
        // Timer's own background thread rather than the main thread.
        timer.scheduleAtFixedRate(ActivityPollTask(this, 2), 3000, 3000)

    }

    override fun setupViews() {

    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityShowVideoListBinding.inflate(inflater)
    }


    /**
     * Clears saveRequested before the attempt. It saves only when currentPosition is within
     * mediaItems and the document resolved from the item's URI exists; a missing file produces a
     * toast instead.
     */
    fun openCurrentVideo() {
        premiumViewModel.dataRepo.saveRequested = false
        try {
            mainViewModel.tinyDb.putBoolean2("video_animation_shown", true)
            val imageList = mediaItems
            if (imageList.isNotEmpty() && imageList.size > 0) {
                if (currentPosition > -1 && currentPosition < imageList.size) {
                    val uri = imageList[currentPosition].uri.toString()
                    val documentFile = getDocumentFile(this, uri)
                    if (documentFile != null && documentFile.exists()) {
                        launch(
                            Dispatchers.IO,
                            block = SaveVideoFromUri(
                                this,
                                imageList[currentPosition].uri
                            )
                        )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.file_not_exists),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears refreshRequested, then runs CheckVideoCoroutine on IO as a child of job.
     */
    fun refreshData() {
        premiumViewModel.dataRepo.refreshRequested = false
        launch(Dispatchers.IO, block = CheckVideoCoroutine(this))
    }


    /**
     * Clears proceedRequested, then runs the selection coroutine on IO with this activity as its
     * argument.
     */
    fun selectVideos() {
        premiumViewModel.dataRepo.proceedRequested = false
        launch(Dispatchers.IO) { videosListSelectCoroutine(this@VideosListActivitySDK30) }
    }

    override fun onRestart() {
        // Rebinds every page when the activity returns from the stopped state.
        adapter.notifyDataSetChanged()
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        handler?.removeCallbacksAndMessages(null)
        val fragment =
            supportFragmentManager.findFragmentByTag(
                "DialogFragment_FLAG"
            )
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can throw once
        // instance state has been saved.
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Cancelling job also cancels uiJob and every other coroutine launched through this scope;
        // cancelling timer stops further ActivityPollTask runs.
        job.cancel()
        timer.cancel()
        handler.removeCallbacksAndMessages(null)
        val fragment =
            supportFragmentManager.findFragmentByTag(
                "DialogFragment_FLAG"
            )
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    override fun onItemLongPress(event: AdEvent) {
        setButtonVisible(true)
    }





    /**
     * If videoPlayer is null or visible is false, the ad container is hidden. If visible is true,
     * it is shown only in portrait; in landscape it stays as it was.
     */
    fun setButtonVisible(visible: Boolean) {
        if (videoPlayer != null) {
            if (!visible) {
                binding.adContainer.visibility = View.GONE
            } else {
                if (!mainViewModel.tinyDb.getBoolean("IsVideoHorizontal")) {
                    binding.adContainer.visibility = View.VISIBLE
                }
            }
        } else {
            binding.adContainer.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // In landscape, back only returns to portrait and resizes the ad view, and the activity
        // stays open.
        val isHorizontal = mainViewModel.tinyDb.getBoolean("IsVideoHorizontal")
        if (isHorizontal) {
            // When in landscape mode, switch to portrait mode
            mainViewModel.tinyDb.putBoolean2("IsVideoHorizontal", false)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            savedLayoutParams = binding.viewAdmob?.let {
                with(it) {
                    layoutParams
                }
            }
            val width = windowManager.defaultDisplay.width
            val height = windowManager.defaultDisplay.height
            savedLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            savedLayoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.viewAdmob?.layoutParams = savedLayoutParams

        } else {
            // Raises loadingLive before choosing an ad, then prefers the back interstitial, which
            // gets VideosListSdk30AdCallback, over the backup, which is shown without a callback
            // being set here.
            backPressPending = true
            mainViewModel.loadingLive.value = true
            if (backAdViewModel.dataRepo.backInterstitial != null) {
                backAdViewModel.dataRepo.backInterstitial?.fullScreenContentCallback =
                    VideosListSdk30AdCallback(this)
                backAdViewModel.dataRepo.backInterstitial?.show(this@VideosListActivitySDK30)
            } else if (premiumViewModel.dataRepo.backupInterstitial != null) {
                premiumViewModel.dataRepo.backupInterstitial?.show(this@VideosListActivitySDK30)
            } else {
                finishAfterAd()
            }
            // finishAfterAd sets the result and finishes on every path; a shown ad stays up in its
            // own activity, and the ad callback's later finishAfterAd only logs.
            finishAfterAd()
        }
    }

    companion object {
        /**
         * Initial value of currentPosition.
         */
        const val DEFAULT_INT = 0
        /**
         * On API 30 and above, only the navigation bars are hidden, and they reappear briefly on
         * swipe. Older versions use the deprecated flags, which hide the status bar as well in
         * sticky immersive mode.
         */
        fun hideSystemBars(activity: VideosListActivitySDK30) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.insetsController?.apply {
                    hide(WindowInsets.Type.navigationBars())
                    systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                activity.window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            )
            }
        }

        @JvmStatic fun shareVideo(context: VideosListActivitySDK30, uri: Uri) {
            val subject = context.getString(R.string.app_share_link)
            val body =
                context.getString(R.string.share_txt)
            val format = body + subject
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/octet-stream"
            intent.type = "video/*"

            intent.putExtra(Intent.EXTRA_TEXT, format)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.send)
                )
            )
        }

        fun shareToWhatsApp(context: VideosListActivitySDK30, i: Int, uri: Uri) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type =
                "application/octet-stream"
            intent.setDataAndType(uri, "*/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage(if (i == 1) "com.whatsapp" else "com.whatsapp.w4b")
            context.startActivity(
                Intent.createChooser(
                    intent,
                    "send"
                )
            )
        }
    }

    /**
     * Stores the orientation flag that onBackPressed and setButtonVisible read. The ad container
     * is hidden in landscape and shown in portrait; any other orientation value changes nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mainViewModel.tinyDb.putBoolean2("IsVideoHorizontal", true)
            setButtonVisible(false)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mainViewModel.tinyDb.putBoolean2("IsVideoHorizontal", false)
            setButtonVisible(true)
        }
    }
}
