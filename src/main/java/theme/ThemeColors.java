package theme;

/** The voice-assistant pages' colours, named by role; taken from app.settings.ThemeColors when first used. */
public final class ThemeColors {
    public static int primaryColor = app.settings.ThemeColors.primaryColor;
    public static int primaryPressedColor = app.settings.ThemeColors.greenMuted;
    public static int primaryTextColor = app.settings.ThemeColors.whiteText;
    public static int titleTextColor = app.settings.ThemeColors.whiteTitle;
    public static int labelTextColor = app.settings.ThemeColors.grayLabel;
    public static int buttonTextColor = app.settings.ThemeColors.whitePlain;
    /** Normal and pressed colour of tinted buttons and icons. */
    public static int colorStart = app.settings.ThemeColors.accentSecondary;
    public static int colorEnd = app.settings.ThemeColors.greenMuted;
    public static int tintStart = app.settings.ThemeColors.accentSecondary;
    public static int tintEnd = app.settings.ThemeColors.greenMuted;

    private ThemeColors() {
    }
}
