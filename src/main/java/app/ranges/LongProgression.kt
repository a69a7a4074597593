/*
 * Holds a Long progression from start with a non-zero step and builds its iterator. endInclusive
 * is the value ProgressionUtils.lastElement computes, not the argument as given.
 */
package app.ranges

import app.progression.ProgressionUtils

open class LongProgression(start: Long, endInclusive: Long, step: Long) : Iterable<Long> {

    val start: Long = start
    val endInclusive: Long
    private val step: Long

    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Long.MIN_VALUE is refused because negating it overflows back to itself.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")

        this.step = step
        this.endInclusive = ProgressionUtils.lastElement(start, endInclusive, step)
    }

    /**
     * Iterator over elements of the progression.
     */
    override fun iterator(): LongIterator = LongProgressionIterator(start, endInclusive, step)

    companion object {
    }
}
