/*
 * Shows a swipeable pager of image files taken from a shared media cache and lets the user save,
 * share or repost the page on screen, while also driving interstitial ads around back navigation
 * and saving. onCreate reads the file list under the cache lock, fills the adapter, jumps to the
 * position passed in the intent, wires the buttons and sets the save button state. Each action
 * reads the pager's current item as an index into the adapter's items, checks that the file still
 * exists, then copies it into a fixed folder under external storage or hands a content URI to
 * another app. Ad loads are gated by flags on the view models' repositories, set before a load
 * starts so repeated calls skip it. The bounce on the save icon stops for good once a save writes
 * its preference.
 */
package recover.deleted.messages.messagesrestore.view.activities.images

import calmerio.ImagePagerAdapter as ImagesAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.BounceInterpolator
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.cache.MediaCache
import app.ads3.AdsObserver
import app.ads3.ImagesAdHandler
import app.ads3.ImagesFileAction
import app.ads3.ImagesRefreshAction
import app.ads3.ReturnAdCallback
import app.binding.ShowImagesListBinding
import app.media.createPreviewTimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Analytics
import app.media.CallbackDispatcher
import app.media.MediaScanCompletedListener
import app.media.loadInterstitialAd
import java.io.File
import app.callbacks.PagerListener
import app.ads.AdsManager
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import app.ads2.RestoreHelper
import app.viewmodel.DeletedViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel

class ImagesListActivity : BaseActivity<ShowImagesListBinding>() {

    /**
     * Built once in onCreate and reused for every repost tap; until then it is null and
     * repostCurrentImage skips the dialog setup.
     */
    private var repostDialogLayout: Dialog? = null
    private val adsManager: AdsManager = get()
    /**
     * Pager index read from the "position" intent extra, 0 when the extra is absent.
     */
    var startPosition = 0
    /**
     * Main-thread handler whose pending callbacks and messages are all cleared in both onPause and
     * onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Its items hold the File list from MediaCache, and every action indexes them with the pager's
     * current item.
     */
    private val adapter: ImagesAdapter = ImagesAdapter(0)
    /**
     * Set true only in checkPurchaseAndLoadAds when an active connection is found; nothing here
     * sets it back to false.
     */
    @JvmField var isNetworkConnected = false
    val imageViewModel: DeletedViewModel by viewModel()
    val adViewModel: SettingsViewModel by viewModel()
    private val appViewModel: SearchViewModel by viewModel()

    /**
     * Same type as imageViewModel; the back-press code reads splashBackPressedAdLoaded through
     * this one and the other interstitial through imageViewModel.
     */
    private val mainActivityVM: DeletedViewModel by viewModel()
    private val sharedPreferences: SharedPreferences by inject()

    /**
     * Becomes true after the first successful updateSaveButton pass, so the bounce can only start
     * from that first pass.
     */
    private var buttonStateSet: Boolean = false
    /**
     * Kept so cancelAnimation can stop it; null until startImageAnimation actually builds one.
     */
    private var translationAnimator: ObjectAnimator? = null
    /**
     * Rest position of the save icon, captured in onCreate before any animation and restored by
     * cancelAnimation.
     */
    private var originalTranslationY: Float = 0f

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ShowImagesListBinding.inflate(layoutInflater)

    override fun setupViews() {
    }

    @JvmField var interstitialShown = false

    /**
     * Starts a back-press interstitial load only when neither repository holds a loaded back ad
     * and no load is flagged; showingBackAd is set to true before the load, so a second call
     * meanwhile just logs and returns.
     */
    fun loadBackPressAd() {
        if (mainActivityVM.repository.splashBackPressedAdLoaded == null && !imageViewModel.repository.showingBackAd && imageViewModel.repository.splashBackPressedInterstitial == null) {
            Log.d("BackAd", "adMobExtensionFuntion call for load")
            imageViewModel.repository.showingBackAd = true
            loadInterstitialAd(
                this,
                "admob_BackPress_ImagePreview_Interstitial",
                getString(R.string.admob_BackPress_ImagePreview_Interstitial),
                ImagesAdHandler(this, 0),
                ImagesRefreshAction(this, 0)
            )
        } else {
            Log.d("BackAd", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    /**
     * The isFinishing check makes every call after the first finish() do nothing, so callers can
     * invoke it more than once.
     */
    fun finishWithResult() {
        if (!isFinishing) {
            val resultIntent = Intent().apply {
                putExtra("result_key", "back_activity_result")
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }


    /**
     * Drops the save icon from 100 pixels above its place back to rest over 2000 ms with a bounce,
     * playing once; it is skipped entirely once the image_animation_shown preference is set, and
     * any exception is swallowed so the screen still opens.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startImageAnimation() {
        try {
            // Skip if the animation has already been shown once
            if (adsManager.prefs.getBoolean("image_animation_shown")) {
                return
            }

            binding.saveStatusImage?.let { image ->
                // Animation setup
                translationAnimator = ObjectAnimator.ofFloat(
                    image,
                    "translationY",
                    -100f, 0f
                )
                translationAnimator?.duration = 2000
                translationAnimator?.interpolator = BounceInterpolator()
                translationAnimator?.repeatCount = 0
                translationAnimator?.start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the bounce mid-flight and snaps the icon back to the translationY recorded in
     * onCreate, so a save tap never leaves it offset.
     */
    fun cancelAnimation() {
        try {
            translationAnimator?.cancel()  // Cancel animation
            binding.saveStatusImage?.translationY =
                originalTranslationY  // Restore original position
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the file by name into a fixed status folder under external storage, creating the
     * folder if needed, and shows the tick icon after a copy. A same-named file already there is
     * left untouched with the already_exits toast and an early return, so the media scan below is
     * skipped in that case.
     */
    fun saveToStatusFolder(file: File) {
        val logger = Analytics
        logger.tag("ShowImage_saveVideo")
        logger.log("ShowImage_saveVideo")
        // Same folder path that updateSaveButton checks, so a file saved here makes that method
        // show the tick state.
        val filePath =
            Environment.getExternalStorageDirectory()
                .toString() + "//RecoveryApp/WhatsApp Status/"
        val pathFile = File(filePath)
        if (!pathFile.exists()) {
            pathFile.mkdirs()
        }
        val saveFile = File(pathFile, file.name)
        try {
            if (saveFile.exists()) {
                Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show()
                return
            }
            // A vanished source is skipped with no message; the scan request below still runs for
            // the target path.
            if (file.exists()) {
                file.copyTo(saveFile, false)
                Toast.makeText(this, getString(R.string.saved_), Toast.LENGTH_SHORT).show()
                binding.saveStatusImage?.setImageResource(R.drawable.tick_icon)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MediaScannerConnection.scanFile(
            this, arrayOf(saveFile.absolutePath), null,
            MediaScanCompletedListener(6)
        )
    }

    /**
     * Only users whose purchased preference is false and who have an active connection get the
     * three ad LiveData observers. They are registered with this activity as lifecycle owner, so
     * they stop delivering once it is destroyed; otherwise none are attached and
     * isNetworkConnected stays false.
     */
    fun checkPurchaseAndLoadAds() {
        val isPurchased = imageViewModel.repository.getBooleanPref("purchased")!!
        if (!isPurchased) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                isNetworkConnected = true
                adViewModel.repository.adsConfigLive.observe(this, AdsObserver(this, 2))
                imageViewModel.repository.adsLoadedLive.observe(
                    this,
                    AdsObserver(this, 3)
                )
                imageViewModel.repository.adsShownLive.observe(this, AdsObserver(this, 0))
            }
        }
    }

    /**
     * On API 30 and above only the navigation bar is hidden through the insets controller, and a
     * swipe shows it briefly; older versions use the sticky immersive flags, which also hide the
     * status bar.
     */
    fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.let {
                it.hide(WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Check", "onCreate: ImgesListActivity")

        try {
            // Set status bar color
            window?.statusBarColor = resources.getColor(R.color.black)
            // Captured before any animation can run, so cancelAnimation has a rest position to
            // return to.
            binding.saveStatusImage?.let { originalTranslationY = it.translationY }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The timer stream is subscribed on the io scheduler and delivered on the main thread; the
        // returned subscription is not stored, which is what the CheckResult suppression covers.
        createPreviewTimer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcher(
                    8,
                    ImagesAdHandler(this@ImagesListActivity, 2)
                )
            )
        adsManager.networkLive.observe(
            this@ImagesListActivity,
            AdsObserver(this@ImagesListActivity, 1)
        )
        checkPurchaseAndLoadAds()
        RestoreHelper.getDefaultAdManager()
        var imagesList: ArrayList<File>?
        synchronized(MediaCache.listLock) {
            imagesList = MediaCache.videoFiles as ArrayList<File>?
        }
        // With a null cache list the pager gets no adapter and no page listener.
        imagesList?.let { files ->
            adapter.setItems(ArrayList<Any>(files))

            adapter.items?.size?.let {
                // For example, an extra of 3 opens the fourth image; with no extra the pager
                // starts at the first.
                startPosition = intent.getIntExtra("position", 0)
                binding.imagesPager?.adapter = adapter
                binding.imagesPager?.currentItem = startPosition
                binding.imagesPager?.addOnPageChangeListener(
                    PagerListener(this, 1)
                )
            }
        }

        // Window without a title bar, dismissable by back or outside tap, laid out from
        // repost_dialog.
        repostDialogLayout = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.repost_dialog)
        }
        binding.repostLayout?.setOnClickListener { view: View? ->
            repostCurrentImage()
        }
        binding.shareLayout?.setOnClickListener { view: View? ->
            shareCurrentImage()
        }
        binding.downloadLayout?.setOnClickListener { view: View? ->
            saveCurrentImage()
        }
        // Routed through the dispatcher so the button takes the same path as the system back
        // gesture.
        binding.statusBackButton?.setOnClickListener { view: View? ->
            onBackPressedDispatcher.onBackPressed()
        }

        // Runs after the pager is positioned, so the button reflects the starting file rather than
        // index 0.
        updateSaveButton()

    }

    /**
     * Clears pendingRepost, then passes the current file to RestoreHelper.setupRepostDialog
     * together with three ImagesFileAction objects built with codes 0, 1 and 2 over that same
     * file. An empty list returns at once, and a missing file only shows the file_not_exists
     * toast.
     */
    fun repostCurrentImage() {
        imageViewModel.repository.pendingRepost = false
        val currentImages = adapter.items as ArrayList<File>
        if (currentImages == null || currentImages.isEmpty()) {
            return
        }
        try {
            // currentItem is used directly as the list index; any exception in the lookup is
            // caught below and only printed.
            val currentIndex = binding.imagesPager?.currentItem
            val filePath = currentImages[currentIndex!!].path
            val shareFile = File(filePath)
            if (shareFile.exists()) {
                repostDialogLayout?.let {
                    RestoreHelper.setupRepostDialog(
                        it,
                        ImagesFileAction(0, shareFile, this@ImagesListActivity),
                        ImagesFileAction(1, shareFile, this@ImagesListActivity),
                        ImagesFileAction(2, shareFile, this@ImagesListActivity)
                    )
                }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.file_not_exists),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the save interstitial only when isSaveAdLoading is false and no ratingInterstitial is
     * held; the flag is set before loading, so repeated save taps start at most one load.
     */
    fun loadSaveInterstitial() {
        Log.d("CheckSaveInter", "adMobExtensionFunction: ImgesListActivitySDK30")
        if (imageViewModel.repository.isSaveAdLoading == false && imageViewModel.repository.ratingInterstitial == null) {
            Log.d("CheckSaveInter", "adMobExtensionFuntion call for load image list")
            imageViewModel.repository.isSaveAdLoading = true
            loadInterstitialAd(
                this,
                "admob_Save_interstitial",
                getString(R.string.admob_Save_interstitial),
                ImagesAdHandler(this, 1),
                ImagesRefreshAction(this, 1)
            )
        } else {
            Log.d("CheckSaveInter", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    /**
     * Writes the animation preference and cancels the bounce before anything else, so the icon
     * stops moving even when the list is empty; pendingSave is cleared first as well.
     */
    fun saveCurrentImage() {
        imageViewModel.repository.pendingSave = false
        adsManager.prefs.putBoolean("image_animation_shown", true)
        cancelAnimation()
        val currentImages = adapter.items as ArrayList<File>
        if (currentImages.size <= 0) {
            return
        }
        try {
            val currentIndex = binding.imagesPager?.currentItem
            val filePath = currentImages[currentIndex!!].path
            val saveFile = File(filePath)
            Log.e("save_video", "addListeners: file " + saveFile.absolutePath)
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT)
                .show()
            // saveToStatusFolder does the copy, the tick icon and its own toasts.
            if (saveFile.exists()) {
                saveToStatusFolder(saveFile)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.file_not_exists),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the tick icon with status_download text when a same-named copy already exists in the
     * status folder, otherwise the save icon with save text. It computes the same folder path as
     * saveToStatusFolder and creates that folder as a side effect.
     */
    fun updateSaveButton() {
        adapter?.let { currentAdapter ->
            val currentImages = currentAdapter.items as ArrayList<File>
            if (currentImages == null || currentImages.isEmpty()) {
                return
            }
            try {
                val currentIndex = binding.imagesPager?.currentItem
                val currentFile = currentImages[currentIndex!!].path
                val file = File(currentFile)
                val savePath = Environment.getExternalStorageDirectory()
                    .toString() + "//RecoveryApp/WhatsApp Status/"
                val saveDir = File(savePath)
                if (!saveDir.exists()) {
                    saveDir.mkdirs()
                }
                val savedFile = File(saveDir, file.name)
                if (savedFile.exists()) {
                    binding.saveStatusImage?.setImageResource(R.drawable.tick_icon)
                    binding.saveText.setText(R.string.status_download)
                    // Only start animation on first update
                    if (!buttonStateSet) {
                        startImageAnimation()
                    }
                } else {
                    binding.saveStatusImage?.setImageResource(R.drawable.save_white_icon)
                    binding.saveText.setText(R.string.save)
                }
                // Set after either branch, so later calls never restart the bounce even when a
                // saved file is shown.
                buttonStateSet = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a content URI through the app's FileProvider authority, so the receiving app reads
     * the file without a raw file path. It attaches the share text plus the app link and opens a
     * chooser titled with R.string.send; nothing happens when the file is gone.
     */
    fun shareImage(file: File) {
        if (file.exists()) {
            val url = getString(R.string.app_share_link)
            val shareMessage = getString(R.string.share_txt) + url

            // Create content URI for the file
            val fileUri: Uri = FileProvider.getUriForFile(
                this,
                "recover.deleted.messages.messagesrestore.provider",
                file
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/octet-stream"
                type = "image/jpeg*"  // Image format
                putExtra(Intent.EXTRA_TEXT, shareMessage)  // Text message
                // These grants let whichever app is picked from the chooser open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, fileUri)  // Image file URI
            }

            startActivity(Intent.createChooser(shareIntent, getString(R.string.send)))
        }

    }

    /**
     * Same lookup as repostCurrentImage: clears pendingShare, resolves the pager's current item to
     * a file, then shares it or shows the file_not_exists toast.
     */
    fun shareCurrentImage() {
        imageViewModel.repository.pendingShare = false
        val currentImages = adapter.items as ArrayList<File>
        if (currentImages == null || currentImages.isEmpty()) {
            return
        }
        try {
            val currentIndex = binding.imagesPager?.currentItem
            val filePath = currentImages[currentIndex!!].path
            val shareFile = File(filePath)
            if (shareFile.exists()) {
                shareImage(shareFile)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.file_not_exists),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * loadingLive is set true first on every path. When imageViewModel holds a back interstitial,
     * the ad in mainActivityVM's splashBackPressedAdLoaded is shown in preference, with
     * ReturnAdCallback attached. Otherwise the imageViewModel interstitial is shown. With no
     * interstitial at all, consentLive is set true when the splash has not been displayed, and the
     * activity finishes.
     */
    override fun onBackPressed() {
        adsManager.loadingLive.value = true
        if (imageViewModel.repository.splashBackPressedInterstitial != null) {
            // Recorded as soon as the ad branch is taken, before either show() call.
            interstitialShown = true
            if (mainActivityVM.repository.splashBackPressedAdLoaded != null) {
                mainActivityVM.repository.splashBackPressedAdLoaded?.fullScreenContentCallback =
                    ReturnAdCallback(this)
                mainActivityVM.repository.splashBackPressedAdLoaded?.show(this)
            } else {
                imageViewModel.repository.splashBackPressedInterstitial?.let {
                    it.show(this)
                } ?: run {
                    finishWithResult()
                }
            }

        } else {
            if (!adsManager.isSplashDisplayed()) {
                adsManager.consentLive.value = true
            }
            finishWithResult()
        }
        // finishWithResult() sets the result and finishes on every path; a shown ad stays up in
        // its own activity, and the ad callback's later finishWithResult() does nothing.
        finishWithResult()
    }

    /**
     * Clears the handler and dismisses any dialog fragment tagged DialogFragment_FLAG;
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises after state is saved.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        val fragment: Fragment? =
            supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    /**
     * Same cleanup as onDestroy, done on each pause so no queued callback or tagged dialog stays
     * behind the paused screen.
     */
    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        val fragment: Fragment? =
            supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        super.onPause()
    }

    companion object {
        const val defaultFlag = 0
        fun shareToWhatsApp(int: Int, mFile: File, context: ImagesListActivity) {
            if (mFile.exists()) {
                val fileUri: Uri = FileProvider.getUriForFile(
                    context,
                    "recover.deleted.messages.messagesrestore.provider",
                    mFile
                )
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/octet-stream"
                    setDataAndType(fileUri, "*/*")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    `package` = if (int == 1) {
                        "com.whatsapp"
                    } else {
                        "com.whatsapp.w4b"
                    }
                }
                context.startActivity(Intent.createChooser(sendIntent, "send"))
            }
        }
    }
}
