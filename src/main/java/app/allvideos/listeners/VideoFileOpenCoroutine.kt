/*
 * Looks up the video at the activity's current position and, on the main dispatcher, runs the
 * delete handler if its file exists or the missing-file toast if it does not. Nothing runs when
 * the list is null or empty or the position is out of range.
 */
package app.allvideos.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

suspend fun videoFileOpenCoroutine(activity: VideosListActivity) {
    val videoFiles = activity.videoFiles
    // The valid range is 0 through size - 1, so a list of 3 accepts positions 0, 1 and 2.
    if (videoFiles != null && videoFiles.size > 0 && (activity.currentPosition > -1) &&
        (activity.currentPosition < videoFiles.size)) {
        val path = videoFiles[activity.currentPosition].absolutePath
        val file = File(path)
        if (file.exists())
            withContext(Dispatchers.Main) { (VideosListFileDelete(file, null, activity) as suspend CoroutineScope.() -> Any?).invoke(this) }
            else withContext(Dispatchers.Main) { (VideosListMissingFileToast(activity, null) as suspend CoroutineScope.() -> Any?).invoke(this) }
    }

}
