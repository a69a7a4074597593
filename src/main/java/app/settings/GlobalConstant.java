package app.settings;

/**
 * Build switches of the player pages, as FeatureFlags keeps the others (process-wide, set at
 * start). The app's build is neither of the two alternative cores (A, J); mute, the play-more
 * button and the newer TuneIn page are on; the other variants are off.
 */
public class GlobalConstant {
    /** The "A" core build (multiroom volume and the alternative player layout). */
    public static boolean coreA = false;
    /** The "J" core build (its own player layout and colours). */
    public static boolean coreJ = false;
    public static boolean blurOnCover = false;
    public static boolean legacyLayout = false;
    public static boolean fullScreenEnabled = false;
    public static boolean headerMarginEnabled = false;
    public static boolean altAccentEnabled = false;
    public static boolean deviceSwitchEnabled = false;
    /** The mute button works. */
    public static boolean muteEnabled = true;
    /** The newer TuneIn page is used while TuneIn plays. */
    public static boolean bTuneInNew = true;
    /** The play-more button is checked against the track's source. */
    public static boolean muzoPlayMoreEnabled = true;
    public static boolean skipPlayMoreCheck = false;
    public static boolean playMoreForAllDevices = false;
    public static boolean playMoreAllowed = true;
    public static boolean playMoreHidden = false;
}
