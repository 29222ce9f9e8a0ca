/*
 * Runs one of two actions on a MessageFragment, chosen by kind. Kind 0 collects the names of the
 * adapter's selected items and passes them to clearMessages inside the view lifecycle scope, then
 * leaves selection mode and reloads messages. Any other kind clears the adapter selection and
 * leaves selection mode. Both paths end with resetDashboardView when the context is a
 * DashBoardAtivity.
 */
package app.fragment.callbacks

import app.adapter.MessageLogAdapter as MessageAdapter
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import entities.MessageItem2
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment

class MessageSelectionAction(
    private val `fragment`: MessageFragment,
    private val kind: Int,
) : Function0<Unit> {
  public override fun invoke() {
    when (kind) {
      0 -> selectAllItems()
      else -> clearAndRefresh()
    }
  }

  private fun selectAllItems() {
    var dashboardAtivity: DashBoardAtivity? = null
    var arrayList1: ArrayList<String> = ArrayList<String>()
    if (fragment.`isSelectionMode`) {
      var messageAdapter: MessageAdapter = fragment.messageAdapter
      // The lambda's first parameter is the index into the selected-position list, not a position;
      // the position itself is read back through that index.
      messageAdapter.getSelectedPositions().forEachIndexed { it, _ ->
        Log.i("adapter:", "1position|:" + it)
        // Only positions in 0 until items.size are used, so with 5 items a stored position of 5 or
        // -1 is skipped instead of throwing.
        if (messageAdapter.getSelectedPositions()[it] < messageAdapter.getItems().size && messageAdapter.getSelectedPositions()[it] > -1) {
          var item = messageAdapter.getItems().get(messageAdapter.getSelectedPositions()[it]) as MessageItem2
          // arrayList1 gets each selected item's name.
          arrayList1.add(item.name!!)
        }
      }
      var lifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
      // Selection mode is left and messages are reloaded only after clearMessages returns inside
      // this coroutine.
      lifecycleOwner.lifecycleScope.launch {
        clearMessages(fragment, arrayList1, arrayList1)
        fragment.isSelectionMode = false
        fragment.loadMessages(true)
      }
    }
    // Reached whether or not selection mode was on, so the dashboard is reset even when nothing
    // was collected.
    var context: Context? = fragment.context
    if (context is DashBoardAtivity) {
      dashboardAtivity = context
    }
    dashboardAtivity?.resetDashboardView()
  }

  private fun clearAndRefresh() {
    var dashboardAtivity: DashBoardAtivity? = null
    var messageAdapter: MessageAdapter = fragment.messageAdapter
    messageAdapter.clearSelection()
    fragment.`isSelectionMode` = false
    var context: Context? = fragment.context
    if (context is DashBoardAtivity) {
      dashboardAtivity = context
    }
    dashboardAtivity?.resetDashboardView()
  }
}
