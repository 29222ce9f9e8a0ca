/*
 * Copies a collection into an array in the manner of Collection.toArray, without trusting the
 * reported size. Both overloads size the result from size, keep reading while the iterator yields,
 * grow by about half when full and trim when iteration ends early. The first overload returns a
 * fresh Object array; the second fills the caller's array when it is large enough and otherwise
 * allocates one of the same component type.
 */
package kotlin.jvm.internal

object CollectionToArray {
    @JvmField
    val EMPTY: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Empty input returns the shared zero-length EMPTY instead of allocating.
        if (size == 0) return EMPTY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i] = iterator.next()
            var j = i + 1
            if (j >= result.size) {
                if (!iterator.hasNext()) return result
                // Grows by about 1.5 times: j = 4 gives (13 ushr 1) = 6. If the product overflows,
                // the size is clamped to Integer.MAX_VALUE - 2, or OutOfMemoryError is thrown once
                // j has reached that limit.
                var newSize = (j * 3 + 1) ushr 1
                if (newSize <= j) {
                    if (j >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Integer.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // Fewer items arrived than size reported, so the result is trimmed: a size of 5
                // with 3 items returns length 3.
                result = result.copyOf(j)
                return result
            }
            i = j
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // For empty input, the caller's array is returned with its first slot nulled to mark
            // the end.
            if (a.isNotEmpty()) a[0] = null
            return a
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (a.isNotEmpty()) a[0] = null

            return a
        }
        // The caller's array is reused only if it holds all size elements; otherwise the new array
        // keeps its component type.
        var r: Array<Any?> = if (size <= a.size) a else {
            @Suppress("UNCHECKED_CAST")
            java.lang.reflect.Array.newInstance(a.javaClass.componentType!!, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            r[i] = iterator.next()
            var j = i + 1
            if (j >= r.size) {
                if (!iterator.hasNext()) return r
                var newSize = (j * 3 + 1) ushr 1
                if (newSize <= j) {
                    if (j >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Integer.MAX_VALUE - 2
                }
                @Suppress("UNCHECKED_CAST")
                r = java.util.Arrays.copyOf(r, newSize) as Array<Any?>
            } else if (!iterator.hasNext()) {
                // When the caller's array has spare room, a null after the last element marks the
                // end: with length 5 and 3 items, a[3] becomes null and a[4] is left untouched.
                if (r === a) {
                    a[j] = null
                    return a
                } else {
                    @Suppress("UNCHECKED_CAST")
                    return java.util.Arrays.copyOf(r, j) as Array<Any?>
                }
            }
            i = j
        }
    }
}
