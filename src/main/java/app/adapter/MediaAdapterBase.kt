/*
 * Binds a RecyclerView list of ItemEvent entries into three kinds of rows: tiles for images,
 * videos and documents, audio rows with play, pause and seek controls, and a type 2 row.
 * getItemViewType picks the row kind from the entry's class, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then fills the row from the entry's MediaItem and shows a
 * selection mark when the row's position is in the selection list of the entry's own adapter.
 * Audio rows read and drive the player held by the hosting DashBoardAtivity, so their icons follow
 * that activity's lastPosition and mediaPlayer. A companion helper sorts file names into
 * categories by suffix.
 */
package app.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayClickListener
import app.audio.EmptyViewHolder
import app.audio.FileListViewHolder
import app.audio.SeekBarViewHolder
import app.media.getFileType
import app.types.MediaType
import app.model.MediaItem
import app.ui.events.ItemEvent
import app.videos.pager.SeekBarListener
import com.bumptech.glide.Glide
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import java.text.DateFormat
import java.util.Date

class MediaItemList : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row source for the adapter. getItemCount, getItemViewType and onBindViewHolder all index
     * this list by adapter position, so every change to it must be followed by a matching notify
     * call.
     */
    val items = ArrayList<ItemEvent>()

    /**
     * Holds row positions, not item identities. A row shows its mark when its index is in the
     * list, so entries no longer match their items once rows are inserted or removed before them.
     */
    @JvmField val selectedPositions = ArrayList<Int>()

    @JvmField val mediaItems = ArrayList<MediaItem>()

    init {
        // allocated but never stored
        HashMap<Any, Any>()
    }

    /**
     * Must stay in step with onCreateViewHolder. Any item other than a CheckedMediaItemHolder or a
     * MediaItemHolder maps to type 2.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: a CheckedMediaItemHolder entry gives 0, which onCreateViewHolder sends to its
        // else branch and so to the image layout. A MediaItemHolder gives 1, the audio layout.
        // Anything else gives 2.
        return when (items[position]) {
            is CheckedMediaItemHolder -> 0
            is MediaItemHolder -> 1
            else -> 2
        }
    }

    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_item_audio_layout, parent, false)
                // mediaItems is the same list for every holder this adapter creates.
                SeekBarViewHolder(layout, mediaItems)
            }

            // Type 2 rows only get their views looked up here. onBindViewHolder has no branch that
            // fills them.
            2 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_list_flat_ad_layout, parent, false)
                val ads = EmptyViewHolder(layout)

                // apply returns the receiver, so this expression yields the holder ads itself.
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
                // View type 0 lands here, giving the tile layout used for images, videos and
                // documents.
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.media_item_image_layout, parent, false)
                FileListViewHolder(layout, mediaItems)
            }
        }
    }
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry's class chooses the branch, matching the holder class picked through
        // getItemViewType. A mismatch would make the casts below throw.
        when (val item = items[position]) {
            is CheckedMediaItemHolder -> {
                val mi = item.item
                val adapter = item.mediaAdapter
                val selectedPositions = adapter.selectedPositions
                // The selection is read from the adapter stored on the entry, not from this
                // adapter's field, and is checked by this row's position.
                val selected = selectedPositions.contains(position)
                val h = holder as FileListViewHolder

                h.apply {
                    val a = itemView
                    val imageView = a.findViewById<ImageView>(R.id.image_view)
                    val playIcon = a.findViewById<ImageView>(R.id.play_icon)
                    val dateTv = a.findViewById<TextView>(R.id.date_text)
                    val mark = a.findViewById<View>(R.id.item_selected)
                    // Both branches set visibility, so a recycled holder does not keep a mark from
                    // an earlier row.
                    if (selected) {
                        mark.visibility=View.VISIBLE
                    } else {
                        mark.visibility=View.GONE
                    }

                    val vfd=mi.file

                    // Case order matters: a "jpg" extension taken from the file's URI is checked
                    // before getFileType. That comparison is case-sensitive, so "JPG" relies on
                    // getFileType returning IMAGE. A type matched by no case leaves the image and
                    // play icon as the recycled holder last had them.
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
                    // File.lastModified returns 0 for a missing file, which formats as the epoch
                    // date.
                    val dateInMillis=vfd.lastModified()

                        dateTv.text = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(dateInMillis))

                }


            }
            is MediaItemHolder -> {
                val absAudioItem = item.item
                val adapter = item.mediaAdapter
                val selectedPositions = adapter.selectedPositions
                val container = holder as SeekBarViewHolder

                container.apply {
                    val a = itemView
                    val playIv = a.findViewById<ImageView>(R.id.audio_play)
                    val pauseIv = a.findViewById<ImageView>(R.id.audio_pause)
                    val audioTime = a.findViewById<TextView>(R.id.audio_time)
                    val nameTv = a.findViewById<TextView>(R.id.audio_name)
                    val dateTv = a.findViewById<TextView>(R.id.date_text)
                    val mark = a.findViewById<View>(R.id.item_selected)
                    // seekBar and titleView are stored on the holder, so SeekBarListener and
                    // AudioPlayClickListener get them through container.
                    seekBar=a.findViewById(R.id.audio_seekbar)
                    titleView=a.findViewById(R.id.audio_duration)
                    if (selectedPositions.contains(position)) {
                        mark.visibility=View.VISIBLE

                    } else{
                        mark.visibility=View.GONE


                    }

                    // Both the time and the date come from the file's modification time in
                    // milliseconds. DateFormat.format accepts the Long as a Number.
                    audioTime.text =DateFormat.getTimeInstance(DateFormat.SHORT).format(absAudioItem.file.lastModified())
                    dateTv.text =DateFormat.getDateInstance(DateFormat.SHORT).format(absAudioItem.file.lastModified())
                    nameTv.text =absAudioItem.file.name

                    // Example: duration 125 gives min 2, sec 5 and the text "2:05", and duration
                    // 45 gives "00:45". Only a zero minute count is padded, so 600 gives "10:00"
                    // and 3725 gives "62:05".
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
                    titleView!!.text =finalMin+":"+finalSec

                    try {
                        // The context must be a DashBoardAtivity. Otherwise the cast throws, and
                        // the catch below skips all listener wiring for this row. The pause icon
                        // shows only for the row at lastPosition while its player is playing.
                        if((a.context as DashBoardAtivity).lastPosition==position && (a.context as DashBoardAtivity).mediaPlayer.isPlaying==true){

                            playIv.visibility=View.INVISIBLE
                            pauseIv.visibility=View.VISIBLE

                        }
                        else{
                            playIv.visibility=View.VISIBLE
                            pauseIv.visibility=View.INVISIBLE
                        }
                        // An anonymous subclass with no overrides, so clicks act as
                        // AudioPlayClickListener defines. It is given the item, the position, both
                        // icons and this holder.
                        playIv.setOnClickListener(object : AudioPlayClickListener(absAudioItem,position,playIv,pauseIv,container){

                        })
                        // Pauses the dashboard's player, keeping its position for the next play, as the
                        // dashboard does when the page changes, and swaps the icons back.
                        pauseIv.setOnClickListener{
                            with(a.context as DashBoardAtivity) { savedPosition = mediaPlayer.currentPosition; mediaPlayer.pause() }

                            playIv.visibility=View.VISIBLE
                            pauseIv.visibility=View.INVISIBLE
                        }
                        seekBar!!.setOnSeekBarChangeListener(SeekBarListener(container,playIv,pauseIv,2))

                    }catch ( e:java.lang.Exception){}
                }


            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }



    companion object  {
        // 1 for audio extensions, 0 for everything else
        fun extensionCategory(fileName: String): Int {
            // Matching is a case-sensitive suffix test without the dot, and the image/video group
            // is tested first. For example, "song.m4a" gives 1, while "SONG.M4A" and "report.pdf"
            // give 0.
            return if (
                fileName.endsWith("jpg") ||
                fileName.endsWith("jpeg") ||
                fileName.endsWith("webp") ||
                fileName.endsWith("mp4")
            ) 0
            else if (
                fileName.endsWith("mp3") ||
                fileName.endsWith("aac") ||
                fileName.endsWith("opus") ||
                fileName.endsWith("m4a")
            ) 1
            else {
                fileName.endsWith("pdf") ||
                    fileName.endsWith("docx") ||
                    fileName.endsWith("ppt") ||
                    fileName.endsWith("xlsx")
                0
            }
        }
    }
}
