/*
 * Builds a view model for the given owner and qualifier, choosing the class by kind. Every branch
 * passes the same owner and qualifier, with null for the two middle arguments.
 */
package app.allvideos.listeners

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.PlayerViewModel
import app.viewmodel.PremiumViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RestoreViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel

class ViewModelFactoryLambda(
    private val kind: Int,
    private val owner: ViewModelStoreOwner,
    private val qualifier: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Several kinds map to one class: kinds 0, 5 and 8 give SearchViewModel, and 4 and 7 give
        // PremiumViewModel. Kind 6 and every kind outside 0 to 8, such as 9 or -1, give
        // SettingsViewModel.
        return when (kind) {
            0 -> getViewModel(owner, SearchViewModel::class, null, null, qualifier)
            1 -> getViewModel(owner, PlayerViewModel::class, null, null, qualifier)
            2 -> getViewModel(owner, ProgressViewModel::class, null, null, qualifier)
            3 -> getViewModel(owner, RestoreViewModel::class, null, null, qualifier)
            4 -> getViewModel(owner, PremiumViewModel::class, null, null, qualifier)
            5 -> getViewModel(owner, SearchViewModel::class, null, null, qualifier)
            6 -> getViewModel(owner, SettingsViewModel::class, null, null, qualifier)
            7 -> getViewModel(owner, PremiumViewModel::class, null, null, qualifier)
            8 -> getViewModel(owner, SearchViewModel::class, null, null, qualifier)
            else -> getViewModel(owner, SettingsViewModel::class, null, null, qualifier)
        }
    }
}
