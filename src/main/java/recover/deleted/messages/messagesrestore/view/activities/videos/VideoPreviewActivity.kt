/*
 * Plays one video full screen and offers save, share, repost and delete on it, with interstitial
 * and native ads around the screen. onCreate takes a parcelled ImageItem from the "file" extra, or
 * it checks storage access and reads the video named by a VIEW intent through readIntentVideo,
 * readUriMetadata, buildVideoList and showVideoList, which set imageItem and the player path.
 * imageItem is the state that save, share, delete and onRestart all read, so it must be set before
 * those actions run. Listener objects built with this activity and an int (PreviewClickListener,
 * VideoPreviewAction and others) call back into the public members here. Coroutines launched on
 * this activity run on the main dispatcher under job, which onCreate creates and onDestroy
 * cancels.
 */
package recover.deleted.messages.messagesrestore.view.activities.videos

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.res.Configuration
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.ads.AdsManager
import databinding.ActivityVideoPreviewBinding
import app.ads2.RestoreHelper.Companion.setupRepostDialog
import app.ui.events.OnItemEventListener
import app.actionmode.AdEvent
import app.ads3.CoroutineExceptionLogHandler
import helpers.SeekBarUpdater
import app.callbacks.SplashAdTimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model.ImageItem
import app.models.VideoItem
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.loader.app.LoaderManager
import app.media.CallbackDispatcher
import app.media.MediaScanCompletedListener
import app.media.getVideosFromIntent
import app.media.hasMediaImagesAndVideoPermission
import app.media.showDeleteFilesDialog
import ads2.NativeAdManager
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.gun0912.tedpermission.TedPermission
import playback.PlayerControls
import app.player.VideoPlayerHelper as VideoPlayer
import app.cache.PrefsStore
import previewlisteners.IntentVideoLoader
import app.allvideos.listeners.PreviewAdCallback
import app.allvideos.listeners.VideoPreviewAction
import app.allvideos.listeners.VideoActivityCallbacks
import app.allvideos.listeners.VideoInfoLoader
import app.allvideos.listeners.VideoLoaderCallbacks
import previewlisteners.PreviewClickListener
import app.allvideos.listeners.VideoPreviewAdObserver
import app.allvideos.listeners.VideoPreviewCallbacks
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import seekbar.PreviewSeekBarListener
import timber.log.Timber
import app.media.createPreviewTimer
import touch.PreviewTouchListener
import app.viewmodel.PlayerViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RestoreViewModel
import app.viewmodel.SearchViewModel
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class VideoPreviewActivity : BaseActivity<ActivityVideoPreviewBinding>(),
    OnItemEventListener, CoroutineScope {
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the activity result API requires. checkAndDeleteFile launches the system delete request
     * through it, and VideoPreviewCallbacks receives the outcome.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        this.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            VideoPreviewCallbacks(this)
        )

    /**
     * Resolved from Koin when the activity object is built. Its tinyDb holds the IsVideoHorizontal
     * flag that onBackPressed and setControlsVisible read and that onConfigurationChanged writes.
     */
    val adsManager: AdsManager = get()

    /**
     * Looked up by id in onCreate and given a PreviewSeekBarListener there, so it stays null
     * before onCreate.
     */
    var durationSeekBar: SeekBar? = null

    /**
     * Set to true in onCreate when there is no "file" extra and the video has to come from the
     * intent or from the loader.
     */
    var fromList = false
    /**
     * Holds the player container's own params object, so changes made to it affect that container
     * once they are assigned back, as updateLayoutAndSize does.
     */
    var videoLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * LoaderManager gets this under loader id 0 in loadVideos.
     */
    val loaderCallbacks = VideoLoaderCallbacks(this)

    val filesManager: FilesManager = get()
    val prefsStore by inject<PrefsStore>()

    /**
     * Posts to the main looper. onPause and onDestroy drop every pending callback and message on
     * it, so nothing posted here runs after the screen is paused.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * When this is null, setControlsVisible always hides the ad container. Only a non-null manager
     * lets the container be shown.
     */
    @JvmField var nativeAdManager: NativeAdManager? = null
    /**
     * Its dataRepo carries the flags this screen resets (videoAdShown, videoPreviewFlag,
     * videoPreviewPending, videoShareFlag), the purchased pref and the two back interstitials.
     */
    val restoreViewModel by viewModel<RestoreViewModel>()

    val playerViewModel by viewModel<PlayerViewModel>()
    val searchViewModel by viewModel<SearchViewModel>()
    val progressViewModel by viewModel<ProgressViewModel>()


    /**
     * onRestart sets this to 2 after it puts the play button back and seeks the preview.
     */
    var resumeState = 0
    /**
     * Created in onCreate. The null-safe calls on it let lifecycle methods skip it while it is
     * still null.
     */
    var videoPlayer: VideoPlayer? = null

    /**
     * updateVideoLayoutParams fills this pair from the default display's width and height. Both
     * stay null until it first runs.
     */
    var screenWidth: Int? = null
    var screenHeight: Int? = null

    /**
     * The video being shown. It is set from the "file" extra or by showVideoList. Save, share,
     * delete and onRestart read its path, and its type decides whether the save or the delete
     * button is hidden.
     */
    var imageItem: ImageItem? = null
    /**
     * True when the intent carried IsFromStatusNotification. In that case a back press with no
     * interstitial opens the dashboard instead of only leaving the screen.
     */
    var fromStatusNotify = false

    /**
     * When true, back skips the landscape check and goes straight to the ad or exit steps. Nothing
     * in this class sets it.
     */
    var skipOrientationReset = false
    /**
     * Backing field of adsRequested. checkPurchaseAndLoadAds sets it to true once it has found a
     * connected network for a user who has not purchased.
     */
    @JvmField var networkConnected = false
    /**
     * onStop overwrites this with the preview's current position, and onRestart seeks to one past
     * it. It starts at 1.
     */
    var savedPosition = 1

    /**
     * Built in onCreate with the repost_dialog layout. repostVideo asserts that it is non-null.
     */
    var repostDialog: Dialog? = null
    var splashAdTimer: SplashAdTimer? = null

    /**
     * lateinit: coroutineContext reads it, so nothing may launch on this activity before onCreate
     * creates it. Cancelling it in onDestroy also cancels any IntentVideoLoader or VideoInfoLoader
     * coroutine that is still running.
     */
    lateinit var job: CompletableJob
    /**
     * Set at the start of every back press, before any ad or exit decision is made.
     */
    var backPressed = false

    // The back ad's callback (FullScreenCallback variant 7) reaches the screen under these names.
    fun getVideoPreviewViewModel() = restoreViewModel
    fun saveVideo() = saveVideoToStatusFolder()
    fun shareVideo() = shareCurrentVideo()
    fun deleteVideo() = checkAndDeleteFile()
    @JvmField var openMainOnExit = false
    @JvmField var returnOnExit = false
    fun returnToCaller() = finish()
    val errorLogHandler = CoroutineExceptionLogHandler(3)
    /**
     * Joins the main dispatcher and job in coroutineContext, so every coroutine launched on this
     * activity carries it.
     */
    val exceptionHandler = CoroutineExceptionLogHandler(4)
    /**
     * Passed to TedPermission in onCreate below API 33 when write storage access has not been
     * granted.
     */
    val permissionCallbacks = VideoActivityCallbacks(this, 1)
    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * activity. onDestroy removes statusRunnable from it.
     */
    val delayHandler = Handler()
    /**
     * Nothing in this class assigns it. onDestroy removes it from delayHandler when it is not
     * null.
     */
    var statusRunnable: Runnable? = null

    companion object {
        const val PLACEHOLDER: Int = 0
        /** The same constant under the name the listeners read. */
        const val DEFAULT_INT = PLACEHOLDER

        /**
         * Turns a path string into a File, using the intent's data when the string is blank. A
         * blank string goes through resolvePath on intent.data. If that returns null, toString
         * gives the text "null", and VideoInfoLoader is launched on the main dispatcher to fill
         * fileRef. When this is called on the main thread, that coroutine has not run yet at
         * return, so the branch returns null. Any exception, such as the !! on missing intent
         * data, is printed and the current fileRef value is returned. Example:
         * "/sdcard/a/clip.mp4" returns File("/sdcard/a/clip.mp4").
         */
        @JvmStatic
        fun resolveFilePath(
            previewActivity: VideoPreviewActivity,
            data: String
        ): File? {
            // A mutable holder that the launched coroutine and VideoInfoLoader can write into
            // after this method has already returned.
            val fileRef = Ref.ObjectRef<File?>()
            var filePath: String
            var display_name: String

            try {
                var intentData: Uri?
                filePath = data
                if (filePath.isBlank()) {
                    intentData = previewActivity.intent.data
                    filePath = previewActivity.resolvePath(intentData!!).toString()
                }
                if (filePath == "null") {
                    previewActivity.launch(Dispatchers.Main) { VideoInfoLoader(fileRef, previewActivity).load(this) }
                } else {
                    val split = filePath.split("/").toTypedArray()
                    display_name = split[split.size - 1]
                    if (!display_name.isEmpty()) {
                        display_name = display_name.substring(0, display_name.length - 4)
                    }
                    fileRef.element = File(filePath)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            return fileRef.element
        }

        /**
         * Shares file through a FileProvider content URI to one of two fixed app packages: i == 1
         * picks the first, and any other value picks the second. The authority string has to match
         * a provider this app declares, or getUriForFile throws, and nothing here catches that.
         */
        @JvmStatic
        fun shareToWhatsApp(previewActivity: VideoPreviewActivity, i: Int, file: File) {
            val shareUri = FileProvider.getUriForFile(
                previewActivity,
                "recover.deleted.messages.messagesrestore.provider",
                file
            )
            val shareIntent = Intent("android.intent.action.SEND")
            shareIntent.setType("application/octet-stream")
            shareIntent.setType("*/*")
            shareIntent.addFlags(1)
            shareIntent.putExtra("android.intent.extra.STREAM", shareUri)
            shareIntent.setPackage(if (i == 1) "com.whatsapp" else "com.whatsapp.w4b")
            previewActivity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    previewActivity.getString(R.string.send)
                )
            )
        }
    }

    /**
     * BaseActivity calls this to create the binding. A null parent and false attach give a
     * detached root view.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityVideoPreviewBinding {
        return ActivityVideoPreviewBinding.inflate(inflater, null, false)
    }

    /**
     * Left empty: all view wiring is done in onCreate.
     */
    override fun setupViews() {
    }

    /** Whether ads were asked for, under the name this class uses. */
    var adsRequested: Boolean
        get() = networkConnected
        set(value) { networkConnected = value }

    /** The shown video under the name the dialog actions use, and whether it was deleted. */
    val selectedItem: ImageItem? get() = imageItem
    var isDeleted = false

    /** Turns the screen to landscape or back to portrait. */
    fun setLandscape(landscape: Boolean) {
        requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** Storage access granted: the same start as in onCreate. */
    fun onPermissionGranted() {
        readIntentVideo()
        checkPurchaseAndLoadAds()
    }

    /**
     * initLoader reuses loader 0 if it already exists instead of starting a new load, and reports
     * its data to loaderCallbacks.
     */
    fun loadVideos() {
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks)
    }

    /**
     * Runs only when the purchased pref is false and the active network is connected. It marks ads
     * as requested and observes the interstitial-loaded and viewer LiveData with lifecycle-bound
     * observers, so they stop with this activity. The !! throws if the repository returns null for
     * the pref.
     */
    fun checkPurchaseAndLoadAds() {
        if (!restoreViewModel.dataRepo.getBooleanPref("purchased")!!) {
            val connectivityManager = getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                this.adsRequested = true
                Log.e("which_ads", "Message Recovery video")

                restoreViewModel.dataRepo.interstitialAdLoadedLive.observe(this, VideoPreviewAdObserver(this, 1))

                searchViewModel.dataRepo.viewerLive.observe(this, VideoPreviewAdObserver(this, 2))
            }
        }
    }

    /**
     * Acts only on a VIEW intent that has data and a MIME type starting with "video". Any other
     * intent leaves the screen as it is. Every exception is swallowed, so a failure in the
     * metadata, retriever or display steps shows nothing to the user.
     */
    fun readIntentVideo() {
        try {
            val intentData: Uri?
            if (getIntent() != null && getIntent().getData() != null) {
                if (getIntent() != null && getIntent().getAction() != null) {
                    if ("android.intent.action.VIEW" == getIntent().getAction()) {
                        val intentType = getIntent().getType()
                        // The match is case-sensitive: "video/mp4" passes and "Video/mp4" does
                        // not.
                        if (intentType != null && intentType.startsWith("video", false)) {
                            // A list from the intent takes priority. Otherwise name and path come
                            // from the URI's metadata, and if those are missing or name no file
                            // the async IntentVideoLoader takes over.
                            val videoList = getVideosFromIntent(this, getIntent())
                            if (videoList != null) {
                                showVideoList(videoList)
                            } else {
                                intentData = getIntent().getData()
                                val fileMeta = readUriMetadata(intentData!!)
                                if (fileMeta.has("Name") && fileMeta.has("Path") && File(fileMeta.getString("Path")).exists()) {
                                    val fileName = fileMeta.getString("Name")
                                    val filePath = fileMeta.getString("Path")
                                    val nameParts = fileName.split(".").toTypedArray()
                                    if (nameParts.isNotEmpty()) {
                                        val baseName = nameParts[0]
                                    }
                                    showVideoList(buildVideoList(File(filePath)))
                                } else {
                                    // launch uses this activity's coroutineContext, so the loader
                                    // runs on the main thread and is cancelled together with job
                                    // in onDestroy.
                                    launch(Dispatchers.Main) { IntentVideoLoader(this@VideoPreviewActivity).load() }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns an empty list when file does not exist. Otherwise it returns one VideoItem with the
     * absolute path, the formatted duration, a readable size, the name from FilesManager and the
     * date, all read through MediaMetadataRetriever. A missing width or height makes
     * Integer.valueOf throw, and the exception reaches the caller.
     */
    fun buildVideoList(file: File): ArrayList<VideoItem> {
        val videoList: ArrayList<VideoItem> = ArrayList<VideoItem>()
        if (file.exists()) {
            val retriever = MediaMetadataRetriever()

            Log.e("video", "path " + file.absoluteFile)
            // The retriever reads through the descriptor of a stream opened on the absolute path,
            // not through the path string.
            retriever.setDataSource(FileInputStream(file.absoluteFile).fd)
            val date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val width =
                Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).toInt()
            val height =
                Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).toInt()
            // The retriever reports duration as milliseconds in text, so "75000" becomes "01:15".
            // A null duration is shown as "00:00".
            val formatTime = if (duration != null) formatTime(duration) else "00:00"
            val path = file.absolutePath
            val list = listOf(filesManager.getFileNameFromPath(path))
            val name = list[0] as String?
            val solveIt = filesManager.getReadableSize(file.length())!!
            val absolutePath = file.absolutePath


            videoList.add(
                VideoItem(
                    path = absolutePath ?: "",
                    durationText = formatTime,
                    sizeText = solveIt,
                    name = name ?: "",
                    date = date ?: "0"
                )
            )
        }

        return videoList
    }

    /**
     * Asks for the shown video to be deleted. From API 30 it finds the video's MediaStore rows by
     * their _data path and launches a system delete request for each match through
     * intentSenderLauncher, so the file is never removed directly on that path. Below 30 it shows
     * the delete dialog with VideoPreviewAction built with 1. videoAdShown is cleared first on
     * both paths.
     */
    fun checkAndDeleteFile() {
        restoreViewModel.dataRepo.videoAdShown = false
        val activity = this
        if (Build.VERSION.SDK_INT >= 30) {
            // The !! throws inside the try when imageItem or its path is null, and the catch logs it.
            try {
                val absolutePath = File(imageItem?.path!!).absolutePath
                val file = File(absolutePath)
                Timber.d("checkDelete- $file")
                // If the file is not on disk, the method ends with no prompt and no message.
                if (file.exists()) {
                    val contentResolver: ContentResolver = activity.contentResolver
                    val selectionArgs = arrayOf(file.absolutePath)
                    val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf("_id", "_data")
                    // Matches rows whose _data column equals the full path. With zero rows nothing
                    // is launched, and each duplicate row launches its own request.
                    val query = contentResolver.query(contentUri, projection, "_data=?", selectionArgs, null)
                    query?.use {
                        while (query.moveToNext()) {
                            val fileIdString = query.getString(query.getColumnIndex("_id"))
                            val fileId = java.lang.Long.parseLong(fileIdString)
                            Timber.d("checkFileID- $fileId")
                            try {
                                val editUri = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    fileId
                                )
                                val editList = ArrayList<Uri>()
                                editList.add(editUri)
                                val editPendingIntent: IntentSender?
                                editPendingIntent = if (Build.VERSION.SDK_INT >= 30) {
                                    MediaStore.createDeleteRequest(contentResolver, editList)?.intentSender
                                } else {
                                    null
                                }
                                if (editPendingIntent != null) {
                                    intentSenderLauncher.launch(IntentSenderRequest.Builder(editPendingIntent).build())
                                }
                            } catch (securityException: SecurityException) {
                                // A SecurityException that is not recoverable, or any
                                // SecurityException below API 29, is rethrown to the outer catch.
                                // That catch logs it and stops the loop.
                                if (Build.VERSION.SDK_INT < 29) {
                                    throw securityException
                                }
                                val recoverableException = securityException as? RecoverableSecurityException
                                    ?: throw securityException
                                recoverableException.userAction.actionIntent.intentSender
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d("checkDeleteExxxx- $e")
            }
        } else {
            showDeleteFilesDialog(activity, VideoPreviewAction(activity, 1))
        }
    }


    /**
     * Returns the _data column of the first row for uri and the given selection. It returns null
     * for a null uri, no rows, a missing column or any exception. The finally closes the cursor
     * before the value is returned or the exception is caught.
     */
    fun queryDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        try {
            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)
            try {
                val cr = context.contentResolver
                cursor = cr.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(columnIndex)
                }
            } finally {
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return null
    }

    /**
     * Reads the container's current params object and the default display's size in pixels.
     * Callers change videoLayoutParams after this and assign it back.
     */
    fun updateVideoLayoutParams() {
        videoLayoutParams = binding.includeVideoPlayer?.videoContainer?.layoutParams
        screenWidth = windowManager.defaultDisplay.width
        screenHeight = windowManager.defaultDisplay.height
    }

    /**
     * Converts a millisecond count given as text into clock text. Whole seconds come from integer
     * division by 1000, then the hours, minutes and seconds are split off. An empty string is read
     * as "00000" and gives "00:00". Text that is not a number throws NumberFormatException.
     */
    fun formatTime(time: String): String {
        var str: String? = time
        var totalSeconds = 0L
        if (str!!.isEmpty()) {
            str = "00000"
            totalSeconds = java.lang.Long.valueOf(str).toLong() / 1000
        } else {
            totalSeconds = java.lang.Long.valueOf(str).toLong() / 1000
        }
        // Example: "3725000" gives 3725 s, so hours = 1, minutes = (3725 - 3600) / 60 = 2 and
        // seconds = 125 - 120 = 5. Since minutes and seconds are both below 10, this produces
        // "1:02:05". Hours are never padded.
        val hours = totalSeconds / 3600
        val minutes = ((totalSeconds - hours * 3600) / 60).toLong()
        val seconds = totalSeconds - (minutes * 60 + hours * 3600)
        val stringBuilder: StringBuilder
        if (hours > 0) {
            if (minutes >= 10) {
                if (seconds >= 10) {
                    return hours.toString() + ":" + minutes + ":" + seconds
                }
                stringBuilder = StringBuilder()
                stringBuilder.append(hours)
                stringBuilder.append(":")
                stringBuilder.append(minutes)
                stringBuilder.append(":0")
                stringBuilder.append(seconds)
                return stringBuilder.toString()
            } else if (seconds >= 10) {
                stringBuilder = StringBuilder()
                stringBuilder.append(hours)
                stringBuilder.append(":0")
                stringBuilder.append(minutes)
                stringBuilder.append(":")
                stringBuilder.append(seconds)
                return stringBuilder.toString()
            } else {
                stringBuilder = StringBuilder()
                stringBuilder.append(hours)
                stringBuilder.append(":0")
                stringBuilder.append(minutes)
                stringBuilder.append(":0")
                stringBuilder.append(seconds)
                return stringBuilder.toString()
            }
        }
        // Under an hour, minutes and seconds each get a leading zero when below 10. Example:
        // "75000" gives 75 s, 1 min and 15 s, so "0" + "1" + ":" + "15" = "01:15". The shared
        // append below adds the seconds.
        if (minutes >= 10) {
            if (seconds >= 10) {
                stringBuilder = StringBuilder()
                stringBuilder.append(minutes)
                stringBuilder.append(":")
            } else {
                stringBuilder = StringBuilder()
                stringBuilder.append(minutes)
                stringBuilder.append(":0")
            }
        } else if (seconds >= 10) {
            stringBuilder = StringBuilder()
            stringBuilder.append("0")
            stringBuilder.append(minutes)
            stringBuilder.append(":")
        } else {
            stringBuilder = StringBuilder()
            stringBuilder.append("0")
            stringBuilder.append(minutes)
            stringBuilder.append(":0")
        }
        stringBuilder.append(seconds)
        return stringBuilder.toString()

    }

    /**
     * Returns a JSONObject with Name and Path. For a content URI they come from the first row's
     * DISPLAY_NAME and _data columns, and for a file URI from the last path segment and the path.
     * Any other scheme, or a content query with no rows, keeps the blank defaults. A throw returns
     * the object without either key, which readIntentVideo's has checks catch.
     */
    fun readUriMetadata(uri: Uri): JSONObject {
        val dataObj = JSONObject()
        return try {
            // Initialize default values
            var displayName = ""
            var relativePath = ""

            // Get data based on URI scheme
            when (uri.scheme) {
                // For content URIs (like from media store)
                "content" -> {
                    val projection = arrayOf(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.DATA
                    )

                    // use closes the cursor even when a column lookup or getString throws inside
                    // the block.
                    contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (cursor.count != 0) {
                            val displayNameIndex =
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                            val relativePathIndex =
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                            cursor.moveToFirst()
                            displayName = cursor.getString(displayNameIndex)
                            // A null column throws on this assignment, so neither key is put,
                            // and the caller then falls back to IntentVideoLoader.
                            relativePath = cursor.getString(relativePathIndex)
                        }
                    }
                }

                // For file URIs
                "file" -> {
                    // A file URI with no path segments gives the text "null" as its name.
                    displayName = uri.lastPathSegment.toString()
                    relativePath = uri.path!!
                }
            }

            // Put values into JSON object and return
            dataObj.apply {
                put("Name", displayName)
                put("Path", relativePath)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            dataObj
        }
    }

    // Maps document, content and file URIs to a file system path
    fun resolvePath(uri: Uri): String? {
        val str = ":"
        val str2 = "primary"
        val str3 = "/"
        val str4 = "image"
        val str5 = "content"
        try {
            // Document URIs are handled by provider authority. An external storage id such as
            // "primary:Movies/a.mp4" splits on ":" and maps to the external storage root plus
            // "/Movies/a.mp4". Any other volume prefix falls through to null, and an id with no
            // ":" throws on split[1], which is caught and also gives null.
            if (DocumentsContract.isDocumentUri(this, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split: Array<String> = docId.split(str.toRegex()).toTypedArray()

                    if (str2.equals(split[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + str3 + split[1]
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // The document id is parsed as a number and appended to the public downloads
                    // URI. An id that is not numeric throws NumberFormatException, which the catch
                    // below turns into null.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(
                            DocumentsContract.getDocumentId(uri)
                        )
                    )
                    return queryDataColumn(this, contentUri, null, null)
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // Ids look like "video:42". The prefix picks the images, video or audio table,
                    // and the number is used in an _id=? query. An unknown prefix leaves
                    // contentUri null, so queryDataColumn returns null.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split2: Array<String> = docId.split(":".toRegex()).toTypedArray()
                    val type = split2[0]

                    var contentUri: Uri? = null

                    if (str4 == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                    }
                    return queryDataColumn(
                        this, contentUri,
                        "_id=?", arrayOf(split2[1])
                    )
                }
            } else {
                // For non-document URIs: the one listed photos authority returns its last path
                // segment as is, other content URIs are queried for _data, file URIs return their
                // path, and any other scheme returns null.
                if (str5.equals(uri.scheme, ignoreCase = true)) {
                    if ("com.google.android.apps.photos.content" == uri.authority) {
                        return uri.lastPathSegment
                    } else {
                        return queryDataColumn(this, uri, null, null)
                    }
                }
                if ("file".equals(uri.scheme, ignoreCase = true)) {
                    return uri.path
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * finish only marks the activity to close once this call returns, so the startActivity that
     * follows still runs from this context.
     */
    fun openDashboard() {
        finish()
        val intent = Intent(this, DashBoardAtivity::class.java)
        intent.putExtra("StatusType", "Video")
        startActivity(intent)
    }

    /**
     * Changes only adContainer's visibility. With no nativeAdManager the container is always
     * hidden. With one, false hides it, and true shows it only while IsVideoHorizontal is false,
     * otherwise leaving it as it was.
     */
    fun setControlsVisible(visible: Boolean) {
        if (nativeAdManager != null) {
            if (!visible) {
                binding.adContainer?.visibility = View.GONE
                return
            } else if (!adsManager.tinyDb.getBoolean("IsVideoHorizontal")) {
                binding.adContainer?.visibility = View.VISIBLE
                return
            } else {
                return
            }
        }
        binding.adContainer?.visibility = View.GONE
    }

    /**
     * Uses only the first item, and only if its file exists, so an empty list or a missing file
     * changes nothing. It sets imageItem and the player path, then hides the delete button for
     * type 0 or the save button for type 1. Any other type hides neither, and exceptions are
     * swallowed.
     */
    fun showVideoList(videoList: ArrayList<VideoItem>) {
        try {
            if (videoList.size > 0 && File(videoList[0].path).exists()) {
                this.imageItem = ImageItem(videoList[0].path)
                Log.e("file path", ":: " + videoList[0].path)
                this.videoPlayer?.setVideoPath(videoList[0].path)
                val imageItem2 = this.imageItem
                if (imageItem2 != null && imageItem2.type == 0) {
                    val imageView = binding.deletePost
                    if (imageView != null) {
                        imageView.visibility = View.GONE
                        return
                    }
                    return
                }
                val imageItem3 = this.imageItem
                if (imageItem3 != null && imageItem3.type == 1) {
                    val imageView2 = binding.savePost
                    if (imageView2 != null) {
                        imageView2.visibility = View.GONE
                        return
                    }
                    return
                }
                return
            }
            return
        } catch (e: Exception) {
            return
        }
    }


    /**
     * Clears videoPreviewFlag, then passes the dialog built in onCreate and three
     * VideoPreviewAction callbacks (2, 3 and 4) to setupRepostDialog. A null dialog throws on the
     * !!, and the empty catch ends the call quietly.
     */
    fun repostVideo() {
        restoreViewModel.dataRepo.videoPreviewFlag = false
        try {
            setupRepostDialog(
                repostDialog!!,
                VideoPreviewAction(this, 2),
                VideoPreviewAction(this, 3),
                VideoPreviewAction(this, 4)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Used when back leaves landscape. It rereads the container params, sets them, and assigns
     * them back so the container is laid out again.
     */
    fun updateLayoutAndSize() {
        updateVideoLayoutParams()
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the width fills
        // the parent and the height wraps the video.
        videoLayoutParams?.width = -1
        videoLayoutParams?.height = -2
        binding.includeVideoPlayer?.videoContainer?.layoutParams = videoLayoutParams
    }

    /**
     * Copies the shown video into a fixed folder under the external storage root, creating the
     * folder if needed. If a file with the same name is already there, it shows the already-exists
     * toast and returns before the scan. A null imageItem or a failed copy is printed, and the
     * scan still runs afterwards.
     */
    fun saveVideoToStatusFolder() {
        restoreViewModel.dataRepo.videoPreviewPending = false
        // Timber.tag applies only to the next log call, so the d call below is logged under this
        // tag.
        Timber.tag("ShowImage_saveVideo")
        Timber.d("ShowImage_saveVideo")
        val file2: File
        val file = File(Environment.getExternalStorageDirectory().toString() + "//RecoveryApp/WhatsApp Status/")
        if (!file.exists()) {
            file.mkdirs()
        }
        try {
            file2 = File(imageItem!!.path)
            val file4 = File(file, file2.name)
            if (!file4.exists()) {
                file2.copyTo(file4, false)
                Toast.makeText(this@VideoPreviewActivity, getString(R.string.saved_), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@VideoPreviewActivity, getString(R.string.already_exits), Toast.LENGTH_SHORT).show()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MediaScannerConnection.scanFile(
            this,
            arrayOf<String>(File(Environment.getExternalStorageDirectory().toString()).absolutePath),
            null,
            MediaScanCompletedListener(10)
        )
    }

    /**
     * Shares file as video through the chooser, with the share text plus the app link. A missing
     * file does nothing. getUriForFile throws for a path outside the provider's configured roots,
     * and the catch prints that.
     */
    fun shareVideoFile(file: File) {
        try {
            if (file.exists()) {
                val playApp = getString(R.string.app_share_link)
                val shareMsg = getString(R.string.share_txt) + playApp
                val shareUri = FileProvider.getUriForFile(
                    this,
                    "recover.deleted.messages.messagesrestore.provider", file
                )

                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.setType("application/octet-stream")
                shareIntent.setType("video/*")
                shareIntent.putExtra("android.intent.extra.TEXT", shareMsg)
                shareIntent.addFlags(1)
                shareIntent.addFlags(2)
                shareIntent.putExtra("android.intent.extra.STREAM", shareUri)

                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.send)
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareCurrentVideo() {
        // Cleared even when imageItem is null and nothing is shared.
        restoreViewModel.dataRepo.videoShareFlag = false
        if (imageItem != null) {
            shareVideoFile(File(imageItem?.path))
        }
    }

    /**
     * Any long-press event shows the ad container through setControlsVisible(true); the event
     * itself is not read.
     */
    override fun onItemLongPress(event: AdEvent) {
        setControlsVisible(true)
    }

    /**
     * The RESULT_OK result with result_key is set first, so the caller gets it however the screen
     * ends. The steps that follow either show an interstitial, rotate back to portrait, open the
     * dashboard, or call super to finish. Some of those paths return early, and one also shows an
     * ad before finishing.
     */
    public override fun onBackPressed() {
        backPressed = true
        adsManager.loadingLive.value = true
        val returnIntent = Intent().apply {
            putExtra("result_key", "back_activity_result")
        }
        Log.d("ResultCheck", "Returning result to caller activity")
        setResult(Activity.RESULT_OK, returnIntent) // Set result
        Log.e("VideoPreviewActivity", "onBackPressed: interstitialadMobAd " + restoreViewModel + ".dataRepos.interstitialAdBackVideoPreview")
        // With skipOrientationReset set: clear the fullscreen flag added in onCreate, then show
        // the preview-back interstitial, else the general back one, returning without super in
        // both cases. With no ad, fromStatusNotify opens the dashboard and returns; otherwise the
        // keep-screen-on flag is cleared and super finishes.
        if (this.skipOrientationReset) {
            getWindow().clearFlags(1024)
            if (restoreViewModel.dataRepo.interstitialAdBackVideoPreview != null) {
                restoreViewModel.dataRepo.interstitialAdBackVideoPreview?.show(this)
                return
            } else if (restoreViewModel.dataRepo.backInterstitialAd != null) {
                restoreViewModel.dataRepo.backInterstitialAd?.show(this)
                return
            } else if (fromStatusNotify) {
                getWindow().clearFlags(128)
                openDashboard()
                return
            } else {
                getWindow().clearFlags(128)
            }
        } else if (adsManager.tinyDb.getBoolean("IsVideoHorizontal")) {
            requestedOrientation = 1
            updateLayoutAndSize()
            return
        } else {
            // In portrait the preview-back interstitial or else the back interstitial is shown,
            // and super still runs below, so the activity finishes behind the ad. With neither ad,
            // fromStatusNotify opens the dashboard first.
            getWindow().clearFlags(1024)

            if (restoreViewModel.dataRepo.interstitialAdBackVideoPreview != null) {
                restoreViewModel.dataRepo.interstitialAdBackVideoPreview?.show(this)
            } else if (restoreViewModel.dataRepo.backInterstitialAd == null) {
                if (fromStatusNotify) {
                    getWindow().clearFlags(128)
                    openDashboard()
                } else {
                    getWindow().clearFlags(128)
                }
            } else {
                restoreViewModel.dataRepo.backInterstitialAd?.show(this)
            }
        }
        super.onBackPressed()
    }

    /**
     * Landscape (2) stores IsVideoHorizontal as true and hides the ad container. Portrait (1)
     * stores false and calls setControlsVisible(true). Any other orientation value changes
     * nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == 2) {
            adsManager.tinyDb.putBoolean2("IsVideoHorizontal", true)
            setControlsVisible(false)
            return
        }
        if (newConfig.orientation == 1) {
            adsManager.tinyDb.putBoolean2("IsVideoHorizontal", false)
            setControlsVisible(true)
        }
    }

    /**
     * job is created before anything can launch a coroutine, and the player before any path is set
     * on it. With a "file" extra the parcelled ImageItem is played and ads load at once. Otherwise
     * loader 0 may start, and readIntentVideo plus the ad check run only once storage access is
     * confirmed. The rest wires the repost dialog, the buttons, the seek bar, the player
     * callbacks, the preview timer and the account observer.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("VideoPreviewActivity", "onCreate: VideoPreviewActivity")
        Log.d("Check", "onCreate: VideoPreviewActivity")
        this.job = Job()
        // These two window flags are cleared again on the back paths before the screen leaves.
        window.addFlags(128)
        window.addFlags(1024)
        durationSeekBar = findViewById(R.id.duration_seekbar)
        val player = VideoPlayer(this)
        this.videoPlayer = player
        player.isAutoPlay = false
        val videoView: PlayerControls = player.playerView
        videoView.setFullscreenId(R.id.app_video_fullscreen)
        videoView.release()
        try {
            window.statusBarColor = resources.getColor(R.color.black)
        } catch (e: Exception) {
            Log.e("ActivityExep", e.toString())
        }
        splashAdTimer = SplashAdTimer(this, 2)
        prefsStore.getBoolean("save_Inter_Ad_First_Time")
        if (intent.hasExtra("file")) {
            imageItem = getIntent().getParcelableExtra("file")
            videoPlayer?.setVideoPath(imageItem?.path)
            Log.e("video_preview", "video_preview 2PERMISSION_GRANTED")

            checkPurchaseAndLoadAds()
        } else {


            progressViewModel.files.value = null
            fromList = true
            var needLoader = true
            // The loader runs only when selectedFiles is null or an empty list. The cast assumes
            // the value is an ArrayList.
            if (progressViewModel.selectedFiles.value != null) {
                if ((progressViewModel.selectedFiles.value as ArrayList<*>).size != 0) {
                    needLoader = false
                }
            }
            if (needLoader) {
                try {
                    loadVideos()
                } catch (exc: RuntimeException) {
                    Log.e("exVideos ", "ex : " + exc.localizedMessage)
                }
            }
            // From API 33 nothing is requested here, so without access readIntentVideo and the ad
            // check simply do not run.
            if (Build.VERSION.SDK_INT >= 33) {
                if (hasMediaImagesAndVideoPermission(this)) {
                    readIntentVideo()
                    checkPurchaseAndLoadAds()

                }
            } else {
                // checkSelfPermission returns 0 when access is granted. Any other result starts
                // the TedPermission request, which reports to permissionCallbacks.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != 0
                ) {
                    TedPermission.with(this).setPermissionListener(
                        permissionCallbacks
                    )
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(
                            *arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ))
                        .check()
                } else {
                    readIntentVideo()
                    checkPurchaseAndLoadAds()
                }
            }
        }

        // The notification origin is kept both in fromStatusNotify, for back handling, and in
        // tinyDb.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()!!.getBoolean("IsFromStatusNotification", false)) {
            adsManager.tinyDb.putBoolean2("fromStatusNotify", true)
            fromStatusNotify = true
        }


        repostDialog = Dialog(this)
        // requestWindowFeature has to be called before setContentView on a Dialog, or the platform
        // throws.
        repostDialog!!.requestWindowFeature(1)
        repostDialog!!.setCancelable(true)
        repostDialog!!.setContentView(R.layout.repost_dialog)
        // imageItem here may come from the "file" extra or from readIntentVideo above. Type 0
        // hides delete, and types 1 and 2 hide save. A video set after this point only gets
        // showVideoList's hiding, which has no case for type 2.
        if (imageItem != null && imageItem!!.type == 0) {
            binding.deletePost?.visibility = View.GONE
        } else if (imageItem != null && imageItem!!.type == 1) {
            binding.savePost?.visibility = View.GONE
        } else if (imageItem != null && imageItem!!.type == 2) {
            binding.savePost?.visibility = View.GONE
        }
        // Each PreviewClickListener int selects that button's action. The ints 0 to 8 are each
        // used exactly once across these buttons.
        binding.savePost?.setOnClickListener(PreviewClickListener(this, 0))
        binding.sharePost?.setOnClickListener(PreviewClickListener(this, 2))
        binding.repost?.setOnClickListener(PreviewClickListener(this, 3))
        binding.deletePost?.setOnClickListener(PreviewClickListener(this, 4))
        binding.backBtn?.setOnClickListener(PreviewClickListener(this, 5))
        binding.playBtn?.setOnClickListener(PreviewClickListener(this, 6))
        durationSeekBar?.setOnSeekBarChangeListener(PreviewSeekBarListener(this, 1))
        binding.videoPreview?.setOnTouchListener(PreviewTouchListener(this, 1))
        videoPlayer?.onPrepared = SeekBarUpdater(this, 1)
        videoPlayer?.onCompletion = Runnable { binding.playBtn.visibility = View.VISIBLE }
        binding.videoPlayBtn?.setOnClickListener(PreviewClickListener(this, 7))
        binding.videoPauseBtn?.setOnClickListener(PreviewClickListener(this, 8))
        binding.includeVideoPlayer?.fullscreenButton?.setOnClickListener(PreviewClickListener(this, 1))
        videoPlayer?.fullscreenListener = VideoPreviewCallbacks(this)

        // The timer runs on the io scheduler, and its events arrive on the main thread, where
        // PreviewAdCallback can touch views.
        createPreviewTimer().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(10, PreviewAdCallback(this, 1)))
        adsManager.manageAccountLive.observe(this, VideoPreviewAdObserver(this, 0))
    }

    /**
     * Cancels job first, so coroutines launched here stop. It then removes pending runnables from
     * both handlers and dismisses the DialogFragment_FLAG dialog with state loss allowed, because
     * instance state may already be saved by this point.
     */
    public override fun onDestroy() {
        job.cancel(null)
        val runnable = statusRunnable
        if (runnable != null) {
            delayHandler.removeCallbacks(runnable)
        }
        mainHandler.removeCallbacksAndMessages(null)
        val dialogFragment =
            supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (dialogFragment != null && dialogFragment as? DialogFragment != null) {
            (dialogFragment as? DialogFragment)!!.dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    /**
     * Does the same handler and dialog cleanup as onDestroy, so nothing posted fires while the
     * screen is hidden. The player is paused after super.
     */
    public override fun onPause() {
        mainHandler.removeCallbacksAndMessages(null)
        val dialogFragment = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (dialogFragment as? DialogFragment != null) {
            (dialogFragment as DialogFragment).dismissAllowingStateLoss()
        }
        super.onPause()
        this.videoPlayer?.pause()
    }

    /**
     * Built fresh on every read from the main dispatcher, job and exceptionHandler. A read before
     * onCreate throws on the lateinit job, and a coroutine launched after onDestroy starts already
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val dispatcher = Dispatchers.Main
            val job: CompletableJob = this.job
            return (dispatcher + job).plus(exceptionHandler)
        }

    /**
     * For paths ending in mp4, 3gp, opus or .m4a, this shows the play icon, seeks videoPreview to
     * one past the position saved in onStop, and sets resumeState to 2. Other extensions leave the
     * view as it was.
     */
    public override fun onRestart() {
        super.onRestart()
        Log.e("onRotationChange", "yes")
        val imageItem2: ImageItem? = this.imageItem
        if (imageItem2 != null) {
            val str = imageItem2.path
            if (str.endsWith("mp4")
                || str.endsWith("3gp")
                || str.endsWith("opus")
                || str.endsWith(".m4a")
            ) {
                Log.i("video_controller", "onRestart")
                binding.playBtn?.setImageResource(R.drawable.video_play_icon)
                binding.playBtn?.visibility = View.VISIBLE
                binding.videoPreview?.seekTo(savedPosition + 1)
                this.resumeState = 2
            }
        }
    }

    public override fun onResume() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
        if (this.videoPlayer != null) {
            this.videoPlayer?.resume()
        }
        super.onResume()
    }

    public override fun onStop() {
        // The position is read before pause, so onRestart can seek back to where playback stopped.
        savedPosition = binding.videoPreview.currentPosition
        binding.videoPreview?.pause()
        Log.i("video_controller", "onStop")
        super.onStop()
    }
}
