package recover.deleted.messages.messagesrestore.view.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import app.cache.PrefsStore
import app.media.isServiceRunning

/**
 * Ten-minute alarm that keeps the status service running: on each alarm it starts the service
 * again when live status or auto-save is on and it is not running, then schedules the next alarm.
 */
class MyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Log.e("MyAlarmReceiver", "onReceive")
        val prefs = PrefsStore(context)
        try {
            // Either setting wants the service. The running check avoids starting it a second
            // time.
            if ((prefs.getBoolean("live_Status_Update") || prefs.getBoolean("auto_save_status")) &&
                !isServiceRunning(context, MyStatusObserverService::class.java)
            ) {
                // A service started this way must call startForeground within a few seconds.
                ContextCompat.startForegroundService(context, Intent(context, MyStatusObserverService::class.java))
            }
        } catch (e: Exception) {
            Log.e("MyAlarmReceiver", "onReceive: $e")
        }
        // 600000 ms is ten minutes. The next alarm is set even when the start above threw.
        scheduleAlarm(context, System.currentTimeMillis() + 600000)
    }

    /** Sets a one-shot alarm at [timeInMillis] that delivers this receiver; a later call replaces it. */
    fun scheduleAlarm(context: Context?, timeInMillis: Long) {
        val ctx = context ?: return
        // FLAG_IMMUTABLE meets the rule from API 31 on that a PendingIntent declares its
        // mutability.
        val pendingIntent = PendingIntent.getBroadcast(
            ctx, 0, Intent(ctx, MyAlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
    }
}
