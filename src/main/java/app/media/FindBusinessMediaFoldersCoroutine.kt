package app.media

import android.content.Context
import app.files.ActionItem
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref

internal suspend fun BottomSheetPermissions.findBusinessMediaFolders(
    context: Context,
    sourceFolder: PlayerViewModel,
    imagesFolder: Ref.ObjectRef<ActionItem?>,
    voiceNotesFolder: Ref.ObjectRef<ActionItem?>,
    documentsFolder: Ref.ObjectRef<ActionItem?>,
    videoFolder: Ref.ObjectRef<ActionItem?>,
    audioFolder: Ref.ObjectRef<ActionItem?>,
    statusFolder: Ref.ObjectRef<ActionItem?>,
) {
    ActionItem.fromTreeUri(
        context,
        sourceFolder.playbackUri!!,
    ).listFiles().forEach {
        // Branches are tried in order and only the first match is taken, so a name containing two
        // of these phrases fills only the earlier folder.
        when {
            it.name.contains("WhatsApp Business Images") -> {
                imagesFolder.element = it
            }
            it.name.contains("WhatsApp Business Voice Notes") -> {
                voiceNotesFolder.element = it
            }
            it.name.contains("WhatsApp Business Documents") -> {
                documentsFolder.element = it
            }
            it.name.contains("WhatsApp Business Video") -> {
                videoFolder.element = it
            }
            it.name.contains("WhatsApp Business Audio") -> {
                audioFolder.element = it
            }
            // For each folder type, a later matching entry replaces an earlier one.
            it.name.contains(".Statuses") -> {
                statusFolder.element = it
            }
        }
    }
}
