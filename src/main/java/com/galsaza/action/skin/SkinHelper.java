package com.galsaza.action.skin;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;

/**
 * Puts the skin's images and colours on views. A view bound to a skin key keeps the key, so
 * applySkin can put the skin on it again after the skin changed.
 */
public final class SkinHelper {

    private SkinHelper() {
    }

    /** Remembers the key on the view and shows the skin's image for it. */
    public static void bindSkinKey(View view, String key) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.skin_key, key);
        applyKey(view, key);
    }

    /** Puts the skin on the view and its children again, for every bound key. */
    public static void applySkin(View view) {
        if (view == null) {
            return;
        }
        Object key = view.getTag(R.id.skin_key);
        if (key instanceof String) {
            applyKey(view, (String) key);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    /** The skin's default text colour. */
    public static void applySkinText(TextView view) {
        if (view != null) {
            view.setTextColor(SkinManager.getInstance().getColor("color_font_default", view.getCurrentTextColor()));
        }
    }

    /** The skin's image of this name as the view's background; nothing changes when there is none. */
    public static void applyViewSkin(View view, String name) {
        Drawable d = SkinManager.getInstance().getDrawable(name);
        if (view != null && d != null) {
            view.setBackground(d);
        }
    }

    /** The skin's image of this name in the image view; nothing changes when there is none. */
    public static void applyIconSkin(ImageView view, String name) {
        Drawable d = SkinManager.getInstance().getDrawable(name);
        if (view != null && d != null) {
            view.setImageDrawable(d);
        }
    }

    private static void applyKey(View view, String key) {
        if (view instanceof ImageView) {
            applyIconSkin((ImageView) view, key);
        } else if (view instanceof CompoundButton) {
            Drawable d = SkinManager.getInstance().getDrawable(key);
            if (d != null) {
                ((CompoundButton) view).setButtonDrawable(d);
            }
        } else {
            applyViewSkin(view, key);
        }
    }
}
