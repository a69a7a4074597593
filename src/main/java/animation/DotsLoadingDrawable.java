/*
 * Draws three dots in a row that each grow from nothing to full size and shrink back. Each dot
 * takes 1400 ms per cycle, and each dot starts 160 ms after the one to its left. onBoundsChange
 * places the dots inside a square fitted to the bounds, createBars supplies them, and setBarDelays
 * staggers them.
 */
package animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import animator.KeyframeAnimatorBuilder;
import bars.AnimatedBar;
import bars.BarElement;
import bars.BarGroup;

public class DotsLoadingDrawable extends BarGroup {

    @Override
    public void setBarDelays(BarElement... r) {
        super.setBarDelays(r);
        r[1].setAnimationDelay(160);
        r[2].setAnimationDelay(320);
    }

    @Override
    public BarElement[] createBars() {
        return new BarElement[]{new DotBar(), new DotBar(), new DotBar()};
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect r = fitSquare(bounds);
        // Each dot is 2b wide, a quarter of the square. Example: width 80 gives b 10, dots 20 px
        // wide starting at left+0, left+26 and left+53 (integer division), spanning centerY±10.
        int b = r.width() / 8;
        int startTop = r.centerY() - b;
        int startBottom = r.centerY() + b;
        for (int i = 0; i < getChildCount(); i++) {
            int l = r.width() * i / 3 + r.left;
            getChildAt(i).setDrawBounds(l, startTop, l + 2 * b, startBottom);
        }
    }

    private class DotBar extends AnimatedBar {

        DotBar() {
            setScale(0f);
        }

        @Override
        public ValueAnimator createAnimator() {
            // Scale is 0 at the start, 1 at 40% (560 ms) and 0 at 80%, then stays at 0 until the
            // cycle restarts, which gives the pause between pulses.
            float[] keys = new float[]{0f, 0.4f, 0.8f, 1f};
            return new KeyframeAnimatorBuilder(this).scale(keys, 0f, 1f, 0f, 0f).duration(1400).easeInOut(keys).build();
        }
    }
}
