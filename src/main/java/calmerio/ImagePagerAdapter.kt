/*
 * Shows a pager with one page per entry in items; each page is inflated from
 * image_viewpager_layout and filled by Glide. The constructor's viewType decides how an entry is
 * read: 0 reads entries as File objects, and any other value reads them as MediaItem objects and
 * loads their uri. setItems replaces the whole list and calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then drops every page and builds it again
 * through destroyItem and instantiateItem. The key for each page is the page view itself, which
 * isViewFromObject compares against.
 */
package calmerio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import app.logging.Analytics
import app.adapter.NoOpClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.model.MediaItem
import com.bumptech.glide.load.resource.gif.GifOptions
import java.io.File
import recover.deleted.messages.messagesrestore.R

class ImagePagerAdapter(private val viewType: Int) : PagerAdapter() {

    /**
     * Holds File entries when viewType is 0 and MediaItem entries otherwise. The casts in
     * instantiateItem throw ClassCastException if the list holds the other kind.
     */
    val items = ArrayList<Any>()
    /**
     * Both branches do the same thing, so viewType has no effect here. The key must be the View
     * that instantiateItem returned.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        when (viewType) {
            1 -> container.removeView(`object` as View)
            else -> container.removeView(`object` as View)
        }

    }

    override fun startUpdate(container: ViewGroup) {

    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // DiskCacheStrategy.ALL keeps both the source data and the transformed image on disk, so a
        // page that is built again can load from the cache.
        val options = DiskCacheStrategy.ALL

        when (viewType) {
            0 -> {
                val inflate =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflate.inflate(R.layout.image_viewpager_layout, container, false)
                // Setting a click listener also makes the page clickable, so taps on it are
                // consumed by the page.
                view.setOnClickListener(NoOpClickListener(2))
                val imageView_item = view.findViewById<ImageView>(R.id.imageView_item)
                val progressBar = view.findViewById<ProgressBar>(R.id.progress_item)
                if (items.size >= position) {
                    val imageItem = items[position] as File
                    if (imageItem.path != null) {
                        try {
                            // The spinner is hidden before the load starts, so no progress
                            // indicator shows while Glide decodes.
                            progressBar.visibility = View.GONE

                            try {
                                // DISABLE_ANIMATION shows a GIF as a still frame. The no_image
                                // drawable takes the place of an image that fails to load.
                                Glide.with(container.context)
                                    .load(imageItem.absoluteFile).error(R.drawable.no_image).fitCenter().diskCacheStrategy(options)
                                    .set(GifOptions.DISABLE_ANIMATION, true)
                                    .into(imageView_item)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            // The page becomes visible only once it is added here; instantiateItem
                            // must both add the view and return it as the key.
                            container.addView(view)
                        } catch (e: Exception) {
                            // An exception from this block goes to the analytics log with its
                            // message and is not passed on to the pager.
                            Analytics.instance.logEvent("ex_viewpager ${e.message}")
                        }
                    } else {
                        if (imageItem.path == "") {
                            items.removeAt(position)
                        }
                    }
                }

                return view
            }
            else -> {
                val inflate =
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflate.inflate(R.layout.image_viewpager_layout, container, false)
                view.setOnClickListener(NoOpClickListener(3))
                val imageView_item = view.findViewById<ImageView>(R.id.imageView_item)
                val progressBar = view.findViewById<ProgressBar>(R.id.progress_item)
                if (items.size >= position) {
                    (items[position] as MediaItem).uri.let {
                        val imageItem = it

                        if (imageItem.path != null) {
                            try {
                                progressBar.visibility = View.GONE

                                try {
                                    // Glide loads the MediaItem's content uri directly, with the
                                    // same caching, error image and animation settings as the File
                                    // branch.
                                    Glide.with(container.context).load(imageItem).error(R.drawable.no_image)
                                        .fitCenter().diskCacheStrategy(options)
                                        .set(GifOptions.DISABLE_ANIMATION, true)
                                        .into(imageView_item)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                                container.addView(view)
                            } catch (e: Exception) {
                                Analytics.instance.logEvent("ex_viewpager ${e.message}")
                            }
                        } else {
                            if (imageItem.path == "") {
                                items.removeAt(position)
                            }
                        }
                    }
                }

                return view
            }
        }

    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        when (viewType) {
            1 -> return view == `object` as View
            else -> return view == `object` as View
        }

    }

    override fun getCount(): Int {
        when (viewType) {
            1 -> return items.size
            else -> return items.size
        }
    }

    /**
     * POSITION_NONE marks every existing page as stale on each notifyDataSetChanged, so all pages
     * are rebuilt and none are just moved.
     */
    override fun getItemPosition(`object`: Any): Int {
        when (viewType) {
            1 -> return POSITION_NONE
            else -> return POSITION_NONE
        }

    }

    override fun finishUpdate(container: ViewGroup) {

    }

    /**
     * Copies the given entries into this adapter's own list, so later changes to the caller's list
     * do not reach the pager until setItems is called again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: ArrayList<Any>) {
        when (viewType) {
            1 -> {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
            else -> {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }
        }

    }

}
