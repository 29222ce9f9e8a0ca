/*
 * Shows one media item passed in the launching intent, with buttons to save, share, repost, delete
 * or go back, and loads ads alongside it. onCreate reads the item, sends a background timer result
 * to a handler, observes network and ad-config LiveData, builds the repost dialog and attaches
 * indexed click listeners to the five buttons. State shared across methods lives in mediaItem,
 * repostDialog, and the flags and ad objects on the repository reached through
 * getPreviewViewModel. Going back either shows a loaded interstitial or ends through
 * finishWithResult.
 */
package recover.deleted.messages.messagesrestore.view.activities.images

import app.model.ImageItem
import android.app.Activity
import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ads.AdsManager
import app.media.createPreviewTimer
import app.ads2.RestoreHelper
import app.ads3.ImagePreviewBaseAdCallback
import app.ads3.ImagePreviewClickListener
import app.ads3.PreviewAdHandler
import app.ads3.ImagePreviewRemoteConfigObserver
import app.ads3.PreviewFileAction
import java.io.File
import java.io.FileOutputStream
import app.binding.ImagePreviewBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import app.types.MediaType
import io.reactivex.rxjava3.core.Observable
import app.cache.PrefsStore
import app.viewmodel.RepoViewModel
import app.viewmodel.SearchViewModel
import app.logging.Analytics
import app.media.CallbackDispatcher
import app.media.MediaScanCompletedListener
import app.media.getFileType
import app.media.showDeleteFilesDialog

class ImagePreviewActivity : BaseActivity<ImagePreviewBinding>() {

    /**
     * Resolved eagerly from Koin when the activity is constructed. Its consentLive, loadingLive
     * and networkLive values are written or observed here.
     */
    private val adViewModel: AdsManager = get()
    /**
     * Lazily created. The first read through getPreviewViewModel or .value creates it, so it must
     * not be read before the activity is attached.
     */
    private val previewViewModel: Lazy<RepoViewModel> = viewModel<RepoViewModel>()
    private val nativeAdViewModel: Lazy<SearchViewModel> = viewModel<SearchViewModel>()
    private val eventLogger: PrefsStore by inject()
    /**
     * Null until onCreate reads the "file" extra. Methods that use !! on it throw if that extra
     * was missing.
     */
    var mediaItem: ImageItem? = null
    var repostDialog: Dialog? = null
    /**
     * Set true only when loadAds finds the user has not purchased and a network is connected. It
     * is never reset in this class.
     */
    var isAdRequested = false
    /**
     * Set true at the start of onBackPressed and never cleared here.
     */
    var isBackPressed = false
    /**
     * Nothing is posted to this handler in this class. onPause and onDestroy still clear it, so
     * any queued work is dropped when the screen leaves.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered as a field because registerForActivityResult must run before the activity starts.
     * deleteFile launches it with a MediaStore delete request, and RESULT_OK means the user
     * confirmed the system prompt.
     */
    private val deleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Delete Permission Granted Sand", Toast.LENGTH_SHORT).show()
                Log.e("dataaDelete", "see permission")
            }
        }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ImagePreviewBinding.inflate(inflater)
    }

    override fun setupViews() {
    }

    /**
     * The isFinishing guard makes a second call, such as from an ad callback after a back press,
     * do nothing. Any later call cannot set the result twice or finish again.
     */
    fun finishWithResult() {
        if (!isFinishing) {
            val intent = Intent()
            intent.putExtra("result_key", "back_activity_result")
            setResult(RESULT_OK, intent)
            // consentLive is pushed to true only when the splash has not been displayed.
            if (!adViewModel.isSplashDisplayed()) {
                adViewModel.consentLive.value = true
            }
            finish()
        }

    }

    /**
     * Order matters here: mediaItem must be read before the image URI is set and before any button
     * can act on it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure to set the status bar colour is logged and does not stop the screen from
        // opening.
        try {
            window.statusBarColor = resources.getColor(R.color.black)
        } catch (e: java.lang.Exception) {
            Log.e("ActivityExep", e.toString())
        }
        Log.d("Check", "onCreate: ImagePreviewActivity")
        mediaItem = intent.getParcelableExtra("file")
        eventLogger.getBoolean("save_Inter_Ad_First_Time")
        // Runs the task in the background and hands its result to the activity's callback
        val configTask: Observable<Boolean> = createPreviewTimer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val configCallback = PreviewAdHandler(this, 1)
        // The timer result is delivered on the main thread to PreviewAdHandler through
        // CallbackDispatcher, selected by index 7.
        configTask.subscribe(CallbackDispatcher(7, configCallback))
        adViewModel.networkLive.observe(this, ImagePreviewRemoteConfigObserver(this, 2))
        loadAds()
        binding.imagePreview.setImageURI(Uri.parse(mediaItem?.path))
        // The dialog is created and given its layout only once. showRepostDialog reuses this same
        // instance.
        repostDialog = Dialog(this).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        repostDialog?.setCancelable(true)
        repostDialog?.setContentView(R.layout.repost_dialog)

        // Type 0 hides delete, and types 1 or 2 hide save. Any other type, or a null item, leaves
        // both buttons visible.
        if (mediaItem?.type == 0) {
            binding.deleteButton.visibility = View.GONE
        } else if (mediaItem?.type == 1 || mediaItem?.type == 2) {
            binding.saveButton.visibility = View.GONE

        }
        binding.saveButton.setOnClickListener(ImagePreviewClickListener(this, 0))
        binding.shareButton.setOnClickListener(ImagePreviewClickListener(this, 1))
        binding.repostButton.setOnClickListener(ImagePreviewClickListener(this, 2))
        binding.deleteButton.setOnClickListener(ImagePreviewClickListener(this, 3))
        binding.backButton.setOnClickListener(ImagePreviewClickListener(this, 4))
    }

    companion object {
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun sendToWhatsApp(
            imagePreviewActivity: ImagePreviewActivity,
            selectedPackage:
            Int, file: File
        ) {
            val uri: Uri = FileProvider.getUriForFile(
                imagePreviewActivity,
                "recover.deleted.messages.messagesrestore.provider",
                file
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/octet-stream"
            val mimeType: String? =
                if (getFileType(imagePreviewActivity.mediaItem!!.path) == MediaType.AUDIO) {
                    "audio/*"
                } else {
                    "*/*"
                }
            intent.setDataAndType(uri, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage(
                if (selectedPackage == 1) {
                    "com.whatsapp"
                } else {
                    "com.whatsapp.w4b"
                }
            )
            imagePreviewActivity.startActivity(
                Intent.createChooser(
                    intent,
                    "send"
                )
            )
        }

    }

    /**
     * On API 30 and above, it finds MediaStore image rows whose _data equals the file's absolute
     * path and launches a delete request for each matching id. Files not indexed in the Images
     * collection produce no request. Below API 30, it shows the delete dialog with
     * PreviewFileAction index 1 instead. Any exception from the lookup is logged and swallowed.
     */
    fun deleteFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (mediaItem != null) {
                val absolutePath = File(mediaItem!!.path).absolutePath
                try {
                    val file = File(absolutePath)
                    Analytics.forest.d("checkDelete- $file")
                    if (file.exists()) {

                        val queryArgs = contentResolver
                        val where = "_data=?"
                        val args = arrayOf(file.absolutePath)
                        val projection = arrayOf(
                            "_id",
                            "_data"
                        )
                        val contentQuery = queryArgs?.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            where,
                            args,
                            null
                        )
                        if (contentQuery != null) {
                            while (contentQuery.moveToNext()) {
                                val columnImageId =
                                    contentQuery.getColumnIndex("_id")
                                // The id column is read as a string and converted. A non-numeric
                                // value would throw and be caught by the outer handler.
                                val imageId = contentQuery.getString(columnImageId).toLong()
                                Analytics.forest.d("checkFileID- $imageId")
                                try {
                                    val uri = ContentUris.withAppendedId(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        imageId
                                    )
                                    val arrayList = ArrayList<Uri>()
                                    arrayList.add(uri)
                                    // This inner version check always takes the first branch here,
                                    // because the enclosing block already requires API 30.
                                    val deleteIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        MediaStore.createDeleteRequest(queryArgs, arrayList).intentSender
                                    } else {
                                        null
                                    }
                                    if (deleteIntent != null) {
                                        deleteLauncher.launch(IntentSenderRequest.Builder(deleteIntent).build())
                                    }
                                } catch (e: SecurityException) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        throw e
                                    }
                                    val recoverableException = e as? RecoverableSecurityException
                                        ?: throw e
                                    recoverableException.userAction.actionIntent.intentSender
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Analytics.forest.d("checkDeleteExxxx- $e")
                }
            }
        } else {
            showDeleteFilesDialog(
                this,
                PreviewFileAction(this, 1)
            )
        }
    }

    /**
     * The JvmName makes Java callers see this method as getViewModel.
     */
    @JvmName("getViewModel") fun getPreviewViewModel(): RepoViewModel {
        return previewViewModel.value
    }

    /**
     * Ads are requested only when the "purchased" preference is false and activeNetworkInfo
     * reports a connection. The preference must exist, because !! throws on null. The two ad
     * configs are then observed with observer indices 0 and 1.
     */
    fun loadAds() {
        if (!getPreviewViewModel().dataRepo.prefs.getBoolean("purchased")!!) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                isAdRequested = true
                Log.e("which_ads", "Recovery image")
                getPreviewViewModel().dataRepo.previewAdConfig
                    .observe(this, ImagePreviewRemoteConfigObserver(this, 0))
                nativeAdViewModel.value.dataRepo.nativeAdConfig
                    .observe(this, ImagePreviewRemoteConfigObserver(this, 1))
            }
        }
    }

    /**
     * Clears saveFlag first, then returns quietly when the path is empty or the file cannot be
     * decoded as a bitmap. The copy keeps the source file name but is always re-encoded as JPEG at
     * quality 100. For example, a source ending in a.png is written as JPEG bytes to a.png inside
     * the save folder.
     */
    fun saveImage() {
        getPreviewViewModel().dataRepo.saveFlag = false
        if (mediaItem!!.path != "") {
            val mBitmap: Bitmap = BitmapFactory.decodeFile(mediaItem?.path) ?: return
            Analytics.forest.tag("ShowImage_saveImage")
            Analytics.forest.d("ShowImage_saveImage")
            val root: String = Environment.getExternalStorageDirectory().toString()
            val saveDir = "$root//RecoveryApp/WhatsApp Status/"
            var f = File(saveDir)
            if (!f.exists()) {
                f.mkdirs()
            }
            val destinationString = File(mediaItem!!.path).name
            f = File(f, destinationString)
            // An existing file with the same name is never overwritten; the user only sees the
            // already-exists toast.
            if (f.exists()) {
                Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show()
            } else {
                try {
                    val out = FileOutputStream(f)
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                    Toast.makeText(this, getString(R.string.saved_), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The media scan runs even when writing threw, so the scanner is asked about a
                // path that may be missing or partial.
                MediaScannerConnection.scanFile(
                    this,
                    arrayOf(f.absolutePath),
                    null,
                    MediaScanCompletedListener(4),
                )
            }
        }
    }

    /**
     * Clears repostFlag, then hands the dialog created in onCreate to RestoreHelper with three
     * actions, indices 2, 3 and 4. Calling this before onCreate throws on the !!.
     */
    fun showRepostDialog() {
        getPreviewViewModel().dataRepo.repostFlag = false
        RestoreHelper.setupRepostDialog(
            repostDialog!!,
            PreviewFileAction(this, 2),
            PreviewFileAction(this, 3),
            PreviewFileAction(this, 4)
        )
    }

    /**
     * Does nothing for a missing file. If FileProvider cannot map the file, uri stays null and no
     * chooser is shown.
     */
    fun shareImage(file: File) {
        if (file.exists()) {
            var uri: Uri? = null
            try {
                uri = FileProvider.getUriForFile(
                    this, "recover.deleted.messages.messagesrestore.provider",
                    file
                )
            } catch (e: Exception) {
                // Without a content URI nothing is shared
            }
            val intent4Share = Intent("android.intent.action.SEND")
            intent4Share.type = "application/octet-stream"
            // This assignment replaces the octet-stream type set on the line above.
            intent4Share.type = "image/jpeg*"
            intent4Share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent4Share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (uri != null) {
                intent4Share.putExtra("android.intent.extra.STREAM", uri)
                startActivity(
                    Intent.createChooser(intent4Share, getString(R.string.send))
                )
            }
        }
    }

    fun shareCurrentImage() {
        // shareFlag is cleared before sharing, whether or not the file exists.
        previewViewModel.value.dataRepo.shareFlag = false
        val file: File = File(mediaItem!!.path)
        shareImage(file)
    }

    /**
     * loadingLive is set true before any branch. When the preview interstitial exists, it gets
     * ImagePreviewBaseAdCallback and is shown, and the method returns without calling super. The
     * activity then stays open until that callback acts.
     */
    override fun onBackPressed() {
        isBackPressed = true
        adViewModel.loadingLive.value = true
        if (getPreviewViewModel().dataRepo.interstitialAd != null) {
            getPreviewViewModel().dataRepo.interstitialAd?.setFullScreenContentCallback(
                ImagePreviewBaseAdCallback(this)
            )

            getPreviewViewModel().dataRepo.interstitialAd?.show(this)
            return
        } else {
            // With no preview interstitial, the preloaded ad is shown if present; otherwise
            // finishWithResult sets the result and finishes.
            getPreviewViewModel().dataRepo.preloadedInterstitialAd?.show(this) ?: finishWithResult()
        }
        // This runs when no preview interstitial was shown, after the ad has been shown or the result has been set.
        super.onBackPressed()
    }

    /**
     * Queued handler work is cleared and the tagged dialog fragment is dismissed before the
     * activity is torn down.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")?.let {
            if (it is DialogFragment) {
                // dismissAllowingStateLoss is used because instance state may already have been
                // saved at this point, when a plain dismiss would throw.
                it.dismissAllowingStateLoss()
            }
        }
        super.onDestroy()
    }

    /**
     * The same cleanup runs on pause, so the dialog does not outlive the screen being visible.
     */
    override fun onPause() {
        mainHandler.removeCallbacksAndMessages(null)
        supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")?.let {
            if (it is DialogFragment) {
                it.dismissAllowingStateLoss()
            }
        }
        super.onPause()
    }
}
