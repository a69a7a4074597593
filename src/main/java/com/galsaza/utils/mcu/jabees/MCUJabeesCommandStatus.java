package com.galsaza.utils.mcu.jabees;

/** A report of a Jabees MCU: the command key ("MCU+PAS+X") and its value as sent. */
public class MCUJabeesCommandStatus {
    public String key;
    public String value;

    public MCUJabeesCommandStatus(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
