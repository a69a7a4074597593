package com.galsaza.utils;

import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * Android version checks. The checks are static methods of ConnectionState (ApiLevelChecker has
 * the same ones); INSTANCE, instance, connectionState and Companion are handles on it for the
 * callers that reach the checks through an object.
 */
public class SdkVersionUtils {

    public static final ConnectionState INSTANCE = new ConnectionState();
    public static final ConnectionState instance = INSTANCE;
    public static final ConnectionState connectionState = INSTANCE;
    public static final ConnectionState Companion = INSTANCE;

    private SdkVersionUtils() {
    }

    static int sdk() {
        return Build.VERSION.SDK_INT;
    }

    /** Android 12 and later browse mDNS services with the system NsdManager. */
    public static boolean useSystemNsd() {
        return sdk() >= Build.VERSION_CODES.S;
    }

    /** registerReceiver needs RECEIVER_EXPORTED/RECEIVER_NOT_EXPORTED (Android 13 and later). */
    public static boolean isReceiverFlagRequired() {
        return sdk() >= Build.VERSION_CODES.TIRAMISU;
    }

    public static class ConnectionState {

        public static boolean isAtLeastMarshmallow() {
            return sdk() >= Build.VERSION_CODES.M;
        }

        public static boolean isAtLeastQ() {
            return sdk() >= Build.VERSION_CODES.Q;
        }

        public static boolean isAndroid12OrAbove() {
            return sdk() >= Build.VERSION_CODES.S;
        }

        public static boolean isAndroid12OrHigher() {
            return isAndroid12OrAbove();
        }

        /** Bluetooth scan/connect are runtime ("nearby devices") permissions from Android 12. */
        public static boolean requiresBluetoothScanPermission() {
            return isAndroid12OrAbove();
        }

        public static boolean isNearbyPermissionRequired() {
            return isAndroid12OrAbove();
        }

        /** Android 12 and later. */
        public static boolean isEnabled() {
            return isAndroid12OrAbove();
        }

        public static boolean isAtLeastT() {
            return sdk() >= Build.VERSION_CODES.TIRAMISU;
        }

        public static boolean isAtLeastTiramisu() {
            return isAtLeastT();
        }

        public static boolean isApi33OrLater() {
            return isAtLeastT();
        }

        public static boolean isAtLeastApi33() {
            return isAtLeastT();
        }

        public static boolean isAndroid13OrLater() {
            return isAtLeastT();
        }

        /** The foreground-service notice (notification permission) matters from Android 13. */
        public static boolean needForegroundServicePrompt() {
            return isAtLeastT();
        }

        /** The app targets Android 13 or later and runs on it. */
        public static boolean isTargetSdkAtLeastT() {
            if (!isAtLeastT()) {
                return false;
            }
            try {
                return Utils.getApp().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
            } catch (Exception e) {
                return true;
            }
        }

        /** The receiver export flags (Context.RECEIVER_EXPORTED, ...) exist from Android 13. */
        public static boolean supportsReceiverFlags() {
            return isAtLeastT();
        }

        public static boolean isSupported() {
            return supportsReceiverFlags();
        }

        public static boolean needsReceiverExportFlag() {
            return supportsReceiverFlags();
        }

        public static boolean needsExportFlag() {
            return supportsReceiverFlags();
        }

        public static boolean needsExportedFlag() {
            return supportsReceiverFlags();
        }

        public static boolean needsReceiverFlags() {
            return supportsReceiverFlags();
        }

        public static boolean requiresReceiverExportFlag() {
            return supportsReceiverFlags();
        }

        public static boolean requiresReceiverFlags() {
            return supportsReceiverFlags();
        }

        public static boolean isReceiverFlagSupported() {
            return supportsReceiverFlags();
        }

        public static boolean supportsReceiverExportFlags() {
            return supportsReceiverFlags();
        }
    }

    public static class ApiLevelChecker extends ConnectionState {
    }
}
