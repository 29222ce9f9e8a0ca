/*
 * Runs on Dispatchers.Main from CopyStatusCoroutine to report a save. It queues a media scan of
 * the new file, shows a toast, switches the save button to the tick icon and status text, and sets
 * isInterstitialPending.
 */
package app.allvideos.listeners

import android.media.MediaScannerConnection
import android.widget.Toast
import java.io.File
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

class ShowSaveResult(
    private val activity: VideosListActivity,
    private val fileRef: Ref.ObjectRef<File>
) {

    suspend fun run() {
        val path = fileRef.element
        // The scan's completion callback is empty, so the toast and UI updates do not wait for the
        // scan to finish.
        MediaScannerConnection.scanFile(activity, arrayOf<String>(path!!.absolutePath), null) { path, uri -> }
        Toast.makeText(activity, activity.getString(R.string.saved_), Toast.LENGTH_SHORT).show()
        val binding = activity.binding
        binding.saveVideo?.setImageResource(R.drawable.tick_icon)
        binding.textSave.setText(R.string.status_download)
        activity.isInterstitialPending = true
    }
}
