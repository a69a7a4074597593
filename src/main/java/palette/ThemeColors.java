package palette;

/** The voice-assistant tips pages' colours, named by role; taken from app.settings.ThemeColors when first used. */
public final class ThemeColors {
    public static int primaryColor = app.settings.ThemeColors.primaryColor;
    public static int secondaryColor = app.settings.ThemeColors.greenMuted;
    public static int textColor = app.settings.ThemeColors.whiteText;
    public static int titleColor = app.settings.ThemeColors.whiteTitle;
    public static int subtitleColor = app.settings.ThemeColors.grayText;
    /** Normal and pressed colour of tinted icons. */
    public static int iconStart = app.settings.ThemeColors.whiteIcon;
    public static int iconEnd = app.settings.ThemeColors.grayIcon;

    private ThemeColors() {
    }
}
