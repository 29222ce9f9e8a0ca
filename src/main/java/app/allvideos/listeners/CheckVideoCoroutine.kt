/*
 * Looks up the document for the video at the activity's current position, then switches to
 * Dispatchers.Main. There it runs the choice dialog action if the file exists, or the missing-file
 * toast if it does not.
 */
package app.allvideos.listeners

import app.media.getDocumentFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30

class CheckVideoCoroutine(
    private val activity: VideosListActivitySDK30
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing at all happens when mediaItems is null or empty, or when currentPosition is
        // outside 0 until size; with 3 items, positions 0 to 2 pass, while -1 and 3 are ignored.
        if (activity.mediaItems != null && activity.mediaItems!!.size > 0 && activity.currentPosition > -1 && activity.currentPosition < activity.mediaItems!!.size) {
            // The dialog action receives the list reference read here.
            val temp = activity.mediaItems
            val url = activity.mediaItems!![activity.currentPosition].uri.toString()
            val documentFile = getDocumentFile(activity, url)
            // A null lookup result and a document that no longer exists both lead to the toast
            // branch.
            if (documentFile != null && documentFile.exists()) {
                withContext(Dispatchers.Main) {
                    VideosListSdk30ChoiceDialogAction(activity, temp, documentFile, null).invoke(this, null)
                }
            } else {
                withContext(Dispatchers.Main) {
                   SDK30MissingFileToast(activity, null).invoke(this, null)
                }
            }
        }
    }
}
