/*
 * Supplies the list pages' colours as static ints read once from app.settings.ThemeColors when the
 * class is initialised, so later changes to those source values are not seen here.
 */
package theme;

import app.settings.ThemeColors;

/** The list pages' colours, named by role; taken from ThemeColors when first used. */
public final class ColorPalette {
    /**
     * The single-type import makes ThemeColors here mean app.settings.ThemeColors, not the
     * same-named class in this package.
     */
    public static int background = ThemeColors.contentBgColor;
    public static int highlightColor = ThemeColors.primaryHighlight;
    public static int primaryText = ThemeColors.whiteText;
    public static int textColor = ThemeColors.whiteText;
    public static int titleColor = ThemeColors.whiteTitle;
    public static int subtitleColor = ThemeColors.grayText;
    public static int subTextColor = ThemeColors.grayNote;
    public static int primaryTextColor = ThemeColors.whiteText;
    public static int secondaryTextColor = ThemeColors.grayText;
    public static int highlightTextColor = ThemeColors.primaryHighlight;
    public static int sectionBackgroundColor = ThemeColors.headerBgColor;

    private ColorPalette() {
    }
}
