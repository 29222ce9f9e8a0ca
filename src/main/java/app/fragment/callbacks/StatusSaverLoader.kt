/*
 * Runs a StatusCursorScanner over the given cursor on the IO dispatcher combined with the
 * fragment's scanContext, and waits for it to finish. Only then does it finish the fragment's
 * LoaderHelper, log the completion event and give listHolder.items to the view model's data
 * repository, so the repository receives the fully scanned list. The Refs and column indexes pass
 * unchanged to the scanner, which fills them.
 */
package app.fragment.callbacks

import app.logging.Analytics
import android.database.Cursor
import holders.StatusCollection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import loaders.LoaderHelper
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment

class StatusSaverLoader(
    private val scope: CoroutineScope,
    private val fragment: StatusSaverFragment,
    private val listHolder: StatusCollection,
    private val cursor: Cursor,
    private val filePathRef: Ref.ObjectRef<String>,
    private val filePathColumn: Int,
    private val dateRef: Ref.ObjectRef<String?>,
    private val dateColumn: Int,
    private val durationRef: Ref.ObjectRef<String>,
    private val durationColumn: Int,
    private val sizeRef: Ref.ObjectRef<String?>,
    private val sizeColumn: Int,
    private val durationTextRef: Ref.ObjectRef<String?>,
    private val fileNameRef: Ref.ObjectRef<String?>,
) {
    suspend fun load() {
        // Elements of scanContext override Dispatchers.IO where they share a key, since the
        // right-hand side of + wins.
        val job = scope.async(Dispatchers.IO + fragment.scanContext) {
            StatusCursorScanner(
                cursor, filePathRef, filePathColumn, dateRef, fragment, dateColumn,
                durationRef, durationColumn, sizeRef, sizeColumn, durationTextRef, fileNameRef, listHolder
            ).scan()
        }
        job.await()
        LoaderHelper.of(fragment).finish()
        Analytics.log("checkLoaded-Completion")
        fragment.viewModel.value.dataRepo.update(listHolder.items)
    }
}
