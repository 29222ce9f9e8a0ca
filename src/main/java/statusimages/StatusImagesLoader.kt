package statusimages

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import java.util.ArrayList

class StatusImagesLoader(private val fragment: StatusImagesFragment) {

    /**
     * Loads and processes status images.
     */
    suspend fun load(scope: CoroutineScope) {
        fragment.binding?.loadingView?.visibility = View.VISIBLE
        val allImages: ArrayList<Any> = ArrayList()
        val job = scope.launch {
            ListStatusFilesCoroutine(allImages, fragment)
        }
        // Wait for the listing job so allImages is filled before it is handed to the adapter.
        job.join()
        val binding = fragment.binding
        if (binding?.swipeRefresh != null) {
            binding?.swipeRefresh?.isRefreshing = false
        }
        fragment.getDefaultAdapter()?.setFiles(allImages)
        // A non-empty list hides the loader and calls handleLiveData(false). An empty list calls
        // handleLiveData(true).
        if (fragment.getDefaultAdapter().getFiles().size > 0) {
            fragment.binding?.loadingView?.visibility = View.GONE
            fragment.handleLiveData(visibility = false)
        } else {
            // The empty view appears only when both status-manager checks pass; otherwise just the
            // loader is hidden.
            if (fragment.getStatusManager().isEmpty() && !fragment.getStatusManager().contains(0)) {
                fragment.binding?.emptyView?.visibility = View.VISIBLE
            }
            fragment.binding?.loadingView?.visibility = View.GONE
            fragment.handleLiveData(visibility = true)
        }
    }
}
