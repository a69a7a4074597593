/*
 * Draws a round-capped arc of 270 degrees that spins one full turn per second for as long as
 * start() has left its ValueAnimator running. Each animation frame stores the new angle and calls
 * invalidate, so onDraw paints the arc from that angle. The animator is cancelled and dropped by
 * stop(), by any visibility other than VISIBLE and by detaching from the window.
 */
package com.galsaza.utils.CircularProgressBar.developer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * An indeterminate circular progress: an arc that turns while started. start() runs it,
 * stop() halts it; it also stops when hidden or detached.
 */
public class SimpleProgressBar extends View {

    private static final long TURN_MILLIS = 1000;
    /**
     * The arc covers three quarters of the circle, which leaves a 90 degree gap that shows the
     * turning.
     */
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float angle;

    public SimpleProgressBar(Context context) {
        this(context, null);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The stroke is 4dp, so at density 2 it is 8 pixels wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        // Calling start() again while it is running keeps the current animator, so two animators
        // never drive the same angle.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // The animated value is the arc's start angle in degrees, 0 to 360.
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // The animator is cleared so that the next start() builds a new one.
            animator = null;
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view stops the spin, and setting it back to VISIBLE does not restart it, so
        // start() must be called again.
        if (visibility != VISIBLE) {
            stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the bounds in by half the stroke keeps the stroke inside the view: with an
        // 8-pixel stroke, no padding and a width of 100, the arc runs from 4 to 96.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, angle, SWEEP, false, paint);
    }
}
