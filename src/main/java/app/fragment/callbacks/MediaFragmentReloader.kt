/*
 * Runs DeleteFilesCoroutine on the IO dispatcher and waits for it. Only if that finishes without
 * an exception does it refresh the fragment's media, empty the adapter's selected positions,
 * redraw the adapter and clear selectAll. Any error in that second step is swallowed.
 */
package app.fragment.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

class MediaFragmentReloader(
    private val scope: CoroutineScope,
    private val fragment: MediaFragment
) {
    suspend fun reload() {
        try {
            var job = scope.async(Dispatchers.IO) {
                (DeleteFilesCoroutine(fragment, null) as suspend CoroutineScope.() -> Any)(this)
            }
            job.await()
        } catch (e: Exception) {
            return
        }
        try {
            fragment.refreshMedia()
            var adapter = fragment.adapter
            adapter.selectedPositions.clear()
            adapter.notifyDataSetChanged()
            fragment.selectAll = false
        } catch (e: Exception) {
        }
    }
}
