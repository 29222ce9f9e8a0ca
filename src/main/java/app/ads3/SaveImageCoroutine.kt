/*
 * A suspend block that copies a content Uri into a destination file, then updates the save
 * controls and has the media scanner index the new file. CopyUriToFileCoroutine does the copy. Any
 * exception from it or from the later steps is caught and printed, so a failed copy skips the
 * toast, the icon change and the scan.
 */
package app.ads3

import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30
import android.media.MediaScannerConnection
import app.media.MediaScanCompletedListener

class SaveImageCoroutine(
    val sourceuri: Uri,
    val destinationUri: File?,
    val activity: ImagesListActivitySDK30
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Copy on the IO dispatcher and wait for it before updating the UI
            scope.async(
                Dispatchers.IO,
                block = CopyUriToFileCoroutine(
                    sourceuri, destinationUri, activity
                )
            ).await()
            // These UI updates run in the calling scope's context once await returns, so they
            // follow a completed copy.
            Toast.makeText(activity, activity.getString(R.string.saved_), Toast.LENGTH_SHORT).show()
            activity.binding.saveStatusImage?.setImageResource(R.drawable.tick_icon)
            activity.binding.saveText.setText(R.string.status_download)

            // A null destination skips only the scan; the toast and the button updates above have
            // already run.
            destinationUri?.let {
                val extension = MimeTypeMap.getFileExtensionFromUrl(it.absolutePath)
                MediaScannerConnection.scanFile(
                    activity, arrayOf(it.absolutePath), arrayOf(extension),
                    MediaScanCompletedListener(7)
                )
            }
        } catch (e: Exception) {
            // Failures are only logged, and invoke still returns normally to its caller.
            e.printStackTrace()
        }
    }
}
