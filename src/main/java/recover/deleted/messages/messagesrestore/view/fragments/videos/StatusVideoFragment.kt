/*
 * Shows the status videos for the account type stored in preferences, in a one-column grid that
 * switches between a permission button, a loader, an empty-state message and the list.
 * onViewCreated creates the job that coroutineContext needs, then wires the view-model observers,
 * the adapter chosen by isScopedStorageRequired, and the click, refresh and item-touch handlers.
 * updateViewState branches on that same storage check. With scoped storage it toggles views and
 * calls processStatusFetch, which resolves a folder and hands it to submitSelected, or posts an
 * empty list to statusUris. Otherwise it calls loadVideos once the runtime permission is granted.
 * onDestroyView cancels the job, which stops the coroutines launched on this scope.
 */
package recover.deleted.messages.messagesrestore.view.fragments.videos

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import recover.deleted.messages.messagesrestore.R
import app.adapter.MediaAdapter
import app.ads.AdsManager
import app.binding.StatusFragmentBinding
import app.cache.PrefsStore
import app.ui.callbacks.ItemEventHandler
import app.ui.events.RecyclerTouchListener
import app.ads3.CoroutineExceptionLogHandler
import app.allvideos.listeners.VideoActivityCallbacks
import app.logging.Analytics
import app.media.StorageFolderPaths
import app.media.hasMediaImagesAndVideoPermission
import refresh.RefreshListener
import app.status.save.StatusRefreshJob
import app.status.save.StatusVideoClickListener
import app.status.save.StatusVideoObserver
import app.status.save.submitSelected
import app.status.save.saveAndNotify
import app.status.save.showSaved
import app.status.save.ShareStatusesJob
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.view.base.BaseFragment
import app.viewmodel.BackupViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.SettingsViewModel

/**
 * Acts as its own CoroutineScope, so downloadAllStatuses, shareSelectedStatuses and loadVideos run
 * on the main thread under job, while Koin supplies the view models and other dependencies.
 */
class StatusVideoFragment : BaseFragment<StatusFragmentBinding>(), KoinComponent,
    CoroutineScope {

    /**
     * Both getAdsViewModel and getMediaViewModel return this same instance.
     */
    private val videoViewModel: BackupViewModel by viewModel()
    val statusViewModel: SettingsViewModel by viewModel()
    /**
     * Attached to the list when scoped storage is not required.
     */
    @JvmField val placeholderAdapter: MediaAdapter = MediaAdapter(3)
    /**
     * Attached when scoped storage is required; its currentItems also decide the loader in
     * updateViewState and the description text in updateNoDataVisibility.
     */
    @JvmField val videoAdapter: MediaAdapter = MediaAdapter(4)

    /**
     * Holds the per-account status directories that processStatusFetch picks from; the chosen one
     * may be null.
     */
    private val statusSources: AdsManager = get()

    /**
     * Created in onViewCreated and cancelled in onDestroyView; because it is lateinit, reading
     * coroutineContext before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var job: CompletableJob
    /**
     * The JVM getter is renamed so it does not clash with the explicit getVideoStatusViewModel
     * function declared below.
     */
    @get:JvmName("videoStatusViewModel")
    val videoStatusViewModel: PlayerViewModel by viewModel()

    val prefs: PrefsStore by inject()

    /**
     * Renamed for the same reason, since getPermissionManager is declared explicitly.
     */
    @get:JvmName("permissionManager")
    private val permissionManager: StorageFolderPaths by inject()

    /**
     * Copied from the "status_accounts" preference only when processStatusFetch finds a non-null
     * folder, so otherwise it keeps its last value, which starts at 0.
     */
    @JvmField var accountType: Int = 0

    var isSelectionMode: Boolean = false

    /**
     * Combined into coroutineContext, so it is part of the context of every coroutine launched on
     * this scope.
     */
    private val dispatcher = CoroutineExceptionLogHandler(
        13
    )

    @JvmField val ioCallback = VideoActivityCallbacks(this, 6)

    /**
     * This getter runs on each access, so launches always pick up the current job; the fresh Job
     * made in a later onViewCreated replaces the cancelled one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + dispatcher

    companion object {
        /**
         * Serves both as the empty-list size in updateViewState and as the argument passed to
         * isPermissionDone.
         */
        const val DEFAULT_VALUE = 0

        /** The request code of the viewers this tab opens. */
        const val REQUEST_CODE = 1001001
    }

    /** The adapters as the list taps (ItemEventHandler) name them: scoped storage, then file paths. */
    val documentAdapter get() = videoAdapter
    val fileAdapter get() = placeholderAdapter

    fun getAdsViewModel() = videoViewModel

    /** The dashboard's download button: saves the selected statuses into the saved folder. */
    fun downloadAllStatuses() {
        // Runs on this fragment's scope, so cancelling job stops it; the helpers receive the
        // launched coroutine's scope and fresh, empty Ref holders.
        launch {
            if (getPermissionManager().isScopedStorageRequired()) {
                saveAndNotify(this, null, Ref.BooleanRef(), this@StatusVideoFragment, Ref.ObjectRef())
            } else {
                showSaved(this, null, this@StatusVideoFragment)
            }
        }
    }

    /** The dashboard's share button: shares the selected statuses. */
    fun shareSelectedStatuses() {
        // Each tap builds a new job with a new empty list, so nothing carries over from one share
        // to the next.
        launch { with(ShareStatusesJob(this@StatusVideoFragment, ArrayList())) { shareStatuses() } }
    }

    fun getPermissionManager(): StorageFolderPaths {
        return permissionManager
    }

    fun getVideoStatusViewModel(): PlayerViewModel {
        return videoStatusViewModel
    }

    fun getMediaViewModel(): BackupViewModel {
        return videoViewModel
    }

    fun processStatusFetch() {
        val statusType = prefs.getInt("status_accounts")
        // Picks the status folder that belongs to the selected account type
        val path = when (statusType) {
            0 -> statusSources.waStatusesDir
            1 -> statusSources.waBusinessStatusesDir
            2 -> statusSources.gbStatusesDir
            3 -> statusSources.parallelStatusesDir
            4 -> statusSources.businessParallelStatusesDir
            else -> statusSources.waStatusesDir
        }
        // When the chosen directory is null, no fetch runs and observers of statusUris receive an
        // empty list instead.
        if (path != null) {
            accountType = prefs.getInt("status_accounts")
            val dataChecks = ArrayList<Any>()
            // Launched on a standalone main-thread scope rather than this fragment's scope, so
            // cancelling job in onDestroyView does not stop it.
            CoroutineScope(Dispatchers.Main).launch {
                submitSelected(
                    path,
                    this@StatusVideoFragment,
                    dataChecks
                )
            }
        } else {
            Analytics.forest.debug("processStatusFetch:Done")
            getVideoStatusViewModel().statusUris.value = ArrayList<Any>()
        }
    }

    /**
     * Hides the permission button before the refresh starts; the refresh runs on this scope and so
     * ends with the view.
     */
    fun loadVideos() {
        try {
            binding?.allowPermissionVideos?.visibility = View.GONE
            launch(Dispatchers.Main) {
                with(StatusRefreshJob(this@StatusVideoFragment)) { refresh() }
            }
        } catch (_: Exception) {

        }
    }

    override fun onDestroyView() {
        // Stops every coroutine launched on this scope; onViewCreated creates a fresh job if the
        // view is created again.
        job.cancel(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.forest.tag("StatusImage_Opened")
        Analytics.forest.debug("StatusImage_Opened")
        // Must run before anything calls launch, because the observers and listeners registered
        // below can lead into methods that launch.
        job = Job()

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again on each onViewCreated without doubling.
        getVideoStatusViewModel().statusUris.observe(viewLifecycleOwner, StatusVideoObserver(this, 0))
        getVideoStatusViewModel().emptyState.observe(viewLifecycleOwner, StatusVideoObserver(this, 1))

        // A span count of 1 gives a single-column list.
        binding?.statusVideoRecycler?.layoutManager = GridLayoutManager(context, 1)
        // This choice mirrors the branch in updateViewState, which checks isScopedStorageRequired
        // again.
        if (getPermissionManager().isScopedStorageRequired()) {
            binding?.statusVideoRecycler?.adapter = videoAdapter
        } else {
            binding?.statusVideoRecycler?.adapter = placeholderAdapter
        }

        binding?.allowPermissionVideos?.setOnClickListener(StatusVideoClickListener(this, 0))
        binding?.swipeVideoStatus?.setOnRefreshListener(RefreshListener(this, 26))
        binding?.videoGoToApp?.setOnClickListener(StatusVideoClickListener(this, 1))
        binding?.statusVideoRecycler?.addOnItemTouchListener(
            RecyclerTouchListener(
                context,
                binding?.statusVideoRecycler,
                ItemEventHandler(this, 6)
            )
        )
    }

    /**
     * With scoped storage, isRefreshing hides the list behind the loader. When not refreshing and
     * not on the first load, an empty videoAdapter also shows the loader: (false, false) with zero
     * items shows pbLoaderVideos, while (false, true) leaves it as it was. Without scoped storage,
     * the method returns early unless the runtime permission is granted.
     */
    fun updateViewState(isRefreshing: Boolean, isFirstLoad: Boolean) {
        try {
            if (getPermissionManager().isScopedStorageRequired()) {
                binding?.allowPermissionVideos?.visibility = View.GONE
                if (isRefreshing) {
                    binding?.statusVideoRecycler?.visibility = View.GONE
                    binding?.pbLoaderVideos?.visibility = View.VISIBLE
                } else if (!isFirstLoad && videoAdapter.currentItems.size == DEFAULT_VALUE) {
                    binding?.pbLoaderVideos?.visibility = View.VISIBLE
                }
                // Missing permission forces the empty-state message on; with permission granted,
                // the message is hidden and updateNoDataVisibility settles the description by
                // itself.
                if (!getPermissionManager().isPermissionDone(DEFAULT_VALUE)) {
                    binding?.allowPermissionVideos?.visibility = View.VISIBLE
                    updateNoDataVisibility(true)
                } else {
                    updateNoDataVisibility(false)
                }
                // Runs whether or not the permission is granted.
                processStatusFetch()
            } else {
                // Android 13 and later use the media-permission helper; a missing activity also
                // stops here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity?.let {
                        if (!hasMediaImagesAndVideoPermission(it)) {
                            return
                        }
                    } ?: return
                } else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // This branch hands off to loadVideos rather than calling processStatusFetch.
                loadVideos()
            }
        } catch (_: Exception) {

        }
    }

    /**
     * The first block sets the main empty-state views from show. The second block then sets
     * noVideoTextDes on its own terms, so the description depends on the permission and on whether
     * videoAdapter is empty, not on show. For example, show=false with permission granted and no
     * items still leaves noVideoTextDes visible.
     */
    fun updateNoDataVisibility(show: Boolean) {
        if (show) {
            binding?.noVideoText?.text = getString(R.string.no_videos_yet)
            binding?.noVideo?.visibility = View.VISIBLE
            binding?.noVideoText?.visibility = View.VISIBLE
            binding?.videoGoToApp?.visibility = View.VISIBLE
        } else {
            binding?.noVideo?.visibility = View.GONE
            binding?.noVideoText?.visibility = View.GONE
            binding?.videoGoToApp?.visibility = View.GONE
            binding?.noVideoTextDes?.visibility = View.GONE
        }

        if (getPermissionManager().isPermissionDone(DEFAULT_VALUE)) {
            Log.d("Check", "updateNoDataVisibility: check visibility on")
            if (videoAdapter.currentItems.isEmpty()) {
                binding?.noVideoTextDes?.visibility = View.VISIBLE
            } else {
                binding?.noVideoTextDes?.visibility = View.GONE
            }
        } else {
            Log.d("Check", "updateNoDataVisibility: check visibility off")
            binding?.noVideoTextDes?.visibility = View.GONE
        }
    }

    // Every required view must be present; otherwise fails with the missing view's resource name
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, so layout params declared on the XML root are not applied
        // here.
        val root = inflater.inflate(R.layout.fragment_video_layout, null, false)
        // id always holds the view being looked up, so a failed lookup leaves the error pointing
        // at that view; layoutHoldViews is checked but not kept.
        var id = R.id.allow_permission_videos
        val allowPermissionVideos = ViewBindings.findChildViewById<Button>(root, id)
        if (allowPermissionVideos != null) {
            id = R.id.layoutHoldViews
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, id) != null) {
                id = R.id.no_video
                val noVideo = ViewBindings.findChildViewById<ImageView>(root, id)
                if (noVideo != null) {
                    id = R.id.no_video_text
                    val noVideoText = ViewBindings.findChildViewById<TextView>(root, id)
                    if (noVideoText != null) {
                        id = R.id.noVideoTextDes
                        val noVideoTextDes = ViewBindings.findChildViewById<TextView>(root, id)
                        if (noVideoTextDes != null) {
                            id = R.id.pbLoaderVideos
                            val pbLoaderVideos = ViewBindings.findChildViewById<ProgressBar>(root, id)
                            if (pbLoaderVideos != null) {
                                id = R.id.status_video_recycler
                                val statusVideoRecycler =
                                    ViewBindings.findChildViewById<RecyclerView>(root, id)
                                if (statusVideoRecycler != null) {
                                    id = R.id.swipe_video_status
                                    val swipeVideoStatus =
                                        ViewBindings.findChildViewById<SwipeRefreshLayout>(root, id)
                                    if (swipeVideoStatus != null) {
                                        id = R.id.video_go_to_app
                                        val videoGoToApp =
                                            ViewBindings.findChildViewById<Button>(root, id)
                                        if (videoGoToApp != null) {
                                            // Reached only when all nine lookups succeed; casting
                                            // root to ConstraintLayout throws ClassCastException
                                            // if the layout's root has another type.
                                            return StatusFragmentBinding(
                                                allowPermissionVideos,
                                                videoGoToApp,
                                                noVideo,
                                                pbLoaderVideos,
                                                noVideoText,
                                                noVideoTextDes,
                                                root as ConstraintLayout,
                                                statusVideoRecycler,
                                                swipeVideoStatus
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
