package com.galsaza.model;

/**
 * EventBus notice from a system-state screen: Bluetooth was switched on, or the location
 * permission was granted.
 */
public class EventMessageItem {

    public enum MessageType {
        BlueTooth_Type,
        Permission_Location_Type
    }

    public MessageType type;
    public String message;

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
