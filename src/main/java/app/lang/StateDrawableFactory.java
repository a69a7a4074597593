/*
 * Builds a StateListDrawable from two drawable names, looking each one up by name in the given
 * Resources and package. getInstance hands out one shared instance, while createStateDrawable
 * reads only its arguments.
 */
package app.lang;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawableFactory {
    private static StateDrawableFactory instance = null;
    private Context context;

    private StateDrawableFactory(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance, so the context passed then is kept and contexts
     * given in later calls are ignored.
     */
    public static StateDrawableFactory getInstance(Context context) {
        if (instance == null) {
            instance = new StateDrawableFactory(context);
        }
        return instance;
    }

    /**
     * A name that getIdentifier cannot resolve leaves its drawable null, and that null is still
     * added for the state sets it covers.
     */
    public StateListDrawable createStateDrawable(Resources res, String pkgName, String normalDrawable, String pressDrawable) {
        int normalDrawableId = res.getIdentifier(normalDrawable, "drawable", pkgName);
        int pressDrawableId = res.getIdentifier(pressDrawable, "drawable", pkgName);
        Drawable nDrawable = null;
        Drawable pDrawable = null;
        if (normalDrawableId != 0) {
            nDrawable = res.getDrawable(normalDrawableId);
        }
        if (pressDrawableId != 0) {
            pDrawable = res.getDrawable(pressDrawableId);
        }
        // StateListDrawable picks the first state set that fits the current state, so the order
        // below matters. The empty set added last fits any state and supplies nDrawable as the
        // default.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{16842910, 16842908}, nDrawable);
        drawable.addState(new int[]{16842919, 16842910}, pDrawable);
        drawable.addState(new int[]{16842908}, pDrawable);
        drawable.addState(new int[]{16842919}, pDrawable);
        drawable.addState(new int[]{16842910}, nDrawable);
        drawable.addState(new int[0], nDrawable);
        return drawable;
    }
}
