/*
 * Once the media player is prepared, fills in one video page's duration and position displays,
 * plays a Lottie animation for audio files and starts the once-per-second ProgressUpdater loop on
 * the main thread. It writes currentPos and totalDuration, the holders it shares with
 * ProgressUpdater and VideoSeekListener. It also installs VideoSeekListener so that releasing the
 * seek bar seeks the video.
 */
package app.adapter

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import com.airbnb.lottie.LottieAnimationView

import kotlin.jvm.internal.Ref

import app.media.getFileType
import app.types.MediaType

class VideoPreparedListener : MediaPlayer.OnPreparedListener {
  val seekBar: SeekBar
  val videoView: VideoView
  val endTimeView: TextView
  val adapter: VideoPageAdapter
  val currentPos: Ref.LongRef
  val totalDuration: Ref.LongRef
  val currentTimeView: TextView
  val index: Int
  val lottieView: LottieAnimationView?

  constructor(seekBar: SeekBar, videoView: VideoView, textView: TextView, videoPageAdapter: VideoPageAdapter, longRef: Ref.LongRef, longRef2: Ref.LongRef, textView2: TextView, index: Int, param: LottieAnimationView?) {
    this.seekBar = seekBar
    this.videoView = videoView
    this.endTimeView = textView
    this.adapter = videoPageAdapter
    this.currentPos = longRef
    this.totalDuration = longRef2
    this.currentTimeView = textView2
    this.index = index
    this.lottieView = param
  }

  override fun onPrepared(player: MediaPlayer?) {
    val seekBar = this.seekBar
    val videoView = this.videoView
    val endTimeView = this.endTimeView
    val adapter = this.adapter
    val currentPos = this.currentPos
    val totalDuration = this.totalDuration
    val currentTimeView = this.currentTimeView
    Log.e("setOnPreparedListener", "setOnPreparedListener: called")
    seekBar.max = videoView.duration
    endTimeView.text = VideoPageAdapter.formatTime(videoView.duration.toLong())
    currentPos.element = videoView.currentPosition.toLong()
    totalDuration.element = videoView.duration.toLong()
    currentTimeView.text = VideoPageAdapter.formatTime(currentPos.element)
    seekBar.max = totalDuration.element.toString().toInt()
    // mediaFiles must be non-null and contain index, or the !! or the lookup throws. Only
    // MediaType.AUDIO plays the animation, and a null lottieView is skipped.
    val fileType = adapter.mediaFiles!![index].absolutePath.getFileType()
    when (fileType) {
      MediaType.AUDIO -> {
        this.lottieView?.playAnimation()
      }
      else -> {
      }
    }
    // The handler is created here and passed to ProgressUpdater so it can repost itself on the
    // same handler. Each prepare call starts one more loop.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(ProgressUpdater(currentPos, videoView, currentTimeView, adapter, seekBar, handler), 1000)
    seekBar.setOnSeekBarChangeListener(VideoSeekListener(currentPos, videoView))
  }
}
