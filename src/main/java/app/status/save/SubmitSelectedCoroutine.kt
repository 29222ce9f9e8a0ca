/*
 * Runs LoadDocumentTreeCoroutine on a fresh IO scope with the tree's URI (null when treeUri is
 * null) and the staticToken list, waits for it, then assigns that same list to the view model's
 * statusUris.
 */
package app.status.save

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment
import androidx.documentfile.provider.DocumentFile

suspend fun StatusVideoFragment.submitSelected(
    treeUri: DocumentFile?,
    fragment: StatusVideoFragment,
    staticToken: ArrayList<Any>
) {
    val handler = Dispatchers.IO
    // go with async
    CoroutineScope(handler).async(block = LoadDocumentTreeCoroutine(fragment, treeUri?.uri, staticToken, null) as suspend CoroutineScope.() -> Unit).await()

    // This runs only after the loader has finished, because of the await above.
    fragment.videoStatusViewModel.statusUris.value = staticToken

}
