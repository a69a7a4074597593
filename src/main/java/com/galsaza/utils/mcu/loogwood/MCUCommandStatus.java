package com.galsaza.utils.mcu.loogwood;

/** A report of a Loogwood MCU: the command key ("MCU+PAS+X") and its value as sent. */
public class MCUCommandStatus {
    public String key;
    public String value;

    public MCUCommandStatus(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
