/*
 * Plays the clicked row's audio file through the dashboard activity's shared MediaPlayer, and
 * stores on that activity which file and row are playing. Clicking the same file again resumes
 * from the activity's savedPosition, while a different file starts at zero. When playback starts,
 * the row's icons are swapped, its seek bar is sized in seconds, and a PlaybackTicker is scheduled
 * on the activity's delayHandler to update progress. The media fragment's list is then redrawn. If
 * the player fails, a toast is shown, the row's adapter is refreshed, and nothing else changes.
 */
package app.audio

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import app.callbacks.DashboardPlaybackListener
import app.model.MediaItem
import app.playback.PlaybackTicker
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment

/**
 * The holder must have seekBar and titleView set, because both are read with !!. The click context
 * must be a DashBoardAtivity, because the cast is outside any try.
 */
open class AudioPlayClickListener(private val model: MediaItem, private val position: Int, private val playIcon: ImageView, private val pauseIcon: ImageView, private val holder: SeekBarViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val dashBoardAtivity: DashBoardAtivity = context as DashBoardAtivity
        val mediaPlayer: MediaPlayer = dashBoardAtivity.mediaPlayer

        val file = model.file
        try {
            if (dashBoardAtivity.tempFile != null) {
                // Another file starts playing from the beginning.
                if (dashBoardAtivity.tempFile!!.compareTo(file) != 0) {
                    dashBoardAtivity.savedPosition = 0
                }
            } else {
                dashBoardAtivity.tempFile = file
            }
            // tempFile ends up as the clicked file in every branch, so the next click compares
            // against it.
            dashBoardAtivity.tempFile = file

            // Reset returns the shared player to its idle state, which setDataSource needs when
            // the player was already prepared or playing another file.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file.absolutePath.trim())
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Prepare is synchronous. An unreadable file throws here and is handled by the catch
            // below.
            mediaPlayer.prepare()
            mediaPlayer.seekTo(dashBoardAtivity.savedPosition)
            mediaPlayer.start()
            // lastPosition records which adapter row now owns playback.
            dashBoardAtivity.lastPosition = position
        } catch (e: Exception) {
            var str: String = dashBoardAtivity.getString(R.string.could_not_play_audio)
            Toast.makeText(dashBoardAtivity, str, Toast.LENGTH_SHORT).show()
            // The player was reset, so the list is refreshed to drop the pause icon of the row that played.
            holder.bindingAdapter?.notifyDataSetChanged()
            return
        }

        // The listener, icons and seek bar are set only once playback has started, so the pause
        // icon shows only in that case.
        mediaPlayer.setOnCompletionListener(DashboardPlaybackListener(dashBoardAtivity))
        playIcon.setVisibility(View.INVISIBLE)
        pauseIcon.setVisibility(View.VISIBLE)
        val progressBar: SeekBar = holder.seekBar!!
        // Duration is in milliseconds and the bar counts seconds, so a 125400 ms file gives a
        // maximum of 125.
        progressBar.setMax(dashBoardAtivity.mediaPlayer.getDuration() / 1000)

        val durationView: TextView = holder.titleView!!
        try {
            // Any failure while scheduling the ticker is swallowed, so audio keeps playing without
            // progress updates. Nothing is scheduled when delayHandler is null.
            val runnable = PlaybackTicker(8, dashBoardAtivity, progressBar, durationView)
            dashBoardAtivity.pendingRunnable = runnable
            val handler: Handler? = dashBoardAtivity.delayHandler
            if (handler != null) {
                handler.postDelayed(runnable, 100)
            }
        } catch (e: Exception) {
        }

        // Both fragment lookups cast directly, so the recovery fragment must be in the activity
        // and the media fragment in its child manager.
        val recorderFragment = dashBoardAtivity.supportFragmentManager.findFragmentById(R.id.recovery_fragment) as RecoveryFragment
        val fragmentManager = recorderFragment.childFragmentManager
        val mediaFragment = fragmentManager.findFragmentById(R.id.media_fragment) as MediaFragment

        val mediaListAdapter = mediaFragment.adapter
        // The whole list is redrawn so that every row shows its icons against the new
        // lastPosition.
        mediaListAdapter.notifyDataSetChanged()
    }
}
