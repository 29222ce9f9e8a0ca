package seekbar

import android.widget.SeekBar
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * The preview screen's duration seek bar (kind 1): moving it seeks the video.
 */
class PreviewSeekBarListener(private val activity: VideoPreviewActivity, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user moves seek. Without the check, the progress the updater sets every second
        // would seek the video.
        if (fromUser) activity.videoPlayer?.videoView?.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
