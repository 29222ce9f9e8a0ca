package app.allvideos.listeners

// Kept out of the build. The kind-3 (StatusSaverFragment) branch of
// VideoLoaderCallbacks.onLoadFinished, moved here into a function of its own. The fragment's
// media-permission callback (VideoActivityCallbacks kind 4) starts this loader, but the branch only
// built the other-version StatusSaverLoader (never calling its load()), whose scan needs members
// the present StatusSaverFragment lacks (holders/loaders packages, scanContext, formatUtils,
// viewModel). Without it, kind 3 leaves the loaded cursor unused, as before.

import android.database.Cursor
import android.provider.MediaStore
import app.fragment.callbacks.StatusSaverLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment

/** The branch, given the cursor and the row holders that onLoadFinished makes. */
fun VideoLoaderCallbacks.loadStatusKind(
    preCursor: Cursor,
    trimmedFileName: Ref.ObjectRef<String>,
    descriptionTextView: Ref.ObjectRef<String>,
    time: Ref.ObjectRef<Any?>,
    duration: Ref.ObjectRef<String>,
    fileSize: Ref.ObjectRef<String>,
    createdDate: Ref.ObjectRef<String?>,
) {
    val host = owner as StatusSaverFragment
    val mergeStatement = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
    val newStatement = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
    val statementToMerge = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
    val i2 = preCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
    // The fragment host uses its pendingAction job as the parent instead of a job
    // field.
    GlobalScope.launch(Dispatchers.Main + host.pendingAction) {
        StatusSaverLoader(
            mergeStatement,
            newStatement,
            statementToMerge,
            i2,
            preCursor,
            trimmedFileName,
            fileSize,
            duration,
            createdDate,
            time,
            descriptionTextView,
            this@loadStatusKind,
            host
        )
    }
}
