/*
 * Supplies owner's ViewModelStore through a () -> ViewModelStore function, for code that expects a
 * store supplier. type picks a branch, but every branch, else included, returns the same owner's
 * store, so the result never depends on type.
 */
package app.allvideos.listeners

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val owner: ComponentActivity, val type: Int) : () -> ViewModelStore {
    /**
     * Because of this, a new type value needs no new branch.
     */
    override fun invoke(): ViewModelStore = when (type) {
        0 -> { val host = owner; host.viewModelStore }
        1 -> { val host = owner; host.viewModelStore }
        2 -> { val host = owner; host.viewModelStore }
        3 -> { val host = owner; host.viewModelStore }
        4 -> { val host = owner; host.viewModelStore }
        5 -> { val host = owner; host.viewModelStore }
        6 -> { val host = owner; host.viewModelStore }
        7 -> { val host = owner; host.viewModelStore }
        8 -> { val host = owner; host.viewModelStore }
        9 -> { val host = owner; host.viewModelStore }
        10 -> { val host = owner; host.viewModelStore }
        11 -> { val host = owner; host.viewModelStore }
        12 -> { val host = owner; host.viewModelStore }
        else -> { val host = owner; host.viewModelStore }
    }
}
