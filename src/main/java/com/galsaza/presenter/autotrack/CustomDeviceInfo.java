package com.galsaza.presenter.autotrack;

/**
 * A speaker seen during setup or repair, for the statistics reports: its uuid, BLE signal strength and what it answered to the HTTP check.
 */
public class CustomDeviceInfo {
    public String uuid = "";
    public int rssi = 0;
    public HttpCodeItem httpcode = null;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public HttpCodeItem getHttpcode() {
        return httpcode;
    }

    public void setHttpcode(HttpCodeItem httpcode) {
        this.httpcode = httpcode;
    }
}
