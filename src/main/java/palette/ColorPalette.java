package palette;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

/** The radio pages' dialog colour and whether their backgrounds are blurred. */
public final class ColorPalette {
    public static int confirmColor = ThemeColors.primaryColor;
    public static boolean enabled = !FeatureFlags.disableBlurBackground;

    private ColorPalette() {
    }
}
