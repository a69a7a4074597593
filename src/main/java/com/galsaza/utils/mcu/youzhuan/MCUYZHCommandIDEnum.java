package com.galsaza.utils.mcu.youzhuan;

/** The commands of the light controller's MCU ("MCU+PAS+LIGHT..."). */
public enum MCUYZHCommandIDEnum {
    CMD_LIGHT,
    CMD_UNKNOWN
}
