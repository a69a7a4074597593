/*
 * Composes several BarElements into one indicator drawable. The constructor builds the children
 * with createBars and routes their redraw and scheduling requests through a relay callback to this
 * group's host. It then calls setBarDelays once so a subclass can stagger the children. Colour,
 * alpha, start and stop go to every child, and isRunning is true while any child runs.
 */
package bars;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A loading indicator made of several elements ({@link #createBars()}), which it draws, colours,
 * starts and stops together; {@link #setBarDelays} staggers their animations.
 */
public abstract class BarGroup extends BarElement {
    private final BarElement[] bars;

    /**
     * Children report to this callback, and forwarding to invalidateSelf and scheduleSelf makes a
     * child's frame redraw the group, which is what the host watches.
     */
    private final Drawable.Callback relay = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public BarGroup() {
        // createBars and setBarDelays run inside this constructor, before any subclass field
        // initializers, so they must not rely on subclass fields.
        bars = createBars();
        for (BarElement bar : bars) {
            bar.setCallback(relay);
        }
        setBarDelays(bars);
    }

    public abstract BarElement[] createBars();

    /** Sets each element's animation delay; by default all start together. */
    public void setBarDelays(BarElement... r) {
    }

    public int getChildCount() {
        return bars.length;
    }

    public BarElement getChildAt(int index) {
        return bars[index];
    }

    /** The largest square centred in the bounds. */
    public Rect fitSquare(Rect bounds) {
        // Example: bounds (0,0,100,60) give side 60, centre (50,30) and square (20,0,80,60); with
        // an odd side such as 61, side/2 rounds down and the square is one pixel narrower.
        int side = Math.min(bounds.width(), bounds.height());
        int cx = bounds.centerX();
        int cy = bounds.centerY();
        return new Rect(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
    }

    @Override
    public ValueAnimator createAnimator() {
        // The group has no animator of its own, which is why start and stop below are overridden
        // to drive the children instead.
        return null;
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        // Children draw onto a canvas already scaled by the group's scale about the centre of the
        // group's draw bounds.
        for (BarElement bar : bars) {
            bar.draw(canvas);
        }
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (BarElement bar : bars) {
            bar.setColor(color);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        for (BarElement bar : bars) {
            bar.setAlpha(alpha);
        }
    }

    @Override
    public void start() {
        for (BarElement bar : bars) {
            bar.start();
        }
    }

    @Override
    public void stop() {
        for (BarElement bar : bars) {
            bar.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (BarElement bar : bars) {
            if (bar.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
