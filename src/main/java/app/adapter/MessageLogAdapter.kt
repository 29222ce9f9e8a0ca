/*
 * Backs a RecyclerView in one of two layouts chosen by mode. Mode 0 lists single messages from
 * MessageItem entries, tints deleted ones and binds native-ad rows. Any other mode lists
 * conversations from MessageItem2 entries, each with name, last message, time and avatar. Callers
 * fill the public items list before the list is drawn, and the entry type must match the mode
 * because binding and selectAll cast each entry. The selected list of positions is shared state:
 * selectAll and clearSelection rewrite it and redraw every row, and each bind reads it back
 * through the holder's adapter to show or hide the selection marker.
 */
package app.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.audio.AdViewHolder
import app.ui.events.OnItemEventListener
import com.google.android.gms.ads.nativead.NativeAd
import entities.MessageItem
import entities.MessageItem2
import recover.deleted.messages.messagesrestore.R
import java.io.File
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class MessageLogAdapter (val mode: Int)  : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemEventListener {

    /**
     * Entries are cast to MessageItem in mode 0 and to MessageItem2 in other modes, so an entry of
     * the other type throws ClassCastException when it is bound or selected.
     */
    @JvmField
    var items: MutableList<Any> = mutableListOf<Any>()
    /**
     * Holds row indices into items, not the entries themselves. Nothing in this class shifts them
     * when items changes, so they match their rows only while the list keeps its order.
     */
    val selected: ArrayList<Int>
    /**
     * Ads are looked up by adapter position; a missing key and a stored null both reach bindAd as
     * a null ad.
     */
    val nativeAds = HashMap<Int, NativeAd?>()

    /**
     * Both branches assign a new empty list, so the selection starts empty in every mode.
     */
    init {
        if(mode == 0) {
            selected = ArrayList<Int>()
        }else{
            selected = ArrayList<Int>()
        }
    }

    override fun getItemCount(): Int {
        when (mode) {
            0 -> {
                return items.size
            } 1 -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }
    /**
     * Returns the live list rather than a copy, so a caller that adds or removes positions changes
     * what the next bind shows.
     */
    fun getSelectedPositions():MutableList<Int>{
        when(mode){
            0->{
                return selected
            }
            1->{
                return selected
            }
            else->{
                return selected
            }
        }
    }
    // The names the row handlers and the recovery page use for the same list, selection and refresh.
    fun getSelectedItems(): MutableList<Int> = getSelectedPositions()
    fun countItems(): Int = items.size
    fun refreshAll() = notifyDataSetChanged()

    fun getItems():MutableList<Any>{
        when(mode){
            0->{
                return items
            }
            1->{
                return items
            }
            else->{
                return items
            }
        }
    }
    /**
     * Rebuilds the selection from scratch: each index whose entry has a non-empty name is added,
     * then onCount gets the total before the rows redraw. For names "A", "", "B" the selection
     * becomes [0, 2] and onCount receives 2.
     */
    fun selectAll(onCount: (Int) -> Unit) {
        selected.clear()
        when (mode) {
            0 -> {
                for (i in 0 until items.size) {
                    val item = items[i] as MessageItem

                    if (item.name != "") {
                        selected.add(i)
                        Log.i("text_adapter:", "position|:$i")
                    }
                }
                onCount.invoke(selected.size)
                notifyDataSetChanged()
            }

            else-> {
                for (i in 0 until items.size) {
                    val item = items[i] as MessageItem2
                    if (item.name != "") {
                        selected.add(i)
                        Log.i("text_adapter:", "position|:$i")
                    }
                }
                onCount.invoke(selected.size)
                notifyDataSetChanged()
            }
        }
    }
    /**
     * Each position is its own view type, so onCreateViewHolder receives the position as viewType
     * and a holder is only recycled for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onItemLongPress(event: app.actionmode.AdEvent) {

    }

    /**
     * In mode 0 a viewType of -1 yields an AdViewHolder given this adapter and the ad unit string,
     * and any other value yields a message row; other modes always get a MediaViewHolder.
     */
    override fun onCreateViewHolder( parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
       when(mode){
           0 -> {
               return if (viewType == -1) {
                   AdViewHolder(
                       LayoutInflater.from(parent.context)
                           .inflate(R.layout.detail_messages_ad_layout, parent, false),
                       this,
                       parent.context.getString(R.string.admob_Msg_Recovery_BotomNative)

                   )
               } else {
                   VideoItemViewHolder(
                       this,
                       LayoutInflater.from(parent.context)
                           .inflate(R.layout.messages_item_layout, parent, false)
                   )
               }
           }
           else ->{
               return  MediaViewHolder(
                       this,
                       LayoutInflater.from(parent.context)
                           .inflate(R.layout.text_log_item_layout, parent, false)
                   )
           }
       }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            0->{
                if (holder is VideoItemViewHolder) {
                    val item = items[position] as MessageItem
                    val itm_listItem = holder.itemView.findViewById<TextView>(R.id.msg_list_item_txt)
                    val timeView = holder.itemView.findViewById<TextView>(R.id.msg_time)
                    val bg = holder.itemView.findViewById<ConstraintLayout>(R.id.msg_bg)
                    val selectionview = holder.itemView.findViewById<View>(R.id.selection_view)
                    // The marker reads the shared selection at bind time, which is why selectAll
                    // and clearSelection redraw every row after changing it.
                    selectionview.visibility = if (holder.adapter.getSelectedPositions().contains(position)){
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                    val dateFee = Date(item.time)
                    val curDate = Date(System.currentTimeMillis())
                    // Age is counted in whole units by integer division: dif in milliseconds, mins
                    // = dif / 60000, hrs = mins / 60, so 90 minutes gives hrs 1.
                    val dif = curDate.time - dateFee.time;
                    val mins = dif / (1000 * 60)
                    val hrs = mins / 60

                    // A message 30 hours old shows Yesterday and one 50 hours old shows a short
                    // date and time. One 5 or exactly 24 hours old, or with a future timestamp
                    // that makes hrs negative, shows only the short time.
                    if (hrs in 25..48) {
                        timeView.text = "Yesterday"
                    } else {
                        val dateFmt =
                            if (hrs > 48)
                                DateFormat.getDateTimeInstance(
                                    DateFormat.SHORT,
                                    DateFormat.SHORT

                                )
                            else
                                DateFormat.getTimeInstance(DateFormat.SHORT)
                        timeView.text = dateFmt.format(
                            Date(item.time)

                        )
                    }
                    itm_listItem.text = item.msg
                    // Both branches set text, time and background colors, so a holder bound again
                    // does not keep colors from its earlier state.
                    if (item.isDeleted){
                        itm_listItem.setTextColor(itm_listItem.context.resources.getColor(R.color.white))
                        bg.setBackgroundColor(bg.context.resources.getColor(R.color.del_msg_color))
                        timeView.setTextColor(itm_listItem.context.resources.getColor(R.color.white))
                    }else {
                        itm_listItem.setTextColor(itm_listItem.context.resources.getColor(R.color.detail_color))
                        timeView.setTextColor(itm_listItem.context.resources.getColor(R.color.detail_color))
                        bg.setBackgroundColor(bg.context.resources.getColor(R.color.white))
                    }
                } else {
                    // Any holder that is not a VideoItemViewHolder is treated as an AdViewHolder;
                    // the two bindAd calls differ only in passing the stored ad or null.
                    val ad = nativeAds[position]
                    val adView = (holder as AdViewHolder).itemView
                    if (ad == null) {
                        (holder as AdViewHolder).bindAd(
                            null,
                            position,
                            adView!!.context
                        )
                    } else {
                        (holder as AdViewHolder).bindAd(
                            ad,
                            position,
                            adView!!.context
                        )
                    }
                }

            }
            else->{
                if(holder is MediaViewHolder) {

                val itemContainer= holder.itemView.findViewById<ConstraintLayout>(R.id.item_layout)
                val item = items[position] as MessageItem2
                val txtName= holder.itemView.findViewById<TextView>(R.id.name)
                val txtDetail= holder.itemView.findViewById<TextView>(R.id.last_msg)
                val timeView= holder.itemView.findViewById<TextView>(R.id.time)
                val selectionview= holder.itemView.findViewById<View>(R.id.selection_view)
                val dp_icon= holder.itemView.findViewById<ImageView>(R.id.dp_icon)
                txtName.text =item.name
                txtDetail.text= item.lastMsg
                val datetTaken = Date(item.time)
                val curDate = Date(System.currentTimeMillis())
                // Same age rule as the message rows: 25 to 48 whole hours shows Yesterday, more
                // shows date and time, and less shows time only.
                val dif = curDate.time - datetTaken.time;
                val mins = dif / (1000 * 60)
                val hrs = mins / 60
                if (hrs in 25..48){
                    timeView.text= "Yesterday"
                }else{
                    val dateFmt =
                        if (hrs > 48)
                            DateFormat.getDateTimeInstance(
                                DateFormat.SHORT,
                                DateFormat.SHORT
                            )
                        else
                            DateFormat.getTimeInstance(DateFormat.SHORT)
                    timeView.text = dateFmt.format(
                        Date(item.time)

                    )
                }
                    val file= File(item.profilePic)
                    if (file.exists()){
                        // Clearing the URI first makes ImageView reload even when the new URI
                        // equals the one it already shows, so a changed picture file at the same
                        // path is picked up.
                        dp_icon.setImageURI(null)
                        dp_icon.setImageURI(Uri.parse(item.profilePic))
                    }else{
                        dp_icon.setImageDrawable(dp_icon.context.resources.getDrawable(R.drawable.log_item_icon))
                    }


                selectionview.visibility = if (holder.adapter.getSelectedPositions().contains(position)){
                    View.VISIBLE
                }else{
                    View.GONE
                }

                    itemContainer.setOnClickListener {

                    }


                }
            }
        }



    }
    /**
     * Empties the selection and redraws every row so all markers hide; both mode branches do the
     * same work.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        when (mode) {
            0 -> {

                selected.clear()
                notifyDataSetChanged()
                Log.i("text_adapter:", "unCheckAll|:")
            }

            else -> {
                selected.clear()
                notifyDataSetChanged()
                Log.i("text_adapter:", "unCheckAll|:")
            }
        }
    }


}
