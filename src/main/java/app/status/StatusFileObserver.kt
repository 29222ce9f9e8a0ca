package app.status

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.FileObserver
import androidx.core.app.NotificationCompat
import app.ads.AdsManager
import app.media.getWhatsAppStatusFolder
import app.media.isVisibleFileName
import java.io.File
import recover.deleted.messages.messagesrestore.R

/**
 * Watches the status folder at [path] for new statuses while the status service is not running.
 * A new status is saved to the saved-status folder when "auto_save_status" is on, and announced
 * with a notification when "live_Status_Update" is on.
 */
class StatusFileObserver(val path: String, val context: Context, val repository: AdsManager) :
    FileObserver(File(path), CLOSE_WRITE or MOVED_TO) {

    /**
     * CLOSE_WRITE and MOVED_TO fire only once a file is fully written or moved in, so partly
     * written files are not handled.
     */
    override fun onEvent(event: Int, name: String?) {
        // Null names and names that isVisibleFileName rejects are skipped.
        if (name == null || !isVisibleFileName(name)) return
        val status = File(path, name)
        try {
            if (repository.tinyDb.getBoolean("auto_save_status")) {
                // With overwrite false, copyTo throws when the saved copy exists. The catch
                // swallows that, and the notification below is then skipped for that event.
                status.copyTo(File(getWhatsAppStatusFolder(), name), false)
            }
            if (repository.tinyDb.getBoolean("live_Status_Update")) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= 26) {
                    // Channels exist from API 26. Creating one again with the same id does not add
                    // a second channel.
                    manager.createNotificationChannel(NotificationChannel("live_status", "Live status", NotificationManager.IMPORTANCE_DEFAULT))
                }
                val notification = NotificationCompat.Builder(context, "live_status")
                    .setSmallIcon(R.drawable.ic_notification_app_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(name)
                    .setAutoCancel(true)
                    .build()
                // The id comes from the name's hash, so a repeat event for the same name replaces
                // its notification instead of adding one.
                manager.notify(name.hashCode(), notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
