/*
 * Checks whether the video at the activity's current position is already in the
 * RecoveryApp/WhatsApp Status folder on external storage, matching by file name and creating that
 * folder first if needed. It then passes the yes/no result to VideosListSaveStateUpdate on the
 * main dispatcher. Any exception is printed and swallowed, so a failed check leaves the screen as
 * it was.
 */
package app.allvideos.listeners

import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

class CopyStatusVideoJob(private val activity: VideosListActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val data = activity.videoFiles
            // The whole job is skipped when the list is null or empty, or when currentPosition is
            // at or past its end.
            if (data != null && data.size > 0 && activity.currentPosition < data.size) {
                val selectedVideoPath = data[activity.currentPosition]!!
                val path = File(selectedVideoPath.absolutePath)
                val destinationPath = File("${Environment.getExternalStorageDirectory()}//RecoveryApp/WhatsApp Status/")
                if (!destinationPath.exists()) {
                    destinationPath.mkdirs()
                }
                // Only the name is compared, so a different file with the same name also counts as
                // present.
                val isFileAvailable = File(destinationPath, path.name).exists()
                withContext(Dispatchers.Main) { VideosListSaveStateUpdate(isFileAvailable, activity, null).invoke(this, null) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
