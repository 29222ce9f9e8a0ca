/*
 * Awaits a CopyStatusFilesCoroutine block run in the given scope, then dismisses the progress
 * dialog, resets the dashboard selection, shows the "saved" toast and refreshes the downloads
 * list. Unlike saveAndNotify, it has no already-exists branch and always reports success.
 */
package app.status.save

import android.app.AlertDialog
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.videos.StatusVideoFragment

suspend fun StatusVideoFragment.showSaved(
    scope: CoroutineScope,
    dialog: AlertDialog?,
    fragment: StatusVideoFragment
) {

    // copy file to local storage
    scope.async(block = CopyStatusFilesCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit).await()
    // hide progress dialog

    try {
        // Exceptions from dismiss are ignored so the selection reset and toast still happen.
        dialog?.dismiss()
    } catch (ex: Exception) {
    }

    // reset the selection
    val dashBoardActivity: DashBoardAtivity? = fragment.activity as? DashBoardAtivity
    dashBoardActivity?.resetSelection()
    // show message
    Toast.makeText(
        fragment.requireContext(),
        fragment.getContext()?.getString(R.string.saved_)
        ,
        Toast.LENGTH_SHORT
    ).show()
    // The cast yields null outside a DashBoardAtivity, and then the refresh is skipped.
    val dashboardActivity: DashBoardAtivity? = fragment.getContext() as? DashBoardAtivity
    dashboardActivity?.refreshDownloadFragment()
}
