package app.callbacks

import androidx.appcompat.widget.SearchView
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

/**
 * The dashboard's message search field: every change of the text goes to the shared view model's
 * searchQuery, which the messages tab observes. kind 0 is the only one the dashboard creates.
 */
class DashboardQueryListener(val activity: DashBoardAtivity, val kind: Int) : SearchView.OnQueryTextListener {

    /**
     * A null query becomes empty, so observers never see null. Returning false leaves the submit
     * to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        activity.dashboardViewModel.searchQuery.value = query ?: ""
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        activity.dashboardViewModel.searchQuery.value = newText ?: ""
        // Returning true marks the text change as handled by this listener.
        return true
    }
}
