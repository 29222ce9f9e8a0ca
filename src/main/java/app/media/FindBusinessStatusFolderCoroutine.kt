/*
 * Scans the direct children of sourceFolder's tree URI and stores the last one whose name contains
 * ".Statuses" into statusFolder. Without a match, the ref keeps its prior value.
 */
package app.media

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref

internal suspend fun findBusinessStatusFolder(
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
