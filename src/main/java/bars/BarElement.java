/*
 * Holds the bounds, scale, colour, alpha and animation of one element of a loading indicator. draw
 * scales the canvas by scale about the centre of the draw bounds, lets the subclass paint
 * unscaled, then restores the canvas, so scale changes only the drawn size. start builds the
 * animator from createAnimator once and registers this element as its update listener, so each
 * frame calls invalidateSelf. stop ends the animator and drops it, so the next start builds a
 * fresh one.
 */
package bars;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * One animated shape of a loading indicator, drawn inside its draw bounds at its current scale
 * (1 = full size, about the bounds' centre). {@link #createAnimator()} says how it moves; start()
 * runs that animation, after the element's delay, until stop().
 */
public abstract class BarElement extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    /**
     * Kept apart from the Drawable's own bounds: onBoundsChange copies new bounds here, and a
     * group may also set them directly.
     */
    private final Rect drawBounds = new Rect();
    private float scale = 1f;
    private int alpha = 255;
    private int color = 0xFFFFFFFF;
    private int animationDelay;
    private ValueAnimator animator;

    /** The animation of this element, or null for none. */
    public abstract ValueAnimator createAnimator();

    /** Draws the shape into {@link #getDrawBounds()}, unscaled. */
    protected abstract void drawSelf(Canvas canvas);

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Invalidating at once means a scale set outside an animation frame is still redrawn.
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    /**
     * Read only when start launches an animator that is not running, so a change made while it
     * runs applies after a stop and a new start.
     */
    public void setAnimationDelay(int delayMs) {
        this.animationDelay = delayMs;
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    public void setDrawBounds(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        setDrawBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.scale(scale, scale, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawSelf(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimator();
            // With no animation, start does nothing and animator stays null, so every later start
            // calls createAnimator again.
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
        }
        if (!animator.isStarted()) {
            animator.setStartDelay(animationDelay);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Because the listeners are removed first, end, which jumps to the final value, does
            // not invalidate this element once more.
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored, with no redraw; subclasses read it through getAlpha, and AnimatedBar
        // multiplies it by the colour's own alpha.
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
