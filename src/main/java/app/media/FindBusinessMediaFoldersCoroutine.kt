/*
 * Scans the direct children of sourceFolder's tree URI and stores matching folders into six shared
 * refs by name substring. A null tree URI or a null tree document throws, and a ref with no match
 * keeps its prior value.
 */
package app.media

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref

internal suspend fun findBusinessMediaFolders(
    context: Context,
    sourceFolder: PlayerViewModel,
    imagesFolder: Ref.ObjectRef<DocumentFile?>,
    voiceNotesFolder: Ref.ObjectRef<DocumentFile?>,
    documentsFolder: Ref.ObjectRef<DocumentFile?>,
    videoFolder: Ref.ObjectRef<DocumentFile?>,
    audioFolder: Ref.ObjectRef<DocumentFile?>,
    statusFolder: Ref.ObjectRef<DocumentFile?>,
) {
    DocumentFile.fromTreeUri(
        context,
        sourceFolder.treeUri!!,
    )!!.listFiles().forEach {
        // The first matching branch wins, so one child fills at most one ref. A later child that
        // matches the same substring overwrites the earlier one.
        when {
            it.name?.contains("WhatsApp Business Images") == true -> {
                imagesFolder.element = it
            }
            it.name?.contains("WhatsApp Business Voice Notes") == true -> {
                voiceNotesFolder.element = it
            }
            it.name?.contains("WhatsApp Business Documents") == true -> {
                documentsFolder.element = it
            }
            it.name?.contains("WhatsApp Business Video") == true -> {
                videoFolder.element = it
            }
            it.name?.contains("WhatsApp Business Audio") == true -> {
                audioFolder.element = it
            }
            it.name?.contains(".Statuses") == true -> {
                statusFolder.element = it
            }
        }
    }
}
