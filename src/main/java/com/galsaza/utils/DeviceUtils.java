package com.galsaza.utils;

import android.os.Build;

/**
 * Android version checks, as DeviceUtils.ApiLevelChecker (the same checks as
 * SdkVersionUtils.ConnectionState, plus a few); apiLevelChecker and INSTANCE are handles on it.
 */
public class DeviceUtils {

    public static final ApiLevelChecker apiLevelChecker = new ApiLevelChecker();
    public static final ApiLevelChecker INSTANCE = apiLevelChecker;

    private DeviceUtils() {
    }

    public static boolean isAtLeastTiramisu() {
        return SdkVersionUtils.ConnectionState.isAtLeastT();
    }

    public static class ApiLevelChecker extends SdkVersionUtils.ConnectionState {

        public static boolean isAndroid12OrLater() {
            return isAndroid12OrAbove();
        }

        /** Android 10 and later (the Wi-Fi network request API). */
        public static boolean isModernApi() {
            return isAtLeastQ();
        }

        public static boolean requiresReceiverFlag() {
            return supportsReceiverFlags();
        }

        public static boolean isApi34OrLater() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
        }
    }
}
