/*
 * Builds ViewPager pages from a list of files. Video and audio files get a VideoView page with
 * play, pause, seek and full-screen controls, and every other file gets an image loaded by Glide.
 * For each player page, instantiateItem wires click, completion, prepare and info listeners, plus
 * LiveData observers on premiumViewModel scoped to activity. All of these share that page's views
 * and receive this adapter and the page index. The page that starts playing comes from the
 * "currentPlayingPosition" value in adsManager.tinyDb, while pausedPosition can force new pages
 * into a paused state. updateMediaFiles swaps the list and triggers a full rebuild, and formatTime
 * renders milliseconds as clock text.
 */
package app.adapter

import android.media.MediaPlayer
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
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdsManager
import app.logging.Analytics
import app.media.getFileType
import app.types.MediaType
import app.viewmodel.PremiumViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity
import java.io.File

/**
 * Pager adapter with one page per entry of mediaFiles. Video and audio files get a player page and
 * anything else gets an image page. The returned page view is also the page key that
 * isViewFromObject compares and destroyItem removes.
 */
class VideoPageAdapter : PagerAdapter() {
    /**
     * Null until updateMediaFiles runs, and getCount reports 0 until then. instantiateItem reads
     * it with !!, so pages must not be requested before it is set.
     */
    var mediaFiles: ArrayList<File>? = null
    lateinit var activity: ShowImagePlusVideoListActivity
    /**
     * Any value other than -1 makes each new player page pause, show the play button and seek to 1
     * ms. With the default 0, that happens on every page until the field is set to -1.
     */
    var pausedPosition: Int = 0
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var adsManager: AdsManager

    override fun getCount(): Int = mediaFiles?.size ?: 0

    // -2 marks every page as changed, so pages are rebuilt on each data update
    override fun getItemPosition(`object`: Any): Int = -2

   /**
    * Player pages need activity, adsManager and premiumViewModel set before the first call, and the
    * image branch needs activity once the image is tapped. Otherwise the lateinit reads throw.
    */
   override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // The page kind is decided from the path by getFileType. VIDEO and AUDIO both use the
    // VideoView layout.
    val isVideoOrAudio =
        getFileType(mediaFiles!![position].absolutePath) == MediaType.VIDEO ||
        getFileType(mediaFiles!![position].absolutePath) == MediaType.AUDIO

    return if (isVideoOrAudio) {
        val owner = activity!!

        val view = (container.context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_video_pager_item_layout_2, container, false)

        val videoTag = mediaFiles!![position]
        // One cell, initially holding null, handed to both the deletedCount and fileCount
        // observers below, so both work on the same value.
        val playedOnceGuard = Ref.ObjectRef<ViewGroup.LayoutParams?>()

        val thumbNail = view.findViewById<ImageView>(R.id.image_for_thumbnail)
        val videoPreview = view.findViewById<VideoView>(R.id.video_preview_list)
        val videoPlayBtn = view.findViewById<ImageView>(R.id.play_btn_list)
        val videoPauseBtn = view.findViewById<ImageView>(R.id.video_pause_btn)
        val videoPlay = view.findViewById<ImageView>(R.id.app_video_play)
        val simpleTag = view.findViewById<ImageView>(R.id.simpleTag)
        val appVideoSeekbar = view.findViewById<SeekBar>(R.id.app_video_seekBar)
        val appVideoBottomBox = view.findViewById<ConstraintLayout>(R.id.app_video_bottom_box)
        val appVideoCurrentTime = view.findViewById<TextView>(R.id.app_video_currentTime)
        val appVideoEndTime = view.findViewById<TextView>(R.id.app_video_endTime)
        val mainLayout = view.findViewById<RelativeLayout>(R.id.main_layout)
        val progressbar = view.findViewById<ProgressBar>(R.id.app_video_loading)
        val viewOverlayFullScreen = view.findViewById<View>(R.id.viewOverlayFullScreen)

        // Every instantiation resets the lock tag and stores fullScreenMode as false, including
        // neighbour pages that the ViewPager builds ahead of time.
        simpleTag.tag = "unlocked"
        adsManager.tinyDb.putBoolean2("fullScreenMode", false)

        val audioView = view.findViewById<View>(R.id.audio_status_anim_down)
        // Safe cast: if the view is not a LottieAnimationView, audioAnim is null, the ?. calls are
        // skipped and the listeners receive null.
        val audioAnim = audioView as? LottieAnimationView

        val fileType = getFileType(mediaFiles!![position].absolutePath)
        if (fileType == MediaType.AUDIO) {
            audioAnim?.visibility = View.VISIBLE
            progressbar.visibility = View.GONE
        } else {
            audioAnim?.visibility = View.GONE
        }

        // Returning true reports each info event as handled. Only buffering start and end change
        // the spinner.
        videoPreview.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                progressbar.visibility = View.VISIBLE
            }
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                progressbar.visibility = View.GONE
            }
            return@OnInfoListener true
        })

        val tinyDb = adsManager.tinyDb
        // -1 means no page is marked as playing. The page whose index matches starts playing on
        // creation, with its thumbnail and play button hidden and its tag set to "playing".
        if (tinyDb.getInt("currentPlayingPosition") != -1 &&
            tinyDb.getInt("currentPlayingPosition") == position
        ) {
            thumbNail.visibility = View.GONE
            videoPlayBtn.visibility = View.GONE
            videoPlay.setImageResource(R.drawable.pause_icon)
            videoPlay.tag = "playing"
            videoPreview.start()
        }

        val vm = premiumViewModel

        // These observers are bound to the activity's lifecycle rather than to this page. Each
        // instantiateItem call therefore adds new ones, which stay registered after destroyItem
        // until the activity is destroyed.
        vm.hasPurchased.observe(
            owner,
            PlaybackStateObserver(this, position, videoPreview, videoPlayBtn, videoPauseBtn, videoPlay, 0)
        )

        vm.hasAds.observe(
            owner,
            PlaybackStateObserver(this, position, videoPreview, thumbNail, videoPlayBtn, videoPlay, 1)
        )

        if (pausedPosition != -1) {
            videoPreview.pause()
            videoPlayBtn.visibility = View.VISIBLE
            videoPreview.seekTo(1)
        }

        videoPreview.setVideoURI(Uri.fromFile(videoTag))

        // The whole page view takes clicks, using the lock tag, player, buttons, layouts and
        // overlay gathered above.
        val fullScreenClick =
            FullScreenToggleListener(
                simpleTag, videoPreview, videoPauseBtn, videoPlayBtn, mainLayout,
                appVideoBottomBox, this, viewOverlayFullScreen
            )

        view.setOnClickListener(fullScreenClick)

        // The pause and play buttons each get their own PlayPauseClickListener, built from the
        // page's views, this adapter and the position.
        videoPauseBtn.setOnClickListener(
            PlayPauseClickListener(videoPreview, videoPlayBtn, videoPauseBtn, videoPlay, this, position, audioAnim)
        )

        videoPlayBtn.setOnClickListener(
            PlayPauseClickListener(thumbNail, videoPlayBtn, videoPlay, videoPreview, this, position, audioAnim)
        )

        videoPlay.setOnClickListener(
            TogglePlayClickListener(thumbNail, videoPlay, videoPreview, videoPlayBtn, videoPauseBtn, this, position, audioAnim)
        )

        val onComplete =
            PlaybackCompletionListener(videoPlayBtn, videoPauseBtn, videoPreview, videoPlay, simpleTag, appVideoBottomBox, viewOverlayFullScreen, this, position, audioAnim)
        videoPreview.setOnCompletionListener(onComplete)

        // Mutable cells handed to VideoPreparedListener, which receives them together with the
        // seek bar and time labels.
        val videoCurrent = Ref.LongRef()
        val videoTotal = Ref.LongRef()

        videoPreview.setOnPreparedListener(
            VideoPreparedListener(appVideoSeekbar, videoPreview, appVideoEndTime, this, videoTotal, videoCurrent, appVideoCurrentTime, position, audioAnim)
        )

        // The page is attached only inside this try. If building the thumbnail request throws, the
        // error is logged and the view is still returned without being added to the container.
        if (videoTag.absolutePath != null) {
            try {
                val thumbReq =
                    Glide.with(container.context.applicationContext)
                        .load(Uri.fromFile(videoTag.absoluteFile))
                        .error(R.drawable.no_video)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                // The thumbnail loads with GIF animation off and full disk caching, falling back
                // to no_video on failure.
                thumbReq.set(GifOptions.DISABLE_ANIMATION, true)
                    .into(thumbNail)

                container.addView(view)
            } catch (e: Exception) {
                Analytics.instance.log("ex_viewpager ${e.message}")
            }
        } else if (videoTag.absolutePath == "") {
            mediaFiles!!.removeAt(position)
        }

        vm.deletedCount.observe(
            owner,
            VideoPlaybackObserver(position, videoPreview, videoPlay, view, playedOnceGuard, this, videoPlayBtn, progressbar)
        )

        vm.fileCount.observe(
            owner,
            VideoResumeObserver(this, position, playedOnceGuard, videoPreview, thumbNail, videoPlayBtn, videoPlay)
        )

        vm.showRate.observe(
            owner,
            FullScreenObserver(
                this,
                position,
                simpleTag,
                videoPreview,
                mainLayout,
                appVideoBottomBox,
                viewOverlayFullScreen,
                videoPauseBtn,
                videoPlayBtn
            )
        )

        // The view itself is the page key compared in isViewFromObject.
        view
    } else {
        val view = (container.context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.image_viewpager_layout, container, false)

        view.setOnClickListener(NoOpClickListener(0))

        val imageViewItem = view.findViewById<ImageView>(R.id.imageView_item)
        val progressItem = view.findViewById<ProgressBar>(R.id.progress_item)

        // If mediaFiles is null, the inflated view is returned with no image loaded and without
        // being added to the container.
        mediaFiles?.let {
            if (it.size >= position) {
                val mediaFile = it[position]
                if (mediaFile.absolutePath != null) {
                    try {
                        progressItem.visibility = View.GONE

                        // This inner catch swallows Glide errors silently, so the addView below
                        // still runs.
                        try {
                            val glide = Glide.with(container.context)
                            val src = mediaFile.absoluteFile

                            glide.load(src)
                                .error(R.drawable.no_image)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .set(GifOptions.DISABLE_ANIMATION, true)
                                .into(imageViewItem)
                        } catch (_: Exception) {}

                        container.addView(view)
                    } catch (e: Exception) {
                        Analytics.instance.log("ex_viewpager ${e.message}")
                    }
                } else if (mediaFile.absolutePath == "") {
                    mediaFiles?.removeAt(position)
                }

                // Taps flip isFullScreen on the activity, so activity must be assigned by then.
                imageViewItem.setOnClickListener {
                    val owner_ = activity!!
                    owner_.isFullScreen = !owner_.isFullScreen
                }
            }
        }
        view
    }
}


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // object is the view returned by instantiateItem, so removing it detaches that page.
        container.removeView(`object` as View)
    }
    
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object` as View

    /**
     * Copies the given list into a fresh one, so later changes to the caller's list do not reach
     * the pager until the next call. notifyDataSetChanged then rebuilds the pages.
     */
    fun updateMediaFiles(mediaFiles: ArrayList<File>) {
        this.mediaFiles = ArrayList()
        this.mediaFiles!!.clear()
        this.mediaFiles!!.addAll(mediaFiles)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Milliseconds below a whole second are dropped, and hours appear only when nonzero and
         * are not wrapped. Example: 3725000 gives 3725 s, split into 1 h, 2 min and 5 s, and the
         * text "01:02:05". 125000 gives "02:05".
         */
        fun formatTime(milliseconds: Long): String {
            val totalSeconds = (milliseconds / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds / 60) % 60
            val hours = totalSeconds / 3600

            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
