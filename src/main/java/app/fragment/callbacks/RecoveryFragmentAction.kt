/*
 * Zero-argument callback whose action is picked by i: 0 asks the RecoveryFragment to ensure folder
 * access, and any other value sets dialogViewModel.isMuted to true.
 */
package app.fragment.callbacks

import kotlin.jvm.internal.Lambda
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment
import app.viewmodel.PlayerViewModel

class RecoveryFragmentAction(
    val fragment: RecoveryFragment,
    val i: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (this.i) {
            0 -> {
                this.fragment.ensureFolderAccess()
                return
            }
            else -> {
                fragment.dialogViewModel.isMuted.value = true
                return
            }
        }

    }
}
