/*
 * Wraps one of two lookups as a zero-argument function. The first constructor records a kind
 * together with an owner provider and a scope. The second fixes kind 18 with a qualifier, class
 * and parameters. invoke dispatches on kind and reaches createFactory only for kinds 0..17, since
 * createFactory dereferences viewModelStoreOwner, which the second constructor leaves null.
 */
package app.fragment.callbacks

import androidx.fragment.app.t1_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.q1_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import app.viewmodel.ActionViewModel
import app.viewmodel.ScopedFilesViewModel
import app.viewmodel.BackupViewModel
import app.viewmodel.FileListViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SettingsViewModel

// Kinds 0..17 build the view model factory of a screen; kind 18 resolves the instance from the scope.
class ViewModelFactory : Lambda<Any?>, () -> Any? {
    val kind: Int
    val viewModelStoreOwner: (() -> Any?)?
    val qualifier: g8.a_2?
    val aClass: KClass<*>?
    val parameters: (() -> Any?)?
    val scope: i8.b_2

    /**
     * Qualifier, class and parameters stay null, so createFactory passes nulls for them; an i
     * outside 0..17 makes invoke take the scope path with those nulls.
     */
    constructor(viewModelStoreOwner: t1_2, scope: i8.b_2, i: Int) : super(0) {
        this.kind = i
        this.viewModelStoreOwner = viewModelStoreOwner
        this.qualifier = null
        this.aClass = null
        this.parameters = null
        this.scope = scope
    }

    /**
     * Used for direct resolution: viewModelStoreOwner is null here, and kind 18 keeps invoke from
     * routing this instance to createFactory.
     */
    constructor(
        scope: i8.b_2,
        qualifier: g8.a_2?,
        aClass: KClass<*>?,
        parameters: () -> Any?
    ) : super(0) {
        this.kind = 18
        this.viewModelStoreOwner = null
        this.scope = scope
        this.qualifier = qualifier
        this.aClass = aClass
        this.parameters = parameters
    }

    fun createFactory(): l1_2 {
        // The owner is produced on each call by invoking the stored provider and casting its
        // result to q1_2.
        val owner: q1_2 = this.viewModelStoreOwner!!() as q1_2
        // Several kinds share a class. Kinds 2, 4, 6, 9, 10, 13 and 16 give SettingsViewModel,
        // kinds 3, 8 and 14 give PlayerViewModel, and kind 17 reaches else and also gives
        // PlayerViewModel.
        val viewModelClass: KClass<*> = when (this.kind) {
            0 -> ScopedFilesViewModel::class
            1 -> FileListViewModel::class
            2 -> SettingsViewModel::class
            3 -> PlayerViewModel::class
            4 -> SettingsViewModel::class
            5 -> ActionViewModel::class
            6 -> SettingsViewModel::class
            7 -> ScopedFilesViewModel::class
            8 -> PlayerViewModel::class
            9 -> SettingsViewModel::class
            10 -> SettingsViewModel::class
            11 -> ProgressViewModel::class
            12 -> SearchViewModel::class
            13 -> SettingsViewModel::class
            14 -> PlayerViewModel::class
            15 -> BackupViewModel::class
            16 -> SettingsViewModel::class
            else -> PlayerViewModel::class
        }
        return z6.z_2.H(
            owner,
            viewModelClass,
            this.qualifier,
            this.parameters,
            this.scope
        )
    }

    override operator fun invoke(): Any? {
        when (this.kind) {
            0 -> return this.createFactory()
            1 -> return this.createFactory()
            2 -> return this.createFactory()
            3 -> return this.createFactory()
            4 -> return this.createFactory()
            5 -> return this.createFactory()
            6 -> return this.createFactory()
            7 -> return this.createFactory()
            8 -> return this.createFactory()
            9 -> return this.createFactory()
            10 -> return this.createFactory()
            11 -> return this.createFactory()
            12 -> return this.createFactory()
            13 -> return this.createFactory()
            14 -> return this.createFactory()
            15 -> return this.createFactory()
            16 -> return this.createFactory()
            17 -> return this.createFactory()
            else -> return this.scope.b(this.parameters, this.aClass, this.qualifier)
        }
    }
}
