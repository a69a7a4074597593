package com.galsaza.action.ota2.model;

/**
 * Time limits (ms) of a firmware update's phases: writing and rebooting of the firmware and of the
 * MCU, and the firmware type the update starts with.
 */
public class LPOTAConfiguration {
    public String firmwareType = "firmware";
    public long firmWareWriteTime = 180_000;
    public long firmWareRebootTime = 120_000;
    public long mcuWriteTime = 60_000;
    public long mcuRebootTime = 60_000;

    public static LPOTAConfiguration createConfiguration() {
        return new LPOTAConfiguration();
    }

    @Override
    public String toString() {
        return "LPOTAConfiguration{type=" + firmwareType + ", fwWrite=" + firmWareWriteTime + ", fwReboot=" + firmWareRebootTime
                + ", mcuWrite=" + mcuWriteTime + ", mcuReboot=" + mcuRebootTime + '}';
    }
}
