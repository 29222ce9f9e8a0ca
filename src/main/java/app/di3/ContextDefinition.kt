package app.di3

import android.app.Application
import android.content.Context
import scope.lookup.KoinScope
import scope.parameters.ParametersHolder

/**
 * Context definition implementation: variant 0 hands the context out as an [Application],
 * any other variant as a plain [Context].
 */
class ContextDefinition(
    private val context: Context,
    private val variant: Int,
) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(
        p1: KoinScope,
        p2: ParametersHolder,
    ): Any {
        return when (variant) {
            // The cast throws ClassCastException when variant 0 is built with a context that is
            // not an Application; other variants never cast.
            0 -> context as Application
            else -> context
        }
    }
}
