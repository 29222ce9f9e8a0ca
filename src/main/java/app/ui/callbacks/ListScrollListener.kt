package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import recover.deleted.messages.messagesrestore.view.activities.MessagesActivity

/**
 * Scroll listener of the chat screen: at the top of the list (the oldest message shown) it loads
 * the next, older page. Only kind 2 (MessagesActivity) exists.
 */
class ListScrollListener(private val activity: MessagesActivity, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Both checks are needed: dy < 0 is an upward scroll, and canScrollVertically(-1) false
        // means the top has been reached.
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            activity.loadDetailsFromIntent()
        }
    }
}
