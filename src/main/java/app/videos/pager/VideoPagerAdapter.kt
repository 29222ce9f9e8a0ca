/*
 * Builds one ViewPager page per MediaItem, each with a VideoView, a thumbnail, play and pause
 * buttons, a seek bar, a loading spinner and an audio animation. instantiateItem inflates the
 * page, wires click, playback, seek and error listeners to its views, and registers observers on
 * four PremiumViewModel LiveData values with the page's position, so view-model changes drive each
 * page's playback state. A page starts playing on creation only when the activity's stored
 * "currentPlayingPosition" equals its position. getItemPosition returns POSITION_NONE, so every
 * data change rebuilds all pages. The companion's formatDuration turns milliseconds into clock
 * text.
 */
package app.videos.pager

import android.content.Context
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.adapter.BufferingVisibilityListener
import app.adapter.VideoPlaybackObserver
import app.media.getDocumentFile
import app.media.getFileType
import app.viewmodel.PremiumViewModel
import com.airbnb.lottie.LottieAnimationView
import app.model.MediaItem
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30
import app.types.MediaType

/**
 * activity is the lifecycle owner for every observer registered here, the Glide context and the
 * source of the "currentPlayingPosition" value.
 */
class VideoPagerAdapter(
    @JvmField val activity: VideosListActivitySDK30,
    @JvmField val videoAdapterViewModel: PremiumViewModel
) : PagerAdapter() {

    /**
     * Null until set; getCount reports 0 then, and instantiateItem dereferences it with !!,
     * relying on the pager only asking for positions below getCount.
     */
    var items: ArrayList<MediaItem>? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the layout view that instantiateItem returned for this position.
        container.removeView(obj as View)
    }

    override fun finishUpdate(container: ViewGroup) {
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged destroys and re-creates every
     * page, with new listeners and observers.
     */
    override fun getItemPosition(`object`: Any): Int {
        // recreate every page when the data changes
        return -2
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = (collection.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // attachToRoot is false because the page is added to the container explicitly just before
        // it is returned.
        val layout = inflater.inflate(R.layout.layout_video_pager_item_layout_2, collection, false)
        val currentItem = items!![position]
        val image = layout.findViewById<ImageView>(R.id.image_for_thumbnail)
        val videoPreview = layout.findViewById<VideoView>(R.id.video_preview_list)
        val playBtn = layout.findViewById<ImageView>(R.id.play_btn_list)
        val videoPauseBtn = layout.findViewById<ImageView>(R.id.video_pause_btn)
        val progressBar = layout.findViewById<ProgressBar>(R.id.app_video_loading)
        val audioAnimDown = layout.findViewById<LottieAnimationView>(R.id.audio_status_anim_down)

        val bottomBox = layout.findViewById<ConstraintLayout>(R.id.app_video_bottom_box)
        val playBtnPlay = layout.findViewById<ImageView>(R.id.app_video_play)
        val videoPositionText = layout.findViewById<TextView>(R.id.app_video_currentTime)
        val videoDuration = layout.findViewById<TextView>(R.id.app_video_endTime)
        val seekBar = layout.findViewById<SeekBar>(R.id.app_video_seekBar)

        val mainLayout = layout.findViewById<RelativeLayout>(R.id.main_layout)
        val view_overlay_full_screen = layout.findViewById<View>(R.id.viewOverlayFullScreen)

        // These tags start fresh on every page because pages are rebuilt rather than reused.
        playBtn.tag = "unlocked"

        mainLayout.tag = "normal"

        layout.setOnClickListener(
            FullScreenClickListener(
                playBtn,
                mainLayout,
                bottomBox,
                videoPreview,
                videoPauseBtn,
                view_overlay_full_screen,
                this
            )
        )

        // The observer is bound to the activity's lifecycle, not to this page, and each
        // instantiateItem call registers another one.
        videoAdapterViewModel.showRate.observe(activity,
            VideoPlaybackObserver(
                this,
                position,
                playBtn,
                videoPreview,
                mainLayout,
                bottomBox,
                view_overlay_full_screen,
                videoPauseBtn,
                2
            )
        )

        videoPreview.setVideoURI(currentItem.uri)

        // Resolves the item's document path for type detection, using "" when no document file or
        // path is found.
        val docs =
            getDocumentFile(activity, currentItem.uri.toString())?.uri?.path ?: ""

        val isAudioFile = getFileType(docs) == MediaType.AUDIO

        // Audio items show the animation and hide the loading spinner, since there is no picture
        // to wait for.
        if(isAudioFile) {
            audioAnimDown.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } else {
            audioAnimDown.visibility = View.GONE
        }

        videoPreview.setOnInfoListener(BufferingVisibilityListener(progressBar, 3))

        videoPreview.setOnErrorListener(VideoErrorListener(progressBar, 1))

        // -1 means no page is playing. Otherwise only the matching page starts at once; for a
        // stored value of 3, page 3 hides its thumbnail and play button, shows the pause icon
        // tagged "playing" and starts, while other pages keep the thumbnail.
        if (activity.analytics.getInt("currentPlayingPosition") != -1) {

            if (activity.analytics.getInt("currentPlayingPosition") == position) {
                image.visibility = View.GONE
                playBtn.visibility = View.GONE

                playBtnPlay.setImageResource(R.drawable.pause_icon)

                playBtnPlay.tag = "playing"

                videoPreview.start()

                if(isAudioFile) {
                    audioAnimDown.playAnimation()
                }
            }
        }

        playBtn.setOnClickListener(
            PlayPauseClickListener(
                image,
                videoPreview,
                playBtn,
                videoPauseBtn,
                playBtnPlay,
                this,
                position,
                isAudioFile,
                audioAnimDown
            )
        )

        videoPauseBtn.setOnClickListener(
            PauseClickListener(
                1,
                videoPauseBtn,
                playBtn,
                playBtnPlay,
                videoPreview,
                audioAnimDown,
                isAudioFile
            )
        )

        // The bottom-bar play button uses a different PlayPauseClickListener constructor from the
        // centre play button, with its arguments in a different order.
        playBtnPlay.setOnClickListener(
            PlayPauseClickListener(
                image,
                playBtnPlay,
                videoPreview,
                videoPauseBtn,
                playBtn,
                isAudioFile,
                audioAnimDown,
                this,
                position
            )
        )

        // Gets the same views and audio flag as the pause button's listener, so finishing playback
        // and pausing act on the same set of controls.
        videoPreview.setOnCompletionListener(
            VideoCompletionListener(
                1,
                playBtn,
                videoPauseBtn,
                playBtnPlay,
                videoPreview,
                audioAnimDown,
                isAudioFile
            )
        )

        videoPreview.setOnPreparedListener(
            VideoPreparedListener(
                progressBar,
                seekBar,
                videoPreview,
                videoDuration,
                this,
                videoPositionText,
                1
            )
        )

        seekBar.setOnSeekBarChangeListener(
            SeekBarListener(
                videoPositionText,
                this,
                videoPreview,
                1
            )
        )

        // The thumbnail is loaded from the media URI, shows the no_video drawable on failure, and
        // DiskCacheStrategy.ALL caches both the source and transformed images.
        Glide.with(activity).load(currentItem.uri)
            .error(R.drawable.no_video)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(image)

        videoAdapterViewModel.deletedCount.observe(activity,
            PlayPauseObserver(
                position,
                image,
                videoPreview,
                playBtn,
                videoPauseBtn,
                playBtnPlay,
                this,
                isAudioFile,
                audioAnimDown,
                1
            )
        )

        videoAdapterViewModel.hasPurchased.observe(activity,
            PlaybackStateObserver(
                this,
                position,
                videoPreview,
                playBtn,
                videoPauseBtn,
                playBtnPlay,
                1
            )
        )

        videoAdapterViewModel.fileCount.observe(activity,
            VideoSizeObserver(
                this,
                position,
                videoPreview,
                1
            )
        )

        // The view must be added to the container and returned as the key, so that
        // isViewFromObject and destroyItem match it.
        collection.addView(layout)
        return layout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Plain identity works because instantiateItem returns the page view itself as its key.
        return view == obj
    }

    companion object {
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Milliseconds are truncated to whole seconds; for 3725000 ms that gives 3725 s, 62
            // minutes and 1 hour, then minutes 2 and seconds 5 after the remainders.
            var seconds = (duration / 1000).toInt()
            var minutes = seconds / 60
            val hours = minutes / 60

            minutes %= 60
            seconds %= 60
            // Hours appear only when nonzero: 3725000 ms formats as "01:02:05", while 65000 ms
            // gives "01:05".
            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
