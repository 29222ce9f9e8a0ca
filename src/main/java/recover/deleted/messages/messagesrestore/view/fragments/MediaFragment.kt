/*
 * Shows recovered media files in a swipe-to-refresh list and turns file paths into MediaStore
 * content Uris. onViewCreated makes a new Job for the fragment's own coroutine scope, wires the
 * recycler, the refresh and touch listeners and two LiveData observers, then starts the first
 * reload; onDestroyView cancels that Job. Reloads and select-all run on lifecycleScope instead,
 * and refreshMedia throttles reloads by elapsed real time. Selection state is the single selectAll
 * flag. The four find*Uri methods query one MediaStore collection each by absolute path and return
 * a Uri built from the first matching row's id, or null.
 */
package recover.deleted.messages.messagesrestore.view.fragments

import app.adapter.MediaItemList
import app.ads.AdsManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.IntentSender
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import recover.deleted.messages.messagesrestore.view.base.BaseFragment
import app.fragment.callbacks.MediaObserver
import app.fragment.callbacks.selectAllCoroutine
import app.fragment.callbacks.MediaResultCallback
import app.fragment.callbacks.SelectAllContinuation
import com.bumptech.glide.Glide
import databinding.MediaLayoutBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.events.RecyclerTouchListener
import androidx.activity.result.contract.ActivityResultContracts
import app.ads3.CoroutineExceptionLogHandler
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.fragment.callbacks.mediaDialogCoroutine
import app.ui.callbacks.ItemEventHandler
import app.logging.Analytics
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import recover.deleted.messages.messagesrestore.R
import app.viewmodel.FileListViewModel

/**
 * Fragment that is also its own CoroutineScope; that scope is only usable between onViewCreated,
 * which assigns job, and onDestroyView, which cancels it.
 */
class MediaFragment : BaseFragment<MediaLayoutBinding>(), KoinComponent, CoroutineScope {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Resolved from Koin when the fragment is constructed, before any view exists; only its
     * networkLive is read here.
     */
    @JvmField val dependency: AdsManager = get()
    val viewModel: FileListViewModel by viewModel()
    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new recycler in onViewCreated.
     */
    @JvmField val adapter = MediaItemList()
    val mediaAdapter get() = adapter
    /** Set by a long press on a row (ItemEventHandler kind 2); taps then toggle rows instead of opening them. The same flag as selectAll, which select all and delete wait for. */
    var isSelectionMode by ::selectAll
    fun getAdsViewModel(): FileListViewModel = viewModel
    /**
     * Rebuilt on every read from the current job, so using this scope before onViewCreated throws
     * UninitializedPropertyAccessException from the lateinit field.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler
    /**
     * Replaced on each onViewCreated because a cancelled Job stays cancelled and could not run new
     * children after the view is recreated.
     */
    private lateinit var job: CompletableJob
    /**
     * Part of every context the getter above builds, so failures in coroutines launched on this
     * fragment's scope reach it.
     */
    private val exceptionHandler = CoroutineExceptionLogHandler(9)

    override fun inflateBinding(inflater: LayoutInflater): MediaLayoutBinding {
       return MediaLayoutBinding.inflate(inflater)
    }
    /**
     * Cancels the view-scoped coroutines before the view is torn down; coroutines launched on
     * lifecycleScope are not children of this job and keep running.
     */
    override fun onDestroyView() {
        job.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before anything in this method that reads coroutineContext.
        job = Job()
        // The background image is loaded only when both activity and binding are present;
        // DiskCacheStrategy.DATA keeps the decoded-from source data on disk rather than the
        // transformed result.
        activity?.let { activity ->
            binding?.bglist?.let {
                Glide.with(activity)
                    .load(R.drawable.messages_bg_list)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop()
                    .into(it)
            }
        }
        binding?.mediaRecycler?.layoutManager =
            LinearLayoutManager(context)
        binding?.mediaRecycler?.adapter = adapter
        // The same MediaResultCallback class also receives results from resultLauncher below.
        binding?.mediaMsgSwipe?.setOnRefreshListener(MediaResultCallback(this))
        binding?.mediaRecycler?.addOnItemTouchListener(
            RecyclerTouchListener(
                context,
                binding?.mediaRecycler,
                ItemEventHandler(this, 2)
            )
        )
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // re-registering on the next onViewCreated does not stack duplicates.
        viewModel.dataRepo.mediaList.observe(viewLifecycleOwner, MediaObserver(this, 0))
        dependency.networkLive.observe(viewLifecycleOwner, MediaObserver(this, 1))
        // First reload; if onResume follows within the throttle window it only stops the spinner,
        // e.g. this call at 10000 ms sets lastRefreshTime to 10000 and onResume at 10200 gives
        // 200, which is not above 1500.
        refreshMedia()
    }

    @JvmField var selectAll: Boolean = false

    /** Deletes the selected recovered files through the system's delete request (Android R on), behind the loading dialog. */
    suspend fun deleteMediaFiles() = coroutineScope { mediaDialogCoroutine(this@MediaFragment) }

    /**
     * Does nothing unless selectAll is already true; the launched work belongs to lifecycleScope
     * and is cancelled only when the fragment itself is destroyed.
     */
    fun onSelectAll() {
        Log.d("deleteBug", "select all function ${this.selectAll}")
        if (selectAll) {
            lifecycleScope
                .launch(Dispatchers.Main, block = SelectAllContinuation(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Starts at 0, so the first refreshMedia call reloads, since elapsedRealtime counts from boot.
     */
    private var lastRefreshTime = 0L
    /**
     * Compared strictly: calls exactly 1500 ms apart are still throttled.
     */
    private val refreshIntervalMs = 1500

    // Reloads the list at most once per refreshIntervalMs; otherwise just stops the refresh spinner
    fun refreshMedia() {
        try {
            if (SystemClock.elapsedRealtime() - lastRefreshTime > refreshIntervalMs) {
                Log.d("select_alll", "swipeRefresh");
                // Stamped before launching, so a second call during a running reload is throttled
                // as well.
                lastRefreshTime = SystemClock.elapsedRealtime()
                lifecycleScope
                    .launch(Dispatchers.Main) { selectAllCoroutine(adapter, this@MediaFragment) }
            } else {
                // Stops a swipe gesture's spinner that would otherwise stay on, since no reload
                // runs.
                binding?.mediaMsgSwipe?.isRefreshing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Reloads before super.onResume, and only when WRITE_EXTERNAL_STORAGE is granted; without it
     * the list keeps its previous contents.
     */
    override fun onResume() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            refreshMedia()
        }

        super.onResume()

    }

    /**
     * Registered in a property initializer, that is during construction, which satisfies the rule
     * that registerForActivityResult is called before the fragment is created; it launches
     * IntentSenders, such as the system's delete request.
     */
    @JvmField val resultLauncher =

        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), MediaResultCallback(this))


    /**
     * Returns null when the file is missing, when no Audio row has the same DATA path, or when
     * anything throws, such as activity!! on a detached fragment or a non-numeric id.
     */
    fun findAudioUri(filePath: String): Uri? {
        try {
            val targetFile = File(filePath)
            Analytics.log("checkDelete- $targetFile")
            if (targetFile.exists()) {
                // Throws NullPointerException once the fragment is detached; the outer catch logs
                // it and the method returns null.
                val contentResolver: ContentResolver = activity!!.contentResolver
                // The ? placeholder is bound to the absolute path in selectionArgs, so the path is
                // matched exactly rather than spliced into the SQL.
                val selection: String? = MediaStore.Audio.Media.DATA + "=?"
                val selectionArgs = arrayOf(targetFile.absolutePath)
                val projection: Array<String> = arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA
                )
                val cursor: Cursor? = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null
                )
                // A null cursor or one with no rows skips the loop and falls through to return
                // null.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The id column is read as text and parsed; a non-numeric value throws
                        // NumberFormatException, which ends in the outer catch.
                        val mediaStoreFileId: Long = cursor.getString(
                            cursor.getColumnIndex(
                                MediaStore.Audio.Media._ID
                            )
                        ).toLong()
                        Analytics.log("checkFileID- $mediaStoreFileId");
                        try {
                            // Appends the id as the last path segment, e.g. id 42 gives the Audio
                            // external content Uri followed by /42.
                            val fileUri: Uri = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaStoreFileId
                            )
                            return fileUri
                        } catch (securityException: SecurityException) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val recoverableSecurityException =
                                    securityException as? RecoverableSecurityException
                                        ?: throw securityException
                                val intentSender: IntentSender =
                                    recoverableSecurityException.userAction
                                        .actionIntent.intentSender

                            } else {
                                throw securityException
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.log("checkDeleteExxxx- $e");

        }
        return null
    }

    /**
     * Lint's indentation warning is suppressed here; the lookup matches findAudioUri but against
     * the Images collection.
     */
    @SuppressLint("SuspiciousIndentation")
    fun findImageUri(filePath: String): Uri? {
        try {
            val targetFile = File(filePath)
            Analytics.log("checkDelete- ${targetFile}")
            if (targetFile.exists()) {
                val contentResolver: ContentResolver = activity!!.contentResolver
                val selection: String? = MediaStore.Images.Media.DATA + "=?"
                val selectionArgs = arrayOf(targetFile.absolutePath)
                val projection: Array<String> = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA
                )
                val cursor: Cursor? = contentResolver.query(
                    Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null
                )
                // Logs the cursor itself, which is null when the provider could not run the query.
                Log.e("deleteBug", "cursor recovery $cursor")
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val mediaStoreFileId: Long = cursor.getString(
                            cursor.getColumnIndex(
                                Images.Media._ID
                            )
                        ).toLong()
                        Analytics.log("checkFileID- $mediaStoreFileId");
                        try {
                            val fileUri: Uri = ContentUris.withAppendedId(
                                Images.Media.EXTERNAL_CONTENT_URI, mediaStoreFileId
                            )
                            return fileUri
                        } catch (securityException: SecurityException) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val recoverableSecurityException =
                                    securityException as? RecoverableSecurityException
                                        ?: throw securityException
                                val intentSender: IntentSender =
                                    recoverableSecurityException.userAction
                                        .actionIntent.intentSender
                            } else {
                                throw securityException
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.log("checkDeleteExxxx- $e");

        }
        return null
    }

    /**
     * Searches the Files collection of the external volume, which holds rows of every media type,
     * so it can match paths the typed lookups miss.
     */
    fun findFileUri(filePath: String): Uri? {
        try {
            val targetFile = File(filePath)
            Analytics.log("checkDelete- $targetFile")
            if (targetFile.exists()) {
                val contentResolver: ContentResolver = activity!!.contentResolver
                val selection: String? = MediaStore.Files.FileColumns.DATA + "=?"
                val selectionArgs = arrayOf(targetFile.absolutePath)
                // MediaColumns.DATA is the same column that FileColumns.DATA names in the
                // selection.
                val projection: Array<String> = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.DATA
                )
                // Both the query and the returned Uri use getContentUri("external"), so the id
                // resolves within the same collection it came from.
                val cursor: Cursor? = contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection, selection, selectionArgs, null
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val mediaStoreFileId: Long = cursor.getString(
                            cursor.getColumnIndex(
                                MediaStore.Files.FileColumns._ID
                            )
                        ).toLong()
                        Analytics.log("checkFileID- $mediaStoreFileId");
                        try {
                            val fileUri: Uri = ContentUris.withAppendedId(
                                MediaStore.Files.getContentUri("external"), mediaStoreFileId
                            )
                            return fileUri
                        } catch (securityException: SecurityException) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val recoverableSecurityException =
                                    securityException as? RecoverableSecurityException
                                        ?: throw securityException
                                val intentSender: IntentSender =
                                    recoverableSecurityException.userAction
                                        .actionIntent.intentSender

                            } else {
                                throw securityException
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.log("checkDeleteExxxx- $e");

        }
        return null
    }

    /**
     * Same lookup as findAudioUri, against the Video collection; returns the first matching row's
     * Uri or null.
     */
    fun findVideoUri(filePath: String): Uri? {
        try {
            val targetFile = File(filePath)
            Analytics.log("checkDelete- $targetFile")
            if (targetFile.exists()) {
                val contentResolver: ContentResolver = activity!!.contentResolver
                val selection: String? = MediaStore.Video.Media.DATA + "=?"
                val selectionArgs = arrayOf(targetFile.absolutePath)
                val projection: Array<String> = arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA
                )
                val cursor: Cursor? = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val mediaStoreFileId: Long = cursor.getString(
                            cursor.getColumnIndex(
                                MediaStore.Video.Media._ID
                            )
                        ).toLong()
                        Analytics.log("checkFileID- $mediaStoreFileId");
                        try {
                            // The id is appended to the Video content Uri, e.g. id 7 gives that
                            // Uri followed by /7.
                            val fileUri: Uri = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaStoreFileId
                            )
                            return fileUri
                        } catch (securityException: SecurityException) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val recoverableSecurityException =
                                    securityException as? RecoverableSecurityException
                                        ?: throw securityException
                                val intentSender: IntentSender =
                                    recoverableSecurityException.userAction
                                        .actionIntent.intentSender

                            } else {
                                throw securityException
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.log("checkDeleteExxxx- $e");

        }
        return null
    }

}
