package app.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import app.media.formatDuration
import playback.PlayerControls
import recover.deleted.messages.messagesrestore.R

/**
 * Plays one video at a time in the activity's included video_player layout: the video view, its
 * play button, seek bar and time texts, and the fullscreen button once PlayerControls names it.
 */
class VideoPlayerHelper(@JvmField val activity: Activity) {
    @JvmField val videoView: VideoView = activity.findViewById(R.id.video_view)
    private val playButton: ImageView = activity.findViewById(R.id.app_video_play)
    private val seekBar: SeekBar = activity.findViewById(R.id.app_video_seekBar)
    private val currentTime: TextView = activity.findViewById(R.id.app_video_currentTime)
    private val endTime: TextView = activity.findViewById(R.id.app_video_endTime)
    /**
     * Bound to the main looper, so the ticker updates the seek bar and time texts on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    val playerView = PlayerControls(this)

    /** Whether a prepared video starts by itself. */
    var isAutoPlay = true
    /** Runs when a video has played to its end, before onRunnable. */
    var onCompletion: Runnable? = null
    /** Runs when a video has played to its end, to move on to the next one. */
    var onRunnable: Runnable? = null
    /** Runs when a video is prepared. */
    var onPrepared: Runnable? = null
    /** Told each time playback starts (true) or stops (false): prepared, paused, resumed, ended. */
    var onCallback: ((Boolean) -> Unit)? = null
    var fullscreenListener: FullscreenListener? = null

    private var wasPlaying = false
    private var pausedAt = 0

    /**
     * Refreshes the seek bar and current time once a second while the video plays. It stops
     * rescheduling itself once playback stops, so only setPlaying(true) starts it again.
     */
    private val ticker = object : Runnable {
        override fun run() {
            seekBar.progress = videoView.currentPosition
            currentTime.text = formatDuration(activity, videoView.currentPosition.toString())
            if (videoView.isPlaying) handler.postDelayed(this, 1000L)
        }
    }

    init {
        videoView.setOnPreparedListener {
            // The seek bar's range is the duration in milliseconds, the same unit as
            // currentPosition and seekTo, so progress maps straight to a position.
            seekBar.max = videoView.duration
            endTime.text = formatDuration(activity, videoView.duration.toString())
            setPlaying(isAutoPlay)
            onPrepared?.run()
        }
        // setPlaying(false) runs first, so the icon and ticker are reset before the callbacks run,
        // and those may load another video.
        videoView.setOnCompletionListener {
            setPlaying(false)
            onCompletion?.run()
            onRunnable?.run()
        }
        playButton.setOnClickListener { setPlaying(!videoView.isPlaying) }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. Otherwise the ticker's own progress updates would
                // seek the video every second.
                if (fromUser) videoView.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    /** Loads the video at path; it starts once prepared when isAutoPlay is set. */
    fun setSource(path: String?) {
        videoView.setVideoPath(path)
    }

    /** The same as setSource, under the name the preview screen uses. */
    fun setVideoPath(path: String?) = setSource(path)

    /** Starts or pauses playback and shows the matching play button icon. */
    fun setPlaying(playing: Boolean) {
        if (playing) videoView.start() else videoView.pause()
        playButton.setImageResource(if (playing) R.drawable.pause_icon else R.drawable.play_icon)
        // Removing the ticker before posting keeps a single ticker running when setPlaying(true)
        // is called twice in a row.
        handler.removeCallbacks(ticker)
        if (playing) handler.post(ticker)
        onCallback?.invoke(playing)
    }

    /** Pauses and remembers where and whether the video was playing, for resume. */
    fun pause() {
        // This is read before setPlaying(false), which would leave isPlaying false.
        wasPlaying = videoView.isPlaying
        pausedAt = videoView.currentPosition
        setPlaying(false)
    }

    /** Goes back to the position pause remembered, playing again if it was playing then. */
    fun resume() {
        // A saved position of 0 skips the seek. If the video was not playing at pause, it stays
        // paused here.
        if (pausedAt > 0) videoView.seekTo(pausedAt)
        if (wasPlaying) setPlaying(true)
    }

    fun destroy() {
        // Dropping every pending post, the ticker included, keeps none of them running against a
        // stopped video.
        handler.removeCallbacksAndMessages(null)
        videoView.stopPlayback()
    }

    fun screenOrientation(): Int = activity.requestedOrientation

    /** Switches between landscape fullscreen and portrait, and tells fullscreenListener. */
    fun toggleFullscreen() {
        // Any orientation other than landscape counts as not fullscreen, unspecified included. So
        // the first toggle from an unspecified orientation goes to landscape.
        val fullscreen = activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.requestedOrientation =
            if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullscreenListener?.onFullscreenChanged(fullscreen)
    }
}
