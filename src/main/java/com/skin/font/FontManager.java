package com.skin.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from its assets ("fonts/NAME", NAME with or without .ttf/.otf) once and
 * keeps them. A font missing from the assets falls back to the system font (bold when its name
 * says so).
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    private final Map<String, Typeface> cache = new HashMap<>();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    /** Loads the fonts {@link FontConfig} names, so later lookups don't read the assets. */
    public void load() {
        FontConfig config = FontConfig.getInstance();
        getTypeface(config.getTextFont());
        getTypeface(config.getTitleFont());
        getTypeface(config.getButtonFont());
    }

    public synchronized Typeface getTypeface(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            typeface = fromAssets(fontName);
            if (typeface == null) {
                typeface = fontName.toLowerCase().contains("bold") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            }
            cache.put(fontName, typeface);
        }
        return typeface;
    }

    private static Typeface fromAssets(String fontName) {
        Context context;
        try {
            context = Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
        if (context == null) {
            return null;
        }
        String base = fontName.contains("/") ? fontName : "fonts/" + fontName;
        String[] candidates = base.endsWith(".ttf") || base.endsWith(".otf")
                ? new String[]{base} : new String[]{base + ".ttf", base + ".otf", base};
        for (String path : candidates) {
            try {
                return Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException ignored) {
                // not in the assets under this name
            }
        }
        return null;
    }

    /** Sets the named font on view (null view: nothing). */
    public void applyFont(TextView view, String fontName) {
        if (view != null) {
            view.setTypeface(getTypeface(fontName));
        }
    }

    /** Same as {@link #applyFont}. */
    public void setFont(TextView view, String fontName) {
        applyFont(view, fontName);
    }

    public void applyTypeface(TextView view, Typeface typeface) {
        if (view != null && typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /** Same as {@link #applyTypeface}. */
    public void setTypeface(TextView view, Typeface typeface) {
        applyTypeface(view, typeface);
    }
}
