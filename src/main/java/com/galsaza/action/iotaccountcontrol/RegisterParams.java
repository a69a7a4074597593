/*
 * Collects the identity of one device for registration with the account cloud, written field by
 * field through setters and read back only by whatever turns the object into JSON, since it offers
 * no getters. No setter checks or changes its argument, so null, empty or malformed values pass
 * through as given.
 */
package com.galsaza.action.iotaccountcontrol;

/**
 * A device as the app registers it with the account cloud; sent as a JSON object of these fields.
 */
public class RegisterParams {
    /**
     * Each field stays null until its setter runs.
     */
    private String name;
    private String category;
    private String uuid;
    private String firmwareVersion;
    private String mac;
    private String serialNumber;
    private String deviceType;
    private String deviceId;
    private String projectId;
    private String project;

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
