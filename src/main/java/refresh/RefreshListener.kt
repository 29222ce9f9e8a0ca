package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

/**
 * Pull to refresh of the status videos tab: reloads the list, showing the loader. Only kind 26
 * (StatusVideoFragment) exists.
 */
class RefreshListener(private val fragment: StatusVideoFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // true shows the loader while the list reloads. The second flag stays false.
        fragment.updateViewState(true, false)
    }
}
