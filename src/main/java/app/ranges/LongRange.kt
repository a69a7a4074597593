/*
 * A closed Long range with step 1 whose bounds come from LongProgression. It adds inclusive
 * membership, emptiness, equality and a text form.
 */
package app.ranges

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1),
    ClosedRange<Long> {
    override fun contains(value: Long): Boolean =
        this.start <= value && value <= this.endInclusive

    override fun isEmpty(): Boolean = this.start > this.endInclusive

    override fun equals(other: Any?): Boolean =
        other is LongRange && (this.isEmpty() && other.isEmpty() ||
                this.start == other.start && this.endInclusive == other.endInclusive)

    /**
     * Empty ranges all hash to -1 to match equals. Otherwise each bound folds its high 32 bits
     * into its low ones before the combine with 31 and the cast to Int.
     */
    override fun hashCode(): Int =
        if (this.isEmpty()) -1 else (31 * (this.start xor (this.start ushr 32)) + (this.endInclusive xor (this.endInclusive ushr 32))).toInt()

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        private val EMPTY = LongRange(1.toLong(), 0.toLong())
    }
}
