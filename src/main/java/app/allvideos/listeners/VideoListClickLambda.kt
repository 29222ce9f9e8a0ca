/*
 * Shares the file at the activity's current position. Kinds 0 and 1 pass 1 and 2 to
 * shareToWhatsApp, and any other kind calls shareVideoFile.
 */
package app.allvideos.listeners

import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

class VideoListClickLambda(
    private val kind: Int,
    private val activity: VideosListActivity,
    private val files: ArrayList<File>
) : () -> Unit {
    override fun invoke() {
        var position = activity.currentPosition
        // compares position with array size and less then -1
        if (position > -1 && position < files.size) {
            // With 2 files, only positions 0 and 1 reach this lookup; any other position shares
            // nothing.
            val currentFile = File(files[activity.currentPosition].absolutePath)
            when (kind) {
                0 -> VideosListActivity.shareToWhatsApp(activity, 1, currentFile)
                1 -> VideosListActivity.shareToWhatsApp(activity, 2, currentFile)
                else -> VideosListActivity.shareVideoFile(activity, currentFile)
            }
        }
    }
}
