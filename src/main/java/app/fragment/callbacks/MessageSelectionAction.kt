package app.fragment.callbacks

import adapters.MessageAdapter
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import helpers.ActivityHelper
import kotlinx.coroutines.launch
import entities.MessageItem
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment

/**
 * kind 0 gathers the selected messages; any other value clears the selection.
 */
class MessageSelectionAction(
    private val kind: Int,
    private val `fragment`: MessageFragment,
) : Function0<Unit> {
  public override fun invoke() {
    when (kind) {
      0 -> selectAllItems()
      else -> clearAndRefresh()
    }
  }

  private fun selectAllItems() {
    var dashboardAtivity: DashBoardAtivity? = null
    var arrayList: ArrayList<MessageItem> = ArrayList<MessageItem>()
    var arrayList1: ArrayList<String> = ArrayList<String>()
    // Items are gathered only in selection mode; the dashboard view is reset either way.
    if (fragment.`isSelectionMode`) {
      var messageAdapter: MessageAdapter = fragment.messageAdapter
      messageAdapter.getSelectedPositions().forEachIndexed { it, _ ->
        Log.i("adapter:", "1position|:" + it)
        // Positions outside the current items are skipped, so a stale selection cannot throw.
        if (messageAdapter.getSelectedPositions()[it] < messageAdapter.getItems().size && messageAdapter.getSelectedPositions()[it] > -1) {
          var item: MessageItem = messageAdapter.getItems().get(messageAdapter.getSelectedPositions()[it])
          arrayList.add(item)
          // arrayList and arrayList1 stay index-aligned: each key belongs to the item at the same
          // index.
          arrayList1.add(item.key)
        }
      }
      var activity = fragment.activity
      if (activity != null) {
        ActivityHelper.handle(activity)
      }
      var lifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
      // Tied to the view lifecycle, so the task is cancelled when the fragment's view is
      // destroyed.
      lifecycleOwner.lifecycleScope.launch {
        SelectedMessagesTask(fragment, arrayList, arrayList1).run()
      }
    }
    var context: Context? = fragment.context
    // The dashboard is reset only when the fragment is hosted by DashBoardAtivity; otherwise
    // nothing happens.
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
