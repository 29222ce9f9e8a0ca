/*
 * Adapts a function to a lifecycle Observer and passes each change to it. Equality and hash code
 * come from the wrapped function, so a second wrapper of the same function matches the first when
 * observers are compared.
 */
package app.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/* ----- Observer backed by a function ----- */
internal class ObserverWrapper(
    private val variant: Int,
    private val function: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
