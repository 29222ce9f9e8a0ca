package app.allvideos.listeners

import app.videos.pager.VideoPagerAdapter
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30

/**
 * Forwards actions on [VideosListActivitySDK30].
 *
 * kind 0 → resets the videos interstitial loading flag
 * kind 1 → resets the second interstitial loading flag
 * other  → builds a [VideoPagerAdapter]
 */
class VideosAdsDismissAction(
    private val activity: VideosListActivitySDK30,
    private val kind: Int,
) : () -> Any {

    /**
     * Returns Any because two kinds give Unit and the other returns the new adapter for the caller
     * to use.
     */
    override fun invoke(): Any = activity.run {
        when (kind) {
            0 -> {
                getVideosViewModel().ads.backAdLoading = false
                Unit
            }
            1 -> {
                getVideosViewModel().ads.saveAdLoading = false
                Unit
            }
            else -> VideoPagerAdapter(this@VideosAdsDismissAction.activity, getVideosViewModel())
        }
    }
}
