/*
 * Runs one action on VideoPreviewActivityExternal for the current selectedItem, chosen by kind at
 * construction. Kinds 0 and 1 share through shareToWhatsApp with flags 1 and 2, and kind 2 calls
 * shareVideo. Any other kind deletes the file, rescans its path, updates the view model and goes
 * back. Every branch does nothing when selectedItem is null.
 */
package app.allvideos.listeners

import android.media.MediaScannerConnection
import android.widget.Toast
import app.media.MediaScanCompletedListener
import java.io.File
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal

/**
 * Forwards action controls on [VideoPreviewActivityExternal].
 *
 * kind 0 → shareToWhatsApp with flag 1
 * kind 1 → shareToWhatsApp with flag 2
 * kind 2 → shareVideo
 * other  → delete the file, rescan it and go back
 */
class ExternalPreviewAction(
    private val activity: VideoPreviewActivityExternal,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.run {
            when (kind) {
                0 -> selectedItem?.let { VideoPreviewActivityExternal.shareToWhatsApp(this, 1, File(it.path)) }
                1 -> selectedItem?.let { VideoPreviewActivityExternal.shareToWhatsApp(this, 2, File(it.path)) }
                2 -> selectedItem?.let { shareVideo(File(it.path)) }
                else -> selectedItem?.let { item ->
                    val dest = File(item.path)
                    // This delete path checks that the file exists first. A missing file shows
                    // file_not_exists, and the activity stays open.
                    if (dest.exists()) {
                        dest.delete()
                        MediaScannerConnection.scanFile(
                            this, arrayOf(item.path), null,
                            MediaScanCompletedListener(12)
                        )
                        viewModelLazy.value.selectedCount.h(viewModelLazy.value.selectedPosition.d())
                        // Reached only after the existence check passed, whether or not delete
                        // removed the file.
                        onBackPressed()
                    } else {
                        Toast.makeText(this, getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
