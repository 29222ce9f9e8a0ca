/*
 * Builds one ViewPager page per VideoItem in items. Each page points its VideoView at the item's
 * file and loads a Glide thumbnail. Only the page whose index equals playingPosition starts
 * playing; the others are parked at 1 ms with the play button shown. Because getItemPosition
 * returns POSITION_NONE, the notifyDataSetChanged call in setItems makes the pager rebuild every
 * page from the new list.
 */
package app.videos.pager

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import app.adapter.GlideLoadListener
import app.adapter.NoOpClickListener
import app.videos.pager.VideoClickListener
import app.logging.Analytics
import app.models.VideoItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifOptions
import recover.deleted.messages.messagesrestore.R
import java.io.File
import java.util.ArrayList

/**
 * The page at playingPosition plays its VideoItem as soon as it is instantiated (none when it is
 * -1); the others show their first frame and the play button. Each page shows a thumbnail loaded
 * with Glide.
 */
class AllVideosPagerAdapter : PagerAdapter() {
    /**
     * Starts at 0, so unless the caller changes it before pages are built, the first page is the
     * one that auto-plays.
     */
    @JvmField
    var playingPosition = 0

    /**
     * Each element is cast to VideoItem in instantiateItem, so any other element type throws
     * ClassCastException there. While the list is null, getCount reports 0.
     */
    @JvmField
    var items: ArrayList<Any>? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (items == null) 0 else items?.size ?: 0
    }

    /**
     * Every page is treated as stale, so each notifyDataSetChanged destroys and re-instantiates
     * all live pages, picking up a new list or playingPosition.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun finishUpdate(container: ViewGroup) {
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = layoutInflater.inflate(R.layout.video_pager_item_layout, container, false)
        inflate.setOnClickListener(NoOpClickListener(4))
        // The pager only asks for positions below getCount, which is 0 while items is null, so
        // items is non-null here.
        val videoItem = items!![position] as VideoItem
        val imageView = inflate.findViewById<ImageView>(R.id.image_for_thumbnail)
        val videoView = inflate.findViewById<VideoView>(R.id.video_preview_list)
        val playButton = inflate.findViewById<ImageView>(R.id.play_btn_list)
        if (position != playingPosition) {
            videoView.pause()
            playButton.visibility = View.VISIBLE
            videoView.seekTo(1)
        }
        // A VideoItem with a null path throws NullPointerException at this point.
        val videoFilePath = videoItem.path!!
        videoView.setVideoURI(Uri.fromFile(File(videoFilePath)))
        // Seeking to 1 ms after the URI is set makes the view show the first frame rather than a
        // blank surface.
        videoView.seekTo(1)
        if (position == playingPosition) {
            videoView.start()
            playButton.visibility = View.GONE
        }
        playButton.setOnClickListener(VideoClickListener(2, playButton, videoView))
        videoView.setOnCompletionListener(VideoResetListener(playButton, videoView))
        val imagePath = videoItem.path
        if (imagePath != null) {
            try {
                // The application context keeps the Glide request from being bound to the
                // activity's lifecycle. GIF animation is disabled so animated files stay still. A
                // failed load shows the no_video drawable.
                Glide.with(container.context.applicationContext).load(
                    videoItem.path!!
                ).error(R.drawable.no_video).fitCenter().listener(GlideLoadListener(7)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .set(GifOptions.DISABLE_ANIMATION, true).into(imageView)
                container.addView(inflate)
            } catch (e: Exception) {
                // Any exception thrown while building the Glide request is logged under the
                // "ex_viewpager" prefix, and the inflated page is still returned.
                Analytics.log("ex_viewpager " + e.message)
                return inflate
            }
        } else if (imagePath == "") {
            items!!.removeAt(position)
        }
        return inflate
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    /**
     * Copies into a fresh list so later changes to the caller's list do not reach the adapter,
     * then notifies so every page is rebuilt.
     */
    fun setItems(items: ArrayList<out Any>) {
        this.items = ArrayList()
        this.items!!.clear()
        this.items!!.addAll(items)
        notifyDataSetChanged()
    }
}
