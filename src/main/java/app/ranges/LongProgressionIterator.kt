/*
 * Walks a Long progression one step per call and detects the end only by equality with the last
 * value, so last must lie a whole number of steps from first.
 */
package app.ranges

import java.util.NoSuchElementException

class LongProgressionIterator(first: Long, last: Long, private val step: Long) : LongIterator() {
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // For 1, 7 with step 3 it yields 1, 4, 7. When the progression is empty, next starts at
        // the final element, so the first call throws NoSuchElementException.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
