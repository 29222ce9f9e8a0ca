/*
 * Posts one recovered-message notification for a sender and package, then removes the stored
 * record. run() reads the newest record through the repository's DAO in the calling coroutine. It
 * switches to the main dispatcher only to build and post the notification, then continues in the
 * caller's context to delete the record. The notification combines two RemoteViews layouts with a
 * PendingIntent that opens MessagesActivity for that sender, on a channel the service creates on
 * Android O and later. Any exception while building or posting is swallowed, so the deletion still
 * runs.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService
import unnamed.LocaleHelper

/**
 * Shows a notification for the latest message stored for a sender and
 * package, then deletes that message through the service's repository.
 */
class RecoveryNotifyJob(
    private val service: RecoveryNotificationService,
    private val name: String,
    private val pack: String
) {

    /**
     * Loads the latest message for [name]/[pack]. Unless it is already
     * flagged, a notification carrying its text is posted on the main
     * thread. A found message is deleted afterwards either way.
     */
    suspend fun run() {
        val repo = service.getRepository()
        val dao = repo.roomDao
        // Only name is trimmed; pack is matched exactly as given. A null result skips both the
        // notification and the deletion.
        val record = dao.getLatestMessageByNameAndPackage(name.trim(), pack)
        record?.let { note ->
            if (!note.isRecovered) {
                withContext(Dispatchers.Main) {
                    // For example, name "Ann" and text "hi" give "Ann: hi", which is used for the
                    // log entry and the description field of smallView.
                    val text = "${note.name}: ${note.text}"
                    val displayName = note.name
                    val appPackage = note.pack
                    try {
                        Log.i("recovered_media", text)
                        val resultIntent = Intent(service.context, MessagesActivity::class.java)
                        resultIntent.putExtra("name", displayName)
                        resultIntent.putExtra("package", appPackage)
                        resultIntent.putExtra("istext", true)
                        resultIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        resultIntent.addCategory("android.intent.category.TYPED_OPENABLE")
                        val pendingIntent: PendingIntent?
                        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Request code 0 with FLAG_UPDATE_CURRENT means later runs reuse the
                            // same PendingIntent and overwrite its extras with the newest sender
                            // and package, since extras are ignored when matching intents.
                            // FLAG_IMMUTABLE is added from M onward.
                            PendingIntent.getActivity(
                                service.context, 0,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        } else {
                            PendingIntent.getActivity(
                                service.context, 0,
                                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                        // With a fixed id, each new notification replaces the previous one instead
                        // of stacking.
                        val notificationId = 124
                        val channelId = "my_service123"
                        val channelDescription = "My Background Service124"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Channels exist only from O; createChannel is called on every run
                            // with the same id and description.
                            service.createChannel(channelId, channelDescription)
                        }
                        // hh is the 12-hour field with no AM/PM marker, so 15:07 is shown as
                        // 03:07.
                        val simpleDateFormat = SimpleDateFormat("hh:mm", Locale.getDefault())
                        val time = simpleDateFormat.format(Date())
                        val smallView = RemoteViews(
                            service.getPackageName(),
                            R.layout.layout_custom_notification
                        )
                        // bigView receives the icon, title and time but no description text.
                        val bigView = RemoteViews(
                            service.getPackageName(),
                            R.layout.layout_custom_notification_collased
                        )
                        smallView.setImageViewResource(R.id.ivNotif,
                            R.drawable.ic_notif_del)
                        smallView.setTextViewText(
                            R.id.tvNotifTitle,
                            service.getString(R.string.message_recovered)
                        )
                        smallView.setTextViewText(R.id.tvNotifDesc, text)
                        smallView.setTextViewText(R.id.tvNotifTime, time)
                        bigView.setImageViewResource(R.id.ivNotif,
                            R.drawable.ic_notif_del)
                        bigView.setTextViewText(
                            R.id.tvNotifTitle,
                            service.getString(R.string.message_recovered))
                        bigView.setTextViewText(R.id.tvNotifTime, time)
                        val mContext = service.context
                        if (mContext != null) {
                            val res = service.getResources()
                            val configuration = res.configuration
                            // Sets the service's resource locale to the language LocaleHelper
                            // reports. Only string lookups after this point, such as the builder
                            // title, use it, because the RemoteViews texts were resolved above.
                            configuration.setLocale(Locale(LocaleHelper.getLanguage(mContext)))
                            res.updateConfiguration(configuration, res.displayMetrics)
                        }
                        var notification: Notification? = null
                        val context2 = service.context
                        // Without a context no notification is built, and the null check before
                        // notify then posts nothing.
                        if (context2 != null) {
                            val builder = NotificationCompat.Builder(context2, channelId)
                            builder.setContentTitle(
                                service.getString(
                                    R.string.message_recovered
                                )
                            )
                            builder.setSmallIcon(R.drawable.ic_notification_app_icon)
                            builder.color =
                                ContextCompat.getColor(service.getApplicationContext(), R.color.colorPrimary)
                            builder.setSmallIcon(R.drawable.ic_notification_app_icon)
                            builder.setCustomContentView(bigView)
                            builder.setCustomBigContentView(smallView)
                            builder.setDefaults(Notification.DEFAULT_ALL)
                            builder.priority = NotificationCompat.PRIORITY_HIGH
                            builder.setContentIntent(pendingIntent)
                            builder.setLocalOnly(true)
                            builder.setAutoCancel(true)
                            notification = builder.build()
                        }
                        smallView.setOnClickPendingIntent(R.id.btnNotif, pendingIntent)
                        // "notification" is the value of Context.NOTIFICATION_SERVICE.
                        val notificationManager =
                            service.getSystemService("notification") as NotificationManager
                        if (notification != null) {
                            notificationManager.notify(notificationId, notification)
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }
        // Runs only after withContext returns, so deletion follows posting. It also covers records
        // flagged as recovered and runs where posting threw.
        record?.let { repo.deleteByCode(it.id) }
    }
}
