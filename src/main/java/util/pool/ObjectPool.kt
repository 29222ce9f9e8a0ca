/*
 * Implements a fixed-capacity pool of reusable objects as a stack over an array. release pushes
 * onto the top and acquire pops from it, so the most recently released instance comes back first.
 * A poolType of 0 skips the duplicate check, and any other value rejects an instance that is
 * already held.
 */
package util.pool

import androidx.core.util.Pools.Pool

/**
 * Capacity is fixed at construction. For example, with maxPoolSize 2, releasing a and then b
 * returns true twice, a third release returns false, and acquire then yields b.
 */
open class ObjectPool<T : Any> constructor(maxPoolSize: Int, private val poolType: Int) :
        Pool<T> {

    /** The pool instances.  */
    private val elements: Array<Any?>

    /** The current size of the pool.  */
    private var size = 0

    init {
        // Zero or negative sizes are rejected before the backing array is allocated.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = arrayOfNulls(maxPoolSize)
    }

    /**
     * Returns false when the pool is full, in which case the instance is simply not kept.
     */
    override fun release(instance: T): Boolean {
        if (poolType == 0) {        // Pool without duplicate check
            var added = false
            if (size < elements.size) {
                elements[size] = instance
                size++
                added = true
            }
            return added
        } else {
            // Pool that rejects an instance it already holds
            var found = false
            // The duplicate check compares by identity, not equals, and scans every held slot, so
            // release costs time proportional to size.
            for (i in 0 until size) {
                if (elements[i] === instance) {
                    found = true
                    break
                }
            }
            if (found) {
                // A duplicate throws instead of returning false, which lets the caller tell it
                // apart from a full pool.
                throw IllegalStateException("Already in the pool!")
            }
            var added = false
            if (size < elements.size) {
                elements[size] = instance
                size++
                added = true
            }
            return added
        }
    }

    /**
     * Both branches pop the same way, because poolType affects only release.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (poolType == 0) {        // Pool without duplicate check
            if (size > 0) {
                val lastPooledIndex = size - 1
                val instance = elements[lastPooledIndex] as T
                // Clearing the vacated slot stops the pool from keeping a reference to an object
                // it has handed out.
                elements[lastPooledIndex] = null
                size--
                return instance
            }
            return null
        } else {
            // Pool that rejects an instance it already holds
            if (size > 0) {
                val lastPooledIndex = size - 1
                val instance = elements[lastPooledIndex] as T
                elements[lastPooledIndex] = null
                size--
                return instance
            }
            return null
        }
    }
}
