/*
 * Drives a scan of video rows from a cursor off the calling thread, then publishes the collected
 * list. The column indices, cursor and shared refs are passed unchanged to VideoRowCollector,
 * which appends to resultHolder.items. Only after that scan finishes are loader 0 destroyed and
 * the list pushed into the progress view model's files.
 */
package app.allvideos.listeners

import android.database.Cursor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.logging.Analytics
import androidx.loader.app.LoaderManager
import app.viewmodel.ProgressViewModel
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

class VideoLoadCoroutine(
    private val pathColumn: Int,
    private val dateColumn: Int,
    private val durationColumn: Int,
    private val extraColumn: Int,
    private val cursor: Cursor,
    private val pathRef: Ref.ObjectRef<String>,
    private val dateRef: Ref.ObjectRef<String>,
    private val durationRef: Ref.ObjectRef<String>,
    private val extraRef: Ref.ObjectRef<String?>,
    private val locationRef: Ref.ObjectRef<String>,
    private val nameRef: Ref.ObjectRef<Any?>,
    private val resultHolder: VideoLoaderCallbacks,
    private val activity: VideoPreviewActivity
) {
    suspend fun CoroutineScope.load() {
        // Collection runs on the IO dispatcher, and await suspends until every remaining row has
        // been read.
        val deferred = async(Dispatchers.IO + activity.exceptionHandler) {
            VideoRowCollector(
                pathColumn, dateColumn, durationColumn, extraColumn,
                cursor, pathRef, dateRef, durationRef, extraRef,
                locationRef, nameRef, resultHolder, activity
            ).collect()
        }
        deferred.await()
        LoaderManager.getInstance(activity).destroyLoader(0)
        Analytics.log("checkLoaded-Completion")
        // This runs in the calling scope after the loader is gone, and hands over the same list
        // the collector filled.
        activity.progressViewModel.files.value = resultHolder.items
    }
}
