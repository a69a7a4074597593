package com.galsaza.utils;

import android.os.Build;

/** Android version checks (as SdkVersionUtils), reached through INSTANCE. */
public class ApiLevelChecker {

    public static final ApiLevelChecker INSTANCE = new ApiLevelChecker();

    private ApiLevelChecker() {
    }

    public boolean isAtLeastApi34() {
        return Build.VERSION.SDK_INT >= 34;
    }

    public boolean isAtLeastApi33() {
        return SdkVersionUtils.ConnectionState.isAtLeastT();
    }
}
