package com.galsaza.presenter.autotrack;

import com.galsaza.utils.cloudRequest.model.CloudDeviceStates;

/**
 * A speaker seen during setup or repair, for the statistics reports: its uuid, BLE signal strength, what it answered to the HTTP check and what the cloud last knew of it.
 */
public class CustomDeviceInfo {
    public String uuid = "";
    public int rssi = 0;
    public HttpCodeItem httpcode = null;
    public CloudDeviceStates cloudInfo = null;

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

    public CloudDeviceStates getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(CloudDeviceStates cloudInfo) {
        this.cloudInfo = cloudInfo;
    }
}
