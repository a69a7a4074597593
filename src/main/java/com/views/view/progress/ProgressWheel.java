/*
 * Paints a ring gauge centred in the padded area: a full rim, then a bar arc clockwise from the
 * top whose sweep is progress as a share of the maximum, an optional disc inside and centred text.
 * Setters store a value and invalidate; onDraw derives all geometry from the current size and
 * padding.
 */
package com.views.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A progress ring: a rim circle with the bar arc over it for progress out of the maximum, an
 * optional filled inner circle and a text in the middle.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxProgress = 100f;
    private int progress;
    private boolean showCircle = true;
    private String text = "";
    private float barWidth;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.BLUE);
        // The disc paint starts transparent, so the inner circle shows nothing until
        // setCircleColor gives it a colour.
        circlePaint.setColor(Color.TRANSPARENT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    /** The value that fills the whole ring. */
    public void setMaxProgressStandard(float max) {
        // A non-positive maximum falls back to 100, which keeps the division in onDraw off zero.
        maxProgress = max > 0 ? max : 100f;
        invalidate();
    }

    /** Progress in the units of {@link #setMaxProgressStandard}, kept within 0..max. */
    public void setProgressStardard(int value) {
        // Clamps against the maximum in force now, so set the maximum first; e.g. with max 50, a
        // value of 80 becomes 50, and the float result is truncated to int.
        progress = (int) Math.max(0, Math.min(maxProgress, value));
        invalidate();
    }

    public int currentProgress() {
        return progress;
    }

    /** true: no filled inner circle. */
    public void setNotShowCircle(boolean notShow) {
        showCircle = !notShow;
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the largest square inside the padding, centred along the longer side; e.g.
        // 200x100 with no padding gives size 100 at left 50, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        float half = barWidth / 2;
        // Insetting by half the stroke keeps the stroke inside that square; with barWidth 12 the
        // example oval runs from 56,6 to 144,94.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        if (showCircle) {
            // The radius stops at the rim's inner edge: 88 / 2 - 6 = 38 in the example.
            canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2 - half, circlePaint);
        }
        rimPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeWidth(barWidth);
        canvas.drawArc(oval, 0, 360, false, rimPaint);
        // Angle -90 is the top and the sweep runs clockwise; e.g. 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, barPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs are centred on the oval's middle.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, oval.centerX(), y, textPaint);
    }
}
