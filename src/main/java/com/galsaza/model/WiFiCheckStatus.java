package com.galsaza.model;

/**
 * The phone's Wi-Fi state as the network watcher reports it: "Connected" or "Disconnnected".
 */
public class WiFiCheckStatus {

    private final String wifiStatus;

    public WiFiCheckStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus == null ? "" : wifiStatus;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }
}
