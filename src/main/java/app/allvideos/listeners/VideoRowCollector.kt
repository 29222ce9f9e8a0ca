/*
 * Walks a video cursor row by row and turns each usable file into a VideoItem appended to
 * resultHolder.items. Row values pass through the shared Ref holders, so the values of the last
 * row read stay visible to their owners.
 */
package app.allvideos.listeners

import android.database.Cursor
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.models.VideoItem
import app.media.formatDuration
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivity

class VideoRowCollector(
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
    fun collect() {
        // Stops as soon as the cursor is closed elsewhere or runs out of rows. Closing is checked
        // again before the rest of the row is read.
        while (!cursor.isClosed && cursor.moveToNext()) {
            pathRef.element = cursor.getString(pathColumn)
            val videoFile = File(pathRef.element)
            // Rows whose file is missing or empty are skipped.
            if (!cursor.isClosed && videoFile.exists() && videoFile.length() > 0L) {
                dateRef.element = activity.filesManager.getReadableDate(cursor.getLong(dateColumn))
                // A null duration becomes "00", which parses to 0 and so drops the row at the
                // duration check below.
                durationRef.element = cursor.getString(durationColumn) ?: "00"
                extraRef.element = cursor.getString(extraColumn)
                locationRef.element = formatDuration(activity, durationRef.element)
                // File name is the part after the last '/'
                val fileName = pathRef.element.substring(
                    pathRef.element.lastIndexOf("/") + 1
                )
                // nameRef gets the name through a one-element list. A path with no '/' yields the
                // whole path, since lastIndexOf returns -1.
                val nameList = ArrayList<String>()
                nameList.add(fileName)
                nameRef.element = nameList[0]
                // Only rows with a duration above 1000 are kept: for example, "1500" passes and
                // "900" does not. A non-numeric duration throws NumberFormatException out of
                // collect.
                if (Integer.parseInt(durationRef.element) > 1000) {
                    val videoItem = VideoItem()
                    videoItem.name = nameRef.element as String
                    videoItem.date = dateRef.element
                    videoItem.durationText = locationRef.element
                    videoItem.path = pathRef.element
                    // Size is read as a long from the same column whose string went into extraRef.
                    videoItem.size = cursor.getLong(extraColumn)
                    videoItem.duration = cursor.getLong(durationColumn)
                    videoItem.sizeText = activity.filesManager.getReadableSize(videoItem.size)
                    videoItem.folder = videoFile.parent
                    resultHolder.items.add(videoItem)
                }
            }
        }
    }
}
