/*
 * Reacts to LiveData changes for one video page, and kind decides what the value means. For kind 0
 * the value is the index of the page to play: every other page pauses and hides its video, while
 * the matching page sizes its VideoView, shows a buffering indicator through an info listener,
 * starts playback and restarts the activity's timer. For any other kind the value is a Boolean. On
 * true, the page whose index equals the view model's deletedCount goes full screen if it is
 * unlocked and playing: it hides its controls and sets loadingFlag.
 */
package app.adapter

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import java.util.Timer

import kotlin.jvm.internal.Ref

import app.videos.pager.VideoPagerAdapter
import app.videos.pager.VideosPageAdapter
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity

class VideoPlaybackObserver : Observer<Any?> {
  // 0: play/pause switch of a VideoPageAdapter page,
  // 1: full screen switch of a VideosPageAdapter page, other: full screen switch of a VideoPagerAdapter page
  val kind: Int
  val index: Int
  val videoView: VideoView
  val playButton: ImageView
  val overlayView: View
  /**
   * Holds the layout-params ref for kind 0 or the pager adapter for other kinds; onChanged casts
   * it according to kind.
   */
  val payload: Any
  /**
   * Holds the VideoPageAdapter for kind 0 and the page's RelativeLayout otherwise.
   */
  val host: Any
  val iconView: ImageView
  /**
   * Holds the loading ProgressBar for kind 0 and the bottom ConstraintLayout otherwise.
   */
  val auxView: View

  constructor(index: Int, videoView: VideoView, playButton: ImageView, overlayView: View, layoutParamsRef: Ref.ObjectRef<ViewGroup.LayoutParams?>, adapter: VideoPageAdapter, playIcon: ImageView, loadingBar: ProgressBar) {
    this.kind = 0
    this.index = index
    this.videoView = videoView
    this.playButton = playButton
    this.overlayView = overlayView
    this.payload = layoutParamsRef
    this.host = adapter
    this.iconView = playIcon
    this.auxView = loadingBar
  }

  /**
   * The adapter must be a VideosPageAdapter for kind 1 and a VideoPagerAdapter for any other kind.
   * Otherwise the casts in onChanged throw ClassCastException, and those branches have no try.
   */
  constructor(adapter: androidx.viewpager.widget.PagerAdapter, index: Int, playButton: ImageView, videoView: VideoView, mainLayout: RelativeLayout, bottomBox: ConstraintLayout, overlayView: View, pauseIcon: ImageView, kind: Int) {
    this.kind = kind
    this.payload = adapter
    this.index = index
    this.playButton = playButton
    this.videoView = videoView
    this.host = mainLayout
    this.auxView = bottomBox
    this.overlayView = overlayView
    this.iconView = pauseIcon
  }

  override fun onChanged(it: Any?) {
    val kind = this.kind
    val index = this.index
    val iconView = this.iconView
    val overlayView = this.overlayView
    val videoView = this.videoView
    val playButton = this.playButton
    val auxView = this.auxView
    val host = this.host
    val payload = this.payload
    when (kind) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val layoutParamsRef = payload as Ref.ObjectRef<ViewGroup.LayoutParams?>
        val adapter = host as VideoPageAdapter
        val loadingBar = auxView as ProgressBar
        val activity: ShowImagePlusVideoListActivity = adapter.activity
        try {
          // A value of -1 means no page is selected. Every observing page runs this check, so each
          // page whose index doesn't match resets to a hidden, paused state tagged "paused".
          if (it != -1 && it != index) {
            videoView.visibility = View.GONE
            videoView.pause()
            // Rewinds to 1 ms, so the page starts near its beginning when it is next selected.
            videoView.seekTo(1)
            playButton.setImageResource(R.drawable.play_icon)
            playButton.tag = "paused"
            overlayView.visibility = View.GONE
          }

          if (it != -1 && it == index) {
            videoView.setOnInfoListener(object : MediaPlayer.OnInfoListener {
              override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                when (what) {
                  MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    loadingBar.visibility = View.VISIBLE
                  }
                  MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    loadingBar.visibility = View.GONE
                  }
                }
                return true
              }

            })
            overlayView.visibility = View.VISIBLE
            // The ref object is passed in, so any other holder of it sees the params written here.
            layoutParamsRef.element = videoView.layoutParams

            // A fileCount of 2 wraps the width and fills the height. Any other value, null
            // included, fills the width and wraps the height.
            if (adapter.premiumViewModel.fileCount.value != 2) {
              layoutParamsRef.element?.width = ViewGroup.LayoutParams.MATCH_PARENT
              layoutParamsRef.element?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
              layoutParamsRef.element?.width = ViewGroup.LayoutParams.WRAP_CONTENT
              layoutParamsRef.element?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            videoView.layoutParams = layoutParamsRef.element
            videoView.visibility = View.VISIBLE
            iconView.visibility = View.GONE
            playButton.setImageResource(R.drawable.pause_icon)
            playButton.tag = "playing"
            videoView.start()
            // The old Timer is cancelled before a new one is created, because a cancelled
            // java.util.Timer can't schedule again; scheduleTimer then runs on the new one.
            activity.isAdReady = false
            activity.scheduler.cancel()
            activity.scheduler = Timer()
            activity.scheduleTimer()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      1 -> {
        val adapter = payload as VideosPageAdapter
        val mainLayout = host as RelativeLayout
        val bottomBox = auxView as ConstraintLayout
        // The value must be a Boolean here; anything else, null included, throws because this
        // branch has no try.
        val b = it as Boolean
        if (b) {
          val viewModel = adapter.viewModel
          // Only the current page reacts, meaning deletedCount equals its index, its play button
          // is tagged "unlocked" and its video is playing.
          if (viewModel.deletedCount.value == index && playButton.tag == "unlocked") {
            if (videoView.isPlaying) {
              adapter.activity.refreshTimer.cancel()
              mainLayout.tag = "full"
              bottomBox.visibility = View.GONE
              overlayView.visibility = View.GONE
              iconView.visibility = View.GONE
              viewModel.loadingFlag.value = true
            }
          }
        }
      }
      else -> {
        // Runs the same steps as kind 1, but uses VideoPagerAdapter's videoAdapterViewModel and
        // the activity's timer.
        val adapter = payload as VideoPagerAdapter
        val mainLayout = host as RelativeLayout
        val bottomBox = auxView as ConstraintLayout
        val b = it as Boolean
        if (b) {
          val viewModel = adapter.videoAdapterViewModel
          if (viewModel.deletedCount.value == index && playButton.tag == "unlocked") {
            if (videoView.isPlaying) {
              adapter.activity.timer.cancel()
              mainLayout.tag = "full"
              bottomBox.visibility = View.GONE
              overlayView.visibility = View.GONE
              iconView.visibility = View.GONE
              viewModel.loadingFlag.value = true
            }
          }
        }
      }
    }
  }
}
