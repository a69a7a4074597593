/*
 * Builds a looping ObjectAnimator from one BarElement's scale keyframes. The setters only store
 * their arguments, so they can be called in any order before build. build pairs each scale
 * fraction with its value, eases the steps that end at fractions listed by easeInOut, and drives
 * the element through the SCALE property. build can be called again; each call makes a new
 * animator from the current settings. Without a scale call, the animator has no values to animate.
 */
package animator;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import bars.BarElement;

/**
 * Builds the endless animation of one loading element from keyframes: scale(fractions, values)
 * gives the element's scale at each fraction of a cycle, duration the cycle length, easeInOut
 * eases every step between the given fractions. The element's delay holds back the first cycle.
 */
public class KeyframeAnimatorBuilder {
    /**
     * Lets ObjectAnimator read and write the element's scale through getScale and setScale.
     */
    private static final Property<BarElement, Float> SCALE = new Property<BarElement, Float>(Float.class, "scale") {
        @Override
        public Float get(BarElement object) {
            return object.getScale();
        }

        @Override
        public void set(BarElement object, Float value) {
            object.setScale(value);
        }
    };

    private final BarElement target;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private float[] scaleFractions;
    private float[] scaleValues;
    private float[] easedFractions;
    private long duration = 2000;

    public KeyframeAnimatorBuilder(BarElement target) {
        this.target = target;
    }

    public KeyframeAnimatorBuilder scale(float[] fractions, float... values) {
        // Fractions and values pair by index; for example, fractions {0, 0.5, 1} with values {1,
        // 0.3, 1} shrink the element to 0.3 at mid-cycle and restore it at the end.
        if (fractions.length != values.length) {
            throw new IllegalArgumentException("fractions and values differ in length");
        }
        this.scaleFractions = fractions;
        this.scaleValues = values;
        return this;
    }

    public KeyframeAnimatorBuilder duration(long durationMs) {
        this.duration = durationMs;
        return this;
    }

    public KeyframeAnimatorBuilder easeInOut(float... fractions) {
        // Fractions are matched exactly, so they must be the same float values that were passed to
        // scale.
        this.easedFractions = fractions;
        return this;
    }

    public ValueAnimator build() {
        // Cleared first so a second build does not add this holder again beside the first one.
        holders.clear();
        if (scaleFractions != null) {
            Keyframe[] frames = new Keyframe[scaleFractions.length];
            Interpolator ease = new AccelerateDecelerateInterpolator();
            for (int i = 0; i < frames.length; i++) {
                frames[i] = Keyframe.ofFloat(scaleFractions[i], scaleValues[i]);
                // A keyframe's interpolator covers the step from the previous keyframe into it, so
                // the first keyframe has no step to ease. With fractions {0, 0.5, 1} and
                // easeInOut(0.5f), the step from 0 to 0.5 is eased and the step from 0.5 to 1 is
                // linear.
                if (i > 0 && isEased(scaleFractions[i])) {
                    frames[i].setInterpolator(ease);
                }
            }
            holders.add(PropertyValuesHolder.ofKeyframe(SCALE, frames));
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        // The keyframes carry their own easing; the cycle itself runs at an even pace.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The delay applies only before the first cycle; each repeat follows at once, which keeps
        // elements with different delays out of step.
        animator.setStartDelay(target.getAnimationDelay());
        return animator;
    }

    private boolean isEased(float fraction) {
        if (easedFractions == null) {
            return false;
        }
        for (float f : easedFractions) {
            if (f == fraction) {
                return true;
            }
        }
        return false;
    }
}
