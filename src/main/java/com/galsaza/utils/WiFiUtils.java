package com.galsaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;

import com.blankj.utilcode.util.Utils;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;

/**
 * The phone's current Wi-Fi: its name and access point, whether it is a speaker's own setup
 * access point, and the speaker reached through it. Static calls, with Companion/INSTANCE/instance
 * as handles for the callers that go through an object.
 */
public class WiFiUtils {

    public static final Companion Companion = new Companion();
    public static final WiFiUtils INSTANCE = new WiFiUtils();
    public static final WiFiUtils instance = INSTANCE;

    private WiFiUtils() {
    }

    /** The current SSID without quotes, "" when not on Wi-Fi. */
    public static String getCurrentSsid() {
        try {
            String ssid = WifiUtils.getCurrentSsidDecoded();
            return ssid == null || "<unknown ssid>".equals(ssid) ? "" : ssid;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getConnectedSsid() {
        return getCurrentSsid();
    }

    public static String getSsid() {
        return getCurrentSsid();
    }

    /** The BSSID of the current access point, "" when unknown. */
    public static String getBssid() {
        try {
            WifiInfo info = WifiUtils.getWifiInfo();
            String bssid = info == null ? null : info.getBSSID();
            return bssid == null ? "" : bssid;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getBSSID() {
        return getBssid();
    }

    /** A Wi-Fi frequency text ("5180", "5G", "2412") in the 5 GHz band. */
    public static boolean isFiveGhz(String frequency) {
        if (frequency == null) {
            return false;
        }
        String f = frequency.trim();
        if (f.toUpperCase().startsWith("5G")) {
            return true;
        }
        try {
            int mhz = (int) Double.parseDouble(f);
            return mhz >= 4900 && mhz < 5900;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The phone is on a speaker's own setup access point. */
    public boolean isZentaliaAp() {
        return WifiUtils.isConnectedToDeviceHotspot();
    }

    /** After a setup over the speaker's access point, the phone must go back to the home Wi-Fi. */
    public boolean shouldChangePhoneWifi() {
        return WifiUtils.isConnectedToDeviceHotspot();
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean isWifiConnected() {
            return transport(NetworkCapabilities.TRANSPORT_WIFI);
        }

        public boolean isApConnected() {
            return WifiUtils.isConnectedToDeviceHotspot();
        }

        public boolean isDirectConnected() {
            return isApConnected();
        }

        /** "WIFI", "ETHERNET", "MOBILE" or "NONE". */
        public String getNetworkType() {
            if (transport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (transport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
            if (transport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            return "NONE";
        }

        /**
         * The speaker whose access point the phone is on: it answers at the network's gateway, as
         * discovery lists it there (its uuid, by which setup finds it again on the new network, and
         * how it is addressed).
         */
        public DeviceItem buildDeviceItem() {
            DeviceItem item = new DeviceItem();
            String gateway = NetworkUtils2.getGatewayIp(Utils.getApp());
            item.IP = gateway == null ? "" : gateway;
            DeviceItem listed = UpnpDeviceManager.getInstance().findByIp(item.IP);
            if (listed != null) {
                item.uuid = listed.uuid;
                item.devStatus.security = listed.devStatus.security;
            }
            item.ssidName = getCurrentSsid();
            item.Name = item.ssidName;
            return item;
        }

        private boolean transport(int type) {
            Context c = Utils.getApp();
            ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(type);
        }
    }
}
