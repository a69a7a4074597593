/*
 * Every single-resource method ends in loadAnimatedImage, which sets the resource and starts the
 * resulting drawable if it is Animatable. setResourceImage and applyTint instead build a state
 * list from three resource ids, skipping any id that is 0 or fails to load.
 */
package com.galsaza.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Shows a drawable resource in an ImageView; an animated one (animation list, animated vector)
 * is started, as the play buttons' "transitioning" animations are.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    public static void loadAnimatedImage(int resId, ImageView view) {
        // A null view or an id of 0 returns early, so the view keeps the image it already shows.
        if (view == null || resId == 0) {
            return;
        }
        view.setImageResource(resId);
        // The drawable is read back from the view, so the instance that is started is the one on
        // screen. A plain bitmap or vector is not Animatable and is shown still.
        Drawable d = view.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    /**
     * This method and every method after it down to showDrawable behave exactly like
     * loadAnimatedImage.
     */
    public static void loadAnimation(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void loadGif(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void loadImage(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void loadIntoView(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void loadResource(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void setAnimatedImage(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void setTransitioningDrawable(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void setDrawable(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void showAnimatedDrawable(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void showAnimatedImage(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    public static void showDrawable(int resId, ImageView view) {
        loadAnimatedImage(resId, view);
    }

    /** Normal, pressed and selected images of a button. */
    public static void setResourceImage(int normalId, int pressedId, int selectedId, ImageView view) {
        if (view == null) {
            return;
        }
        StateListDrawable states = new StateListDrawable();
        Drawable pressed = get(view, pressedId);
        Drawable selected = get(view, selectedId);
        Drawable normal = get(view, normalId);
        // States are added in the order pressed, selected, then the empty catch-all, because a
        // StateListDrawable uses the first state that matches. A view that is both pressed and
        // selected shows the pressed image. The default must come last, or it would match every
        // time.
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (selected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        view.setImageDrawable(states);
    }

    public static void applyTint(int normalId, int pressedId, int selectedId, ImageView view) {
        setResourceImage(normalId, pressedId, selectedId, view);
    }

    private static Drawable get(ImageView view, int id) {
        // An id of 0 means there is no image for that state. A failed lookup also gives null, so
        // that state is skipped.
        if (id == 0) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(view.getContext(), id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
