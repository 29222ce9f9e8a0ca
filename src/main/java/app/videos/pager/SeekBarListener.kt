/*
 * Handles seek bar events in one of two modes chosen by kind. Kinds 0 and 1 drive a VideoView:
 * while the user drags, a time label is updated with VideosPageAdapter.formatTime or
 * VideoPagerAdapter.formatDuration, and the video seeks when the drag ends. Any other kind drives
 * the DashBoardAtivity mediaPlayer through a list item's SeekBarViewHolder. In that mode the bar
 * counts seconds and the player counts milliseconds.
 */
package app.videos.pager

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import app.audio.SeekBarViewHolder
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

/**
 * For kind 0 and 1, target is a TextView and view is a VideoView. For any other kind, target is a
 * SeekBarViewHolder and extra and view are ImageViews.
 */
class SeekBarListener(
    private val target: Any,
    private val extra: Any,
    private val view: View,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * For kinds 0 and 1, only user drags change the label; progress set from code leaves it
     * untouched.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> if (fromUser) {
                (target as TextView).text = VideosPageAdapter.formatTime(progress.toLong())
            }
            1 -> if (fromUser) {
                (target as TextView).text = VideoPagerAdapter.formatDuration(progress.toLong())
            }
            else -> {
                // Audio seek bar of a list item: reset once playback reaches the end
                val ui = target as SeekBarViewHolder
                val seek = ui.seekBar
                // The bar is in seconds. For a 185000 ms track the end is 185000 / 1000 = 185;
                // reaching 185 swaps the two icons' visibility and rewinds the bar to 0.
                if (seek.progress == (ui.seekBar.context as DashBoardAtivity).mediaPlayer.duration / 1000) {
                    (extra as ImageView).visibility = View.VISIBLE
                    (view as ImageView).visibility = View.INVISIBLE
                    ui.seekBar.progress = 0
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            // Progress is passed to seekTo unchanged, so for video kinds the bar's units must be
            // milliseconds, which formatTime also expects.
            0, 1 -> (view as VideoView).seekTo(seekBar.progress)
            else -> {
                val ui = target as SeekBarViewHolder
                val act = ui.seekBar.context as DashBoardAtivity
                // Converts seconds back to milliseconds: a bar at 42 seeks to 42000 ms.
                act.mediaPlayer.seekTo(ui.seekBar.progress * 1000)
                // The activity keeps the player position read right after the seek.
                act.savedPosition = act.mediaPlayer.currentPosition
                val timeView = ui.titleView!!
                // Only while the player is paused does this listener refresh the title text, from
                // the current position passed as a string to the activity's formatDuration.
                if (!act.mediaPlayer.isPlaying) {
                    timeView.text = act.formatDuration(act.mediaPlayer.currentPosition.toString())
                }
            }
        }
    }
}
