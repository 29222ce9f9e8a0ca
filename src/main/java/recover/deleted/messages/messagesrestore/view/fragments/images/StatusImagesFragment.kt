/*
 * Shows status images in a pull-to-refresh list and chooses between two loading paths by whether
 * scoped storage is required. In the scoped path, a stored index picks one of several DocumentFile
 * directories, which is handed to fetchStatusesCoroutine. In the other path, the fragment checks
 * runtime permission and then starts StatusImagesLoader. Coroutines started with this fragment's
 * launch run on Main under a Job that is created in onViewCreated and cancelled in onDestroyView.
 * handleLiveData switches the empty-state and permission views on and off.
 */
package recover.deleted.messages.messagesrestore.view.fragments.images

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MediaAdapter
import app.ads.AdsManager
import recover.deleted.messages.messagesrestore.view.base.BaseFragment
import app.cache.PrefsStore
import app.ui.callbacks.ItemEventHandler
import databinding.FragmentImagesLayoutBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.events.RecyclerTouchListener
import app.allvideos.listeners.VideoActivityCallbacks
import app.media.StorageFolderPaths
import app.media.hasMediaImagesAndVideoPermission
import statusimages.StatusClickListener
import statusimages.StatusObserver
import statusimages.StatusImagesLoader
import statusimages.fetchStatusesCoroutine
import statusimages.saveDoneCoroutine
import statusimages.dismissDialogCoroutine
import statusimages.StatusImagesShare
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import recover.deleted.messages.messagesrestore.R
import timber.log.Timber
import app.viewmodel.PlayerViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel
import kotlin.coroutines.CoroutineContext

/**
 * The fragment is its own CoroutineScope, so a bare launch inside it uses coroutineContext and is
 * cancelled together with the view's job.
 */
class StatusImagesFragment : BaseFragment<FragmentImagesLayoutBinding>(), KoinComponent, CoroutineScope {

    /**
     * Starts at DEFAULT_SELECTION and is overwritten with the stored "status_accounts" index each
     * time refreshData finds a directory.
     */
    @JvmField var lastSelectedMode = DEFAULT_SELECTION
    var isSelectionMode = false
    val imagesViewModel by viewModel<SearchViewModel>()
    val statusViewModel by viewModel<SettingsViewModel>()
    val mediaViewModel by viewModel<PlayerViewModel>()

    /**
     * setUpRecyclerView attaches only one of these. The empty-list checks in refreshData and
     * handleLiveData always read statusAdapter, whichever adapter is attached.
     */
    @JvmField val defaultAdapter = MediaAdapter(1)
    @JvmField val statusAdapter = MediaAdapter(2)

    val tinyDb: PrefsStore by inject()
    val statusManager: StorageFolderPaths by inject()

    /** The permission callbacks of the allow button (StatusClickListener). */
    @JvmField val pendingAction = VideoActivityCallbacks(this, 5)


    /**
     * Resolved from Koin when the fragment is constructed, not lazily; refreshData reads its
     * status directories.
     */
    private val dataRepository: AdsManager = get()
    /**
     * Set in onViewCreated, so reading coroutineContext or calling launch before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    /**
     * Uncaught exceptions from coroutines launched in this scope are printed here instead of going
     * to the thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    /**
     * Every later use reads the binding with ?., so view updates are skipped wherever it is null.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): FragmentImagesLayoutBinding {
        return FragmentImagesLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("StatusImage_Opened").d("StatusImage_Opened")
        Log.d("ResultCheck", "adMobExtensionFuntion: fragment StatusImagesFragment")
        // Created before the observers and listeners are registered, because they can lead to
        // calls that launch coroutines in this scope.
        job = Job()

        // Tied to viewLifecycleOwner, so these observers receive values only while the view is
        // started and are removed when it is destroyed.
        mediaViewModel.items.observe(viewLifecycleOwner, StatusObserver(this,0))
        mediaViewModel.isPlaying.observe(viewLifecycleOwner, StatusObserver(this, 1))
        setUpRecyclerView()
        // A swipe passes true, which in the scoped path hides the list and shows the loader before
        // fetching.
        binding?.swipeImageStatus?.setOnRefreshListener {
            refreshData(true)
        }

        binding?.allowPermissionImages?.setOnClickListener(StatusClickListener(this, 0))

        binding?.goToApp?.setOnClickListener(StatusClickListener(this, 1))
        // Touches on the list are routed to ItemEventHandler, which is built with this fragment
        // and the value 5.
        val recyclerTouchListener = RecyclerTouchListener(
            context,
            binding?.statusImageRecycler,
            ItemEventHandler(this, 5)
        )
        binding?.statusImageRecycler?.addOnItemTouchListener(recyclerTouchListener)
    }

    override fun onDestroyView() {
        // Cancelling before super stops the coroutines started with this fragment's launch. The
        // one refreshData starts on its own CoroutineScope is not a child of job.
        job.cancel()
        super.onDestroyView()
    }


    private fun setUpRecyclerView() {
        // Span count 1, so the grid shows a single column.
        binding?.statusImageRecycler?.layoutManager = GridLayoutManager(context, 1)
        Log.e("statusBug","setUpRecyclerView ${statusManager.isScopedStorageRequired()}")
        // This must match the branch refreshData takes, since both decide by
        // isScopedStorageRequired.
        if(statusManager.isScopedStorageRequired()){
            binding?.statusImageRecycler?.adapter = statusAdapter
        }else{
            binding?.statusImageRecycler?.adapter = defaultAdapter
        }
    }


    /**
     * Called with (false, false) and an empty statusAdapter, only the loader is shown. With
     * (false, true), the loading views are left unchanged.
     */
    fun refreshData(showSwipeRefreshAnimation: Boolean, onlyMessageStatus: Boolean = false) {

        Log.e("statusBug","swipeRefresh images")
    if (statusManager.isScopedStorageRequired()){
        binding?.allowPermissionImages?.visibility = View.GONE
        // Start the refresh animation
        if (showSwipeRefreshAnimation) {
            binding?.statusImageRecycler?.visibility = View.GONE
            binding?.pbLoaderImages?.visibility = View.VISIBLE
        } else if (!onlyMessageStatus) {
            if (statusAdapter.getFiles().size == 0) {
                binding?.pbLoaderImages?.visibility = View.VISIBLE
            }
        }

        // When permission index 0 is not done, the allow button and the empty state appear, but
        // the directory lookup below still runs.
        val done = statusManager.isPermissionDone(0)
        if (!done) {
                binding?.allowPermissionImages?.visibility = View.VISIBLE
            // Show permission option view
            handleLiveData(true)
        } else {
            handleLiveData(false)
        }
        Log.e("statusBug","processStatusFetchFromChild images")

            // The stored index 0–4 selects the directory. For example, 3 selects
            // parallelStatusesDir. Any other value keeps the waStatusesDir assigned just below.
            val checkupPosition = tinyDb.getInt("status_accounts")

            var documentFileStatuses: DocumentFile? = null
        documentFileStatuses= dataRepository.waStatusesDir
            Log.d("statusBug", "processStatusFetchFromChild: check dataRepos $dataRepository")
            Log.d("statusBug", "processStatusFetchFromChild: check documentFileStatuses $documentFileStatuses")
            Log.d("statusBug", "processStatusFetchFromChild: check tinyDB ${tinyDb}")
            when (checkupPosition) {
                0 -> {
                    documentFileStatuses = dataRepository.waStatusesDir
                }

                1 -> {
                    documentFileStatuses = dataRepository.waBusinessStatusesDir
                }

                2 -> {
                    documentFileStatuses = dataRepository.gbStatusesDir
                }

                3 -> {
                    documentFileStatuses = dataRepository.parallelStatusesDir
                }

                4 -> {
                    documentFileStatuses = dataRepository.businessParallelStatusesDir
                }
            }

            // A null directory publishes an empty list to items, so observers see no statuses
            // rather than the previous ones.
            if (documentFileStatuses != null) {
                lastSelectedMode = tinyDb.getInt("status_accounts")
               Log.e("statusBug","fetchStatuses: images lastSelectedMode $lastSelectedMode")

                    val statuses = arrayListOf<String>()
                    val liveList = ArrayList<DocumentFile>()

                // The fetch receives the chosen directory, a fresh empty list and this fragment.
                CoroutineScope(Dispatchers.Main).launch {
                    fetchStatusesCoroutine(documentFileStatuses, ArrayList(), this@StatusImagesFragment)

                }

                Timber.d("processStatusFetch:Done")
            } else {
                Timber.d("processStatusFetch:Donee")

                mediaViewModel.items.value = ArrayList<Any>()
            }

    }else{


        // On TIRAMISU and newer, the media-permission helper is checked; older versions check
        // WRITE_EXTERNAL_STORAGE. If the check fails, the method returns without touching any
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val fragmentActivity = activity
            if (fragmentActivity == null || !hasMediaImagesAndVideoPermission(fragmentActivity)) {
                return
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        // This calls the private no-argument overload, not this method again.
        refreshData()
    }
    }



    /**
     * The try block only catches exceptions thrown while starting the coroutine. Exceptions inside
     * StatusImagesLoader.load reach exceptionHandler instead.
     */
    private fun refreshData() {
        Log.d("MyService", "refreshData: check refresh")
        try {
            binding?.allowPermissionImages?.visibility = View.GONE
            launch(Dispatchers.Main) { StatusImagesLoader(this@StatusImagesFragment).load(this) }
        } catch (ex: Exception) {
            // Failures while starting the refresh are ignored
        }

    }

    /**
     * true shows the "no images yet" text, its image and the goToApp button; false hides all
     * three. noVideoTextDes is then set separately: it is visible only when permission 0 is done
     * and statusAdapter has no files.
     */
    fun handleLiveData(isCalled: Boolean) {
        if (!isCalled) {
            Log.d("Check", "handleLiveData: check observe not show")
            binding?.noImage?.visibility = View.GONE
            binding?.noImageText?.visibility = View.GONE
            binding?.goToApp?.visibility = View.GONE
        } else {
            Log.d("Check", "handleLiveData: check observe show")
            binding?.noImageText?.text = getString(R.string.no_images_yet)
            binding?.noImage?.visibility = View.VISIBLE
            binding?.noImageText?.visibility = View.VISIBLE

            binding?.goToApp?.visibility = View.VISIBLE
        }

        if (statusManager.isPermissionDone(0)) {
            Log.d("Check", "updateNoDataVisibility: check visibility on")
            if (statusAdapter.getFiles().isEmpty()) {
                binding?.noVideoTextDes?.visibility = View.VISIBLE
            } else {
                binding?.noVideoTextDes?.visibility = View.GONE
            }
        } else {
            Log.d("Check", "updateNoDataVisibility: check visibility off")
            binding?.noVideoTextDes?.visibility = View.GONE
        }
    }


    /** The adapters as the list taps (ItemEventHandler) name them: scoped storage, then file paths. */
    val documentAdapter get() = statusAdapter
    val fileAdapter get() = defaultAdapter

    fun getAdsViewModel() = imagesViewModel

    /** The dashboard's download button: saves the selected statuses into the saved folder. */
    fun downloadAllStatuses() {
        // Runs in the fragment's scope, so it is cancelled with the view. The scoped branch passes
        // fresh BooleanRef and ObjectRef holders to saveDoneCoroutine.
        launch {
            if (statusManager.isScopedStorageRequired()) {
                saveDoneCoroutine(this, null, Ref.BooleanRef(), this@StatusImagesFragment, Ref.ObjectRef())
            } else {
                dismissDialogCoroutine(this, null, this@StatusImagesFragment)
            }
        }
    }

    /** The dashboard's share button: shares the selected statuses. */
    fun shareSelectedStatuses() {
        // The share helper starts with a new empty list and runs in the fragment's scope.
        launch { StatusImagesShare(this@StatusImagesFragment, ArrayList()).share(this) }
    }

    companion object {
        /**
         * Matches index 0 of the stored "status_accounts" choice in refreshData.
         */
        const val DEFAULT_SELECTION = 0
    }
}
