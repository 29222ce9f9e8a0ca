package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment

/**
 * Pull to refresh of the chat list: reloads it from the first page. Only kind 24
 * (MessageFragment) exists.
 */
class RefreshAction(private val fragment: MessageFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // true restarts from the first page, where the scroll listener's false loads the next one.
        fragment.loadMessages(true)
    }
}
