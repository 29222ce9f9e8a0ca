/*
 * Restarts a page's video when the observed value changes, but only if that page is the one stored
 * as currentPlayingPosition in the ads manager's prefs. The value chooses the layout, and the
 * video seeks to premiumViewModel.pageIndex before it starts. The thumbnail and play icon are then
 * hidden, and the button shows pause with the tag "playing". Exceptions are printed and skip the
 * remaining steps.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView

import androidx.lifecycle.Observer

import kotlin.jvm.internal.Ref

import recover.deleted.messages.messagesrestore.R

class VideoResumeObserver : Observer<Any?> {
  val adapter: VideoPageAdapter
  val position: Int
  val layoutParamsRef: Ref.ObjectRef<ViewGroup.LayoutParams?>
  val videoView: VideoView
  val imageView: ImageView
  val playIcon: ImageView
  val playButton: ImageView

  constructor(adapter: VideoPageAdapter, position: Int, layoutParamsRef: Ref.ObjectRef<ViewGroup.LayoutParams?>, videoView: VideoView, imageView: ImageView, playIcon: ImageView, playButton: ImageView) {
    this.adapter = adapter
    this.position = position
    this.layoutParamsRef = layoutParamsRef
    this.videoView = videoView
    this.imageView = imageView
    this.playIcon = playIcon
    this.playButton = playButton
  }

  override fun onChanged(it: Any?) {
    val adapter = this.adapter
    val adsManager = adapter.adsManager
    val layoutParamsRef = this.layoutParamsRef
    val videoView = this.videoView
    val imageView = this.imageView
    val playIcon = this.playIcon
    val playButton = this.playButton
    try {
      // Both the value and the stored position must differ from -1, since -1 in either one means
      // there is nothing to resume.
      if (it != -1 && adsManager.prefs.getInt("currentPlayingPosition") != -1) {
        if (adsManager.prefs.getInt("currentPlayingPosition") == position) {
          layoutParamsRef.element = videoView.layoutParams
          // Uses the same rule as VideoPlaybackObserver, but keyed on the observed value. For
          // example, 2 gives a wrapped width and full height, and 5 gives full width and wrapped
          // height.
          if (it != 2) {
            layoutParamsRef.element?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParamsRef.element?.height = ViewGroup.LayoutParams.WRAP_CONTENT
          } else {
            layoutParamsRef.element?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParamsRef.element?.height = ViewGroup.LayoutParams.MATCH_PARENT
          }
          videoView.layoutParams = layoutParamsRef.element
          // pageIndex is used as the seek position, which seekTo reads in milliseconds.
          videoView.seekTo((adapter.premiumViewModel.pageIndex))
          videoView.start()
          imageView.visibility = View.GONE
          playIcon.visibility = View.GONE
          playButton.setImageResource(R.drawable.pause_icon)
          playButton.tag = "playing"
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
