/*
 * Runs saveStatusVideo on the IO dispatcher and waits for it, then dismisses the progress dialog
 * and shows an "already exists" or "saved" toast according to alreadyExists. When the file is new
 * and file.element is set, it asks the media scanner to index the saved path. Last, it resets the
 * dashboard selection and refreshes its downloads list. alreadyExists and file are Ref holders
 * passed into saveStatusVideo and read only after await, so they carry its results back here.
 */
package app.status.save

import android.app.AlertDialog
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.media.MediaScanCompletedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import kotlin.jvm.internal.Ref
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

suspend fun StatusVideoFragment.saveAndNotify(
    scope: CoroutineScope,
    dialog: AlertDialog?,
    alreadyExists: Ref.BooleanRef,
    fragment: StatusVideoFragment,
    file: Ref.ObjectRef<File?>
) {

    // copy files to local storage
    scope.async(Dispatchers.IO) {
        // Awaiting this block is what makes the later reads of alreadyExists.element and
        // file.element see the values saveStatusVideo left in them.
        saveStatusVideo(fragment,file,alreadyExists)
    }.await()
    // hide progress dialog

    try {
        // Any exception from dismiss is swallowed so the toast and refresh steps still run.
        dialog?.dismiss()
    } catch (ex: java.lang.Exception) {
    }

    // show message
    if (alreadyExists.element) {
        Toast.makeText(
            fragment.requireContext(),
            fragment.getContext()?.getString(R.string.already_exits)
            ,
            Toast.LENGTH_SHORT
        ).show()
    } else {
        Toast.makeText(
            fragment.requireContext(),
            fragment.getContext()?.getString(R.string.saved_)
            ,
            Toast.LENGTH_SHORT
        ).show()
        // refresh the gallery
        val myPath = file.element
        // The scan is skipped when no saved file was recorded, though the "saved" toast has
        // already been shown.
        myPath?.let {
            MediaScannerConnection.scanFile(
                fragment.getContext(),
                kotlin.arrayOf(
                    it.absolutePath
                ),
                kotlin.arrayOf<String>(
                    MimeTypeMap.getFileExtensionFromUrl(
                        myPath.absolutePath
                    )
                ),
                MediaScanCompletedListener(17)
            )
        }

    }

    // reset the selection and refresh the downloads
    val dashBoardActivity: DashBoardAtivity? = fragment.activity as? DashBoardAtivity
    dashBoardActivity?.resetSelection()
    // Each cast yields null when the fragment is not hosted by a DashBoardAtivity, and the
    // matching call is then skipped.
    val dashboardActivity: DashBoardAtivity? = fragment.getContext() as? DashBoardAtivity
    dashboardActivity?.refreshDownloadFragment()
}
