/*
 * Runs no-argument dashboard actions, with `kind` choosing among rate-box marking, consent
 * signalling, folder permission checks, purchase dialogue signalling, opening notification
 * listener settings, and a storage re-check. It works only through the activity's TinyDB, LiveData
 * repositories, storage helper and view binding.
 */
package app.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService
import databinding.ActivityDashBoardAtivityBinding

class DashboardTask(private val activity: DashBoardAtivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 and any kind not listed below both set `isRateBox`.
            0 -> activity.dashboardViewModel.dataRepo.tinyDb.putBoolean("isRateBox", true)
            1 -> {
                activity.dashboardViewModel.dataRepo.resumeInterstitialLoading = false
                // Clears the resume-interstitial loading flag before raising `consentLive`, so
                // later resume loads are not blocked.
                activity.dataRepository.consentLive.value = true
            }
            2 -> {
                Log.d("CheckForPermission", "permissionsHandling: check for permission 4.1")
                activity.tinyDB.putBoolean("LastPausedScopeStorage", true)
                Log.d("CheckForPermission", "permissionsHandling: check for permission openDocumentTree")
                // An empty stored folder key skips the persisted-permission scan and goes straight
                // to asking. A null result is not equal to "" and still goes to the scan.
                val sp = activity.tinyDB.prefs.getString(activity.storageHelper.getFolderUriKey(0), "")
                if (sp == "") {
                    Log.d("CheckForPermission", "permissionsHandling: check for permission openDocumentTree 1")
                } else {
                    val fromSharedPref = activity.tinyDB.prefs.getString("FOLDER_URI", "")
                    // The `FOLDER_URI` preference wins when present and non-empty. Otherwise the
                    // helper's folder URI for index 0 is used.
                    val rootUriStr = if (fromSharedPref == null || fromSharedPref == "") activity.storageHelper.getFolderUri(0).toString() else fromSharedPref

                    val persistedUri = activity.contentResolver?.persistedUriPermissions
                    if (persistedUri != null) {
                        var i = 0
                        while (i < persistedUri.size) {
                            // Returns early only for a persisted grant on that exact URI with both
                            // read and write access. Any partial grant or mismatch falls through
                            // to `askFolderPermission`.
                            if (persistedUri[i].uri.toString() == rootUriStr
                                    && persistedUri[i].isWritePermission
                                    && persistedUri[i].isReadPermission) {
                                return
                            }
                            i++
                        }
                    }
                }

                activity.askFolderPermission()
            }
            3 -> {
                Log.d("CheckForPermission", "permissionsHandling: check for permission 4.2")
                activity.dataRepository.dialogueLive.value = true
            }
            4 -> {
                activity.storageHelper.apply {
                    try {
                        if (isScopedStorageRequired()) {
                            val intent2 = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                            // The settings extras carry the component name "package/service
                            // class", which lets the notification listener screen point at this
                            // app's service.
                            val string = "${activity.packageName}/${RecoveryNotificationService::class.java.name}"
                            val string2: String? = string
                            intent2.putExtra(":settings:fragment_args_key", string2)
                            val bundle = Bundle()
                            bundle.putString(":settings:fragment_args_key", string2)
                            intent2.putExtra(":settings:show_fragment_args", bundle)

                            try {
                                activity.startActivity(intent2)
                            } catch (_: Exception) {
                            }
                        } else {
                            // Without scoped storage, the settings screen opens only when
                            // write-storage permission is already granted. The toast below is
                            // shown either way.
                            try {
                                if (ContextCompat.checkSelfPermission(
                                        activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                                }
                            }  catch (_: Exception){
                            }
                        }
                        Toast.makeText(activity, activity.getString(R.string.disable_enable), Toast.LENGTH_LONG).show()
                    } catch (_: Exception) {
                    }
                }
                // A null stored value throws here. The service flag and drawer switch are only
                // ever turned on, never off.
                val notificationEnable = activity.dashboardViewModel.dataRepo.tinyDb.getBoolean("isService")!!
                if (!notificationEnable) {
                    activity.dashboardViewModel.dataRepo.tinyDb.putBoolean("isService", true)
                    (activity.binding as ActivityDashBoardAtivityBinding).drawer.onOffSwitch.isChecked = true
                }
            }
            5, 6, 7, 8, 9 -> {
                // Kinds 5 to 9 act alike: dismiss the path fragment, then have the status saver
                // fragment re-check storage, but only while the pager is on page 0.
                activity.dismissPathFragment()
                val viewPager = (activity.binding as ActivityDashBoardAtivityBinding).content.mainPager
                if (viewPager != null && viewPager.currentItem == 0) {
                    ((activity.supportFragmentManager.findFragmentById(R.id.status_fragment) as? StatusSaverFragment))?.checkStorageAccess()
                }
            }
            else -> activity.dashboardViewModel.dataRepo.tinyDb.putBoolean("isRateBox", true)
        }
    }
}
