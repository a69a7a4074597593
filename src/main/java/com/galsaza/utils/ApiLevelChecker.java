/*
 * Each check compares the running SDK level. API 34 reads Build directly, while API 33 is passed
 * to SdkVersionUtils.
 */
package com.galsaza.utils;

import android.os.Build;

/** Android version checks (as SdkVersionUtils), reached through INSTANCE. */
public class ApiLevelChecker {

    public static final ApiLevelChecker INSTANCE = new ApiLevelChecker();

    private ApiLevelChecker() {
    }

    public boolean isAtLeastApi34() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public boolean isAtLeastApi33() {
        return SdkVersionUtils.ConnectionState.isAtLeastT();
    }
}
