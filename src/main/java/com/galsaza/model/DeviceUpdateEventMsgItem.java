package com.galsaza.model;

/**
 * EventBus notice that something about a device changed, e.g. its persistent group.
 */
public class DeviceUpdateEventMsgItem {

    public enum EventType {
        PersistentGroup
    }

    public EventType type;
    public String uuid;

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
