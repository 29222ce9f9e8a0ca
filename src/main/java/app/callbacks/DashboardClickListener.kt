/*
 * Turns a click on one dashboard view into one of 29 actions, picked by the index fixed at
 * construction, so each clickable view gets its own listener instance. All actions work on the
 * shared dashboard activity: its view binding, its tinyDB preferences, the selection flags
 * selectionMode and pendingUncheck, its bottom sheet state and its dialogs. Many actions close the
 * navigation drawer and log an analytics tag before doing their work. The two status switches feed
 * a common service decision: each saves its own preference, then both judge the pair together to
 * start or stop the background service. Any index outside 0–28 falls to the how-to-use dialog.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.regex.Pattern

import app.reporting.ErrorLogger
import app.logging.Analytics
import app.media.RatingCallback
import app.media.hasNotificationPermission
import app.media.hasStoragePermission
import app.media.isAppInstalled
import app.media.showAboutDialog
import app.media.showLanguageDialog
import app.media.showPurchaseDialog
import app.media.showStatusAccountMenu
import app.callbacks.BottomSheetShowListener as SheetShowListener
import app.callbacks.PermissionClickListener as NotificationSheetClickListener
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.helper.custom_views.DragRatingView
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment

/**
 * The activity is shared by every listener built for it, so flags one action sets, such as
 * pendingUncheck, decide what a later click on another listener does.
 */
class DashboardClickListener(
    val dashboardActivity: DashBoardAtivity,
    val actionIndex: Int
) : View.OnClickListener {

    /**
     * The clicked view is never read, so a null view is harmless; behaviour depends only on
     * actionIndex.
     */
    override fun onClick(view: View?) {
        // Branches ending in return would skip any code added after this when, while the others
        // would fall through to it.
        when (actionIndex) {
            0 -> {
                // dismiss the how-to-use dialog
                dismissDialog()
            }
            1 -> {
                // dismiss the how-to-use dialog
                dismissDialogAgain()
            }
            2 -> {
                // finish activity
                finishActivity()
                return
            }
            3 -> {
                // share the app
                shareApp()
            }
            4 -> {
                // close drawer and log back press
                closeDrawerAndLogBackPressed()
                return
            }
            5 -> {
                // closeDrawer and showAboutDialog
                closeDrawerAndShowAbout()
            }
            6 -> {
                // save live status setting and update the foreground service
                saveStatusUpdateAndBroadcast()
                return
            }
            7 -> {
                // auto save status logic
                handleAutoSaveStatus()
                return
            }
            8 -> {
                // close drawer and restart service
                closeDrawerAndShowRestartServiceDialog()
                return
            }
            9 -> {
                // show language dialog
                showLanguageDialogAction()
            }
            10 -> {
                // close drawer and start AllVideosMainActivity
                closeDrawerAndStartAllVideos()
                return
            }
            11 -> {
                // log and show purchase dialog
                logAndShowPurchaseDialog()
            }
            12 -> {
                // log event and show account menu or fragment variant
                logAndShowAccountMenuOrFragment()
            }
            13 -> {
                // open WhatsApp if installed
                openWhatsAppIfInstalled()
                return
            }
            14 -> {
                // unselect all / clear selection state
                unselectAllAction()
                return
            }
            15 -> {
                // show search view and setup query listener
                showSearchViewAndSetup()
                return
            }
            16 -> {
                // select all or deselect, update UI and notify fragments
                selectAllToggleAndNotifyFragments()
                return
            }
            17 -> {
                // delete all in the current tab
                handleDeleteAllAction()
                return
            }
            18 -> {
                // bottom sheet hide collapse
                hideBottomSheet()
                return
            }
            19 -> {
                // privacy link
                openPrivacyLink()
                return
            }
            20 -> {
                // forward bottom action (0)
                forwardBottomAction(0)
            }
            21 -> {
                // forward bottom action (1)
                forwardBottomAction(1)
            }
            22 -> {
                // show notification permission bottom sheet
                showNotificationPermissionBottomSheet()
                return
            }
            23 -> {
                // open gb whatsapp if installed
                openGbWhatsAppIfInstalled()
                return
            }
            24 -> {
                // open whatsapp business if installed
                openWhatsAppBusinessIfInstalled()
                return
            }
            25 -> {
                // remove all ads (billing)
                launchBillingFlowWithCheck()
                return
            }
            26 -> {
                // rate us dialog sequence
                showRateUsDialogSequence()
            }
            27 -> {
                // open drawer or close bottom sheet
                openDrawerOrCollapseBottomSheet()
                return
            }
            28 -> {
                // close drawer home
                closeDrawerHome()
                return
            }
            else -> {
                // show the how-to-use dialog
                showHowToUseDialog()
            }
        }
    }

    /**
     * If the activity holds no how-to-use dialog, the safe call does nothing.
     */
    private fun dismissDialog() {
        dashboardActivity.howToUseDialog?.dismiss()
    }

    private fun dismissDialogAgain() {
        dashboardActivity.howToUseDialog?.dismiss()
    }

    private fun finishActivity() {
        dashboardActivity.finish()
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose body is the share_txt string followed directly
     * by the share link. No separator is inserted, so any spacing must come from share_txt.
     */
    private fun shareApp() {
        dashboardActivity.binding.drawerLayout.closeDrawers()
        Analytics.forest.tag("Dashboard_ShareBtn")
        Analytics.forest.debug("Dashboard Share App Button is pressed")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val shareLink: String = dashboardActivity.getString(R.string.app_share_link)
        val shareText = dashboardActivity.getString(R.string.share_txt) + shareLink
        intent.putExtra(Intent.EXTRA_SUBJECT, dashboardActivity.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TITLE, dashboardActivity.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        try {
            // A failed chooser launch is only logged through ErrorLogger; the user sees nothing.
            dashboardActivity.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            ErrorLogger.logError("share intent ", e, "msg_exception")
        }
        // This runs after the try/catch, so the exit-sheet flag is cleared whether or not the
        // share chooser opened.
        dashboardActivity.exitSheetShown = false
    }

    private fun closeDrawerAndLogBackPressed() {
        Analytics.forest.tag("drawerBack_pres")
        Analytics.forest.debug("Dashboard Drawer back Button is pressed")
        dashboardActivity.binding.drawerLayout.closeDrawers()
    }

    private fun closeDrawerAndShowAbout() {
        dashboardActivity.binding.drawerLayout.closeDrawers()
        Analytics.forest.tag("HomeActivity_DrawrAbout")
        Analytics.forest.debug("Dashboard Drawer about Button is pressed")
        showAboutDialog(dashboardActivity, NoOpCallback.zeroCase)
    }

    /**
     * On API 33+ without notification permission, the switch value is not saved now; a
     * DashboardResumeTask is posted instead. Otherwise the live-status switch is written to
     * "live_Status_Update" and a broadcast is sent. Either way, the service block below then runs
     * at once on the current switch states. Example: live on, auto-save off, scoped storage and no
     * stored path gives an early return, so nothing is scheduled.
     */
    private fun saveStatusUpdateAndBroadcast() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasNotificationPermission(dashboardActivity)
        ) {
            // The task runs 200 ms later on the main thread. It does not hold back the service
            // decision below, which uses the switch states as they are now.
            Handler(Looper.getMainLooper()).postDelayed(
                DashboardResumeTask(dashboardActivity, 4),
                200
            )
        } else {
            val isChecked = dashboardActivity.binding.drawer.swLiveStatus.isChecked
            dashboardActivity.tinyDB.putBoolean("live_Status_Update", isChecked)
            dashboardActivity.sendWhatsAppStatusBroadcast()
        }

        // stop or start foreground service based on checkboxes
        if (!dashboardActivity.binding.drawer.swLiveStatus.isChecked &&
            !dashboardActivity.binding.drawer.swAutoSaveStatus.isChecked
        ) {
            Log.d("MyService", "startServiceForMe: stop Forground Service DashBoard call from 2")
            // The service is stopped only when both the live-status and auto-save switches are
            // off.
            dashboardActivity.scheduleServiceStop()
        } else {
            // Starting needs storage access. Under scoped storage that means a saved storage path;
            // otherwise the legacy storage permission. If it is missing, the method returns
            // without scheduling anything.
            if (dashboardActivity.storageHelper.isScopedStorageRequired()) {
                if (!dashboardActivity.hasStoragePath()) {
                    return
                }
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 8")
            } else {
                // check storage permission
                if (!hasStoragePermission(dashboardActivity)) {
                    return
                }
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 9")
            }
            dashboardActivity.scheduleServiceStart()
        }
    }

    /**
     * Mirrors the live-status handler, but stores "auto_save_status" and posts task index 5. Keep
     * the two in step, since either switch being on keeps the service running.
     */
    private fun handleAutoSaveStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasNotificationPermission(dashboardActivity)
        ) {
            Handler(Looper.getMainLooper()).postDelayed(
                DashboardResumeTask(dashboardActivity, 5),
                200
            )
        } else {
            val isChecked = dashboardActivity.binding.drawer.swAutoSaveStatus.isChecked
            dashboardActivity.tinyDB.putBoolean("auto_save_status", isChecked)
            dashboardActivity.sendWhatsAppStatusBroadcast()
        }

        // Same both-off test as the live-status handler with its operands swapped, so the two
        // switches share one start/stop rule.
        if (!dashboardActivity.binding.drawer.swAutoSaveStatus.isChecked &&
            !dashboardActivity.binding.drawer.swLiveStatus.isChecked
        ) {
            Log.d("MyService", "startServiceForMe: stop Forground Service DashBoard call from 3")
            dashboardActivity.scheduleServiceStop()
        } else {
            if (dashboardActivity.storageHelper.isScopedStorageRequired()) {
                if (!dashboardActivity.hasStoragePath()) {
                    return
                }
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 10")
            } else {
                if (!hasStoragePermission(dashboardActivity)) {
                    return
                }
                Log.d("MyService", "startServiceForMe: start Forground Service DashBoard call from 11")
            }
            dashboardActivity.scheduleServiceStart()
        }
    }

    private fun closeDrawerAndShowRestartServiceDialog() {
        dashboardActivity.binding.drawerLayout.closeDrawers()
        Analytics.forest.tag("HomeActivity_reStartSer")
        Analytics.forest.debug("Dashboard Drawer restart service Button is pressed")
        dashboardActivity.showRestartServiceDialog()
    }

    private fun showLanguageDialogAction() {
        try {
            // Any exception while building the language dialog is discarded, so a failure gives no
            // feedback to the user.
            showLanguageDialog(dashboardActivity, DashboardHandler(dashboardActivity, 0))
        } catch (e: Exception) {
            // swallow
        }
    }

    private fun closeDrawerAndStartAllVideos() {
        dashboardActivity.binding.drawerLayout.closeDrawers()
        dashboardActivity.startActivity(Intent(dashboardActivity, AllVideosMainActivity::class.java))
    }

    private fun logAndShowPurchaseDialog() {
        Analytics.forest.tag("HomeActivity_GoPro")
        Analytics.forest.debug("Dashboard Go Pro click")

        // A missing repo value or design falls back to "dialogScreen". Only the exact string
        // "dialogFullScreen" picks the full-screen layout. Example: design "dialogScreen" gives
        // dialog_purchased with isDad false.
        val remoteAdDetails = dashboardActivity.dashboardViewModel.dataRepo.purchaseDesignLive.value as RemoteAdDetails?
        val design = remoteAdDetails?.design ?: "dialogScreen"

        val layoutRes = if (design == "dialogFullScreen") R.layout.dialog_purchase_full_screen else R.layout.dialog_purchased
        Log.d("Check", "addListeners: check for show dialog")
        // isDad is true exactly when the full-screen layout was chosen, so it always agrees with
        // layoutRes.
        val isDad = layoutRes == R.layout.dialog_purchase_full_screen

        // When billingViewModel is null, a null purchase state is passed on to showPurchaseDialog.
        val purchaseState = dashboardActivity.billingViewModel?.getInappSkuDetailsLiveData()
        showPurchaseDialog(dashboardActivity, layoutRes, isDad, purchaseState, DashboardRefreshTask(dashboardActivity, 0))
    }

    private fun logAndShowAccountMenuOrFragment() {
        Analytics.forest.tag("Dashboard_manageOption")
        Analytics.forest.debug("Dashboard Manage Option Button is pressed")

        // Only on the first click, while "red_dot_shown" reads false, is the red dot hidden and
        // the flag stored. Later clicks skip this block.
        if (dashboardActivity.tinyDB.getBoolean("red_dot_shown") == false) {
            dashboardActivity.binding.content.manageRedDot.visibility = View.GONE
            dashboardActivity.tinyDB.putBoolean("red_dot_shown", true)
        }

        try {
            // currentTab true opens the status account menu with the view model's status account
            // type; false opens the activity's message account menu. Exceptions from either path
            // are swallowed.
            if (dashboardActivity.currentTab) {
                Analytics.forest.tag("Dashboard_StatusMangOpt")
                Analytics.forest.debug(" ")
                Log.e(dashboardActivity.tag, "checkAndShowPopUp: ")
                showStatusAccountMenu(dashboardActivity, dashboardActivity.dashboardViewModel.getStatusAccountType(), DashboardHandler(dashboardActivity, 3))
            } else {
                Analytics.forest.tag("Dashboard_MsgManagOpt")
                Analytics.forest.debug(" ")
                dashboardActivity.showAccountMenu()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun openWhatsAppIfInstalled() {
        try {
            // The install check comes first, so a missing app shows a toast. An installed app with
            // no launch intent makes !! throw; the catch absorbs it, and then nothing opens and no
            // toast appears.
            if (isAppInstalled(dashboardActivity, "com.whatsapp")) {
                var launchIntent = dashboardActivity.packageManager.getLaunchIntentForPackage("com.whatsapp")
                // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on top
                // of this activity's task.
                launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dashboardActivity.startActivity(launchIntent)
            } else {
                Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.whatsapp_not_installed), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears selection data and resets the dashboard view, then sets both selection flags false.
     * This leaves the state the select-all toggle treats as "nothing selected".
     */
    private fun unselectAllAction() {
        Analytics.forest.tag("Dashboard_UnSelectAll")
        Analytics.forest.debug("Dashboard UnSelect Button is pressed")
        dashboardActivity.clearSelectionState()
        dashboardActivity.resetDashboardView()
        dashboardActivity.pendingUncheck = false
        dashboardActivity.selectionMode = false
    }

    private fun showSearchViewAndSetup() {
        try {
            // pendingUncheck is set to true here, so a following select-all click takes its
            // clear-selection branch.
            dashboardActivity.pendingUncheck = true
            var binding = dashboardActivity.binding
            // Hides every header control and shows only the search view. These views are not
            // restored in this method.
            binding.content.apply {
                searchViewMessage.visibility = View.VISIBLE
                plHeaderTxt.visibility = View.GONE
                manageOption.visibility = View.GONE
                manageRedDot.visibility = View.GONE
                manageRedDotNotification.visibility = View.GONE
                openWhatsappIcon.visibility = View.GONE
                openWhatsappBizIcon.visibility = View.GONE
                openGbWhatsappIcon.visibility = View.GONE
                notification.visibility = View.GONE
                topRemoveAds.visibility = View.GONE
                searchMessage.visibility = View.GONE
                // Marks search as active in the view model, even though this line sits inside the
                // binding's apply block.
                dashboardActivity.dashboardViewModel.searchActive.value = true
            }
            // If the input manager service is unavailable, the keyboard toggle is skipped and the
            // search view is still focused below.
            val imm = dashboardActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

            binding.content.searchViewMessage.apply {
                visibility = View.VISIBLE
                requestFocus()
                isIconified = false
                isClickable = true
            }
            // Setting the listener replaces any earlier one, so repeated taps leave a single
            // DashboardQueryListener attached.
            binding.content.searchViewMessage.setOnQueryTextListener(DashboardQueryListener(dashboardActivity, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pendingUncheck works as the toggle state. When true, selection is cleared and both flags
     * become false. When false, the fragment on the current pager page is told to refresh, the
     * icon changes to deselect and both flags become true. Example: the first tap selects, a
     * second tap clears.
     */
    private fun selectAllToggleAndNotifyFragments() {
        Analytics.forest.tag("Dashboard_SelectAll")
        Analytics.forest.debug("Dashboard Select All Button is pressed")
        if (dashboardActivity.pendingUncheck) {
            Log.e("select_all", "isAllSelected true")
            dashboardActivity.clearSelectionState()
            dashboardActivity.resetDashboardView()
            dashboardActivity.selectionMode = false
            dashboardActivity.pendingUncheck = false
        } else {
            Log.e("select_all", "isAllSelected false")
            try {
                Log.e("select_All", "check all")
                var pagerPosition = dashboardActivity.binding.content.mainPager.currentItem
                // Page 1 is handled by the recovery fragment and page 0 by the status fragment.
                // Any other page notifies no fragment but still switches to selection mode below.
                if (pagerPosition == 1) {
                    // The fragment is looked up by container id. A null result or a fragment of
                    // another type fails the is-check and is skipped.
                    val fragment = dashboardActivity.supportFragmentManager.findFragmentById(R.id.recovery_fragment)
                    if (fragment is RecoveryFragment) {
                        fragment.notifyFragmentsChanged()
                    }
                } else if (dashboardActivity.binding.content.mainPager.currentItem == 0) {
                    val fragment = dashboardActivity.supportFragmentManager.findFragmentById(R.id.status_fragment)
                    if (fragment is StatusSaverFragment) {
                        fragment.updateSelectedCount()
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
            dashboardActivity.binding.content.selectAll.setImageResource(R.drawable.ic_baseline_deselect_all_24)
            dashboardActivity.selectionMode = true
            dashboardActivity.pendingUncheck = true
        }
    }

    /**
     * Dispatches on the pager page: page 1 calls the recovery fragment's recoverCurrentTab, page 0
     * calls the status fragment's deleteSelectedDownloads, and any other page does nothing.
     * Selection mode and pendingUncheck are cleared afterwards in every case, including after an
     * exception.
     */
    private fun handleDeleteAllAction() {
        Analytics.forest.tag("Dashboard_deleteAll")
        Analytics.forest.debug("Dashboard Delete All Button is pressed")
        Log.e("deleteBug", "addListeners: clicked")
        try {
            Log.e("deleteBug", "deleteAll: called " + dashboardActivity.binding.content.mainPager?.currentItem)
            val pager = dashboardActivity.binding.content.mainPager
            // The inner try catches failures from the fragment calls; the outer one covers the log
            // line that reads the pager.
            try {
                if (pager?.currentItem == 1) {
                    val fragment = dashboardActivity.supportFragmentManager.findFragmentById(R.id.recovery_fragment)
                    if (fragment is RecoveryFragment) {
                        fragment.recoverCurrentTab()
                    }
                } else if (dashboardActivity.binding.content.mainPager?.currentItem == 0) {
                    val fragment = dashboardActivity.supportFragmentManager.findFragmentById(R.id.status_fragment)
                    if (fragment is StatusSaverFragment) {
                        fragment.deleteSelectedDownloads()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dashboardActivity.selectionMode = false
        dashboardActivity.pendingUncheck = false
    }

    /**
     * With no bottomSheetBehavior, the sheet state is left alone, but the exit flag and touchView
     * are still reset.
     */
    private fun hideBottomSheet() {
        dashboardActivity.exitSheetShown = false
        dashboardActivity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        dashboardActivity.binding.touchView.visibility = View.GONE
    }

    /**
     * Opens a fixed policy URL with ACTION_VIEW. If no app can handle it, the exception is logged
     * through ErrorLogger and nothing is shown.
     */
    private fun openPrivacyLink() {
        try {
            dashboardActivity.binding.drawerLayout.closeDrawers()
            val uri: Uri = Uri.parse("https://policy.example/2020/06/privacy-policy.html")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            dashboardActivity.startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logError("privacy intent ", e, "msg_exception")
        }
    }

    private fun forwardBottomAction(position: Int) {
        // Indices 20 and 21 pass positions 0 and 1 straight to the activity's bottom action
        // handler.
        dashboardActivity.onBottomActionClicked(position)
    }

    private fun showNotificationPermissionBottomSheet() {
        // The notification red dot is hidden and its flag stored only the first time, while
        // "notification_red_dot_shown" reads false.
        if (dashboardActivity.tinyDB.getBoolean("notification_red_dot_shown") == false) {
            dashboardActivity.binding.content.manageRedDotNotification.visibility = View.GONE
            dashboardActivity.tinyDB.putBoolean("notification_red_dot_shown", true)
        }
        // A new sheet is built only when none exists or the current one is not showing, so taps
        // while it is open do nothing. After it is dismissed, the next tap builds a fresh dialog
        // and replaces the stored reference.
        if (dashboardActivity.bottomSheetDialog == null || !dashboardActivity.bottomSheetDialog!!.isShowing) {
            dashboardActivity.bottomSheetDialog = BottomSheetDialog(dashboardActivity, R.style.BottomSheetDialogTheme)
            val sheetView: View = dashboardActivity.layoutInflater.inflate(R.layout.bottom_sheet_notification_permission, null)
            dashboardActivity.bottomSheetDialog?.setContentView(sheetView)

            dashboardActivity.bottomSheetDialog?.setOnShowListener(SheetShowListener(0))

            // The close and enable buttons get PermissionClickListener instances with indices 0
            // and 1.
            sheetView.findViewById<ImageView>(R.id.btnCross).setOnClickListener(NotificationSheetClickListener(dashboardActivity, 0))
            sheetView.findViewById<TextView>(R.id.btn_enable_notification).setOnClickListener(NotificationSheetClickListener(dashboardActivity, 1))

            val tvMillion = sheetView.findViewById<TextView>(R.id.tvMillion)
            val fullText: String = dashboardActivity.getString(R.string.join_2m_for_daily_status_updates)
            val spannable = SpannableStringBuilder(fullText)
            // highlights the localized "2M+" figure inside the text
            val pattern = "([2\u06f2\u0968]+[00]*[\\s\\+\\u4e07\ub9cc\u03b5\u03ba\u03b1\u03c4\u03bc\u03b1\u03c4\u03bf\u03bc\u03bc\u03cd\u03c1\u03b9\u03b1J\u0e25\u0e49\u0e32\u0e19tr\\u1ec7uM m\u0645\u0644\u064a\u0648\u0646\u043c\u043b\u043d\u092e\u093f\u0932\u093f\u092f\u0928]*\\+?)"
            // find() styles only the first match. Colour and typeface spans cover the same range;
            // with no match the text is shown unstyled. EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge unstyled.
            val matcher = Pattern.compile(pattern).matcher(fullText)
            if (matcher.find()) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(dashboardActivity, R.color.colorPrimary)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(TypefaceSpan("sans-serif-medium"), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvMillion.text = spannable

            dashboardActivity.bottomSheetDialog?.show()
        }
    }

    private fun openGbWhatsAppIfInstalled() {
        try {
            // Same flow as the first launcher method: toast when not installed, and a swallowed
            // exception when the launch intent is null.
            if (isAppInstalled(dashboardActivity, "com.gbwhatsapp")) {
                var launch = dashboardActivity.packageManager.getLaunchIntentForPackage("com.gbwhatsapp")
                launch!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dashboardActivity.startActivity(launch)
            } else {
                Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.gb_whatsapp_not_installed), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openWhatsAppBusinessIfInstalled() {
        try {
            // Same launcher pattern again, with its own package name and not-installed message.
            if (isAppInstalled(dashboardActivity, "com.whatsapp.w4b")) {
                var launch = dashboardActivity.packageManager.getLaunchIntentForPackage("com.whatsapp.w4b")
                launch!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dashboardActivity.startActivity(launch)
            } else {
                Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.whatsapp_bz_not_installed), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun launchBillingFlowWithCheck() {
        Analytics.forest.tag("HomeActivity_DrawrAbout")
        Analytics.forest.debug("Dashboard Drawer Remove all Ad pressed")
        // A null active network counts as disconnected. In that case a toast is shown and the
        // drawer stays open; only when connected is the billing flow launched and the drawer
        // closed.
        val cm = dashboardActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected ?: false
        if (isConnected) {
            dashboardActivity.launchBillingFlow()
            dashboardActivity.binding.drawerLayout.closeDrawers()
        } else {
            Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showRateUsDialogSequence() {
        Analytics.forest.tag("HomeActivity_DrawrAbout")
        Analytics.forest.debug("Dashboard Drawer Rate Us Ad pressed")
        // The rating dialog is built only while the activity is not finishing. The drawer is
        // closed at the end in every case, even when building the dialog fails.
        if (dashboardActivity.isFinishing == false) {
            Log.d("RateCheck", "showRatingDialogDayWise: check show rating")
            val rateUsTask = DashboardTask(dashboardActivity, 10)
            try {
                val dialog = Dialog(dashboardActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                // The dialog is cancelable and has no title bar; the rating view starts at 0 with
                // a RatingCallback that holds this dialog and task index 10.
                dialog.setContentView(R.layout.dialog_rate_us_basic)

                val ratingBar = dialog.findViewById<DragRatingView>(R.id.ratingBar)
                ratingBar?.setRating(0f)
                ratingBar?.setCallback(RatingCallback(dashboardActivity, dialog, rateUsTask))
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                if (!dialog.isShowing) {
                    dialog.show()
                }
            } catch (ignored: Exception) {
                // ignore
            }
        }
        dashboardActivity.binding.drawerLayout.closeDrawers()
    }

    private fun openDrawerOrCollapseBottomSheet() {
        Analytics.forest.tag("dash_menu_press")
        Analytics.forest.debug("Dashboard menu button is pressed")
        // If the persistent sheet is expanded, it is collapsed and the drawer is not opened. In
        // any other state, or with no behavior, the drawer content scrolls to the top and then the
        // drawer opens. Example: STATE_COLLAPSED opens the drawer.
        val behavior = dashboardActivity.bottomSheetBehavior
        if (behavior != null &&
            behavior.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            dashboardActivity.exitSheetShown = false
        } else {
            dashboardActivity.binding.drawer.drawerScrollview.scrollTo(0, 0)
            val drawerLayout = dashboardActivity.binding.drawerLayout
            // throws IllegalArgumentException when no start drawer exists
            drawerLayout.openDrawer(Gravity.START)
        }
    }

    private fun closeDrawerHome() {
        // Only a tag is logged here, with no debug message, before the drawers close.
        Analytics.forest.tag("Dashboard_homeBtn")
        dashboardActivity.binding.drawerLayout.closeDrawers()
    }

    private fun showHowToUseDialog() {
        Analytics.forest.tag("Dashboard_howToUseBtn")
        // Reached for any index outside 0–28. A null dialog means nothing is shown.
        dashboardActivity.howToUseDialog?.show()
    }
}
