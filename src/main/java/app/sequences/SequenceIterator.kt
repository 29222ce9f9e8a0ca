package app.sequences

internal class SequenceIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
    // -2: not started, -1: next value needed, 0: finished, 1: value ready
    private var state: Int = -2
    private var value: T? = null

    private fun computeNext() {
        // A null from initial or next ends the sequence for good; any non-null value marks it
        // ready.
        value =
            when {
                // First step, take the initial value.
                state == -2 -> sequence.initial()
                // Following steps, compute from the previous value.
                else -> sequence.next(value!!)
            }?.takeIf { state = 1; true }
                ?: run { state = 0; null }
    }

    override fun hasNext(): Boolean {
        // hasNext and next both compute lazily, so calling hasNext repeatedly does not skip
        // values.
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) throw NoSuchElementException()
        val result = value as T
        // Marks the value consumed so the next call computes from it.
        state = -1
        return result
    }
}
