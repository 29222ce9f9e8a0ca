/*
 * Walks a media cursor row by row. Each row whose file exists and is non-empty, and whose duration
 * exceeds 1000, becomes a VideoItem added to listHolder.items. Each value read is written into a
 * shared Ref first, so the caller that passed these Refs sees the last processed row. Column
 * indexes come from the caller and must match the cursor's projection.
 */
package app.fragment.callbacks

import android.database.Cursor
import holders.StatusCollection
import java.io.File
import kotlin.jvm.internal.Ref
import media.VideoItem
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment
import utils.formatDuration

class StatusCursorScanner(
    private val cursor: Cursor,
    private val filePathRef: Ref.ObjectRef<String>,
    private val filePathColumn: Int,
    private val dateRef: Ref.ObjectRef<String?>,
    private val fragment: StatusSaverFragment,
    private val dateColumn: Int,
    private val durationRef: Ref.ObjectRef<String>,
    private val durationColumn: Int,
    private val sizeRef: Ref.ObjectRef<String?>,
    private val sizeColumn: Int,
    private val durationTextRef: Ref.ObjectRef<String?>,
    private val fileNameRef: Ref.ObjectRef<String?>,
    private val listHolder: StatusCollection,
) {
    fun scan() {
        // Stops when the cursor is closed as well as at its end.
        while (!cursor.isClosed && cursor.moveToNext()) {
            filePathRef.element = cursor.getString(filePathColumn)
            var file = File(filePathRef.element)
            if (!cursor.isClosed && file.exists() && file.length() > 0) {
                dateRef.element = fragment.formatUtils.getReadableDate(cursor.getLong(dateColumn))
                // A null duration becomes "00", which parses to 0, so the row is not added.
                durationRef.element = cursor.getString(durationColumn) ?: "00"
                sizeRef.element = cursor.getString(sizeColumn)
                val context = fragment.context
                // Stays null when the fragment has no context.
                durationTextRef.element = if (context != null) formatDuration(
                    context, durationRef.element
                ) else null
                val s1 = filePathRef.element
                val names = ArrayList<String>()
                // Keeps the text after the last slash, so "/x/y/clip.mp4" gives "clip.mp4". A path
                // without a slash is kept whole because lastIndexOf returns -1.
                names.add(s1.substring(s1.lastIndexOf("/") + 1))
                fileNameRef.element = names[0]
                // entries with a duration of 1000 or less are skipped
                if (Integer.parseInt(durationRef.element) > 1000) {
                    var videoItem = VideoItem()
                    videoItem.fileName = fileNameRef.element!!
                    videoItem.date = dateRef.element!!
                    videoItem.durationText = durationTextRef.element!!
                    videoItem.path = filePathRef.element
                    // Size and duration are read again from the cursor as longs rather than taken
                    // from the string Refs.
                    videoItem.size = cursor.getLong(sizeColumn)
                    videoItem.duration = cursor.getLong(durationColumn)
                    videoItem.readableSize = fragment.formatUtils.getReadableSize(videoItem.size)
                    videoItem.parentPath = file.parent
                    listHolder.items.add(videoItem)
                }
            }
        }
    }
}
