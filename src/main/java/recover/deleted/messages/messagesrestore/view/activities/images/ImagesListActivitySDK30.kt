/*
 * Shows a swipeable pager of cached media and lets the user save, share or repost the item on
 * screen, while managing interstitial ads around saving and leaving. onCreate reads the list from
 * MediaCache under its lock, hands it to the pager adapter, jumps to the "position" extra and then
 * wires the buttons. Page changes, observeEvents emissions and adActionLive updates all lead to
 * updateSaveButton, which checks two save folders to switch the control between save and done. Ad
 * state lives in the view models' dataRepo fields: loading flags block duplicate loads, and held
 * interstitials are cleared in their dismiss or failure callbacks. The back button and system back
 * both go through onBackPressed, which shows at most one held interstitial before
 * finishWithResult.
 */
package recover.deleted.messages.messagesrestore.view.activities.images

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.BounceInterpolator
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ads.AdsManager
import app.media.createPreviewTimer as observeEvents
import app.ads2.RestoreHelper.Companion.prepareMediaCache
import app.ads2.RestoreHelper.Companion.setupRepostDialog as showRepostDialog
import app.binding.ShowImagesListBinding
import calmerio.ImagePagerAdapter as ImageVideoPagerAdapter

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity

import app.cache.PrefsStore
import app.cache.MediaCache
import app.viewmodel.ScanViewModel
import app.viewmodel.DeletedViewModel
import app.viewmodel.RepoViewModel
import app.viewmodel.SettingsViewModel
import app.logging.Analytics
import app.media.getDocumentFile
import app.media.getWhatsAppStatusFolder
import app.media.loadInterstitialAd

/**
 * Acts as its own CoroutineScope, so launch in saveStatusFile runs under job. onCreate creates
 * that job and onDestroy cancels it.
 */
class ImagesListActivitySDK30 : BaseActivity<ShowImagesListBinding>(), CoroutineScope {
    companion object { const val DEFAULT_FLAG = 0 }
    /**
     * Index of the page the pager last reported. It starts from the "position" extra, is updated
     * in onPageSelected, and updateSaveButton reads it to find the source document.
     */
    private var currentPosition = 0
    private var networkConnected = false
    private var backPressed = false
    /**
     * Assigned in onCreate. Reading coroutineContext before then throws, because the getter
     * touches this lateinit property.
     */
    private lateinit var job: CompletableJob

    override fun inflateBinding(inflater: LayoutInflater) = ShowImagesListBinding.inflate(inflater)

    override fun setupViews() {}

    // Loads the back-press interstitial unless a splash ad or a back ad is already pending
    private fun loadBackPressInterstitial() {
        Log.d("Check", "adMobExtensionFunction: ImgesListActivitySDK30")
        Log.d("Check", "adMobExtensionFunction: check splash ${previewViewModel.dataRepo.splashInterstitial}")
        // Three gates apply. A held splash ad is shown on back instead, a load already in flight
        // would duplicate, and a held back ad needs no reload. backAdLoading is set before the
        // asynchronous load, so repeat emissions of adsStateLive are ignored until a callback
        // clears it.
        if (previewViewModel.dataRepo.splashInterstitial == null && !adViewModel.dataRepo.backAdLoading && adViewModel.dataRepo.backInterstitial == null) { // Check if splash ad is null before loading backInterstitial
            Log.d("Check", "adMobExtensionFuntion call for load image list")
            adViewModel.dataRepo.backAdLoading = true

            // On success the ad is stored and the flag cleared. On failure only the flag is
            // cleared, so the next adsStateLive emission can retry.
            loadInterstitialAd(
                    this@ImagesListActivitySDK30,
                    "admob_BackPress_ImagePreview_Interstitial",
                    getString(R.string.admob_BackPress_ImagePreview_Interstitial),
                    { ad ->
                        adViewModel.dataRepo.backInterstitial = ad
                        adViewModel.dataRepo.backAdLoading = false
                    },
                    { adViewModel.dataRepo.backAdLoading = false }
            )
        } else {
            Log.d("Check", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }
    /**
     * Main lets launched blocks touch views, job allows cancellation in onDestroy, and dispatcher
     * logs uncaught failures of a launch instead of passing them on. Because this is a getter,
     * dispatcher is read at call time, so declaring it further down is fine.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + dispatcher
    /**
     * Resolved from Koin when the activity is constructed. It supplies tinyDb for the animation
     * flag, loadingLive and isSplashDisplayed.
     */
    private val viewModel: AdsManager = get()

    private val handler = Handler()
    /**
     * Adapter used by every action. getList views its items as MediaItem, and the pager's index
     * into that list picks the URI to act on.
     */
    private val adapter = ImageVideoPagerAdapter(1)

    /**
     * adViewModel's dataRepo holds the purchased pref, the back, save, repost and share flags, and
     * the back and save interstitials. previewViewModel's dataRepo holds the splash interstitial.
     */
    private val adViewModel by viewModel<DeletedViewModel>()
    private val adsLoaderViewModel by viewModel<ScanViewModel>()
    private val saveViewModel by viewModel<RepoViewModel>()
    private val previewViewModel by viewModel<SettingsViewModel>()
    private val languageCache = inject<PrefsStore>()
    /**
     * Kept so resetImageAnimation can cancel the bounce and put the icon back at
     * originalTranslationY, which onCreate captures.
     */
    private var translationAnimator: ObjectAnimator? = null
    private var originalTranslationY: Float = 0f
    /**
     * Latches on the first updateSaveButton pass that finds the source document and reads its
     * name, so the bounce starts at most once per activity instance.
     */
    private var animationStarted = false

    // region SaveStatus
    private fun saveStatusFile(statusUri: Uri) {
        Analytics.logEvent("ShowImage_saveVideo")
        Analytics.logEvent("ShowImage_saveVideo")

        // Only DISPLAY_NAME is queried. The saved copy reuses that name, so an earlier save is
        // detected by name alone.
        val filePathColumn: Array<String> = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor: Cursor? = contentResolver.query(statusUri, filePathColumn, null, null, null)
        try {
            val nameIndex = cursor?.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            // The result of moveToFirst is not checked. If the cursor is empty, getString throws,
            // the catch below logs it, and nothing is saved.
            cursor?.moveToFirst()
            val displayName = nameIndex?.let { cursor?.getString(it) }
            val statusNewFile = File(getWhatsAppStatusFolder(), displayName.toString())
            // Second folder checked for an earlier save. If the folder is missing, the file cannot
            // be there, so the check yields false without looking further.
            val fileNew = File("${Environment.getExternalStorageDirectory()}/RecoveryApp/WhatsApp Status/")
            val statusAppFileExit = if (fileNew.exists()) {
                val fileNewFile = File(fileNew, displayName.toString())
                fileNewFile.exists()
            } else {
                false
            }

            // A match in either folder counts as already saved: the user sees a toast and no copy
            // is made.
            if (statusNewFile.exists() || statusAppFileExit) {
                Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show()
            } else {
                // The copy runs on IO, but the launch stays on Main so updateSaveButton can update
                // views afterward and switch the icon to done. The finally block closes the cursor
                // before this coroutine runs, which is fine because only the URI is used here.
                launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        // If openInputStream returns null, no output file is opened and nothing is
                        // written, but updateSaveButton still runs.
                        contentResolver.openInputStream(statusUri)?.use { input ->
                            statusNewFile.outputStream().use { output -> input.copyTo(output) }
                        }
                    }
                    updateSaveButton()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    private fun startImageAnimation() {
        try {
            // saveImage sets this tinyDb flag, so once the user saves anything the bounce hint
            // never plays again.
            val isImageAnimationPlayed = viewModel.tinyDb.getBoolean("image_animation_shown")
            if (!isImageAnimationPlayed) {

                binding.saveStatusImage?.let { imageView ->
                    translationAnimator = ObjectAnimator.ofFloat(imageView, "translationY", -100f, 0f)
                    translationAnimator?.duration = 2000
                    translationAnimator?.interpolator = BounceInterpolator()
                    translationAnimator?.repeatCount = 0
                    translationAnimator?.start()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Cancelling leaves the view at whatever offset the bounce had reached, so translationY is set
     * back to the value read in onCreate.
     */
    fun resetImageAnimation() {
        try {
            translationAnimator?.cancel()
            binding.saveStatusImage?.translationY = originalTranslationY
        } catch (_: Exception) {
        }
    }

    /**
     * Handler for coroutines launched in this scope. An IO error in saveStatusFile's copy ends up
     * here and is logged.
     */
    private val dispatcher = CoroutineExceptionHandler { _, throwable ->
        Log.e("ImagesListActivity", "Caught exception in coroutine: $throwable")
    }

    private fun setupAds() {
        Log.d("Check", "handleAds: ImgesListActivitySDK30")
        // The !! operator throws if the pref is null. A true purchased flag skips all ad
        // observers.
        val isPurchased = adViewModel.dataRepo.getBooleanPref("purchased")!!
        if (!isPurchased) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Ad observers are registered only if the device is online during onCreate. Coming
            // online later does not register them.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                networkConnected = true
                Log.d("Check", "checkForAds: ImgesListActivitySDK30")
                // Each emission, including a value already held when the activity starts, retries
                // the load. The flags inside the loaders stop duplicate loads.
                adsLoaderViewModel.dataRepo.adsStateLive.observe(this) { loadBackPressInterstitial() }
                adViewModel.dataRepo.saveAdStateLive.observe(this) { loadSaveInterstitial() }
                // Any ad action change re-checks whether the current item is already saved.
                adViewModel.dataRepo.adActionLive.observe(this) { updateSaveButton() }
            }
        }
    }
    private fun hideSystemBars() {
        // On API 30 and above only the navigation bar is hidden, and it returns when the user
        // swipes. Older versions hide both bars. manageAccountLive emissions in onCreate trigger
        // this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Set full screen flags when API level is 30 or higher
            val windowInsetsController = window.insetsController
            windowInsetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // For lower API levels, use the deprecated flags
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
    private fun loadSaveInterstitial() {
        Log.d("CheckSaveInter", "adMobExtensionFunction: ImgesListActivitySDK30")
        // Same guard as the back ad but without the splash check: the load is skipped while one is
        // in flight or while an ad is held.
        if (!adViewModel.dataRepo.saveAdLoading && adViewModel.dataRepo.saveInterstitial == null) {
            Log.d("CheckSaveInter", "adMobExtensionFuntion call for load image list")
            adViewModel.dataRepo.saveAdLoading = true

            loadInterstitialAd(
                    this@ImagesListActivitySDK30,
                    "admob_Save_interstitial",
                    getString(R.string.admob_Save_interstitial),
                    { ad ->
                        adViewModel.dataRepo.saveInterstitial = ad
                        // Clearing the flag inside both callbacks lets a later saveAdStateLive
                        // emission start a fresh load.
                        adViewModel.dataRepo.saveAdLoading = false
                    },
                    { adViewModel.dataRepo.saveAdLoading = false }
            )
        } else {
            Log.d("CheckSaveInter", "adMobExtensionFuntion Ad already loading or loaded. Skipping load.")
        }
    }

    // region upper bars buttons function
    private fun repostStatus() {
        // Resets the repost flag first. The dialog used below is the single currentDialog built in
        // onCreate.
        adViewModel.dataRepo.repostAdLoading = false
        val statusList = adapter.getList()
        if (statusList != null && statusList.size > 0) {
            try {
                // The pager's current item picks the status. If the pager is missing, documentFile
                // stays null and the not-exists toast appears.
                val documentFile = binding.imagesPager?.let { imagesPager ->
                    val statusPath = statusList[imagesPager.currentItem].uri.toString()

                    getDocumentFile(
                        this@ImagesListActivitySDK30,
                        statusPath
                    )
                }
                if (documentFile != null && documentFile.exists()) {
                    Log.e("repost_status", "repost_status:  documentFile ${documentFile.uri}")
                    // All three buttons share the same URI. The third passes 0, which
                    // shareToWhatsApp leaves without a package, so any matching app can receive
                    // it.
                    currentDialog?.let { dialog ->
                        showRepostDialog(dialog,
                            { shareToWhatsApp(1, documentFile.uri) }, // WhatsApp
                            { shareToWhatsApp(2, documentFile.uri) }, // WhatsApp Business
                            { shareToWhatsApp(0, documentFile.uri) }
                        )
                    }
                } else {
                    Toast.makeText(
                        this@ImagesListActivitySDK30,
                        getString(R.string.file_not_exists),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun saveImage() {
        Log.d("check", "saveImageManually: check save Image")
        // Clears saveImageClicked and records in tinyDb that a save happened, which stops later
        // bounce hints, then halts any bounce already running.
        adViewModel.dataRepo.saveImageClicked = false
        viewModel.tinyDb.putBoolean2("image_animation_shown", true)
        resetImageAnimation()

        val statusList = adapter.getList()
        if (statusList != null && statusList.size > 0) {
            try {
                // The pager's current item, not currentPosition, chooses which status is saved.
                val documentFile = binding.imagesPager?.let { viewPager ->
                    val position = viewPager.currentItem

                    val statusPath = statusList[position].uri.toString()

                    getDocumentFile(
                        this@ImagesListActivitySDK30,
                        statusPath
                    )
                }
                Log.e("save_status", "addListeners: ${documentFile?.uri}")
                // saveStatusFile checks both save folders again and shows the already-saved toast
                // instead of copying when needed.
                if (documentFile != null && documentFile.exists()) {
                    saveStatusFile(documentFile.uri)
                } else {
                    Toast.makeText(
                        this@ImagesListActivitySDK30,
                        getString(R.string.file_not_exists),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    //endregion


    private var currentDialog: Dialog? = null
    /**
     * Public and called from page changes, events, ad actions, the copy coroutine and onCreate.
     * Any failure it hits is logged, not thrown.
     */
    fun updateSaveButton() {

        try {
            val statusList = adapter.getList()
            // Unlike the other callers there is no null check. A null list makes the cast inside
            // getList throw, and the outer catch handles it.
            if (statusList.size > 0) {
                val viewPager: ViewPager? = binding.imagesPager

                // The document lookup uses currentPosition and the name query uses the pager index
                // it. onPageSelected keeps the two equal after each swipe.
                viewPager?.currentItem?.let {
                    val statusPath = statusList[currentPosition].uri.toString()
                    val documentFile = getDocumentFile(this@ImagesListActivitySDK30, statusPath)
                    val statusNewFile: File
                    val cursor: Cursor? = contentResolver.query(statusList[it].uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                    // The save control is shown only while the source document still exists. If
                    // the document is missing, or the name lookup throws, the control is hidden.
                    if (documentFile != null && documentFile.exists()) {
                        binding.downloadLayout?.visibility = View.VISIBLE
                        try {
                            val nameIndex = cursor?.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                            cursor?.moveToFirst()
                            val displayName = nameIndex?.let { index -> cursor?.getString(index) }
                            statusNewFile = File(getWhatsAppStatusFolder(), displayName.toString())
                            val fileNew = File("${Environment.getExternalStorageDirectory()}/RecoveryApp/WhatsApp Status/")
                            val statusAppFileExit = if (fileNew.exists()) {
                                val fileNewFile = File(fileNew, displayName)
                                fileNewFile.exists()
                            } else {
                                false
                            }
                            // Found in either folder: show the tick and the downloaded label, and
                            // latch animationStarted so no bounce starts later.
                            if (statusNewFile.exists() || statusAppFileExit) {
                                if (!animationStarted) {
                                    animationStarted = true
                                }
                                binding.saveStatusImage?.setImageResource(R.drawable.tick_icon)
                                binding.saveText.setText(R.string.status_download)
                            } else {
                                binding.saveStatusImage?.setImageResource(R.drawable.save_white_icon)
                                binding.saveText.setText(R.string.save)
                                // The bounce only starts when the first item checked is unsaved.
                                // startImageAnimation also skips it once tinyDb records a save.
                                if (!animationStarted) {
                                    startImageAnimation() // Start the animation only once

                                    animationStarted = true // Set animationStarted to true
                                }
                            }
                        } catch (e: Exception) {
                            binding.downloadLayout?.visibility = View.GONE
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }
                    } else {
                        binding.downloadLayout?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareCurrentImage(imageUri: Uri) {
        val appLink = getString(R.string.app_share_link)
        val str1 = getString(R.string.share_txt)
        val shareMessage = "$str1\n\n$appLink"
        // The text extra carries the share message and app link alongside the image stream. Read
        // and write grants let the receiving app open the content URI.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/octet-stream"
            type = "image/jpeg*"
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, imageUri)
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.send)))
    }

    private fun shareStatus() {
        // Resets the share flag before looking up the current item, whether or not the share
        // succeeds.
        adViewModel.dataRepo.shareAdLoading = false
        val statusList = adapter.getList()
        if (statusList != null && statusList.size > 0) {
            try {
                // The pager's current item chooses the status. If the document no longer exists, a
                // toast is shown instead of the chooser.
                val documentFile = binding.imagesPager?.let { imagesPager ->
                    val statusPath = statusList[imagesPager.currentItem].uri.toString()

                    getDocumentFile(
                        this@ImagesListActivitySDK30,
                        statusPath
                    )
                }
                if (documentFile != null && documentFile.exists()) {
                    shareCurrentImage(documentFile.uri)
                } else {
                    Toast.makeText(
                        this@ImagesListActivitySDK30,
                        getString(R.string.file_not_exists),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //endregion
    private fun shareToWhatsApp(i: Int, docFile: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.apply {
            type = "application/octet-stream"
            setDataAndType(docFile, "*/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, docFile)
            // Values 1 and 2 pin the intent to one package each. Any other value leaves it
            // unpinned.
            if (i == 1) {
                setPackage("com.whatsapp")
            } else if (i == 2) {
                setPackage("com.whatsapp.w4b")
            }
        }

        startActivity(Intent.createChooser(intent, "send"))
    }

    override fun onBackPressed() {
        backPressed = true
        // Posted before any ad shows. finishWithResult may post it again.
        viewModel.loadingLive.postValue(true)
        // A held splash ad takes priority over the back ad. Either ad's callbacks clear the held
        // reference, so it shows only once, and finish the screen on dismiss or on failure to
        // show. If no ad is held, the screen finishes at once.
        if (previewViewModel.dataRepo.splashInterstitial != null) {
            previewViewModel.dataRepo.splashInterstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    previewViewModel.dataRepo.splashInterstitial = null
                    finishWithResult()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    previewViewModel.dataRepo.splashInterstitial = null
                    finishWithResult()
                }
            }
            previewViewModel.dataRepo.splashInterstitial?.show(this@ImagesListActivitySDK30)
        } else {
            // The back interstitial's dismiss callback finishes the screen once the ad closes.
            adViewModel.dataRepo.backInterstitial?.let { interstitial ->
                interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        adViewModel.dataRepo.backInterstitial = null
                        finishWithResult()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        adViewModel.dataRepo.backInterstitial = null
                        finishWithResult()
                    }
                }
                interstitial.show(this@ImagesListActivitySDK30)
            } ?: finishWithResult()
        }
    }
    /**
     * The isFinishing guard makes a second call harmless, for example when an ad callback arrives
     * after the screen has already finished. The caller receives RESULT_OK with result_key set.
     */
    private fun finishWithResult() {
        if (!isFinishing) {
            Intent().run {
                putExtra("result_key", "back_activity_result")
                setResult(RESULT_OK, this)
            }
            // loadingLive is posted here only when isSplashDisplayed returns false.
            if (!viewModel.isSplashDisplayed()) {
                viewModel.loadingLive.postValue(true)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageCache.value.getBoolean("Language_Screen_Shown")
        Log.d("Check", "onCreate: ImgesListActivitySDK30")
        try {
            // job must exist before anything is launched in this scope or coroutineContext is
            // read.
            job = Job()
            window?.statusBarColor = resources.getColor(R.color.black)
            // Captured so resetImageAnimation can return the icon to this offset.
            binding.saveStatusImage?.let { imageView ->
                originalTranslationY = imageView.translationY
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Refresh the save button whenever an event arrives
        observeEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateSaveButton() }

        // Each manageAccountLive change applies the hidden system bars again.
        viewModel.manageAccountLive.observe(this) { hideSystemBars() }
        setupAds()
        // prepareMediaCache runs first, then the list is read under MediaCache.listLock. A null
        // list leaves the pager empty and registers no page listener.
        prepareMediaCache()
        val list = synchronized(MediaCache.listLock) { MediaCache.audioFiles }
        if (list != null) {
            adapter.setList(list)

            val imagesList = adapter.getList()
            imagesList?.let {
                // The start page comes from the launching intent and defaults to 0.
                currentPosition = intent.getIntExtra("position", 0)
                binding.imagesPager?.adapter = adapter
                binding.imagesPager?.currentItem = currentPosition

                binding.imagesPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    // currentPosition is set before updateSaveButton reads it.
                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        updateSaveButton()
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
        }

        // Built once here and reused by every repost tap, with repost_dialog as its layout.
        currentDialog = Dialog(this)
        currentDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        currentDialog?.setCancelable(true)
        currentDialog?.setContentView(R.layout.repost_dialog)

        binding.repostLayout?.setOnClickListener { repostStatus() }
        binding.shareLayout?.setOnClickListener { shareStatus() }
        binding.downloadLayout?.setOnClickListener { saveImage() }
        binding.statusBackButton?.setOnClickListener { onBackPressed() }
        // Initial pass so the save control matches the starting page before any swipe.
        updateSaveButton()

    }

    override fun onDestroy() {
        // Cancelling job means a pending copy coroutine does not go on to call updateSaveButton
        // after destroy.
        job.cancel()
        handler.removeCallbacksAndMessages(null)
        // Dismisses any dialog fragment tagged DialogFragment_FLAG, allowing state loss because
        // the state may already have been saved by this point.
        supportFragmentManager.findFragmentByTag("DialogFragment_FLAG").let {
            if (it != null && it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }

        super.onDestroy()
    }

    override fun onPause() {
        // The same cleanup runs on pause, so no tagged dialog stays over a paused screen.
        handler.removeCallbacksAndMessages(null)
        supportFragmentManager.findFragmentByTag("DialogFragment_FLAG").let {
            if (it != null && it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        super.onPause()
    }
}

/**
 * Views the adapter's items as a list of MediaItem so callers can read uri. The cast is unchecked,
 * so a wrong element type only fails when an element is read.
 */
private fun ImageVideoPagerAdapter.getList() = items as ArrayList<app.model.MediaItem>

/**
 * Hands the cached list to setItems as an ArrayList of Any, without converting any elements.
 */
private fun ImageVideoPagerAdapter.setList(list: ArrayList<*>) = setItems(list as ArrayList<Any>)
