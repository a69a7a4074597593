package com.galsaza.utils;

/** Whether the app may see Wi-Fi and Bluetooth devices (the location permission, see AppState). */
public class WifiAuthorizationHelper {

    private WifiAuthorizationHelper() {
    }

    public static boolean hasLocationPermission() {
        return AppState.isLocationPermissionGranted();
    }
}
