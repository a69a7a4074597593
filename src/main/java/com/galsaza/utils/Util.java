package com.galsaza.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/** Phone checks: overlay permission, location switched on, the phone's id; and device ids. */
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

    /** This install's id on the phone (ANDROID_ID), "" when unknown. */
    public String getDeviceId() {
        Context c = Utils.getApp();
        if (c == null) {
            return "";
        }
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
