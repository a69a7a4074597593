/*
 * A closed Int range with step 1. Its bounds are the progression's first and last, and membership,
 * emptiness, equality and text form are all defined on those bounds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int): IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    override fun contains(value: Int): Boolean = start <= value && value <= endInclusive
    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * All empty ranges are equal to each other, and hashCode returns -1 for each, so equal ranges
     * hash alike. For example, 2..5 hashes to 31*2+5 = 67.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start + endInclusive

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
