package com.galsaza.model.multidev;

/**
 * EventBus message between the group screens: "volume type" (a member's volume changed),
 * "channel type" (a member's channel changed) or "volume icon type" (a mute icon changed).
 */
public class MultiDeviceEventItem {
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
