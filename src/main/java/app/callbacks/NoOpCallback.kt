/*
 * A zero-argument function object whose invocation does nothing and returns Unit, with two shared
 * instances kept in the companion.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda

class NoOpCallback (kind: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any { return Unit }

    companion object {
        @JvmField
        val zeroCase = NoOpCallback(0)
        @JvmField
        val oneCase=NoOpCallback(1)
    }
}
