/*
 * Hosts a three-tab pager for status images, status videos and downloads, and holds those tabs
 * until storage access and an installed-app check pass. On view creation it takes one of three
 * permission paths: folder-tree access when scoped storage is required, media permissions on API
 * 33 and up, or WRITE_EXTERNAL_STORAGE below that. It then wires up the tabs, observers and
 * billing, and for users who have not purchased it may observe the purchase-dialog mode. onResume
 * calls refreshPermissionState, which either asks for permission again or refreshes the image and
 * video tabs. The remaining public methods drive selection, deletion, tab switching and back
 * handling on the child fragments, which they reach through childFragmentManager and match by
 * type.
 */
package recover.deleted.messages.messagesrestore.view.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.ads.nativeui.ActivityAdCallbacks

import app.ads.AdsManager

import recover.deleted.messages.messagesrestore.view.base.BaseFragment

import billing.BillingRepository2

import app.fragment.callbacks.DashboardActionTask
import app.fragment.callbacks.StatusFragmentAction as DeleteConfirmAction
import app.fragment.callbacks.StatusFragmentResultAction as SelectAllAction
import app.fragment.callbacks.StatusSaverClickListener
import app.fragment.callbacks.StatusSaverObserver
import app.fragment.callbacks.StatusSaverPermissionAction

import app.ads3.CoroutineExceptionLogHandler

import databinding.ActivityDashBoardAtivityBinding
import app.binding.ViewPagerTabBinding

import app.allvideos.listeners.VideoActivityCallbacks
import app.allvideos.listeners.VideoLoaderCallbacks

import app.callbacks.ObserverWrapper
import app.callbacks.PagerListener

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.cache.PrefsStore

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.TransparentActivity
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

import app.media.StorageFolderPaths
import app.media.hasMediaImagesAndVideoPermission
import app.media.isAppInstalled
import app.media.requestMediaPermissions
import app.media.showDeleteConfirmation
import app.media.showPermissionDialog
import app.media.showPurchaseDialog
import app.media.showWaStatusPermissionDialog

import app.viewmodel.PlayerViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.SettingsViewModel
import app.model.MediaItem
import java.io.File

/**
 * Child tabs are reached only through childFragmentManager and found by type or by fragment id, so
 * any method here does nothing for a tab whose fragment is not attached yet.
 */
class StatusSaverFragment : BaseFragment<ViewPagerTabBinding>() {

    val sharedViewModel: SettingsViewModel by viewModel()
    val statusViewModel: ProgressViewModel by viewModel()
    val folderViewModel: PlayerViewModel by viewModel()
    /**
     * Koin resolves filesManager and adHelper eagerly when the fragment instance is constructed.
     * The viewModel and inject delegates resolve lazily, on first access.
     */
    val filesManager: FilesManager = get()
    val adHelper: AdsManager = get()

    val preferences: PrefsStore by inject()
    val permissionHelper: StorageFolderPaths by inject()

    /**
     * Stays null until onViewCreated assigns it. showPurchaseDialog reads it with a safe call, so
     * before that point the SKU details argument is null.
     */
    var purchaseHelper: BillingRepository2? = null

    /**
     * Read by refreshPermissionState. When it is true and scoped storage is not required, resuming
     * asks for permission again instead of refreshing the tabs.
     */
    var pendingPermissionRequest = false

    /**
     * Created once per fragment instance and passed to requestMediaPermissions from both
     * onViewCreated and refreshPermissionState.
     */
    val permissionCallback = VideoActivityCallbacks(this, 4)
    val dialogCallback = VideoLoaderCallbacks(this)

    override fun onPause() {
        // The pause is written to adHelper's tinyDb under "OnPause" before super.onPause runs.
        adHelper.tinyDb.putBoolean2("OnPause", true)
        super.onPause()
    }

    val pendingAction = CoroutineExceptionLogHandler(11)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("CheckForPermission", "permissionsHandling: check for permission 1 ")

        // The activity is captured once so that the null check holds for the whole permission
        // block.
        val activity: FragmentActivity? = activity

        if (activity != null) {
            // On the scoped-storage path nothing is asked for once folder permission 0 is recorded
            // as done.
            if (permissionHelper.isScopedStorageRequired()) {

                Log.d("CheckForPermission", "permissionsHandling: check for permission 2")

                if (!permissionHelper.isPermissionDone(0)) {

                    Log.d("CheckForPermission", "permissionsHandling: check for permission 3")


                    // getAccountStatus returns "YES" only when the selected app is installed. Any
                    // other value is a user-facing message, and it is shown as a toast.
                    val status = getAccountStatus()
                    if (status == "YES") {
                        Log.d(
                            "CheckForPermission",
                            "permissionsHandling: check for permission 4"
                        )

                        // Precondition: the host must be DashBoardAtivity, because this cast is
                        // unchecked and would throw otherwise. The dialog text and account index
                        // come from that activity.
                        val dashboardAtivity = (activity as DashBoardAtivity)
                        showWaStatusPermissionDialog(
                            activity,
                            dashboardAtivity.getInstallStatusMessage(),
                            dashboardAtivity.accessMessage,
                            dashboardAtivity.getAccountIndex(),
                            StatusSaverPermissionAction(
                                this@StatusSaverFragment,
                                0
                            ),
                            StatusSaverPermissionAction(
                                this@StatusSaverFragment,
                                1
                            )
                        )
                    } else {
                        Toast.makeText(activity, status, Toast.LENGTH_SHORT).show()
                    }
                }

            } else {

                Log.d("CheckForPermission", "permissionsHandling: check for permission 5")

                // From API 33 the media image and video permissions are checked in place of
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    Log.d("CheckForPermission", "permissionsHandling: check for permission 6")

                    val activity1: FragmentActivity? = activity
                    if (activity1 != null && !hasMediaImagesAndVideoPermission(
                            activity1
                        )) {
                        Log.d(
                            "CheckForPermission",
                            "permissionsHandling: check for permission 7"
                        )

                        // The activity is read again before the request, so a detached fragment
                        // skips the request without crashing.
                        val activity2: FragmentActivity? = getActivity()
                        if (activity2 != null) {
                            requestMediaPermissions(activity2, permissionCallback)
                        }
                    }
                } else {
                    Log.d("CheckForPermission", "permissionsHandling: check for permission 8")
                    // Below API 33, when scoped storage is not required, the only check is
                    // WRITE_EXTERNAL_STORAGE, and a dialog is shown if it is not granted.
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d(
                            "CheckForPermission",
                            "permissionsHandling: check for permission 9"
                        )
                        showPermissionDialog(
                            activity,
                            StatusSaverPermissionAction(this@StatusSaverFragment, 2)
                        )
                    }
                }

            }
        }


        // setupWithViewPager builds the tabs from the pager adapter, so the tab titles must be set
        // after this call.
        binding?.let {
            it.tabLayout.setupWithViewPager(it.viewPager)
        }
        // getTabAt returns null when fewer tabs exist, and the !! then throws. For example, with
        // only two pages the first two titles are set, the third throws, and the exception is
        // caught, so the view still finishes setup.
        try {
            binding?.tabLayout?.getTabAt(0)!!.setText(getString(R.string.image))
            binding?.tabLayout?.getTabAt(1)!!.setText(getString(R.string.video))
            binding?.tabLayout?.getTabAt(2)!!.setText(getString(R.string.status_download))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The pager listener is added after the tabs are built, so it sees page changes from here
        // on.
        binding?.viewPager?.addOnPageChangeListener(PagerListener(this, 6))


        /*Dynamic Lists*/
        folderViewModel.hasMedia.observe(viewLifecycleOwner, StatusSaverObserver(this, 0))

        Log.d("Check", "adMobExtensionFunction: fragment StatusSaverFragment")
        // The ad update stream is observed with viewLifecycleOwner, so the observer is removed
        // when the view is destroyed.
        adHelper.updateLive.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                5,
                ActivityAdCallbacks(
                    this@StatusSaverFragment,
                    14
                )
            )
        )

        // The billing repository is scoped to this fragment through ViewModelProvider, and
        // initBilling runs on every view creation.
        purchaseHelper = ViewModelProvider(this)[BillingRepository2::class.java]
        purchaseHelper?.initBilling()
        Log.d(
            "CheckForPurchase",
            "check value data base purchased " + preferences.getBoolean("purchased")
        )

        // The purchase-dialog observer is registered only for users whose "purchased" flag is
        // false. The early returns below are safe only because this block is the last step of
        // onViewCreated.
        if (!preferences.getBoolean("purchased")) {

            if (permissionHelper.isScopedStorageRequired()) {
                if (!permissionHelper.isPermissionDone(0)) {
                    // Folder permission is not granted yet, so no purchase dialog is set up. The
                    // permission dialog opened above takes priority.
                    return
                }


                val status = getAccountStatus()
                if (status == "YES") {
                    // Three conditions must all hold: a connected active network, the
                    // "is_eligible_purchase" flag, and the installed-app check.
                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

                    if (activeNetwork != null && activeNetwork.isConnected && preferences.getBoolean(
                            "is_eligible_purchase"
                        )
                    ) {
                        // The observer built with index 1 is used on the scoped-storage path, and
                        // the one with index 2 on the legacy path.
                        sharedViewModel.dataRepo.purchaseDialogMode.observe(
                            viewLifecycleOwner,
                            StatusSaverObserver(this, 1)
                        )
                    }
                }

            } else {
                // Same gate as above, but for the legacy storage permission. If it is not granted,
                // setup stops here.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }

                val status = getAccountStatus()
                if (status == "YES") {
                    val connectivityManager =
                        requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

                    if (activeNetwork != null && activeNetwork.isConnected && preferences.getBoolean(
                            "is_eligible_purchase"
                        )
                    ) {

                        sharedViewModel.dataRepo.purchaseDialogMode.observe(
                            viewLifecycleOwner,
                            StatusSaverObserver(this, 2)
                        )
                    }
                }
            }
        }

    }

    /**
     * A confirmation is shown for each attached download fragment. With none attached nothing
     * happens, and with several there is one dialog each.
     */
    fun deleteSelectedDownloads() {
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is StatusDownloadFragment -> {
                    Log.e("deleteBug", "deleteSelected eAll: called")
                    val positiveAction: DeleteConfirmAction
                    val negativeAction: DeleteConfirmAction
                    // API 30 and up gets action codes 0 and 1, and older versions get 2 and 3, so
                    // the download fragment can delete by a different route on each.
                    if (Build.VERSION.SDK_INT >= 30) {
                        positiveAction = DeleteConfirmAction(fragment, 0)
                        negativeAction = DeleteConfirmAction(fragment, 1)
                    } else {
                        positiveAction = DeleteConfirmAction(fragment, 2)
                        negativeAction = DeleteConfirmAction(fragment, 3)
                    }
                    showDeleteConfirmation(fragment, positiveAction, negativeAction, true)
                }
            }
        }
    }

    /**
     * Decides whether the folder picker must open. It opens when no URI is stored under the folder
     * key, or when no persisted grant matches the folder URI with both read and write.
     */
    fun checkFolderPermission() {
        // This flag is set before any picker can open, so it is already stored when the activity
        // pauses for the picker.
        preferences.putBoolean2("LastPausedScopeStorage", true)

        Log.d("CheckForPermission", "permissionsHandling: check for permission openDocumentTree")
        val folderUriKey = permissionHelper.getFolderUriKey(0)


        // A missing key and a stored empty string both compare equal to "" here, and both lead to
        // the picker.
        if (preferences.sharedPreferences.getString(folderUriKey, "") == "") {

            Log.d(
                "CheckForPermission",
                "permissionsHandling: check for permission openDocumentTree 1"
            )

            requestFolderAccess()
        } else {
            // Fall back to the default folder path when no URI is stored
            var folderUri = preferences.sharedPreferences.getString("FOLDER_URI", "")
            // A null or empty "FOLDER_URI" falls back to permissionHelper's default path for index
            // 0 before the comparison.
            if (folderUri == null || folderUri == "") {
                folderUri = permissionHelper.getFolderPath(0)
            }

            // When the activity is null the list is null, the loop is skipped, and the picker is
            // requested.
            val persistedUriPermissions = activity?.contentResolver?.persistedUriPermissions
            persistedUriPermissions?.let { persistedUris ->
                for (index in persistedUris.indices) {
                    if (persistedUris[index].uri.toString() == folderUri) {
                        // A grant with only read, or only write, does not count. The loop keeps
                        // searching and can end with the picker request.
                        if (persistedUris[index].isWritePermission && persistedUris[index].isReadPermission) {
                            return
                        }
                    }
                }
            }
            requestFolderAccess()
        }
    }

    /**
     * Reloads the image and video tabs with true as the first argument and leaves the download tab
     * as it is. Any exception is logged and the remaining tabs may not refresh.
     */
    fun refreshFragments() {
        try {
            childFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is StatusImagesFragment -> {
                        fragment.refreshData(true, false)
                        Log.e("updatelist", "StatusImagesFragment")
                    }
                    is StatusVideoFragment -> {
                        fragment.updateViewState(true, false)
                        Log.e("updatelist", "StatusVideoFragment")
                    }
                    is StatusDownloadFragment -> {

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onResume. If a permission request is pending and scoped storage is not required,
     * it asks again. In every other case it refreshes the image and video tabs with false as the
     * first argument.
     */
    fun refreshPermissionState() {
        if (pendingPermissionRequest && !permissionHelper.isScopedStorageRequired()) {

            val activity1: FragmentActivity?
            if (Build.VERSION.SDK_INT >= 33) {
                activity1 = activity
                if (activity1 != null && !hasMediaImagesAndVideoPermission(
                        activity1
                    )) {
                    val activity2: FragmentActivity? = getActivity()
                    if (activity2 != null) {
                        requestMediaPermissions(activity2, permissionCallback)
                    }

                }
            } else {
                // Here the test is for PERMISSION_DENIED, not for "not granted", and the dialog
                // uses action index 3.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    activity1 = activity
                    if (activity1 != null) showPermissionDialog(
                        activity1,
                        StatusSaverPermissionAction(
                            this@StatusSaverFragment,
                            3
                        )
                    )

                }
            }
        } else {
            // The refresh passes false where refreshFragments passes true.
            childFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is StatusImagesFragment -> {
                        fragment.refreshData(false, false)
                    }
                    is StatusVideoFragment -> {
                        fragment.updateViewState(false, false)
                    }
                }
            }
        }
    }

    override fun onResume() {
        // The permission state is checked before super.onResume runs.
        refreshPermissionState()
        super.onResume()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewPagerTabBinding {
        return ViewPagerTabBinding.inflate(inflater)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    fun handleBackPress() {
        binding?.run {
            // On the downloads tab (index 2) back only hides the red dots and returns, without
            // restoring the icons.
            if (viewPager.currentItem == 2) {
                val parent = context
                if (parent != null) {
                    (parent as? DashBoardAtivity)?.hideRedDots()
                }
                return
            }
        }
        val parent = context
        parent?.let {
            (parent as? DashBoardAtivity)?.run {
                (this.getBinding() as ActivityDashBoardAtivityBinding).content.manageRedDot.visibility =
                    View.VISIBLE
                this.showRedDotsIfNeeded()
                // The icon follows the account type: 1 gives the second icon, 2 the third, and 0,
                // 3 and 4 the first. Any other value leaves the icons unchanged.
                val states: Int = dashboardViewModel.getStatusAccountType()
                if (states == 0) {
                    this.showFirstIcon()
                } else if (states == 1) {
                    this.showSecondIcon()
                } else if (states == 2) {
                    this.showThirdIcon()
                } else if (states == 3) {
                    this.showFirstIcon()
                } else if (states == 4) {
                    this.showFirstIcon()
                }
            }

        }
    }


    /**
     * Selects every item in the current tab and reports the count to the dashboard. Tabs 0 and 1
     * rebuild selectedPositions, and tab 2 hands the work to the download adapter.
     */
    fun updateSelectedCount() {
        val selectedTab: Int? = binding?.viewPager?.currentItem

        if (selectedTab == 0) {
            val fragment = childFragmentManager
                .findFragmentById(R.id.image_fragment) as? StatusImagesFragment
            fragment?.let { currentFragment ->
                try {
                    val dashboardActivity: DashBoardAtivity
                    val selectedCount: Int
                    // The storage mode decides which adapter and item type are used: MediaItem
                    // entries with scoped storage, File entries without it.
                    if (currentFragment.statusManager.isScopedStorageRequired()) {
                        val statusAdapter = currentFragment.statusAdapter
                        val positions = statusAdapter.selectedPositions
                        // Clearing first makes a repeated call produce the same selection instead
                        // of duplicate positions.
                        positions.clear()
                        for (i in statusAdapter.files.indices) {
                            val file = statusAdapter.files[i] as MediaItem
                            // Only items with a non-empty path are selected. For example, five
                            // files where one has an empty path give positions 0 to 4 minus that
                            // one, so the count is 4.
                            if (file.path != "") {
                                statusAdapter.selectedPositions.add(i)
                            }
                            Log.i("text_adapter:", "position|:$i")
                        }
                        statusAdapter.notifyDataSetChanged()
                        // If the context is not DashBoardAtivity, the selection is already applied
                        // but the count is never reported.
                        dashboardActivity =
                            (currentFragment.getContext() as? DashBoardAtivity) ?: return
                        selectedCount = statusAdapter.selectedPositions.size
                    } else {
                        val defaultAdapter = currentFragment.defaultAdapter
                        val positions = defaultAdapter.selectedPositions
                        positions.clear()
                        for (i in defaultAdapter.files.indices) {
                            val file = defaultAdapter.files[i] as File
                            if (file.path != "") {
                                defaultAdapter.selectedPositions.add(i)
                            }
                            Log.i("text_adapter:", "position|:$i")
                        }
                        defaultAdapter.notifyDataSetChanged()
                        dashboardActivity =
                            (currentFragment.getContext() as? DashBoardAtivity) ?: return
                        selectedCount = defaultAdapter.selectedPositions.size
                    }
                    dashboardActivity.updateSelectedCount(selectedCount)
                } catch (_: Exception) {
                }
            }
        } else if (selectedTab == 1) {
            val fragment = childFragmentManager
                .findFragmentById(R.id.video_fragment) as? StatusVideoFragment
            fragment?.let { currentFragment ->
                try {
                    val dashboardActivity: DashBoardAtivity
                    val selectedCount: Int
                    // The video tab follows the same rules as the image tab, but it reads
                    // pendingFiles instead of files.
                    if (currentFragment.getPermissionManager().isScopedStorageRequired()) {
                        val videoAdapter = currentFragment.videoAdapter
                        val positions = videoAdapter.selectedPositions
                        positions.clear()
                        for (i in videoAdapter.pendingFiles.indices) {
                            val videoModel = videoAdapter.pendingFiles[i] as MediaItem
                            if (videoModel.path != "") {
                                videoAdapter.selectedPositions.add(i)
                            }
                            Log.i("text_adapter:", "position|:$i")
                        }
                        Log.i("text_adapter:", "position|:" + videoAdapter.selectedPositions.size)
                        videoAdapter.notifyDataSetChanged()
                        dashboardActivity =
                            (currentFragment.getContext() as? DashBoardAtivity) ?: return
                        selectedCount = videoAdapter.selectedPositions.size
                    } else {
                        val placeholderAdapter = currentFragment.placeholderAdapter
                        val positions = placeholderAdapter.selectedPositions
                        positions.clear()
                        for (i in placeholderAdapter.pendingFiles.indices) {
                            val file = placeholderAdapter.pendingFiles[i] as File
                            if (file.path != "") {
                                placeholderAdapter.selectedPositions.add(i)
                            }
                            Log.i("text_adapter:", "position|:$i")
                        }
                        Log.i("text_adapter:", "position|:" + placeholderAdapter.selectedPositions.size)
                        placeholderAdapter.notifyDataSetChanged()
                        dashboardActivity =
                            (currentFragment.getContext() as? DashBoardAtivity) ?: return
                        selectedCount = placeholderAdapter.selectedPositions.size
                    }
                    dashboardActivity.updateSelectedCount(selectedCount)
                } catch (_: Exception) {
                }
            }
        } else if (selectedTab == 2) {
            val fragment = childFragmentManager
                .findFragmentById(R.id.download_fragment) as? StatusDownloadFragment

            fragment?.let { downloadFragment ->
                try {
                    // The download tab does its own selection through selectAll with callback
                    // index 1, and that callback reports the result.
                    downloadFragment.adapter.selectAll(
                        SelectAllAction(
                            downloadFragment,
                            1
                        )
                    )

                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * This leaves selection mode. It clears the activity flags, clears the selection on whichever
     * adapter the storage mode uses, and ends the selection mode of the image and video tabs.
     */
    fun resetChildFragments() {
        try {
            (context as? DashBoardAtivity)?.run {
                pendingUncheck = false
                selectionMode = false
            }

            childFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is StatusDownloadFragment -> {
                        // The download tab only dismisses its how-to-use view and keeps its
                        // selection.
                        fragment.dismissHowToUse()
                    }
                    is StatusImagesFragment -> {
                        // The adapter is chosen by the same storage-mode test that
                        // updateSelectedCount uses, so the selection cleared is the one that was
                        // made.
                        val targetAdapter =
                            if (fragment.statusManager.isScopedStorageRequired()) fragment.statusAdapter
                            else fragment.defaultAdapter
                        targetAdapter.clearSelection()
                        fragment.isSelectionMode = false
                    }
                    is StatusVideoFragment -> {
                        val targetAdapter =
                            if (fragment.getPermissionManager().isScopedStorageRequired()) fragment.videoAdapter
                            else fragment.placeholderAdapter
                        targetAdapter.clearSelection()
                        fragment.isSelectionMode = false
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * true moves to the images tab (0) and false to the videos tab (1). When that tab is already
     * showing, the pager is left alone.
     */
    fun openTab(status: Boolean) {
        try {
            if (status) {
                if (binding?.viewPager?.currentItem == 0) {
                    return
                } else {
                    binding?.viewPager?.setCurrentItem(0)
                }
            } else {
                if (binding?.viewPager?.currentItem == 1) {
                    return
                } else {
                    binding?.viewPager?.setCurrentItem(1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("CheckForPermission", "permissionsHandling: check for permission onActivityResult")
        Log.d(
            "ResultCheck",
            "onActivityResult: statusSaver check request code $requestCode Result: $resultCode"
        )
        // This only logs. With request code 1001001 and RESULT_OK it reads "result_key"; every
        // other result goes to the else log.
        if (requestCode == 1001001 && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("result_key")

            Log.d("CheckForPermission", "onActivityResult: check result $result")
        } else {
            Log.d("CheckForPermission", "onActivityResult: check result else")
        }
    }

    /**
     * The key sets the display policy. "off" and any unknown key show nothing. "every_time" always
     * shows the dialog. "one_home_one_back" shows it only when the stored counter is even.
     */
    fun showPurchaseDialog(key: String) {
        if (key == "off") {
            // Purchase dialog is turned off
        } else if (key == "every_time") {
            // Show dialog every time
            preferences.putBoolean2("is_eligible_purchase", false)
            val dataRepo = sharedViewModel.dataRepo.purchaseAdDetails.value as RemoteAdDetails?
            val dialogRemoteAdDetails: RemoteAdDetails? =
                dataRepo
            // When the remote details are null the design defaults to "dialogScreen". Only the
            // exact value "dialogFullScreen" picks the full-screen layout and sets the full-screen
            // argument to true.
            val dialogDesignValue: String = dialogRemoteAdDetails?.design ?: "dialogScreen"
            val dialogDesign =
                if (dialogDesignValue == "dialogFullScreen") R.layout.dialog_purchase_full_screen else R.layout.dialog_purchased
            showPurchaseDialog(
                requireActivity(),
                dialogDesign,
                dialogDesign == R.layout.dialog_purchase_full_screen,
                purchaseHelper?.getInappSkuDetailsLiveData(),
                DashboardActionTask(this, 0)
            )
        } else if (key == "one_home_one_back") {
            // Show dialog on alternate basis
            val count = preferences.getInt("back_purchase_flag")
            // For example, a counter of 0 shows the dialog and stores 1, and the next call then
            // sees 1 and skips. An odd counter is not changed here.
            if (count % 2 == 0) {
                preferences.putBoolean2("is_eligible_purchase", false)
                val dialogRemoteAdDetails: RemoteAdDetails? =
                    sharedViewModel.dataRepo.purchaseAdDetails.value as RemoteAdDetails?
                val dialogDesignValue: String = dialogRemoteAdDetails?.design ?: "dialogScreen"
                val dialogDesign =
                    if (dialogDesignValue == "dialogFullScreen") R.layout.dialog_purchase_full_screen else R.layout.dialog_purchased
                showPurchaseDialog(
                    requireActivity(),
                    dialogDesign,
                    dialogDesign == R.layout.dialog_purchase_full_screen,
                    purchaseHelper?.getInappSkuDetailsLiveData(),
                    DashboardActionTask(this, 1)
                )
                // putInt2 takes the value first and the key second.
                preferences.putInt2(count + 1, "back_purchase_flag")
            }
        }
    }

    fun showWrongFolderDialog() {
        // isPlaying is set to true before the dialog opens.
        folderViewModel.isPlaying.value = true
        val inflater = LayoutInflater.from(context).inflate(R.layout.layout_dialog_wrong_folder, null)

        val builder = AlertDialog.Builder(requireContext(), R.style.ThemePageSearchDialog)
        builder.setView(inflater)
        val dialog = builder.show()
        // Setting cancelable to false after show still blocks back presses and outside taps, so
        // the dialog closes only through its two buttons.
        dialog.setCancelable(false)

        val exitIcon = inflater.findViewById<TextView>(R.id.tvExit)
        val cancelIcon = inflater.findViewById<TextView>(R.id.tvCancel)

        // The same listener class serves both buttons and gets the dialog; index 0 is for exit and
        // index 1 for cancel.
        exitIcon.setOnClickListener(StatusSaverClickListener(this, dialog, 0))

        cancelIcon.setOnClickListener(StatusSaverClickListener(this, dialog, 1))

    }

    fun requestFolderAccess() {
        Log.d("Check", "permissionsHandling: check for permission askPermission")
        Log.d("CheckForPermission", "askPermission: ask permission")
        try {
            // The system folder picker opens with EXTRA_INITIAL_URI from permissionHelper's folder
            // URI for index 0. EXTRA_INITIAL_URI is honoured only from API 26.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            val uriKey = permissionHelper.getFolderUri(0)


            intent.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                uriKey
            )

            (activity as DashBoardAtivity).startActivityForResult(intent, 12124)
            // The picker is started by the activity with code 12124, so its result goes to the
            // activity's onActivityResult and not to this fragment's. TransparentActivity is
            // launched right after it.
            startActivity(Intent(requireContext(), TransparentActivity::class.java))
        } catch (anf: ActivityNotFoundException) {
            // Devices with no document-tree handler get a long toast instead of a crash.
            anf.printStackTrace()
            Toast.makeText(
                context,
                "Your device has no application to read documents tree",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Maps the stored "status_accounts" index (0 to 4) to one package name each. It returns "YES"
     * when that package is installed, and otherwise a message naming the missing app. Any other
     * index returns "YES" with no check. If the activity is null, let returns null, which is not
     * true, so the not-installed message is returned. For example, index 1 with that package
     * missing returns the second message.
     */
    fun getAccountStatus(): String {

        return when (preferences.getInt("status_accounts")) {
            0 -> {
                if (activity?.let {
                        isAppInstalled(
                            it,
                            "com.whatsapp"
                        )
                    } == true
                ) "YES" else "WhatsApp is not installed on this device"
            }
            1 -> {
                if (activity?.let {
                        isAppInstalled(
                            it,
                            "com.whatsapp.w4b"
                        )
                    } == true
                ) "YES" else "WhatsApp Business is not installed on this device"
            }
            2 -> {
                if (activity?.let {
                        isAppInstalled(
                            it,
                            "com.gbwhatsapp"
                        )
                    } == true
                ) "YES" else "GB WhatsApp is not installed on this device"
            }
            3 -> {
                if (activity?.let {
                        isAppInstalled(
                            it,
                            "com.lbe.parallel.intl"
                        )
                    } == true
                ) "YES" else "WhatsApp Parallel Space is not installed on this device"
            }
            4 -> {
                if (activity?.let {
                        isAppInstalled(
                            it,
                            "com.lbe.parallel.intl.w4b"
                        )
                    } == true
                ) "YES" else "WhatsApp Business Parallel Space is not installed on this device"
            }
            else -> {
                "YES"
            }
        }

    }

    /**
     * Runs the installed-app check before the folder-permission check, and returns only after
     * opening the permission dialog. A failed check shows a toast and still refreshes. When scoped
     * storage is not required it goes straight to refresh, and with a null activity it does
     * nothing.
     */
    fun checkStorageAccess() {
        val activity: FragmentActivity? = activity

        if (activity != null) {

            Log.e(
                "statusBug",
                "updateAccount: scopedStorageUtils" + permissionHelper.isScopedStorageRequired()
            )

            if (permissionHelper.isScopedStorageRequired()) {

                val status = getAccountStatus()
                Log.e("statusBug", "updateAccount: status $status")

                if (status == "YES") {
                    // Action indices 4 and 5 tell these dialog callbacks apart from the ones used
                    // in onViewCreated.
                    if (!permissionHelper.isPermissionDone(0)) {
                        val dashboardAtivity = (activity as DashBoardAtivity)
                        showWaStatusPermissionDialog(
                            activity,
                            dashboardAtivity.getInstallStatusMessage(),
                            dashboardAtivity.accessMessage,
                            dashboardAtivity.getAccountIndex(),
                            StatusSaverPermissionAction(
                                this@StatusSaverFragment,
                                4
                            ),
                            StatusSaverPermissionAction(
                                this@StatusSaverFragment,
                                5
                            )
                        )


                        return
                    }

                } else {
                    Toast.makeText(activity, status, Toast.LENGTH_SHORT).show()
                }
            }
            // The tabs reload here even when the app check failed, so they reflect whatever
            // storage access already exists.
            refreshFragments()

        }
    }
}
