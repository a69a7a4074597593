package com.galsaza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/** Phone checks: overlay permission, location switched on; the app's version; and device ids. */
public class Util {

    public static final Util INSTANCE = new Util();

    private Util() {
    }

    public static boolean canDrawOverlays(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    /** Location (needed to see Wi-Fi names and Bluetooth devices) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationOn(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * A speaker uuid the app doesn't take: empty, or not the hex digits (with optional dashes and
     * "uuid:" prefix) a speaker reports.
     */
    public static boolean isRestrictedUuid(String uuid) {
        if (uuid == null) {
            return true;
        }
        String s = uuid.trim();
        if (s.regionMatches(true, 0, "uuid:", 0, 5)) {
            s = s.substring(5);
        }
        s = s.replace("-", "");
        return s.isEmpty() || !s.matches("[0-9a-fA-F]+");
    }

    /**
     * The app's version name ("4.6.2.1"), which the pages show and report as the app version; ""
     * when unknown.
     */
    public String getDeviceId() {
        Context c = Utils.getApp();
        if (c == null) {
            return "";
        }
        try {
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
