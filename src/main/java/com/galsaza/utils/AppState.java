package com.galsaza.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.Utils;

/**
 * The app's run state and runtime permissions: reading local music (audio files), location (Wi-Fi
 * names, device search), Bluetooth scanning, and one permission request at a time.
 */
public class AppState {

    public static final int REQUEST_MEDIA = 10;
    public static final int REQUEST_LOCATION = 11;

    /** Set when the main screen has been destroyed. */
    public static volatile boolean appDestroyed = false;
    private static volatile boolean requestPending = false;

    private AppState() {
    }

    private static Context app() {
        return Utils.getApp();
    }

    /** The permission to read the phone's music. */
    static String mediaPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_AUDIO"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean isPermissionGranted(String permission) {
        Context c = app();
        return c != null && permission != null
                && ContextCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String p : permissions) {
            if (!isPermissionGranted(p)) {
                return false;
            }
        }
        return true;
    }

    /** The phone's music may be read. */
    public static boolean hasPermission() {
        return isPermissionGranted(mediaPermission());
    }

    public static boolean isReady() {
        return hasPermission();
    }

    public static boolean isLocalEnabled() {
        return hasPermission();
    }

    public static boolean isLocationPermissionGranted() {
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasLocationPermission() {
        return isLocationPermissionGranted();
    }

    public static boolean hasLocationAccess() {
        return isLocationPermissionGranted();
    }

    /** Bluetooth devices may be searched: the nearby-devices permissions (Android 12+), else location. */
    public static boolean isScanAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return hasPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
        }
        return isLocationPermissionGranted();
    }

    /** Asks for the music permission (one request at a time). */
    public static void requestPermission(Activity activity) {
        requestPermission(activity, REQUEST_MEDIA);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        request(activity, new String[]{mediaPermission()}, requestCode);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        request(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    private static void request(Activity activity, String[] permissions, int requestCode) {
        if (activity == null || requestPending) {
            return;
        }
        requestPending = true;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean isRequestPending() {
        return requestPending;
    }

    public static void clearPending() {
        requestPending = false;
    }

    /** The location permission was answered (granted). */
    public static void onLocationGranted() {
        requestPending = false;
    }

    /** Opens this app's page in the system settings (to grant a refused permission). */
    public static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** The app has a screen in front. */
    public static boolean isInForeground() {
        try {
            return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The phone is on a Wi-Fi or wired network. */
    public static boolean isConnected() {
        Context c = app();
        if (c == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }
}
