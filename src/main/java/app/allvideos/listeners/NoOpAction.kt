package app.allvideos.listeners

// Action that does nothing
object NoOpAction : () -> Unit {
    /**
     * Satisfies a () -> Unit parameter while doing nothing.
     */
    override fun invoke() {
    }
}
