/*
 * Runs a sticky foreground service that watches the status folder chosen by the status_accounts
 * preference and reacts to each file its observer reports. onStartCommand shows the ongoing
 * notification and calls startOnServingStatuses, which also runs again on every local
 * live_Status_Update broadcast, rebuilding the observer from the current preferences. For each
 * reported path, the live_Status_Update and auto_save_status flags decide whether notifyStatus
 * posts a notification, saveStatus copies the file, or both. Above Android Q the copy goes through
 * a document URI and a coroutine; on older versions StatusUtils copies the File directly.
 */
package recover.deleted.messages.messagesrestore.view.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

import kotlin.jvm.internal.Ref

import observer.StatusFileObserver

import org.koin.android.ext.android.inject

import recover.deleted.messages.messagesrestore.AppClass
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

import app.cache.PrefsStore

import utils.StatusUtils

import unnamed.LocaleHelper

@Suppress("DEPRECATION")
class MyStatusObserverService : Service() {
    /**
     * Replaced on each startOnServingStatuses call after the previous one is stopped, and stopped
     * again in onDestroy, so at most one observer watches at a time.
     */
    private var statusObserver: StatusFileObserver? = null
    /**
     * Injected lazily by Koin and read for the two feature flags and the status_accounts mode.
     */
    private val prefs by inject<PrefsStore>()

    /**
     * Set in onCreate; onStartCommand and the observer callback skip their work while it is null.
     */
    private var appContext: Context? = null

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it only
     * receives broadcasts sent inside this app process.
     */
    private val receiver = StatusReceiver()
    private val tag: String = "MyStatusObserverService"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Any failure while registering the receiver or scheduling the alarm is swallowed, so the
        // service still starts without them.
        try {
            applicationContext?.let { context ->
                val filter = IntentFilter("recover.deleted.messages.messagesrestore.live_Status_Update")
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
            }
            val alarm: MyAlarmReceiver = MyAlarmReceiver()
            // next alarm in ten minutes
            alarm.scheduleAlarm(
                appContext,
                System.currentTimeMillis() + 600000
            )
        } catch (e: Exception) {

        }

    }

    /**
     * Inner class so it can call startOnServingStatuses on the running service when preferences
     * change.
     */
    private inner class StatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("statusPath", "onReceive: MyLocalBroadcastReceiver called")
            if (intent?.action == "recover.deleted.messages.messagesrestore.live_Status_Update") {
                startOnServingStatuses()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("MyAlarmReceiver", " onStartCommand " + intent)
        Log.e(tag, "onStartCommand: ")
        try {
            appContext?.apply {
                // Notification id 2 identifies this foreground notification; startForeground must
                // run soon after the service is started in the foreground.
                startForeground(2, createNotification(this))
                startOnServingStatuses()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // method again with a null intent.
        return START_STICKY
    }

    private fun createNotification(context: Context): Notification {
        val CHANNEL_ID = "whatsappStatus"

        // Channels exist only from Android O; creating one again with the same id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Background Service",
                NotificationManager.IMPORTANCE_LOW
            )
            (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(
                channel
            )
        }

        // Request code 0 comes from NO_FLAGS; from Android S a mutability flag is mandatory, so
        // FLAG_MUTABLE is used there and FLAG_UPDATE_CURRENT below it.
        val pendingIntent = PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ NO_FLAGS,
            /* intent = */
            Intent(context, DashBoardAtivity::class.java).apply {
                // Lets the opened DashBoardAtivity read IsFromStatusNotification as true.
                putExtra("IsFromStatusNotification", true)
            },
            /* flags = */ when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_MUTABLE
                else -> PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // The channel-less constructor is deprecated, which the class-level Suppress covers.
        val notificationBuilder = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> NotificationCompat.Builder(
                context,
                CHANNEL_ID
            )

            else -> NotificationCompat.Builder(context)
        }.apply {
            // Applies the language from LocaleHelper to the service's resources before getString,
            // so title and text use the chosen language.
            appContext?.let {
                val configuration = resources.configuration
                configuration.setLocale(Locale(LocaleHelper.getLanguage(it)))
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            setSmallIcon(R.drawable.ic_notification_app_icon)
            setContentTitle(getString(R.string.app_name))
            setContentText(getString(R.string.live_status_notify))
            priority = NotificationCompat.PRIORITY_DEFAULT
            setSound(null)
            setAutoCancel(true)
            setShowWhen(true)
            // Ongoing keeps the notification from being swiped away while the service is in the
            // foreground.
            setOngoing(true)
            setSilent(true)
            setContentIntent(pendingIntent)
        }

        return notificationBuilder.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
        statusObserver?.stopWatching()
    }

    /**
     * Reads both flags fresh on each call; if both are false the old observer is stopped and none
     * replaces it, so watching ends until a later call.
     */
    fun startOnServingStatuses() {
        try {
            val isFreeStatus = prefs.sharedPreferences.getBoolean("live_Status_Update", false)
            val autoSaveStatus = prefs.sharedPreferences.getBoolean("auto_save_status", false)
            statusObserver?.stopWatching()
            if (isFreeStatus || autoSaveStatus) {
                val mode = prefs.getInt("status_accounts")
                // The folder depends on the status_accounts mode, so changing the account only
                // takes effect on the next call.
                val statusPath = StatusUtils.statusDirectory(mode)
                Log.e(
                    "statusPath",
                    "startOnServingStatuses: statusPath $statusPath mode $mode"
                )
                // The callback captures the flag values read above, so later preference changes
                // need a new broadcast or start command to apply.
                statusObserver = StatusFileObserver(statusPath) { path ->

                    if (isFreeStatus && autoSaveStatus) {
                        appContext?.apply {

                            notifyStatus(this, path)

                            saveStatus(this, path)


                        }
                    } else if (isFreeStatus && !autoSaveStatus) {
                        appContext?.apply {
                            notifyStatus(this, path)
                        }

                    } else if (!isFreeStatus && autoSaveStatus) {
                        appContext?.apply {
                            saveStatus(this, path)

                        }
                    }

                }

                statusObserver?.startWatching()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Picks a copy route by API level: above Q it needs the document to exist under the tree URI,
     * otherwise it needs the plain file to exist.
     */
    private fun saveStatus(mContext: Context, path: String) {
        try {
            val mode = prefs.getInt("status_accounts")
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Plain string concatenation with no separator added, so treeUri "T" and path
                // "a.jpg" give "Ta.jpg"; the tree URI string must already end in the separator the
                // path needs.
                val statusSrcUri = "${StatusUtils.treeUri(mode)}$path"
                if (StatusUtils.findDocument(
                        mContext, statusSrcUri
                    )?.exists() == true
                ) {
                    val uri = Uri.parse(statusSrcUri)

                    // onStatusSaved runs on the main thread after the copy and rebuilds the shared
                    // status list from StatusUtils for the current account.
                    saveStatusVideoSdk30(uri,
                        onStatusSaved = {
                            STATUS_DATA_ARRAY_LIST.clear()
                            STATUS_DATA_ARRAY_LIST = StatusUtils.getStatusData(
                                mContext,
                                StatusUtils.isSaved,
                                prefs.getInt("status_accounts")
                            ).toArrayList()
                        }
                    )
                }
            } else {
                val statusfile =
                    File("${StatusUtils.statusDirectory(mode)}/${path}")
                if (statusfile.exists()) {
                    val success = StatusUtils.copyStatus(mContext, statusfile)
                    // The refresh signal is posted only when copying succeeded and saving is not
                    // disabled.
                    if (!StatusUtils.isSaveDisabled(mContext) && success) {
                        prefs.statusDataRefreshRequired.postValue(true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only posting to the main looper is inside this try; the folder check and notification run
     * later on the main thread.
     */
    private fun notifyStatus(context: Context, path: String) {
        val statusfile = Ref.ObjectRef<File>()
        try {
            Handler(Looper.getMainLooper()).post(
            ) {
                // For a folder on the SD card path, a notification is shown only above Android Q
                // when saving is disabled; any other folder notifies every time.
                if (StatusUtils.statusDirectory(prefs.getInt("status_accounts"))
                        .contains(AppClass.sdCardPath)
                ) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && StatusUtils.isSaveDisabled(
                            context
                        )
                    )
                        StatusUtils.showStatusNotification(
                            context, File(path), path
                        )
                } else (StatusUtils.showStatusNotification(context, File(path), path))
            }
        } catch (e: Exception) {
            Log.e("statusPath", "notifyStatus: Exception $e")
        }
    }

    /**
     * Copies a status document into the cache directory under its display name, skipping it when
     * that name already exists in the cache or in the RecoveryApp/WhatsApp Status folder.
     */
    private fun saveStatusVideoSdk30(
        statusSrcUri: Uri, onStatusSaved: () -> Unit,
    ) {
        try {
            val cursor =
                contentResolver?.query(statusSrcUri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            var statusName: String? = null
            // The column index is looked up before moving the cursor; the name is read from the
            // first row.
            val columnIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor?.moveToFirst()
            if (columnIndex != null) {
                statusName = cursor?.getString(columnIndex)
            }
            val statusDestFile = File(StatusUtils.cacheDirectory(), "$statusName")

            val mPath = "${Environment.getExternalStorageDirectory()}/RecoveryApp/WhatsApp Status/"

            val mPathDir = File(mPath)
            val existsinApp =
                mPathDir.exists() && File(mPathDir, "$statusName").exists()

            // Either existing copy counts as already saved, so no second copy or scan happens.
            if (!statusDestFile.exists() && !existsinApp) {
                // Launched on Main so the scan and the onStatusSaved callback run on the main
                // thread, while the byte copy runs on IO.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        val job = async(Dispatchers.IO) {
                            var inputStream: InputStream? = null
                            var out: OutputStream? = null
                            try {
                                inputStream = contentResolver.openInputStream(statusSrcUri)!!
                                out = FileOutputStream(statusDestFile)
                                val buf = ByteArray(1024)
                                var len: Int
                                // read returns -1 at end of stream; a 2500-byte file is written as
                                // chunks of 1024, 1024 and 452 bytes.
                                while (inputStream.read(buf).also { len = it } != -1) out.write(buf, 0, len)
                                inputStream.close()
                                out.close()
                            } catch (e: Exception) {
                            }
                        }
                        // Waits for the copy before scanning; copy errors are caught inside async,
                        // so await returns normally and the scan and callback still run.
                        job.await()
                        MediaScannerConnection.scanFile(
                            appContext,
                            arrayOf(statusDestFile.absolutePath),
                            arrayOf(
                                MimeTypeMap.getFileExtensionFromUrl(
                                    statusDestFile.absolutePath
                                )
                            )
                        ) { _, _ -> }
                        onStatusSaved()


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Used as the PendingIntent request code.
         */
        private const val NO_FLAGS = 0
    }
}
