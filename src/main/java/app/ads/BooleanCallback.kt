/*
 * Both shared instances cast the value to Boolean and drop it; kind changes nothing, and a
 * non-Boolean value throws.
 */
package app.ads

// Takes a Boolean and ignores it.
class BooleanCallback(val kind: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> value as Boolean
            else -> value as Boolean
        }
    }

    companion object {

        val noOpCallback = BooleanCallback(0)

        val noOpCallbackAlt = BooleanCallback(1)
    }
}
