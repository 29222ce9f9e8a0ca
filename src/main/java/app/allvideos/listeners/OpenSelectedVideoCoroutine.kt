/*
 * Opens the video at the activity's current position. An existing file goes to CopyStatusCoroutine
 * on the IO dispatcher, and a missing one shows VideosListMissingFileToast on the main thread.
 */
package app.allvideos.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity
import java.io.File

class OpenSelectedVideoCoroutine(private val activity: VideosListActivity) {

    suspend fun run() {
        // Does nothing when the list is null or empty, or when the position is outside 0 until
        // size, such as -1 or size.
        if (activity.videoFiles != null && activity.videoFiles!!.size > 0 && activity.currentPosition > -1 && activity.currentPosition < activity.videoFiles!!.size) {
            var mFile: File = File(activity.videoFiles!![activity.currentPosition].absolutePath)

            if (mFile.exists()) {
                activity.launch(Dispatchers.IO) {
                    CopyStatusCoroutine(mFile, activity).run()
                }

            } else {
                withContext(Dispatchers.Main) {
                    (VideosListMissingFileToast(activity, null) as suspend CoroutineScope.() -> Any?).invoke(this)
                }
            }

        }
    }

}
