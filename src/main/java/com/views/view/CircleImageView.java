/*
 * Clips its image to a circle centred in the view, with the smaller side as the diameter, and
 * turns the whole view through an ObjectAnimator on its rotation property. The animator repeats
 * forever at a steady speed. The rotation field is shared by every control method, and null there
 * means no animator exists. Detaching the view from its window cancels the turning.
 */
package com.views.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown in a circle that can turn like a record: {@link #roatateStart()} starts or resumes
 * the turning, {@link #roatatePause()} holds it at its angle, {@link #roatateCancel()} stops it and
 * {@link #resetRoatate()} puts it back upright. {@link #setSmoothness} sets the seconds per turn.
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Reused and rebuilt on each draw, so the circle follows size changes without a new
     * allocation.
     */
    private final Path clip = new Path();
    private ObjectAnimator rotation;
    private int secondsPerTurn = 20;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Seconds per full turn (at least 1). */
    public void setSmoothness(int seconds) {
        // Zero or negative input becomes 1 second. For example, 5 gives 5000 ms, and a running
        // animator takes the new duration at once.
        secondsPerTurn = Math.max(1, seconds);
        if (rotation != null) {
            rotation.setDuration(secondsPerTurn * 1000L);
        }
    }

    public boolean isRotating() {
        // A paused animator still reports that it is running, so the pause is checked separately.
        return rotation != null && rotation.isRunning() && !rotation.isPaused();
    }

    public void roatateStart() {
        // Resuming keeps the paused angle instead of building a new animator.
        if (rotation != null && rotation.isPaused()) {
            rotation.resume();
            return;
        }
        if (isRotating()) {
            return;
        }
        // Starts from the current angle reduced modulo 360, so a restart does not jump. For
        // example, a rotation of 450 animates from 90 to 450.
        float from = getRotation() % 360f;
        rotation = ObjectAnimator.ofFloat(this, "rotation", from, from + 360f);
        rotation.setDuration(secondsPerTurn * 1000L);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
    }

    public void roatatePause() {
        if (rotation != null && rotation.isRunning()) {
            rotation.pause();
        }
    }

    public void roatateCancel() {
        if (rotation != null) {
            rotation.cancel();
            // Cancel leaves the view at its current angle, and the null makes the next start build
            // a fresh animator from that angle.
            rotation = null;
        }
    }

    public void resetRoatate() {
        roatateCancel();
        // This must come after the cancel, or a running animator would overwrite the reset angle.
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        roatateCancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        clip.reset();
        // For example, a 200 by 100 view gets a circle centred at (100, 50) with radius 50.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Save and restore keep the clip limited to the image's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
