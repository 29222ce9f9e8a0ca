package scope.lookup

import ext.typeName
import qualifier.LookupQuery
import reflect.TypeKey

/**
 * Builds the trace line for one lookup step; [mode] tells which place is searched.
 */
class LookupDescriber(
    val type: TypeKey<*>,
    val query: LookupQuery?,
    val mode: Int
) : () -> String {

    /**
     * Any mode other than 0 or 1 falls through to the other-scopes line, so the trace text for a
     * step depends only on this one integer.
     */
    override fun invoke(): String {
        return when (mode) {
            0 -> "- lookup? t:'${
                type.typeName()
            }' - q:'$query' look in injected parameters"

            1 -> "- lookup? t:'${
                type.typeName()
            }' - q:'$query' look at scope source"

            else -> "- lookup? t:'${
                type.typeName()
            }' - q:'$query' look in other scopes"

        }
    }

}
