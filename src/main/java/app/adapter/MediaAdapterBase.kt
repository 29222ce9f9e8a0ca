package app.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayClickListener
import app.audio.EmptyViewHolder
import app.audio.FileListViewHolder
import app.audio.UiConstants
import app.media.getFileType
import app.types.MediaType
import app.ui.events.MediaItem
import app.videos.pager.SeekBarListener
import com.bumptech.glide.Glide
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import java.text.DateFormat
import java.util.Date

/**
 * Recycler adapter over items with view types 0 (image, video or document), 1 (audio) and 2 (ad
 * layout).
 */
class MediaAdapterBase : f2.f0_2() {
    val items = ArrayList<MediaItem>()

    val selectedPositions = ArrayList<Int>()

    val selectionState = ArrayList<Int>()

    init {
        // allocated but never stored
        HashMap<Any, Any>()
    }

    /**
     * Must stay in step with h. Any item other than mediaImageItem or mediaAudioItem maps to type
     * 2.
     */
    override fun c(position: Int): Int {
        return when (items[position]) {
            is mediaImageItem -> 0
            is mediaAudioItem -> 1
            else -> 2
        }
    }

    override  fun h(parent: RecyclerView, viewType: Int): f2.e1_2 {
        return when (viewType) {
            1 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_item_audio_layout, parent, false)
                // selectionState is the same list for every holder this adapter creates.
                UiConstants(layout, selectionState)
            }

            2 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_list_flat_ad_layout, parent, false)
                val ads = EmptyViewHolder(layout)

                ads.apply {
                    layout.apply {
                        apply {
                            nativeAdLayout = findViewById(R.id.log_adView)
                            mediaView = findViewById(R.id.ad_media)
                            iconImageView = findViewById(R.id.ad_icon)
                            headline = findViewById(R.id.ad_headline)
                            body = findViewById(R.id.ad_body)
                            action = findViewById(R.id.ad_action)
                            progress = findViewById(R.id.log_ad_progressbar)
                            adLayoutContent = findViewById(R.id.ad_layout)
                            dateFetch = findViewById(R.id.date_text)
                        }
                    }
                }
            }

            else -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_item_image_layout, parent, false)
                FileListViewHolder(layout, selectionState)
            }
        }
    }
    @SuppressLint("ResourceType")
    override fun f(holder: f2.e1_2, position: Int) {
        when (val item = items[position]) {
            is mediaImageItem -> {
                val mi = item.item
                val adapter = item.mediaAdapter
                // Selection is read from the item's own mediaAdapter, not from this adapter's
                // selectedPositions.
                val selectedPositions = adapter.selectedPositions
                val selected = selectedPositions.contains(position)
                val h = holder as FileListViewHolder

                h.apply {
                    val imageView = a.findViewById<ImageView>(R.id.image_view)
                    val playIcon = a.findViewById<ImageView>(R.id.play_icon)
                    val dateTv = a.findViewById<TextView>(R.id.date_text)
                    val mark = a.findViewById<View>(R.id.item_selected)
                    if (selected) {
                        mark.visibility=View.VISIBLE
                    } else {
                        mark.visibility=View.GONE
                    }

                    val vfd=mi.file

                    // The "jpg" extension check wins over getFileType. A file that matches no
                    // branch keeps the icon and image left by the holder's previous binding.
                    when{ MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(vfd).toString()).equals("jpg")  ||  getFileType(mi.path()) == MediaType.IMAGE ->  {
                        playIcon.visibility = View.GONE
                        Glide.with( imageView!!.context).load(vfd.absoluteFile).into(imageView)
                    }

                        getFileType(mi.path()) == MediaType.VIDEO ->{
                            playIcon.visibility = View.VISIBLE
                            Glide.with(imageView!!.context).load(vfd.absoluteFile).into(imageView)
                        }
                        getFileType(mi.path()) == MediaType.DOCUMENT ->  {
                            imageView.setImageResource(R.drawable.document_icon)
                            playIcon.visibility = View.GONE
                        }
                    }
                    val dateInMillis=vfd.lastModified()

                        dateTv.text = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(dateInMillis))

                }


            }
            is mediaAudioItem -> {
                val absAudioItem = item.item
                val adapter = item.mediaAdapter
                val selectedPositions = adapter.selectedPositions
                val container = holder as UiConstants

                container.apply {
                    val playIv = a.findViewById<ImageView>(R.id.audio_play)
                    val pauseIv = a.findViewById<ImageView>(R.id.audio_pause)
                    val audioTime = a.findViewById<TextView>(R.id.audio_time)
                    val nameTv = a.findViewById<TextView>(R.id.audio_name)
                    val dateTv = a.findViewById<TextView>(R.id.date_text)
                    val mark = a.findViewById<View>(R.id.item_selected)
                    // seekBar and fileDuration are stored on the holder, so SeekBarListener and
                    // AudioPlayClickListener get them through container.
                    seekBar=a.findViewById(R.id.audio_seekbar)
                    fileDuration=a.findViewById(R.id.audio_duration)
                    if (selectedPositions.contains(position)) {
                        mark.visibility=View.VISIBLE

                    } else{
                        mark.visibility=View.GONE


                    }

                    audioTime.text =DateFormat.getTimeInstance(DateFormat.SHORT).format(absAudioItem.file.lastModified())
                    dateTv.text =DateFormat.getDateInstance(DateFormat.SHORT).format(absAudioItem.file.lastModified())
                    nameTv.text =absAudioItem.file.name

                    // Duration is split into minutes and seconds, and only a zero minute count is
                    // padded. 125 gives "2:05" and 45 gives "00:45".
                    val duration=absAudioItem.duration
                    val min=duration/60
                    val sec=duration-(min*60)
                    val finalMin=if(min==0){
                        "00"
                    }else{
                        "$min"
                    }
                    val finalSec=if(sec<10){
                        "0$sec"
                    }else{
                        "$sec"
                    }
                    fileDuration!!.text =finalMin+":"+finalSec

                    try {
                        // The context must be a DashBoardAtivity. Otherwise the cast throws, and
                        // the catch below skips all listener wiring for this row. The pause icon
                        // shows only for the row at currentTab while its player is playing.
                        if((a.context as DashBoardAtivity).currentTab==position && (a.context as DashBoardAtivity).mediaPlayer.isPlaying==true){

                            playIv.visibility=View.INVISIBLE
                            pauseIv.visibility=View.VISIBLE

                        }
                        else{
                            playIv.visibility=View.VISIBLE
                            pauseIv.visibility=View.INVISIBLE
                        }
                        playIv.setOnClickListener(object : AudioPlayClickListener(absAudioItem,position,playIv,pauseIv,container){

                        })
                        // This handler only swaps the icons back.
                        pauseIv.setOnClickListener{


                            playIv.visibility=View.VISIBLE
                            pauseIv.visibility=View.INVISIBLE
                        }
                        // Set on every bind, so a recycled holder drops the listener of its
                        // previous row.
                        seekBar!!.setOnSeekBarChangeListener(object : SeekBarListener(container,playIv,pauseIv){

                        })

                    }catch ( e:java.lang.Exception){}
                }


            }
            else -> throw NullPointerException()
        }
    }

    override fun a(): Int {
        return items.size
    }

    override fun i(recyclerView: RecyclerView) {
    }



    companion object  {
        // 1 for audio extensions, 0 for everything else
        fun extensionCategory(fileName: String): Int {
            return if (
                x6.j_2.X(fileName, "jpg") ||
                x6.j_2.X(fileName, "jpeg") ||
                x6.j_2.X(fileName, "webp") ||
                x6.j_2.X(fileName, "mp4")
            ) 0
            else if (
                x6.j_2.X(fileName, "mp3") ||
                x6.j_2.X(fileName, "aac") ||
                x6.j_2.X(fileName, "opus") ||
                x6.j_2.X(fileName, "m4a")
            ) 1
            else {
                x6.j_2.X(fileName, "pdf") ||
                    x6.j_2.X(fileName, "docx") ||
                    x6.j_2.X(fileName, "ppt") ||
                    x6.j_2.X(fileName, "xlsx")
                0
            }
        }
    }
}
