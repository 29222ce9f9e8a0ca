/*
 * Routes clicks on the video preview screen's buttons to its activity. Each button gets its own
 * listener instance, and the kind given at construction fixes the action, so onClick only
 * dispatches on that integer.
 */
package previewlisteners

import android.view.View
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * The buttons of [VideoPreviewActivity], picked by kind: 0 save, 1 fullscreen, 2 share, 3 repost,
 * 4 delete, 5 back, 6 the big play button, 7 play, 8 pause.
 */
class PreviewClickListener(
    private val activity: VideoPreviewActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.run {
            // Any kind outside 0 to 7 falls to the pause branch, not only 8.
            when (kind) {
                0 -> saveVideoToStatusFolder()
                1 -> videoPlayer?.toggleFullscreen()
                2 -> shareCurrentVideo()
                3 -> repostVideo()
                4 -> checkAndDeleteFile()
                5 -> onBackPressed()
                6 -> {
                    binding.playBtn.visibility = View.GONE
                    videoPlayer?.setPlaying(true)
                }
                // Play and pause swap which of the two toggle buttons is visible, so only the
                // opposite action is offered next.
                7 -> {
                    videoPlayer?.setPlaying(true)
                    binding.videoPlayBtn.visibility = View.GONE
                    binding.videoPauseBtn.visibility = View.VISIBLE
                }
                else -> {
                    videoPlayer?.pause()
                    binding.videoPauseBtn.visibility = View.GONE
                    binding.videoPlayBtn.visibility = View.VISIBLE
                }
            }
        }
    }
}
