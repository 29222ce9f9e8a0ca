/*
 * Shows recovered video files in a swipeable pager, with share, repost and save actions and
 * interstitial and native ad handling around them. onCreate reads the cached file list under
 * MediaCache.mediaLock, picks the start page from the view model's tabIndex or the launch intent,
 * wires the pager and button listeners, and starts a 3-second poll. Coroutines run in this
 * activity's own scope, so job must be created in onCreate before any launch and is cancelled in
 * onDestroy. The "IsVideoHorizontal" preference is shared state: onConfigurationChanged sets it,
 * onBackPressed reads it to leave landscape first, and updateViewVisibility reads it to keep the
 * ad container hidden in landscape.
 */
package recover.deleted.messages.messagesrestore.view.activities.videos

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.actionmode.AdEvent
import app.ads.AdsManager
import app.ads2.RestoreHelper
import app.ads3.CoroutineExceptionLogHandler
import app.allvideos.listeners.ResetFlagsLambda
import app.allvideos.listeners.VideosListAdCallback
import app.allvideos.listeners.VideosListAdObserver2
import app.allvideos.listeners.VideosListClickListener
import app.binding.ActivityShowVideoListBinding
import app.cache.MediaCache
import app.cache.PrefsStore
import app.callbacks.ActivityPollTask
import app.callbacks.PagerListener
import app.media.loadInterstitialAd
import app.ui.events.OnItemEventListener
import app.videos.pager.VideosPageAdapter
import app.viewmodel.PremiumViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel
import ads2.NativeAdManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.media.createPreviewTimer
import app.media.CallbackDispatcher
import app.allvideos.listeners.ResolveVideoCoroutine
import app.allvideos.listeners.videoFileOpenCoroutine
import app.allvideos.listeners.OpenSelectedVideoCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import java.io.File
import java.util.Timer
import kotlin.coroutines.CoroutineContext

class VideosListActivity : BaseActivity<ActivityShowVideoListBinding>(), CoroutineScope,
    OnItemEventListener {
    /**
     * Resolved eagerly through Koin when the activity is constructed, unlike the lazy viewModel()
     * and inject() delegates below.
     */
    val settingsViewModel: AdsManager = get()
    private val handler = Handler(Looper.getMainLooper())
    @get:JvmName("videoListViewModelValue") // its getter would clash with the get...() function below
    val videoListViewModel: PremiumViewModel by viewModel()
    @get:JvmName("analyticsValue") // its getter would clash with the get...() function below
    private val analytics: PrefsStore by inject()
    private val mediaViewModel: SearchViewModel by viewModel()
    /**
     * The pager's source list; onCreate fills it from the media cache and the later load job
     * refills it and hands this same list to the adapter.
     */
    val videoFiles: ArrayList<File> = ArrayList()
    @get:JvmName("backAdViewModelValue") // its getter would clash with the get...() function below
    private val backAdViewModel: SettingsViewModel by viewModel()
    /**
     * Backs coroutineContext, so any launch before onCreate assigns it throws for an uninitialized
     * lateinit.
     */
    private lateinit var job: CompletableJob
    private val pagerAdapter by lazy { VideosPageAdapter(this, videoListViewModel) }
    @JvmField var networkConnected = false
    @JvmField var repostDialog: Dialog? = null
    /**
     * Index of the page shown first; it stays 0 when the cache holds no list or reading it throws.
     */
    @JvmField var currentPosition = DEFAULT_POSITION

    @JvmField var videoPlayer: NativeAdManager? = null
    private var savedLayoutParams: ViewGroup.LayoutParams? = null
    @JvmField var loadJob: Job? = null
    @JvmField var refreshTimer: Timer = Timer()
    @JvmField var isInterstitialPending = false
    @JvmField var isBackHandled = false

    companion object {
        const val DEFAULT_POSITION = 0
        /**
         * Sends the file to one of two fixed app packages: currentBusinessBoat 1 picks the first,
         * any other value picks the second.
         */
        fun shareToWhatsApp(
            activity: VideosListActivity,
            currentBusinessBoat: Int,
            
            recoverVideoFile: File
        ) {
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                activity,
                "recover.deleted.messages.messagesrestore.provider",
                recoverVideoFile
            )
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "application/octet-stream"
            whatsappIntent.setDataAndType(uri, "*/*")
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri)
            whatsappIntent.setPackage(
                if (currentBusinessBoat == 1) {
                    "com.whatsapp"
                } else {
                    "com.whatsapp.w4b"
                }
            )
            activity.startActivity(Intent.createChooser(whatsappIntent, "send"))
        }

        @JvmStatic
        fun shareVideoFile(activity: VideosListActivity, recoverVideoFile: File) {
            // A missing file makes the call a no-op, with no chooser and no message.
            if (recoverVideoFile.exists()) {
                val appShareLink = activity.getString(R.string.app_share_link)
                // The share text is the share_txt string with the app link appended directly, with
                // no separator added here.
                val msgData = activity.getString(R.string.share_txt) + appShareLink
                val uri = FileProvider.getUriForFile(
                    activity,
                    "recover.deleted.messages.messagesrestore.provider",
                    recoverVideoFile
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "application/octet-stream"
                // This second assignment replaces the octet-stream type set just above, so
                // receivers see a video MIME type.
                shareIntent.type = "video/*"
                shareIntent.putExtra(Intent.EXTRA_TEXT, msgData)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                if (uri != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.send)))
                }
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityShowVideoListBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
    }

    fun loadBackInterstitial() {
        // Loads only when no back ad is held on backAdViewModel's repo, no back load is in flight,
        // and no backup ad exists. For example, a held backup ad alone is enough to skip the load.
        if (backAdViewModel.dataRepo.backInterstitial == null && !videoListViewModel.dataRepo.backAdLoading && videoListViewModel.dataRepo.backupInterstitial == null) {
            Log.d("BackAd", "adMobExtensionFuntion call for load")
            // Setting the flag before the request makes a repeat call during loading take the else
            // branch.
            videoListViewModel.dataRepo.backAdLoading = true
            val interId = getString(R.string.admob_BackPress_VideoPreview_Interstitial)
            loadInterstitialAd(
                this,
                "admob_BackPress_VideoPreview_Interstitial",
                interId,
                VideosListAdCallback(this, 0),
                ResetFlagsLambda(this, 0)
            )
        } else {
            Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    /**
     * Ends the screen with RESULT_OK; the isFinishing guard makes any later call only log.
     */
    fun finishAfterAd() {
        Log.d("BackAd", "afterAdOnBack CALLED")
        // Undoes the keep-screen-on flag that onCreate adds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (!isFinishing) {
            Log.d("BackAd", "Finishing activity now...")
            val resultIntent = Intent().apply { putExtra("result_key", "back_activity_result") }
            setResult(RESULT_OK, resultIntent)
            // consentLive is set only when the splash has not been displayed.
            if (!settingsViewModel.isSplashDisplayed()) {
                settingsViewModel.consentLive.value = true
            }
            finish()
        } else {
            Log.d("BackAd", "Activity already finishing")
        }
    }

    fun getBackAdViewModel(): SettingsViewModel {
        return backAdViewModel
    }

    fun getAnalytics(): PrefsStore {
        return analytics
    }

    fun getVideoListViewModel(): PremiumViewModel {
        return videoListViewModel
    }

    /**
     * The ad container is visible only when videoPlayer is non-null, isVisible is true and the
     * horizontal flag is off. A true request in landscape leaves the visibility unchanged, and a
     * null videoPlayer always hides it.
     */
    fun updateViewVisibility(isVisible: Boolean) {
        if (videoPlayer != null) {
            if (!isVisible) {
                binding.adContainer?.visibility = View.GONE
            } else if (!settingsViewModel.prefs.getBoolean("IsVideoHorizontal")) {
                binding.adContainer?.visibility = View.VISIBLE
            }
        } else {
            binding.adContainer?.visibility = View.GONE
        }
    }

    fun observeConnectedData() {
        // Connectivity is checked once, at call time; going online later does not attach these
        // observers. networkConnected is only ever set to true here.
        if (!videoListViewModel.isPurchased()) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            val isConnected: Boolean = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                networkConnected = true
                // These observers are bound to this activity's lifecycle, so they stop when it is
                // destroyed.
                mediaViewModel.dataRepo.searchResultLive.observe(
                    this@VideosListActivity,
                    VideosListAdObserver2(this, 2)
                )
                videoListViewModel.dataRepo.videoStateLive.observe(
                    this@VideosListActivity,
                    VideosListAdObserver2(this, 3)
                )
                videoListViewModel.dataRepo.deleteStateLive.observe(
                    this@VideosListActivity,
                    VideosListAdObserver2(this, 0)
                )
            }
        }
    }

    fun hideSystemBars() {
        // On API 30 and above only the navigation bar is hidden, and it reappears temporarily on
        // swipe; older versions hide both bars with sticky immersive flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(android.view.WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

    }

    fun loadSaveInterstitial() {
        Log.d("CheckSaveInter", "adMobExtensionFunction: ImgesListActivitySDK30")
        // Same guard pattern as loadBackInterstitial, but it covers only the save ad's own loading
        // flag and held ad.
        if (!videoListViewModel.dataRepo.saveAdLoading && videoListViewModel.dataRepo.saveInterstitial == null) {
            Log.d("CheckSaveInter", "adMobExtensionFuntion call for load image list")
            videoListViewModel.dataRepo.saveAdLoading = true
            val interId = getString(R.string.admob_Save_interstitial)
            loadInterstitialAd(
                this,
                "admob_Save_interstitial",
                interId,
                VideosListAdCallback(this, 1),
                ResetFlagsLambda(this, 1)
            )
        } else {
            Log.d("CheckSaveInter", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    fun clearPendingSave() {
        videoListViewModel.dataRepo.savePending = false
        // The file checks run off the main thread; the repost dialog then opens on the main
        // thread.
        launch(Dispatchers.IO) { ResolveVideoCoroutine(this@VideosListActivity).run() }
    }

    fun markAnimationShown() {
        videoListViewModel.dataRepo.animationPending = false
        settingsViewModel.prefs.putBoolean("video_animation_shown", true)
        // The current video is copied into the status folder off the main thread.
        launch(Dispatchers.IO) {
            OpenSelectedVideoCoroutine(this@VideosListActivity).run()
        }
    }

    /**
     * Clears the flag on the main thread before handing the file work to the IO dispatcher.
     */
    fun clearPendingDialog() {
        videoListViewModel.dataRepo.dialogPending = false
        launch(Dispatchers.IO) {
            videoFileOpenCoroutine(this@VideosListActivity)
        }
    }

    /**
     * The event itself is ignored; any long press asks to show the ad container, subject to
     * updateViewVisibility's rules.
     */
    override fun onItemLongPress(action: AdEvent) {
        updateViewVisibility(true)
    }

    override fun onBackPressed() {
        // In landscape, back only returns to portrait and does not finish. The video view is reset
        // to full width and wrapped height.
        if (settingsViewModel.prefs.getBoolean("IsVideoHorizontal")) {
            settingsViewModel.prefs.putBoolean("IsVideoHorizontal", false)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            savedLayoutParams = binding.includeVideoPlayer.videoView?.layoutParams
            val windowWidth = windowManager.defaultDisplay.width
            val windowHeight = windowManager.defaultDisplay.height
            savedLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            savedLayoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.includeVideoPlayer.videoView?.layoutParams = savedLayoutParams
        } else {
            // In portrait, back shows the held back ad, or else the backup ad, before finishing.
            settingsViewModel.loadingLive.value = true
            isBackHandled = true
            if (videoListViewModel.dataRepo.backInterstitial != null) {
                videoListViewModel.dataRepo.backInterstitial?.show(this) ?: finishAfterAd()
            } else if (videoListViewModel.dataRepo.backupInterstitial != null) {
                videoListViewModel.dataRepo.backupInterstitial?.show(this) ?: finishAfterAd()
            } else {
                finishAfterAd()
            }
            // finishAfterAd sets the result and finishes on every path; a shown ad stays up in its
            // own activity, and the ad callback's later finishAfterAd only logs.
            finishAfterAd()
        }
    }

    /**
     * Records the orientation for the other methods and hides the ad container in landscape; any
     * other orientation value changes nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            settingsViewModel.prefs.putBoolean("IsVideoHorizontal", true)
            updateViewVisibility(false)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            settingsViewModel.prefs.putBoolean("IsVideoHorizontal", false)
            updateViewVisibility(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("check", "VideoListActivity")
        analytics.getBoolean("save_Inter_Ad_First_Time")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Created before any launch below, because coroutineContext reads it.
        job = Job()

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        
        try {
            window.statusBarColor = resources.getColor(R.color.black)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The result is delivered on the main thread, so the callback may touch views.
        createPreviewTimer()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(12, VideosListAdCallback(this, 2)))
        settingsViewModel.manageAccountLive.observe(
            this@VideosListActivity,
            VideosListAdObserver2(this, 1)
        )
        observeConnectedData()
        
        
        try {
            val adManager = RestoreHelper.getDefaultAdManager()
            // The shared cache is read under its lock. The cast below turns a null list into a
            // skip, which leaves videoFiles empty and currentPosition at 0.
            val cachedFiles = synchronized(MediaCache.mediaLock) { MediaCache.recoveredFiles }
            (cachedFiles as ArrayList<File>?)?.let { files ->
                videoFiles.clear()
                videoFiles.addAll(files)
                // When the second entry's path compares equal to the empty string, it is removed.
                // A nonzero intent position is then shifted down by one to match the shorter list:
                // position 3 becomes 2, and position 0 stays 0.
                if (videoFiles.size > 1 && videoFiles[1].absolutePath == "") {
                    videoFiles.removeAt(1)
                    // A tabIndex other than -1 already held by the view model wins over the intent
                    // extra, and the chosen index is written back to tabIndex.
                    currentPosition = if (videoListViewModel.tabIndex != -1) {
                        videoListViewModel.tabIndex
                    } else {
                        if (intent.getIntExtra("position", 0) == 0) {
                            videoListViewModel.tabIndex = intent.getIntExtra("position", 0)
                            intent.getIntExtra("position", 0)
                        } else {
                            videoListViewModel.tabIndex = intent.getIntExtra("position", 0) - 1
                            intent.getIntExtra("position", 0) - 1
                        }
                    }
                } else {
                    currentPosition = if (videoListViewModel.tabIndex != -1) {
                        videoListViewModel.tabIndex
                    } else {
                        videoListViewModel.tabIndex = intent.getIntExtra("position", 0)
                        intent.getIntExtra("position", 0)
                    }
                }

                // The adapter gets a copy here, so later edits to videoFiles do not reach it until
                // the load job assigns the list again.
                pagerAdapter.files = ArrayList(videoFiles)
                pagerAdapter.refresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Publishes the starting index to observers of deletedCount.
        videoListViewModel.deletedCount.setValue(
            currentPosition
        )
        // Each button gets the same listener class, built with a different integer.
        binding.videoPlayButton?.setOnClickListener(VideosListClickListener(this, 0))
        binding.videoPauseButton?.setOnClickListener(VideosListClickListener(this, 1))
        binding.layoutRepost?.setOnClickListener(VideosListClickListener(this, 2))
        binding.layoutShare?.setOnClickListener(VideosListClickListener(this, 3))
        binding.layoutDownload?.setOnClickListener(VideosListClickListener(this, 4))
        binding.videoBackButton?.setOnClickListener(VideosListClickListener(this, 5))
        binding.includeVideoPlayer.fullscreenButton?.setOnClickListener(VideosListClickListener(this, 6))
        binding.videoViewPager.adapter = pagerAdapter

        // Set after the adapter is attached, because a ViewPager ignores setCurrentItem while it
        // has no adapter or no pages.
        binding.videoViewPager.currentItem = currentPosition
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept alive.
        binding.videoViewPager.offscreenPageLimit = 0
        binding.videoViewPager.addOnPageChangeListener(PagerListener(this, 3))
        // Built once per create, without a title bar and dismissable by back or an outside tap.
        repostDialog = Dialog(this)
        repostDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        repostDialog?.setCancelable(true)
        repostDialog?.setContentView(R.layout.repost_dialog)

        loadJob?.cancel()
        // Takes a snapshot of videoFiles off the main thread, then refills the list on Main and
        // gives the adapter the live list rather than a copy.
        loadJob = launch(Dispatchers.IO) {
            val dataArray = ArrayList(videoFiles)
            withContext(Dispatchers.Main) {
                dataArray.let {
                    videoFiles.clear()
                    videoFiles.addAll(it)
                    pagerAdapter.files = videoFiles
                    pagerAdapter.refresh()
                }
            }
        }

        refreshTimer = Timer()
        // This polls every 3 seconds, with the first run 3 seconds after create. refreshTimer is
        // cancelled in onDestroy.
        refreshTimer.scheduleAtFixedRate(ActivityPollTask(this, 1), 3000, 3000)
    }

    override fun onDestroy() {
        // Cancelling job cancels every coroutine launched on this activity's scope, including
        // loadJob.
        job.cancel()
        refreshTimer.cancel()
        handler.removeCallbacksAndMessages(null)
        // dismissAllowingStateLoss is used because state may already be saved by the time this
        // runs.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (fragment != null && fragment is DialogFragment) {
            (fragment as DialogFragment).dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Drops pending handler work and the flagged dialog fragment whenever the screen leaves
        // the foreground.
        handler.removeCallbacksAndMessages(null)
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (fragment != null && fragment is DialogFragment) {
            (fragment as DialogFragment).dismissAllowingStateLoss()
        }
        super.onPause()
    }

    override fun onRestart() {
        // Refreshes the pages when the activity comes back from the stopped state.
        pagerAdapter.refresh()
        super.onRestart()
    }

    /**
     * Evaluated on each access, so declaring exceptionHandler after it is fine. It combines the
     * main dispatcher, the activity job and the logging exception handler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler
    private val exceptionHandler = CoroutineExceptionLogHandler(7)

    override fun onResume() {
        super.onResume()
    }
}
