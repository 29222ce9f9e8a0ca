/*
 * Runs ExternalVideoFileCopy on the IO dispatcher and reads its result as a JSONObject. When the
 * object has both "Name" and "Path" keys, it stores a File built from Path in fileRef, which the
 * caller reads after run returns.
 */
package app.allvideos.listeners

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal

class ParseVideoPathJob(private val fileRef: Ref.ObjectRef<File?>, private val activity: VideoPreviewActivityExternal) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val payload = scope.async(Dispatchers.IO) { ExternalVideoFileCopy(activity) }.await()
            // If the result is not a JSONObject, this cast throws into the outer catch, and
            // fileRef keeps its previous value.
            val json = payload as JSONObject
            var file: File? = null
            try {
                if (json.has("Name") && json.has("Path")) {
                    val path = json.getString("Path")
                    file = File(path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is reached with null when either key is missing or reading Path throws, so
            // fileRef is cleared in those cases.
            fileRef.element = file
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
