package plot

/** A point of a chart line: x (frequency or index) and y (level). */
data class ChartPoint(val x: Float, val y: Float)
