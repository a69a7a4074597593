package ui.overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Blends an overlay tint into colors according to their elevation.
 * Only colors matching the configured color (ignoring alpha) are tinted.
 */
public class OverlayTintHelper {

    private final boolean enabled;
    private final int tintColor;      // blended into matching colors
    private final int primaryColor;   // colors equal to this (alpha ignored) get the overlay
    private final float density;

    public OverlayTintHelper(Context context) {
        enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        tintColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        primaryColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Check if the given color (alpha forced to 0xFF) equals the primary color.
     */
    private boolean isPrimaryColor(int color) {
        // Alpha is forced to 0xFF so translucent variants still match, but primaryColor is
        // compared as stored, so it only matches when it is itself opaque.
        return ColorUtils.setAlphaComponent(color, 255) == primaryColor;
    }

    /**
     * Compute the overlay alpha (0.0–1.0) for a given pixel elevation.
     */
    public float computeOverlayAlpha(float elevationPx) {
        // Zero or negative elevation gives no overlay, and a non-positive density returns early
        // before the division below.
        if (density <= 0 || elevationPx <= 0) return 0f;
        float dp = elevationPx / density;
        // Grows logarithmically with dp: 1 dp gives (0.693*4.5+2)/100 ≈ 0.051, and 8 dp gives
        // (2.197*4.5+2)/100 ≈ 0.119.
        float opacity = ((float) Math.log1p(dp) * 4.5F + 2.0F) / 100.0F;
        return Math.min(opacity, 1.0f);
    }

    /**
     * Blend the given base color with the overlay tint at the specified elevation.
     * Returns the tinted color with original alpha preserved.
     */
    public int blendOverlay(int baseColor, float elevationPx) {
        float alpha = computeOverlayAlpha(elevationPx);
        int origAlpha = Color.alpha(baseColor);
        // Blending is done on the opaque base, so the base alpha never weakens the tint. The
        // original alpha is restored afterwards.
        int opaqueBase = ColorUtils.setAlphaComponent(baseColor, 255);
        int blended = MaterialColors.layer(opaqueBase, tintColor, alpha);
        return ColorUtils.setAlphaComponent(blended, origAlpha);
    }

    /**
     * Convenience: only blends when enabled and this is the primary color.
     * Otherwise returns the baseColor unchanged.
     */
    public int applyOverlay(int baseColor, float elevationPx) {
        if (!enabled) return baseColor;
        if (!isPrimaryColor(baseColor)) return baseColor;
        return blendOverlay(baseColor, elevationPx);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
