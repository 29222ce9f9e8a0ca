package listeners

import androidx.recyclerview.widget.RecyclerView
import recover.deleted.messages.messagesrestore.view.fragments.MessageFragment

/**
 * Scroll listener of the chat list: at the end of the list it loads the next page, unless a page
 * is loading or a search is shown. Only kind 3 (MessageFragment) exists.
 */
class MessagesScrollListener(private val fragment: MessageFragment, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy > 0 limits loading to downward scrolls, and canScrollVertically(1) being false means
        // the bottom is reached. The flags stop a second page load.
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !fragment.isLoading && !fragment.isSearching) {
            fragment.loadMessages(false)
        }
    }
}
