/*
 * Wraps the system WifiManager to build network configurations, find saved ones by SSID and switch
 * to one. createConfiguration deletes any saved network with the same SSID and returns a new
 * configuration for open, WEP or WPA security without adding it. findConfiguration matches saved
 * entries against a quoted, normalized SSID. connectNetwork enables one network, starts a service
 * that re-enables the rest, and reassociates.
 */
package com.galsaza.utils;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calvato.wificonfig.ReenableAllApsWhenNetworkStateChanged;

import logging.Logger;
import softap.WifiManagerUtils;

import java.util.List;

public class WifiConfigHelper {
    private final Context context;
    private WifiManager wifiManager;
    private WifiInfo connectionInfo;
    private List<WifiConfiguration> configuredNetworks;
    private StringBuffer buffer = new StringBuffer();

    /**
     * Connection info and the saved network list are read once here, while findConfiguration
     * queries the list afresh on each call.
     */
    public WifiConfigHelper(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }

    /**
     * Passes a configuration through only when its status is ENABLED, else null.
     */
    private WifiConfiguration getCurrentConfig(WifiConfiguration config) {
        WifiConfiguration result = (config != null && config.status == WifiConfiguration.Status.ENABLED) ? config : null;
        return result;
    }

    public boolean isAvailable(WifiConfiguration config) {
        return false;
    }

    /**
     * Type 0 is open, 1 WEP and 2 WPA; any other value gets only the quoted SSID and ENABLED
     * status. SSID and password are wrapped in double quotes, as WifiManager expects for
     * plain-text values: ssid Home becomes "\"Home\"".
     */
    public WifiConfiguration createConfiguration(String ssid, String Password, int Type) {
        WifiConfiguration configuration = new WifiConfiguration();
        // Starts from empty bit sets so only the flags set below for the chosen type apply.
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();

        configuration.SSID = "\"" + ssid + "\"";
        configuration.status = WifiConfiguration.Status.ENABLED;

        WifiConfiguration tempConfig = findConfiguration(ssid);
        if (tempConfig != null) {
            // The saved entry with the same SSID is removed and the list saved before the new one
            // is filled in.
            wifiManager.removeNetwork(tempConfig.networkId);
            wifiManager.saveConfiguration();
        }

        if (Type == 0) { // WIFICIPHER_NOPASS
            configuration.preSharedKey = null;

            configuration.wepKeys[0] = "\"\"";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        } else if (Type == 1) // WIFICIPHER_WEP
        {
            configuration.hiddenSSID = true;
            configuration.wepKeys[0] = "\"" + Password + "\"";
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        } else if (Type == 2) // WIFICIPHER_WPA
        {
            configuration.preSharedKey = "\"" + Password + "\"";
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
        }
        return configuration;
    }

    /**
     * Returns null when the saved list is unavailable, the normalized SSID is empty, nothing
     * matches, or the first match is not ENABLED; entries after the first match are never checked.
     */
    public WifiConfiguration findConfiguration(String ssid) {
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list == null) {
            return null;
        }
        String ssidTemp = WifiManagerUtils.normalizeSsid(ssid);
        String tempssid = "";
        if (!TextUtils.isEmpty(ssidTemp)) {
            tempssid = "\"" + ssidTemp + "\"";
        } else {
            return null;
        }
        for (WifiConfiguration config : list) {
            if (!TextUtils.isEmpty(config.SSID) && config.SSID.equals(tempssid)) {
                config = getCurrentConfig(config);
                return config;
            }
        }
        return null;
    }

    public void connectNetwork(WifiConfiguration config) {
        // The true argument disables every other network, so the device attaches only to this one.
        boolean ret = wifiManager.enableNetwork(config.networkId, true);
        // The others are enabled again once the phone has settled on this one.
        context.startService(new Intent(context, ReenableAllApsWhenNetworkStateChanged.BackgroundService.class));
        wifiManager.reassociate();
        Logger.e("MUZO-UI", "connNetwork: " + ret);
    }

    public void onNetworkReady(WifiConfiguration config) {
    }
}
