package com.lp.ble.manager;

import org.json.JSONObject;

/**
 * What a connected speaker tells about itself in answer to the device-info command (0x1001):
 * {"commonInfo":{"uuid":..,"first_oobe":..,"bleActiveStatus":..,"protocolVersion":..}}.
 */
public class LPBLEDeviceInfo {

    private CommonInfo commonInfo;

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    /** Null when the text is not JSON or has no commonInfo. */
    public static LPBLEDeviceInfo parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject common = object.optJSONObject("commonInfo");
            if (common == null) {
                return null;
            }
            LPBLEDeviceInfo info = new LPBLEDeviceInfo();
            info.commonInfo = new CommonInfo();
            info.commonInfo.uuid = common.optString("uuid", "");
            // -1 when the speaker does not say whether this is its first setup.
            info.commonInfo.first_oobe = common.optInt("first_oobe", -1);
            info.commonInfo.bleActiveStatus = common.optString("bleActiveStatus", "");
            info.commonInfo.protocolVersion = common.optString("protocolVersion", "");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static class CommonInfo {
        private String uuid;
        private int first_oobe;
        private String bleActiveStatus;
        private String protocolVersion;

        public String getUuid() {
            return uuid;
        }

        public int getFirst_oobe() {
            return first_oobe;
        }

        public String getBleActiveStatus() {
            return bleActiveStatus;
        }

        /** "1.0.3" gives 103 and "1.1" gives 110; 0 when missing or not a number. */
        public int getProtocolNumber() {
            try {
                String[] parts = (protocolVersion + ".0.0").split("[.]");
                return Integer.parseInt(parts[0]) * 100 + Integer.parseInt(parts[1]) * 10 + Integer.parseInt(parts[2]);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
