/*
 * A mutable bean for one firmware update record. Its strings start empty and its ints start at 0,
 * and each accessor reads or writes its field as it is, with no checks. The fields are public, so
 * they can also be set without the setters.
 */
package com.galsaza.presenter.autotrack;

/**
 * One firmware update of a speaker, for the statistics reports: device id, project, current and target version, type, status and result.
 */
public class OTATrackPram {
    public String deviceID = "";
    public String project = "";
    public String currentVersion = "";
    public String destVersion = "";
    public int type = 0;
    public int ota_status = 0;
    public String result = "";

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDestVersion() {
        return destVersion;
    }

    public void setDestVersion(String destVersion) {
        this.destVersion = destVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The accessor names keep the underscore of the field, getOta_status and setOta_status.
     */
    public int getOta_status() {
        return ota_status;
    }

    public void setOta_status(int ota_status) {
        this.ota_status = ota_status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
