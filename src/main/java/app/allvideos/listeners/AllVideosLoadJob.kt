/*
 * Turns the rows of a video cursor into VideoItem entries and publishes them to the activity's
 * progress view model. load runs the row walk on Dispatchers.IO, appending each kept item to
 * callbacks.items, then suspends until that job ends, destroys loader 0 and sets the files value.
 * The list held by callbacks is shared: the worker fills it, and that same list becomes the view
 * model's value.
 */
package app.allvideos.listeners

import android.database.Cursor
import app.logging.Analytics
import app.media.formatDuration
import app.models.VideoItem
import androidx.loader.app.LoaderManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity
import java.io.File

// Reads the video rows of the cursor in the background and collects every video longer than one second
class AllVideosLoadJob(
    private val activity: AllVideosMainActivity,
    private val callbacks: VideoLoaderCallbacks,
    private val cursor: Cursor,
    private val dataColumnIndex: Int,
    private val dateColumnIndex: Int,
    private val durationColumnIndex: Int,
    private val titleColumnIndex: Int
) {

    /**
     * The argument order VideoLoaderCallbacks passes; the per-row holders that come with it are
     * not needed here, since each row's values are local to load.
     */
    constructor(
        dataColumnIndex: Int,
        dateColumnIndex: Int,
        durationColumnIndex: Int,
        titleColumnIndex: Int,
        cursor: Cursor,
        nameRef: Ref.ObjectRef<String>,
        sizeRef: Ref.ObjectRef<String>,
        durationRef: Ref.ObjectRef<String>,
        dateRef: Ref.ObjectRef<String?>,
        timeRef: Ref.ObjectRef<Any?>,
        descriptionRef: Ref.ObjectRef<String>,
        callbacks: VideoLoaderCallbacks,
        activity: AllVideosMainActivity
    ) : this(activity, callbacks, cursor, dataColumnIndex, dateColumnIndex, durationColumnIndex, titleColumnIndex)

    suspend fun load(scope: CoroutineScope) {
        // Per-row values live outside the worker and are overwritten on each row; each one is set
        // for the current row before it is read.
        var myPath: String? = null
        var vidDate: String? = null
        var vidDurationTime: String? = null
        var vidSize: String? = null
        var vidDuration: String? = null
        var vidName: String? = null

        val workJob = scope.launch(Dispatchers.IO + activity.exceptionHandler) {
            while (true) {
                // A cursor closed elsewhere ends the walk, and moveToNext returning false ends it
                // after the last row.
                if (!cursor.isClosed) {
                    if (!cursor.moveToNext()) break
                    myPath = cursor.getString(dataColumnIndex)
                    val vidFile = File(myPath!!)
                    // Rows whose file is missing or zero bytes long are skipped before any other
                    // column is read.
                    if (cursor.isClosed || !vidFile.exists() || vidFile.length() <= 0L) continue
                    vidDate = activity.filesManager.getReadableDate(cursor.getLong(dateColumnIndex))
                    vidDurationTime = cursor.getString(durationColumnIndex)
                    // A null duration becomes "00", which parses to 0 below, so such rows are
                    // never added.
                    if (vidDurationTime == null) {
                        vidDurationTime = "00"
                    }
                    vidSize = cursor.getString(titleColumnIndex)
                    vidDuration = formatDuration(activity, vidDurationTime!!)
                    // Takes the text after the last slash, so /storage/Movies/a.mp4 gives a.mp4; a
                    // path without a slash is kept whole because lastIndexOf returns -1.
                    vidName = myPath!!.substring(myPath!!.lastIndexOf("/") + 1)

                    // parseInt throws on text that is not an integer, which ends this worker.
                    val durationInt = Integer.parseInt(vidDurationTime!!)
                    // Only a value strictly above 1000 is kept, so exactly 1000 is dropped.
                    if (durationInt > 1000) {
                        val item = VideoItem()
                        item.name = vidName!!
                        item.date = vidDate!!
                        item.durationText = vidDuration!!
                        item.path = myPath!!
                        item.size = cursor.getLong(titleColumnIndex)
                        item.duration = cursor.getLong(durationColumnIndex)
                        item.sizeText = activity.filesManager.getReadableSize(item.size)
                        item.folder = vidFile.parent
                        callbacks.items.add(item)
                    }
                } else break
            }
        }

        // Waits for the whole cursor before destroying the loader, so the view model receives the
        // complete list.
        workJob.join()
        LoaderManager.getInstance(activity).destroyLoader(0)

        Analytics.log("checkLoaded-Completion")
        activity.progressViewModel.files.value = callbacks.items
    }
}
