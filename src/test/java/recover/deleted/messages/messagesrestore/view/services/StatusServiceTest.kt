/*
 * Drives live status and auto-save end to end: the dashboard's two switches,
 * MyStatusObserverService meeting a new file in the .Statuses folder, and the boot broadcast with
 * its alarm. grant stores the folder grants and switch values in PrefsStore and makes the storage
 * authority a documents provider, before setUpWhatsAppUris is called. newStatus adds
 * StorageDocuments, writes a two-byte file that the shadow resolver serves, starts the service and
 * gives its observer a CREATE event. idle runs the main looper before each check of started
 * services, notifications or the saved copy.
 */
package recover.deleted.messages.messagesrestore.view.services

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import android.provider.DocumentsContract
import androidx.appcompat.widget.SwitchCompat
import app.ads.AdsManager
import app.cache.PrefsStore
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

/** Live status and auto-save: the drawer's switches, the status service on a new status, the boot broadcast. */
@RunWith(RobolectricTestRunner::class)
class StatusServiceTest {
    /** The device's external-storage documents (ids "primary:<path>"): a document's id and name, if its file exists. */
    class StorageDocuments : ContentProvider() {
        /**
         * Gives one row when a file exists under external storage at the id's part after its first
         * ':', and no row otherwise. The display-name column gets the id's last segment and every
         * other column the id itself, so
         * "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses" is named ".Statuses". An
         * id without ':' is taken whole as the path.
         */
        override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, order: String?): Cursor {
            val id = DocumentsContract.getDocumentId(uri)
            return MatrixCursor(projection).apply {
                if (File(Environment.getExternalStorageDirectory(), id.substringAfter(':')).exists())
                    addRow(projection!!.map { if (it == DocumentsContract.Document.COLUMN_DISPLAY_NAME) id.substringAfterLast('/') else id })
            }
        }
        override fun onCreate() = true
        /**
         * Only query answers; the other calls return null or 0 rows, so nothing can be written
         * through this provider.
         */
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, sel: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = GlobalContext.get().get<PrefsStore>()
    private val media = "Android/media/com.whatsapp/WhatsApp/Media"
    private val statuses get() = File(Environment.getExternalStorageDirectory(), "$media/.Statuses")
    /**
     * The .Statuses document inside a tree rooted at the Media folder: the tree id is
     * "primary:$media" and the document id is that path plus "/.Statuses".
     */
    private val statusesDoc get() = DocumentsContract.buildDocumentUriUsingTree(
        DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:$media"), "primary:$media/.Statuses")
    private val service = MyStatusObserverService::class.java.name

    @After fun tearDown() { org.koin.core.context.stopKoin() }

    /** The messenger's folder granted (the Media tree; its folders' documents stored as the grant leaves them), notifications allowed, switches as given. */
    private fun grant(live: Boolean, autoSave: Boolean) {
        // DocumentsContract.isDocumentUri accepts a Uri only when a provider answering
        // PROVIDER_INTERFACE has its authority; this entry gives the storage authority one.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = AUTHORITY } })
        // A real folder, so StorageDocuments reports it and newStatus can write into it.
        statuses.mkdirs()
        // All six keys hold the same .Statuses document Uri, whatever folder a key's name
        // suggests.
        for (key in listOf("mrWhatsAppImages", "mrWhatsAppVN", "mrWhatsAppDocs", "mrWhatsAppVideo", "mrWhatsAppAudio", "WhatsAppStatuses"))
            prefs.putString(key, statusesDoc.toString())
        prefs.putBoolean("live_Status_Update", live); prefs.putBoolean("auto_save_status", autoSave)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Runs the main looper on (its clock a second a turn) until [done], at most 5 s. */
    private fun idle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 5000
        // A do-while, so the looper runs at least once even when done is already true. Each
        // one-second advance also runs delayed posts, and the sleep gives background threads time.
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < end)
    }

    /**
     * Drains Robolectric's queue of started-service intents, so each call returns only the starts
     * made since the previous call, in order.
     */
    private fun started(): List<String> = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()

    @Test fun drawerSwitchesStoreTheirKeysAndStartTheServiceStopOnlyWhenBothOff() {
        grant(live = false, autoSave = false)
        GlobalContext.get().get<AdsManager>().setUpWhatsAppUris()   // as the splash does
        val dash = Robolectric.buildActivity(DashBoardAtivity::class.java).setup().get()
        val live = dash.findViewById<SwitchCompat>(R.id.sw_live_status)
        val autoSave = dash.findViewById<SwitchCompat>(R.id.sw_auto_save_status)
        started()
        live.performClick(); idle()
        assertTrue(prefs.getBoolean("live_Status_Update"))
        assertEquals(listOf(service), started())
        // Auto-save goes on before live goes off, so one switch stays on throughout and the
        // service must not stop.
        autoSave.performClick(); live.performClick(); idle()
        assertTrue(prefs.getBoolean("auto_save_status")); assertFalse(prefs.getBoolean("live_Status_Update"))
        assertNull(shadowOf(app).nextStoppedService)
        autoSave.performClick(); idle()
        assertFalse(prefs.getBoolean("auto_save_status"))
        assertEquals(service, shadowOf(app).nextStoppedService.component!!.className)
    }

    /** Starts the service on the granted folder, makes [name] there and hands its observer the system's CREATE event. */
    private fun newStatus(live: Boolean, autoSave: Boolean, name: String): MyStatusObserverService {
        grant(live, autoSave)
        GlobalContext.get().get<AdsManager>().setUpWhatsAppUris()
        Robolectric.setupContentProvider(StorageDocuments::class.java, AUTHORITY)
        // Two known bytes, so the copy's length and its content can both be checked.
        val file = File(statuses, name).apply { writeBytes(byteArrayOf(7, 8)) }
        // The file's document Uri is the .Statuses document Uri plus an encoded '/' and the name,
        // e.g. "…%2F.Statuses%2Fa.jpg". The shadow resolver serves the file's bytes for exactly
        // this Uri.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("$statusesDoc%2F$name")) { file.inputStream() }
        // startCommand runs onStartCommand as a real start would, but without startService, so
        // nothing enters the started-service queue.
        val running = Robolectric.buildService(MyStatusObserverService::class.java).create().startCommand(0, 1).get()
        // The observer is private, so the test reads it by reflection and gives it the CREATE
        // event that a new file in its folder raises.
        ReflectionHelpers.getField<FileObserver>(running, "statusObserver").onEvent(FileObserver.CREATE, name)
        return running
    }

    private fun notified(name: String) = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == name }

    private fun savedCopy(name: String) = File(Environment.getExternalStorageDirectory(), "RecoveryApp/WhatsApp Status/$name")

    @Test fun liveStatusNotifiesOfANewStatusInTheForeground() {
        val running = newStatus(live = true, autoSave = false, name = "a.jpg")
        idle { notified("a.jpg") }
        assertTrue(notified("a.jpg"))
        assertNotNull(shadowOf(running).lastForegroundNotification.smallIcon)
        assertFalse(savedCopy("a.jpg").exists())
    }

    @Test fun autoSaveCopiesANewStatusToTheSavedFolder() {
        newStatus(live = false, autoSave = true, name = "b.mp4")
        // length() is 0 while the copy does not exist, so this waits for both bytes.
        idle { savedCopy("b.mp4").length() == 2L }
        assertArrayEquals(byteArrayOf(7, 8), savedCopy("b.mp4").readBytes())
        assertFalse(notified("b.mp4"))
    }

    @Test fun switchTurnedOnWhileTheServiceRunsReachesItsObserverWithoutASecondStart() {
        val running = newStatus(live = true, autoSave = false, name = "c.jpg")
        // Lists the service as running, so code that asks whether it runs finds it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyStatusObserverService::class.java) }))
        val dash = Robolectric.buildActivity(DashBoardAtivity::class.java).setup().get()
        dash.findViewById<SwitchCompat>(R.id.sw_auto_save_status).performClick(); idle()
        ReflectionHelpers.getField<FileObserver>(running, "statusObserver").onEvent(FileObserver.CREATE, "c.jpg")
        idle { savedCopy("c.jpg").length() == 2L }
        assertEquals(2L, savedCopy("c.jpg").length())
        // newStatus did not go through startService, so any entry here would have come from the
        // dashboard.
        assertEquals(emptyList<String>(), started())
    }

    @Test fun bootSchedulesTheAlarmAndStartsTheServiceTheAlarmStartsItAgain() {
        grant(live = false, autoSave = true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED)); idle()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(MyAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(listOf(service), started())
        // Firing the alarm's PendingIntent reaches MyAlarmReceiver, which must start the service
        // again. started() returns only this start, because the call above drained the earlier
        // one.
        alarm.operation!!.send(); idle()
        assertEquals(listOf(service), started())
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test fun bootWithBothSwitchesOffOnlySchedulesTheAlarm() {
        grant(live = false, autoSave = false)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED)); idle()
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
        assertEquals(emptyList<String>(), started())
    }

    companion object { const val AUTHORITY = "com.android.externalstorage.documents" }
}
