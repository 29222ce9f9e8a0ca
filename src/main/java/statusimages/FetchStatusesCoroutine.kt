/*
 * Fills the given statuses list with LoadStatusFilesJob on Dispatchers.IO, waits for the job, then
 * publishes that same list to the fragment's mediaViewModel.items.
 */
package statusimages

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.model.MediaItem
import androidx.documentfile.provider.DocumentFile
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import java.io.File

suspend fun fetchStatusesCoroutine(
    actionItem: DocumentFile?,
    statuses: ArrayList<MediaItem>,
    fragment: StatusImagesFragment,
) {

    val listFiles = ArrayList<File>()
    val uri = actionItem?.uri
    val returnedValue = statuses
    // The job receives the same list object as returnedValue, so whatever it adds is what gets
    // logged and published. await keeps the publish step after the load.
    CoroutineScope(Dispatchers.IO).async(block = LoadStatusFilesJob(fragment, uri, returnedValue, null) as suspend CoroutineScope.() -> Unit).await()

    Log.e("statusBug", "fetchStatuses: images size " + returnedValue.size)

    fragment.mediaViewModel.items.value = returnedValue
}
