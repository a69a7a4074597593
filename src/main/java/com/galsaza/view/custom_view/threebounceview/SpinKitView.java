/*
 * Shows a loader drawable for the chosen style inside an indeterminate ProgressBar. The
 * constructor and each style change rebuild the loader through the factory and install it as the
 * indeterminate drawable. The colour is kept in a field so each new loader starts in the current
 * colour.
 */
package com.galsaza.view.custom_view.threebounceview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.view.loader.StyleLoaderFactory;
import bars.BarElement;

/**
 * An indeterminate progress bar that shows a loading animation of one {@link Style} (three
 * bouncing dots by default). The animation runs while the view is shown.
 */
public class SpinKitView extends ProgressBar {
    private Style style = Style.THREE_BOUNCE;
    private int color = Color.WHITE;
    private BarElement loader;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        applyStyle();
    }

    public void setStyle(Style style) {
        this.style = style;
        applyStyle();
    }

    public Style getStyle() {
        return style;
    }

    public void setColor(int color) {
        this.color = color;
        if (loader != null) {
            loader.setColor(color);
        }
    }

    public BarElement getLoader() {
        return loader;
    }

    private void applyStyle() {
        // If the factory gives null, the field becomes null and the drawable installed before
        // stays on screen; later colour changes then only update the field.
        loader = StyleLoaderFactory.createLoader(style);
        if (loader != null) {
            loader.setColor(color);
            setIndeterminateDrawable(loader);
        }
    }
}
