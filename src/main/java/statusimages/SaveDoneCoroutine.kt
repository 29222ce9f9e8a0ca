/*
 * Runs the save flow: copyStatusImagesCoroutine runs on Dispatchers.IO and is awaited, then the
 * dialog is closed and a toast reports the outcome. The shared Ref holders carry the results back.
 * isFileAlreadyExists chooses between the already-exists and saved messages, and file names the
 * one path handed to the media scanner. In both cases, the dashboard selection is cleared and the
 * downloads view is refreshed.
 */
package statusimages

import android.app.AlertDialog
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.media.MediaScanCompletedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment
import java.io.File

internal suspend fun saveDoneCoroutine(
    coroutineScope: CoroutineScope,
    dialog: AlertDialog?,
    isFileAlreadyExists: Ref.BooleanRef,
    fragment: StatusImagesFragment,
    file: Ref.ObjectRef<File?>,
) {

    coroutineScope.async(Dispatchers.IO) {
        copyStatusImagesCoroutine(fragment, file, isFileAlreadyExists)
    }.await()

    try {
        dialog?.dismiss()
    } catch (e: Exception) {

    }
    // If any selection was skipped, the already-exists toast appears even when other selections
    // were copied, and no media scan starts.
    if (isFileAlreadyExists.element) {
        Toast.makeText(
            fragment.requireContext(), fragment.context?.getString(R.string.already_exits), 0
        ).show()
    } else {
        Toast.makeText(
            fragment.requireContext(), fragment.context?.getString(R.string.saved_), 0
        ).show()
        file.element?.let {
            // Only the last destination is scanned. The value passed as its MIME type is the bare
            // extension, such as jpg for a path ending in .jpg.
            MediaScannerConnection.scanFile(
                fragment.context, arrayOf(it.absolutePath),
                arrayOf(MimeTypeMap.getFileExtensionFromUrl((it.absolutePath))),
                MediaScanCompletedListener(15)
            )
        }

    }
    (fragment.activity as? DashBoardAtivity)?.resetSelection()
    (fragment.context as? DashBoardAtivity)?.refreshDownloadFragment()
}
