package com.galsaza.action.setup;

import com.google.gson.annotations.SerializedName;

/** A new speaker's answer to the direct-setup check: a code, its address and the SSID (hex) it joined. */
public class DiscoverCheckResultParam {
    private String code;
    @SerializedName(value = "deviceIp", alternate = {"ip", "IP"})
    private String deviceIp;
    private String ssid;

    public String getCode() {
        return code;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getSsid() {
        return ssid;
    }
}
