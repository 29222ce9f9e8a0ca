package app.events

import android.view.View
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity

/**
 * The player's play/stop events on [AllVideosDetailActivity] (kind 22, the only kind built): the
 * centre play overlay shows while the video is stopped and hides while it plays; the pause overlay
 * and the loading image hide on either event.
 */
class PlayerEventCallback(private val activity: AllVideosDetailActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) {
        activity.binding.videoPlayBtn.visibility = if (playing) View.GONE else View.VISIBLE
        // Either event clears the pause overlay and the loading image, so after the first event
        // neither stays visible.
        activity.binding.videoPauseBtn.visibility = View.GONE
        activity.binding.loadingImage.visibility = View.GONE
    }
}
