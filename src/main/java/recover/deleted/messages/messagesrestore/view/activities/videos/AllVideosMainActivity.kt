/*
 * Shows the device's videos in a list and lets the user sort, search, select, delete, rename,
 * share and open them. The list is filled through a LoaderManager loader once storage or media
 * permission is granted. The list is shown by the SelectionState adapter, and search results go in
 * a separate SecondVideosAdapter. State is held in the fields here and in the ProgressViewModel
 * LiveData, which AllVideosMainObserver instances watch under integer codes. onCreate must run
 * first, because it creates the job, the sort popup, the adapter and the observers. onResume then
 * checks permission and loads. On Android R and later, deletion goes through a system delete
 * request, and its result comes back through storageIntentLauncher.
 */
package recover.deleted.messages.messagesrestore.view.activities.videos

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Point
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.ads.AdsManager
import app.viewmodel.PlayerViewModel
import app.viewmodel.ProgressViewModel

import app.cache.DeletedFilesCache

import comparators.DateComparator

import app.ads3.CoroutineExceptionLogHandler

import itemsorting.ItemComparator

import app.logging.Analytics

import app.models.VideoItem

import com.gun0912.tedpermission.TedPermission

import app.media.hasMediaImagesAndVideoPermission
import app.media.requestMediaPermissions

import sorting.SortComparator

import sortoptions.SortOption

import app.ui.events.RecyclerTouchListener
import app.ui.callbacks.ItemEventHandler
import androidx.loader.app.LoaderManager
import app.allvideos.listeners.AllVideosMenuHandler

import app.videos.pager.ActionClickListener
import app.videos.pager.SecondVideosAdapter
import app.videos.pager.SelectionState

import app.allvideos.listeners.AllVideosClickListener
import app.allvideos.listeners.AllVideosMainObserver
import app.allvideos.listeners.DeleteVideoClickListener
import app.allvideos.listeners.FileNameCharFilter
import app.allvideos.listeners.RenameClickListener
import app.allvideos.listeners.RenameEditorActionListener
import app.allvideos.listeners.RenameScanListener
import app.allvideos.listeners.VideoActivityCallbacks
import app.allvideos.listeners.VideoLoaderCallbacks

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.databinding.ActivityAllVideoListMainBinding
import recover.deleted.messages.messagesrestore.helper.enums.VideoListRowActionsDetail
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortType
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortTypeOrder
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.base.BaseActivity

/**
 * Acts as a CoroutineScope whose context is built from the job created in onCreate, so coroutines
 * launched here run on the main thread and end when onDestroy cancels that job.
 */
@SuppressLint("NotifyDataSetChanged")
class AllVideosMainActivity() : BaseActivity<ActivityAllVideoListMainBinding>(), CoroutineScope {

    var pendingValue: Int  = 0
    @JvmField var isDeleting: Boolean = false
    val viewModel: PlayerViewModel by viewModel()
    var isBusy = false
    var retryCount = 0

    companion object {
        const val DEFAULT_INT = 0
        /** The same constant under the other name the listeners read. */
        const val marker = DEFAULT_INT

        /** Shows the selection bar; the caller has already put the long-pressed video in the selection. */
        @JvmStatic
        fun enterSelectionMode(activity: AllVideosMainActivity) {
            activity.showSelectionMode()
        }
    }

    /** The list adapter, the sort and the end of selection under the names the listeners use. */
    val videosAdapter: SelectionState? get() = videoAdapter

    /**
     * The flag becomes sortVideos' showAtTop, so refreshVideos(true) keeps the scroll position and
     * refreshVideos(false) smooth-scrolls the list back to row 0 after sorting.
     */
    fun refreshVideos(isSelection: Boolean) = sortVideos(isSelection)

    fun clearSelection() = exitSelectionMode()

    /** The row a system delete request was made for: single or selection, list, positions. */
    @JvmField var isSingleDelete = false
    @JvmField var fromSearch = false
    @JvmField var pendingPosition = 0
    @JvmField var pendingIndex = 0
    @JvmField var isFileDeleted = false

    @JvmField var filesChanged = false
    @JvmField var shouldReload = false
    @JvmField var adShown = false

    /**
     * adShown is set before the show call, so it becomes true even when interstitialAd is null and
     * nothing is displayed.
     */
    fun showInterstitial() {
        adShown = true
        adsManager.interstitialAd?.show(this)
    }

    /**
     * Stays null until onCreate builds it. Most methods reach it with ?. and do nothing without
     * it, but the LENGTH sort and onVideoItemClicked use !!.
     */
    @JvmField var videoAdapter: SelectionState? = null
    /**
     * Replaced with a new adapter on every search that finds results; onVideoItemClicked caches
     * its list when a row comes from the search results.
     */
    @JvmField var searchAdapter: SecondVideosAdapter? = null
    var isSearching: Boolean = false
    /**
     * Created in onCreate with a 150 dp width. sortVideos dereferences it with !! inside its try,
     * so before onCreate the exception is caught and no sorting happens.
     */
    var sortPopup: PopupWindow? = null
    /**
     * Read from the "isFromExternal" intent extra. When true, onBackPressed finishes this screen
     * and opens the dashboard instead of returning normally.
     */
    var isFromExternal: Boolean = false
    val progressViewModel: ProgressViewModel by viewModel()
    fun getVideosViewModel(): ProgressViewModel = progressViewModel
    /**
     * The starting sort is by date, newest first (DSC); sortVideos reads both the type and the
     * order each time it runs.
     */
    @JvmField var sortOption = SortOption(VideoSortType.DATE, VideoSortTypeOrder.DSC)
    /**
     * Source list for the DATE, SIZE and NAME sorts; the LENGTH sort reads the adapter's own list
     * instead.
     */
    @JvmField val allVideos = arrayListOf<VideoItem>()
    /**
     * While false, loadVideos and onCreate show the progress loader whenever the adapter is empty;
     * onBackPressed puts it back to false.
     */
    var skipEmptyCheck: Boolean = false
    /**
     * Both managers are resolved through Koin when the activity object is constructed, before
     * onCreate runs.
     */
    val filesManager: FilesManager = get()
    val adsManager: AdsManager = get()

    var adsRequested: Boolean = false
    /**
     * Assigned in onCreate and cancelled in onDestroy; reading coroutineContext before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var job: CompletableJob

    var isFirstLoad: Boolean = true

    /**
     * Builds a fresh context on each read from the main dispatcher, the job and the logging
     * handler, so cancelling the job stops every coroutine launched in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val dispaj =
                Dispatchers.Main + job + exceptionHandler
            return dispaj
    }

    /**
     * Declared after coroutineContext but only read inside its getter at call time, so the
     * declaration order does not matter.
     */
    val exceptionHandler = CoroutineExceptionLogHandler(2)

    /**
     * The same listener object goes to both permission paths: requestMediaPermissions on Android
     * 13+ and TedPermission below it.
     */
    val permissionCallbacks = VideoActivityCallbacks(this, 0)

    /**
     * Passed to initLoader under loader id 0 in loadVideos.
     */
    val loaderCallbacks = VideoLoaderCallbacks(this)


    /**
     * Swaps the header controls for the selection controls and shows how many videos the adapter
     * currently holds as selected.
     */
    fun showSelectionMode() {
        binding.mainBackIcon.visibility = View.GONE
        binding.plHeaderTxt.visibility = View.GONE
        binding.rlSearch.visibility = View.GONE
        binding.rlFilter.visibility = View.GONE
        binding.rlArrow.visibility = View.GONE
        binding.uncheckSelection.visibility = View.VISIBLE
        binding.selectTxt.visibility = View.VISIBLE
        binding.shareAll.visibility = View.VISIBLE
        binding.selectAll.visibility = View.VISIBLE
        binding.deleteAll.visibility = View.VISIBLE
        val selectedCount = videoAdapter?.selectedVideos?.size
        binding.selectTxt.text = selectedCount.toString()
    }

    /**
     * Supplies the generated binding whose views appear as binding.* throughout this class.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAllVideoListMainBinding.inflate(inflater)
    }


    /**
     * Left empty; all view setup happens in onCreate.
     */
    override fun setupViews() {

    }


    /**
     * Setting showDialog to false also makes the next back press skip the search branch. Setting
     * query to "" notifies the query observer registered in onCreate.
     */
    fun exitSearch() {
        binding.ivArrow.visibility = View.VISIBLE
        binding.plHeaderTxt.visibility = View.VISIBLE
        binding.rlSearch.visibility = View.VISIBLE
        binding.rlFilter.visibility = View.VISIBLE
        binding.searchView.visibility = View.GONE
        binding.llNoResultsAll.visibility = View.GONE
        progressViewModel.showDialog.value = false
        progressViewModel.query.value = ""
        hideKeyboard()
        binding.searchView.onActionViewCollapsed()
    }

    /**
     * Switches from search results or the no-results panel back to the full list.
     */
    fun showEmptyState() {
        binding.rvSearchedVideos.visibility = View.GONE
        binding.rvAllVideos.visibility = View.VISIBLE
        binding.llNoResultsAll.visibility = View.GONE
    }

    /**
     * A video with an empty path gets the delete-error toast and no dialog. Otherwise the dialog
     * cannot be cancelled, so only its two buttons close it. The confirm button hands the item,
     * its position and the list flag to DeleteVideoClickListener.
     */
    fun showDeleteDialog(selectedFile: VideoItem, position: Int, useSecondList: Boolean) {

        if (selectedFile.path == "") {
            Toast.makeText(this, getString(R.string.text_delete_error), Toast.LENGTH_SHORT).show()
            return
        }

        val layoutInflaterAndroid = LayoutInflater.from(this)

        val view: View =
            layoutInflaterAndroid.inflate(R.layout.layout_dialog_delete_file, null)

        val alertDialogBuilderUserInput =
            AlertDialog.Builder(this, R.style.ThemePageSearchDialog)

        alertDialogBuilderUserInput.setView(view)

        val deleteDialog = alertDialogBuilderUserInput.show()

        deleteDialog.setCancelable(false)

        val tvExit = view.findViewById<TextView>(R.id.tvExit)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)

        tvExit.setOnClickListener(
            DeleteVideoClickListener(
                deleteDialog,
                selectedFile, this@AllVideosMainActivity,
                useSecondList, position
            )
        )

        tvCancel.setOnClickListener { deleteDialog?.dismiss() }
    }

    fun deleteVideo(path: String): Boolean {
        isDeleting = true
        try {
            val file = File(path)
            Analytics.debug("checkDelete- $file")
            if (file.exists()) {

                contentResolver?.let {
                    // Matches rows by their stored file path, so a file that exists on disk but
                    // was never indexed yields an empty cursor and nothing is requested.
                    val selection = MediaStore.Video.Media.DATA + "=?"
                    val selectionArgs = arrayOf(file.absolutePath)

                    val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)

                    val cursor = contentResolver?.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                        selection, selectionArgs, null
                    )

                    // use closes the cursor after the loop, even if a row throws.
                    cursor?.use {
                        while (it.moveToNext()) {
                            val id = it.getString(it.getColumnIndex(MediaStore.Video.Media._ID)).toLong()
                            Analytics.debug("checkFileID- $id")
                            val contentUri: Uri = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                id
                            )

                            try {
                                // MediaStore.createDeleteRequest exists only from API 30, so older
                                // versions get a null sender and the let below skips the launch.
                                val intentSender: IntentSender? =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        val pendingIntent: PendingIntent =
                                            MediaStore.createDeleteRequest(
                                                contentResolver,
                                                mutableListOf(contentUri)
                                            )
                                        pendingIntent.intentSender
                                    } else {
                                        null
                                    }

                                intentSender?.let { intentSender1 ->
                                    storageIntentLauncher.launch(
                                        IntentSenderRequest.Builder(intentSender1)
                                            .build()
                                    )

                                }
                            } catch (securityException: SecurityException) {

                                // On Android Q and later a RecoverableSecurityException yields its
                                // user-action intent sender; any other SecurityException, or any
                                // on older versions, is rethrown to the outer catch.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    val recoverableSecurityException =
                                        securityException as? RecoverableSecurityException
                                            ?: throw securityException

                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                } else {
                                    throw securityException
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }
        // This is the only return, so callers get false in every case; the real outcome arrives
        // later in the storageIntentLauncher callback.
        return false
    }


    /**
     * Registered while the activity object is constructed, as the Activity Result API requires
     * registration before the activity is started. Every result, whatever its code, goes to a new
     * AllVideosMenuHandler and then clears isDeleting.
     */
    val storageIntentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            AllVideosMenuHandler(this).onActivityResult(it); isDeleting = false
        }


    /**
     * Ads are set up only when the "purchased" preference is false and there is a connected active
     * network. In that case adsRequested is set and adsLoaded is observed for the rest of this
     * activity's lifecycle.
     */
    fun checkNetworkAndLoadAds() {
        val adsPurchased = progressViewModel.dataRepo.getBooleanPref("purchased")
        if (!adsPurchased!!) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {

                adsRequested = true

                progressViewModel.dataRepo.adsLoaded.observe(this, AllVideosMainObserver(this, 6))
            }
        }
    }

    /**
     * true shows the normal screen with its header controls. false shows the no-permission panel,
     * hides the loader and hides the search, filter and arrow controls.
     */
    fun setEmptyVisibility(isBest: Boolean) {
        if (isBest) {
            binding.llNoPermissions.visibility = View.GONE
            binding.rlSearch.visibility = View.VISIBLE
            binding.rlFilter.visibility = View.VISIBLE
            binding.rlArrow.visibility = View.VISIBLE
        } else {
            binding.llNoPermissions.visibility = View.VISIBLE
            binding.pbLoader.visibility = View.GONE
            binding.rlSearch.visibility = View.GONE
            binding.rlFilter.visibility = View.GONE
            binding.rlArrow.visibility = View.GONE
        }
    }

    /**
     * Uses whichever view currently has focus. With no focused view the !! throws, the exception
     * is printed, and the keyboard is left as it is.
     */
    fun hideKeyboard() {
        try {
            val view = window.currentFocus
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun hideKeyboard(search: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(search.windowToken, 0)
    }

    /**
     * initLoader reuses an existing loader with id 0 instead of starting a new one, so repeated
     * calls from onResume redeliver its last result rather than querying again.
     */
    fun loadVideos() {
        if (!skipEmptyCheck) {
            if (videoAdapter != null && videoAdapter!!.videos.size == 0) {
                binding.pbLoader.visibility = View.VISIBLE
            }
        }
        try {
            LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks)
        } catch (ex: RuntimeException) {
            Log.e("exVideos ", "ex : " + ex.localizedMessage)
        }

    }

    /**
     * On Android 13+ the media-permission helper decides. Below that, WRITE_EXTERNAL_STORAGE
     * decides, and a denial opens the TedPermission dialog for write and read. Videos load only
     * once permission is present.
     */
    fun checkStoragePermission() {
        val listener = permissionCallbacks
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasMediaImagesAndVideoPermission(this)) {
                    loadVideos()
                } else {
                    requestMediaPermissions(this,
                        listener,)
                }


            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    // Ask for the storage permissions through the permission dialog
                    val permissionsDialog = TedPermission.with(this)
                    permissionsDialog.setPermissionListener(listener)
                    permissionsDialog.setDeniedMessage("If youeeeeeee reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    permissionsDialog.setPermissions(*arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ))
                    permissionsDialog.check()

                } else {
                    loadVideos()
                }
            }
        } catch (ex: Exception) {

        }
    }


    /**
     * Fills sortedList according to sortOption and sets the adapter's sortMode: DATE 1, SIZE 2,
     * NAME 3, LENGTH 0. Each comparator gets one code for DSC and another for ascending. For
     * example, NAME with DSC sets sortMode 3 and sorts with SortComparator(11).
     */
    fun sortVideos(showAtTop: Boolean) {
        val sortedList: ArrayList<VideoItem> = arrayListOf()

        try {

            if (sortPopup!!.isShowing) {
                sortPopup!!.dismiss()
            }
            when (sortOption.type) {
                VideoSortType.DATE -> {
                    videoAdapter?.sortMode = 1
                    // The dd-MM-yyyy format object is handed to DateComparator together with the
                    // order code.
                    val sdf = SimpleDateFormat("dd-MM-yyyy")
                    val sortedWithComparator =
                        if (sortOption.order == VideoSortTypeOrder.DSC)
                            allVideos.sortedWith(DateComparator(sdf, 2))
                        else
                            allVideos.sortedWith(DateComparator(sdf, 1))
                    sortedList.addAll(sortedWithComparator)
                }

                VideoSortType.SIZE -> {
                    videoAdapter?.sortMode = 2
                    val sortedWithComparator =
                        if (sortOption.order == VideoSortTypeOrder.DSC)
                            allVideos.sortedWith(SortComparator(10))
                        else
                            allVideos.sortedWith(SortComparator(8))

                    sortedList.addAll(sortedWithComparator)
                }

                VideoSortType.NAME -> {
                    videoAdapter?.sortMode = 3
                    val sortedWithComparator =
                        if (sortOption.order == VideoSortTypeOrder.DSC)
                            allVideos.sortedWith(SortComparator(11))
                        else
                            allVideos.sortedWith(SortComparator(9))

                    sortedList.addAll(sortedWithComparator)
                }

                VideoSortType.LENGTH -> {
                    videoAdapter?.sortMode = 0
                    // LENGTH sorts a copy of what the adapter already shows, not allVideos, and
                    // the !! throws if the adapter is missing.
                    sortedList.addAll(videoAdapter!!.videos)
                    Collections.sort(sortedList, ItemComparator(4))
                    if (sortOption.order == VideoSortTypeOrder.DSC) {

                        // ItemComparator(4) sorts ascending, so DSC reverses the result; for
                        // example, [a, b, c] becomes [c, b, a]. A list of 0 or 1 items is copied
                        // unchanged.
                        val reversedList = if (sortedList.size > 1) {
                            sortedList.toMutableList().apply {
                                java.util.Collections.reverse(this)
                            }
                        } else {
                            sortedList.toList()
                        }
                        sortedList.clear()
                        sortedList.addAll(reversedList)
                    }


                }

                else -> {}
            }

            // An empty result leaves the adapter's current rows in place instead of clearing them.
            if (sortedList.size > 0) {

                // The local copy allows a smart cast, which the mutable property itself would not.
                val videoAdapter = videoAdapter

                if (videoAdapter != null) {
                    videoAdapter.videos.clear()
                    videoAdapter.videos.addAll(sortedList)
                    videoAdapter.notifyDataSetChanged()
                }


                if (!showAtTop) {
                    binding.rvAllVideos.smoothScrollToPosition(0)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs only when the main list has items, and it searches that list through
     * filesManager.searchVideos. With results, a fresh adapter and layout manager go on
     * rvSearchedVideos; without results, only the no-results panel is shown.
     */
    fun searchVideos(query: String) {

        try {
            if (videoAdapter?.videos != null && videoAdapter?.videos!!.size > 0) {
                isSearching = true

                val searchedMessages = progressViewModel.dataRepo.filesManager.searchVideos(
                    query,
                    videoAdapter?.videos
                )

                if (searchedMessages.size > 0) {

                    binding.rvAllVideos.visibility = View.GONE
                    binding.rvSearchedVideos.visibility = View.VISIBLE
                    binding.llNoResultsAll.visibility = View.GONE
                    searchAdapter = SecondVideosAdapter(progressViewModel, this, filesManager)
                    binding.rvSearchedVideos.layoutManager = LinearLayoutManager(this)
                    binding.rvSearchedVideos.adapter = searchAdapter
                    searchAdapter?.replaceItems(searchedMessages)
                } else {

                    binding.rvAllVideos.visibility = View.GONE
                    binding.rvSearchedVideos.visibility = View.GONE
                    binding.llNoResultsAll.visibility = View.VISIBLE
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * The new path keeps the text after the last dot of the old path as the extension. For
     * example, folder /v, old path /v/a.b.mp4 and name clip give /v/clip.mp4.
     */
    fun renameFile(
        activity: AllVideosMainActivity,
        mVideoItem: VideoItem, position: Int, dialogFileName: String,
        boolean: Boolean
    ) {

        try {
            if (mVideoItem.path == "" || mVideoItem.folder == "") {
                Toast.makeText(this, getString(R.string.text_rename_error), Toast.LENGTH_SHORT).show()
                return
            }
            val videoPathToDelete = File(mVideoItem.path)

            val fileName = mVideoItem.path.split(".").toTypedArray()

            val extension = fileName[fileName.size - 1]

            val path = mVideoItem.folder + "/" + dialogFileName + "." + extension
            val videoPath = File(path)

            // The scan broadcast for the new path is sent before the rename happens.
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanFileIntent.data = Uri.fromFile(videoPath)
            activity.sendBroadcast(scanFileIntent)
            // The original file is moved to the new path before the old path is scanned, so the scan runs on a
            // path that no longer exists. RenameScanListener receives the new path and the name
            // for the rest of the work.
            if (videoPathToDelete.exists()) {
                // check throws IllegalStateException when renameTo returns false, which lands in
                // the catch below and shows the rename-error toast.
                videoPathToDelete.run {
                    check(renameTo(videoPath))
                    canonicalFile.apply { delete() }
                    if (exists()) {
                        // Inside run, deleteFile resolves to the Context method, so it targets a
                        // file with this name in the app's private files directory.
                        deleteFile(name)
                    }

                }

            }
            MediaScannerConnection.scanFile(
                this,
                arrayOf(mVideoItem.path),
                null,
                RenameScanListener(
                    this@AllVideosMainActivity, mVideoItem,
                    path, dialogFileName, boolean, position, activity
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(activity, activity.getString(R.string.text_rename_error), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * The input is prefilled with the name up to its first dot and fully selected. For example,
     * my.clip.mp4 shows my. The keyboard action and the OK button get the same arguments, so
     * either one submits the rename.
     */
    fun showRenameDialog(
        selectedFile: VideoItem, position: Int,
        isSearchList: Boolean
    ) {
        val layoutInflaterAndroid = LayoutInflater.from(this)
        val view: View =
            layoutInflaterAndroid.inflate(R.layout.layout_dialog_input, null)
        val alertDialogBuilderUserInput =
            AlertDialog.Builder(this, R.style.ThemePageSearchDialog)

        alertDialogBuilderUserInput.setView(view)

        val deleteDialog = alertDialogBuilderUserInput.show()

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open so typing can start without tapping the field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        deleteDialog.setCancelable(false)

        val inputField = view.findViewById<EditText>(R.id.etInput)
        val ivClose = view.findViewById<ImageView>(R.id.ivAction)

        ivClose.visibility = View.VISIBLE

        ivClose.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorBottomSheetTransparent
            ), android.graphics.PorterDuff.Mode.SRC_IN
        )

        // Two FileNameCharFilter instances, codes 0 and 1, screen every character typed into the
        // name.
        inputField.filters = arrayOf(FileNameCharFilter(0), FileNameCharFilter(1))


        val textFileName = selectedFile.name.split(".")

        inputField.setText(textFileName!!.toTypedArray()[0])

        inputField.requestFocus()
        inputField.selectAll()

        val btnOk = view.findViewById<TextView>(R.id.btnOk)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)

        // The full path split on dots is passed to both listeners, and its last element is the
        // extension.
        val fileName = selectedFile.path.split(".").toTypedArray()

        inputField.setOnEditorActionListener(
            RenameEditorActionListener(
                inputField, selectedFile,
                fileName, this, deleteDialog, position, isSearchList
            )
        )

        ivClose.setOnClickListener {
            inputField.setText("")
        }

        btnOk.setOnClickListener(
            RenameClickListener(
                inputField, selectedFile,
                fileName, this, deleteDialog, position, isSearchList
            )
        )

        // Cancel is handled by ActionClickListener with code 3, which also receives the input
        // field and the dialog.
        btnCancel.setOnClickListener(
            ActionClickListener(
                3, this,
                inputField, deleteDialog
            )
        )
    }

    /**
     * Shares only a file that exists, through a FileProvider URI whose authority must match the
     * provider declared for this app. The chooser intent carries the share text and read and write
     * grants on that URI.
     */
    fun shareVideo(selectedVideo: VideoItem) {
        try {
            val videoItem = File(selectedVideo.path)
            if (videoItem.exists()) {
                val shareLink = getString(R.string.app_share_link)
                val shareMessage = getString(R.string.share_txt) + shareLink
                val URI = FileProvider.getUriForFile(
                    this, "recover.deleted.messages.messagesrestore.provider",
                    videoItem
                )
                val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
                sharingIntent.type = "application/octet-stream"
                sharingIntent.type = "video/*"
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage)
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                sharingIntent.putExtra(Intent.EXTRA_STREAM, URI)

                startActivity(
                    Intent.createChooser(
                        sharingIntent, getString(R.string.send)
                    )
                )
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Clears the selection and restores the header. Resetting progressViewModel.isScanning matters
     * because onBackPressed and onResume test that flag to tell whether selection mode is on.
     */
    fun exitSelectionMode() {
        val videoAdapter = videoAdapter

        if (videoAdapter != null) {
            videoAdapter.selectedVideos.clear()
            videoAdapter.notifyDataSetChanged()
        }
        progressViewModel.isScanning = false
        binding.mainBackIcon.visibility = View.VISIBLE
        binding.plHeaderTxt.visibility = View.VISIBLE
        binding.rlSearch.visibility = View.VISIBLE
        binding.rlFilter.visibility = View.VISIBLE
        binding.rlArrow.visibility = View.VISIBLE
        binding.uncheckSelection.visibility = View.GONE
        binding.selectTxt.visibility = View.GONE
        binding.shareAll.visibility = View.GONE
        binding.selectAll.visibility = View.GONE
        binding.deleteAll.visibility = View.GONE
        binding.selectTxt.text = ""
    }

    /**
     * Opens the detail screen for a position that lies within the main list and whose video has a
     * non-empty path. The position is stored in the view model and under "currentPlayingPosition".
     * The list to page through is put in DeletedFilesCache: search results or the main list,
     * depending on isFromSearch.
     */
    fun onVideoItemClicked(detail: VideoListRowActionsDetail) {
        Analytics.tag("VideoMainList_ItemClick")
        Analytics.debug("VideoMainList_ItemClick")
        if (detail.selectedPosition > -1 && videoAdapter?.videos!!.size > 0
            && detail.selectedPosition < videoAdapter?.videos!!.size
            && videoAdapter?.videos!![detail.selectedPosition].path != ""
        ) {
            hideKeyboard()
            Analytics.tag("StatusImage_itemClick")
            Analytics.debug("Status video click")
            val intent: Intent
            if (detail.isFromSearch) {

                viewModel.selectedPosition.value = detail.selectedPosition
                adsManager.tinyDb.putInt(detail.selectedPosition, "currentPlayingPosition")
                Analytics.tag("StatusImage_itemClick")
                Analytics.debug("Status video click")
                intent = Intent(this, AllVideosDetailActivity::class.java)
                DeletedFilesCache.setDeletedFiles(searchAdapter?.videos)
            } else {

                viewModel.selectedPosition.value = detail.selectedPosition
                adsManager.tinyDb.putInt(detail.selectedPosition, "currentPlayingPosition")
                Analytics.tag("StatusImage_itemClick")
                Analytics.debug("Status video click")
                intent = Intent(this, AllVideosDetailActivity::class.java)
                DeletedFilesCache.setDeletedFiles(videoAdapter?.videos)
            }
            // The detail activity also receives the same position as the "position" extra.
            intent.putExtra("position", detail.selectedPosition)
            startActivity(intent)

        }
    }

    /**
     * Checks in order: an open search closes first, then an active selection, and only then the
     * screen itself. The as Boolean cast expects showDialog to hold a value.
     */
    override fun onBackPressed() {
        if (progressViewModel.showDialog.value as Boolean) {
            exitSearch()
        } else if (progressViewModel.isScanning) {
            exitSelectionMode()
        } else {
            skipEmptyCheck = false
            if (isFromExternal) {
                finish()
                val intent = Intent(this, DashBoardAtivity::class.java)
                // These flags start the dashboard as a new task and clear the activities above it,
                // since this screen finished itself first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else {
                if (sortPopup?.isShowing!!) {
                    sortPopup?.dismiss()
                }
                progressViewModel.selectedFiles.value = null
                // Records that the video screen was opened before returning to the previous
                // screen.
                adsManager.tinyDb.putBoolean("IsVideoScreenOpened", true)
                super.onBackPressed()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Check", "onCreate: AllVideosMainActivity")

        // Created first so that coroutineContext can be used by anything below.
        job = Job()

        if (intent != null && intent.extras != null) {
            if (intent.hasExtra("isFromExternal")) {
                isFromExternal = intent.getBooleanExtra("isFromExternal", false)
            }
        }

        if (isFromExternal)
            exitSearch()

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val inflater =
            applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.layout_custom_popup_filter, null)

        // Converts 150 dp into pixels for the popup width; at a density of 2.0 this gives 300 px.
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150F,
            resources.displayMetrics
        ).toInt()

        // The final true makes the popup focusable.
        sortPopup = PopupWindow(
            layout,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        adsManager.twoClick.observe(this, AllVideosMainObserver(this, 5))

        checkNetworkAndLoadAds()

        // One AllVideosClickListener per control, told apart by codes 0 to 8.
        binding.allowPermissionVideos.setOnClickListener(AllVideosClickListener(this, 0))
        binding.mainBackIcon.setOnClickListener(AllVideosClickListener(this, 1))
        binding.rlSearch.setOnClickListener(AllVideosClickListener(this, 2))
        binding.rlFilter.setOnClickListener(AllVideosClickListener(this, 3))
        binding.rlArrow.setOnClickListener(AllVideosClickListener(this, 4))
        binding.selectAll.setOnClickListener(AllVideosClickListener(this, 5))
        binding.deleteAll.setOnClickListener(AllVideosClickListener(this, 6))
        binding.shareAll.setOnClickListener(AllVideosClickListener(this, 7))
        binding.uncheckSelection.setOnClickListener(AllVideosClickListener(this, 8))

        binding.rvAllVideos.addOnItemTouchListener(
            RecyclerTouchListener(
                this,
                binding.rvAllVideos,
                ItemEventHandler(this, 1)
            )
        )

        // The adapter is created before the LiveData observers below, which receive values only
        // once the activity is started, so they find it in place.
        videoAdapter = SelectionState(progressViewModel, this)
        binding.rvAllVideos.layoutManager = LinearLayoutManager(this)
        binding.rvAllVideos.adapter = videoAdapter

        if (!skipEmptyCheck) {
            val videoAdapter = videoAdapter
            if (videoAdapter != null && videoAdapter.videos.size == 0) {
                binding.pbLoader.visibility = View.VISIBLE
            }
        }

        progressViewModel.files.observe(this, AllVideosMainObserver(this, 1))
        progressViewModel.selectedFiles.observe(this, AllVideosMainObserver(this, 2))
        progressViewModel.query.observe(this, AllVideosMainObserver(this, 3))
        progressViewModel.showDialog.observe(this, AllVideosMainObserver(this, 4))

        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it twice.
        binding.fastscroller.popupTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources
                .getDimension(R.dimen.text_size_popup)
        )

        // On Android 13+ a missing media permission is requested at creation. onResume loads only
        // once that permission is present and never shows the no-permission panel on these
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasMediaImagesAndVideoPermission(this))
                requestMediaPermissions(this,
                    permissionCallbacks,)
        }
    }

    override fun onDestroy() {
        // Cancelling the job first ends every coroutine in this scope before the activity is torn
        // down.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Nothing is reloaded while selection mode is on. The selectedCount observer is removed before
     * it is added again, because each resume creates a new observer instance, and LiveData would
     * otherwise keep them all.
     */
    override fun onResume() {
        if (!progressViewModel.isScanning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasMediaImagesAndVideoPermission(this)) {
                    setEmptyVisibility(true)
                    checkStoragePermission()
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    setEmptyVisibility(false)
                } else {
                    setEmptyVisibility(true)
                    checkStoragePermission()
                }
            }

        }

        viewModel.selectedCount.removeObservers(this)
        viewModel.selectedCount.observe(this, AllVideosMainObserver(this, 0))

        super.onResume()
    }


    /**
     * Clears the search focus and hides the keyboard before leaving; any failure is only printed
     * so pausing goes on.
     */
    override fun onPause() {
        try {
            binding.searchView.clearFocus()
            hideKeyboard()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onPause()
    }
}
