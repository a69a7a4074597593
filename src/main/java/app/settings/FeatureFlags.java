package app.settings;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide mutable flags with no synchronization or volatile. A write on one thread may not be
 * seen by another unless callers synchronize. FlagInitializer.applyAllFlags overwrites many of
 * these, so their initial values here hold only until it runs.
 */
public class FeatureFlags {
    public static boolean hasVolumeStatus = false;

    public static boolean hasSpeakerStatus = false;

    /**
     * Shared, unsynchronized HashMap. Concurrent writers need outside locking.
     */
    public static Map<String, String> settingsMap = new HashMap<String, String>();

    public static boolean flagD = false;

    public static boolean flagE = true;

    public static boolean flagF = false;

    public static boolean flagG = false;

    public static boolean flagH = false;

    public static boolean flagI = false;

    public static boolean flagJ = false;

    public static boolean flagK = false;

    public static boolean flagL = false;

    public static boolean flagM = false;

    public static boolean flagN = false;

    public static boolean flagO = false;

    public static boolean flagP = false;

    public static boolean flagQ = false;

    public static boolean flagR = false;

    public static boolean flagS = false;

    public static boolean flagT = false;

    public static boolean flagU = false;

    public static boolean flagV = false;

    public static boolean flagW = false;

    public static boolean flagX = true;

    public static boolean flagY = false;

    public static boolean flagZ = true;

    public static boolean flagUpperA = false;

    public static boolean flagUpperB = true;

    public static boolean flagUpperC = false;

    public static boolean flagUpperD = false;

    public static boolean flagUpperE = false;

    public static boolean flagUpperF = false;

    public static boolean flagUpperG = false;

    /**
     * applyAllFlags sets flagUpperR true unconditionally.
     */
    public static boolean flagUpperH = true;

    public static boolean flagUpperI = true;

    public static boolean flagUpperJ = false;

    public static boolean flagUpperK = false;

    public static boolean flagUpperL = false;

    public static boolean flagUpperM = false;

    public static boolean flagUpperN = false;

    public static boolean flagUpperO = true;

    public static boolean flagUpperP = true;

    public static boolean flagUpperQ = true;

    public static boolean flagUpperR = true;

    public static boolean flagUpperS = true;

    public static boolean flagUpperT = false;

    public static boolean flagUpperU = false;

    /**
     * enableCoreFlags sets every coreA..coreP true except coreE and coreF, which it sets false. So
     * after applyAllFlags, coreC ends true despite this default.
     */
    public static boolean coreC = false;

    /**
     * coreE starts true but is set false twice in applyAllFlags, once in enableCoreFlags and again
     * directly.
     */
    public static boolean coreE = true;

    public static boolean coreF = false;

    public static boolean coreD = true;

    public static boolean flagUpperZ = true;

    public static boolean flagLowA0 = false;

    public static boolean flagLowB0 = false;

    public static boolean flagLowC0 = false;

    public static boolean flagLowD0 = true;

    public static boolean flagLowE0 = false;

    public static boolean flagLowF0 = true;

    public static boolean flagLowG0 = true;

    public static boolean flagLowH0 = true;

    public static boolean flagLowI0 = true;

    public static boolean flagLowJ0 = true;

    public static boolean flagLowK0 = false;

    public static boolean flagLowL0 = false;

    public static boolean flagLowM0 = false;

    public static boolean flagLowN0 = false;

    public static boolean flagLowO0 = false;

    /**
     * resetPlaybackFlag forces this to false, matching the default.
     */
    public static boolean playbackEnabled = false;

    public static boolean flagLowQ0 = true;

    public static boolean flagLowR0 = true;

    /**
     * applyAllFlags sets defaultB, defaultC, defaultD and defaultE to true regardless of these
     * defaults.
     */
    public static boolean defaultB = false;

    /**
     * clearModeFlagB and clearModeFlagC always set these false. modeFlagC's true default is
     * therefore lost after applyAllFlags.
     */
    public static boolean modeFlagB = false;

    public static boolean modeFlagC = true;

    public static boolean flagLowV0 = false;

    public static boolean flagLowW0 = false;

    public static boolean flagLowX0 = false;

    public static boolean flagLowY0 = false;

    public static boolean flagLowZ0 = true;

    public static boolean coreN = false;

    public static boolean flagB0 = true;

    /**
     * applyDeviceModeFlags only ever clears deviceModeA, deviceModeC and deviceModeD, never sets
     * them.
     */
    public static boolean deviceModeD = false;

    public static boolean deviceModeA = false;

    public static boolean deviceModeC = false;

    public static boolean flagF0 = false;

    public static boolean flagG0 = false;

    public static boolean flagH0 = false;

    public static boolean flagI0 = false;

    public static boolean flagJ0 = false;

    public static boolean defaultC = false;

    public static boolean flagL0 = false;

    public static boolean flagM0 = true;

    public static boolean flagN0 = false;

    /**
     * Starts true, but disableDebugMode sets it false during applyAllFlags.
     */
    public static boolean debugMode = true;

    public static boolean flagP0 = false;

    public static boolean flagQ0 = false;

    public static boolean flagR0 = true;

    public static boolean flagS0 = false;

    public static boolean flagT0 = false;

    public static boolean flagU0 = false;

    public static boolean flagV0 = false;

    public static boolean flagW0 = false;

    public static boolean flagX0 = false;

    public static boolean flagY0 = true;

    public static boolean flagZ0 = false;

    public static boolean flagLowA1 = false;

    public static boolean flagLowB1 = true;

    public static boolean flagLowC1 = true;

    public static boolean flagLowD1 = false;

    public static boolean flagLowE1 = false;

    public static boolean flagLowF1 = true;

    public static boolean flagLowG1 = false;

    public static boolean flagLowH1 = true;

    /**
     * Computed once when FeatureFlags is first loaded, so touching any flag calls
     * Environment.getExternalStorageDirectory(). If external storage is "/storage/emulated/0",
     * this is "/storage/emulated/0/wm". Later storage changes are not reflected.
     */
    public static final String wmDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wm";

    public static int sampleRate = 13;

    public static boolean flagLowK1 = false;

    public static boolean flagLowL1 = false;

    public static boolean flagLowM1 = false;

    public static boolean flagLowN1 = true;

    public static int retryCount = 2;

    public static boolean flagLowP1 = true;

    /**
     * applyAllFlags sets this true twice: directly and through enableNotifications.
     */
    public static boolean notificationsEnabled = false;

    /**
     * Only ever raised to true, when ProductInfo reports a speaker list file. Nothing in
     * FlagInitializer lowers it again.
     */
    public static boolean hasSpeakerList = false;

    public static boolean flagLowS1 = false;

    /**
     * clearModeFlagA always sets this false.
     */
    public static boolean modeFlagA = false;

    public static boolean flagLowU1 = false;

    public static boolean coreL = false;

    public static boolean flagLowW1 = false;

    public static boolean flagLowX1 = false;

    /**
     * streamingEnabled and cacheEnabled are overwritten on every applyAllFlags run: false when
     * ConnectionState is enabled, true otherwise.
     */
    public static boolean streamingEnabled = true;

    public static boolean cacheEnabled = true;

    public static boolean flagA1 = true;

    public static boolean flagB1 = false;

    public static boolean flagC1 = true;

    public static boolean flagD1 = true;

    public static boolean flagE1 = true;

    /**
     * When ConnectionState is enabled, this becomes the inverse of autoSwitch. Otherwise it is
     * false.
     */
    public static boolean autoSwitchState = false;

    /**
     * Cleared by applyAllFlags whenever ConnectionState is disabled. A later run with it enabled
     * then sees false and sets autoSwitchState true.
     */
    public static boolean autoSwitch = true;

    public static boolean flagH1 = false;

    public static boolean flagI1 = false;

    public static boolean flagJ1 = false;

    public static boolean flagK1 = false;

    public static boolean flagL1 = false;

    public static boolean flagM1 = false;

    public static boolean flagN1 = false;

    public static boolean flagO1 = false;

    public static boolean flagP1 = true;

    public static boolean flagQ1 = true;

    public static boolean flagR1 = false;

    public static boolean flagS1 = false;

    public static boolean flagT1 = false;

    public static boolean flagU1 = false;

    public static boolean flagV1 = false;

    public static boolean flagW1 = false;

    public static boolean flagX1 = true;

    public static boolean flagY1 = false;

    /**
     * Read by applyDeviceModeFlags, where deviceMode takes precedence over deviceModeB. If neither
     * is set, only deviceModeD is cleared.
     */
    public static boolean deviceMode = false;

    public static boolean deviceModeB = false;

    public static boolean flagB2 = false;

    public static boolean flagC2 = false;

    public static boolean flagD2 = false;

    public static boolean defaultD = false;

    public static boolean flagF2 = false;

    public static boolean flagLowG2 = true;

    public static boolean flagH2 = false;

    public static boolean flagI2 = false;

    public static boolean coreK = false;

    public static boolean flagK2 = false;

    public static boolean flagL2 = false;

    public static boolean flagM2 = false;

    public static boolean flagN2 = false;

    public static boolean flagO2 = false;

    public static boolean flagP2 = false;

    public static boolean coreH = false;

    public static boolean coreB = false;

    /**
     * enableGroupFlags sets groupA through groupE true.
     */
    public static boolean groupB = false;

    public static boolean groupC = false;

    public static boolean flagU2 = false;

    public static boolean flagV2 = false;

    public static boolean flagW2 = false;

    public static boolean flagX2 = false;

    public static boolean coreA = false;

    public static boolean flagZ2 = true;

    public static boolean coreI = false;

    public static boolean coreJ = false;

    public static boolean flagC2Upper = false;

    public static boolean flagD2Upper = false;

    public static boolean groupA = false;

    public static boolean groupE = false;

    public static boolean groupD = false;

    public static boolean flagH2Upper = false;

    public static boolean flagI2Upper = false;

    public static boolean flagJ2Upper = false;

    public static boolean flagK2Upper = false;

    public static boolean flagL2Upper = true;

    public static boolean defaultE = false;

    public static boolean flagN2Upper = false;

    public static boolean flagO2Upper = true;

    public static boolean flagP2Upper = true;

    public static boolean flagQ2Upper = false;

    public static boolean flagR2Upper = false;

    public static boolean flagS2Upper = false;

    public static boolean flagT2Upper = false;

    /**
     * enableCoreFlags sets this true along with the core flags.
     */
    public static boolean flagU2Upper = false;

    public static boolean flagV2Upper = false;

    public static boolean flagW2Upper = false;

    public static boolean flagX2Upper = false;

    public static boolean coreM = false;

    public static boolean flagZ2Upper = false;

    public static boolean flagLowA3 = false;

    public static boolean flagLowB3 = false;

    public static boolean flagLowC3 = false;

    public static boolean flagLowD3 = true;

    public static boolean flagLowE3 = false;

    public static boolean flagLowF3 = false;

    public static boolean flagLowG3 = false;

    public static boolean flagLowH3 = false;

    public static boolean flagLowI3 = false;

    public static float timeoutSeconds = 7.0f;

    public static boolean flagLowK3 = false;

    public static boolean flagLowL3 = true;

    public static boolean flagLowM3 = true;

    public static boolean flagLowN3 = false;

    public static boolean flagLowO3 = false;

    public static boolean flagLowP3 = false;

    public static boolean flagLowQ3 = false;

    public static boolean coreO = false;

    public static boolean coreG = false;

    public static boolean flagLowT3 = false;

    public static boolean flagLowU3 = false;

    public static boolean flagLowV3 = false;

    public static boolean coreP = false;

    public static boolean flagLowX3 = false;

    public static boolean flagLowY3 = false;

    public static boolean flagLowZ3 = false;

    public static boolean flagA3 = false;

    public static boolean flagB3 = false;

    public static boolean flagC3 = false;

    public static boolean flagD3 = false;

    public static boolean flagE3 = false;

    public static boolean flagF3 = true;

    public static boolean flagG3 = false;

    public static boolean flagH3 = false;

    public static boolean flagI3 = false;

    public static boolean flagJ3 = false;

    public static boolean flagK3 = false;

    public static boolean flagL3 = false;

    public static boolean flagM3 = false;

    public static boolean flagN3 = false;

    public static boolean flagO3 = false;

    public static boolean flagP3 = false;

    public static boolean flagQ3 = false;

    public static boolean flagR3 = false;

    /**
     * applyAllFlags clears this only when the debug-mode preference is also on. Otherwise it keeps
     * its value.
     */
    public static boolean pendingUpdate = false;

    public static boolean flagT3 = false;

    public static boolean flagU3 = false;

    public static boolean flagV3 = false;

    public static boolean sLanSwitchEnabled = false;

    public static boolean flagX3 = false;

    public static boolean flagY3 = true;

    public static boolean flagZ3 = false;

    public static boolean flagLowA4 = false;

    public static boolean flagLowB4 = false;

    public static boolean flagLowC4 = false;

    public static boolean flagLowD4 = false;

    public static boolean flagLowE4 = false;

    public static boolean flagLowF4 = false;

    public static boolean flagLowG4 = false;

    public static boolean flagLowH4 = false;

    public static boolean flagLowI4 = false;

    public static boolean flagLowJ4 = false;

    public static boolean flagLowK4 = false;

    public static boolean flagLowL4 = false;

    public static boolean flagLowM4 = false;

    public static boolean flagLowN4 = false;

    public static boolean flagLowO4 = false;

    public static boolean flagLowP4 = false;

    public static boolean flagLowQ4 = false;

    public static boolean flagLowR4 = true;

    public static boolean flagLowS4 = false;

    public static boolean flagLowT4 = false;

    public static boolean flagLowU4 = false;

    public static boolean flagLowV4 = false;

    public static boolean flagLowW4 = false;

    public static boolean flagLowX4 = false;

    public static boolean flagLowY4 = false;

    public static boolean flagLowZ4 = false;

    public static boolean flagA4 = true;

    public static boolean flagB4 = true;

    public static boolean flagC4 = true;

    public static boolean flagD4 = false;

    public static boolean flagE4 = false;

    public static boolean flagF4 = false;

    public static boolean flagG4 = false;

    public static boolean flagH4 = false;

    public static boolean flagI4 = false;

    public static boolean flagJ4 = false;

    public static boolean flagK4 = false;

    public static boolean flagL4 = false;

    public static boolean flagM4 = false;

    public static boolean flagN4 = false;

    public static boolean flagO4 = false;

    public static boolean flagP4 = false;

    /** Read by TitleTextView. */
    public static boolean customTitleText = false;
}
