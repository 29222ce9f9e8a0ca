/*
 * Hosts a two-page tab pager with a message fragment and a media fragment, and runs selection,
 * deletion and reload actions on them for the host activity. prepareRecovery checks which app
 * package matches the saved account choice and whether folder access is already granted, then
 * clears selections and reloads both pages. ensureFolderAccess starts the system folder picker
 * through openDocumentTree when no persisted read-and-write grant matches the saved folder. Child
 * fragments are looked up by view id or by type on each call. Several methods cast the host to
 * DashBoardAtivity, which receives the picker result and the selection counts.
 */
package recover.deleted.messages.messagesrestore.view.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.DataSetObservable
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.callbacks.PagerListener
import app.callbacks.PurchaseObserver
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.TabViewPagerBinding
import recover.deleted.messages.messagesrestore.view.base.BaseFragment
import app.fragment.callbacks.MediaFragmentAction as MediaSelectionAction
import app.fragment.callbacks.MessageSelectionAction
import app.fragment.callbacks.RecoveryFragmentAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import app.cache.PrefsStore
import app.viewmodel.ActionViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.SettingsViewModel
import app.logging.Analytics
import app.media.StorageFolderPaths
import app.media.isAppInstalled
import app.media.showDeleteConfirmation
import app.media.showWaStatusPermissionDialog

class RecoveryFragment : BaseFragment<TabViewPagerBinding>() {

    // view models
    private val sharedViewModel by viewModel<SettingsViewModel>(
        ownerProducer = {
            requireActivity()
        }
    )

    companion object {
        const val PLACEHOLDER_ZERO = 0
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached; folderHelper is
     * built from this store and is lazy for the same reason.
     */
    private val prefsStore by lazy { PrefsStore(requireContext()) }
    private val addedViewModel by viewModel<ActionViewModel>()
    /**
     * Scoped to this fragment, so it is a separate instance from sharedViewModel, which is scoped
     * to the activity.
     */
    private val pageSearchViewModel by viewModel<SettingsViewModel>()
    private val folderHelper by lazy { StorageFolderPaths(prefsStore) }
    val dialogViewModel by viewModel<PlayerViewModel>()

    // inflate view binding
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        // Inflated with a null parent and attachToRoot false, so the root gets no layout params
        // from a container; bind then resolves the child views by id.
        return TabViewPagerBinding.bind(layoutInflater.inflate(R.layout.fragment_recovery_layout, null, false))
    }

    // open docuemnt tree
    fun openDocumentTree() {
        try {
            // Uses folder slot 1, the same slot that ensureFolderAccess and prepareRecovery check,
            // so the picker opens at the folder the app expects.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, folderHelper.getFolderUri(1))
            }
            (activity as DashBoardAtivity).startActivityForResult(intent, 12124)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the folder-picker intent; the user gets a long
            // toast instead. The request is started from the host activity, so its result goes to
            // the activity under request code 12124.
            e.printStackTrace()
            Toast.makeText(context, getString(R.string.no_aap_to_read_document_tree), Toast.LENGTH_LONG).show()
        }
    }

    fun recoverCurrentTab() {
        // Page 0 is the message tab and page 1 the media tab, matching the titles set in
        // onViewCreated; any other page does nothing.
        if (binding?.viewPager?.currentItem == 0) {
            // A missing or differently typed fragment ends the call quietly through the safe cast.
            val messageFragment = childFragmentManager.findFragmentById(R.id.textmsg_fragment) as? MessageFragment ?: return
            Analytics.logEvent("message_fragment")
            showDeleteConfirmation(
                messageFragment,
                MessageSelectionAction(messageFragment, 0),
                MessageSelectionAction(messageFragment, 1),
                isFromMedia = false
            )
        } else if (binding?.viewPager?.currentItem == 1) {
            val mediaFragment = childFragmentManager.findFragmentById(R.id.media_fragment) as? MediaFragment ?: return
            Analytics.logEvent("media_fragment")
            try {
                // On API 30 and above the media fragment runs its own deletion in its lifecycle
                // scope on the main thread and skips this confirmation. Older versions use the
                // same confirmation helper as the message tab, with isFromMedia true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    mediaFragment.lifecycleScope.launch(Dispatchers.Main) {
                        mediaFragment.deleteMediaFiles()
                    }
                } else {
                    showDeleteConfirmation(
                        mediaFragment,
                        MediaSelectionAction(mediaFragment, 0),
                        MediaSelectionAction(mediaFragment, 1),
                        isFromMedia = true
                    )
                }
            } catch (e: Exception) {
                Log.e("deleteBug", "exception occured")
                e.printStackTrace()
            }
        }
    }

    // handle access to folder
    fun ensureFolderAccess() {
        // Written before any check, so the flag is set on every call, whether or not the picker
        // opens.
        prefsStore.putBoolean2("LastPausedScopeStorage", true)

        // An empty stored URI for folder slot 1 means no folder has been chosen, so control goes
        // straight to the picker.
        val savedPath = prefsStore.prefs.getString(folderHelper.getFolderUriKey(1), "")
        if (savedPath != "") {
            // The string to match comes from the FOLDER_URI preference and falls back to
            // getFolderPath(1) when that is empty or absent.
            val path = prefsStore.prefs.getString("FOLDER_URI", "")
                ?.takeIf { it != "" }
                ?: folderHelper.getFolderPath(1)

            // Returns early only when a persisted grant's URI string equals path exactly and the
            // grant has both read and write. A read-only grant, a URI encoded differently or a
            // null activity all lead to openDocumentTree.
            val persistedPermissions = activity?.contentResolver?.persistedUriPermissions
            persistedPermissions?.let { permissions ->
                for (i in permissions.indices) {
                    val s = permissions[i]
                    if (s.uri.toString() == path) {
                        if (permissions[i].isWritePermission && permissions[i].isReadPermission) {
                            return
                        }
                    }
                }
            }
        }
        openDocumentTree()
    }

    fun notifyFragmentsChanged() {
        // Any exception is swallowed, so a failure on one child stops the loop for the remaining
        // children without notice.
        try {
            // Iterate through fragments in the Child Fragment Manager
            childFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is MessageFragment -> {
                        // Only a message fragment in selection mode reselects everything; the
                        // dashboard then shows the new count.
                        if (fragment.isPendingPermission) {
                            // selectAll passes the new count to its callback, which forwards it
                            // only when context is a DashBoardAtivity.
                            fragment.messageAdapter.selectAll {
                                (context as? DashBoardAtivity)?.updateSelectedCount(it)
                            }
                        }
                    }
                    is MediaFragment -> {
                        // Media fragments select all without checking any flag, unlike message
                        // fragments.
                        fragment.onSelectAll()
                    }
                }
            }
        } catch (_: Exception) {
        }
    }


    fun prepareRecovery() {
        val messageFragment: MessageFragment
        val mediaFragment: MediaFragment

        // The installed-app and folder-permission checks run only when scoped storage is required;
        // otherwise the method goes straight to clearing and reloading.
        if (folderHelper.isScopedStorageRequired()) {
            // manage_account false checks the standard package and true checks the business
            // package. result holds either the text shown in the toast or the marker YES.
            val manageAccount = prefsStore.getBoolean("manage_account")
            // Check if the selected account is installed
            val result = when {
                !manageAccount && activity?.let { isAppInstalled(it, "com.whatsapp") } != true -> {
                    "WhatsApp is not installed on this device"
                }
                manageAccount && activity?.let { isAppInstalled(it, "com.whatsapp.w4b") } != true -> {
                    "WhatsApp Business is not installed on this device"
                }
                else -> {
                    "YES"
                }

            }
            if (result.contains("YES")) {
                // Without permission for folder slot 1, the dialog is shown with
                // RecoveryFragmentAction callbacks 0 and 1. The method then returns before any
                // selection is cleared or any page reloaded.
                if (!folderHelper.isPermissionDone(1)) {
                    activity?.let {
                        val dashboard = it as DashBoardAtivity
                        showWaStatusPermissionDialog(
                            it,
                            dashboard.getInstallStatusMessage(),
                            dashboard.accessMessage,
                            dashboard.getAccountIndex(),
                            RecoveryFragmentAction(this, 0),
                            RecoveryFragmentAction(this, 1)
                        )
                    }
                    return
                }
                // These hard casts throw if either page is absent or of another type, unlike the
                // safe casts in recoverCurrentTab.
                messageFragment = (childFragmentManager.findFragmentById(R.id.textmsg_fragment) as MessageFragment).apply {
                    messageAdapter.getSelectedItems().clear()
                    this.loadMessages(false)
                }
                mediaFragment = childFragmentManager.findFragmentById(R.id.media_fragment) as MediaFragment
            } else {
                // A missing app does not stop the reload: after the toast, both pages are cleared
                // and reloaded exactly as in the non-scoped branch.
                Toast.makeText(requireActivity(), result, Toast.LENGTH_SHORT).show()
                messageFragment = (childFragmentManager.findFragmentById(R.id.textmsg_fragment) as MessageFragment).apply {
                    messageAdapter.getSelectedItems().clear()
                    this.loadMessages(false)
                }
                mediaFragment = childFragmentManager.findFragmentById(R.id.media_fragment) as MediaFragment

            }
        } else {
            messageFragment = (childFragmentManager.findFragmentById(R.id.textmsg_fragment) as MessageFragment).apply {
                messageAdapter.getSelectedItems().clear()
                this.loadMessages(false)
            }
            mediaFragment = childFragmentManager.findFragmentById(R.id.media_fragment) as MediaFragment
        }

        // Clearing selectedPositions before refreshMedia means the refreshed media list appears
        // with no positions selected.
        mediaFragment.adapter.selectedPositions.clear()
        mediaFragment.refreshMedia()
    }


    fun resetFragmentStates() {
        try {
            // Reset DashBoardActivity states
            (context as? DashBoardAtivity)?.apply {
                // The host flags are reset only when the host is a DashBoardAtivity; the child
                // resets below run either way.
                selectionMode = false
                pendingUncheck = false
            }

            // Reset fragment states
            childFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is MessageFragment -> {
                        fragment.messageAdapter.clearSelection()
                        fragment.isPendingPermission = false
                    }

                    is MediaFragment -> {
                        // selectedPositions is cleared directly on the adapter, so
                        // notifyDataSetChanged is needed to redraw rows still drawn as selected.
                        // Message adapters use clearSelection instead.
                        fragment.adapter.selectedPositions.clear()
                        fragment.adapter.notifyDataSetChanged()
                        fragment.selectAll = false
                    }
                }
            }
        } catch (_: Exception) {}
    }

    fun showWrongFolderDialog() {
        // isMuted is set true when the dialog opens; neither button handler in this method sets it
        // back.
        dialogViewModel.isMuted.value = true

        // Inflate the custom dialog layout
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_wrong_folder, null)

        // Build the dialog using DialogBuilder
        val builder = AlertDialog.Builder(requireContext(), R.style.ThemePageSearchDialog)
        builder.setView(view)
        var mAlertDialog = builder.show()
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // close it.
        mAlertDialog.setCancelable(false)

        // Find views from the inflated layout
        val btnExit = view.findViewById<View>(R.id.tvExit) as TextView
        val btnCancel = view.findViewById<View>(R.id.tvCancel) as TextView

        btnExit.setOnClickListener {
            // Exit dismisses and calls onStatusTabSelected only while the dialog is still showing;
            // Cancel dismisses with no further action.
            if (mAlertDialog.isShowing) {
                mAlertDialog.dismiss()
                (context as? DashBoardAtivity)?.onStatusTabSelected()
            }
        }

        btnCancel.setOnClickListener {
            mAlertDialog.dismiss()
        }
    }


     // handle tabs
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentManager = childFragmentManager

        DataSetObservable()

        val pendingItems: MutableList<Any> = mutableListOf<Any>()

        // Check the current purchase status
        val purchaseStatus = addedViewModel.dataRepo.preferences.getBoolean("purchased")
        // The observer is registered only when the stored state is not purchased. It is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        if (!purchaseStatus!!) {
            // add observer for data
            try {
                addedViewModel.dataRepo.purchaseStatus.observe(viewLifecycleOwner, PurchaseObserver(this, 2))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // assign tab layout to view pager
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)

        // assign text to tabs
        try {
            // setupWithViewPager, called just before, creates the tabs from the pager's adapter.
            // If a tab is missing, the !! throws and the catch leaves the titles unset.
            binding?.tabLayout?.getTabAt(0)!!.text = getString(R.string.message)
            binding?.tabLayout?.getTabAt(1)!!.text = getString(R.string.media)
        } catch (_: Exception) {
        }

        // Set the OnPageChangeListener
        binding?.viewPager?.addOnPageChangeListener(PagerListener(this, 5))

        Log.d("Check", "adMobExtensionFunction: fragment RecoveryFragment")
    }
}
