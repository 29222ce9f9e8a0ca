/*
 * Walks an input and yields the ranges between consecutive matches, as in a split, ending with the
 * tail after the last match. computeNext asks matchInput.nextMatch for the next match from
 * nextIndex. It returns the range from the previous match end up to that match, or the tail once
 * there are no more matches or the limit is reached. hasNext and next share the state flag and
 * compute one range lazily.
 */
package app.regex

import app.core.MatchPair
import app.helpers.ViewBindings
import app.ranges.MatchRange
import java.util.NoSuchElementException

class RegexMatchIterator(
    private val matchInput: MatchInput
) : Iterator<MatchRange> {
    private var nextRange: MatchRange? = null
    private var matchCount: Int = 0
    /**
     * -1 means not yet computed, 0 means exhausted, and 1 means nextRange holds the pending value.
     */
    private var state: Int = -1
    private var lastEnd: Int = ViewBindings.clampIndex(matchInput.startIndex, matchInput.input.length)
    private var nextIndex: Int = lastEnd

    fun computeNext() {
        // nextIndex is -1 only after the tail has been produced, so this call ends the iteration.
        if (nextIndex < 0) {
            state = 0
            nextRange = null
        } else {
            val source: MatchInput = matchInput
            val limit: Int = source.limit
            // matchCount is incremented before the test. With limit 3, the first two calls search
            // and the third yields the tail, so there are at most 3 ranges. A limit of 0 or less
            // means no limit.
            if ((limit > 0 && (++matchCount) >= limit) || nextIndex > source.input.length) {
                nextRange = MatchRange(lastEnd, StringHelpers.lastIndex(source.input), 1)
                nextIndex = -1
            } else {
                val pair = source.nextMatch(source.input, nextIndex) as MatchPair<*, *>?
                if (pair != null) {
                    val index = (pair.first as Number).toInt()
                    val length = (pair.second as Number).toInt()
                    nextRange = ViewBindings.rangeUntil(lastEnd, index)
                    // With lastEnd 0 and a match at 3 of length 2, the range ends at 3 and the
                    // search resumes at 5. An empty match at 3 resumes at 4.
                    lastEnd = index + length
                    // An empty match moves the search one position further.
                    nextIndex = lastEnd + (if (length == 0) 1 else 0)
                } else {
                    nextRange = MatchRange(lastEnd, StringHelpers.lastIndex(source.input), 1)
                    nextIndex = -1
                }
            }
            state = 1
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1) computeNext()
        return state == 1
    }

    override fun next(): MatchRange {
        if (state == -1) computeNext()
        if (state == 0) throw NoSuchElementException()
        val range: MatchRange = nextRange as MatchRange
        nextRange = null
        // Resetting the flag makes the following hasNext or next compute a fresh range.
        state = -1
        return range
    }
}
