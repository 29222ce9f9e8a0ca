package app.status.save

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment
import androidx.documentfile.provider.DocumentFile

/**
 * Fills staticToken from the chosen document tree on the IO dispatcher, then publishes the list.
 */
suspend fun StatusVideoFragment.submitSelected(
    treeUri: DocumentFile?,
    fragment: StatusVideoFragment,
    staticToken: ArrayList<Uri>
) {
    val handler = Dispatchers.IO
    // go with async
    CoroutineScope(handler).async {
        loadDocumentTree(fragment , treeUri?.uri , staticToken )
    }.await()

    // Publishing happens only after loading finishes, so observers receive the full list.
    fragment.videoStatusViewModel.statusUris.h(staticToken)

}
