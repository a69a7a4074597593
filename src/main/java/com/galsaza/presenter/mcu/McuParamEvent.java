package com.galsaza.presenter.mcu;

/**
 * A numeric setting an MCU reports (posted on the event bus): paramName such as "MCU+PAS+B"
 * (bass), "MCU+PAS+T" (treble), "MCU+PAS+M" (middle) and its Integer value.
 */
public class McuParamEvent {
    private final String uuid;
    private final String paramName;
    private final Object message;

    public McuParamEvent(String uuid, String paramName, Object message) {
        this.uuid = uuid;
        this.paramName = paramName;
        this.message = message;
    }

    public String getUuid() {
        return uuid;
    }

    public String getParamName() {
        return paramName;
    }

    public Object getMessage() {
        return message;
    }
}
