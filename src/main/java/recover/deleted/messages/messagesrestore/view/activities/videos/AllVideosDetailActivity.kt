/*
 * Plays one video at a time from the list held in DeletedFilesCache and offers share, repost,
 * delete, save and resize actions on it. onCreate copies that list, takes the starting index from
 * the view model or the intent, loads that path into the player, and gives each button a listener
 * that carries this activity and its own integer code. The IsVideoHorizontal preference, rewritten
 * on every orientation change, decides whether back only leaves landscape or closes the screen.
 * Coroutines run on the main thread under a job made in onCreate and cancelled in onDestroy, while
 * the player is paused, resumed and destroyed with the activity.
 */
package recover.deleted.messages.messagesrestore.view.activities.videos

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.actionmode.AdEvent
import app.ads3.CoroutineExceptionLogHandler
import app.ads2.RestoreHelper
import app.allvideos.listeners.AllVideosAdObserver
import app.allvideos.listeners.AllVideosDetailClickListener
import app.allvideos.listeners.AllVideosDetailRunnable
import app.allvideos.listeners.AllVideosShareAction
import app.binding.LayoutPlayerScrollableBinding
import app.cache.DeletedFilesCache
import app.cache.PrefsStore
import app.callbacks.BaseActivityCallback
import app.callbacks.MediaFileAction
import app.events.PlayerEventCallback
import app.models.VideoItem
import app.viewmodel.PlayerViewModel
import app.viewmodel.PremiumViewModel
import app.viewmodel.SettingsViewModel
import app.videos.pager.AllVideosPagerAdapter
import app.ui.events.OnItemEventListener
import app.ads.AdsManager
import app.player.VideoPlayerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

class AllVideosDetailActivity :
    BaseActivity<LayoutPlayerScrollableBinding>(),
    CoroutineScope,
    OnItemEventListener {

    /**
     * Set on each back press and cleared again in onDestroy.
     */
    var backPressed = false
    /**
     * Index into videoList of the video loaded in the player; repostVideo and shareCurrentVideo
     * read it to pick the file to act on.
     */
    @JvmField var currentPosition = 0
    var dialog: Dialog? = null
    @JvmField var player: VideoPlayerHelper? = null
    @JvmField var interAdFirstTime = false

    /**
     * The video container's own LayoutParams object, captured by updateDisplaySize;
     * restoreLayoutParams edits this object in place and assigns it back.
     */
    @JvmField var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Raw display width and height in pixels, null until updateDisplaySize first runs and
     * refreshed on each call.
     */
    @JvmField var displayWidth: Int? = null
    @JvmField var displayHeight: Int? = null

    /** The index of the playing video, and the display size, under the names this class uses. */
    var index: Int
        get() = currentPosition
        set(value) { currentPosition = value }
    var widthPixels: Int?
        get() = displayWidth
        set(value) { displayWidth = value }
    var heightPixels: Int?
        get() = displayHeight
        set(value) { displayHeight = value }

    var intersAdFirstTime: Boolean
        get() = interAdFirstTime
        set(value) { interAdFirstTime = value }

    /** Step of the resize cycle, and the message the save shows when it is done. */
    @JvmField var pendingValue = 0
    @JvmField var pendingTitle = ""

    var deletePosition = 0

    override fun inflateBinding(inflater: LayoutInflater): LayoutPlayerScrollableBinding =
        LayoutPlayerScrollableBinding.inflate(inflater)

    /**
     * Assigned only in onCreate, so reading coroutineContext before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    val mPlayerViewModel by viewModel<PlayerViewModel>()
    val mPreferences: AdsManager = get()
    /**
     * Everything posted here is removed in onPause and onDestroy, so no queued callback runs on a
     * paused or destroyed screen.
     */
    val mHandler = Handler()
    /**
     * A playingPosition of -1 means no item is selected until setItems and playback pick one.
     */
    val pager = AllVideosPagerAdapter().apply { playingPosition = -1 }
    val videoModel by viewModel<PremiumViewModel>()

    val adViewModel by viewModel<SettingsViewModel>()

    val adsMangerPrefs by inject<PrefsStore>()

    /**
     * Filled only once in onCreate from the cache; mVideoList returns this same list, not a copy.
     */
    @JvmField val videoList = ArrayList<VideoItem>()
    val mVideoList get() = videoList

    var delete_position = ""

    /**
     * Added to the coroutine context so exceptions that coroutines in this scope do not catch are
     * passed to it.
     */
    val dispatcher = CoroutineExceptionLogHandler(1)

    companion object {
        const val initialCode = 0
        /** The same constant under the name the listeners read. */
        const val defaultPosition = initialCode

        /** The repost dialog's messenger button: shares [file] to the app that [appType] names. */
        @JvmStatic
        fun sendToWhatsApp(activity: AllVideosDetailActivity, appType: Int, file: File?) = activity.shareWhatsapp(appType, file)
    }

    /**
     * Main dispatcher plus the lifecycle job plus the exception handler; cancelling job in
     * onDestroy cancels every child coroutine.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + dispatcher

    override fun setupWindow() {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
    }

    /*store player layout params and display size*/
    fun updateDisplaySize() {
        // If the layout has no videoContainer this is null, and restoreLayoutParams then has
        // nothing to change.
        val param = binding.includeVideoPlayer.videoContainer?.layoutParams
        layoutParams = param
        widthPixels = windowManager.defaultDisplay.width
        heightPixels = windowManager.defaultDisplay.height
    }

    /*get video model*/
    fun getVideoViewModel() = videoModel

    /*repost video*/
    fun repostVideo() {
        Log.d("BackAd", "function start repost Video")

        videoModel.dataRepo.shouldRepost = false
        // With an empty list the repost flag is still cleared, but no dialog or toast appears.
        if (mVideoList.size > 0) {
            val model = mVideoList[index]
            // path!! throws if the entry has no path.
            val file = File(model.path!!)
            if (file.exists()) {
                Log.d("BackAd", "function start repost Video file exists")

                val dialog = Dialog(this).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setCancelable(true)
                    setContentView(R.layout.repost_dialog)
                }
                // A new dialog is built on each call, separate from the dialog field that
                // setUpDialog fills; the three actions get this list and the codes 3, 0 and 1.
                RestoreHelper.setupRepostDialog(
                    dialog = dialog,
                    waFun = MediaFileAction(this, mVideoList, file, 3),
                    waBizFun = AllVideosShareAction(this, mVideoList, 0),
                    otherFun = AllVideosShareAction(this, mVideoList, 1)
                )
            } else {
                Toast.makeText(this, getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /*restore layout params*/
    fun restoreLayoutParams() {
        updateDisplaySize()
        layoutParams?.let {
            /*match parent*/
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Assigning the params back makes the container lay itself out again with the new width
        // and height.
        binding.includeVideoPlayer.videoContainer?.layoutParams = layoutParams
    }

    /*setup repost dialog*/
    fun setUpDialog() {
        Log.d("BackAd", "function setUpDialog start")

        dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.repost_dialog)
    }

    /*share video*/
    fun shareCurrentVideo() {
        videoModel.dataRepo.shouldShare = false

        // Bounds check: with 4 items an index of 4 or -1 is skipped without any message.
        if (mVideoList.size > 0 && index > -1 && index < mVideoList.size) {
            val model = mVideoList[index]
            val file = File(model.path!!)
            if (file.exists()) {
                shareVideo(file)
            } else {
                Toast.makeText(this, getString(R.string.file_not_exists), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun shareVideo(videoFile: File) {
        if (videoFile.exists()) {
            val followmessage = getString(R.string.app_share_link)
            val mediaPathUri: Uri?

            val sharebody = getString(R.string.share_txt) + followmessage
            // The authority string must match a FileProvider declared for the app, otherwise
            // getUriForFile throws IllegalArgumentException.
            mediaPathUri =
                FileProvider.getUriForFile(
                    this,
                    "recover.deleted.messages.messagesrestore.provider",
                    videoFile
                )

            val shareIntent = Intent(Intent.ACTION_SEND)

            shareIntent.type = "application/octet-stream"
            shareIntent.type = "video/*"
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharebody)
            // Lets the receiving app open the content URI without holding storage permission
            // itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            mediaPathUri?.let {
                shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.send)))
            }
        }


    }

    /*share file to WhatsApp (1) or WhatsApp Business*/
    fun shareWhatsapp(actionType: Int, file: File?) {
        // file!! throws if called with null.
        val uri = FileProvider.getUriForFile(
            this,
            "recover.deleted.messages.messagesrestore.provider",
            file!!
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/octet-stream"
        intent.setDataAndType(uri, "*/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // An actionType of 1 selects the first package; any other value selects the second.
        intent.setPackage(if (actionType == 1) "com.whatsapp" else "com.whatsapp.w4b")
        // Because a package is set, the chooser offers only that one app.
        startActivity(Intent.createChooser(intent, "send"))
    }

    override fun onItemLongPress(adEvent: AdEvent) {

    }

    /*changed the fullscreen of video*/
    override fun onBackPressed() {
        backPressed = true
        // The stored flag says the video is in landscape, so back only returns to portrait and
        // restores the container size; the activity stays open.
        if (mPreferences.preferences.getBoolean("IsVideoHorizontal")) {
            mPreferences.preferences.putBoolean("IsVideoHorizontal", false)
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            restoreLayoutParams()
        } else {
            // When an interstitial is loaded it is shown, and super.onBackPressed still runs right
            // after.
            if (videoModel.dataRepo.interstitialAd != null) {
                videoModel.dataRepo.interstitialAd?.show(this)
            } else {
                player?.let {
                    // Landscape without the stored flag: rotate back to portrait and return, so
                    // this press does not close the screen.
                    if (it.screenOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
                        it.activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                        return
                    }
                }
                /*disable keep screen on flag*/
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            // Reached after the ad is shown or after keep-screen-on is cleared; finishes the
            // activity.
            super.onBackPressed()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape and portrait leave the stored flag as it was.
        when (newConfig.orientation) {
            /* orientation full screen sharedpreferences value will be true*/
            Configuration.ORIENTATION_LANDSCAPE -> {
                mPreferences.preferences.putBoolean("IsVideoHorizontal", true)
            }
            /* orientation half screen sharedpreferences value will be false*/
            Configuration.ORIENTATION_PORTRAIT -> {
                mPreferences.preferences.putBoolean("IsVideoHorizontal", false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Check", "onCreate: AllVideosDetailActivity")

        // Read once at creation and kept in interAdFirstTime through the alias.
        intersAdFirstTime = adsMangerPrefs.getBoolean("save_Inter_Ad_First_Time")

        // Full screen, translucent pixel format and keep-screen-on apply for the whole playback;
        // back clears keep-screen-on before closing.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFormat(PixelFormat.TRANSLUCENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must run before any coroutine is launched in this scope.
        job = Job()

        val next = findViewById<ImageView>(R.id.next_icon)
        next.setOnClickListener { AllVideosDetailRunnable(this, 0).run() }

        // Created before the list is loaded, because the index setup below calls setSource and
        // seekTo on it.
        player = VideoPlayerHelper(this)
        // The back-ad observer is registered only if the user has not purchased and a network is
        // connected when the screen opens; a later connection does not register it.
        if(!videoModel.isPurchased()) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.getActiveNetworkInfo()
            val isConnected = activeNetwork?.isConnected == true
            if (isConnected) {

                videoModel.dataRepo.backAdLive.observe(
                    this,
                    AllVideosAdObserver(this, 2)
                )
            }
        }

        try {
            /*status bar colour*/
            window.setStatusBarColor(resources.getColor(R.color.black))
        } catch (e: Exception) {
            Log.e("ActivityExep", e.toString())
        }

        try {

            RestoreHelper.getDefaultBannerManager()
            // The cached list is appended, so videoList holds exactly what the cache held at
            // creation.
            DeletedFilesCache.deletedFiles?.let { mVideoList.addAll(it as ArrayList<VideoItem>) }
            if (mVideoList != null && mVideoList.size > 0) {
                if (mVideoList.size > 1) {
                    // When the second entry's path is empty it is removed. Example: 5 items, extra
                    // position 3, no saved tabIndex: the list drops to 4 and index becomes 2.
                    if (mVideoList[1].path == "") {
                        mVideoList.removeAt(1)
                        // A saved tabIndex other than -1 takes precedence over the intent, so a
                        // recreated activity reopens the same video.
                        if (videoModel.tabIndex != -1) {
                            index = videoModel.tabIndex

                        } else {
                            // Position 0 stays 0 and any other position is lowered by one, so 1
                            // becomes 0 and 3 becomes 2.
                            if (intent.getIntExtra("position", 0) == 0) {
                                index = intent.getIntExtra("position", 0)
                                videoModel.tabIndex = intent.getIntExtra("position", 0)
                            } else {
                                index = intent.getIntExtra("position", 0) - 1
                                videoModel.tabIndex = intent.getIntExtra("position", 0) - 1
                            }

                        }
                        pager.setItems(mVideoList)
                        player?.setSource(mVideoList[index].path)
                        // A saved pageIndex other than -1 is taken as the seek point for the newly
                        // loaded source.
                        if (videoModel.pageIndex != -1) {
                            player?.videoView?.seekTo(videoModel.pageIndex)
                        }
                    } else {
                        if (videoModel.tabIndex != -1) {
                            index = videoModel.tabIndex

                        } else {
                            index = intent.getIntExtra("position", 0)
                            videoModel.tabIndex = intent.getIntExtra("position", 0)
                        }
                        pager.setItems(mVideoList)
                        player?.setSource(mVideoList[index].path)
                        if (videoModel.pageIndex != -1) {
                            player?.videoView?.seekTo(videoModel.pageIndex)
                        }
                    }

                } else {
                    if (videoModel.tabIndex != -1) {
                        index = videoModel.tabIndex

                    } else {
                        index = intent.getIntExtra("position", 0)
                        videoModel.tabIndex = intent.getIntExtra("position", 0)
                    }

                    pager.setItems(mVideoList)
                    player?.setSource(mVideoList[index].path)
                    if (videoModel.pageIndex != -1) {
                        player?.videoView?.seekTo(videoModel.pageIndex)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure here, such as an out-of-range index, is only printed; listener setup
            // below still runs.
            e.printStackTrace()
        }

        player?.apply {
            // Completion, runnable and event callbacks are each given this activity plus a fixed
            // code; onRunnable uses the same type and code as the next icon.
            onCompletion = BaseActivityCallback(this@AllVideosDetailActivity, 0)
        }
        binding.videoPlayBtn?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 0))
        }
        binding.videoPauseBtn?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 1))
        }
        player?.apply {
            onRunnable = AllVideosDetailRunnable(this@AllVideosDetailActivity, 0)
        }
        player?.apply {
            onCallback = PlayerEventCallback(this@AllVideosDetailActivity, 22)
        }
        binding.deletePost?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 2))
        }

        // Builds the dialog field before the repost button is wired.
        setUpDialog()
        binding.repostVideo?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 3))
        }
        binding.shareVideo?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 4))
        }
        binding.saveVideo?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 5))
        }
        binding.videoBackBtn?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 6))
        }
        binding.includeVideoPlayer.cropImage?.apply {
            setOnClickListener(AllVideosDetailClickListener(this@AllVideosDetailActivity, 7))
        }
    }

    override fun onDestroy() {
        backPressed = false
        // Cancels every coroutine started in this scope.
        job.cancel()
        mHandler.removeCallbacksAndMessages(null)
        // dismissAllowingStateLoss avoids the IllegalStateException a normal dismiss throws once
        // state has been saved.
        val f: Fragment? = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (f != null && f is DialogFragment) {
            f.dismissAllowingStateLoss()
        }
        super.onDestroy()
        // The player is released after super.onDestroy has run.
        player?.apply {
            this.destroy()
        }
    }

    override fun onPause() {
        // Pending callbacks and the tagged dialog are removed before pausing, then the player
        // pauses after super.onPause.
        mHandler.removeCallbacksAndMessages(null)
        val f: Fragment? = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (f != null && f is DialogFragment) {
            f.dismissAllowingStateLoss()
        }
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.resume()
        // One-shot flag: cleared before repostVideo runs, so the dialog opens once per request.
        if (videoModel.dataRepo.repostAfterResume) {
            videoModel.dataRepo.repostAfterResume = false
            repostVideo()
        }
    }

    override fun onRestart() {
        // Rebinds the pager's items when the activity comes back from stopped.
        pager.notifyDataSetChanged()
        super.onRestart()
    }


}
