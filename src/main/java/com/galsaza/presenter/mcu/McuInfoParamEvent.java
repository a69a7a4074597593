package com.galsaza.presenter.mcu;

/** A report from a speaker's MCU (posted on the event bus): key such as "MCU+PAS+B" and its value. */
public class McuInfoParamEvent {
    private final String uuid;
    private final String key;
    private final Object message;

    public McuInfoParamEvent(String uuid, String key, Object message) {
        this.uuid = uuid;
        this.key = key;
        this.message = message;
    }

    public String getUuid() {
        return uuid;
    }

    public String getKey() {
        return key;
    }

    public Object getMessage() {
        return message;
    }
}
