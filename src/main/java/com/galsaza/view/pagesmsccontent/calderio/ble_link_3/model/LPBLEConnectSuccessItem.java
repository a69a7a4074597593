package com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model;

import com.google.gson.annotations.SerializedName;

/**
 * The speaker's BLE setup result body: code "0" on success with the address, UUID, Wi-Fi
 * frequency and signal it joined with. Speakers in setup mode send the keys in lower case.
 */
public class LPBLEConnectSuccessItem {

    @SerializedName("code")
    private String code;
    @SerializedName(value = "IP", alternate = {"ip"})
    private String ip;
    @SerializedName(value = "UUID", alternate = {"uuid"})
    private String uuid;
    @SerializedName(value = "FREQ", alternate = {"freq"})
    private String freq;
    @SerializedName(value = "RSSI", alternate = {"rssi"})
    private String rssi;

    public String getCode() {
        return code;
    }

    public String getIP() {
        return ip;
    }

    public String getUUID() {
        return uuid;
    }

    public String getFREQ() {
        return freq;
    }

    public String getRSSI() {
        return rssi;
    }
}
