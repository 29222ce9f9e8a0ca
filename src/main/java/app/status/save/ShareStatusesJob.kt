/*
 * Collects the selected status videos into files, clears the selection on the dashboard activity,
 * and opens a share chooser for them. An empty result shows an error toast instead. files is
 * shared with the collecting coroutine, which must finish before files is read.
 */
package app.status.save

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

class ShareStatusesJob(
        private val fragment: StatusVideoFragment,
        private val files: ArrayList<Uri>
) {

    /**
     * join() suspends until the collector finishes. Without it, the emptiness check could run
     * before any URI was added.
     */
    suspend fun CoroutineScope.shareStatuses() {
        // fills [files] before the share intent is built
        launch(block = CollectSelectedUrisCoroutine(fragment, files, null) as suspend CoroutineScope.() -> Unit).join()
        (fragment.activity as? DashBoardAtivity)?.resetSelection()

        if (files.isNotEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.type = "application/octet-stream"
            shareIntent.type = "video/mp4"
            val str = fragment.getString(R.string.share_txt) + fragment.getString(R.string.app_share_link)
            shareIntent.putExtra(Intent.EXTRA_TEXT, str)
            // Read permission is granted so the receiving app can open the streamed URIs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.send)))
        } else {
            Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.text_something_went_wrong),
                    Toast.LENGTH_SHORT
            ).show()
        }
    }
}
