package app.media

import android.content.Context
import app.files.ActionItem
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref

internal suspend fun BottomSheetPermissions.findBusinessStatusFolder(
    context: Context,
    sourceFolder: PlayerViewModel,
    statusFolder: Ref.ObjectRef<ActionItem?>,
) {
    ActionItem.fromTreeUri(
        context,
        sourceFolder.playbackUri!!,
    ).listFiles().forEach {
        when {
            // The last listed match wins; with none, the ref keeps its previous value.
            it.name.contains(".Statuses") -> {
                statusFolder.element = it
            }
        }
    }
}
