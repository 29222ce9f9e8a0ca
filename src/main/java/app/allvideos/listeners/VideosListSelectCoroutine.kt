/*
 * Resolves the media item at the current position to a DocumentFile from its URI string. On the
 * main dispatcher, it opens the item if it exists or shows a missing-file toast otherwise, and
 * does nothing for an empty list or an out-of-range position.
 */
package app.allvideos.listeners

import androidx.documentfile.provider.DocumentFile
import app.media.getDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30

suspend fun videosListSelectCoroutine(activity: VideosListActivitySDK30) {
    val mediaItems = activity.mediaItems

    if (mediaItems != null && mediaItems.size > 0 && (activity.currentPosition > -1) &&
        (activity.currentPosition < mediaItems.size)
    ) {
        val item: DocumentFile? = getDocumentFile(activity, mediaItems[activity.currentPosition].uri.toString())
        // A URI that cannot be resolved gives null, which is handled like a file that does not
        // exist.
        if (item != null && item.exists())
            withContext(Dispatchers.Main) {
                SDK30OpenUri(activity, item, null).invoke(this, null)
            }
        else withContext(Dispatchers.Main) { SDK30MissingFileToast(activity, null).invoke(this, null) }
    }
}
