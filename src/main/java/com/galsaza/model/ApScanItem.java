package com.galsaza.model;

import java.io.Serializable;

/**
 * One Wi-Fi network from a speaker's access-point scan (wlanGetApListEx): SSID (hex-encoded by
 * the speaker, decoded by the callers), BSSID, channel, signal strength (RSSI, 0-100), auth and
 * encryption.
 */
public class ApScanItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String SSID = "";
    public String BSSID = "";
    public int Channel;
    public int RSSI;
    public int Signal;
    public String Auth = "";
    public String Encry = "";

    public ApScanItem() {
    }

    @Override
    public String toString() {
        return "ApScanItem{SSID=" + SSID + ", BSSID=" + BSSID + ", RSSI=" + RSSI + ", Auth=" + Auth + ", Encry=" + Encry + "}";
    }
}
