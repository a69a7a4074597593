package com.galsaza.view.pagesdevcenter.roomcorrection.view

/**
 * Builder of a StepBar's settings under the names the analyzing page uses (the same settings as
 * StepBar.StepBarBuilder). build() gives the bar with the settings, or null without a bar.
 */
class StepBarBuilder @JvmOverloads constructor(private val bar: StepBar? = null) {
    private val s = StepBar.Settings()

    fun setSize(total: Int, current: Int): StepBarBuilder = apply { s.steps(total, current) }

    /** Length and thickness of the lines between the icons (px). */
    fun setDotSize(length: Int, thickness: Int): StepBarBuilder = apply { s.line(length, thickness) }

    fun setLabels(current: Int, passed: Int, normal: Int): StepBarBuilder = apply { s.icons(current, passed, normal) }

    /** Size of the current step's icon and of the others (px). */
    fun setMargins(current: Int, other: Int): StepBarBuilder = apply { s.iconSizes(current, other) }

    /** Gap between an icon and a line, and the space above and below the row (px). */
    fun setLineSize(gap: Int, vertical: Int): StepBarBuilder = apply { s.spacing(gap, vertical) }

    fun setColors(passed: Int, normal: Int): StepBarBuilder = apply { s.colors(passed, normal) }

    fun build(): StepBar? = bar?.applySettings(s)
}
