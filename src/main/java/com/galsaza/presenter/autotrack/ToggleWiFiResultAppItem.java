package com.galsaza.presenter.autotrack;

/**
 * The phone's Wi-Fi (SSID in hex, BSSID, IP address, gateway) at a step of the repair flow, for the statistics reports.
 */
public class ToggleWiFiResultAppItem {
    public String ssid = "";
    public String bssid = "";
    public String ip = "";
    public String gateway = "";

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
