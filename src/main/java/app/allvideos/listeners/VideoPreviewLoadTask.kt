/*
 * Loads the preview's video path on Dispatchers.IO, then resolves it to a File in the caller's
 * scope. A resolved file is played through toUri and playUri, and a null result shows a generic
 * error toast.
 */
package app.allvideos.listeners

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * Coroutine that loads the preview path in the background and hands the file to the activity.
 */
suspend fun CoroutineScope.loadVideoPreview(activity: VideoPreviewActivity) {
    try {
        val path = async(Dispatchers.IO) { loadVideoPath(activity) }.await()

        val file = VideoPreviewActivity.resolveFile(activity, path)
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
        // Exceptions from loading or playback print their trace, and no toast is shown.
        e.printStackTrace()
    }
}
