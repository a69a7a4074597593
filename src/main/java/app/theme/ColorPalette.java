package app.theme;

import app.settings.ThemeColors;

/**
 * The radio list pages' colours under the names those pages use, taken from ThemeColors when
 * first used (the same choices as the list pages' theme.ColorPalette).
 */
public final class ColorPalette {
    public static int highlightTextColor = ThemeColors.primaryHighlight;
    public static int primaryTextColor = ThemeColors.whiteText;
    public static int secondaryTextColor = ThemeColors.grayText;
    public static int sectionBackgroundColor = ThemeColors.contentBgColor;

    private ColorPalette() {
    }
}
