/*
 * Holds a speaker's uuid and status code, set through plain setters and read back through getters;
 * toString prints both values.
 */
package com.galsaza.model.event_bus;

/**
 * EventBus notice that a speaker's state changed; event_dev_status 1 = it went offline.
 */
public class DeviceStatusEventMessage {

    /**
     * Null until setUuid is called, so toString then shows "uuid=null".
     */
    private String uuid;
    /**
     * Stays 0 until set, which is not the offline code.
     */
    private int event_dev_status;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getEvent_dev_status() {
        return event_dev_status;
    }

    public void setEvent_dev_status(int event_dev_status) {
        this.event_dev_status = event_dev_status;
    }

    @Override
    public String toString() {
        return "DeviceStatusEventMessage{uuid=" + uuid + ", event_dev_status=" + event_dev_status + "}";
    }
}
