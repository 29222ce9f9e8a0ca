/*
 * Checks whether the video at the activity's current position still exists on disk. Then, on
 * Dispatchers.Main, it runs ShowListDialogJob with the list if the file exists, or the
 * missing-file toast if it does not.
 */
package app.allvideos.listeners

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

class ResolveVideoCoroutine(
    private val activity: VideosListActivity
) {

    suspend fun run() {
        // Nothing happens when videoFiles is null or empty, or when currentPosition is outside 0
        // until size.
        if (activity.videoFiles != null && activity.videoFiles!!.size > 0 && activity.currentPosition > -1 && activity.currentPosition < activity.videoFiles!!.size) {
            // The dialog job receives this list reference, not a copy.
            val temp = activity.videoFiles
            val currentFile = File(activity.videoFiles!![activity.currentPosition].absolutePath)
            if (currentFile.exists()) {
                withContext(Dispatchers.Main) {
                    ShowListDialogJob(activity, temp, null).invoke(this, null)
                }
            } else {
               withContext(Dispatchers.Main) {
                    (VideosListMissingFileToast(activity, null) as suspend CoroutineScope.() -> Any?).invoke(this)
               }
            }
        }
    }
}
