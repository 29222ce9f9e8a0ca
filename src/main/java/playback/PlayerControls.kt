package playback

import android.view.View
import app.player.VideoPlayerHelper

/**
 * The control side of a VideoPlayerHelper: which view is the fullscreen button, and release.
 */
class PlayerControls(private val player: VideoPlayerHelper) {

    /** Makes the view with this id the fullscreen button. */
    fun setFullscreenId(id: Int) {
        // If the id is not in the activity's layout, findViewById gives null and this call throws.
        player.activity.findViewById<View>(id).setOnClickListener { player.toggleFullscreen() }
    }

    /** Stops and releases whatever the player had loaded. */
    fun release() {
        // The video view itself stays usable.
        player.videoView.stopPlayback()
    }
}
