package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

/**
 * A touch on the preview's video (kind 1) brings its controls back.
 */
class PreviewTouchListener(private val activity: VideoPreviewActivity, private val kind: Int) :
    View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        activity.setControlsVisible(true)
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the controls show.
        return false
    }
}
