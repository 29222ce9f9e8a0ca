/*
 * Captures chat notifications from two WhatsApp package names and saves each sender's latest text
 * and message history through the repository. It also runs file observers that report recovered
 * media back to the service, which posts an alert. onNotificationPosted reads the title, text and
 * large icon, then hands them to saveNotification on an IO coroutine. onCreate and
 * onListenerConnected both rebuild the observers through startRecovery, under a mutex that stops
 * the old set before creating the new one. The observers live in the companion object, so they are
 * shared across service instances, and the set that is built depends on the SDK level.
 */
package recover.deleted.messages.messagesrestore.view.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.media.MediaScannerConnection
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

import androidx.core.content.ContextCompat

import android.app.NotificationChannel

import app.recovery.observers.DocumentObserver
import app.recovery.observers.WhatsAppMediaObserver as MediaDataObserver
import app.recovery.observers.PictureObserver

import androidx.core.app.NotificationCompat

import android.Manifest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import app.observer.MediaFileObserver
import app.observer.MediaFolderObserver
import app.recovery.observers.PrivateMediaObserver
import app.recovery.observers.SentMediaObserver

import entities.MessageItem
import entities.MessageItem2

import app.ads2.RestoreHelper

import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

import app.ads.AdsManager
import org.koin.android.ext.android.get

import unnamed.LocaleHelper

import utils.FileUtils

import app.media.hasMediaPermissions

import java.util.Locale

/**
 * Bound by the system as a notification listener once the user grants notification access;
 * onStartCommand can also start it to force a rebind.
 */
class RecoveryNotificationService : NotificationListenerService() {

    companion object {

        /**
         * Companion-level holders, so a later service instance can still reach and stop the
         * observers an earlier one started; each is null until its init method runs.
         */
        var pictureObserver :PictureObserver?=null
        var documentObserver : DocumentObserver?=null
        var audioObserver :MediaFolderObserver?=null
        var imageObserver : MediaFileObserver?=null
        var videoObserver :MediaFolderObserver ?=null

        var stickerObserver :MediaDataObserver?=null
        var voiceObserver :MediaFolderObserver?=null
        var gifObserver :MediaFileObserver?=null
        var contactObserver : MediaFolderObserver?=null
        var documentFileObserver: MediaDataObserver?=null
        var archiveObserver :MediaFolderObserver?=null
        var apkObserver :MediaFileObserver?=null
        var callRecordingObserver :MediaFolderObserver?=null
        var galleryObserver :MediaFileObserver?=null
        var statusObserver :MediaFolderObserver?=null
        var backupObserver :MediaFileObserver?=null
        var sentObserver : SentMediaObserver ?=null
        var privateMediaObserver : PrivateMediaObserver ?=null
        var thumbnailObserver :MediaFolderObserver?=null
        var cacheObserver :MediaFileObserver?=null
        var trashObserver :MediaFolderObserver?=null
        var downloadObserver :MediaFileObserver?=null
        var recoveredObserver :MediaFolderObserver?=null
        var storageObserver :MediaFileObserver?=null
        var sentPictureObserver :MediaFolderObserver?=null
        var sentAudioObserver :MediaDataObserver?=null
        var sentVideoObserver :MediaFolderObserver?=null
        var sentDocumentObserver :MediaFileObserver?=null

        // The observers call these on events that end no copy; the restore state keeps nothing.
        @JvmField val restoreHelper = RestoreHelper()
        fun startRecovery() = restoreHelper.resetAllByKind()
        fun refresh() = restoreHelper.resetByKind()
    }

    /**
     * The repository is resolved from Koin on first use, which may happen on the main thread or on
     * an IO coroutine; SYNCHRONIZED lets only one of them perform the lookup.
     */
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdsManager>()
    }

    val repository by repositoryLazy

    /**
     * Set to applicationContext in onCreate and null before that; the observer builders
     * dereference it with !! and the notification code skips work while it is null.
     */
    @JvmField var context: Context? = null

    /**
     * Held across a whole stop-then-init pass, so two startRecovery calls run one after the other
     * instead of interleaving.
     */
    private val observerLock = Mutex()

    /**
     * Keeps two records per sender. The log row, keyed by trimmed sender and package, is inserted
     * once and updated afterwards; a history entry is appended only when the text differs from the
     * last stored one.
     */
    private suspend fun saveNotification(
        postTime: Long,
        icon: Bitmap?,
        from: String,
        message: String,
        packageName: String
    ) {
        val messageExists =
            repository.isMessageExist(from.trim(), packageName)
        if (!messageExists) {
            // With no icon, or with no context yet, the literal "empty" is stored as the picture
            // path instead of a saved file.
            val imageUrl: String =
                icon?.let { bitmap -> context?.let { FileUtils.saveBitmap(it, bitmap, from) } } ?: "empty"
            val messageLog =
                MessageItem2(
                    0,
                    from.trim(),
                    message.trim(),
                    postTime,packageName,imageUrl
                )

            // Save the messageLog using your repository
            repository.addNotificationLog(messageLog)
        } else {
            // If this lookup returns null even though the existence check passed, apply is skipped
            // and no update is made.
            val messageLog : MessageItem2 ?= repository.getMessageLog(
                from.trim(),
                packageName
            )
            messageLog?.apply {
                this.lastMsg=message.trim()
                this.time= postTime
                // The icon is saved again on every update, and a notification without an icon
                // overwrites the stored picture with "empty".
                val imageUrl: String =
                    icon?.let { bitmap -> context?.let { FileUtils.saveBitmap(it, bitmap, from) } } ?: "empty"
                this.profilePic=imageUrl
                repository.updateMessageLog(this)
            }
        }

        // Summary texts such as "new messages" are not stored as messages
        if (!message.contains("new messages", true)) {
            val lastMessages = repository.getLastMessage(
                from.trim(),
                packageName
            )

            // Comparison is on trimmed text, so a last entry "hi " and a new "hi" count as equal
            // and nothing is added; a null stored msg never equals the text, so an entry is added.
            if (lastMessages == null || lastMessages.msg?.trim() != message.trim()
            ) {
                val me =
                    MessageItem(
                        0,
                        from.trim(),
                        message.trim(),
                        postTime,
                        packageName,
                        isDeleted = false,
                        isNotified = false
                    )
                repository.addAllDataMessagesLog(me)
            }
        }
    }

    /**
     * Builds the fourteen observers used below Android R; each reports a path to
     * notifyRecoveredMedia. Construction happens on the calling IO coroutine, and watching only
     * starts once all fourteen exist.
     */
    private suspend fun initObservers() {
        sentPictureObserver = MediaFolderObserver(9) { notifyRecoveredMedia(it) }
        sentVideoObserver = MediaFolderObserver(11) { notifyRecoveredMedia(it) }
        pictureObserver = PictureObserver { notifyRecoveredMedia(it) }
        audioObserver = MediaFolderObserver(6) { notifyRecoveredMedia(it) }
        videoObserver = MediaFolderObserver(10) { notifyRecoveredMedia(it) }
        voiceObserver = MediaFolderObserver(7) { notifyRecoveredMedia(it) }
        contactObserver = MediaFolderObserver(8) { notifyRecoveredMedia(it) }
        archiveObserver = MediaFolderObserver(3) { notifyRecoveredMedia(it) }
        callRecordingObserver = MediaFolderObserver(5) { notifyRecoveredMedia(it) }
        sentObserver = SentMediaObserver { notifyRecoveredMedia(it) }
        statusObserver = MediaFolderObserver(0) { notifyRecoveredMedia(it) }
        thumbnailObserver = MediaFolderObserver(4) { notifyRecoveredMedia(it) }
        trashObserver = MediaFolderObserver(1) { notifyRecoveredMedia(it) }
        recoveredObserver = MediaFolderObserver(2) { notifyRecoveredMedia(it) }
        // All start calls are switched to the main dispatcher in one block, after every field has
        // been assigned.
        withContext(Dispatchers.Main) {
            sentPictureObserver?.startWatching()
            sentVideoObserver?.startWatching()
            pictureObserver?.startWatching()
            audioObserver?.startWatching()
            videoObserver?.startWatching()
            voiceObserver?.startWatching()
            contactObserver?.startWatching()
            archiveObserver?.startWatching()
            callRecordingObserver?.startWatching()
            sentObserver?.startWatching()
            statusObserver?.startWatching()
            thumbnailObserver?.startWatching()
            trashObserver?.startWatching()
            recoveredObserver?.startWatching()
        }
    }

    /**
     * Builds the fourteen observers used on Android R and later, each given the repository and
     * context. The context must already be set by onCreate, or the first !! throws before any
     * observer is started.
     */
    private suspend fun initMediaObservers() {
        sentAudioObserver = MediaDataObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 1
        )
        sentDocumentObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 8
        )
        documentObserver = DocumentObserver(
            repository, this.context!!
        ) { notifyRecoveredMedia(it) }
        imageObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 6
        )
        stickerObserver = MediaDataObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 2
        )
        gifObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 7
        )
        documentFileObserver = MediaDataObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 0
        )
        apkObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 3
        )
        galleryObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 5
        )
        privateMediaObserver = PrivateMediaObserver(
            repository, this.context!!
        ) { notifyRecoveredMedia(it) }
        backupObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 0
        )
        cacheObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 4
        )
        downloadObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 1
        )
        storageObserver = MediaFileObserver(
            repository, this.context!!,
            { notifyRecoveredMedia(it) }, 2
        )
        withContext(Dispatchers.Main) {
            sentAudioObserver?.startWatching()
            sentDocumentObserver?.startWatching()
            documentObserver?.startWatching()
            imageObserver?.startWatching()
            stickerObserver?.startWatching()
            gifObserver?.startWatching()
            documentFileObserver?.startWatching()
            apkObserver?.startWatching()
            galleryObserver?.startWatching()
            privateMediaObserver?.startWatching()
            backupObserver?.startWatching()
            cacheObserver?.startWatching()
            downloadObserver?.startWatching()
            storageObserver?.startWatching()
        }
    }

    /**
     * A missing storage or media permission returns early, so onCreate starts no observers, while
     * notification capture still works; any exception here is printed and swallowed.
     */
    override fun onCreate() {
        super.onCreate()
        try {
            context = applicationContext
            val permissionList: ArrayList<String> = ArrayList()

            // From API 33 the media permission check is used; from 23 to 32 it is
            // WRITE_EXTERNAL_STORAGE; below 23 permissions are granted at install, so the result
            // is true.
            val hasStorage = if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    hasMediaPermissions(this.context!!)
                } else if (Build.VERSION.SDK_INT >= 23) {
                    ContextCompat.checkSelfPermission(this.context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                } else {
                    TODO("VERSION.SDK_INT < M")
                }
            } else {
                true
            }

            if (!hasStorage) {
                return
            }

            // Resolves to the private instance method below, not to the companion's function of
            // the same name, because class members take precedence.
            startRecovery()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call launches on a fresh IO scope that is never cancelled. When onCreate and
     * onListenerConnected both call it, the second launch to take the lock stops the first
     * launch's observers and builds a fresh set.
     */
    private fun startRecovery() {
        CoroutineScope(Dispatchers.IO).launch {
            observerLock.withLock {
                stopObservers()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    initMediaObservers()
                } else {
                    initObservers()
                }
            }
        }

    }

    /**
     * Observers are created again through startRecovery, which stops the earlier ones first under
     * its lock, so a reconnect does not leave the earlier instances still watching alongside the
     * new ones, and a reconnect and onCreate never interleave.
     */
    override fun onListenerConnected() {
        startRecovery()
        super.onListenerConnected()
        Log.d("notilogm", "on connect")
    }

    /**
     * Toggling the component state and calling requestRebind ask the system to reconnect the
     * listener. requestRebind exists only from API 24, hence the N check.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("notilogm", "on cresate")
        try {
            // Disabling and re-enabling the component makes the system bind the listener again
            val pm = this.packageManager
            pm.setComponentEnabledSetting(
                ComponentName(this, RecoveryNotificationService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                ComponentName(this, RecoveryNotificationService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (_: Exception) {
            // ignore
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(
                ComponentName(
                    applicationContext,
                    RecoveryNotificationService::class.java
                )
            )
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * The base class returns the binder the notification system talks to, so it must be returned
     * unchanged.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.d("notilogm", "bind")
        return super.onBind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("notilogm", "on destroy")
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Log.d("notilogm", "on dis connect")
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Log.d("notilogm", "on task removed")
    }

    override fun onUnbind(intent: Intent): Boolean {

        Log.d("unblog", "unb ")

        return super.onUnbind(intent)
    }

    // Only the observers of the current platform's set were created, so only those are stopped
    private fun stopObservers() {
        // Any exception is swallowed, and the stop calls after the one that threw do not run.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sentAudioObserver?.stopWatching()
                sentDocumentObserver?.stopWatching()
                imageObserver?.stopWatching()
                stickerObserver?.stopWatching()
                gifObserver?.stopWatching()
                documentFileObserver?.stopWatching()
                apkObserver?.stopWatching()
                galleryObserver?.stopWatching()
                backupObserver?.stopWatching()
                cacheObserver?.stopWatching()
                downloadObserver?.stopWatching()
                storageObserver?.stopWatching()
                // These observers also own a coroutine scope, which is cancelled so their pending
                // work ends along with the file watching.
                documentObserver?.let {
                    it.stopWatching()
                    it.scope?.cancel()
                }
                privateMediaObserver?.let {
                    it.stopWatching()
                    it.scope?.cancel()
                }
            } else {
                sentPictureObserver?.stopWatching()
                sentVideoObserver?.stopWatching()
                audioObserver?.stopWatching()
                videoObserver?.stopWatching()
                voiceObserver?.stopWatching()
                contactObserver?.stopWatching()
                archiveObserver?.stopWatching()
                callRecordingObserver?.stopWatching()
                statusObserver?.stopWatching()
                thumbnailObserver?.stopWatching()
                trashObserver?.stopWatching()
                recoveredObserver?.stopWatching()
                pictureObserver?.let {
                    it.stopWatching()
                    it.scope?.cancel()
                }
                sentObserver?.let {
                    it.stopWatching()
                    it.scope.cancel()
                }
            }
        } catch (_: Exception) {
            //ignore
        }
    }

    /**
     * Only the two WhatsApp package names are handled; notifications from every other app are
     * ignored.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        Log.e("Message Recovery Testing", "onNotificationPosted")
        if (sbn.packageName == "com.whatsapp"
            || sbn.packageName == "com.whatsapp.w4b")
        {
            // From Q the large icon is read as an Icon and turned into a drawable. A
            // BitmapDrawable's bitmap is reused at its intrinsic size or scaled to it; any other
            // drawable is drawn onto a new ARGB_8888 bitmap.
            val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sbn.notification.extras.get("android.largeIcon")?.let { largeIcon ->
                    val drawable = (largeIcon as? Icon)?.loadDrawable(applicationContext)
                    drawable?.let {
                        val width = it.intrinsicWidth
                        val height = it.intrinsicHeight
                        if (it is BitmapDrawable) {
                            // This exception is not caught in this method, so it leaves
                            // onNotificationPosted.
                            if (it.bitmap == null) throw IllegalArgumentException("bitmap is null")
                            if (width == it.bitmap.width && height == it.bitmap.height) {
                                it.bitmap
                            } else {
                                Bitmap.createScaledBitmap(it.bitmap, width, height, true)
                            }
                        } else {
                            val left = it.bounds.left
                            val top = it.bounds.top
                            val right = it.bounds.right
                            val bottom = it.bounds.bottom
                            // The drawable's bounds are set to the bitmap size only while drawing,
                            // then restored, so callers that share the drawable see their old
                            // bounds.
                            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                                it.setBounds(0, 0, width, height)
                                it.draw(Canvas(this))
                                it.setBounds(left, top, right, bottom)
                            }
                        }
                    }
                }
            } else {
                // Before Q the extra is read directly and kept only if it is already a Bitmap;
                // anything else gives null.
                val largeIcon = sbn.notification.extras.get("android.largeIcon")
                largeIcon as? Bitmap
            }
            val from: String? = sbn.notification.extras.getCharSequence("android.title")?.toString()
            val message: String? = sbn.notification.extras.getCharSequence("android.text")?.toString()
            // The device's receive time is stored, not the notification's own post time.
            val time = System.currentTimeMillis()

            // A null or empty title or text means nothing is saved.
            if (from.isNullOrEmpty() || message.isNullOrEmpty()) return
            val packageName = sbn.packageName
            // Each notification gets its own coroutine, so two quick notifications may be saved in
            // either order.
            CoroutineScope(Dispatchers.IO).launch {
                saveNotification(time, bitmap, from, message, packageName)
            }
        }


    }

     /**
      * Called from the observers on their own threads. Paths that FileUtils.isMediaFile rejects do
      * nothing; a media path is scanned, flags the repository, and posts a single alert.
      */
     fun notifyRecoveredMedia(msg : String){

        try {

            if(FileUtils.isMediaFile(msg)){
                context?.let {
                    MediaScannerConnection.scanFile(this.context, arrayOf(msg),
                    null) { path, uri -> }}
                // Flip the stored flag so observers of the media list reload it
                repository.show_media_notification = !repository.updateMediaList
                repository.updateMediaList = !repository.updateMediaList
                repository.mediaList.postValue(repository.updateMediaList)
                repository.show_badge=true
                Log.e( "recovered_media",msg)

                val intent =
                    Intent(this.context, DashBoardAtivity::class.java)
                intent.putExtra("dataFromNotification", true)

                // From API 23 FLAG_IMMUTABLE is added. Request code 2 with FLAG_UPDATE_CURRENT
                // keeps one PendingIntent and refreshes its extras.
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= 23) {

                    PendingIntent.getActivity(
                        context,
                        2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                } else {
                    PendingIntent.getActivity(
                        context,
                        2, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                val notification: Notification?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel has to exist before a notification is posted to it on O and
                    // later, and the same id is passed to NotificationCompat.Builder below.
                    createChannel("my_service124", "My Background Service125")
                }
                // Sets the service resources' locale to the language from LocaleHelper before any
                // strings are loaded for the notification.
                this.context?.let { context ->
                    val config = resources.configuration
                    config.setLocale(
                        Locale(
                            LocaleHelper.getLanguage(context)
                        )
                    )
                    resources.updateConfiguration(
                        config,
                        resources.displayMetrics
                    )
                }
                // Stays null while the context is null, which later skips posting.
                notification =
                    this.context?.let { context ->
                        NotificationCompat.Builder(context,"my_service124").apply {
                            setContentTitle(context.getString(R.string.message_recovered))
                            setContentText(context.getString(R.string.media_file_recvd))
                            color = ContextCompat.getColor(
                                applicationContext,
                                R.color.colorPrimary
                            )
                            setSmallIcon(R.drawable.ic_notification_app_icon)
                            // -1 turns on every default (sound, vibration and lights), and
                            // priority 1 is the high priority that pre-O devices use for heads-up
                            // display.
                            setDefaults(-1)
                            priority = 1

                            setContentIntent(pendingIntent)
                            setLocalOnly(true)
                            setAutoCancel(true)
                        }.build()
                    }


                val notificationManager =
                    this.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                // The fixed id 125 means each recovered file replaces the previous alert instead
                // of adding a new one.
                if (notification != null && notificationManager != null) {
                    notificationManager.notify(
                        125,
                        notification
                    )
                }


            }
        }catch (_ : Exception){
        }

    }
     /**
      * Builds the channel and registers it; registering an existing id
      * again does not create a second channel.
      */
     fun createChannel(id: String, name: String) {
        // Needs API 26, so it is called only behind the O check. High importance lets the alert
        // appear as a heads-up.
        val chan = NotificationChannel(
            id,
            name, NotificationManager.IMPORTANCE_HIGH
        )
        // "notification" is the value of Context.NOTIFICATION_SERVICE. A failed cast here throws
        // into notifyRecoveredMedia's catch, and that alert is dropped.
        val notificationManager =
            this.getSystemService("notification") as NotificationManager
        notificationManager.createNotificationChannel(
            chan
        )
    }

}
