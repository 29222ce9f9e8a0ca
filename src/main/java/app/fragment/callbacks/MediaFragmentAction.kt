/*
 * Runs a no-argument dashboard action for MediaFragment, chosen by kind. Kind 0 reloads the media
 * through MediaFragmentReloader when selectAll is set, and any other kind clears the adapter's
 * selection and selectAll. Every kind resets the dashboard view when the context is a
 * DashBoardAtivity.
 */
package app.fragment.callbacks

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.*
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

class MediaFragmentAction(
    private val fragment: MediaFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() = perform()

    private fun perform() {
        when (kind) {
            0 -> {
                if (fragment.selectAll) {
                    // launch returns at once, so the dashboard reset below runs before the reload
                    // finishes.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        val job = async {
                            MediaFragmentReloader(this, fragment).reload()
                        }

                        job.await()
                    }
                }

                (fragment.context as? DashBoardAtivity)?.resetDashboardView()
            }

            else -> {
                (fragment.context as? DashBoardAtivity)?.resetDashboardView()
                fragment.adapter.apply {
                    this.selectedPositions.clear()
                    notifyDataSetChanged()
                }
                fragment.selectAll = false
            }
        }
    }
}
