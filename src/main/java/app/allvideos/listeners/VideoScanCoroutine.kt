/*
 * Walks a media cursor row by row and appends a VideoItem to output.videos for each row whose file
 * exists, is not empty and whose raw sizeColumn value is above 1000.
 */
package app.allvideos.listeners

import android.database.Cursor
import java.io.File
import java.util.ArrayList
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal
import app.videos.VideoItem

suspend fun videoScanCoroutine(cursor: Cursor, pathColumn: Int, dateColumn: Int, sizeColumn: Int,
                               titleColumn: Int,
                               activity: VideoPreviewActivityExternal, output: VideoLoaderCallbacks) {

    // The loop ends once the cursor is closed or runs out of rows.
    while (!cursor.isClosed && cursor.moveToNext()) {
        val filePath = cursor.getString(pathColumn)
        val file = File(filePath)
        if (!cursor.isClosed) {
            if (file.exists() && file.length() > 0) {
                val modDate = activity.formatter.getReadableDate(cursor.getLong(dateColumn))
                // A null value becomes "00", which parses to 0 and so fails the check below.
                val sizeRaw = cursor.getString(sizeColumn) ?: "00"
                val title = cursor.getString(titleColumn)
                val size = activity.formatDuration(sizeRaw)
                // Keeps the text after the last slash, so "/sdcard/a/b.mp4" gives "b.mp4". A path
                // with no slash gives an index of -1 + 1 = 0 and is kept whole.
                val path0 = filePath.substring(filePath.lastIndexOf("/") + 1)
                val path = ArrayList<String>()
                path.add(path0)

                // Rows at 1000 or below are skipped, and text that is not an integer makes toInt
                // throw.
                if ((sizeRaw.toInt() > 1000)) {
                    val item = VideoItem()
                    item.name = path[0]
                    item.dateText = modDate
                    item.durationText = size
                    item.path = filePath
                    item.size = cursor.getLong(titleColumn)
                    item.duration = cursor.getLong(sizeColumn)
                    item.sizeText = activity.formatter.getReadableSize(item.size)
                    item.folder = file.parent
                    output.videos.add(item)
                }
            }
        }
    }
}
