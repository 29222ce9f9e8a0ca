package app.fragment.callbacks

// Action that does nothing when invoked
class NoOpAction(index: Int) : Function0<Unit> {
    /**
     * Shared instances; index is unused, so ZERO and ONE behave the same.
     */
    companion object {
        @JvmField
        val ZERO: NoOpAction = NoOpAction(0)
        @JvmField
        val ONE: NoOpAction = NoOpAction(1)
    }

    override operator fun invoke() {
    }
}
