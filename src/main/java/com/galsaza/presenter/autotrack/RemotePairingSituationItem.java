/*
 * Holds six text fields of one pairing outcome, each starting as an empty string. Here rssi is
 * text, unlike the int rssi of CustomDeviceInfo. Each accessor reads or writes its field with no
 * checks.
 */
package com.galsaza.presenter.autotrack;

/**
 * Outcome of pairing a voice remote with a speaker, for the statistics reports.
 */
public class RemotePairingSituationItem {
    public String uuid = "";
    public String firmware = "";
    public String mac = "";
    public String rssi = "";
    public String type = "";
    public String error = "";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
