/*
 * Seeks the video only when the user releases the seek bar, after first storing the chosen
 * progress in the shared currentPos holder.
 */
package app.adapter

import android.widget.SeekBar
import android.widget.VideoView

import kotlin.jvm.internal.Ref

class VideoSeekListener : SeekBar.OnSeekBarChangeListener {
  val currentPos: Ref.LongRef
  val videoView: VideoView

  constructor(currentPos: Ref.LongRef, videoView: VideoView) {
    this.currentPos = currentPos
    this.videoView = videoView
  }

  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    // Progress is in milliseconds because the bar's max is the video duration.
    this.currentPos.element = seekBar.progress.toLong()
    /*  play video from position*/
    val c = currentPos.element.toString()
    val parseInt = Integer.parseInt(c)
    videoView.seekTo(parseInt)
  }
}
