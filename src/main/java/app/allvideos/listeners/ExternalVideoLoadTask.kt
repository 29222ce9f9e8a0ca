/*
 * Turns an external video Intent into a playable file. The path is resolved on Dispatchers.IO, and
 * the rest runs back in the caller's scope. resolveFile maps that path to a File, and a non-null
 * result is played through toUri and playUri. A null result shows a generic error toast.
 */
package app.allvideos.listeners

import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal

/**
 * Coroutine that resolves an external video [Intent] to a path in the background and hands the file to the activity.
 */
suspend fun CoroutineScope.loadExternalVideo(
    activity: VideoPreviewActivityExternal,
    intent: Intent,
) {
    try {
        val localPath = async(Dispatchers.IO) {
            // Both the file lookup and playback wait for this result.
            loadExternalVideoPath(activity, intent)
        }.await()

        val file = VideoPreviewActivityExternal.resolveFile(activity, localPath)
        if (file != null) {
            activity.playUri(activity.toUri(file))
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.text_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // An exception during resolution or playback only prints its trace, and no toast is shown.
        e.printStackTrace()
    }
}
