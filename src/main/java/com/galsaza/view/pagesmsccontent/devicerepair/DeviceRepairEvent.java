package com.galsaza.view.pagesmsccontent.devicerepair;

/** Posted when the device with this uuid comes back online, so the repair dialog can close. */
public class DeviceRepairEvent {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
