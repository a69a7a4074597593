package com.galsaza.view.pagesdevcenter.equalizersettings.model;

/**
 * One status message from a speaker's MCU (through the UART pass-through), posted on the EventBus:
 * the speaker's uuid, the message key ("MCU+PAS+", "MCU+PAS+S", "MCU+PAS+3D", "MCU+PAS+HDM+",
 * "MCU+PAS+EQ:mode:" ...) and its numeric value.
 */
public class MCUCmdCallbackStatus {
    private String uuid;
    private final String key;
    private final int value;

    public MCUCmdCallbackStatus(String key, int value) {
        this(null, key, value);
    }

    public MCUCmdCallbackStatus(String uuid, String key, int value) {
        this.uuid = uuid;
        this.key = key == null ? "" : key;
        this.value = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
