/*
 * Fills StatusImagesFragment with status images. It shows the loader, then runs
 * listStatusFilesCoroutine in a child coroutine that writes into a shared Ref, and waits for it
 * with join. Afterwards it stops the swipe refresh and gives the list to defaultAdapter. Whether
 * any files came back decides the permission prompt and the argument passed to handleLiveData.
 */
package statusimages

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import java.util.ArrayList
import java.io.File
import kotlin.jvm.internal.Ref

class StatusImagesLoader(private val fragment: StatusImagesFragment) {

    /**
     * Loads and processes status images.
     */
    suspend fun load(scope: CoroutineScope) {
        fragment.binding?.pbLoaderImages?.visibility = View.VISIBLE
        // A mutable holder for the launched coroutine's result. It is read only after join, once
        // that coroutine has finished.
        val allImages = Ref.ObjectRef<ArrayList<File>>()
        val job = scope.launch {
            listStatusFilesCoroutine(allImages, fragment)
        }
        job.join()
        val binding = fragment.binding
        if (binding?.swipeImageStatus != null) {
            binding?.swipeImageStatus?.isRefreshing = false
        }
        fragment.defaultAdapter.setFiles(allImages.element)
        if (fragment.defaultAdapter.getFiles().size > 0) {
            fragment.binding?.pbLoaderImages?.visibility = View.GONE
            fragment.handleLiveData(false)
        } else {
            // With no files, the permission prompt appears only when scoped storage is required
            // and permission 0 is not yet done.
            if (fragment.statusManager.isScopedStorageRequired() && !fragment.statusManager.isPermissionDone(0)) {
                fragment.binding?.allowPermissionImages?.visibility = View.VISIBLE
            }
            fragment.binding?.pbLoaderImages?.visibility = View.GONE
            fragment.handleLiveData(true)
        }
    }
}
