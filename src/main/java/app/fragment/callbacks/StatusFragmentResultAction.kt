/*
 * Handles a value-carrying callback for StatusDownloadFragment, chosen by kind. Kind 0 treats the
 * value as a Boolean grant result, and any other kind treats it as a number and passes it to
 * updateSelectedCount.
 */
package app.fragment.callbacks

import android.os.Build
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment

class StatusFragmentResultAction(
    private val fragment: StatusDownloadFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) = perform(value)

    private fun perform(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value throws here. A grant on API 30 or newer clears the
                // stored denial flags, refreshes statuses, clears the selection and resets the
                // dashboard. A false value or an older version does nothing.
                val granted = value as Boolean
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (granted) {
                        with(fragment) {
                            prefs.permissionState.setValue(false)

                            prefs.permissionDenied = false
                            refreshStatuses()
                            adapter.clearSelection()
                            dialogShown = false
                        }

                        (fragment.context as? DashBoardAtivity)?.resetDashboardView()
                    }
                }

            }

            else -> {
                val selectedCount = (value as Number).toInt()
                (fragment.context as? DashBoardAtivity)?.updateSelectedCount(selectedCount)
            }

        }
    }
}
