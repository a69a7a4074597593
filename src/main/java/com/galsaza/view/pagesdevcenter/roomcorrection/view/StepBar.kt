package com.galsaza.view.pagesdevcenter.roomcorrection.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The progress row of the room-correction steps: one icon per step (passed, current, still to
 * come) joined by short lines, centred in the view. Set up with StepBarBuilder, then init().
 */
class StepBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Number of steps and the current one (1-based). */
    var stepCount = 0
        private set
    var currentStep = 0
        private set
    private var lineLength = 0
    private var lineThickness = 1
    private var currentIconSize = 0
    private var iconSize = 0
    private var lineGap = 0
    private var verticalPadding = 0
    private var currentIcon: Drawable? = null
    private var passedIcon: Drawable? = null
    private var normalIcon: Drawable? = null
    private var passedColor = Color.WHITE
    private var normalColor = Color.GRAY
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Settings of the bar, applied by build(). Each setting has the names the pages call it by.
     */
    inner class StepBarBuilder {
        private val s = Settings()

        fun setSteps(total: Int, current: Int) = apply { s.steps(total, current) }
        fun steps(total: Int, current: Int) = setSteps(total, current)
        fun setGrid(total: Int, current: Int) = setSteps(total, current)

        /** Length and thickness of the lines between the icons (px). */
        fun setLineSize(length: Int, thickness: Int) = apply { s.line(length, thickness) }
        fun setStepSize(length: Int, thickness: Int) = setLineSize(length, thickness)
        fun size(length: Int, thickness: Int) = setLineSize(length, thickness)
        fun setSize(length: Int, thickness: Int) = setLineSize(length, thickness)

        /** Drawable ids of the current, passed and coming step (0 for none). */
        fun setStepIcons(current: Int, passed: Int, normal: Int) = apply { s.icons(current, passed, normal) }
        fun setLabels(current: Int, passed: Int, normal: Int) = setStepIcons(current, passed, normal)
        fun labels(current: Int, passed: Int, normal: Int) = setStepIcons(current, passed, normal)

        /** Size of the current step's icon and of the others (px). */
        fun setIconSizes(current: Int, other: Int) = apply { s.iconSizes(current, other) }
        fun setLabelMargin(current: Int, other: Int) = setIconSizes(current, other)
        fun padding(current: Int, other: Int) = setIconSizes(current, other)
        fun setMargin(current: Int, other: Int) = setIconSizes(current, other)

        /** Gap between an icon and a line, and the space above and below the row (px). */
        fun setSpacing(gap: Int, vertical: Int) = apply { s.spacing(gap, vertical) }
        fun setIndicatorSize(gap: Int, vertical: Int) = setSpacing(gap, vertical)
        fun margin(gap: Int, vertical: Int) = setSpacing(gap, vertical)
        fun setStroke(gap: Int, vertical: Int) = setSpacing(gap, vertical)

        /** Colour of the lines up to the current step and after it. */
        fun setLineColors(passed: Int, normal: Int) = apply { s.colors(passed, normal) }
        fun setColors(passed: Int, normal: Int) = setLineColors(passed, normal)
        fun colors(passed: Int, normal: Int) = setLineColors(passed, normal)

        fun build(): StepBar = this@StepBar.applySettings(s)
    }

    /** The values a builder collects. */
    class Settings {
        var total = 0
        var current = 0
        var lineLength = 0
        var lineThickness = 1
        var currentIconRes = 0
        var passedIconRes = 0
        var normalIconRes = 0
        var currentIconSize = 0
        var iconSize = 0
        var gap = 0
        var vertical = 0
        var passedColor = Color.WHITE
        var normalColor = Color.GRAY

        fun steps(total: Int, current: Int) {
            this.total = total
            this.current = current
        }

        fun line(length: Int, thickness: Int) {
            lineLength = length
            lineThickness = thickness
        }

        fun icons(current: Int, passed: Int, normal: Int) {
            currentIconRes = current
            passedIconRes = passed
            normalIconRes = normal
        }

        fun iconSizes(current: Int, other: Int) {
            currentIconSize = current
            iconSize = other
        }

        fun spacing(gap: Int, vertical: Int) {
            this.gap = gap
            this.vertical = vertical
        }

        fun colors(passed: Int, normal: Int) {
            passedColor = passed
            normalColor = normal
        }
    }

    /** Takes over the settings (not yet drawn: init() does that). */
    fun applySettings(s: Settings): StepBar {
        stepCount = s.total
        currentStep = s.current
        lineLength = s.lineLength
        lineThickness = s.lineThickness
        currentIconSize = s.currentIconSize
        iconSize = s.iconSize
        lineGap = s.gap
        verticalPadding = s.vertical
        currentIcon = drawable(s.currentIconRes)
        passedIcon = drawable(s.passedIconRes)
        normalIcon = drawable(s.normalIconRes)
        passedColor = s.passedColor
        normalColor = s.normalColor
        return this
    }

    private fun drawable(res: Int): Drawable? = if (res == 0) null else ContextCompat.getDrawable(context, res)

    /** Lays the bar out again and draws it with its settings. */
    fun init() {
        requestLayout()
        invalidate()
    }

    /** Width the icons and lines take together. */
    fun contentWidth(): Int {
        if (stepCount <= 0) return 0
        val icons = currentIconSize + iconSize * (stepCount - 1)
        val lines = (lineLength + 2 * lineGap) * (stepCount - 1)
        return icons + lines
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = maxOf(currentIconSize, iconSize) + 2 * verticalPadding + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(contentWidth() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepCount <= 0) return
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        var x = paddingLeft + (width - paddingLeft - paddingRight - contentWidth()) / 2f
        linePaint.strokeWidth = lineThickness.toFloat()
        for (step in 1..stepCount) {
            val current = step == currentStep
            val size = if (current) currentIconSize else iconSize
            val icon = when {
                current -> currentIcon
                step < currentStep -> passedIcon
                else -> normalIcon
            }
            icon?.let {
                val top = (centerY - size / 2f).toInt()
                it.setBounds(x.toInt(), top, x.toInt() + size, top + size)
                it.draw(canvas)
            }
            x += size
            if (step < stepCount) {
                linePaint.color = if (step < currentStep) passedColor else normalColor
                canvas.drawLine(x + lineGap, centerY, x + lineGap + lineLength, centerY, linePaint)
                x += lineLength + 2 * lineGap
            }
        }
    }
}
