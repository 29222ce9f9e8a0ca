package utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile
import app.ads.AdsManager
import app.cache.PrefsStore
import app.media.getStatusPath
import app.media.isVisibleFileName
import app.media.getWhatsAppStatusFolder
import org.koin.core.context.GlobalContext
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import java.io.File

/**
 * Status folder helpers of the status service, per account (0 messenger, 1 business, 2 GB,
 * 3 parallel, 4 parallel business): where the statuses are, where saved ones go, the "new
 * status" notification.
 */
object StatusUtils {

    /** getStatusData lists the saved statuses when this is passed. */
    const val isSaved = true

    /** The account's status folder as a path. */
    fun statusDirectory(mode: Int): String = getStatusPath(mode)

    /**
     * Document URI prefix of the account's status folder in the folder grant: a status file name
     * appended to it gives that file's document URI. Empty when the folder is not granted.
     */
    fun treeUri(mode: Int): String {
        val repository = GlobalContext.get().get<AdsManager>()
        // Any other mode, 0 included, reads the messenger folder.
        val dir = when (mode) {
            1 -> repository.waBusinessStatusesDir
            2 -> repository.gbStatusesDir
            3 -> repository.parallelStatusesDir
            4 -> repository.businessParallelStatusesDir
            else -> repository.waStatusesDir
        } ?: return ""
        val tree = dir.uri
        val folderId = DocumentsContract.getDocumentId(tree)
        // The result ends in an encoded slash (%2F), so appending a file name gives that file's
        // document URI under the granted folder.
        return DocumentsContract.buildDocumentUriUsingTree(tree, folderId).toString() + Uri.encode("/")
    }

    fun findDocument(context: Context, uri: String): DocumentFile? =
        DocumentFile.fromSingleUri(context, Uri.parse(uri))

    /** Where statuses are saved. */
    fun cacheDirectory(): File = getWhatsAppStatusFolder()

    /** The saved statuses (isSaved) or those of the account's status folder, newest first. */
    fun getStatusData(context: Context, saved: Boolean, mode: Int): List<File> {
        val dir = if (saved) cacheDirectory() else File(statusDirectory(mode))
        // Folders and names rejected by isVisibleFileName are dropped. A missing or unreadable
        // folder makes listFiles return null, which gives an empty list.
        return dir.listFiles()?.filter { it.isFile && isVisibleFileName(it.name) }?.sortedByDescending { it.lastModified() }
            ?: emptyList()
    }

    /** Saving is off: auto-save is not switched on. */
    fun isSaveDisabled(context: Context): Boolean = !PrefsStore(context).getBoolean("auto_save_status")

    /** Copies a status into the saved folder unless it is there already; true when copied. */
    fun copyStatus(context: Context, file: File): Boolean {
        val target = File(cacheDirectory(), file.name)
        // An existing file of that name is never overwritten; without this check, copyTo would
        // throw on it.
        if (target.exists()) return false
        file.copyTo(target)
        // The copy is scanned so it shows in media queries.
        MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
        return true
    }

    /** Tells of a new status; a tap opens the dashboard's status page. */
    fun showStatusNotification(context: Context, file: File, name: String) {
        val intent = Intent(context, DashBoardAtivity::class.java).putExtra("IsFromStatusNotification", true)
        // Request code 3 with FLAG_UPDATE_CURRENT means every status notice shares one pending
        // intent, updated in place. FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notice is posted under name.hashCode(), so a later one with the same name replaces
        // the earlier one. The text falls back to name when the file name is empty.
        val notification = NotificationCompat.Builder(context, "whatsappStatus")
            .setSmallIcon(R.drawable.ic_notification_app_icon)
            .setContentTitle(context.getString(R.string.text_get_all_status))
            .setContentText(file.name.ifEmpty { name })
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(name.hashCode(), notification)
    }
}
