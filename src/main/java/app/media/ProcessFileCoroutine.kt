/*
 * Runs copyFile in a new IO-dispatcher scope and suspends until it finishes. Any failure from
 * copyFile is rethrown by await.
 */
package app.media

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun FetchStatusFragment.processFile(
    context: Context,
    uri: Uri,
    fileItem: File,
) {
    CoroutineScope(Dispatchers.IO).async {
        copyFile(context, uri, fileItem)
    }.await()
}
