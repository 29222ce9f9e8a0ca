package helpers

import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * Runs when the preview's video is prepared (kind 1): sizes the duration seek bar to the video and
 * keeps it at the playing position, once a second, until the screen's handler is cleared.
 */
class SeekBarUpdater(private val activity: VideoPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        val videoView = activity.videoPlayer?.videoView ?: return
        activity.durationSeekBar?.max = videoView.duration
        activity.durationSeekBar?.progress = videoView.currentPosition
        // Re-posting on the screen's handler every 1000 ms keeps the bar in step. A missing player
        // ends the loop because nothing is posted again.
        activity.mainHandler.postDelayed(this, 1000L)
    }
}
