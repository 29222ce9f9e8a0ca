package recover.deleted.messages.messagesrestore.view.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MediaAdapter
import app.ads.AdsManager
import app.logging.Analytics
import recover.deleted.messages.messagesrestore.view.base.BaseFragment
import app.ui.callbacks.ItemEventHandler
import app.fragment.callbacks.ResetStatusCoroutine
import app.fragment.callbacks.StatusFileLoader
import app.fragment.callbacks.shareStatusCoroutine
import kotlin.jvm.internal.Ref
import databinding.FragmentDownloadsLayoutBinding
import app.ads3.CoroutineExceptionLogHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.events.RecyclerTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import app.media.StorageFolderPaths
import app.media.hasMediaImagesAndVideoPermission
import app.viewmodel.ScopedFilesViewModel

/**
 * Fragment to display and manage downloaded status media.
 * Implements [KoinComponent] for dependency injection support and [CoroutineScope] for coroutine management.
 */
class StatusDownloadFragment : BaseFragment<FragmentDownloadsLayoutBinding>(),
    KoinComponent, CoroutineScope {

    /**
     * View model for managing file operations.
     */
    val viewModel: ScopedFilesViewModel by viewModel()

    /**
     * Adapter for displaying media items.
     */
    @JvmField val adapter: MediaAdapter = MediaAdapter(0)

    /**
     * Injected holder of the LiveData observed by this fragment.
     */
    @JvmField val prefs: AdsManager = get()

    /**
     * Decides whether the storage permission checks can be skipped.
     */
    private val premiumStatus: StorageFolderPaths by inject()

    /**
     * Counter for tracking the number of refreshes.
     */
    private var refreshCount = 1

    /**
     * Handler for exceptions thrown in this fragment's coroutines.
     */
    private val coroutineExceptionHandler = CoroutineExceptionLogHandler(10)

    /**
     * Registers a launcher for handling delete operations.
     */
    @JvmField val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs only when the user confirms the system delete prompt; on cancel the adapter
                // selection stays as it was.
                finishDelete()
            }
        }

    /**
     * Job for managing coroutines.
     */
    lateinit var job: CompletableJob

    /**
     * Flag reset when the selection is cleared.
     */
    @JvmField var dialogShown = false
    var howToUseDialog: Dialog? = null

    /**
     * Inflates the view binding for the fragment layout.
     *
     * @param inflater LayoutInflater used to inflate views.
     * @return ViewBinding for the fragment.
     */
    override fun inflateBinding(inflater: LayoutInflater): FragmentDownloadsLayoutBinding {
        return FragmentDownloadsLayoutBinding.inflate(
            inflater, null, false
        )
    }

    /**
     * Deletes the given URIs from the active storage provider.
     *
     * @param launcher Launcher to handle delete intents.
     * @param uris List of URIs to delete.
     */
    fun deleteUris(launcher: ActivityResultLauncher<IntentSenderRequest>, uris: List<Uri>) {
        // Log the list of URIs to be deleted
        Log.d("Check", "final uri is $uris");
        // Collects the URIs the resolver refused so they can be sent to the system consent prompt
        // in one batch.
        var mutableUris: MutableList<Uri>
        val mediaActiveStore = requireContext().contentResolver
        mutableUris = ArrayList()
        try {
            uris.forEach { internalUri ->
                try {
                    mediaActiveStore.delete(internalUri, null, null)
                } catch (e: SecurityException) {
                    // Log a message when a security exception occurs during internal deletion
                    Log.d("Check", "security exception internal")
                    // The loop keeps going after a refusal, so one protected item does not stop
                    // the rest from being deleted directly.
                    mutableUris.add(internalUri)
                }
            }

            // Log the current thread name
            Log.d("Check", "Running on thread: ${Thread.currentThread().name}")

            // If there are URIs that require external deletion, throw a SecurityException
            if (mutableUris.isNotEmpty()) {
                // Reaching here with a non-empty list sends control to the catch below, which asks
                // the user to confirm deleting only the URIs the resolver refused, so rows already
                // deleted are not requested again.
                throw SecurityException()
            }

            // If all deletions were successful, end the delete on the UI thread
            requireActivity().runOnUiThread { finishDelete() }
            Log.d("Check", "file deleted success")

        } catch (securityException: SecurityException) {
            // Check the Android version to determine the appropriate deletion method
            val intentSender: PendingIntent? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Log a message for Android R (API level 30) and above
                    Log.d("Check", "file deleted for verstion R")
                    // On API 30+ the system shows one consent prompt for the whole list. If the
                    // catch was entered for another reason with nothing collected, the full input
                    // list is requested instead.
                    MediaStore.createDeleteRequest(mediaActiveStore,
                        mutableUris.ifEmpty { uris })
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Log a message for Android Q (API level 29)
                    Log.d("Check", "file deleted for verstion Q")
                    // On API 29 only a RecoverableSecurityException carries a user action. The
                    // exception thrown above is a plain SecurityException, so URIs collected in
                    // the loop get no prompt on this version.
                    if (securityException is RecoverableSecurityException) {
                        securityException.userAction.actionIntent
                    } else {
                        null
                    }
                } else {
                    // For versions below Android Q, set intentSender to null
                    null
                }

            // If an IntentSender is available, launch it to handle deletion
            intentSender?.let {
                val sender = it.intentSender
                launcher.launch(IntentSenderRequest.Builder(sender).build())
            }
        }
    }

    /**
     * Refreshes the status downloads and checks permissions.
     */
    fun refreshStatuses() {
        // Log a message when refreshStatuses is called
        Log.e("swipeRefresh", "swipeRefresh: downloaded called " + refreshCount++);

        // Check the SDK version to handle permissions based on Android version
        if (Build.VERSION.SDK_INT >= 33) {
            // For Android Tiramisu (API level 33) and above, check for specific permissions
            activity?.let {
                // On API 33+ the legacy write permission no longer applies, so the extension check
                // is used instead.
                if (hasMediaImagesAndVideoPermission(it)) {
                    // If permissions are granted, hide the "Allow Permissions" button
                    binding?.allowPermissionDownloads?.visibility = View.GONE
                }
            }

        } else {
            // For versions below Android Tiramisu (API level 33), check for WRITE_EXTERNAL_STORAGE permission
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // If permission is granted, hide the "Allow Permissions" button
                binding?.allowPermissionDownloads?.visibility = View.GONE
            }
        }

        // Show the progress of the SwipeRefreshLayout
        binding?.statusDownSwipe?.isRefreshing = true

        // Create a list to hold the downloaded files
        var listOfFiles = ArrayList<Uri>()

        // Launch a coroutine to load downloaded files in the background
        CoroutineScope(Dispatchers.IO).launch {
            // The list passed in is always empty. This scope is separate from the fragment's own
            // job, so cancelling the job in onDestroyView does not stop this load.
            StatusFileLoader(Ref.ObjectRef(), this@StatusDownloadFragment).load()
            // The spinner is turned off on the main thread after the load returns. If the load
            // throws, this line is skipped and the spinner keeps showing.
            withContext(Dispatchers.Main) {
                // The view may already be destroyed by now, so the null-safe binding makes this a
                // no-op in that case.
                binding?.statusDownSwipe?.isRefreshing = false
            }
        }
    }

    /** Ends a delete of the selection as [app.fragment.callbacks.StatusFileDeleter] does, and resets the top bar. */
    fun finishDelete() {
        launch { (ResetStatusCoroutine(this@StatusDownloadFragment, null) as suspend CoroutineScope.() -> Any?).invoke(this) }
        (context as? DashBoardAtivity)?.resetDashboardView()
    }

    /**
     * Clears the adapter selection and hides the red dots of the dashboard.
     */
    fun dismissHowToUse() {
        // Clear the current selection in the adapter
        adapter.clearSelection()

        // Reset the flag
        dialogShown = false

        // Check if the current context is an instance of DashBoardAtivity and hide red dots
        (context as? DashBoardAtivity)?.hideRedDots()
    }

    /**
     * Cleans up resources when the view is destroyed.
     */
    override fun onDestroyView() {
        // The job is created in onViewCreated, so this assumes onViewCreated has already run for
        // this view. Cancelling it stops coroutines launched on this fragment's scope.
        job.cancel() // Cancel any ongoing coroutines
        super.onDestroyView()
    }

    /**
     * Called when the fragment is resumed. Refreshes the statuses if necessary.
     */
    override fun onResume() {
        // Check if premium status is enabled
        if (premiumStatus.isScopedStorageRequired()) {
            // If premium is enabled, refresh the statuses without permission checks
            refreshStatuses()
        } else {
            // If premium is not enabled, check for necessary permissions
            if (Build.VERSION.SDK_INT >= 33) {
                // For Android Tiramisu (API level 33) and above, check for specific permissions
                activity?.let {
                    if (hasMediaImagesAndVideoPermission(it)) {
                        refreshStatuses() // Refresh statuses if permissions are granted
                    }
                }
            } else {
                // For versions below Android Tiramisu (API level 33), check for WRITE_EXTERNAL_STORAGE permission
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // If permission is granted, refresh the statuses
                    refreshStatuses()
                }
            }
        }
        // The refresh runs before super.onResume, so the binding must already exist from
        // onViewCreated.
        super.onResume()
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored.
     *
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log that the screen was opened
        Analytics.logEvent("StatusDownload_Opened")
        Analytics.debug("StatusDownload_Opened")

        // Initialize the job for coroutine management
        job = Job()

        // Check if premium is enabled
        if (premiumStatus.isScopedStorageRequired()) {
            // For premium users the permission button is hidden no matter what is granted.
            binding?.allowPermissionDownloads?.visibility = View.GONE
        } else {
            // For Android Tiramisu (API level 33) and above, check for specific permissions
            if (Build.VERSION.SDK_INT >= 33) {
                activity?.let {
                    if (hasMediaImagesAndVideoPermission(it)) {
                        binding?.allowPermissionDownloads?.visibility = View.GONE
                    }
                }
            } else {
                // For versions below Android Tiramisu (API level 33), check for WRITE_EXTERNAL_STORAGE permission
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    binding?.allowPermissionDownloads?.visibility = View.GONE
                }
            }
        }

        // Set up the RecyclerView with a GridLayoutManager and the adapter
        binding?.statusDownRecycler?.layoutManager = GridLayoutManager(context, 3)
        // A 3-column grid; the adapter is kept across views, so its items outlive a recreated
        // view.
        binding?.statusDownRecycler?.adapter = adapter

        // Add item touch listener for handling clicks and long clicks
        binding?.statusDownRecycler?.addOnItemTouchListener(
            RecyclerTouchListener(
                context, binding?.statusDownRecycler,
                ItemEventHandler(this, 4)
            )
        )

        // Initialize the "How to Use" dialog
        howToUseDialog = Dialog(requireContext(), R.style.DialogTheme).apply {
            // The title feature must be requested before setContentView, or the dialog throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.how_touse_dialog_layout)
        }
        howToUseDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val btnGotIt = howToUseDialog?.findViewById<Button>(R.id.got_it)
        val btnCross = howToUseDialog?.findViewById<ImageView>(R.id.btnCross)

        // Set click listeners for the dialog buttons
        btnGotIt?.setOnClickListener {
            howToUseDialog?.dismiss()
        }

        btnCross?.setOnClickListener {
            howToUseDialog?.dismiss()
        }

        // Set up click listeners for other UI elements
        binding?.downloadGoToApp?.setOnClickListener {
            // Does nothing if the target package is not installed, because the launch intent is
            // null then.
            requireContext().packageManager.getLaunchIntentForPackage("com.whatsapp")?.let {
                startActivity(it)
            }
        }

        // The permission result is not handled here; the button is hidden on the next onResume
        // refresh once permission is granted.
        binding?.allowPermissionDownloads?.setOnClickListener {
            // Request the storage permission, or the media permissions on API 33+
            ActivityCompat.requestPermissions(
                requireActivity(),
                if (Build.VERSION.SDK_INT >= 33) arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO") else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                0
            )
        }

        // Set up the refresh listener for the SwipeRefreshLayout
        binding?.statusDownSwipe?.setOnRefreshListener {
            refreshStatuses()
        }

        // Observe the LiveData of the injected holder
        prefs.manageAccountLive.observe(viewLifecycleOwner) {
            // Every change to the injected LiveData triggers a full reload, in addition to swipe
            // refresh and onResume.
            refreshStatuses()
        }
    }

    /**
     * Coroutines launched on this fragment run on the main thread, are tied to the current view's
     * job, and have errors passed to the log handler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + coroutineExceptionHandler

    /** The names the list taps (ItemEventHandler) use: the adapter and the selection mode. */
    val downloadsAdapter get() = adapter
    var isSelectionMode: Boolean
        get() = dialogShown
        set(value) {
            dialogShown = value
        }

    /** The dashboard's share button on the saved tab: shares the selected saved statuses. */
    fun shareSelectedStatuses() {
        launch { shareStatusCoroutine(this@StatusDownloadFragment, ArrayList()) }
    }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: StatusDownloadFragment): ScopedFilesViewModel = fragment.viewModel
    }
}
