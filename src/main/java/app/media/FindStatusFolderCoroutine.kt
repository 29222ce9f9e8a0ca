package app.media

import android.content.Context
import app.files.ActionItem
import app.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Ref

internal suspend fun findStatusFolder(
    context: Context,
    sourceFolder: PlayerViewModel,
    statusFolder: Ref.ObjectRef<ActionItem?>,
) {
    ActionItem.fromTreeUri(
        context,
        sourceFolder.playbackUri!!,
    ).listFiles().forEach {
        when {
            // Every match overwrites the last, so the final matching entry listed wins; with no
            // match the ref stays unchanged.
            it.name.contains(".Statuses") -> {
                statusFolder.element = it
            }
        }
    }
}
