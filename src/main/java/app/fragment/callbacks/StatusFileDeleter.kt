/*
 * Deletes the files at the adapter's selected positions. On the main dispatcher it runs
 * ScanFileCoroutine for each handled position and ResetStatusCoroutine once at the end. Any
 * exception stops the loop, skips the reset and hands the exception to ShowErrorCoroutine on the
 * main dispatcher.
 */
package app.fragment.callbacks

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment

class StatusFileDeleter(
    private val fragment: StatusDownloadFragment
) {
    suspend fun delete() {
        try {
            var adapter = fragment.adapter
            adapter.getSelectedPositions().forEachIndexed { index, _ ->
                val i = adapter.getSelectedPositions()[index] as Int
                // Out-of-range positions are skipped; an in-range one still goes to
                // ScanFileCoroutine when its file no longer exists.
                if (i > -1 && i < adapter.items.size) {
                    var file = File((adapter.items.get(i) as File).path)
                    if (file.exists()) {
                        file.delete()
                        file.canonicalFile.delete()
                    }
                    withContext(Dispatchers.Main) {
                        (ScanFileCoroutine(fragment, file, null) as suspend CoroutineScope.() -> Any?).invoke(this)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                (ResetStatusCoroutine(fragment, null) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                (ShowErrorCoroutine(e, fragment, null) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        }
    }
}
