/*
 * Runs SaveStatusesJob in the given scope and waits for it to finish. It then closes the progress
 * dialog, clears the dashboard's selection, shows the saved toast and refreshes the downloads
 * screen.
 */
package statusimages

import android.app.AlertDialog
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.images.StatusImagesFragment

internal suspend fun dismissDialogCoroutine(
    coroutineScope: CoroutineScope,
    dialog: AlertDialog?,
    fragment: StatusImagesFragment,
) {

    // await suspends until the job completes, so the dialog stays open for the whole save.
    coroutineScope.async(block = SaveStatusesJob(fragment, null) as suspend CoroutineScope.() -> Unit).await()
    try {
        // A failure while dismissing is swallowed so the remaining steps still run.
        dialog?.dismiss()
    } catch (e: Exception) {

    }


    (fragment.activity as? DashBoardAtivity)?.resetSelection()
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(
        fragment.requireContext(), fragment.context?.getString(R.string.saved_), 0
    ).show()
    (fragment.context as? DashBoardAtivity)?.refreshDownloadFragment()
}
