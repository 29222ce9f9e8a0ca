/*
 * Shares the video at currentPosition as a File, through shareWhatsapp with flag 2 for kind 0 or
 * through shareVideo for any other kind.
 */
package app.allvideos.listeners

import app.models.VideoItem
import java.io.File
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity

/**
 * Forwards share clicks for [AllVideosDetailActivity].
 *
 * kind 0 → sendToWhatsApp with flag 2
 * other  → shareVideo
 */
class AllVideosShareAction(
    private val activity: AllVideosDetailActivity,
    private val items: java.util.ArrayList<VideoItem>?,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.run {
            // A position of -1, or one equal to the size, returns without sharing. A null items
            // list throws on the !! instead.
            if (currentPosition <= -1 || currentPosition >= items!!.size) return
            val item = items!![currentPosition]!!
            val file = File(item.path)
            when (kind) {
                0 -> shareWhatsapp(
                    2, file
                )
                else -> shareVideo(file)
            }
        }
    }
}
