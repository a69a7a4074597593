package shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle backgrounds: a stroke of the given width and colour, the corner radius, and,
 * when filled, the fill colour (else transparent), at the given alpha (0-255).
 */
public class GradientBuilder {

    public GradientDrawable build(int strokeWidth, int strokeColor, int radius, boolean filled, int fillColor, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(filled ? fillColor : Color.TRANSPARENT);
        drawable.setAlpha(alpha);
        return drawable;
    }

    /** The same background, named for the outlined buttons it mostly draws. */
    public GradientDrawable withStroke(int strokeWidth, int strokeColor, int radius, boolean filled, int fillColor, int alpha) {
        return build(strokeWidth, strokeColor, radius, filled, fillColor, alpha);
    }
}
