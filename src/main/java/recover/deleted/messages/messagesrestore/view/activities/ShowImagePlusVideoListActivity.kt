/*
 * Shows the media files from a shared cache as swipeable pages, and lets the user share, repost,
 * save or delete the file on view while interstitial and banner ads are loaded and shown around
 * those actions. onCreate copies MediaCache.statusFiles into mediaFiles under its lock and picks
 * the start page. It then connects the pager, the buttons, several LiveData observers, a repeating
 * Timer task and a countdown timer to helper callback objects that are given this activity.
 * currentPosition is the index that share, repost and save read from mediaFiles. The stored
 * "IsVideoHorizontal" flag links rotation, banner visibility and back-press handling.
 */
package recover.deleted.messages.messagesrestore.view.activities

import app.adapter.VideoPageAdapter
import ads2.NativeAdManager
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.callbacks.ActivityPollTask
import app.callbacks.AdDismissAction
import app.callbacks.DeleteFileAction
import app.callbacks.ImageListAdObserver
import app.callbacks.ImageListClickListener
import app.callbacks.InterstitialLoadCallback
import app.callbacks.MediaFileAction
import app.callbacks.PagerListener
import app.callbacks.SplashAdTimer
import app.ads.AdsManager
import databinding.ShowImagePlusVideoListBinding
import app.ads2.RestoreHelper.Companion.prepareMediaCache
import app.ads2.RestoreHelper.Companion.setupRepostDialog
import app.actionmode.AdEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.events.OnItemEventListener
import app.logging.Analytics
import app.types.MediaType
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.media.createPreviewTimer
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import app.cache.PrefsStore
import app.cache.MediaCache
import tasks.CloseViewerAction
import app.media.MediaScanCompletedListener
import app.media.CallbackDispatcher
import app.media.getFileType
import app.media.loadInterstitialAd
import app.media.showDeleteFilesDialog
import app.viewmodel.PlayerViewModel
import app.viewmodel.PremiumViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel
import java.io.File
import java.util.ArrayList
import java.util.Timer

/**
 * Also acts as the OnItemEventListener for item events, and a long press only asks for the banner
 * to be shown.
 */
class ShowImagePlusVideoListActivity : BaseActivity<ShowImagePlusVideoListBinding>(), OnItemEventListener {
    lateinit var repostDialog: Dialog
    /**
     * Resolved from Koin with get() while the activity object is being built, unlike
     * analyticsTracker, which inject() resolves on first use.
     */
    val dataRepository: AdsManager = get()
    private lateinit var imageAdapter: VideoPageAdapter
    /**
     * Holds the SplashAdTimer started at the end of onCreate, and both back press and onDestroy
     * cancel it.
     */
    var countDownTimer: CountDownTimer?=null
    /**
     * While this is null, setBannerVisible hides adContainer whatever it is asked to do.
     */
    @JvmField var videoPlayer: NativeAdManager?=null
     @JvmField var isAdReady: Boolean=false
    // When set, back press skips the orientation handling and may finish through the interstitial
    var exitDirectly: Boolean=false
    var isNetworkConnected: Boolean=false
     /**
      * Stays -1 when the intent has no extras or no "position" extra, and this value is also
      * pushed into mainViewModel.deletedCount.
      */
     var initialPosition: Int=-1
    /**
     * Set to true at the start of every back press, and nothing in this class resets it.
     */
    var isBackPressed: Boolean=false
    /**
     * Chooses the header text and whether the delete button or the download button is shown.
     */
    var isFromSaved: Boolean=false
    val analyticsTracker: PrefsStore by inject()


    var shouldRepostAd=false
    /**
     * Index into mediaFiles of the file that share, repost and save act on, and each of them
     * checks it against 0 until mediaFiles.size before indexing.
     */
    @JvmField var currentPosition:Int=0
    /**
     * A java.util.Timer runs its tasks on its own background thread and cannot take new tasks
     * after cancel(), so scheduleTimer must not run after repostDialogTimerCancel or onDestroy.
     */
    @JvmField var scheduler=Timer()
    /** Flipped by a tap on an image page of the pager. */
    var isFullScreen = false
    /**
     * The activity's own copy of the cached file list. The adapter, MediaFileAction and
     * DeleteFileAction are all handed this same list object.
     */
    @JvmField val mediaFiles: ArrayList<File> = arrayListOf()

    /**
     * JvmName renames the generated getter, so it does not clash on the JVM with the explicit
     * getSavedImageViewModel() below (the same holds for playerViewModel).
     */
    @get:JvmName("savedImageViewModel")
    private val savedImageViewModel: SettingsViewModel by viewModel()
    val mainViewModel: PremiumViewModel by viewModel()
    val adsViewModel: SearchViewModel by viewModel()
    @get:JvmName("playerViewModel")
    private val playerViewModel: PlayerViewModel by viewModel()
    /**
     * Bound to the main looper, and all of its pending callbacks are dropped in onPause and
     * onDestroy.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    override fun inflateBinding(inflater: LayoutInflater): ShowImagePlusVideoListBinding {
        return ShowImagePlusVideoListBinding.inflate(inflater)
    }
    /**
     * Left empty, because all view setup happens in onCreate.
     */
    override fun setupViews() {

       }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Check", "onCreate: ShowImagePlusVideoListActivity")
       analyticsTracker.getBoolean("save_Inter_Ad_First_Time")
                       window.statusBarColor = resources.getColor(R.color.black)
        if (intent != null && intent.extras != null) {
            // Defaults to -1 here, while the page choice further down reads the same extra with a
            // default of 0.
            initialPosition = intent.getIntExtra("position", -1)
            mainViewModel.deletedCount.value = initialPosition
            isFromSaved = intent.getBooleanExtra("isFromSaved", false)
        }
        if (isFromSaved) {
            //saved Images
            binding.plHeaderTxt.text = getString(R.string.text_saved)
            binding.layoutDownload.visibility = View.GONE
            binding.layoutDelete.visibility = View.VISIBLE

        } else {
            binding.plHeaderTxt.text = getString(R.string.simple_video)
            binding.layoutDownload.visibility = View.VISIBLE
            binding.layoutDelete.visibility = View.GONE
        }
        // Clears the landscape flag at start, so setBannerVisible and back press treat a new
        // viewer as portrait until a rotation is reported.
        dataRepository.tinyDb.putBoolean2("IsVideoHorizontal", false)
        // The adapter gets the activity and shared view model before any files, and pausedPosition
        // -1 means no page is marked as paused yet.
        imageAdapter = VideoPageAdapter().apply{
            this.activity=this@ShowImagePlusVideoListActivity
            this.premiumViewModel = mainViewModel
            this.adsManager = dataRepository
            this.pausedPosition=-1
        }
        try {
            prepareMediaCache()
            // The read happens under MediaCache.statusLock after prepareMediaCache. A cast failure
            // here, like any other exception in this block, is caught below and leaves mediaFiles
            // empty with currentPosition at 0.
            val files = synchronized(MediaCache.statusLock)
            {
                MediaCache.statusFiles as ArrayList<File>?
            }

            if (files!=null) {
                // Copies the entries into mediaFiles, so later changes to the cached list do not
                // reach the pager.
                mediaFiles.addAll(files)
                if (mediaFiles.size>0) {
                    if (mediaFiles.size > 1) {
                        // An entry with an empty path in second place is dropped, and an intent
                        // position above 0 is moved back by one to match. For example, the cache
                        // [a, "", b, c] with position 3 becomes [a, b, c] with page 2, which is c,
                        // while position 0 stays 0.
                        if (mediaFiles[1].absolutePath == "") {
                            mediaFiles.removeAt(1)
                            // A tab index already stored in the view model (not -1) wins over the
                            // intent, and otherwise the intent's position is stored, so a later
                            // onCreate reuses it.
                            currentPosition = if (mainViewModel.getTabIndex() != -1) {
                                mainViewModel.getTabIndex()
                            } else if (intent.getIntExtra("position", 0) == 0) {
                                mainViewModel.setTabIndex(intent.getIntExtra("position", 0))
                                intent.getIntExtra("position", 0)
                            } else {
                                mainViewModel.setTabIndex(intent.getIntExtra("position", 0) - 1)
                                intent.getIntExtra("position", 0) - 1
                            }
                            imageAdapter.updateMediaFiles(mediaFiles)
                        } else {
                            currentPosition = if (mainViewModel.getTabIndex() != -1) {
                                mainViewModel.getTabIndex()
                            } else {
                                mainViewModel.setTabIndex(intent.getIntExtra("position", 0))
                                intent.getIntExtra("position", 0)
                            }
                            imageAdapter.updateMediaFiles(mediaFiles)
                        }
                    } else {
                        // A single file takes the same choice as the multi-file case without the
                        // placeholder check.
                        currentPosition = if (mainViewModel.getTabIndex() != -1) {
                            mainViewModel.getTabIndex()
                        } else {
                            mainViewModel.setTabIndex(intent.getIntExtra("position", 0))
                            intent.getIntExtra("position", 0)
                        }
                        imageAdapter.updateMediaFiles(mediaFiles)
                    }

                }
            }
        }catch(e:Exception)
        {
            e.printStackTrace()
        }

        // currentItem is set after the adapter, because ViewPager cannot select a page before it
        // has an adapter with items.
        binding.videoImgViewpager.apply {
            adapter = imageAdapter
            currentItem=currentPosition
            offscreenPageLimit= DEFAULT_POSITION
            addOnPageChangeListener(PagerListener(this@ShowImagePlusVideoListActivity, 0))
        }
        // Created now because the lateinit repostDialog must exist before repostVideo passes it to
        // setupRepostDialog.
        repostDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.repost_dialog)
        }
        // Each button gets its own ImageListClickListener, and the instances differ only in the
        // number passed with the activity.
        binding.videoBackBtn.setOnClickListener(ImageListClickListener(this@ShowImagePlusVideoListActivity, 0))
        binding.layoutRepost.setOnClickListener(ImageListClickListener(this@ShowImagePlusVideoListActivity, 1))
        binding.layoutShare.setOnClickListener(ImageListClickListener(this@ShowImagePlusVideoListActivity, 2))
        binding.layoutDownload.setOnClickListener(ImageListClickListener(this@ShowImagePlusVideoListActivity, 3))
        binding.layoutDelete.setOnClickListener(ImageListClickListener(this@ShowImagePlusVideoListActivity, 4))
        // The timer stream is subscribed on the io scheduler and observed on the main thread, so
        // the InterstitialLoadCallback it dispatches to can touch views.
        createPreviewTimer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(6, InterstitialLoadCallback(this@ShowImagePlusVideoListActivity, 2)))
        // Each observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        dataRepository.manageAccountLive.observe(this,ImageListAdObserver(this@ShowImagePlusVideoListActivity,0))
        mainViewModel.scanProgress.observe(this, ImageListAdObserver(this@ShowImagePlusVideoListActivity,1))
        mainViewModel.totalSize.observe(this, ImageListAdObserver(this@ShowImagePlusVideoListActivity,2))
        mainViewModel.loadingFlag.observe(this, ImageListAdObserver(this@ShowImagePlusVideoListActivity,3))
        // Ads are set up before the poll timer and the countdown start, so the observers that
        // initAds adds are registered by the time those run.
        initAds()
        scheduleTimer()
        countDownTimer=SplashAdTimer(this@ShowImagePlusVideoListActivity).start()
         }
    fun scheduleTimer() {
            // Starts the first run 3000 ms after scheduling, then runs every 3000 ms at a fixed
            // rate on the timer thread, not the main thread.
            scheduler.scheduleAtFixedRate(ActivityPollTask(
                this@ShowImagePlusVideoListActivity, 0
            ), 3000L, 3000L)
     }
    /**
     * There are three outcomes. With no videoPlayer the banner is hidden. With a player and
     * visible=false it is hidden. With a player and visible=true it is shown only in portrait, so
     * in landscape the visibility is left as it was.
     */
    fun setBannerVisible(visible: Boolean) {
        if (videoPlayer != null) {
            if (!visible) {
                binding.adContainer.visibility = View.GONE
            } else if (!dataRepository.tinyDb.getBoolean("IsVideoHorizontal")) {
                binding.adContainer.visibility = View.VISIBLE
            }

        } else {
            binding.adContainer.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, including the return from a share chooser or an ad.
        mainViewModel.hasAds.value=true
    }

    override fun onBackPressed() {
        isBackPressed = true
        dataRepository.loadingLive.value=true
        // The result is set before any branch, so the caller gets RESULT_OK with "result_key"
        // whenever the activity does finish.
        val resultIntent = Intent()
        resultIntent.putExtra("result_key", "back_activity_result")
        Log.d("ResultCheck", "Returning result to caller activity")
        setResult(Activity.RESULT_OK, resultIntent)

        // On this path the method returns before super.onBackPressed when a back interstitial is
        // ready, so the activity is not finished here. Otherwise it resets the playing position to
        // -1 and finishes.
        if(exitDirectly) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            repostDialogTimerCancel()
            countDownTimer?.cancel()
            mainViewModel.showRate.value=false
            val backInterstitial = mainViewModel.getRepository()!!.backInterstitial
            if (backInterstitial != null) {
                backInterstitial.show(this)
                return
            }
            if(!dataRepository.isSplashDisplayed()) {
                dataRepository.consentLive.value=true
            }
            mainViewModel.hasPurchased.value=true
            dataRepository.tinyDb.putInt2(-1,"currentPlayingPosition")
        }else{
            // In landscape this resets the flag and requests portrait. It still falls through to
            // super.onBackPressed, so it does not keep the activity open.
            if (dataRepository.tinyDb.getBoolean("IsVideoHorizontal")) {
                dataRepository.tinyDb.putBoolean2("IsVideoHorizontal", false)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                mainViewModel.fileCount.setValue(1)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                repostDialogTimerCancel()
                countDownTimer?.cancel()
                mainViewModel.showRate.value=false
                val backInterstitial = mainViewModel.getRepository()!!.backInterstitial
                // Unlike the exitDirectly path, this one shows the interstitial and still reaches
                // super.onBackPressed below.
                if (backInterstitial != null) {
                    backInterstitial.show(this)
                } else {
                    if(!dataRepository.isSplashDisplayed()) {
                        dataRepository.consentLive.value=true
                    }
                    mainViewModel.hasPurchased.value=true
                    dataRepository.tinyDb.putInt2(-1,"currentPlayingPosition")
                }
            }
            // Only this path clears "fullScreenMode", and exitDirectly leaves it as it was.
            dataRepository.tinyDb.putBoolean2("fullScreenMode", false)
        }
        super.onBackPressed()

    }
    /**
     * These getters expose private members to the helper callback classes, which are given this
     * activity.
     */
    fun getImageAdapter(): VideoPageAdapter {
        return imageAdapter
    }

    fun getSavedImageViewModel(): SettingsViewModel {
        return savedImageViewModel
    }

     fun getImageListViewModel(): PremiumViewModel {
        return mainViewModel
    }

    fun getPlayerViewModel(): PlayerViewModel {
        return playerViewModel
    }

    /**
     * A null file throws here through !!. FileProvider also throws if the file lies outside the
     * provider's configured paths. appType 1 targets the first package below and any other value
     * targets the second.
     */
    fun shareToWhatsApp(appType: Int, file: File?) {
        val uri = FileProvider.getUriForFile(
            this, "recover.deleted.messages.messagesrestore.provider", file!!
        )
        val shareInt = Intent("android.intent.action.SEND")
        shareInt.type = "application/octet-stream"
        shareInt.setDataAndType(uri, "*/*")
        shareInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareInt.putExtra(Intent.EXTRA_STREAM, uri)
        shareInt.setPackage(if (appType == 1) "com.whatsapp" else "com.whatsapp.w4b")
        startActivity(Intent.createChooser(shareInt, "send"))
    }

    /**
     * Clears shareAdShown before anything else. A missing file gives a toast, and an index out of
     * range does nothing. The choice between video and image comes from getFileType on the path.
     */
    fun shareCurrentFile() {
       mainViewModel.getRepository()!!.shareAdShown=false
       if (currentPosition > -1 && currentPosition < mediaFiles.size) {
            // currentPosition is bounds-checked here, as in saveVideo.
            val curFile = File(mediaFiles[currentPosition].absolutePath)
            if (curFile.exists()) {
                if (getFileType(curFile.absolutePath) == MediaType.VIDEO) {
                    shareVideo(curFile)
                } else {
                    shareImage(curFile)
                }
            } else {
                Toast.makeText(this, getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Cancels the whole scheduler Timer, which stops the ActivityPollTask; the repost dialog is
     * left as it is.
     */
    fun repostDialogTimerCancel() {
        scheduler?.cancel()
    }
    /**
     * The shared text is share_txt followed by app_share_link. Nothing happens when the file no
     * longer exists.
     */
    fun shareImage(mSelectedFile: File) {
        if (mSelectedFile.exists()) {
            val packageBaseUrl = getString(R.string.app_share_link)
            val textPart = getString(R.string.share_txt)
            val shareTxt = textPart + packageBaseUrl
            val uri = FileProvider.getUriForFile(
                this, "recover.deleted.messages.messagesrestore.provider", mSelectedFile
            )
            val shareInt = Intent("android.intent.action.SEND")
            shareInt.type = "application/octet-stream"
            // Only this last assignment counts, so the intent goes out with this image type.
            shareInt.type = "image/jpeg*"
            shareInt.putExtra(Intent.EXTRA_TEXT, shareTxt)
            shareInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareInt.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareInt.putExtra(Intent.EXTRA_STREAM, uri)
            val shareIntent = Intent.createChooser(
                shareInt, getString(R.string.send)
            )
            startActivity(shareIntent)
        }
    }
    fun shareVideo(mSelectedFile: File) {
        if (mSelectedFile.exists()) {
            val packageBaseUrl = getString(R.string.app_share_link)
            val textPart = getString(R.string.share_txt)
            val shareTxt = textPart + packageBaseUrl
            val uri = FileProvider.getUriForFile(
                this, "recover.deleted.messages.messagesrestore.provider", mSelectedFile
            )
            val shareInt = Intent("android.intent.action.SEND")
            shareInt.type = "application/octet-stream"
            shareInt.type = "video/*"
            shareInt.putExtra(Intent.EXTRA_TEXT, shareTxt)
            shareInt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareInt.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (uri!=null) {
                shareInt.putExtra(Intent.EXTRA_STREAM, uri)
                val shareIntent = Intent.createChooser(
                    shareInt, getString(R.string.send)
                )
                startActivity(shareIntent)
            }
        }
    }


    /**
     * Ad observers are registered only for users who have not purchased and only while a connected
     * network is active. isNetworkConnected is set true on that path and is never set back to
     * false in this class.
     */
    fun initAds() {
        if(!mainViewModel.isPurchased()) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                 isNetworkConnected = true
                if(!mainViewModel.isPurchased()) {
                    val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                         Log.e("which_ads","Saved Status image")
                        // The three observers listen on the image, video and backup LiveData of
                        // the repositories, and differ only in the number passed to
                        // ImageListAdObserver.
                        mainViewModel.getRepository()!!.imageLive.observe(this,ImageListAdObserver(this@ShowImagePlusVideoListActivity,4))
                        adsViewModel.getRepository()!!.videoLive.observe(this, ImageListAdObserver(this@ShowImagePlusVideoListActivity,5))
                        mainViewModel.getRepository()!!.backupLive.observe(this, ImageListAdObserver(this@ShowImagePlusVideoListActivity,6))
                    }
                }
            }
        }

    }


    /**
     * Any long press only asks for the banner, and setBannerVisible still applies its player and
     * orientation checks.
     */
    override fun onItemLongPress(adEvent: AdEvent) {
        setBannerVisible(true)
    }

    /**
     * Clears repostAdShown first, then fills repostDialog with three MediaFileAction instances for
     * the current file that differ only in their number. Nothing happens when currentPosition is
     * out of range.
     */
    fun repostVideo() {
         mainViewModel.getRepository()!!.repostAdShown = false
            if (currentPosition > -1 && currentPosition < mediaFiles.size) {
                val file = File(mediaFiles[currentPosition].absolutePath)
                if (file.exists()) {
                    Log.d("BackAd","function start repost Video file exists")
                    setupRepostDialog(
                            repostDialog,
                           MediaFileAction(this@ShowImagePlusVideoListActivity,mediaFiles,file,0),
                           MediaFileAction(this@ShowImagePlusVideoListActivity,mediaFiles,file,1),
                           MediaFileAction(this@ShowImagePlusVideoListActivity,mediaFiles,file,2)
                    )
                } else {
                    Toast.makeText(
                            this@ShowImagePlusVideoListActivity,
                            getString(R.string.file_not_exists),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }



    /**
     * Clears deleteAdShown first, and does nothing for an empty list. From Android R on, the
     * DeleteFileAction constructor with the list first is used, otherwise the one with the
     * activity first. Either is then handed to showDeleteFilesDialog.
     */
    fun deleteStatus() {
        mainViewModel.getRepository()!!.deleteAdShown=false
        if (mediaFiles.size > 0) {
            val deleteAction: DeleteFileAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DeleteFileAction(mediaFiles,this@ShowImagePlusVideoListActivity)
            } else {
                Log.d("Check", "deleteStatus: check for delete < R ")
                DeleteFileAction(this@ShowImagePlusVideoListActivity, mediaFiles)
            }
            showDeleteFilesDialog(this@ShowImagePlusVideoListActivity, deleteAction)
        }
    }
        /**
         * Registered as a field initializer because registerForActivityResult must run before the
         * activity reaches STARTED. Only RESULT_OK from the system delete prompt closes the
         * viewer.
         */
        @JvmField val deleteRequestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    runOnUiThread(CloseViewerAction(this@ShowImagePlusVideoListActivity))
                }
            }

    /**
     * Tries a direct delete of each URI and skips nulls, and on success posts CloseViewerAction.
     * On a SecurityException, URIs deleted before the throw stay deleted. On R and up, one system
     * delete request covers every non-null URI in the list. On Q the exception's own recovery
     * intent is used only if it is a RecoverableSecurityException. Below Q, or with no sender, the
     * user is not prompted. Other exception types propagate.
     */
    fun deleteFiles(deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest>, filelist: List<Uri?>) {
        Log.d("Check", "final uri is $filelist")

        val contentResolver = contentResolver
        try {
            for (uri in filelist) {
                uri?.let { contentResolver.delete(it, null, null) }
            }
            runOnUiThread(CloseViewerAction(this@ShowImagePlusVideoListActivity))
            Log.d("Check", "file deleted success")
        } catch (e: SecurityException) {
            var intentSender: PendingIntent? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.d("Check", "file deleted for verstion R")
                val urilist=ArrayList(filelist.filterNotNull())
                intentSender = if(urilist.isNotEmpty()){
                    MediaStore.createDeleteRequest(
                            contentResolver,
                            urilist
                    )
                } else {
                    null
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("Check", "file deleted for verstion Q")
                if (e is RecoverableSecurityException) {
                    intentSender = e.userAction.actionIntent
                }
            }
            if (intentSender != null) {
                deleteRequestLauncher.launch(
                        IntentSenderRequest.Builder(intentSender.intentSender).build()
                )
            }
        }
    }

    /**
     * On R and up only the navigation bar is hidden and a swipe brings it back for a moment. Older
     * versions use sticky immersive flags that also hide the status bar.
     */
    fun hideSystemBars() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.hide(WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION )
        }
    }

    /**
     * Clears saveVideoAdShown first, then copies the current file under the same name into the
     * folder built below on external storage. For example, /x/a.mp4 becomes
     * <external>/RecoveryApp/WhatsApp Status/a.mp4.
     */
    fun saveVideo() {
      getImageListViewModel().getRepository()?.saveVideoAdShown=false
      if (mediaFiles.size > 0) {
          if(currentPosition>-1&&currentPosition<mediaFiles.size) {
              val file = File(mediaFiles[currentPosition].absolutePath)
              if (file.exists()) {
                  val logger=Analytics
                  logger.tag("ShowImage_saveVideo")
                  logger.debug("ShowImage_saveVideo")
                  val dir =
                          File(Environment.getExternalStorageDirectory().toString() + "//RecoveryApp/WhatsApp Status/")
                  if (!dir.exists()) dir.mkdirs()
                  val dest = File(dir, file.name)
                  try {
                      // An existing copy gives a toast and returns before the media scan. copyTo
                      // with overwrite=false would throw FileAlreadyExistsException in that case
                      // anyway.
                      if (dest.exists()) {
                          Toast.makeText(
                              this@ShowImagePlusVideoListActivity,
                              getString(R.string.already_exits),
                              Toast.LENGTH_SHORT
                          ).show()
                          return
                      } else {
                          file.copyTo(dest, false)
                          Toast.makeText(
                              this@ShowImagePlusVideoListActivity,
                              getString(R.string.saved_),
                              Toast.LENGTH_SHORT
                          ).show()
                      }
                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
                  // Reached after a successful copy and also after a copy exception caught above,
                  // so the scan is requested for dest in both cases.
                  MediaScannerConnection.scanFile(
                          this@ShowImagePlusVideoListActivity,
                          arrayOf<String>(dest.absolutePath),
                          null,
                          MediaScanCompletedListener(2)
                  )
              } else {
                  Toast.makeText(
                      this@ShowImagePlusVideoListActivity,
                      getString(R.string.file_not_exists),
                      Toast.LENGTH_SHORT
                  ).show()
              }
          }
      }}

    /**
     * The saveAdLoading flag is set before the load starts. A second call while the load is in
     * flight, or once saveInterstitial is held, only logs and returns. Clearing the flag is left
     * to the callback objects passed in.
     */
    fun loadSaveAd()
    {
        val TAG = "CheckSaveInter"
        Log.d(TAG, "adMobExtensionFunction: ImgesListActivitySDK30")
        if (!getImageListViewModel().getRepository()!!.saveAdLoading && getImageListViewModel().getRepository()!!.saveInterstitial == null) {
            Log.d(TAG, "adMobExtensionFuntion call for load image list")
            getImageListViewModel().getRepository()!!.saveAdLoading = true
            val adUnitId = getString(R.string.admob_Save_interstitial)
            loadInterstitialAd(
                    this,
                    "admob_Save_interstitial",
                    adUnitId,
                    InterstitialLoadCallback(this@ShowImagePlusVideoListActivity,1),
                    AdDismissAction(this@ShowImagePlusVideoListActivity,1)
            )
        } else {
            Log.d(TAG, "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    fun loadBackPressAd(){
        // A back ad is loaded only if none of three states holds: a backAdResult on the
        // saved-image repository, or a load in flight or a ready interstitial on the image-list
        // repository.
        if (getSavedImageViewModel().getRepository()!!.backAdResult != null || getImageListViewModel().getRepository()!!.backAdLoading || getImageListViewModel().getRepository()!!.backInterstitial != null) {
            Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
            return
        }
        Log.d("BackAd", "adMobExtensionFuntion call for load")
        getImageListViewModel().getRepository()!!.backAdLoading = true


        val inter_back = getString(R.string.admob_BackPress_ImageVideo_Interstitial)
        loadInterstitialAd(
                this,
                "admob_BackPress_ImageVideo_Interstitial",
                inter_back,
                InterstitialLoadCallback(this@ShowImagePlusVideoListActivity,0),
                AdDismissAction(this@ShowImagePlusVideoListActivity,0)
        )

    }


    /**
     * Android calls this only for configuration changes the activity declares it handles. For
     * others it recreates the activity, and onCreate then resets IsVideoHorizontal to false.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = try {
            newConfig.orientation
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val tinyDb = dataRepository.tinyDb
        try {
            // Landscape stores the flag and hides the banner, and portrait clears it and asks for
            // the banner. Any other value changes neither, but fileCount still receives the raw
            // orientation number.
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    tinyDb.putBoolean2("IsVideoHorizontal", true)
                    setBannerVisible(false)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    tinyDb.putBoolean2("IsVideoHorizontal", false)
                    setBannerVisible(true)
                }
            }

            mainViewModel.fileCount.value=newConfig.orientation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops pending handler work and dismisses the "DialogFragment_FLAG" dialog fragment, allowing
     * state loss because the state may already be saved at this point. It then sets hasPurchased
     * before the super call.
     */
    override fun onPause() {
        uiHandler.removeCallbacksAndMessages(null)
        val frag = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        frag?.let {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        mainViewModel.hasPurchased.value=true
        super.onPause()

    }

    /**
     * Cleans up like onPause, and also cancels the Timer and the countdown, so the poll task and
     * the countdown callbacks cannot reach a destroyed activity.
     */
    override fun onDestroy() {
        uiHandler.removeCallbacksAndMessages(null)
        scheduler.cancel()
        countDownTimer?.cancel()
        val frag = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        frag?.let {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        super.onDestroy()
    }



    /** Set by MediaScanListener before a delete request: whether an interstitial may follow it. */
    @JvmField var showInterstitialAd = false

    companion object {
        /**
         * Used in this class only as the pager's offscreenPageLimit, not as a page index.
         */
        const val DEFAULT_POSITION = 0

        /** The repost dialog's messenger buttons: shares [file] to the app that [appType] names. */
        @JvmStatic
        fun sendToWhatsApp(activity: ShowImagePlusVideoListActivity, appType: Int, file: File?) = activity.shareToWhatsApp(appType, file)
    }
}
