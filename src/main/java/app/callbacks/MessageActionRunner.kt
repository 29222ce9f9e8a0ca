/*
 * Runs one action on the message at a fixed adapter position, chosen by variant. Variant 0 copies
 * its text to the clipboard, 1 deletes it from the repository and then from the list, and any
 * other variant removes it from the list only. The position is the index given at creation, and it
 * is read against the adapter's items only when the action runs.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import entities.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity

/* ----- Actions on a single message of the list ----- */
internal class MessageActionRunner(
    private val activity: MessagesActivity,
    private val position: Int,
    private val variant: Int,
) : () -> Unit {


    override fun invoke() {

        when (variant) {
            0 -> {

                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Copied Text",
                    (activity.messageAdapter.items[position] as MessageItem).msg)
                // The !! throws if the clipboard service is unavailable.
                clipboard!!.setPrimaryClip(clip)

                Toast.makeText(activity,
                    activity.getString(R.string.copied),
                    Toast.LENGTH_SHORT).show()
            }

            1 -> {
                // The coroutine belongs to the activity's lifecycle, so it is cancelled if the
                // activity is destroyed before the delete or the list update finishes.
                activity.lifecycleScope.launch {
                    // The id is read from the item at position when the coroutine runs, before any
                    // list change.
                    activity.itemViewModel.dataRepo.deleteByCode((activity.messageAdapter.items[position] as MessageItem).id)


                    withContext(Dispatchers.Main) {

                        // The short wait on Main comes before the item is removed from the list
                        // and the adapter is told of the removal. The row is gone from the
                        // database too, so the next page's offset is lowered by one.
                        delay(100)
                        activity.loadedCount -= 1
                        activity.messageAdapter.items.removeAt(position)
                        activity.messageAdapter.notifyItemRemoved(position)
                        // Rebinds the rows from position onward so each shows its new index after
                        // the shift.
                        activity.messageAdapter.notifyItemRangeChanged(position,
                            activity.messageAdapter.itemCount)

                    }

                }
            }

            2 -> {
                activity.lifecycleScope.launch {
                    // Variants 2 and up lower loadedCount and drop the row without touching the
                    // database.
                    activity.loadedCount -= 1
                    activity.messageAdapter.items.removeAt(position)
                    activity.messageAdapter.notifyItemRemoved(position)
                    activity.messageAdapter.notifyItemRangeChanged(position,
                        activity.messageAdapter.itemCount)
                }

            }

            else -> {
                activity.lifecycleScope.launch {
                    activity.loadedCount -= 1
                    activity.messageAdapter.items.removeAt(position)
                    activity.messageAdapter.notifyItemRemoved(position)
                    activity.messageAdapter.notifyItemRangeChanged(position,
                        activity.messageAdapter.itemCount)

                }
            }
        }
    }
}
