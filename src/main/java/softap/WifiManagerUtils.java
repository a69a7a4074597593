package softap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * The phone's own Wi-Fi state for setup: the current network, its address, saved networks and
 * the security of a scanned one (0 open, 1 WEP, 2 WPA/WPA2/WPA3, as WifiConfigHelper builds them).
 */
public class WifiManagerUtils {

    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_WPA = 2;

    private static WifiManager wifiManager(Context context) {
        return context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager manager = wifiManager(context);
        return manager != null ? manager.getConnectionInfo() : null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** The phone's Wi-Fi IPv4 address, "192.168.1.20"; "0.0.0.0" when it has none, null without Wi-Fi. */
    public static String getIpAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null) {
            return null;
        }
        int ip = info.getIpAddress();
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /** An SSID as Android reports it, "\"Home\"", as the plain name "Home"; an unknown SSID gives "". */
    public static String normalizeSsid(String ssid) {
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String formatSsid(String ssid) {
        return normalizeSsid(ssid);
    }

    /** The saved network with this SSID (quoted or not), or null. */
    public static WifiConfiguration getConfiguration(Context context, String ssid) {
        WifiManager manager = wifiManager(context);
        String name = normalizeSsid(ssid);
        if (manager == null || TextUtils.isEmpty(name)) {
            return null;
        }
        List<WifiConfiguration> saved;
        try {
            saved = manager.getConfiguredNetworks();
        } catch (SecurityException e) {
            return null;
        }
        if (saved == null) {
            return null;
        }
        for (WifiConfiguration config : saved) {
            if (config != null && name.equals(normalizeSsid(config.SSID))) {
                return config;
            }
        }
        return null;
    }

    public static WifiConfiguration findConfiguration(Context context, String ssid) {
        return getConfiguration(context, ssid);
    }

    /** From the scan result's capabilities: "[WPA2-PSK-CCMP][ESS]" gives SECURITY_WPA. */
    public static int getSecurity(ScanResult result) {
        String capabilities = result == null || result.capabilities == null ? "" : result.capabilities;
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP;
        }
        if (capabilities.contains("PSK") || capabilities.contains("SAE") || capabilities.contains("WPA") || capabilities.contains("EAP")) {
            return SECURITY_WPA;
        }
        return SECURITY_NONE;
    }

    public static int getSecurityType(ScanResult result) {
        return getSecurity(result);
    }
}
