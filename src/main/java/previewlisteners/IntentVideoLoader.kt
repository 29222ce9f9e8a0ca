package previewlisteners

import app.allvideos.listeners.ImportSharedVideoTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * For a VIEW intent whose uri names no file: copies the video into the app's files and shows the
 * copy.
 */
class IntentVideoLoader(private val activity: VideoPreviewActivity) {

    suspend fun load() {
        @Suppress("UNCHECKED_CAST")
        val copy = ImportSharedVideoTask(activity, null) as suspend CoroutineScope.() -> Any?
        val json = withContext(Dispatchers.IO, copy) as JSONObject
        // Without a Path key in the result, nothing is shown.
        if (json.has("Path")) {
            activity.showVideoList(activity.buildVideoList(File(json.getString("Path"))))
        }
    }
}
