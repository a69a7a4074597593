package com.galsaza.utils;

/** Android version checks (as SdkVersionUtils), reached through INSTANCE. */
public class BuildVersionUtil {

    public static final BuildVersionUtil INSTANCE = new BuildVersionUtil();

    private BuildVersionUtil() {
    }

    public boolean isAtLeastTiramisu() {
        return SdkVersionUtils.ConnectionState.isAtLeastT();
    }
}
