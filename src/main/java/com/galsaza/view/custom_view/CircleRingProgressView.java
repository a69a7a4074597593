/*
 * Draws a progress ring: onDraw paints a full track circle, then an arc whose length follows the
 * float progress field. setProgress clamps the target and starts a ValueAnimator from the current
 * value; each animation update writes progress and invalidates, so the arc redraws frame by frame.
 * The animator field is the state that setProgress and onDetachedFromWindow share: each new call
 * cancels the previous animation, and detaching ends the running one.
 */
package com.galsaza.view.custom_view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A progress ring (0..100): the track in the normal colour and the progress arc, from the top,
 * in one colour or a gradient. {@link #setProgress(int, Animator.AnimatorListener)} moves it there
 * smoothly.
 */
public class CircleRingProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Two entries because SweepGradient needs at least two colours; equal colours give a solid
     * ring.
     */
    private int[] ringColors = {Color.WHITE, Color.WHITE};
    /**
     * Kept as a float so animation frames can hold fractional values; getProgress rounds, so 42.6
     * reads as 43.
     */
    private float progress;
    private ValueAnimator animator;

    public CircleRingProgressView(Context context) {
        this(context, null);
    }

    public CircleRingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An 8 dp stroke in pixels, shared by both paints so the track and the arc line up
        // exactly.
        float w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(w);
        trackPaint.setColor(Color.DKGRAY);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(w);
        // Only the progress arc gets round ends; the track is a closed circle and needs none.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setRingNormalProgressColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    /** One colour, or the colours of a gradient along the ring. */
    public void setRingProgressColor(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        // A single colour is doubled to {c, c} to make a valid two-stop gradient. Longer arrays
        // are cloned, so later changes to the caller's array do not reach the ring.
        ringColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors.clone();
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(int value) {
        setProgress(value, null);
    }

    /** Animates to value (0..100); listener (may be null) hears the animation. */
    public void setProgress(int value, Animator.AnimatorListener listener) {
        // Clamped to 0..100, so 150 animates to 100 and -5 animates to 0.
        float target = Math.max(0, Math.min(100, value));
        // Cancelling first stops two animators from both writing progress. The new animation
        // starts from wherever the old one had got to, so quick successive calls continue
        // smoothly.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // end() jumps progress to the target and finishes the animation, so no updates keep
            // invalidating a detached view.
            animator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so one full stroke is subtracted to keep it
        // inside the view: in a 200 px view with a 24 px stroke, the oval is 176 px wide, leaving
        // 12 px on each side.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A SweepGradient starts at 3 o'clock. Rotating it by -90 degrees about the centre moves
        // its start to 12 o'clock, where the arc starts, so the first colour sits at the arc's
        // beginning.
        SweepGradient shader = new SweepGradient(cx, cy, ringColors, null);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setRotate(-90, cx, cy);
        shader.setLocalMatrix(m);
        ringPaint.setShader(shader);
        // Sweep is 360 * progress / 100, so progress 25 gives 90 degrees, clockwise from the top.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);
    }
}
