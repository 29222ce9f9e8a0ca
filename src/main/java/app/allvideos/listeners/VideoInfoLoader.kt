/*
 * Runs ImportSharedVideoTask on the IO dispatcher, waits for its JSONObject result, and stores a
 * File built from its Path in the shared ref.
 */
package app.allvideos.listeners

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

class VideoInfoLoader(
    private val fileRef: Ref.ObjectRef<File?>,
    private val activity: VideoPreviewActivity
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            val deferred = scope.async(Dispatchers.IO, block = ImportSharedVideoTask(activity, null) as suspend CoroutineScope.() -> Any?)
            val json = deferred.await() as JSONObject
            // The ref is cleared before parsing, so it stays null when the result lacks Name or
            // Path or reading them fails.
            fileRef.element = null
            try {
                if (json.has("Name") && json.has("Path")) {
                    fileRef.element = File(json.getString("Path"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
