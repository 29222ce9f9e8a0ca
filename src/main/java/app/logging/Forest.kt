/*
 * Forwards verbose, debug and info calls to each tree in Analytics.trees. plant adds a tree to the
 * shared planted list under that list's lock, then replaces trees with a fresh array copy, so
 * callers loop over a stable snapshot.
 */
package app.logging

class Forest : LogTree() {
    override fun verbose(
        message: String?,
        vararg args: Any?,
    ) = Analytics.trees.forEach { it.verbose(message, *args) }

    override fun debug(
        message: String?,
        vararg args: Any?,
    ) = Analytics.trees.forEach { it.debug(message, *args) }

    override fun info(
        message: String?,
        vararg args: Any?,
    ) = Analytics.trees.forEach { it.info(message, *args) }

    override fun prepareLog(
        priority: String?,
        message: String,
    ) {
        // Output always comes from the planted trees, so this forwarding tree throws if it is
        // asked to prepare a log itself.
        throw AssertionError()
    }

    /** Add a new logging tree. */
    fun plant(tree: LogTree) {
        require(tree !== this) { "Cannot plant Timber into itself." }
        synchronized(Analytics.planted) {
            Analytics.planted += tree
            Analytics.trees = Analytics.planted.toTypedArray()
        }
    }

    /**
     * Set the tag on every planted tree.
     */
    fun tag(tag: String) {
        for (tree in Analytics.trees) {
            tree.tagHolder.set(tag)
        }
    }
}
