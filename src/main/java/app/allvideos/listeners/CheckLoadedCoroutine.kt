/*
 * Runs the cursor scan on the IO dispatcher combined with the activity's scan context and waits
 * for it to end. It then marks the activity's loading state finished, logs completion and passes
 * the videos the scan collected in output to the view model.
 */
package app.allvideos.listeners

import android.database.Cursor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal

suspend fun checkLoadedCoroutine(scope: CoroutineScope, activity: VideoPreviewActivityExternal,
                                 output: VideoLoaderCallbacks,
                                 cursor: Cursor, pathColumn: Int, dateColumn: Int,
                                 sizeColumn: Int, titleColumn: Int) {

    // The join holds back the steps below until the scan returns, so the view model receives the
    // complete list.
    scope.launch(Dispatchers.IO + activity.scanContext) {

        videoScanCoroutine(cursor, pathColumn, dateColumn, sizeColumn, titleColumn,
        activity, output)
    }.join()

    LoadingState.of(activity).finish()

    Analytics.log("checkLoaded-Completion")

    activity.viewModel().videos.update(output.videos)

}
