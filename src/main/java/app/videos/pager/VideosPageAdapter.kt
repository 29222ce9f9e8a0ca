/*
 * Builds one player page per File in files. It inflates the layout, sets the VideoView path and
 * treats audio files specially: a Lottie animation is shown instead of the loading spinner.
 * Buttons, the seek bar, VideoView callbacks and a tap-to-toggle full-screen listener are all
 * wired to that page's views, the adapter and the position. Page-specific observers subscribe to
 * four PremiumViewModel LiveData values, with the activity as lifecycle owner. The page whose
 * index matches the activity's "currentPlayingPosition" starts playing when created, and refresh
 * rebuilds every page because getItemPosition returns POSITION_NONE.
 */
package app.videos.pager

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import app.adapter.BufferingVisibilityListener
import app.adapter.VideoPlaybackObserver
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.adapter.FullScreenToggleListener
import app.types.MediaType
import app.media.getFileType
import app.viewmodel.PremiumViewModel
import com.bumptech.glide.Glide
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity
import java.io.File

class VideosPageAdapter(
    @JvmField val activity: VideosListActivity,
    @JvmField val viewModel: PremiumViewModel
) : PagerAdapter() {
    /**
     * While null, getCount is 0. Otherwise each page reads files!![position].
     */
    var files: ArrayList<File>? = null

    companion object {
        @JvmStatic
        fun formatTime(millis: Long): String {
            val totalSecs = (millis / 1000).toInt()
            val hours = totalSecs / 3600
            val secs = totalSecs % 60
            val mins = (totalSecs / 60) % 60
            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, mins, secs)
            } else {
                String.format("%02d:%02d", mins, secs)
            }
        }
    }

    /**
     * With POSITION_NONE, this recreates every live page, including its listeners and observers.
     */
    fun refresh() = notifyDataSetChanged()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (files == null) 0 else files?.size ?: 0
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun finishUpdate(container: ViewGroup) {
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = layoutInflater.inflate(R.layout.layout_video_pager_item_layout_2, container, false)
        val videoFile = files!![position]
        val uri = Uri.fromFile(videoFile)
        val imageView = inflate.findViewById<ImageView>(R.id.image_for_thumbnail)
        val videoView = inflate.findViewById<VideoView>(R.id.video_preview_list)
        val buttonPlayList = inflate.findViewById<ImageView>(R.id.play_btn_list)
        val pauseButton = inflate.findViewById<ImageView>(R.id.video_pause_btn)
        val progressBar = inflate.findViewById<ProgressBar>(R.id.app_video_loading)
        val audioAnim = inflate.findViewById<LottieAnimationView>(R.id.audio_status_anim_down)
        val bottomLayoutBox = inflate.findViewById<ConstraintLayout>(R.id.app_video_bottom_box)
        val btnPlay = inflate.findViewById<ImageView>(R.id.app_video_play)
        val textCurrentTime = inflate.findViewById<TextView>(R.id.app_video_currentTime)
        val timeEnd = inflate.findViewById<TextView>(R.id.app_video_endTime)
        val seek = inflate.findViewById<SeekBar>(R.id.app_video_seekBar)
        val imgTagFullScreen = inflate.findViewById<ImageView>(R.id.simpleTag)
        val viewOverlayFullScreen = inflate.findViewById<View>(R.id.viewOverlayFullScreen)
        val videoPager = inflate.findViewById<RelativeLayout>(R.id.main_layout)
        // Initial tag values for the lock icon and the main layout. Both views are then handed to
        // FullScreenToggleListener and VideoPlaybackObserver.
        imgTagFullScreen.tag = "unlocked"
        videoPager.tag = "normal"
        inflate.setOnClickListener(
            FullScreenToggleListener(
                imgTagFullScreen, videoPager, bottomLayoutBox,
                videoView, pauseButton, buttonPlayList, viewOverlayFullScreen, this
            )
        )
        // Because the activity is the LifecycleOwner, LiveData stops delivering to these observers
        // once the activity is destroyed.
        viewModel.showRate.observe(
            activity,
            VideoPlaybackObserver(
                this, position, imgTagFullScreen, videoView, videoPager,
                bottomLayoutBox, viewOverlayFullScreen, pauseButton, 1
            )
        )
        val videoPath = videoFile.absolutePath
        videoView.setVideoPath(videoPath)
        // The audio or video decision comes from getFileType on the path and is passed to the
        // listeners below so they can drive audioAnim.
        val isAudio = getFileType(videoPath) == MediaType.AUDIO
        if (isAudio) {
            audioAnim.visibility = View.VISIBLE
            // Audio has no video frames to wait on, so the loading spinner is hidden and the
            // animation is shown in its place.
            progressBar.visibility = View.GONE
        } else {
            audioAnim.visibility = View.GONE
        }
        videoView.setOnInfoListener(BufferingVisibilityListener(progressBar, 2))
        videoView.setOnErrorListener(VideoErrorListener(progressBar, 0))
        // A value of -1 means nothing is playing. The matching page hides its thumbnail and centre
        // play button, switches the bottom button to the pause icon with the tag "playing", and
        // starts playback, plus the animation for audio.
        if (activity.getAnalytics().getInt("currentPlayingPosition") != -1 &&
            activity.getAnalytics().getInt("currentPlayingPosition") == position
        ) {
            imageView.visibility = View.GONE
            buttonPlayList.visibility = View.GONE
            btnPlay.setImageResource(R.drawable.pause_icon)
            btnPlay.tag = "playing"
            videoView.start()
            if (isAudio) {
                audioAnim.playAnimation()
            }
        }
        // The centre play button and the bottom-bar button both get a VideoClickListener built
        // from this page's views, the adapter and the position, through two different
        // constructors.
        buttonPlayList.setOnClickListener(
            VideoClickListener(
                imageView, videoView, buttonPlayList, pauseButton, btnPlay,
                this, position, isAudio, audioAnim
            )
        )
        pauseButton.setOnClickListener(
            PauseClickListener(0, pauseButton, buttonPlayList, btnPlay, videoView, audioAnim, isAudio)
        )
        btnPlay.setOnClickListener(
            VideoClickListener(
                imageView, btnPlay, videoView, pauseButton, buttonPlayList,
                isAudio, audioAnim, this, position
            )
        )
        videoView.setOnCompletionListener(
            VideoCompletionListener(0, buttonPlayList, pauseButton, btnPlay, videoView, audioAnim, isAudio)
        )
        // The prepared callback receives the spinner, the seek bar and both time labels.
        videoView.setOnPreparedListener(
            VideoPreparedListener(progressBar, seek, videoView, timeEnd, this, textCurrentTime, 0)
        )
        // Kind 0 makes SeekBarListener format textCurrentTime with formatTime and seek videoView
        // in milliseconds.
        seek.setOnSeekBarChangeListener(SeekBarListener(textCurrentTime, this, videoView, 0))
        Glide.with(activity).load(videoFile).error(R.drawable.no_video).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        viewModel.deletedCount.observe(
            activity,
            PlayPauseObserver(
                position, imageView, videoView, buttonPlayList, pauseButton, btnPlay,
                this, isAudio, audioAnim, 0
            )
        )
        viewModel.hasPurchased.observe(
            activity,
            PlaybackStateObserver(this, position, videoView, buttonPlayList, pauseButton, btnPlay, 0)
        )
        viewModel.fileCount.observe(activity, VideoSizeObserver(this, position, videoView, 0))
        // The inflated view itself is the page key: destroyItem removes it and isViewFromObject
        // compares by equality.
        container.addView(inflate)
        return inflate
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }
}
