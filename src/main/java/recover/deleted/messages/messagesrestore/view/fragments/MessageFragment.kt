/*
 * Shows the list of captured messages once notification-listener access and media or storage
 * permission are granted, and otherwise shows a permission prompt in their place. onViewCreated
 * wires the list, its listeners and the first load. onResume re-registers observers, reloads when
 * every permission is present, and toggles between the prompt and the list. It also refreshes any
 * open permission dialog and may show the auto-start dialog. requestPermissions first shows a
 * custom dialog until a pref records full access, then walks through system requests one per call.
 * Helper classes get this fragment plus an integer index and call back into its public members and
 * paging fields.
 */
package recover.deleted.messages.messagesrestore.view.fragments

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MessageLogAdapter
import app.ads.AdsManager
import recover.deleted.messages.messagesrestore.view.base.BaseFragment
import app.cache.PrefsStore
import app.fragment.callbacks.DialogClickListener
import callbacks.FetchMessages
import app.fragment.callbacks.MessageFragmentObserver
import app.fragment.callbacks.MessagePermissionCallback
import app.fragment.callbacks.NoOpAction
import app.fragment.callbacks.PermissionClickListener
import kotlinx.coroutines.launch
import databinding.FragmentMessagesLayoutBinding
import org.koin.android.ext.android.get
import app.ui.events.RecyclerTouchListener
import androidx.appcompat.app.AlertDialog
import listeners.MessagesScrollListener
import app.ui.callbacks.ItemEventHandler
import app.media.SettingsLauncher
import app.media.hasMediaPermissions
import app.media.hasNotificationPermission
import app.media.hasStoragePermission
import app.media.requestMediaPermissionsWithAudio
import app.media.requestNotificationPermission
import app.media.showAboutDialog
import entities.MessageItem2
import com.gun0912.tedpermission.TedPermission
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService
import refresh.RefreshAction
import app.viewmodel.SettingsViewModel
import java.util.Locale

class MessageFragment : BaseFragment<FragmentMessagesLayoutBinding>() {
    /**
     * Built on first use from requireContext(), so it must not be touched before the fragment is
     * attached. getPrefs() returns this same instance.
     */
    @get:JvmName("prefs")
    private val prefs by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        PrefsStore(
            requireContext()
        )
    }
    /**
     * The only adapter for the list. displayMessages replaces its items and loadMessages(true)
     * empties them.
     */
    @JvmField
    val messageAdapter = MessageLogAdapter(1)

    /**
     * Resolved through Koin while the fragment is being constructed. onResume observes its
     * adEvents.
     */
    @JvmField
    val repo: AdsManager = get()
    val dialog = SettingsLauncher()
    @JvmField
    val pageSize = 50
    /**
     * Reset to 0 by loadMessages(true).
     */
    @JvmField
    var pageOffset = 0
    /**
     * Set to true just before a fetch is launched. While it is true, loadMessages launches nothing
     * and only stops the refresh spinner, and this class never clears it.
     */
    @JvmField
    var isLoading = false
    /**
     * Cleared by loadMessages(true). While it is true, loadMessages also launches nothing.
     */
    @JvmField
    var hasMorePages = false
    /**
     * The full loaded set that searchMessages filters, so the adapter may hold only a subset of
     * it.
     */
    @JvmField
    val allMessages = ArrayList<MessageItem2>()


    companion object {
        // Index 0 for the helpers that take this fragment plus an integer, such as
        // MessagePermissionCallback and MessageFragmentObserver.
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentMessagesLayoutBinding {
        return FragmentMessagesLayoutBinding.inflate(
            inflater
        )
    }

    var isSearching = false
    // Selection of chats (long press); the row handler reads these and the list as messagesAdapter.
    @JvmField
    var isSelectionMode = false
    @JvmField
    var selectionDisabled = false
    val messagesAdapter get() = messageAdapter
    /**
     * Returns the same activity-scoped view model as getViewModel().
     */
    fun getAdsViewModel(): SettingsViewModel = getViewModel()
    var isPendingPermission by this::isSelectionMode
    /**
     * permissionCallback gets the media result on API 33+ and the TedPermission result below it.
     * settingsCallback gets the notification-permission result.
     */
    @JvmField
    val permissionCallback =
        MessagePermissionCallback(
            this,
            1
        )
    @JvmField
    val settingsCallback =
        MessagePermissionCallback(
            this,
            DEFAULT_INDEX
        )
    @JvmField
    val storageCallback =
        MessagePermissionCallback(
            this,
            2
        )

    /**
     * Runs in two phases. While the pref all_permission_dialog_shown is unset, any missing grant
     * opens the custom dialog and the method stops there. Once onResume has stored that pref, the
     * method makes at most one system request per call. For example, on API 34 with media granted
     * but notification permission denied, it requests notification permission and returns without
     * opening listener settings.
     */
    fun requestPermissions() {
        try {
            // On API 33+ the media check needs an attached activity. A detached fragment skips it
            // and falls through to the listener check.
            if (!prefs.getBoolean("all_permission_dialog_shown")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if(activity!=null){
                        if (!hasMediaPermissions(requireActivity())) {
                            showAllPermissionDialog()
                            return
                        }
                    }
                }

                val isNotText = !isNotificationListenerEnabled()
                if (isNotText) {
                    showAllPermissionDialog()
                    return
                }
            }


            // needsMedia is the activity only below API 33, so the storage check here applies only
            // to older devices.
            if (!prefs.getBoolean("all_permission_dialog_shown")) {
                val needsMedia = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) null else activity

                if(needsMedia!=null){
                    if (!hasStoragePermission(needsMedia)) {
                        showAllPermissionDialog()
                        return
                    }
                }

                val curval = !isNotificationListenerEnabled()
                if (curval) {
                    showAllPermissionDialog()
                    return
                }
            }
        } catch (exception: Exception) {
            // Any failure in the dialog phase ends the call without making a system request.
            return
        }

        // Order on API 33+: media, then notification permission, then listener access. Each
        // missing step returns, so a later call advances to the next one.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if(activity!=null){
                    if (!hasMediaPermissions(requireActivity())) {
                        if(activity!=null){
                            requestMediaPermissionsWithAudio(requireActivity(), permissionCallback)
                        }
                        return
                    }
                }
                if(activity!=null){
                    if (!hasNotificationPermission(requireActivity())) {
                        if(activity!=null){
                            requestNotificationPermission(requireActivity(), settingsCallback, false)
                        }
                        return
                    }
                }

                // Reached only when media and notification permission are both granted.
                val isEnabled = this.isNotificationListenerEnabled()
                if (!isEnabled) {
                    this.openNotificationSettings()
                }
            } else {

                // Below API 33 this branch never opens listener settings. It asks for both read
                // and write storage, while hasStoragePermission() checks write only.
                if (!hasStoragePermission()) {
                    val fragActivity = requireContext()
                    val builder = TedPermission.with(fragActivity)
                    builder.setPermissionListener(permissionCallback)
                    builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    builder.setPermissions(*arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ))
                    // TedPermission shows the request and reports the outcome to
                    // permissionCallback.
                    builder.check()
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Opens the system screen where this app's notification listener can be enabled.
     */
    fun openNotificationSettings() {
        // Written before any check, so the flag is stored even when the listener is already
        // enabled or no screen opens.
        getPrefs().putBoolean2("LastPausedNotificationSettings", true)
        try {
            if (!this.isNotificationListenerEnabled()) {
                // On API 30+ the extras name this app's listener component, so the settings screen
                // can point at that entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val context = activity
                    if (context != null) {
                        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                        // The component string is the package name, a slash, and the fully
                        // qualified class name of RecoveryNotificationService.
                        val componentName =
                            context.packageName + "/" + RecoveryNotificationService::class.java.name
                        intent.putExtra(":settings:fragment_args_key", componentName)
                        val extras = Bundle()
                        extras.putString(":settings:fragment_args_key", componentName)
                        intent.putExtra(":settings:show_fragment_args", extras)

                        try {
                            startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                        }
                    }
                } else {
                    // Below API 30 the plain listener-settings intent is sent through the
                    // activity. It is skipped when the fragment is detached.
                    try {
                        activity?.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                    } catch (_: ActivityNotFoundException) {
                    }
                }
            }
        } catch (exception: Exception) {
        }

    }

    /**
     * On API 33+ this checks media permissions and returns false when detached. Below API 33 it
     * checks only WRITE_EXTERNAL_STORAGE.
     */
    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.let {
                return hasMediaPermissions(
                    it
                )
            }
            return false
        } else {
            return ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Reads the secure setting that lists enabled notification listeners as component names, and
     * looks for this package's name in it as a substring.
     */
    fun isNotificationListenerEnabled(): Boolean {
        try {
            val allowedListeners =
                Settings.Secure.getString(
                    context?.contentResolver,
                    "enabled_notification_listeners"
                )
            // A null or empty setting yields false. When detached, context is null and the !!
            // throws; the catch below turns that into false.
            return if (!allowedListeners.isNullOrEmpty()) allowedListeners.contains(
                context?.applicationContext?.packageName!!
            ) else false
        } catch (exception: Exception) {
        }
        return false
    }

    /**
     * True only when all of these hold: listener access is on, notification permission is granted
     * (API 33+, with an attached activity), and hasStoragePermission() is true. onResume uses it
     * to decide whether to reload.
     */
    fun hasAllPermissions(): Boolean {

        val bStorage: Boolean

        val bNotification = this.isNotificationListenerEnabled()
        if (!bNotification) {
            return false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val fragActivity = activity
                if (fragActivity == null || !hasNotificationPermission(fragActivity)) {
                    return false
                }
            }
            bStorage = this.hasStoragePermission()
            if (!bStorage) {
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Asks the user to confirm auto-start. Clicks go to DialogClickListener with index 0 for yes
     * and 1 for no.
     */
    fun showAutoStartDialog(activity: FragmentActivity) {
        try {
            // Cleared first, so each pending request produces at most one dialog.
            autoStartPending = false

            // The builder is kept in a field, and each call replaces it.
            alertBuilder = AlertDialog.Builder(activity)
            alertBuilder?.setTitle(getString(R.string.confirm))
            alertBuilder?.setCancelable(false)
            alertBuilder?.setMessage(getString(R.string.auto_start_confirmation_message))
            alertBuilder?.setPositiveButton(
                context?.getString(R.string.yes), DialogClickListener(
                    this,
                    0
                )
            )
            alertBuilder?.setNegativeButton(
                context?.getString(R.string.no), DialogClickListener(
                    this,
                    1
                )
            )

            val deleteDialog: AlertDialog? = alertBuilder?.create()
            deleteDialog?.show()
            // Button colours are set after show() because AlertDialog creates its buttons only
            // once the dialog is shown.
            deleteDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            deleteDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(activity, R.color.colorGreyText))

        } catch (e: Exception) {

        }
    }

    /**
     * Read at the end of onResume. There, with the auto_start pref unset, it triggers
     * showAutoStartDialog.
     */
    var autoStartPending = false
    /**
     * Kept so that onResume can update or dismiss the dialog when the user returns from a settings
     * screen.
     */
    @JvmField
    var permissionDialog: Dialog? = null
    var alertBuilder: AlertDialog.Builder? = null
    override fun onResume() {
        super.onResume()
        // The observers are replaced on every resume, with the view lifecycle for ad
        // events and the fragment itself for the search query.
        repo.adEvents.removeObservers(this.viewLifecycleOwner)
        getViewModel().searchQuery.removeObservers(this)
        repo.adEvents.observe(this.viewLifecycleOwner, MessageFragmentObserver(this,  DEFAULT_INDEX))
        getViewModel().searchQuery.observe(this, MessageFragmentObserver(this, 1))

        // Reloads from scratch only when every grant is present. onViewCreated has already started
        // a load before the first resume.
        if(hasAllPermissions()){
            loadMessages(true)
        }

        // The list is shown under the same conditions as hasAllPermissions(), checked per API
        // level. On API 33+ the activity must also be attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val bNum = activity
            val isStorage = isNotificationListenerEnabled() && hasStoragePermission()

            if (bNum != null && hasNotificationPermission(bNum) && isStorage) {
                // Once stored, requestPermissions skips its custom dialog on later calls.
                prefs.putBoolean2("all_permission_dialog_shown", true)
                // The about dialog appears once, because isAccepted is written right after it is
                // shown.
                if (!getViewModel().isAccepted()) {
                    if (activity != null) {
                        showAboutDialog(requireActivity(), NoOpAction.ONE)
                    }
                    getViewModel().dataRepo.putBoolean("isAccepted", true)
                }
                binding?.allowPermission?.setVisibility(View.GONE)
                binding?.permissionRecentMsgIcon?.setVisibility(View.GONE)
                binding?.layoutPermissionText?.setVisibility(View.GONE)
                binding?.recentMsgIcon?.setVisibility(View.VISIBLE)
                binding?.textMsgRecycler?.setVisibility(View.VISIBLE)
                binding?.recentMsgTxt?.setVisibility(View.VISIBLE)
                // Empty-state views are hidden here only when items exist. displayMessages makes
                // them visible again when the list is empty.
                if (messageAdapter.getItems().size > 0) {
                    binding?.layoutImages?.setVisibility(View.GONE)
                    binding?.layoutText?.setVisibility(View.GONE)
                }
            } else {
                binding?.allowPermission?.setVisibility(View.VISIBLE)
                binding?.permissionRecentMsgIcon?.setVisibility(View.VISIBLE)
                binding?.layoutPermissionText?.setVisibility(View.VISIBLE)
                binding?.recentMsgIcon?.setVisibility(View.GONE)
                binding?.textMsgRecycler?.setVisibility(View.GONE)
                binding?.recentMsgTxt?.setVisibility(View.GONE)
            }
        } else {
            // Below API 33 only listener access and storage permission are required.
            if (isNotificationListenerEnabled() && hasStoragePermission()) {
                prefs.putBoolean2("all_permission_dialog_shown", true)
                if (!getViewModel().isAccepted()) {
                    activity?.let { showAboutDialog(it, NoOpAction.ONE) }
                    getViewModel().dataRepo.putBoolean("isAccepted", true)
                }
                binding?.allowPermission?.setVisibility(View.GONE)
                binding?.permissionRecentMsgIcon?.setVisibility(View.GONE)
                binding?.layoutPermissionText?.setVisibility(View.GONE)
                binding?.recentMsgIcon?.setVisibility(View.VISIBLE)
                binding?.textMsgRecycler?.setVisibility(View.VISIBLE)
                binding?.recentMsgTxt?.setVisibility(View.VISIBLE)
                if (messageAdapter.getItems().size > 0) {
                    binding?.layoutImages?.setVisibility(View.GONE)
                    binding?.layoutText?.setVisibility(View.GONE)
                }
            } else {
                binding?.allowPermission?.setVisibility(View.VISIBLE)
                binding?.permissionRecentMsgIcon?.setVisibility(View.VISIBLE)
                binding?.layoutPermissionText?.setVisibility(View.VISIBLE)
                binding?.recentMsgIcon?.setVisibility(View.GONE)
                binding?.textMsgRecycler?.setVisibility(View.GONE)
                binding?.recentMsgTxt?.setVisibility(View.GONE)
            }
        }
        // Marks the notification row as allowed once the listener is enabled. The dialog is
        // dismissed only if the media row is also showing as allowed, and this method does not
        // update that row.
        if (this.permissionDialog != null && isNotificationListenerEnabled()) {
            val allowNotification =
                permissionDialog?.findViewById<TextView>(R.id.allow_notification)
            val mediaAllowed = permissionDialog?.findViewById<LinearLayout>(R.id.media_allowed)
            val notificationAllowed =
                permissionDialog?.findViewById<LinearLayout>(R.id.notification_allowed)

            allowNotification?.visibility = View.GONE
            notificationAllowed?.visibility = View.VISIBLE
            if (notificationAllowed?.visibility == View.VISIBLE && mediaAllowed?.visibility == View.VISIBLE) {
                permissionDialog?.dismiss()
            }
        }
        // Shows the auto-start prompt while it is pending, unless the auto_start pref is already
        // set.
        if (autoStartPending && !getPrefs().getBoolean("auto_start")) {
            activity?.let { showAutoStartDialog(it) }
        }
    }


    /**
     * Wiring order: layout manager and adapter first, then the scroll listener, the first full
     * load, row touch handling, the prompt button, and pull-to-refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.textMsgRecycler?.layoutManager = LinearLayoutManager(view.context)
        binding?.textMsgRecycler?.adapter = messageAdapter

        binding?.textMsgRecycler?.addOnScrollListener(MessagesScrollListener(this, 3))
        // Resets the paging state and launches a fetch, unless one is already marked as loading.
        loadMessages(true)

        // Row touches are wired only when the binding has a recycler.
        binding?.textMsgRecycler?.let {
            binding?.textMsgRecycler?.addOnItemTouchListener(
                RecyclerTouchListener(
                    context,
                    binding?.textMsgRecycler,
                    ItemEventHandler(
                        this,
                        3
                    )
                )
            )
        }
        // The prompt's allow button uses PermissionClickListener index 0. The dialog's buttons use
        // indices 1 to 3.
        binding?.allowPermission?.setOnClickListener(
            PermissionClickListener(
                this,
                DEFAULT_INDEX
            )
        )

        binding?.textMsgSwipe?.setOnRefreshListener(RefreshAction(this,24))

    }

    // Shared with the dashboard, whose search view sets searchQuery.
    private val dataViewModel: Lazy<SettingsViewModel> = viewModel(ownerProducer = { requireActivity() })

    /**
     * Same lazy instance as prefs, so the fragment must be attached on first call.
     */
    fun getPrefs(): PrefsStore {
        return prefs
    }

    /**
     * The first call resolves the view model from the activity, so it needs an attached activity.
     */
    fun getViewModel(): SettingsViewModel {
        return dataViewModel.value
    }

    /**
     * Builds a fresh permission dialog on each call and replaces permissionDialog. Each row shows
     * either an allow button or an allowed badge for its current state. When detached, nothing is
     * built.
     */
    fun showAllPermissionDialog() {
        try {
            val fragActivity = activity
            if (fragActivity != null) {
                // The dialog has no title and cannot be cancelled, so it closes only through
                // ivSkip or a dismiss call.
                permissionDialog = Dialog(fragActivity)
                permissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                permissionDialog?.setCancelable(false)
                permissionDialog?.setContentView(R.layout.dialog_all_permissions)

                val closeDialog = permissionDialog?.findViewById<ImageView>(R.id.ivSkip)

                val allowMedia = permissionDialog?.findViewById<TextView>(R.id.allow_media)
                val accessMedia =
                    permissionDialog?.findViewById<LinearLayout>(R.id.ll_access_media)
                val view = permissionDialog?.findViewById<View>(R.id.view0)

                val allowNotification =
                    permissionDialog?.findViewById<TextView>(R.id.allow_notification)
                val mediaAllowed = permissionDialog?.findViewById<LinearLayout>(R.id.media_allowed)
                val notificationAllowed =
                    permissionDialog?.findViewById<LinearLayout>(R.id.notification_allowed)



                // A transparent window background lets the layout's own background shape show.
                permissionDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

                // The dialog is shown before its rows are set. The visibility changes below apply
                // to the dialog while it is already on screen.
                if (permissionDialog != null && !permissionDialog!!.isShowing) {
                    permissionDialog?.show()
                }
                // On API 33+ the media row reflects hasMediaPermissions. When detached, it shows
                // as not granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val currentActivity = activity
                    if (currentActivity == null || !hasMediaPermissions(
                            currentActivity
                        )
                    ) {
                        allowMedia?.visibility = View.VISIBLE
                        mediaAllowed?.visibility = View.GONE
                    } else {
                        allowMedia?.visibility = View.GONE
                        mediaAllowed?.visibility = View.VISIBLE
                    }

                } else {
                    val currentActivity = activity
                    // Below API 33 the app.media storage check is used. When it is granted, the
                    // whole media block and its divider view0 are hidden, not just the button.
                    if (currentActivity == null || !hasStoragePermission(
                            currentActivity
                        )
                    ) {
                        allowMedia?.visibility = View.VISIBLE
                        mediaAllowed?.visibility = View.GONE
                    } else {
                        accessMedia?.visibility = View.GONE
                        view?.visibility = View.GONE

                        allowMedia?.visibility = View.GONE
                        mediaAllowed?.visibility = View.VISIBLE
                    }
                }


                // The notification row follows the listener state, not the runtime notification
                // permission.
                if (isNotificationListenerEnabled()) {
                    allowNotification?.visibility = View.GONE
                    notificationAllowed?.visibility = View.VISIBLE
                } else {
                    allowNotification?.visibility = View.VISIBLE
                    notificationAllowed?.visibility = View.GONE
                }

                // Indices pick the action: 1 for media, 2 for notification, 3 for close.
                allowMedia?.setOnClickListener(PermissionClickListener(this, 1))
                allowNotification?.setOnClickListener(PermissionClickListener(this, 2))
                closeDialog?.setOnClickListener(PermissionClickListener(this, 3))

            }
        } catch (_: Exception) {
        }
    }

    /**
     * Filters allMessages by a case-insensitive substring of lastMsg and shows the matches. If
     * allMessages is empty, nothing changes and the adapter keeps its current items.
     */
    fun searchMessages(query: String?) {
        if (allMessages.size > 0) {
            val searchedData = ArrayList<MessageItem2>()
            for ((index, data) in allMessages.withIndex()) {
                try {
                    // An item with a null lastMsg makes !! throw. The catch skips that item and
                    // the search continues.
                    val text: String = data.lastMsg!!
                    // Both sides are lowercased with Locale.ROOT. For example, query Hi matches oh
                    // hi there. An empty query matches every item with text. A null query becomes
                    // the string null through toString().
                    if (text.lowercase(Locale.ROOT)
                            .contains(query.toString().lowercase(Locale.ROOT))
                    ) {
                        searchedData.add(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val size = searchedData.size
            // Logs the match count at error level.
            Log.e("MessageFragment", "searchedData:$size")
            displayMessages(searchedData)
        }
    }

    /**
     * Replaces the adapter contents with a copy of messages. Later changes to the passed list
     * therefore do not reach the adapter. It then toggles the empty-state views.
     */
    fun displayMessages(messages: ArrayList<MessageItem2>) {
        try {
            // Cleared first, so an empty messages list leaves the adapter empty and shows the
            // empty-state views.
            messageAdapter.getItems().clear()
            if (messages.size > 0) {
                val newAdapterItems = ArrayList<MessageItem2>()
                newAdapterItems.addAll(messages)
                getViewModel().isPurchased()
                val whichAppAccount = getViewModel().isManageAccount()
                val arrayList =
                    ArrayList<Any>()
                messageAdapter.items.clear()
                messageAdapter.items.addAll(newAdapterItems)
                messageAdapter.notifyDataSetChanged()
            }

            // The empty-state views follow the adapter's final count, not the size of the input.
            if (messageAdapter.getItems().size > 0) {
                binding?.layoutImages?.setVisibility(View.GONE)
                binding?.layoutText?.setVisibility(View.GONE)
            } else {
                binding?.layoutImages?.setVisibility(View.VISIBLE)
                binding?.layoutText?.setVisibility(View.VISIBLE)

            }
            messageAdapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }

    }

    /**
     * With rollBack true, this clears the paging state, the adapter and allMessages before
     * fetching. With false, the current data is kept. Either way, it launches only when neither
     * isLoading nor hasMorePages is set.
     */
    fun loadMessages(rollBack: Boolean) {
        if (rollBack) {
            pageOffset = 0
            hasMorePages = false
            messageAdapter.getItems().clear()
            allMessages.clear()
        }

        // When blocked, it stops the swipe spinner so a pull-to-refresh does not stay spinning.
        if (isLoading || hasMorePages) {
            binding?.textMsgSwipe?.setRefreshing(false)
        } else {
            isLoading = true
            // isManageAccount decides which of two package names is passed to FetchMessages.
            val whichAccount = getViewModel().isManageAccount()
            val whatApp = if (whichAccount) "com.whatsapp.w4b" else "com.whatsapp"

            // The fetch runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch(
                block = FetchMessages(
                    this,
                    whatApp,
                    null
                ),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("destroy", "onDestroy: call ")
    }


}
