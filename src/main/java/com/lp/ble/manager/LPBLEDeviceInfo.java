package com.lp.ble.manager;

/**
 * What a speaker reports about itself over BLE during set-up (JSON, read with Gson): its common
 * part holds the UPnP uuid, whether this is its first set-up (first_oobe, 1 = yes) and whether
 * its BLE set-up is active (bleActiveStatus, "0" = no longer).
 */
public class LPBLEDeviceInfo {

    private CommonInfo common;

    public CommonInfo getCommonInfo() {
        return common;
    }

    public void setCommonInfo(CommonInfo common) {
        this.common = common;
    }

    public static class CommonInfo {
        private String uuid;
        private int first_oobe;
        private String bleActiveStatus;

        public String getUuid() {
            return uuid;
        }

        public int getFirst_oobe() {
            return first_oobe;
        }

        public String getBleActiveStatus() {
            return bleActiveStatus;
        }
    }
}
