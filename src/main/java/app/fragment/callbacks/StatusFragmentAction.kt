/*
 * Runs a no-argument action for StatusDownloadFragment, chosen by kind. Kind 0 scans the selection
 * on the IO dispatcher, and kind 2 deletes through StatusFileDeleter. Kind 1 and every other kind
 * reset the dashboard and dismiss the how-to-use view. Kinds 0 and 2 show the loading dialog, and
 * nothing here dismisses it.
 */
package app.fragment.callbacks

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialogHelper
import kotlinx.coroutines.*
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment

class StatusFragmentAction(
    private val fragment: StatusDownloadFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() = perform()

    private fun perform() {
        when (kind) {
            0 -> {
                LoadingDialogHelper.show(fragment.requireActivity())

                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.apply {
                        (ScanSelectedContinuation(this, null) as suspend CoroutineScope.() -> Any?).invoke(this@launch)
                    }
                }
            }

            1 -> {
                (fragment.context as? DashBoardAtivity)?.resetDashboardView()
                fragment.dismissHowToUse()
            }

            2 -> {
                // The try covers only the launch call. An exception thrown inside delete() happens
                // later on the IO coroutine and does not reach this catch.
                try {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        StatusFileDeleter(fragment).delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        fragment.requireContext(), fragment.getString(R.string.text_something_went_wrong), Toast.LENGTH_SHORT
                    ).show()
                }

                // The dialog is shown after launch returns, so the delete may already be running
                // or finished when it appears.
                LoadingDialogHelper.show(fragment.requireActivity())
                (fragment.context as? DashBoardAtivity)?.resetDashboardView()
            }

            else -> {
                (fragment.context as? DashBoardAtivity)?.resetDashboardView()
                fragment.dismissHowToUse()
            }
        }
    }
}
