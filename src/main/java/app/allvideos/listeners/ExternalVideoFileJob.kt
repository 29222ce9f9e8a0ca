package app.allvideos.listeners

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal

class ExternalVideoFileJob(private val activity: VideoPreviewActivityExternal) {
    /**
     * The path is resolved on IO and the rest runs back in the caller's context; a null file shows
     * a toast, and any exception is only printed.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            // ExternalPreviewDispatch is the IO body itself (a suspend lambda on the scope), so it is
            // handed to async as the block and the copy's path is what the await returns.
            @Suppress("UNCHECKED_CAST")
            val block = ExternalPreviewDispatch(activity, null) as suspend CoroutineScope.() -> String?
            val path = scope.async(Dispatchers.IO, block = block).await()
            val downloadFile = VideoPreviewActivityExternal.fileFromPath(activity, path)
            if (downloadFile != null) {
                activity.showVideo(activity.createVideoModel(downloadFile))
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.text_something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
