/*
 * Refreshes a video page's position display once per second. Each run reads the VideoView's
 * current position into the shared currentPos holder, shows it as formatted text and on the seek
 * bar, then reposts itself on the same handler so the loop continues.
 */
package app.adapter

import android.os.Handler
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import kotlin.jvm.internal.Ref

class ProgressUpdater : Runnable {
  val currentPos: Ref.LongRef
  val videoView: VideoView
  val currentTimeView: TextView
  val adapter: VideoPageAdapter
  val seekBar: SeekBar
  val handler: Handler

  constructor(currentPos: Ref.LongRef, videoView: VideoView, textView: TextView, videoPageAdapter: VideoPageAdapter, seekBar: SeekBar, handler: Handler) {
    this.currentPos = currentPos
    this.videoView = videoView
    this.currentTimeView = textView
    this.adapter = videoPageAdapter
    this.seekBar = seekBar
    this.handler = handler
  }

  override fun run() {

    try {
      currentPos.element = videoView.currentPosition.toLong()
      currentTimeView.text = VideoPageAdapter.formatTime(currentPos.element)
      // The string round trip only narrows the Long back to Int; the value came from an Int
      // position, so it fits.
      seekBar.progress = currentPos.element.toString().toInt()
      // The loop ends once the player is stopped or released, or currentPosition throws
      // IllegalStateException.
      if (videoView.isPlaying || videoView.duration != -1) handler.postDelayed(this, 1000)
    } catch (e: IllegalStateException) {
      // Only IllegalStateException is caught, and it ends the loop because no repost happens.
      e.printStackTrace()
    }
  }
}
