/*
 * Stores into statusFolder the last child of sourceFolder's tree whose name contains ".Statuses".
 * Both the tree URI and the tree document must be non-null, or the call throws.
 */
package app.media

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref

internal suspend fun findStatusFolder(
    context: Context,
    sourceFolder: PlayerViewModel,
    statusFolder: Ref.ObjectRef<DocumentFile?>,
) {
    DocumentFile.fromTreeUri(
        context,
        sourceFolder.treeUri!!,
    )!!.listFiles().forEach {
        when {
            it.name?.contains(".Statuses") == true -> {
                statusFolder.element = it
            }
        }
    }
}
