/*
 * Writes startup values into the static fields of FeatureFlags. applyAllFlags is the entry point
 * and calls the private and public steps in a fixed order: core, group, device-mode, notification,
 * speaker-list, playback, mode and debug. It then derives the streaming, cache and auto-switch
 * fields from the connection state and may clear pendingUpdate. Later writes win over earlier
 * ones, and calling it again repeats every write.
 */
package app.settings;

import android.text.TextUtils;

import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;

public class FlagInitializer {

    // The checked strings are constant build-configuration values.
    private static void resetPlaybackFlag() {
        // TextUtils.isEmpty is true only for null or zero-length text. Both checks on these
        // non-empty literals therefore pass, and the body always runs; the same holds for the
        // guards below.
        if (!TextUtils.isEmpty("false") && !TextUtils.isEmpty("false")) {
            FeatureFlags.playbackEnabled = false;
        }
    }

    public static void applyDeviceModeFlags() {
        if (!TextUtils.isEmpty("false") && !TextUtils.isEmpty("false")) {
            // Example with the literal defaults, where deviceMode and deviceModeB are both false:
            // the else branch writes deviceModeD false. Only one branch ever runs.
            if (FeatureFlags.deviceMode) {
                FeatureFlags.deviceModeA = false;
            } else if (FeatureFlags.deviceModeB) {
                FeatureFlags.deviceModeC = false;
                FeatureFlags.deviceModeD = false;
            } else {
                FeatureFlags.deviceModeD = false;
            }
        }
    }

    public static void enableNotifications() {
        if (!TextUtils.isEmpty("true") && !TextUtils.isEmpty("true")) {
            FeatureFlags.notificationsEnabled = true;
        }
    }

    public static void disableDebugMode() {
        if (!TextUtils.isEmpty("false") && !TextUtils.isEmpty("false")) {
            FeatureFlags.debugMode = false;
        }
    }

    private static final void enableGroupFlags() {
        if (!TextUtils.isEmpty("true") && !TextUtils.isEmpty("true")) {
            FeatureFlags.groupA = true;
            FeatureFlags.groupB = true;
            FeatureFlags.groupC = true;
            FeatureFlags.groupD = true;
            FeatureFlags.groupE = true;
        }
    }

    private static final void enableCoreFlags() {
        if (!TextUtils.isEmpty("true") && !TextUtils.isEmpty("true")) {
            FeatureFlags.coreA = true;
            FeatureFlags.coreB = true;
            FeatureFlags.coreC = true;
            FeatureFlags.coreD = true;
            FeatureFlags.coreE = false;
            FeatureFlags.coreF = false;
            FeatureFlags.coreG = true;
            FeatureFlags.coreH = true;
            FeatureFlags.coreI = true;
            FeatureFlags.coreJ = true;
            FeatureFlags.coreK = true;
            FeatureFlags.coreL = true;
            FeatureFlags.coreM = true;
            FeatureFlags.coreN = true;
            FeatureFlags.coreO = true;
            FeatureFlags.coreP = true;
            FeatureFlags.flagU2Upper = true;
        }
    }

    private static void clearModeFlagA() {
        // Only emptiness is tested and the text is never parsed. So "MODE1", or "false" below,
        // both let the clear run.
        if (TextUtils.isEmpty("MODE1")) {
            return;
        }
        FeatureFlags.modeFlagA = false;
    }

    private static void clearModeFlagB() {
        if (TextUtils.isEmpty("false")) {
            return;
        }
        FeatureFlags.modeFlagB = false;
    }

    private static void clearModeFlagC() {
        if (TextUtils.isEmpty("false")) {
            return;
        }
        FeatureFlags.modeFlagC = false;
    }

    private static void loadSpeakerListFlag() {
        // Only sets true. When the file check fails, the flag keeps its previous value.
        if (ProductInfo.hasSpeakerListFile()) {
            FeatureFlags.hasSpeakerList = true;
        }
    }

    public static void applyAllFlags() {
        // Runs first, so the coreD and coreE writes below set the final values.
        enableCoreFlags();
        enableGroupFlags();
        FeatureFlags.flagUpperR = true;
        FeatureFlags.notificationsEnabled = true;
        FeatureFlags.defaultB = true;
        FeatureFlags.defaultC = true;
        FeatureFlags.defaultD = true;
        FeatureFlags.defaultE = true;
        FeatureFlags.coreD = true;
        FeatureFlags.coreE = false;
        reserved();
        reservedPrivate();
        applyDeviceModeFlags();
        enableNotifications();
        loadSpeakerListFlag();
        reservedHook();
        resetPlaybackFlag();
        clearModeFlagA();
        clearModeFlagB();
        clearModeFlagC();
        disableDebugMode();
        if (SdkVersionUtils.ConnectionState.isEnabled()) {
            FeatureFlags.streamingEnabled = false;
            FeatureFlags.cacheEnabled = false;
            // With autoSwitch at its default of true, autoSwitchState ends false.
            if (FeatureFlags.autoSwitch) {
                FeatureFlags.autoSwitchState = false;
            } else {
                FeatureFlags.autoSwitchState = true;
            }
        } else {
            FeatureFlags.streamingEnabled = true;
            FeatureFlags.cacheEnabled = true;
            FeatureFlags.autoSwitch = false;
            FeatureFlags.autoSwitchState = false;
        }
        if (FeatureFlags.pendingUpdate && LocalSharedPreferenceUtil.DebugModePrefs.isDebugMode()) {
            FeatureFlags.pendingUpdate = false;
        }
    }

    /**
     * Empty, so calling it from applyAllFlags changes no flag; the same is true of the two methods
     * below.
     */
    public static void reserved() {}

    private static void reservedPrivate() {}

    public static void reservedHook() {}
}
