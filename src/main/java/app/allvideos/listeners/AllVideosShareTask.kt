/*
 * Copies a video off the calling thread, then has the media scanner index the copy and shows the
 * activity's pendingTitle as a toast. CopyStatusVideoTask is cast to a suspend lambda and run
 * inside the async block's scope. Its returned File is the path that gets scanned.
 */
package app.allvideos.listeners

import android.media.MediaScannerConnection
import android.widget.Toast
import app.media.MediaScanCompletedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity

/**
 * Coroutine that processes [file] in the background, runs the [MediaScannerConnection] on the result and shows the activity's message.
 */
suspend fun CoroutineScope.shareVideoFile(activity: AllVideosDetailActivity, file: File) {
    try {
        // await suspends the caller until the IO work returns, so the scan and toast below always
        // see a finished copy.
        val localFile = async(Dispatchers.IO) {
            (CopyStatusVideoTask(activity, file, null) as suspend CoroutineScope.() -> File).invoke(this)
        }.await()
        val scanTarget = arrayOf(localFile.absolutePath)
        MediaScannerConnection.scanFile(
            activity, scanTarget, null,
            MediaScanCompletedListener(8)
        )
        Toast.makeText(activity, activity.pendingTitle, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        // A failed copy or scan lands here, and no toast is shown.
        e.printStackTrace()
    }
}
